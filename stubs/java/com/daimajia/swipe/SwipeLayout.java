// Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe).
// Only the calls this app makes are provided: close() and the swipeEnabled property. The last
// child is the surface, drawn on top; the child before it is the bottom view. While swiping is
// enabled, dragging the surface to the left uncovers up to the bottom view's width, and on
// release it settles open or closed, whichever is nearer.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    private final int touchSlop;
    private boolean swipeEnabled = true;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    /** Turning swiping off also closes the layout at once. */
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) {
            View surface = surface();
            if (surface != null) {
                surface.animate().cancel();
                surface.setTranslationX(0);
            }
        }
    }

    /** Slides the surface back over the bottom view. */
    public void close() {
        settle(0);
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(getChildCount() - 2).getWidth();
    }

    private void settle(float offset) {
        View surface = surface();
        if (surface != null) surface.animate().translationX(offset).setDuration(200).start();
    }

    private boolean canSwipe() {
        return swipeEnabled && surface() != null && revealWidth() > 0;
    }

    private void down(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        startOffset = surface().getTranslationX();
        dragging = false;
    }

    private boolean startsDrag(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        return dx > touchSlop && dx > Math.abs(event.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canSwipe()) return super.onInterceptTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            down(event);
        } else if (action == MotionEvent.ACTION_MOVE && startsDrag(event)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSwipe()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(event)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    float offset = Math.max(-revealWidth(), Math.min(0, startOffset + event.getX() - downX));
                    surface().animate().cancel();
                    surface().setTranslationX(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle(surface().getTranslationX() < -revealWidth() / 2f ? -revealWidth() : 0);
                }
                return true;
            default:
                return true;
        }
    }
}
