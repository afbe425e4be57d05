/*
 * Client mode that keeps an FDA study in step with the shared watershed data. Construction adds a
 * configuration combo box to the toolbar and a tools menu item; resetWorkspace and modeOpening
 * then open or create the stream alignment, load the open watershed and FDA studies, and fill the
 * combo from the condition list. modeOpening compares the last-modified time of each watershed
 * data list against its FDA counterpart and offers to run WatershedUpdater with one flag bit per
 * stale category. Picking a combo entry clears the study glyph selection, repaints the map and
 * sets the current condition; modeClosing hides open dialogs and frames.
 */
package hec.fda.client;

import hec.client.ClientApp;
import hec.client.ClientMode;
import hec.client.ClientWorkspace;
import hec.client.HecClientFrame;
import hec.fda.model.FdaStudy;
import hec.fda.model.FdaStudyDataList;
import hec.io.Identifier;
import hec.model.DataList;
import hec.model.StreamAlignment;
import hec.watershed.client.CustomizeEditorsAction;
import hec.watershed.client.StudySystemGlyph;
import hec.watershed.client.WatershedDisplayMode;
import hec.watershed.model.Condition;
import hec.watershed.model.ConditionDataList;
import hec.watershed.model.Study;
import hec.watershed.model.StudyDataList;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import rma.swing.ClosableDialog;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDialog;
import rma.swing.RmaJFrame;
import rma.swing.list.RmaListModel;
import rma.util.RMAIO;

public class FdaMode extends ClientMode implements WatershedDisplayMode
{
    protected Study		_watershedStudy;
    protected FdaStudy	_fdaStudy;
    /**
     * Stays null until openStreamAlignment succeeds; modeOpening uses null to decide whether the
     * alignment must be opened first.
     */
    StreamAlignment		_alignment = null;
	/**
	 * Cached by openStudy; the combo listener checks it for null because a selection can happen
	 * before any study is opened.
	 */
	ConditionDataList	_conditionList;
    RmaJComboBox _conditioncombo;  
    ConditionComboListener _conditionComboListener = new ConditionComboListener();

    /**
     * Toolbar creation must come first: it creates _conditioncombo, which openStudy later fills
     * and which getSelectedCondition reads.
     */
    public FdaMode(HecClientFrame clientFrame)
    {
        super(clientFrame);
        createFrameToolBar();
        createModeMenu();
    }
    
    public FdaStudy getFdaStudy()
    {
        return _fdaStudy;
    }
    
    /**
     * The cast relies on openStudy having filled the combo from the condition list's objects.
     */
    public Condition getSelectedCondition()
    {
		return (Condition)_conditioncombo.getSelectedItem();
    }

    /**
     * With no workspace this returns before resetting the base class; otherwise it clears the
     * alignment so it is reopened, selects the first map tool button, and loads the study only if
     * the alignment opened.
     */
    public void resetWorkspace()
    {
        ClientApp.app();
        ClientWorkspace wksp = ClientApp.Workspace();
        if (wksp == null) return;
        super.resetWorkspace();
        _alignment =null;
		if( _mapTools != null )
	        _mapTools.forceSelectButton(0);
		if( !openStreamAlignment( false ) ) return;
        openStudy(false);
    }

