// Stand-in for Sectioned RecyclerView's SectionedRecyclerViewAdapter
// (com.afollestad.sectionedrecyclerview), built on androidx RecyclerView.
// Only the calls this app makes are provided. The flat list is, for each section in order, a
// header row (view type VIEW_TYPE_HEADER) followed by that section's item rows (VIEW_TYPE_ITEM).
// A section with no items gets no header row unless shouldShowHeadersForEmptySections(true).
package com.afollestad.sectionedrecyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int VIEW_TYPE_HEADER = -2;
    public static final int VIEW_TYPE_ITEM = -1;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    private boolean mShowHeadersForEmptySections;

    public final void shouldShowHeadersForEmptySections(boolean show) {
        mShowHeadersForEmptySections = show;
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int items = getItemCount(section);
            if (items > 0 || mShowHeadersForEmptySections) count += items + 1;
        }
        return count;
    }

    /** {section, relative position}; relative position -1 is the section's header row. */
    private int[] locate(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int items = getItemCount(section);
            if (items <= 0 && !mShowHeadersForEmptySections) continue;
            if (position <= start + items) return new int[] {section, position - start - 1};
            start += items + 1;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        int[] location = locate(position);
        if (location[1] < 0) {
            onBindHeaderViewHolder(holder, location[0]);
        } else {
            onBindViewHolder(holder, location[0], location[1], position);
        }
    }
}
