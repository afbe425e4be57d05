// Stand-in for the framework class hec.map.ButtonGifStrings: how a map tool button looks (image paths for its states, tooltip, border) and the class name of the mouse adapter it selects.
package hec.map;

public class ButtonGifStrings
{
    /** image when the button is not pressed */
    public String up;
    /** image while the button is being pressed */
    public String down;
    /** image while the mouse is over the button */
    public String over;
    /** image while the button is toggled on */
    public String on;
    public String toolTipText;
    public boolean borderPainted;
    /** class name of the MapMouseAdapter the button makes active; empty for no tool */
    public String adapter;
}
