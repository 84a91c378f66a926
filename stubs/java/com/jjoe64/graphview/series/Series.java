// Stand-in for GraphView's Series (com.jjoe64.graphview.series).
// Only what this app uses is provided (the type in OnDataPointTapListener.onTap), plus what
// GraphView needs to scale, draw and tap a series.
package com.jjoe64.graphview.series;

import android.graphics.Canvas;

import com.jjoe64.graphview.GraphView;

public interface Series<E extends DataPointInterface> {
    boolean isEmpty();

    double getLowestValueX();

    double getHighestValueX();

    double getLowestValueY();

    double getHighestValueY();

    /** Called by GraphView.addSeries. */
    void onGraphViewAttached(GraphView graphView);

    void draw(GraphView graphView, Canvas canvas);

    /** A tap at (x, y) in the graph's own coordinates; true when it hit a data point. */
    boolean tap(GraphView graphView, float x, float y);
}
