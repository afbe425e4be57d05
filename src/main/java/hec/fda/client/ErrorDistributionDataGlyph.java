/*
 * Draws every curve of an ErrorDistributionPlotData as a line, with each line named after its
 * curve when the glyph is built. On each draw, the lines are cleared and refilled from the data's
 * shared x values and that curve's column of y values.
 */
package hec.fda.client;

import hec.geometry.Scale;
import hec.gfx2d.G2dGlyph;
import hec.gfx2d.Viewport;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 *
 * draws the curves of an error distribution plot
 *
 */
public class ErrorDistributionDataGlyph extends G2dGlyph
{

	ErrorDistributionPlotData _obj;

	public ErrorDistributionDataGlyph(Viewport view, ErrorDistributionPlotData map, Scale scl)
	{
		super(view, map, scl);
		_obj = map;

		for(int i = 0; i < map.getCurveCount(); i++)
			_lineArray[i].setName(map.getCurveName(i));

	}



	public void draw(Graphics g)
	{
		int ioff = 0;
		Rectangle rect = getVisibleRect();
		for(int i = 0; i < _lineArray.length; i++)
			_lineArray[i].clearLineData();

		// Fixed buffers of 10000 points are reused for every curve, and only the first _rows
		// entries are passed to each line.
		double[] xarray = new double[10000];
		double[] yarray = new double[10000];
		int yIdx;
		for (yIdx = 0; yIdx < _obj.curves; yIdx++){
			int xIdx;
			for (xIdx = 0; xIdx < _obj._rows; xIdx++){
				xarray[xIdx] = _obj.xdata[xIdx];
				yarray[xIdx] = _obj.ydata[xIdx][yIdx];
			}
			_lineArray[yIdx].addLineData(xarray, yarray, xIdx);
			_lineArray[yIdx].drawLine(g, rect);
		}
	}
}
