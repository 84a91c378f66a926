// Stand-in for GraphView's LineGraphSeries (com.jjoe64.graphview.series).
// Only the calls this app makes are provided: colour, data-point dots, tap listener, the screen
// position of a point, and start/end/next/previous questions answered from the points' order.
// The series is drawn as a plain polyline through its points in the order given.
package com.jjoe64.graphview.series;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.jjoe64.graphview.GraphView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineGraphSeries<E extends DataPointInterface> implements Series<E> {

    private final List<E> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GraphView graphView;
    private int color = 0xFF0077CC;
    private boolean drawDataPoints;
    private float dataPointsRadius = 10f;
    private OnDataPointTapListener onDataPointTapListener;

    /**
     * The points are kept in the order given, with no check on it; GraphView's series instead
     * reject data whose X values are not in ascending order with an IllegalArgumentException.
     */
    public LineGraphSeries(E[] data) {
        this.data.addAll(Arrays.asList(data));
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        redraw();
    }

    public boolean isDrawDataPoints() {
        return drawDataPoints;
    }

    public void setDrawDataPoints(boolean drawDataPoints) {
        this.drawDataPoints = drawDataPoints;
        redraw();
    }

    public float getDataPointsRadius() {
        return dataPointsRadius;
    }

    public void setDataPointsRadius(float dataPointsRadius) {
        this.dataPointsRadius = dataPointsRadius;
        redraw();
    }

    public void setOnDataPointTapListener(OnDataPointTapListener listener) {
        onDataPointTapListener = listener;
    }

    /** Where the point is drawn, in the graph view's own coordinates ((0, 0) before attaching). */
    public PointF getDataPointXYCoOr(DataPointInterface dataPoint) {
        if (graphView == null || dataPoint == null) return new PointF();
        return new PointF(graphView.toViewX(dataPoint.getX()), graphView.toViewY(dataPoint.getY()));
    }

    public boolean isStartPoint(DataPointInterface dataPoint) {
        int index = indexOf(dataPoint);
        return index == 0;
    }

    public boolean isEndPoint(DataPointInterface dataPoint) {
        int index = indexOf(dataPoint);
        return index >= 0 && index == data.size() - 1;
    }

    /** The point after the given one, or null at the end or for an unknown point. */
    public E getNextDataPoint(DataPointInterface dataPoint) {
        int index = indexOf(dataPoint);
        return index >= 0 && index + 1 < data.size() ? data.get(index + 1) : null;
    }

    /** The point before the given one, or null at the start or for an unknown point. */
    public E getPreviousDataPoint(DataPointInterface dataPoint) {
        int index = indexOf(dataPoint);
        return index > 0 ? data.get(index - 1) : null;
    }

    private int indexOf(DataPointInterface dataPoint) {
        if (dataPoint == null) return -1;
        for (int i = 0; i < data.size(); i++) {
            E p = data.get(i);
            if (p == dataPoint || (p.getX() == dataPoint.getX() && p.getY() == dataPoint.getY())) return i;
        }
        return -1;
    }

    private void redraw() {
        if (graphView != null) graphView.invalidate();
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }

    @Override
    public double getLowestValueX() {
        // An empty series gives NaN from this and the three methods below; GraphView's own series
        // return 0 for an empty data set.
        double min = Double.NaN;
        for (E p : data) min = Double.isNaN(min) ? p.getX() : Math.min(min, p.getX());
        return min;
    }

    @Override
    public double getHighestValueX() {
        double max = Double.NaN;
        for (E p : data) max = Double.isNaN(max) ? p.getX() : Math.max(max, p.getX());
        return max;
    }

    @Override
    public double getLowestValueY() {
        double min = Double.NaN;
        for (E p : data) min = Double.isNaN(min) ? p.getY() : Math.min(min, p.getY());
        return min;
    }

    @Override
    public double getHighestValueY() {
        double max = Double.NaN;
        for (E p : data) max = Double.isNaN(max) ? p.getY() : Math.max(max, p.getY());
        return max;
    }

    @Override
    public void onGraphViewAttached(GraphView graphView) {
        this.graphView = graphView;
    }

    @Override
    public void draw(GraphView graphView, Canvas canvas) {
        if (data.isEmpty()) return;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * graphView.getResources().getDisplayMetrics().density);
        Path path = new Path();
        for (int i = 0; i < data.size(); i++) {
            float x = graphView.toViewX(data.get(i).getX());
            float y = graphView.toViewY(data.get(i).getY());
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
        if (drawDataPoints) {
            paint.setStyle(Paint.Style.FILL);
            for (E p : data) {
                canvas.drawCircle(graphView.toViewX(p.getX()), graphView.toViewY(p.getY()), dataPointsRadius, paint);
            }
        }
    }

    @Override
    public boolean tap(GraphView graphView, float x, float y) {
        if (onDataPointTapListener == null) return false;
        float reach = Math.max(dataPointsRadius * 2, 24 * graphView.getResources().getDisplayMetrics().density);
        E nearest = null;
        float nearestDistance = reach;
        for (E p : data) {
            float distance = (float) Math.hypot(graphView.toViewX(p.getX()) - x, graphView.toViewY(p.getY()) - y);
            if (distance <= nearestDistance) {
                nearest = p;
                nearestDistance = distance;
            }
        }
        if (nearest == null) return false;
        onDataPointTapListener.onTap(this, nearest);
        return true;
    }
}
