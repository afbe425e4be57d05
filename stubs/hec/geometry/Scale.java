// Stand-in for the framework class hec.geometry.Scale: the scaling of a plot glyph (none here).
package hec.geometry;

public class Scale
{
}
