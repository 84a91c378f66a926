// Stand-in for SimpleTooltip (io.github.douglasjunior.androidSimpleTooltip).
// Only the calls this app makes are provided. The tooltip is a PopupWindow holding the content
// view. With xCoor/yCoor it sits centred above that point (x inside the anchor, y on screen),
// kept within the anchor's width; without them it sits centred above the anchor. showArrow,
// arrowDirection, overlayMatchParent, gravity, animated and transparentOverlay are accepted and
// ignored: no arrow, overlay or animation is drawn. The popup closes on a touch outside it.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {

    /** The tooltip shown last, while it is showing; null otherwise. */
    public static SimpleTooltip mSimpleTooltip;

    private final PopupWindow popup;
    private final View anchor;
    private final View content;
    private final Integer x;
    private final Integer y;

    private SimpleTooltip(Builder builder) {
        anchor = builder.anchorView;
        x = builder.xCoor;
        y = builder.yCoor;
        if (builder.contentView != null) {
            content = builder.contentView;
            View textView = content.findViewById(builder.textViewId);
            if (textView instanceof TextView && builder.text != null) ((TextView) textView).setText(builder.text);
        } else {
            TextView textView = new TextView(builder.context);
            textView.setText(builder.text);
            content = textView;
        }
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(() -> {
            if (mSimpleTooltip == SimpleTooltip.this) mSimpleTooltip = null;
        });
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void show() {
        if (anchor == null || anchor.getWindowToken() == null || popup.isShowing()) return;
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int pointX = location[0] + (x != null ? x : anchor.getWidth() / 2);
        int pointY = y != null ? y : location[1];
        int left = pointX - width / 2;
        left = Math.max(location[0], Math.min(left, location[0] + anchor.getWidth() - width));
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, left, pointY - height);
        mSimpleTooltip = this;
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private View contentView;
        private int textViewId = View.NO_ID;
        private CharSequence text;
        private Integer xCoor;
        private Integer yCoor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder xCoor(int x) {
            xCoor = x;
            return this;
        }

        public Builder yCoor(int y) {
            yCoor = y;
            return this;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /** textViewId names the TextView inside contentView that receives text(...). */
        public Builder contentView(View contentView, int textViewId) {
            this.contentView = contentView;
            this.textViewId = textViewId;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            return this;
        }

        public Builder arrowDirection(int arrowDirection) {
            return this;
        }

        public Builder overlayMatchParent(boolean overlayMatchParent) {
            return this;
        }

        public Builder gravity(int gravity) {
            return this;
        }

        public Builder animated(boolean animated) {
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
