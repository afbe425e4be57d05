/*
 * Edits the urban and agricultural price-index settings of the currently open study: for each, a
 * surveyed year, an updated year, a price index factor and free-text notes. The constructor lays
 * the fields out in two titled side-by-side sections. fillPanel finds the open study through the
 * shared data-list loader, keeps it in _fdaStudy and copies its values into the fields. savePanel
 * writes every field back into that same study object and saves it, so it only has effect after a
 * fillPanel call that found a study.
 */
package hec.fda.client.watershed;

import hec.fda.model.FdaStudy;
import hec.fda.model.FdaStudyDataList;
import hec.model.DataListLoader;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import rma.swing.DefaultJPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJIntegerField;
import rma.swing.RmaJTextArea;
import rma.util.RMAIO;

public class PriceIndexPanel extends DefaultJPanel
{


	/**
	 * Construct PriceIndexPanel
	 */
	public PriceIndexPanel()
	{
		// Field initializers run before this body, so every field below already exists when the
		// layout is built.
		buildComponents();
	}

	RmaJIntegerField m_urbanSurveyedDataYear = new RmaJIntegerField();
	RmaJIntegerField m_urbanUpdatedDataYear = new RmaJIntegerField();
	RmaJDecimalField m_urbanPriceIndex = new RmaJDecimalField();
	RmaJTextArea    m_urbanNotes = new RmaJTextArea();
	RmaJIntegerField m_agSurveyedDataYear = new RmaJIntegerField();
	RmaJIntegerField m_agUpdatedDataYear = new RmaJIntegerField();
	RmaJDecimalField m_agPriceIndex = new RmaJDecimalField(){
		public Dimension getPreferredScrollableViewportSize() {
			return new Dimension(50,75);
		}
	};
	/**
	 * Overrides the viewport size of the agricultural notes area, which sizes the scroll pane that
	 * wraps it; the urban notes area keeps the default.
	 */
	RmaJTextArea    m_agNotes = new RmaJTextArea(){
		public Dimension getPreferredScrollableViewportSize(){
			return new Dimension(50,75);
		}
	};
	
	/**
	 * Holds the study last loaded by fillPanel; it stays null until one is found, and it is the
	 * object savePanel writes into.
	 */
	FdaStudy _fdaStudy;

	/**
	 * method: buildComponents
	 */
	private void buildComponents(){
		setLayout(new GridBagLayout());
		
		JPanel urbanSpecPanel = new JPanel(new GridBagLayout());
		JPanel agSpecPanel = new JPanel(new GridBagLayout());
		// Both sections get weight 1.0 in each direction, so extra space is split evenly between
		// the urban section in column 0 and the agricultural one in column 1.
		add(urbanSpecPanel,
				gbc(0, 0, 1, 1, 1.0, 1.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
					RmaInsets.INSETS5550, 0, 0));
		
		add(agSpecPanel,
				gbc(1, 0, 1, 1, 1.0, 1.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
					RmaInsets.INSETS5555, 0, 0));
		
		urbanSpecPanel.setBorder(BorderFactory.createTitledBorder("Urban Specifications:"));
		agSpecPanel.setBorder(BorderFactory.createTitledBorder("Agricultural Specifications:"));
	
		//
		//urban data years
		//
		m_urbanSurveyedDataYear.setMaxLength(4);
		m_urbanUpdatedDataYear.setMaxLength(4);
		JPanel jpanel = new JPanel(new GridBagLayout());
		urbanSpecPanel.add(jpanel,
						gbc(0, 0, 2, 1, 1.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
							RmaInsets.INSETS0000, 0, 0));
		jpanel.add(new JLabel("Surveyed Data Year:"),
							gbc(0, 0, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
								RmaInsets.INSETS5500, 0, 0));
		jpanel.add(new JLabel("Updated Data Year:")	,
							gbc(0, 1, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
								RmaInsets.INSETS5500, 0, 0));
	    // With fill NONE, the 45-pixel ipadx is what gives each year field its width.
	    jpanel.add(m_urbanSurveyedDataYear,
						gbc(1, 0, 1, 1, 1.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							RmaInsets.INSETS5505, 45, 0));

	    jpanel.add(m_urbanUpdatedDataYear,
						gbc(1, 1, 1, 1, 1.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							RmaInsets.INSETS5505, 45, 0));
		
		/**
		 * add Price Index Factor entry
		 */
		jpanel.add(new JLabel("Price Index Factor:"),
						gbc(2, 0, 1, 2, 0.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.NONE,
							RmaInsets.INSETS5500, 0, 0));
		// The factor label and field span both year rows (gridheight 2) and are centered, so they
		// sit level between the two year fields.
		jpanel.add(m_urbanPriceIndex,
						gbc(3, 0, 1, 2, 1.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.NONE,
							RmaInsets.INSETS5505, 45, 0));
		
		

		//
		//add notes
		//
		urbanSpecPanel.add(new JLabel("Notes:"),
							gbc(0, 1, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
								RmaInsets.INSETS5500, 0, 0));
		JScrollPane sp = new JScrollPane(m_urbanNotes); 
		m_urbanNotes.setWrapStyleWord(true);
		m_urbanNotes.setLineWrap(true);
	    // The notes scroll pane gets weight 1.0 vertically, so it takes all extra height in the
	    // section; ipadx 150 and ipady 100 enlarge its minimum size.
	    urbanSpecPanel.add(sp,
						gbc(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
							RmaInsets.INSETS5555, 150, 100));
		
		//
		//agricultural data years
		//
		m_agSurveyedDataYear.setMaxLength(4);
		m_agUpdatedDataYear.setMaxLength(4);
		// The same local references are reused for the agricultural section, which repeats the
		// urban layout cell for cell.
		jpanel = new JPanel(new GridBagLayout());
		agSpecPanel.add(jpanel,
						gbc(0, 0, 2, 1, 1.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
							RmaInsets.INSETS0000, 0, 0));
		jpanel.add(new JLabel("Surveyed Data Year:"),
							gbc(0, 0, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
								RmaInsets.INSETS5500, 0, 0));
		jpanel.add(new JLabel("Updated Data Year:")	,
							gbc(0, 1, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
								RmaInsets.INSETS5500, 0, 0));
	    jpanel.add(m_agSurveyedDataYear,
						gbc(1, 0, 1, 1, 1.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							RmaInsets.INSETS5505, 45, 0));

	    jpanel.add(m_agUpdatedDataYear,
						gbc(1, 1, 1, 1, 1.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							RmaInsets.INSETS5505, 45, 0));
	    
		
		/**
		 * add Price Index Factor entry
		 */
		jpanel.add(new JLabel("Price Index Factor:"),
						gbc(2, 0, 1, 2, 0.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.NONE,
							RmaInsets.INSETS5500, 0, 0));
		jpanel.add(m_agPriceIndex,
						gbc(3, 0, 1, 2, 1.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.NONE,
							RmaInsets.INSETS5505, 45, 0));
	    
		
		//
		//add notes
		//
		agSpecPanel.add(new JLabel("Notes:"),
							gbc(0, 1, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
								RmaInsets.INSETS5500, 0, 0));
		sp = new JScrollPane(m_agNotes); 
		m_agNotes.setWrapStyleWord(true);
		m_agNotes.setLineWrap(true);
	    agSpecPanel.add(sp,
						gbc(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
							RmaInsets.INSETS5555, 150, 100));


	}
	
