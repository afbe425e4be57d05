// Stand-in for the framework title properties of hec.gfx2d (G2dPanelProp.titleProp).
package hec.gfx2d;

public class G2dTitleProp
{
    public boolean drawTitle = false;
    /** May hold several lines separated by '\n'. */
    public String text = "";

    G2dTitleProp copy()
    {
        G2dTitleProp p = new G2dTitleProp();
        p.drawTitle = drawTitle;
        p.text = text;
        return p;
    }
}
