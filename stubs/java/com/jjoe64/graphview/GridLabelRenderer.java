// Stand-in for GraphView's GridLabelRenderer (com.jjoe64.graphview).
// Only the calls this app makes are provided: grid style and colour, padding, and the label
// switches. GraphView draws the grid; labels are never drawn, so the switches are only stored.
package com.jjoe64.graphview;

public class GridLabelRenderer {

    public enum GridStyle { BOTH, VERTICAL, HORIZONTAL, NONE }

    private final GraphView graphView;
    private GridStyle gridStyle = GridStyle.BOTH;
    private int gridColor = 0xFFCCCCCC;
    private int padding;
    private boolean horizontalLabelsVisible = true;
    private boolean verticalLabelsVisible = true;

    GridLabelRenderer(GraphView graphView) {
        this.graphView = graphView;
    }

    public GridStyle getGridStyle() {
        return gridStyle;
    }

    /** VERTICAL draws vertical lines only, HORIZONTAL horizontal lines only. */
    public void setGridStyle(GridStyle gridStyle) {
        this.gridStyle = gridStyle == null ? GridStyle.NONE : gridStyle;
        graphView.invalidate();
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
        graphView.invalidate();
    }

    /** Space in pixels kept free around the plot, inside the view's own padding. */
    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
        graphView.invalidate();
    }

    public boolean isHorizontalLabelsVisible() {
        return horizontalLabelsVisible;
    }

    public void setHorizontalLabelsVisible(boolean visible) {
        horizontalLabelsVisible = visible;
    }

    public boolean isVerticalLabelsVisible() {
        return verticalLabelsVisible;
    }

    public void setVerticalLabelsVisible(boolean visible) {
        verticalLabelsVisible = visible;
    }
}
