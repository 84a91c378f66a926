// Stand-in for GraphView's OnDataPointTapListener (com.jjoe64.graphview.series).
// Only the calls this app makes are provided: called when a tap lands on a data point.
package com.jjoe64.graphview.series;

public interface OnDataPointTapListener {
    void onTap(Series<?> series, DataPointInterface dataPoint);
}
