package com.bririvel.ui.Meter;

import android.content.Context;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Date;

/**
 * Builds one curve as an achartengine time chart. The x passed to updateChart is in seconds after
 * this service was made and is labelled with that clock time; the chart shows the last maxX
 * seconds. Call setXYMultipleSeriesDataset and setXYMultipleSeriesRenderer before
 * getGraphicalView, and getGraphicalView before updateChart.
 */
public class ChartService {

	private final Context context;
	/**
	 * Origin of the x axis in epoch ms. updateChart maps x seconds to startTime + x*1000, so x =
	 * 2.5 plots 2500 ms after this service was made.
	 */
	private final long startTime = System.currentTimeMillis();
	private double maxX = 100;
	private TimeSeries mSeries;
	private XYMultipleSeriesDataset mDataset;
	private XYMultipleSeriesRenderer mRenderer;
	private GraphicalView mGraphicalView;

	public ChartService(Context context) {
		this.context = context;
	}

	public void setXYMultipleSeriesDataset(String curveTitle) {
		mDataset = new XYMultipleSeriesDataset();
		mSeries = new TimeSeries(curveTitle);
		mDataset.addSeries(mSeries);
	}

	/**
	 * maxX is the visible width in seconds and maxY the top of the Y axis; backgroundColor fills the
	 * plot and its margins.
	 */
	public void setXYMultipleSeriesRenderer(double maxX, double maxY, String chartTitle, String xTitle,
			String yTitle, int axesColor, int labelsColor, int curveColor, int backgroundColor) {
		this.maxX = maxX;
		mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.setChartTitle(chartTitle);
		mRenderer.setXTitle(xTitle);
		mRenderer.setYTitle(yTitle);
		mRenderer.setXAxisMin(startTime);
		// The first window runs from startTime for maxX seconds; maxX = 100 gives startTime ..
		// startTime + 100000 ms.
		mRenderer.setXAxisMax(startTime + maxX * 1000);
		mRenderer.setYAxisMin(0);
		mRenderer.setYAxisMax(maxY);
		mRenderer.setAxesColor(axesColor);
		mRenderer.setLabelsColor(labelsColor);
		mRenderer.setShowGrid(true);
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setBackgroundColor(backgroundColor);
		mRenderer.setMarginsColor(backgroundColor);
		mRenderer.setAxisTitleTextSize(30);
		mRenderer.setChartTitleTextSize(30);
		mRenderer.setLabelsTextSize(24);
		mRenderer.setXLabels(3);
		mRenderer.setLegendTextSize(30);
		mRenderer.setPointSize(5);

		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setColor(curveColor);
		r.setPointStyle(PointStyle.CIRCLE);
		r.setFillPoints(true);
		r.setLineWidth(3);
		mRenderer.addSeriesRenderer(r);
	}

	public GraphicalView getGraphicalView() {
		// Keeps the view for updateChart, which repaints it; calling updateChart before this one
		// fails.
		mGraphicalView = ChartFactory.getTimeChartView(context, mDataset, mRenderer, "HH:mm:ss");
		return mGraphicalView;
	}

	/** Adds the point, drops points older than the window and moves the window along. */
	public void updateChart(double x, double y) {
		double time = startTime + x * 1000;
		mSeries.add(new Date((long) time), y);
		// Series x values are epoch ms, so the window is compared in ms. Points that leave the
		// window on the left are removed, which keeps the series no larger than the window.
		while (mSeries.getItemCount() > 0 && mSeries.getX(0) < time - maxX * 1000)
			mSeries.remove(0);
		// The window stays fixed at the start until data passes its right edge, then slides. With
		// maxX 100, x = 30 shows 0..100 s and x = 130 shows 30..130 s.
		double end = Math.max(time, startTime + maxX * 1000);
		mRenderer.setXAxisMin(end - maxX * 1000);
		mRenderer.setXAxisMax(end);
		mGraphicalView.repaint();
	}
}
