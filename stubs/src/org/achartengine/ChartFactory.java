// Stand-in for achartengine's ChartFactory: builds the chart views.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
	/** A line chart whose X values are times in ms, labelled with the SimpleDateFormat pattern format. */
	public static GraphicalView getTimeChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, String format) {
		// This stub does not check its arguments, unlike achartengine, which throws when dataset
		// or renderer is null or their series counts differ.
		return new GraphicalView(context, dataset, renderer, format);
	}
}