	/**
	 * Forwards its eleven arguments unchanged to the GridBagConstraints constructor, only to
	 * shorten the layout calls.
	 */
	private GridBagConstraints gbc(int x, int y, int w, int h, double wx, double wy,int anchor, int fill,
			Insets ins, int padx, int pady)
	{
		return new GridBagConstraints(x, y, w, h, wx, wy, anchor, fill, ins, padx, pady);
	}
	
	private void clearPanel(){
		// Only direct children of this panel are checked; components nested inside the section
		// panels are not visited.
		Component[] c = getComponents();
		for(int i=0; i<c.length; i++){
			if(c[i] instanceof JTextField) ((JTextField)c[i]).setText("");
			else if(c[i] instanceof JTextArea) ((JTextArea)c[i]).setText("");
		}
	}
	
	public void fillPanel()
	{
		clearPanel();

		// The study list is looked up by its class-name key, and the open study is taken from it;
		// if the list is missing, _fdaStudy keeps whatever an earlier call stored.
		FdaStudyDataList fdasdl = (FdaStudyDataList) DataListLoader.getDataListLoader().getCommonDataList("hec.fda.model.FdaStudy");
		if(fdasdl!= null){
			_fdaStudy = fdasdl.getOpenStudy();
		}
		// With no study, an error is posted and the fields are left as clearPanel set them.
		if (_fdaStudy == null){
			RMAIO.postError(this, "Fda Study is Null.");
		return;
		}
		m_urbanSurveyedDataYear.setValue(_fdaStudy.getUrbanSurveyYear());
		m_urbanUpdatedDataYear.setValue(_fdaStudy.getUrbanUpdatedYear());
		m_urbanPriceIndex.setValue(_fdaStudy.getUrbanPriceIndexFactor());
		m_urbanNotes.setText(_fdaStudy.getUrbanNotes());
		m_agSurveyedDataYear.setValue(_fdaStudy.getAgSurveyYear());
		m_agUpdatedDataYear.setValue(_fdaStudy.getAgUpdatedYear());
		m_agPriceIndex.setValue(_fdaStudy.getAgPriceIndexFactor());
		m_agNotes.setText(_fdaStudy.getAgNotes());
	}

	public boolean savePanel()
	{
		// Returns true without saving when fillPanel never found a study, so that case is not
		// reported as a failure.
		if (_fdaStudy == null)
			return true;
		_fdaStudy.setUrbanSurveyYear(m_urbanSurveyedDataYear.getValue());
		_fdaStudy.setUrbanUpdatedYear(m_urbanUpdatedDataYear.getValue());
		_fdaStudy.setUrbanPriceIndexFactor(m_urbanPriceIndex.getValue());
		_fdaStudy.setUrbanNotes(m_urbanNotes.getText());
		
		_fdaStudy.setAgSurveyYear(m_agSurveyedDataYear.getValue());
		_fdaStudy.setAgUpdatedYear(m_agUpdatedDataYear.getValue());
		_fdaStudy.setAgPriceIndexFactor(m_agPriceIndex.getValue());
		_fdaStudy.setAgNotes(m_agNotes.getText());
		
		// All eight values are written into the study before save is called; the modified flag is
		// cleared only if save returns true, otherwise the panel stays modified and false is
		// returned.
		boolean tf = _fdaStudy.save();		
		if(tf) this.setModified(false);		
		return tf;
	}
}
