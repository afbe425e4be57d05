// Stand-in for the framework class hec.gfx2d.Symbol: the numbered marker shapes drawn for points on plots and maps.
package hec.gfx2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

public class Symbol
{
    private static final int SQUARE = 0;
    private static final int CIRCLE = 1;
    private static final int TRIANGLE = 2;
    private static final int DIAMOND = 3;
    private static final int TRIANGLE_DOWN = 4;
    private static final int PLUS = 5;
    private static final int CROSS = 6;
    private static final int STAR = 7;

    private static final int NUM_SYMBOLS = 8;

    public static int numSymbols()
    {
        return NUM_SYMBOLS;
    }

    /**
     * Draws marker shape number type (taken modulo numSymbols()) centred on x,y. size is the
     * half-width in pixels; closed shapes are filled with fill and outlined with line.
     */
    public static void draw(Graphics g, int x, int y, int type, Color line, Color fill, float size)
    {
        int s = Math.max(1, Math.round(size));
        int d = 2 * s;
        Color old = g.getColor();
        Polygon p = null;
        switch (Math.floorMod(type, NUM_SYMBOLS)) {
            case SQUARE:
                g.setColor(fill);
                g.fillRect(x - s, y - s, d, d);
                g.setColor(line);
                g.drawRect(x - s, y - s, d, d);
                break;
            case CIRCLE:
                g.setColor(fill);
                g.fillOval(x - s, y - s, d, d);
                g.setColor(line);
                g.drawOval(x - s, y - s, d, d);
                break;
            case TRIANGLE:
                p = new Polygon(new int[] {x - s, x, x + s}, new int[] {y + s, y - s, y + s}, 3);
                break;
            case DIAMOND:
                p = new Polygon(new int[] {x - s, x, x + s, x}, new int[] {y, y - s, y, y + s}, 4);
                break;
            case TRIANGLE_DOWN:
                p = new Polygon(new int[] {x - s, x, x + s}, new int[] {y - s, y + s, y - s}, 3);
                break;
            case PLUS:
                g.setColor(line);
                g.drawLine(x - s, y, x + s, y);
                g.drawLine(x, y - s, x, y + s);
                break;
            case CROSS:
                g.setColor(line);
                g.drawLine(x - s, y - s, x + s, y + s);
                g.drawLine(x - s, y + s, x + s, y - s);
                break;
            default:
                p = new Polygon();
                for (int i = 0; i < 10; i++) {
                    double r = (i % 2 == 0) ? s : s * 0.45;
                    double a = -Math.PI / 2 + i * Math.PI / 5;
                    p.addPoint(x + (int) Math.round(r * Math.cos(a)), y + (int) Math.round(r * Math.sin(a)));
                }
                break;
        }
        if (p != null) {
            g.setColor(fill);
            g.fillPolygon(p);
            g.setColor(line);
            g.drawPolygon(p);
        }
        g.setColor(old);
    }
}
