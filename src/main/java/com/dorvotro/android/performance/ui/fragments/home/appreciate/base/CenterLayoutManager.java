/*
 * A LinearLayoutManager whose smooth scrolls end with the target item centered in the
 * RecyclerView, rather than just brought into view. The scroll moves at a fixed time per inch.
 * smoothScrollToPosition builds a new CenterSmoothScroller for each request and starts it. The
 * scroller supplies both the speed and the centering offset.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate.base;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {

    /**
     * Scroll time for one inch of travel, later divided by densityDpi to get time per pixel.
     */
    private static final float MILLISECONDS_PER_INCH = 100f;

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The state argument is not used; only the target position is passed on.
        final CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return super.computeScrollVectorForPosition(targetPosition);
        }


        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // At 400 dpi this gives 100 / 400 = 0.25 ms per pixel, so 1000 pixels take about 250
            // ms. The same physical distance takes the same time on any screen density.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
        }

        // Distance that puts the view's center on the center of the box
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Example: a box from 0 to 1000 has center 500, and a view from 100 to 300 has center
            // 200, so dt is 300 and the view shifts 300 pixels toward the end. snapPreference is
            // ignored, and integer division truncates odd sizes.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
