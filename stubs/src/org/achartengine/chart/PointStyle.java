// Stand-in for achartengine's PointStyle: the marker drawn at each data point.
package org.achartengine.chart;

public enum PointStyle {
	/**
	 * achartengine also offers X, TRIANGLE, SQUARE and DIAMOND.
	 */
	POINT, CIRCLE
}