	//performs opening activities for this mode. 
	public void modeOpening()
	{
		// Opens lazily, and returns before the comparisons below if the alignment fails, since the
		// stream check reads _alignment directly.
		if(_alignment == null)
			if(!openStreamAlignment(false))
				return;
		if(_watershedStudy == null)
			openStudy(false);
		// updateFlags collects WatershedUpdater bits for stale categories, and updatedItems
		// collects their names, one per line, for the confirmation message.
		int updateFlags = 0;
		String updatedItems = new String();
		
	    // check study
	    ClientApp.app();
		DataList studydl = ClientApp.Workspace().getDataListContainer()
			.getDataList(Study.class.getName(), "");
		long studyModTime = studydl.getLastModifiedTime();
    
	    ClientApp.app();
		DataList fdaStudyDl = ClientApp.Workspace().getDataListContainer()
			.getDataList(FdaStudy.class.getName(), "fda");
		long fdaStudyModTime = fdaStudyDl.getLastModifiedTime();
    
		// A category is stale when the watershed list changed after the FDA list; e.g. study time
		// 200 against FDA study time 150 sets STUDY.
		if(studyModTime > fdaStudyModTime){
	    	updateFlags |= WatershedUpdater.STUDY;
	    	updatedItems += "\nStudy";
	    }
	    	
	    // check alignment
		long streamModTime = _alignment.getLastModifiedTime();

	    ClientApp.app();
		DataList fdaStreamDl = ClientApp.Workspace().getDataListContainer()
			.getDataList("hec.fda.model.FdaStream", "fda");
		long fdaStreamModTime = fdaStreamDl.getLastModifiedTime();
    
		if(streamModTime > fdaStreamModTime){
	    	updateFlags |= WatershedUpdater.STREAM;
	    	updatedItems += "\nStream Alignment";
	    }
	    
	    // check condition lists
	    ClientApp.app();
		DataList condDl = ClientApp.Workspace().getDataListContainer()
			.getDataList(Condition.class.getName(), "");
		long condModTime = condDl.getLastModifiedTime();
    
	    ClientApp.app();
		DataList fdaConfigDl = ClientApp.Workspace().getDataListContainer()
			.getDataList("hec.fda.model.FdaConfig", "fda");
		long fdaConfigModTime = fdaConfigDl.getLastModifiedTime();
    
		if(condModTime > fdaConfigModTime){
	    	updateFlags |= WatershedUpdater.CONFIG;
	    	updatedItems += "\nConfiguration";
	    }
	    	
	    // check impact areas
	    ClientApp.app();
		DataList iadl = ClientApp.Workspace().getDataListContainer()
			.getDataList("hec.watershed.model.ImpactArea", "");
		long iaModTime = iadl.getLastModifiedTime();
    
	    ClientApp.app();
		DataList fdaIaDl = ClientApp.Workspace().getDataListContainer()
			.getDataList("hec.fda.model.FdaImpactArea", "fda");
		long fdaIaModTime = fdaIaDl.getLastModifiedTime();
    
		if(iaModTime > fdaIaModTime){
	    	updateFlags |= WatershedUpdater.IMPACT_AREA;
	    	updatedItems += "\nImpact Areas";
	    }
	    
	    // check computation point list
	    ClientApp.app();
		DataList cpdl = ClientApp.Workspace().getDataListContainer()
			.getDataList("hec.watershed.model.ComputationPoint", "");
		long cpModTime = cpdl.getLastModifiedTime();

	    ClientApp.app();
		DataList fdaCpDl = ClientApp.Workspace().getDataListContainer()
			.getDataList("hec.fda.model.FdaComputationPoint", "fda");
		long fdaCpModTime = fdaCpDl.getLastModifiedTime();
    
		if(cpModTime > fdaCpModTime){
	    	updateFlags |= WatershedUpdater.COMPUTATION_PT;
	    	updatedItems += "\nControl Points";
	    }

	    // check project list
	    ClientApp.app();
		DataList fdaProjTypeDl = ClientApp.Workspace().getDataListContainer()
			.getDataList("hec.fda.model.FdaProjectType", "fda");
		long fdaProjTypeModTime = fdaProjTypeDl.getLastModifiedTime();
		// Project types are not compared with any watershed list; they are flagged only when the
		// FDA list's time equals Long.MIN_VALUE.
		if(fdaProjTypeModTime == Long.MIN_VALUE){
	    	updateFlags |= WatershedUpdater.PROJ_TYPE;
	    	updatedItems += "\nProject Types";
	    }
	    
	    ClientApp.app();
		DataList levdl = ClientApp.Workspace().getDataListContainer()
			.getDataList("hec.watershed.model.Levee", "");
	    ClientApp.app();
		DataList resdl = ClientApp.Workspace().getDataListContainer()
			.getDataList("hec.watershed.model.Reservoir", "");
	    ClientApp.app();
		DataList chModDl = ClientApp.Workspace().getDataListContainer()
			.getDataList("hec.watershed.model.ChannelMod", "");
	    ClientApp.app();
		DataList divdl = ClientApp.Workspace().getDataListContainer()
			.getDataList("hec.watershed.model.Diversion", "");
	    ClientApp.app();
		DataList otherdl = ClientApp.Workspace().getDataListContainer()
			.getDataList("hec.watershed.model.OtherProject", "");
	    ClientApp.app();
		DataList offChldl = ClientApp.Workspace().getDataListContainer()
			.getDataList("hec.watershed.model.StoragePool", "");

		// All six project kinds are checked against the single FDA project list time, so one newer
		// kind sets only its own flag.
		long levModTime = levdl.getLastModifiedTime();
		long resModTime = resdl.getLastModifiedTime();
		long chModModTime = chModDl.getLastModifiedTime();
		long divModTime = divdl.getLastModifiedTime();
		long otherModTime = otherdl.getLastModifiedTime();
		long offChlModTime = offChldl.getLastModifiedTime();

	    ClientApp.app();
		DataList fdaProjDl = ClientApp.Workspace().getDataListContainer()
			.getDataList("hec.fda.model.FdaProject", "fda");
		long fdaProjModTime = fdaProjDl.getLastModifiedTime();
		
		if(levModTime > fdaProjModTime){
	    	updateFlags |= WatershedUpdater.LEVEE;
	    	updatedItems += "\nLevees";
	    }
		if(resModTime > fdaProjModTime){
	    	updateFlags |= WatershedUpdater.RESERVOIR;
	    	updatedItems += "\nReservoirs";
	    }
		if(chModModTime > fdaProjModTime){
	    	updateFlags |= WatershedUpdater.CHANNEL_MOD;
	    	updatedItems += "\nChannel Modifications";
	    }
		if(divModTime > fdaProjModTime){
	    	updateFlags |= WatershedUpdater.DIVERSION;
	    	updatedItems += "\nDiversions";
	    }
		if(otherModTime > fdaProjModTime){
	    	updateFlags |= WatershedUpdater.OTHER_PROJECT;
	    	updatedItems += "\nOther Projects";
	    }
		if(offChlModTime > fdaProjModTime){
	    	updateFlags |= WatershedUpdater.OFF_CHANNEL_STORAGE;
	    	updatedItems += "\nOff Channel Storage";
	    }
    	
    	// The prompt appears only when some flag is set; answering No leaves the times unchanged,
    	// so the same prompt returns on the next opening.
    	if(updateFlags > 0){
	    	int result = JOptionPane.showConfirmDialog(getFrame(), "The following watershed items have been updated " + 
	    		updatedItems + ".\nWould you like to update FDA?", "Attention!", JOptionPane.YES_NO_OPTION);
	    	
	    	if(result == JOptionPane.YES_OPTION){
	    		StreamAlignment alignment = _alignment;
				ClientApp.app();
		        WatershedUpdater.runUpdate(alignment, ClientApp.Workspace(), updateFlags);
	    	}
    	}
	}
	
