/*
 * Resolves a file name against the working directory, then opens a FileWriter on it that either
 * appends to or replaces the file's contents, and writes text and separator lines through that
 * writer. The file name must be set, by a constructor or setFileName, before open(), and open()
 * must come before any write or close(). The append flag is read only when open() runs. If opening
 * fails, the error is printed and no exception reaches the caller.
 */
package hec.fda.stageDamComp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileTextOutput {
	public FileTextOutput() { }
	public FileTextOutput(String filename) {
		setFileName(filename);
	}
	public FileTextOutput(String filename,boolean append) {
		_append = append;
		setFileName(filename);
	}
	
	public void setAppend(){
		setAppend(true);
	}
	public void setAppend(boolean append) {
		_append = append;
	}

	public void open(){
		String fn = "";
		try {
			// create the object and open for output
			fn = new String(_fileInfo.getAbsolutePath() );
			if (_dianosticTraceSystem) System.out.println("\nName from File object ->" + fn + "<-");
			// The second argument keeps existing content when _append is true and truncates the
			// file otherwise.
			_write = new FileWriter(fn,_append);
		}
		catch (IOException e){
			System.out.println("\nFailure to open file:\n\t" + fn + "\n\t" + e);
		}

	}

	public void setFileName(String filename){
		_theWorkingDirectory = new String(System.getProperty("user.dir"));
		_fileName = new String(_theWorkingDirectory);
		if (_dianosticTraceSystem)
		    System.out.println( "\nThe working directory is ->" + _theWorkingDirectory + "<-");
		int slPos = filename.indexOf(File.separatorChar);
		if (_dianosticTraceSystem)
		    System.out.println( "\nThe path separator is ->" + File.separatorChar + "<-");
		
		// we have an absolute path if the separator is at 0 (\\...) or 2 (C:\\...)
		if ((slPos == 0) || (slPos == 2)) {
			_fileName = new String(filename);
		}
		else {			
			// make the absolute
			if (_dianosticTraceSystem)
				System.out.println( "\nclass filename (working directory ->" + _fileName + "<-");
			// Adds a separator only if the directory lacks one, so a root directory ending in a
			// separator gets no doubled separator.
			if (!_fileName.endsWith(File.separator)) _fileName = _fileName.concat(File.separator);
			_fileName = new String(_fileName.concat(filename));
			if (_dianosticTraceSystem)
				System.out.println( "\nAfter concatenating ->" + _fileName + "<-");
		}
		_fileInfo = new File(_fileName);
	}

	public String getFilename(){
		return _fileName;
	}
	
	public void close(){
		try {
			// An IOException on close is ignored.
			_write.close();
		}
		catch (IOException e){ }
	}
	
	public void printSeparatorLine() {
		printSeparatorLine(1,90);
	}
	/**
	 * Writes nl lines, each made of nc '=' characters and a newline; the no-argument form writes
	 * one line of 90.
	 */
	public void printSeparatorLine(int nl,int nc) {
		try {
			for (int l = 0; l < nl; l++) {
				for (int c = 0; c < nc; c++) {
					_write.write('=');
				}
				_write.write('\n');
			}
		} catch (IOException e) {
			System.out.println("Error: " + e);
		}
	}
	public final FileWriter getFileWriter() {
		return _write;
	}
	
	public void setDiagnosticTrace(boolean flag) {
		_dianosticTraceSystem = flag;
	}
	public void setDiagnosticTrace() {
		_dianosticTraceSystem = true;
	}
	
	public static void main(String[] args) {
		try {
		FileTextOutput tf = new FileTextOutput();
		tf.setDiagnosticTrace();
		tf.setFileName("FDA_StrucDetailNew.out");
		tf.setAppend();
		tf.open();
			tf._write.write("Some more text output 0004");
			tf._write.write('\n');
			tf._write.flush();
		tf.close();
		}
		catch (IOException e) {}
	}

	// data members
	public String _theWorkingDirectory = new String(System.getProperty("user.dir"));
	protected String _fileName;
	protected File _fileInfo;
	public FileWriter _write;
	public boolean _append = false;
	boolean _dianosticTraceSystem = false;

}
