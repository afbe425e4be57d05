// Stand-in for the framework class hec.gfx2d.G2dPanel: a panel that draws line plots of the data objects it is given.
package hec.gfx2d;

import hec.heclib.util.HecTime;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.lang.reflect.Constructor;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Each G2dPlotProp of the properties is one plot (axes with tick labels and names), stacked in row
 * order, with an optional title above and legend beside or below. Axis limits are fitted to the
 * bounds of the objects on every paint. A data object of class FooPlotData is drawn by the glyph
 * class FooDataGlyph (or FooPlotDataGlyph) of the same package when there is one, otherwise by
 * G2dGlyph. Double-clicking a panel that is not itself in a G2dDialog opens the plot in one (createPopupPlot).
 */
public class G2dPanel extends JPanel implements Printable
{
    private static final Color[] COLORS = {
        new Color(0, 0, 200), new Color(200, 0, 0), new Color(0, 140, 0), new Color(170, 0, 170),
        new Color(230, 120, 0), new Color(0, 140, 160), Color.black, new Color(130, 80, 20),
        new Color(240, 80, 160), Color.gray };

    private G2dPanelProp _props = new G2dPanelProp();
    private G2dPlotProp _defaultPlot = null;
    private final Vector _objects = new Vector();
    private final List<PlotArea> _plots = new ArrayList<>();
    private final Observer _observer = new Observer() {
        public void update(Observable o, Object arg)
        {
            repaint();
        }
    };

    private static final class PlotArea
    {
        final G2dPlotProp prop;
        final Viewport viewport = new Viewport();
        final List<G2dGlyph> glyphs = new ArrayList<>();

        PlotArea(G2dPlotProp prop)
        {
            this.prop = prop;
        }
    }

