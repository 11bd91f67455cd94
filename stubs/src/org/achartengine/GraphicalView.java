// Stand-in for achartengine's GraphicalView: a View that draws the dataset as a line chart over time, with axes, labels and legend.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This view only draws: unlike the library's GraphicalView it handles no touch, so it never pans
 * or zooms, and it takes the dataset and renderer directly rather than a chart object.
 */
public class GraphicalView extends View {
	/** Space around the chart in pixels: top, left, bottom, right; and the number of Y labels. */
	private static final int[] MARGINS = { 20, 30, 10, 20 };
	/**
	 * Fixed at five here, whereas the library's renderer lets setYLabels change the count.
	 */
	private static final int Y_LABELS = 5;
	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final SimpleDateFormat format;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF plot = new RectF();
	private final Path path = new Path();
	private double xMin, xMax, yMin, yMax;

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, String format) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
		// A null format gives fixed HH:mm labels in this stub, where the library instead picks a
		// date format from the span shown.
		this.format = new SimpleDateFormat(format == null ? "HH:mm" : format, Locale.getDefault());
	}

	/** Redraws the current data; callable from any thread. */
	public void repaint() {
		postInvalidate();
	}

	private float toX(double x) {
		return plot.left + (float) ((x - xMin) / (xMax - xMin) * plot.width());
	}

	private float toY(double y) {
		return plot.bottom - (float) ((y - yMin) / (yMax - yMin) * plot.height());
	}

	private String number(double v) {
		return Math.abs(v - Math.rint(v)) < 1e-6 ? String.valueOf(Math.round(v)) : String.format(Locale.US, "%.1f", v);
	}

	/** Axis ranges: the renderer's bounds where set, else the data's extent. Returns the point count. */
	private int computeRange() {
		double x0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y0 = Double.MAX_VALUE, y1 = -Double.MAX_VALUE;
		int count = 0;
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			TimeSeries ts = dataset.getSeriesAt(s);
			for (int i = 0; i < ts.getItemCount(); i++, count++) {
				x0 = Math.min(x0, ts.getX(i));
				x1 = Math.max(x1, ts.getX(i));
				y0 = Math.min(y0, ts.getY(i));
				y1 = Math.max(y1, ts.getY(i));
			}
		}
		XYMultipleSeriesRenderer r = renderer;
		xMin = !Double.isNaN(r.getXAxisMin()) ? r.getXAxisMin() : count > 0 ? x0 : 0;
		xMax = !Double.isNaN(r.getXAxisMax()) ? r.getXAxisMax() : count > 0 ? x1 : 1;
		yMin = !Double.isNaN(r.getYAxisMin()) ? r.getYAxisMin() : count > 0 ? y0 : 0;
		yMax = !Double.isNaN(r.getYAxisMax()) ? r.getYAxisMax() : count > 0 ? y1 : 1;
		if (xMax <= xMin) {
			xMin -= 500;
			xMax = xMin + 1000;
		}
		if (yMax <= yMin) {
			yMin -= 1;
			yMax = yMin + 2;
		}
		return count;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		XYMultipleSeriesRenderer r = renderer;
		int w = getWidth(), h = getHeight(), nx = Math.max(r.getXLabels(), 1), ny = Y_LABELS, series = dataset.getSeriesCount();
		int[] m = MARGINS;
		float lab = r.getLabelsTextSize(), axt = r.getAxisTitleTextSize(), leg = r.getLegendTextSize(), yLabW = 0;
		if (r.isApplyBackgroundColor())
			canvas.drawColor(r.getBackgroundColor());
		boolean timeLabels = computeRange() > 0 || !Double.isNaN(r.getXAxisMin());
		paint.setTextSize(lab);
		for (int i = 0; i < ny; i++)
			yLabW = Math.max(yLabW, paint.measureText(number(yMin + (ny > 1 ? i * (yMax - yMin) / (ny - 1) : 0))));
		float halfXLab = paint.measureText(format.format(new Date(0))) / 2;
		plot.set(m[1] + (r.getYTitle().length() > 0 ? axt * 1.3f : 0) + yLabW + lab / 2,
				m[0] + (r.getChartTitle().length() > 0 ? r.getChartTitleTextSize() * 1.5f : lab / 2),
				w - m[3] - halfXLab,
				h - m[2] - lab * 1.5f - (r.getXTitle().length() > 0 ? axt * 1.3f : 0) - (series > 0 ? leg * 1.5f : 0));
		if (plot.width() <= 0 || plot.height() <= 0)
			return;
		paint.setStyle(Paint.Style.FILL);
		if (r.getMarginsColor() != Color.TRANSPARENT) {
			paint.setColor(r.getMarginsColor());
			canvas.drawRect(0, 0, w, plot.top, paint);
			canvas.drawRect(0, plot.bottom, w, h, paint);
			canvas.drawRect(0, plot.top, plot.left, plot.bottom, paint);
			canvas.drawRect(plot.right, plot.top, w, plot.bottom, paint);
		}
		// grid lines and labels
		paint.setStrokeWidth(1);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < nx; i++) {
			double x = xMin + (nx > 1 ? i * (xMax - xMin) / (nx - 1) : 0);
			float px = toX(x);
			if (r.isShowGrid()) {
				paint.setColor(r.getAxesColor() & 0x60FFFFFF);
				canvas.drawLine(px, plot.top, px, plot.bottom, paint);
			}
			paint.setColor(r.getLabelsColor());
			if (timeLabels)
				canvas.drawText(format.format(new Date(Math.round(x))), px, plot.bottom + lab * 1.2f, paint);
		}
		paint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i < ny; i++) {
			double y = yMin + (ny > 1 ? i * (yMax - yMin) / (ny - 1) : 0);
			float py = toY(y);
			if (r.isShowGrid()) {
				paint.setColor(r.getAxesColor() & 0x60FFFFFF);
				canvas.drawLine(plot.left, py, plot.right, py, paint);
			}
			paint.setColor(r.getLabelsColor());
			canvas.drawText(number(y), plot.left - lab / 3, py + lab / 3, paint);
		}
		paint.setColor(r.getAxesColor());
		canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
		canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
		// titles
		paint.setColor(r.getLabelsColor());
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(r.getChartTitleTextSize());
		canvas.drawText(r.getChartTitle(), w / 2f, m[0] + r.getChartTitleTextSize(), paint);
		paint.setTextSize(axt);
		canvas.drawText(r.getXTitle(), plot.centerX(), plot.bottom + lab * 1.5f + axt, paint);
		canvas.save();
		canvas.rotate(-90, m[1] + axt, plot.centerY());
		canvas.drawText(r.getYTitle(), m[1] + axt, plot.centerY(), paint);
		canvas.restore();
		// series, clipped to the plot area
		canvas.save();
		canvas.clipRect(plot.left - r.getPointSize(), plot.top - r.getPointSize(), plot.right + r.getPointSize(), plot.bottom);
		for (int s = 0; s < series; s++) {
			TimeSeries ts = dataset.getSeriesAt(s);
			XYSeriesRenderer sr = seriesRenderer(s);
			path.reset();
			for (int i = 0; i < ts.getItemCount(); i++) {
				if (i == 0)
					path.moveTo(toX(ts.getX(i)), toY(ts.getY(i)));
				else
					path.lineTo(toX(ts.getX(i)), toY(ts.getY(i)));
			}
			paint.setColor(sr.getColor());
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(sr.getLineWidth());
			canvas.drawPath(path, paint);
			for (int i = 0; i < ts.getItemCount(); i++)
				drawPoint(canvas, sr, toX(ts.getX(i)), toY(ts.getY(i)), r.getPointSize());
		}
		canvas.restore();
		// legend: a sample of each series' line and its title
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(leg);
		paint.setTextAlign(Paint.Align.LEFT);
		float lx = plot.left, ly = h - m[2] - leg / 3;
		for (int s = 0; s < series; s++) {
			XYSeriesRenderer sr = seriesRenderer(s);
			paint.setColor(sr.getColor());
			paint.setStrokeWidth(Math.max(sr.getLineWidth(), 2));
			canvas.drawLine(lx, ly - leg / 3, lx + leg * 1.5f, ly - leg / 3, paint);
			drawPoint(canvas, sr, lx + leg * 0.75f, ly - leg / 3, Math.min(r.getPointSize(), leg / 3));
			paint.setColor(r.getLabelsColor());
			String title = dataset.getSeriesAt(s).getTitle();
			canvas.drawText(title, lx + leg * 2, ly, paint);
			lx += leg * 3 + paint.measureText(title);
		}
	}

	private XYSeriesRenderer seriesRenderer(int s) {
		int n = renderer.getSeriesRendererCount();
		return n == 0 ? new XYSeriesRenderer() : renderer.getSeriesRendererAt(Math.min(s, n - 1));
	}

	private void drawPoint(Canvas canvas, XYSeriesRenderer sr, float x, float y, float size) {
		paint.setColor(sr.getColor());
		paint.setStyle(sr.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		// Only CIRCLE draws a marker here; POINT draws nothing, whereas the library draws a dot
		// for it, and the library's other styles such as square and triangle do not exist in this
		// stub.
		if (sr.getPointStyle() == PointStyle.CIRCLE)
			canvas.drawCircle(x, y, size, paint);
	}
}
