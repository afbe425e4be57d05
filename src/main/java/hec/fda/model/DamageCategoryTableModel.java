/*
 * Presents damage categories in an editable Swing table with seven columns: name, short name,
 * description, price factor, the two flags and reconstruction period. getValueAt reads each row
 * from a working copy in m_tempObjects, made on first access from the matching entry in m_objects.
 * Edits therefore change only the copy until commitDataObject is called. The study open at
 * construction supplies a fallback price index for categories without a valid price factor. main
 * shows the model in a window for viewing.
 */
package hec.fda.model;

import hec.model.AbstractDataListTableModel;
import hec.model.DataListLoader;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import rma.swing.RmaJTable;
import rma.util.RMAConst;
import rma.util.RMAIO;

/**
 * A table model to show the damage categories.
 *
 */
public class DamageCategoryTableModel extends AbstractDataListTableModel
{
  
  /**
   * Set once in the constructor, so a study opened afterwards is not seen; stays null when no
   * study list is loaded.
   */
  FdaStudy _fdaStudy;
	/**
	 * Constructs a DamageCategoryTableModel.
	 */
	public DamageCategoryTableModel()
	{
		super(DataListLoader.getDataListLoader().getCommonDataList("hec.fda.model.DamageCategory"));
		// Each \n breaks a header into stacked lines for the multi-line header renderer that main
		// installs.
		m_columnNames = new String[]{ "Damage\nCategory\nName", " \nShort\nName", " \n \nDescription","Price\nIndex\nFactor","Compute\nStage-Damage\nFunctions"," \nNo\nStructures",
              " \nReconstruction\nPeriod"};
    FdaStudyDataList fdaStudyDl = (FdaStudyDataList)DataListLoader.getDataListLoader().getCommonDataList("hec.fda.model.FdaStudy");
    if(fdaStudyDl!= null)
    {
      _fdaStudy = fdaStudyDl.getOpenStudy();
    }
    else
    {
      _fdaStudy = null;
    }
	}
    
    public Object getValueAt(int rowIndex, int columnIndex)
	{
	  if((rowIndex < 0) || (rowIndex >= m_tempObjects.size()))
		  return null;

	  // A null slot means no working copy exists yet. A new category is filled from m_objects at
	  // the same row and stored, so later reads and edits use that copy. For example, if
	  // m_tempObjects[2] is null, m_objects[2] is copied into it.
	  DamageCategory dc = (DamageCategory)m_tempObjects.get(rowIndex);
	  if(dc == null)
	  {
		  if(rowIndex >= m_objects.size())
			  return null;
		  dc = (DamageCategory)m_objects.get(rowIndex);
		  DamageCategory dc2 = new DamageCategory();
		  dc2.copyInto(dc);
		  m_tempObjects.set(rowIndex, dc2);
	  }
    // Holds the study's urban price index, or an empty string when there is no open study or its
    // value fails RMAConst.isValidValue.
    Object globalPriceIndex = "";
    if(_fdaStudy != null)
    {
      if(RMAConst.isValidValue(_fdaStudy.getUrbanPriceIndexFactor()))
      {
        globalPriceIndex = new Double(_fdaStudy.getUrbanPriceIndexFactor());
      }
    }    
    switch(columnIndex)
    {
      case 0:
        return dc.getName();
      case 1:
        return dc.getShortName();
      case 2:
        return dc.getDescription();
      case 3:
        // A category with a valid price factor shows its own; otherwise the study-wide index, or a
        // blank, is shown in its place.
        if(RMAConst.isValidValue(dc.getPriceFactor()))
        {
          return new Double(dc.getPriceFactor());
        }
        else
        {
          return globalPriceIndex;
        }
      case 4:
        return dc.getComputeStageDamage();
      case 5:
        return dc.getNonStructuralFlag();
      case 6:
        if(RMAConst.isValidValue(dc.getReconstructionPeriod()))
        {
          return new Integer(dc.getReconstructionPeriod());
        }
        else
        {
          return "";
        }
    }
    return null;	  
	}
    
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
	  if((rowIndex < 0) || (rowIndex >= m_tempObjects.size()))
		  return;

	  DamageCategory dc = (DamageCategory)m_tempObjects.get(rowIndex);
    switch(columnIndex)
    {
      case 0:
        dc.setName((String)aValue);
        break;
      case 1:
        dc.setShortName((String)aValue);
        break;
      case 2:
        dc.setDescription((String)aValue);
        break;
      case 3:
        // Text is parsed with RMAIO.parseDouble and RMAIO.parseInt, while the flag columns cast
        // directly and expect Boolean values.
        dc.setPriceFactor(RMAIO.parseDouble(aValue));
        break;
      case 4:
        dc.setComputeStageDamage(((Boolean)aValue).booleanValue());
        break;
      case 5:
        dc.setNonStructuralFlag(((Boolean)aValue).booleanValue());
        break;
      case 6:
        dc.setReconstructionPeriod(RMAIO.parseInt(aValue));
        break;
      default:
        return;
    }    
	  // When m_commitImmediatly is set, each cell edit is committed at once; otherwise it stays in
	  // the working copy.
	  if(m_commitImmediatly)
		  commitDataObject(dc);
    
    fireTableCellUpdated(rowIndex, columnIndex);	  
	}


	public Class getColumnClass(int columnIndex)
	{
    switch(columnIndex)
    {
      case 0:
      case 1:
      case 2:
        return String.class;
      case 3:
        return Double.class;
      case 4:
      case 5:
        return Boolean.class;
      case 6:
        return Integer.class;
      default:
        return Object.class;        
    }
	}

	/**
	 * Every cell in every row, the name included, can be edited.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
	  return true;
	}

  public static void main(String[] args)
  {
  	JFrame frame = new JFrame();
  	frame.getContentPane().setLayout(new GridBagLayout());
  	RmaJTable table = new RmaJTable();
  	table.setModel(new DamageCategoryTableModel());
    table.setNumRows(15);
  	table.setMlHeaderRenderer();
  	JScrollPane sp = new JScrollPane(table);
  	frame.getContentPane().add(sp,new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,5,5),0,0));
  	frame.pack();
  	frame.setVisible(true);
  }
 }