    public G2dPanel()
    {
        setBackground(_props.background);
        ensurePlot();
        buildGlyphs();
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)
                        && !(SwingUtilities.getWindowAncestor(G2dPanel.this) instanceof G2dDialog)) {
                    createPopupPlot().setVisible(true);
                }
            }
        });
    }

    /** Replaces the plotted objects (G2dObject instances) with the ones in the list. */
    public void setPlotObjects(List objects)
    {
        boolean observing = isDisplayable();
        if (observing) observe(false);
        _objects.clear();
        if (objects != null) _objects.addAll(objects);
        if (observing) observe(true);
        ensurePlot();
        buildGlyphs();
        repaint();
    }

    public Vector getPlotObjects()
    {
        return new Vector(_objects);
    }

    public void configurePanel(G2dPanelProp prop)
    {
        _props = prop;
        _defaultPlot = null;
        setBackground(prop.background);
        ensurePlot();
        buildGlyphs();
        repaint();
    }

    public G2dPanelProp getProperties()
    {
        return _props;
    }

    /** Applies properties after they were changed (or new ones). */
    public void resetProperties(G2dPanelProp prop)
    {
        configurePanel(prop);
    }

    /** Refits the axes to the current data and redraws. */
    public void resetAllDataLimits()
    {
        repaint();
    }

    public void paintGfx()
    {
        repaint();
    }

    /** Draws the whole plot into g at the panel's size, with the origin at 0,0. */
    public void paintGfx(Graphics g)
    {
        paintGfx(g, getWidth(), getHeight());
    }

    public int print(Graphics g, PageFormat pf, int pageIndex)
    {
        if (pageIndex > 0) return NO_SUCH_PAGE;
        int w = getWidth() > 0 ? getWidth() : (int) pf.getImageableWidth();
        int h = getHeight() > 0 ? getHeight() : (int) pf.getImageableHeight();
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(pf.getImageableX(), pf.getImageableY());
        double s = Math.min(pf.getImageableWidth() / w, pf.getImageableHeight() / h);
        g2.scale(s, s);
        paintGfx(g2, w, h);
        g2.dispose();
        return PAGE_EXISTS;
    }

    /** The dialog opened by a double-click: the same objects and a copy of the properties, with a legend. */
    protected G2dDialog createPopupPlot()
    {
        Window w = SwingUtilities.getWindowAncestor(this);
        String title = _props.titleProp.text != null ? _props.titleProp.text.replace('\n', ' ') : "";
        G2dDialog dialog = new G2dDialog(w instanceof Frame ? (Frame) w : null, title, false, _objects);
        G2dPanelProp copy = _props.copy();
        copy.hasLegend = true;
        dialog.getPlotpanel().configurePanel(copy);
        dialog.setLocationRelativeTo(this);
        return dialog;
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        paintGfx(g);
    }

    public void addNotify()
    {
        super.addNotify();
        observe(true);
    }

    public void removeNotify()
    {
        observe(false);
        super.removeNotify();
    }

    private void observe(boolean on)
    {
        for (Object o : _objects) {
            if (o instanceof Observable) {
                if (on) ((Observable) o).addObserver(_observer);
                else ((Observable) o).deleteObserver(_observer);
            }
        }
    }

    /**
     * Properties without plots get one plot named after the first object's axes; it follows the
     * first object until properties with plots are configured.
     */
    private void ensurePlot()
    {
        Vector v = _props.plotPropVector;
        if (v.isEmpty() || (v.size() == 1 && v.get(0) == _defaultPlot)) {
            if (_defaultPlot == null) {
                _defaultPlot = new G2dPlotProp();
                v.clear();
                v.addElement(_defaultPlot);
            }
            if (!_objects.isEmpty()) {
                G2dObject first = (G2dObject) _objects.get(0);
                _defaultPlot.x1AxisProp.name = first.getXAxisName() != null ? first.getXAxisName() : "";
                _defaultPlot.x1AxisProp.type = first.getXAxisType();
                _defaultPlot.y1AxisProp.name = first.getYAxisName() != null ? first.getYAxisName() : "";
            }
        }
    }

    private void buildGlyphs()
    {
        _plots.clear();
        List<G2dPlotProp> props = new ArrayList<>();
        for (Object o : _props.plotPropVector) props.add((G2dPlotProp) o);
        props.sort(Comparator.comparingInt(p -> p.row));
        for (G2dPlotProp p : props) _plots.add(new PlotArea(p));
        for (Object o : _objects) {
            G2dObject obj = (G2dObject) o;
            PlotArea target = _plots.get(0);
            for (PlotArea pa : _plots) {
                if (pa.prop.y1AxisProp.name != null && pa.prop.y1AxisProp.name.equals(obj.getYAxisName())) {
                    target = pa;
                    break;
                }
            }
            target.glyphs.add(createGlyph(target.viewport, obj));
        }
        styleLines();
    }

    private static G2dGlyph createGlyph(Viewport vp, G2dObject obj)
    {
        String cn = obj.getClass().getName();
        String[] candidates = { cn.replaceFirst("PlotData$", "DataGlyph"), cn + "Glyph" };
        for (String name : candidates) {
            if (name.equals(cn)) continue;
            try {
                Class<?> c = Class.forName(name, true, obj.getClass().getClassLoader());
                if (!G2dGlyph.class.isAssignableFrom(c)) continue;
                for (Constructor<?> k : c.getConstructors()) {
                    Class<?>[] pt = k.getParameterTypes();
                    if (pt.length == 3 && pt[0] == Viewport.class && pt[1].isInstance(obj)) {
                        return (G2dGlyph) k.newInstance(vp, obj, null);
                    }
                }
            } catch (ClassNotFoundException e) {
                // no glyph class of that name
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create glyph " + name, e);
            }
        }
        return new G2dGlyph(vp, obj, null);
    }

    /** One object in the panel: a colour per curve. Several: a colour per object, its first curve solid and the rest dashed. */
    private void styleLines()
    {
        BasicStroke solid = new BasicStroke(1.5f);
        BasicStroke dashed = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] {5f, 3f}, 0f);
        List<G2dGlyph> glyphs = allGlyphs();
        for (int j = 0; j < glyphs.size(); j++) {
            G2dLine[] lines = glyphs.get(j)._lineArray;
            for (int i = 0; i < lines.length; i++) {
                if (glyphs.size() == 1) {
                    lines[i]._color = COLORS[i % COLORS.length];
                    lines[i]._stroke = solid;
                } else {
                    lines[i]._color = COLORS[j % COLORS.length];
                    lines[i]._stroke = (i == 0) ? solid : dashed;
                }
            }
        }
    }

    private List<G2dGlyph> allGlyphs()
    {
        List<G2dGlyph> glyphs = new ArrayList<>();
        for (PlotArea pa : _plots) glyphs.addAll(pa.glyphs);
        return glyphs;
    }

    private void paintGfx(Graphics g, int w, int h)
    {
        if (w <= 0 || h <= 0) return;
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.setColor(_props.background);
            g2.fillRect(0, 0, w, h);
            Font font = _props.font;
            g2.setFont(font);
            Rectangle area = new Rectangle(4, 4, w - 8, h - 8);

            String title = _props.titleProp.text;
            if (_props.hasTitle && _props.titleProp.drawTitle && title != null && !title.trim().isEmpty()) {
                g2.setFont(font.deriveFont(Font.BOLD, font.getSize2D() + 2f));
                FontMetrics fm = g2.getFontMetrics();
                g2.setColor(Color.black);
                int y = area.y;
                for (String line : title.split("\n")) {
                    g2.drawString(line, area.x + (area.width - fm.stringWidth(line)) / 2, y + fm.getAscent());
                    y += fm.getHeight();
                }
                area.height -= y + 4 - area.y;
                area.y = y + 4;
                g2.setFont(font);
            }

            if (_props.hasLegend) drawLegend(g2, area);

            if (_plots.isEmpty()) return;
            int slot = area.height / _plots.size();
            for (int i = 0; i < _plots.size(); i++) {
                drawPlot(g2, _plots.get(i), new Rectangle(area.x, area.y + i * slot, area.width, slot));
            }
        } finally {
            g2.dispose();
        }
    }

    /** Draws the legend in area and takes its space out of area. */
    private void drawLegend(Graphics2D g2, Rectangle area)
    {
        List<String> labels = new ArrayList<>();
        List<G2dLine> samples = new ArrayList<>();
        List<G2dGlyph> glyphs = allGlyphs();
        for (G2dGlyph gl : glyphs) {
            if (glyphs.size() == 1) {
                for (G2dLine line : gl._lineArray) addLegendEntry(labels, samples, line.getName(), line);
            } else {
                String name = gl.getObject().getName();
                if (name == null || name.trim().isEmpty()) name = gl._lineArray[0].getName();
                addLegendEntry(labels, samples, name, gl._lineArray[0]);
            }
        }
        if (labels.isEmpty()) return;
        FontMetrics fm = g2.getFontMetrics();
        int lh = fm.getHeight();
        int sampleW = 24;
        g2.setColor(Color.black);
        if (_props.legendProp.layoutPosition == G2dLegendProp.BOTTOM) {
            int rows = 1;
            int x = 0;
            for (String s : labels) {
                int ew = sampleW + 4 + fm.stringWidth(s) + 12;
                if (x > 0 && x + ew > area.width) {
                    rows++;
                    x = 0;
                }
                x += ew;
            }
            int top = area.y + area.height - rows * lh;
            x = area.x;
            int y = top;
            for (int i = 0; i < labels.size(); i++) {
                int ew = sampleW + 4 + fm.stringWidth(labels.get(i)) + 12;
                if (x > area.x && x + ew > area.x + area.width) {
                    x = area.x;
                    y += lh;
                }
                drawLegendEntry(g2, samples.get(i), labels.get(i), x, y, fm);
                x += ew;
            }
            area.height -= rows * lh + 4;
        } else {
            int widest = 0;
            for (String s : labels) widest = Math.max(widest, fm.stringWidth(s));
            int lw = Math.min(sampleW + 4 + widest + 8, area.width / 2);
            int x = area.x + area.width - lw;
            Graphics2D gc = (Graphics2D) g2.create();
            gc.clipRect(x, area.y, lw, area.height);
            for (int i = 0; i < labels.size(); i++) {
                drawLegendEntry(gc, samples.get(i), labels.get(i), x + 4, area.y + 4 + i * lh, fm);
            }
            gc.dispose();
            area.width -= lw;
        }
    }

    private static void addLegendEntry(List<String> labels, List<G2dLine> samples, String label, G2dLine line)
    {
        if (label == null) return;
        label = label.replace('\n', ' ').trim();
        if (label.isEmpty()) return;
        labels.add(label);
        samples.add(line);
    }

    private static void drawLegendEntry(Graphics2D g2, G2dLine line, String label, int x, int y, FontMetrics fm)
    {
        line.drawSample(g2, x, x + 24, y + fm.getHeight() / 2);
        g2.setColor(Color.black);
        g2.drawString(label, x + 28, y + fm.getAscent());
    }

    private void drawPlot(Graphics2D g2, PlotArea pa, Rectangle slot)
    {
        FontMetrics fm = g2.getFontMetrics();
        int lh = fm.getHeight();
        G2dPlotProp prop = pa.prop;

        // data extents of every object in this plot
        double xmin = Double.POSITIVE_INFINITY, xmax = Double.NEGATIVE_INFINITY;
        double ymin = Double.POSITIVE_INFINITY, ymax = Double.NEGATIVE_INFINITY;
        for (G2dGlyph gl : pa.glyphs) {
            hec.geometry.WorldRect r = gl.getObject().getBounds();
            if (r == null) continue;
            if (Double.isFinite(r.w)) xmin = Math.min(xmin, r.w);
            if (Double.isFinite(r.e)) xmax = Math.max(xmax, r.e);
            if (Double.isFinite(r.s)) ymin = Math.min(ymin, r.s);
            if (Double.isFinite(r.n)) ymax = Math.max(ymax, r.n);
        }
        TimeScale ts = prop.x1AxisProp.type == 1 ? TimeScale.get() : null;
        double[] xl = widen(xmin, xmax, ts != null ? 365 * ts.perDay : 1);
        double[] yl = widen(ymin, ymax, 1);

        int layers = (ts != null) ? Math.max(1, Math.min(2, prop.x1AxisProp.numTicLabelLayers)) : 1;
        String xName = prop.x1AxisProp.name != null ? prop.x1AxisProp.name.replace('\n', ' ') : "";
        String yName = prop.y1AxisProp.name != null ? prop.y1AxisProp.name.replace('\n', ' ') : "";
        int top = lh / 2;
        int bottom = (prop.hasX1Tics ? 4 + layers * lh : 2) + (prop.hasX1Label && !xName.isEmpty() ? lh : 0) + 2;

        // y ticks first: their label width sets the left margin
        double[] yt = niceTicks(yl[0], yl[1], Math.max(2, (slot.height - top - bottom) / (2 * lh)));
        double ystep = yt.length > 1 ? yt[1] - yt[0] : 1;
        yl[0] = Math.min(yl[0], yt[0]);
        yl[1] = Math.max(yl[1], yt[yt.length - 1]);
        DecimalFormat yfmt = numberFormat(ystep);
        int ylw = 0;
        for (double v : yt) ylw = Math.max(ylw, fm.stringWidth(yfmt.format(v)));
        int left = ylw + 6 + (yName.isEmpty() ? 0 : lh + 2) + 2;
        int right = 12;
        Rectangle rect = new Rectangle(slot.x + left, slot.y + top, slot.width - left - right, slot.height - top - bottom);
        if (rect.width < 1 || rect.height < 1) return;

        // x ticks
        List<Double> xt = new ArrayList<>();
        List<String[]> xlab = new ArrayList<>();
        if (ts != null) {
            ts.ticks(xl[0], xl[1], rect.width / (fm.stringWidth("00Mmm") + 12), layers, xt, xlab);
        } else {
            // fewer ticks until their labels fit side by side
            double[] t;
            DecimalFormat xfmt;
            int target = Math.max(2, rect.width / 40);
            while (true) {
                t = niceTicks(xl[0], xl[1], target);
                xfmt = numberFormat(t.length > 1 ? t[1] - t[0] : 1);
                int widest = 0;
                for (double v : t) widest = Math.max(widest, fm.stringWidth(xfmt.format(v)));
                if (target <= 2 || t.length * (widest + 12) <= rect.width) break;
                target--;
            }
            xl[0] = Math.min(xl[0], t[0]);
            xl[1] = Math.max(xl[1], t[t.length - 1]);
            for (double v : t) {
                xt.add(v);
                xlab.add(new String[] {xfmt.format(v)});
            }
        }

        pa.viewport.setRect(rect);
        pa.viewport.setLimits(xl[0], xl[1], yl[0], yl[1], prop.x1AxisProp.isReversed, prop.y1AxisProp.isReversed);

        // grid, frame, ticks and labels
        Graphics2D gg = (Graphics2D) g2.create();
        gg.setColor(new Color(225, 225, 225));
        for (double v : xt) {
            int px = (int) Math.round(pa.viewport.xToPixel(v));
            if (px > rect.x && px < rect.x + rect.width) gg.drawLine(px, rect.y, px, rect.y + rect.height);
        }
        for (double v : yt) {
            int py = (int) Math.round(pa.viewport.yToPixel(v));
            if (py > rect.y && py < rect.y + rect.height) gg.drawLine(rect.x, py, rect.x + rect.width, py);
        }
        gg.setColor(Color.black);
        gg.drawRect(rect.x, rect.y, rect.width, rect.height);
        for (double v : yt) {
            int py = (int) Math.round(pa.viewport.yToPixel(v));
            String s = yfmt.format(v);
            gg.drawLine(rect.x - 3, py, rect.x, py);
            gg.drawString(s, rect.x - 5 - fm.stringWidth(s), py + fm.getAscent() / 2 - 1);
        }
        int by = rect.y + rect.height;
        if (prop.hasX1Tics) {
            for (int i = 0; i < xt.size(); i++) {
                int px = (int) Math.round(pa.viewport.xToPixel(xt.get(i)));
                gg.drawLine(px, by, px, by + 3);
                String[] lab = xlab.get(i);
                for (int k = 0; k < lab.length; k++) {
                    gg.drawString(lab[k], px - fm.stringWidth(lab[k]) / 2, by + 4 + k * lh + fm.getAscent());
                }
            }
            by += 4 + layers * lh;
        }
        if (prop.hasX1Label && !xName.isEmpty()) {
            gg.drawString(xName, rect.x + (rect.width - fm.stringWidth(xName)) / 2, by + fm.getAscent());
        }
        if (!yName.isEmpty()) {
            Graphics2D gr = (Graphics2D) gg.create();
            gr.translate(slot.x + 2 + fm.getAscent(), rect.y + (rect.height + fm.stringWidth(yName)) / 2);
            gr.rotate(-Math.PI / 2);
            gr.drawString(yName, 0, 0);
            gr.dispose();
        }
        gg.dispose();

        for (G2dGlyph gl : pa.glyphs) gl.draw(g2);
    }

    /** Limits for an axis: 0..1 without data, min-pad..max+pad when all values are equal. */
    private static double[] widen(double min, double max, double pad)
    {
        if (min > max) return new double[] {0, 1};
        if (min == max) {
            double d = (min == 0) ? pad : Math.abs(min) * 0.1;
            return new double[] {min - d, max + d};
        }
        return new double[] {min, max};
    }

    /** Ticks at a 1, 2 or 5 times a power of ten step, covering min..max with about n intervals. */
    private static double[] niceTicks(double min, double max, int n)
    {
        double raw = (max - min) / n;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / mag;
        double step = (norm < 1.5 ? 1 : norm < 3 ? 2 : norm < 7 ? 5 : 10) * mag;
        long first = (long) Math.floor(min / step + 1e-9);
        long last = (long) Math.ceil(max / step - 1e-9);
        double[] t = new double[(int) (last - first + 1)];
        for (int i = 0; i < t.length; i++) t[i] = (first + i) * step;
        return t;
    }

    private static DecimalFormat numberFormat(double step)
    {
        int decimals = (step > 0) ? Math.max(0, Math.min(10, (int) Math.ceil(-Math.log10(step) - 1e-9))) : 0;
        return new DecimalFormat(decimals == 0 ? "#,##0" : "#,##0." + "0".repeat(decimals));
    }

    /** Time axis values are HecTime values; the unit per day is measured through HecTime itself. */
    private static final class TimeScale
    {
        static final LocalDate BASE_DATE = LocalDate.of(1900, 1, 1);
        static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        static TimeScale _instance;
        double base;
        double perDay;

        static TimeScale get()
        {
            if (_instance == null) {
                TimeScale t = new TimeScale();
                t.base = new HecTime("01Jan1900").value();
                t.perDay = new HecTime("02Jan1900").value() - t.base;
                _instance = t;
            }
            return _instance.perDay > 0 ? _instance : null;
        }

        LocalDate toDate(double v)
        {
            return BASE_DATE.plusDays((long) Math.floor((v - base) / perDay + 1e-6));
        }

        double toValue(LocalDate d)
        {
            return base + ChronoUnit.DAYS.between(BASE_DATE, d) * perDay;
        }

        /** Fills ticks at whole days, months or years, at most about maxTicks of them. */
        void ticks(double min, double max, int maxTicks, int layers, List<Double> ticks, List<String[]> labels)
        {
            double spanDays = (max - min) / perDay;
            int[][] steps = {{0, 1}, {0, 2}, {0, 5}, {0, 10}, {0, 15}, {1, 1}, {1, 2}, {1, 3}, {1, 6},
                             {2, 1}, {2, 2}, {2, 5}, {2, 10}, {2, 20}, {2, 50}, {2, 100}};
            double[] unitDays = {1, 30.44, 365.25};
            int[] step = steps[steps.length - 1];
            for (int[] s : steps) {
                if (spanDays / (s[1] * unitDays[s[0]]) <= Math.max(1, maxTicks)) {
                    step = s;
                    break;
                }
            }
            LocalDate d = toDate(min);
            if (step[0] == 1) {
                d = d.withDayOfMonth(1);
                while ((d.getMonthValue() - 1) % step[1] != 0) d = d.plusMonths(1);
            } else if (step[0] == 2) {
                d = d.withDayOfYear(1);
                while (d.getYear() % step[1] != 0) d = d.plusYears(1);
            }
            while (toValue(d) < min - 1e-6 * perDay) d = next(d, step);
            for (; toValue(d) <= max + 1e-6 * perDay; d = next(d, step)) {
                ticks.add(toValue(d));
                String dayMonth = String.format("%02d%s", d.getDayOfMonth(), MONTHS[d.getMonthValue() - 1]);
                if (step[0] == 2) labels.add(new String[] {Integer.toString(d.getYear())});
                else if (layers > 1) labels.add(new String[] {dayMonth, Integer.toString(d.getYear())});
                else labels.add(new String[] {dayMonth});
            }
        }

        private static LocalDate next(LocalDate d, int[] step)
        {
            return step[0] == 0 ? d.plusDays(step[1]) : step[0] == 1 ? d.plusMonths(step[1]) : d.plusYears(step[1]);
        }
    }
}
