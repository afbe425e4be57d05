// Stand-in for the framework class hec.map.LocalRegion: a polygon in pixels on the map canvas, e.g. a lasso drawn by the user.
package hec.map;

import java.util.Vector;

public class LocalRegion
{
    /** the corners (LocalPt) in order */
    public Vector pts = new Vector();
}