	//Performs closing activities for this mode.
	public void modeClosing()
	{
		// Modified dialogs that are ClosableDialog go through closeDialog; every other visible
		// dialog is only hidden, and frames below are hidden too, not disposed.
		Vector v = RmaJDialog.getOpenWindows();
		int size = v.size();
		for(int i = 0; i < size; ++i){
			RmaJDialog dialog = (RmaJDialog)v.get(i);
			if(dialog != null && dialog.isVisible()){
				if(dialog.isModified() && dialog instanceof ClosableDialog){
					((ClosableDialog)dialog).closeDialog();
				}else{
					dialog.setVisible(false);
				}
			}
		}
		
		v = RmaJFrame.getOpenWindows();
		size = v.size();
		for(int i = 0; i < size; ++i){
			RmaJFrame frame = (RmaJFrame)v.get(i);
			if(frame != null && frame.isVisible()){
				frame.setVisible(false);
			}
		}
	}
	
    /**
     * The combo keeps its default preferred height but is fixed at 125 pixels wide for both
     * minimum and preferred size.
     */
    protected void createFrameToolBar()
    {
		// spacer ahead of the configuration label
		JLabel label = new JLabel("          ");
		addToolBarComponent(label);
		label = new JLabel("Configuration");
		addToolBarComponent( label);
		_conditioncombo = new RmaJComboBox();
		Dimension d = _conditioncombo.getPreferredSize();
		d.width = 125;
		_conditioncombo.setMinimumSize(d);
		_conditioncombo.setPreferredSize(d);
		_conditioncombo.addItemListener(_conditionComboListener);
		addToolBarComponent(_conditioncombo);
    }
    
    private void createModeMenu()
    {
        addToolsMenuItem(new JMenuItem(new CustomizeEditorsAction()));
	}

