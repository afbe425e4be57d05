// Stand-in for the framework class hec.map.MapObjectFactory: makes the map layer for a file: an
// ASCII grid (.asc), or, when a .dbf attribute table of the same name lies beside it, a raster
// with attributes.
package hec.map;

import hec.appInterface.FileOpener;
import hec.io.Identifier;
import hec.lang.UserId;
import hec.watershed.map.raster.dbf.RasterDbfMap;

import java.io.File;
import java.rmi.RemoteException;

public final class MapObjectFactory
{
    private MapObjectFactory()
    {
    }

    public static MapObject newMapObject(FileOpener opener, MapIdentifier id)
    {
        return newMapObject(opener, (Identifier)id);
    }

    /** the layer, not yet loaded; null for a file type it doesn't know */
    public static MapObject newMapObject(FileOpener opener, Identifier id)
    {
        String path = id.getPath();
        if (opener != null)
        {
            try
            {
                path = opener.openFile(UserId.getUserId(), id).getPath();
            }
            catch (RemoteException e)
            {
                return null;
            }
        }
        MapIdentifier mapId = id instanceof MapIdentifier ? (MapIdentifier)id : new MapIdentifier(id.getPath());
        if (!path.toLowerCase().endsWith(".asc"))
        {
            return null;
        }
        File dbf = new File(path.substring(0, path.length() - 4) + ".dbf");
        return dbf.exists() ? new RasterDbfMap(mapId, path, dbf.getPath()) : new GridMap(mapId, path);
    }
}
