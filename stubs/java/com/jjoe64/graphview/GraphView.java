// Stand-in for GraphView's GraphView (com.jjoe64.graphview).
// Only the calls this app makes are provided: series, grid label renderer and viewport. The view
// draws an optional border, the grid lines and each series scaled to the viewport, and passes a
// tap on a data point to that series' OnDataPointTapListener. No axis labels are drawn.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jjoe64.graphview.series.Series;

import java.util.ArrayList;
import java.util.List;

public class GraphView extends View {

    private static final int GRID_LINES = 5;

    private final List<Series<?>> series = new ArrayList<>();
    private final GridLabelRenderer gridLabelRenderer = new GridLabelRenderer(this);
    private final Viewport viewport = new Viewport(this);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphView(Context context) {
        super(context);
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The live list: clearing it removes the series from the graph on the next draw. */
    public List<Series<?>> getSeries() {
        invalidate();
        return series;
    }

    public void addSeries(Series<?> s) {
        s.onGraphViewAttached(this);
        series.add(s);
        invalidate();
    }

    public GridLabelRenderer getGridLabelRenderer() {
        return gridLabelRenderer;
    }

    public Viewport getViewport() {
        return viewport;
    }

    private float plotLeft() {
        return getPaddingLeft() + gridLabelRenderer.getPadding();
    }

    private float plotTop() {
        return getPaddingTop() + gridLabelRenderer.getPadding();
    }

    private float plotWidth() {
        return Math.max(0, getWidth() - getPaddingRight() - gridLabelRenderer.getPadding() - plotLeft());
    }

    private float plotHeight() {
        return Math.max(0, getHeight() - getPaddingBottom() - gridLabelRenderer.getPadding() - plotTop());
    }

    /** The view x at which a graph x value is drawn. */
    public float toViewX(double x) {
        double[] range = viewport.shownRange(true);
        return (float) (plotLeft() + (x - range[0]) / (range[1] - range[0]) * plotWidth());
    }

    /** The view y at which a graph y value is drawn. */
    public float toViewY(double y) {
        double[] range = viewport.shownRange(false);
        return (float) (plotTop() + plotHeight() - (y - range[0]) / (range[1] - range[0]) * plotHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = plotLeft();
        float top = plotTop();
        float right = left + plotWidth();
        float bottom = top + plotHeight();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        linePaint.setColor(gridLabelRenderer.getGridColor());
        GridLabelRenderer.GridStyle style = gridLabelRenderer.getGridStyle();
        for (int i = 0; i < GRID_LINES; i++) {
            float fraction = i / (float) (GRID_LINES - 1);
            if (style == GridLabelRenderer.GridStyle.BOTH || style == GridLabelRenderer.GridStyle.VERTICAL) {
                float x = left + fraction * (right - left);
                canvas.drawLine(x, top, x, bottom, linePaint);
            }
            if (style == GridLabelRenderer.GridStyle.BOTH || style == GridLabelRenderer.GridStyle.HORIZONTAL) {
                float y = top + fraction * (bottom - top);
                canvas.drawLine(left, y, right, y, linePaint);
            }
        }
        if (viewport.isDrawBorder()) {
            linePaint.setColor(0xFF000000);
            canvas.drawRect(left, top, right, bottom, linePaint);
        }
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        for (Series<?> s : series) s.draw(this, canvas);
        canvas.restore();
    }

    /** Touches are taken so that a tap ending on a data point reaches its series' listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (Series<?> s : new ArrayList<>(series)) {
                if (s.tap(this, event.getX(), event.getY())) return true;
            }
        }
        return event.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }
}
