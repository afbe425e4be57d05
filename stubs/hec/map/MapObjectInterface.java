// Stand-in for the framework interface hec.map.MapObjectInterface: a layer that can be shown on
// the map.
package hec.map;

import hec.map.crs.CoordinateReferenceSystem;

import java.io.IOException;

public interface MapObjectInterface
{
    CoordinateReferenceSystem getCoordinateReferenceSystem();

    void setMapIdentifier(MapIdentifier id);

    MapIdentifier getMapIdentifier();

    String getName();

    void setExtent(WorldRect extent);

    WorldRect getExtent();

    void load() throws IOException;

    void unload();
}
