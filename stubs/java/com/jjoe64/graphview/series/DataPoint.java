// Stand-in for GraphView's DataPoint (com.jjoe64.graphview.series).
// Only the calls this app makes are provided: an immutable (x, y) pair.
package com.jjoe64.graphview.series;

public class DataPoint implements DataPointInterface {
    private final double x;
    private final double y;

    public DataPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public String toString() {
        return "[" + x + "/" + y + "]";
    }
}
