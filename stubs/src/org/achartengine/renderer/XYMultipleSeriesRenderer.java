// Stand-in for achartengine's XYMultipleSeriesRenderer: titles, ranges, colours and sizes of an XY chart.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps far fewer settings than the library's renderer: there is no setYLabels, setMargins or zoom
 * control, so those stay at the fixed values the view uses.
 */
public class XYMultipleSeriesRenderer {
	private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
	private String chartTitle = "", xTitle = "", yTitle = "";
	private float axisTitleTextSize = 12, chartTitleTextSize = 15, labelsTextSize = 10, legendTextSize = 12, pointSize = 3;
	private double xMin = Double.NaN, xMax = Double.NaN, yMin = Double.NaN, yMax = Double.NaN;
	private int axesColor = Color.LTGRAY, labelsColor = Color.LTGRAY, marginsColor = Color.TRANSPARENT, backgroundColor = Color.BLACK;
	private int xLabels = 5;
	private boolean showGrid, applyBackgroundColor;

	public void addSeriesRenderer(XYSeriesRenderer r) { renderers.add(r); }
	public int getSeriesRendererCount() { return renderers.size(); }
	public XYSeriesRenderer getSeriesRendererAt(int i) { return renderers.get(i); }

	public void setChartTitle(String t) { chartTitle = t; }
	public String getChartTitle() { return chartTitle; }
	public void setXTitle(String t) { xTitle = t; }
	public String getXTitle() { return xTitle; }
	public void setYTitle(String t) { yTitle = t; }
	public String getYTitle() { return yTitle; }

	public void setAxisTitleTextSize(float s) { axisTitleTextSize = s; }
	public float getAxisTitleTextSize() { return axisTitleTextSize; }
	public void setChartTitleTextSize(float s) { chartTitleTextSize = s; }
	public float getChartTitleTextSize() { return chartTitleTextSize; }
	public void setLabelsTextSize(float s) { labelsTextSize = s; }
	public float getLabelsTextSize() { return labelsTextSize; }
	public void setLegendTextSize(float s) { legendTextSize = s; }
	public float getLegendTextSize() { return legendTextSize; }
	public void setPointSize(float s) { pointSize = s; }
	public float getPointSize() { return pointSize; }

	/** An axis bound left unset (NaN) follows the data. */
	public void setXAxisMin(double v) { xMin = v; }
	public double getXAxisMin() { return xMin; }
	public void setXAxisMax(double v) { xMax = v; }
	public double getXAxisMax() { return xMax; }
	public void setYAxisMin(double v) { yMin = v; }
	public double getYAxisMin() { return yMin; }
	public void setYAxisMax(double v) { yMax = v; }
	public double getYAxisMax() { return yMax; }

	public void setAxesColor(int c) { axesColor = c; }
	public int getAxesColor() { return axesColor; }
	public void setLabelsColor(int c) { labelsColor = c; }
	public int getLabelsColor() { return labelsColor; }
	public void setMarginsColor(int c) { marginsColor = c; }
	public int getMarginsColor() { return marginsColor; }
	public void setBackgroundColor(int c) { backgroundColor = c; }
	public int getBackgroundColor() { return backgroundColor; }
	public void setApplyBackgroundColor(boolean b) { applyBackgroundColor = b; }
	public boolean isApplyBackgroundColor() { return applyBackgroundColor; }
	public void setShowGrid(boolean b) { showGrid = b; }
	public boolean isShowGrid() { return showGrid; }

	/** Number of labels (and grid lines) along the X axis. */
	public void setXLabels(int n) { xLabels = n; }
	public int getXLabels() { return xLabels; }

	/** Touch settings: the chart here neither pans nor selects points, so they are not kept. */
	public void setPanEnabled(boolean b) { }
	public void setClickEnabled(boolean b) { }
	public void setSelectableBuffer(int px) { }
}
