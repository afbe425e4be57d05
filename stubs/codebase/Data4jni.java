// Stand-in for the CodeBase dBase engine's data file handle: a dBase table read and written
// through javadbf, with its memo (.dbt) file, a record pointer and the sort orders (tags).
package codebase;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFReader;
import com.linuxense.javadbf.DBFWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Data4jni
{
    private static final Charset CHARSET = StandardCharsets.ISO_8859_1;
    private static final int MEMO_BLOCK = 512;

    private final Code4jni _code;
    private final File _file;
    private final List<Column> _columns = new ArrayList<>();
    private final List<Object[]> _rows = new ArrayList<>();
    private int[] _order = new int[0];
    private int _pos = -1;
    private String _tag;
    private boolean _open = true;

    /** a column of the table: name, dBase type, width and decimals */
    public static class Column
    {
        public final String name;
        public final char type;
        public final int width;
        public final int decimals;

        public Column(String name, char type, int width, int decimals)
        {
            this.name = name.length() > 10 ? name.substring(0, 10).toUpperCase() : name.toUpperCase();
            this.type = Character.toUpperCase(type);
            this.width = width;
            this.decimals = decimals;
        }
    }

    /** opens an existing dBase file */
    public Data4jni(Code4jni code, String path) throws IOException
    {
        _code = code;
        _file = new File(path);
        if (!_file.exists())
        {
            fail(Code4jni.e4open);
            throw new IOException("dBase file not found: " + path);
        }
        read();
        select(null);
    }

    private Data4jni(Code4jni code, File file, List<Column> columns)
    {
        _code = code;
        _file = file;
        _columns.addAll(columns);
        select(null);
    }

    /** creates a new, empty dBase file with the given columns */
    public static Data4jni create(Code4jni code, String path, List<Column> columns) throws IOException
    {
        Data4jni data = new Data4jni(code, new File(path), columns);
        data.flush();
        return data;
    }

    private void fail(int error)
    {
        if (_code != null)
        {
            _code._lastError = error;
        }
    }

    private File memoFile()
    {
        String name = _file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        boolean lower = dot >= 0 && name.substring(dot).equals(name.substring(dot).toLowerCase());
        return new File(_file.getAbsoluteFile().getParentFile(), base + (lower ? ".dbt" : ".DBT"));
    }

    private void read() throws IOException
    {
        try (InputStream in = new FileInputStream(_file))
        {
            DBFReader reader = new DBFReader(in, CHARSET);
            File memo = memoFile();
            if (memo.exists())
            {
                reader.setMemoFile(memo);
            }
            for (int i = 0; i < reader.getFieldCount(); i++)
            {
                DBFField f = reader.getField(i);
                _columns.add(new Column(f.getName(), (char)f.getType().getCharCode(), f.getLength(), f.getDecimalCount()));
            }
            Object[] rec;
            while ((rec = reader.nextRecord()) != null)
            {
                for (int i = 0; i < rec.length; i++)
                {
                    rec[i] = fromFile(_columns.get(i), rec[i]);
                }
                _rows.add(rec);
            }
        }
        catch (RuntimeException e)
        {
            fail(Code4jni.e4open);
            throw new IOException("cannot read dBase file " + _file + ": " + e.getMessage(), e);
        }
    }

    private static Object fromFile(Column c, Object value)
    {
        if (value instanceof Number)
        {
            return ((Number)value).doubleValue();
        }
        if (value instanceof String && c.type == 'C')
        {
            return ((String)value).replaceAll("\\s+$", "");
        }
        if (value instanceof byte[])
        {
            return new String((byte[])value, CHARSET);
        }
        return value;
    }

    /** writes the table and its memo file */
    public void flush() throws IOException
    {
        ByteArrayOutputStream memo = new ByteArrayOutputStream();
        memo.write(new byte[MEMO_BLOCK]);
        DBFField[] fields = new DBFField[_columns.size()];
        boolean hasMemo = false;
        for (int i = 0; i < fields.length; i++)
        {
            Column c = _columns.get(i);
            switch (c.type)
            {
                case 'N':
                case 'F':
                    fields[i] = new DBFField(c.name, DBFDataType.NUMERIC, c.width, c.decimals);
                    break;
                case 'L':
                    fields[i] = new DBFField(c.name, DBFDataType.LOGICAL);
                    break;
                case 'D':
                    fields[i] = new DBFField(c.name, DBFDataType.DATE);
                    break;
                case 'M':
                    hasMemo = true;
                    fields[i] = new DBFField(c.name, DBFDataType.CHARACTER, 10);
                    break;
                default:
                    fields[i] = new DBFField(c.name, DBFDataType.CHARACTER, Math.max(1, Math.min(254, c.width)));
            }
        }
        File tmp = new File(_file.getAbsoluteFile().getParentFile(), _file.getName() + ".tmp");
        try (DBFWriter writer = new DBFWriter(Files.newOutputStream(tmp.toPath()), CHARSET))
        {
            writer.setFields(fields);
            for (Object[] row : _rows)
            {
                Object[] out = new Object[_columns.size()];
                for (int i = 0; i < out.length; i++)
                {
                    out[i] = toFile(_columns.get(i), row[i], memo);
                }
                writer.addRecord(out);
            }
        }
        catch (RuntimeException e)
        {
            fail(Code4jni.e4write);
            throw new IOException("cannot write dBase file " + _file + ": " + e.getMessage(), e);
        }
        if (hasMemo)
        {
            try (RandomAccessFile raf = new RandomAccessFile(tmp, "rw"))
            {
                raf.seek(0);
                raf.write(0x83);
                for (int i = 0; i < _columns.size(); i++)
                {
                    if (_columns.get(i).type == 'M')
                    {
                        raf.seek(32 + 32L * i + 11);
                        raf.write('M');
                    }
                }
            }
            byte[] bytes = memo.toByteArray();
            int next = bytes.length / MEMO_BLOCK;
            bytes[0] = (byte)next;
            bytes[1] = (byte)(next >> 8);
            bytes[2] = (byte)(next >> 16);
            bytes[3] = (byte)(next >> 24);
            Files.write(memoFile().toPath(), bytes);
        }
        Files.move(tmp.toPath(), _file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private static Object toFile(Column c, Object value, ByteArrayOutputStream memo) throws IOException
    {
        if (value == null)
        {
            return null;
        }
        switch (c.type)
        {
            case 'N':
            case 'F':
                double d = ((Number)value).doubleValue();
                if (Double.isNaN(d) || Double.isInfinite(d))
                {
                    return null;
                }
                BigDecimal bd = new BigDecimal(d).setScale(c.decimals, java.math.RoundingMode.HALF_UP);
                return bd.toPlainString().length() > c.width ? null : bd;
            case 'M':
                String text = value.toString();
                if (text.isEmpty())
                {
                    return null;
                }
                int block = memo.size() / MEMO_BLOCK;
                memo.write(text.getBytes(CHARSET));
                memo.write(new byte[]{0x1A, 0x1A});
                int pad = (MEMO_BLOCK - memo.size() % MEMO_BLOCK) % MEMO_BLOCK;
                memo.write(new byte[pad]);
                return String.format(Locale.ROOT, "%10d", block);
            case 'C':
                String s = value.toString();
                return s.length() > c.width ? s.substring(0, c.width) : s;
            default:
                return value;
        }
    }

    public List<Column> getColumns()
    {
        return _columns;
    }

    /** adds a column to the table (existing records get an empty value) */
    public void addColumn(Column column)
    {
        _columns.add(column);
        for (int i = 0; i < _rows.size(); i++)
        {
            _rows.set(i, Arrays.copyOf(_rows.get(i), _columns.size()));
        }
    }

    public int columnIndex(String name)
    {
        String n = name.length() > 10 ? name.substring(0, 10) : name;
        for (int i = 0; i < _columns.size(); i++)
        {
            if (_columns.get(i).name.equalsIgnoreCase(n))
            {
                return i;
            }
        }
        return -1;
    }

    private Object[] current()
    {
        if (!_open || _pos < 0 || _pos >= _order.length)
        {
            fail(-1);
            throw new Error4usage("no current record in " + _file.getName());
        }
        return _rows.get(_order[_pos]);
    }

    public Object getValue(int column)
    {
        return current()[column];
    }

    /**
     * Changes stay only in memory until flush rewrites the whole file. CodeBase itself writes a
     * changed record to disk when the record pointer moves or the file is flushed or closed.
     */
    public void setValue(int column, Object value)
    {
        current()[column] = value;
    }

    /** chooses the sort order by tag name; null or an unknown tag gives record order */
    public void select(String tag)
    {
        _tag = tag;
        Integer[] order = new Integer[_rows.size()];
        for (int i = 0; i < order.length; i++)
        {
            order[i] = i;
        }
        String expr = tag == null || _code == null ? null : _code.tagExpression(_file.getPath(), tag);
        if (expr != null)
        {
            boolean upper = expr.toUpperCase().startsWith("UPPER(");
            int col = columnIndex(upper ? expr.substring(6, expr.length() - 1) : expr);
            if (col >= 0)
            {
                Comparator<Integer> byKey = Comparator.comparing(i -> sortKey(_rows.get(i)[col], upper),
                        Comparator.nullsFirst(Comparator.naturalOrder()));
                Arrays.sort(order, byKey);
            }
        }
        _order = new int[order.length];
        for (int i = 0; i < order.length; i++)
        {
            _order[i] = order[i];
        }
        _pos = -1;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Comparable sortKey(Object value, boolean upper)
    {
        if (value instanceof String)
        {
            return upper ? ((String)value).toUpperCase() : (String)value;
        }
        return (Comparable)value;
    }

    public int top()
    {
        _pos = 0;
        return _order.length == 0 ? Code4jni.r4eof : Code4jni.r4success;
    }

    public int bottom()
    {
        _pos = _order.length - 1;
        return _order.length == 0 ? Code4jni.r4eof : Code4jni.r4success;
    }

    public int skip(int n)
    {
        _pos += n;
        if (_pos >= _order.length)
        {
            _pos = _order.length;
            return Code4jni.r4eof;
        }
        if (_pos < 0)
        {
            _pos = 0;
            return Code4jni.r4bof;
        }
        return Code4jni.r4success;
    }

    /** goes to a physical record number, 1 based */
    public int go(int recordNumber)
    {
        for (int i = 0; i < _order.length; i++)
        {
            if (_order[i] == recordNumber - 1)
            {
                _pos = i;
                return Code4jni.r4success;
            }
        }
        fail(-1);
        throw new Error4usage("record " + recordNumber + " out of range");
    }

    /** the physical record number of the current record, 1 based; recCount()+1 at end of file */
    public int recNo()
    {
        if (_pos < 0 || _pos >= _order.length)
        {
            return _rows.size() + 1;
        }
        return _order[_pos] + 1;
    }

    public int recCount()
    {
        return _rows.size();
    }

    /** adds an empty record at the end and makes it current */
    public void appendBlank()
    {
        _rows.add(new Object[_columns.size()]);
        int[] order = Arrays.copyOf(_order, _order.length + 1);
        order[order.length - 1] = _rows.size() - 1;
        _order = order;
        _pos = order.length - 1;
    }

    /** removes the current record */
    public void deleteRec()
    {
        // The record is removed at once, so later records move down one record number and the
        // position returns to before the first record. CodeBase's d4delete only marks a record as
        // deleted; it keeps its place and number until the file is packed.
        current();
        _rows.remove(_order[_pos]);
        select(_tag);
    }

    public void close()
    {
        // Only marks the handle closed and writes nothing, so changes not yet flushed are lost.
        // CodeBase's d4close writes pending changes before closing.
        _open = false;
    }
}
