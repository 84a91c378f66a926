// Stand-in for GraphView's DataPointInterface (com.jjoe64.graphview.series).
// Only the calls this app makes are provided.
package com.jjoe64.graphview.series;

public interface DataPointInterface {
    double getX();

    double getY();
}
