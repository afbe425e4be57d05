/*
 * Maps a stream's id, name and description fields to dBase table columns so the stream can be
 * stored in and loaded from a DBF file.
 */
package hec.fda.model;

import hec.io.DBFMappingClass;
import hec.model.AbstractDBFObject;
import hec.model.DataObject;
import hec.model.DataStruct;

/**
* A FdaStream
* Class extends the AbstractDBFObject class to add mapping the DataObject
* fields to properties in a DBFMappingElement
*/
public class FdaStream extends AbstractDBFObject 
{

		protected void createMappingInfo()
		{
			FD_ID   = "ID_STREAM";
			FD_NAME = "NM_STREAM";
			NAME_SIZE = 64;

			// The map is created only when absent; the three mappings are then added to it.
			if (_dbfMap == null)
				_dbfMap = new DBFMappingClass();
			// The id is a numeric column of width 8 with no decimals, indexed under ID_TAG; rows
			// marked deleted are filtered out by the dBase expression.
			_dbfMap.addDbfMap(	"_id",
								FD_ID, 
								'N', 
								8, 
								0, 
								false, 
								ID_TAG, 
								FD_ID, 
								".NOT. DELETED()", 
								(byte)20, 
								false);

			// The name index is keyed on the upper-cased name, so name lookups ignore case.
			_dbfMap.addDbfMap(	"_name", 
								FD_NAME, 
								'C', 
								NAME_SIZE, 
								0, 
								true, 
								NAME_TAG, 
								"UPPER(" + FD_NAME + ")", 
								".NOT. DELETED()", 
								(byte)20, 
								false);
							
			_dbfMap.addDbfMap(	"_description", 
								"DE_STREAM", 
								'C', 
								64, 
								0, 
								true);								
							
			return;
		}

		public void copyInto(DataStruct ds)
		{
			// Any DataStruct that is not a DataObject is ignored and nothing is copied.
			if (ds instanceof DataObject) { 
				super.copyInto((DataObject)ds);
			}
		}

	}
