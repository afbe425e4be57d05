// Stand-in for the framework interface hec.map.streamAlignment.StreamAlignmentIfc: the reaches of
// a stream network.
package hec.map.streamAlignment;

import hec.map.WorldPt;
import hec.model.StreamElement;

import java.util.Vector;

public interface StreamAlignmentIfc
{
    /** the reaches (StreamElement) */
    Vector getElementVector();

    /** the reach nearest the point; nearest gets the closest point on it */
    StreamElement findNearestReach(WorldPt pt, WorldPt nearest);

    StreamElement findReach(String name);
}
