/*
 * Supplies the workspace maps and stream alignment a structure needs. getMaps returns null when no
 * app is running. getStreamAlignment opens the "stream.align" manager through the data list's
 * proxy container and casts the result.
 */
package hec.fda.model;

import hec.client.ClientApp;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataList;
import hec.model.DataList;

import java.util.List;

public class Structure extends BaseStructure
{

	public Structure()
	{
		super();
	}

	public Structure( long id, CommonDataList datalist )
	{
		super( id, datalist );
	}

	@Override
	protected List getMaps()
	{
		if( ClientApp.app() == null )
			return null;
		List mapList = ClientApp.Workspace().getMaps();
		return mapList;
	}

	@Override
	protected StreamAlignmentIfc getStreamAlignment()
	{
		return (StreamAlignmentIfc)((DataList)getDataList())
						.getDataListContainer().getProxyListContainer().openManager( "main", 
							"stream.align" );
	}
}
