// Stand-in for GraphView's Viewport (com.jjoe64.graphview).
// Only the calls this app makes are provided: the shown X/Y range and the border switch.
// An axis fits the data unless its bounds are manual; a manual axis uses the bounds that were
// set and falls back to the data for a bound that was not.
package com.jjoe64.graphview;

import com.jjoe64.graphview.series.Series;

public class Viewport {

    private final GraphView graphView;
    private double minX = Double.NaN;
    private double maxX = Double.NaN;
    private double minY = Double.NaN;
    private double maxY = Double.NaN;
    private boolean xAxisBoundsManual;
    private boolean yAxisBoundsManual;
    private boolean drawBorder = true;

    Viewport(GraphView graphView) {
        this.graphView = graphView;
    }

    public void setMinX(double value) {
        minX = value;
        graphView.invalidate();
    }

    public void setMaxX(double value) {
        maxX = value;
        graphView.invalidate();
    }

    public void setMinY(double value) {
        minY = value;
        graphView.invalidate();
    }

    public void setMaxY(double value) {
        maxY = value;
        graphView.invalidate();
    }

    /** completeRange gives the data's highest Y; otherwise the set maximum, if any, is returned. */
    public double getMaxY(boolean completeRange) {
        return completeRange || Double.isNaN(maxY) ? dataBound(false, true) : maxY;
    }

    public boolean isXAxisBoundsManual() {
        return xAxisBoundsManual;
    }

    public void setXAxisBoundsManual(boolean manual) {
        xAxisBoundsManual = manual;
        graphView.invalidate();
    }

    public boolean isYAxisBoundsManual() {
        return yAxisBoundsManual;
    }

    public void setYAxisBoundsManual(boolean manual) {
        yAxisBoundsManual = manual;
        graphView.invalidate();
    }

    public boolean isDrawBorder() {
        return drawBorder;
    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
        graphView.invalidate();
    }

    /** The shown range of one axis as {min, max}, never empty. */
    double[] shownRange(boolean xAxis) {
        boolean manual = xAxis ? xAxisBoundsManual : yAxisBoundsManual;
        double min = xAxis ? minX : minY;
        double max = xAxis ? maxX : maxY;
        if (!manual || Double.isNaN(min)) min = dataBound(xAxis, false);
        if (!manual || Double.isNaN(max)) max = dataBound(xAxis, true);
        if (Double.isNaN(min)) min = 0;
        if (Double.isNaN(max)) max = min + 1;
        if (max <= min) max = min + 1;
        return new double[] {min, max};
    }

    private double dataBound(boolean xAxis, boolean highest) {
        double bound = Double.NaN;
        for (Series<?> series : graphView.getSeries()) {
            if (series.isEmpty()) continue;
            double value = xAxis
                    ? (highest ? series.getHighestValueX() : series.getLowestValueX())
                    : (highest ? series.getHighestValueY() : series.getLowestValueY());
            bound = Double.isNaN(bound) ? value : (highest ? Math.max(bound, value) : Math.min(bound, value));
        }
        return bound;
    }
}