    /**
     * Uses the first StreamAlignment ID in the workspace; when there is none it creates one with
     * path stream.align and saves it. Returns false when there is no workspace or the open fails.
     */
    private boolean openStreamAlignment(boolean lockit)
    {
    	ClientApp.app();
        ClientWorkspace wksp = ClientApp.Workspace();
        if (wksp == null) return false;
    	Vector idlist = wksp.getManagerIDList(StreamAlignment.class.getName());
    	if( idlist.size() <= 0 )
    	{
    	    _alignment = (StreamAlignment )wksp.newManager(StreamAlignment.class.getName());
    	    Identifier id = _alignment.getIdentifier();
    	    id.setPath( "stream.align" );
    	    wksp.saveManager( _alignment );
    	}
    	else
    	{
	    	Identifier id = (Identifier )idlist.elementAt(0);
	    	if( id != null )
	    	{
	    		_alignment = (StreamAlignment )wksp.openManager(id);
	        	if(_alignment == null )
	        	{
	            	JOptionPane.showMessageDialog( _frame, "Failed to Open Stream Alignment" );
	            	return false;
	        	}
	    	}
    	}
        return true;
    }

    /**
     * Loads the open watershed study, then the open FDA study, posting an error and stopping if
     * either is null, and only then fills the configuration combo.
     */
    private void openStudy(boolean lockit)
    {
    	ClientApp.app();
        ClientWorkspace wksp = ClientApp.Workspace();
        if (wksp == null) return;
    	StudyDataList sdl = (StudyDataList)wksp.getDataListContainer().getDataList(Study.class.getName());
    	if( sdl != null )
    	{
    	    _watershedStudy = sdl.getOpenStudy();
    	}
    	else
    	{
            System.out.println( "openStudy: Failed to find StudyDataList" );
            RMAIO.postError(ClientApp.frame(), "openStudy: Failed to find StudyDataList");
    	}
	    if( _watershedStudy == null )
	    {
	        RMAIO.postError(ClientApp.frame(), "Study is NULL");
	        return;
	    }
    	    
    	FdaStudyDataList fdasdl = (FdaStudyDataList)wksp.getDataListContainer().getDataList(FdaStudy.class.getName(), "fda");
    	if( fdasdl != null )
    	{
    	    _fdaStudy = fdasdl.getOpenStudy();
    	}
    	else
    	{
            System.out.println( "openStudy: Failed to find FdaStudyDataList" );
            RMAIO.postError(ClientApp.frame(), "openStudy: Failed to find FdaStudyDataList");
    	}

	    if( _fdaStudy == null )
	    {
	        RMAIO.postError(ClientApp.frame(), "Study is NULL");
	        return;
	    }
	    // Set the current condition
	    _conditionList = (ConditionDataList)wksp.getDataListContainer().getDataList(Condition.class.getName());
	    if (_conditionList != null)
	    {
			Object[] objs = _conditionList.getObjects();
	    	_conditioncombo.setModel( new RmaListModel(true, objs ) );
	    	// The listener is detached while index 0 is selected so this programmatic selection
	    	// does not clear the glyph and repaint; the current condition is set directly
	    	// afterward instead.
	    	_conditioncombo.removeItemListener(_conditionComboListener);
			if( _conditioncombo.getItemCount() > 0 )
			{
				_conditioncombo.setSelectedIndex( 0 );
			}
			_conditioncombo.addItemListener(_conditionComboListener);
			// If the list is empty nothing is selected, so the current condition is set to null.
			_conditionList.
				setCurrentCondition( (Condition )_conditioncombo.getSelectedItem() );
	    }
	}  
    	  
	/**
	 * Runs on each combo selection change to refresh the map and the condition list's current
	 * condition.
	 */
	class ConditionComboListener implements ItemListener 
	{
	  public void itemStateChanged( ItemEvent e )
	  {
	    // A selection change fires a DESELECTED event for the old item and a SELECTED one for the
	    // new; returning here makes the work run once per change.
	    if (e.getStateChange() == ItemEvent.DESELECTED) return;
	  	ClientApp.app();
	    StudySystemGlyph glyph = (StudySystemGlyph) ClientApp.frame().getMapPanel().findGlyphOfClass("hec.watershed.client.StudySystemGlyph");
	    // A missing glyph only posts an error; the repaint and condition update still go ahead.
	    if( glyph == null )
	    {
	        RMAIO.postError( ClientApp.frame(), "ERROR FINDING STUDY GLYPH" );
    	}
	    if( glyph != null ) glyph.clearSelection();
	    ClientApp.app();
		ClientApp.frame().getMapPanel().paintMap();
	    if (_conditionList != null)
			_conditionList.setCurrentCondition( (Condition )_conditioncombo.getSelectedItem() );

	  }
	}
}
