// Stand-in for the CWAC MergeAdapter library (not served by the registry): only the calls this
// app makes. Shows the added views and adapters one after another as a single list.
package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MergeAdapter extends BaseAdapter {
    private final List<ListAdapter> pieces = new ArrayList<>();
    private final DataSetObserver forwarder = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    /** Adds a single row showing view. Such rows are not enabled, so they cannot be clicked. */
    public void addView(View view) {
        pieces.add(new SingleViewAdapter(view));
        notifyDataSetChanged();
    }

    /** Adds the rows of adapter; its data-set changes are passed on as changes of this adapter. */
    public void addAdapter(ListAdapter adapter) {
        if (!pieces.contains(adapter)) {
            adapter.registerDataSetObserver(forwarder);
        }
        pieces.add(adapter);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ListAdapter piece : pieces) {
            count += piece.getCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int[] at = locate(position);
        return pieces.get(at[0]).getItem(at[1]);
    }

    @Override
    public long getItemId(int position) {
        int[] at = locate(position);
        return pieces.get(at[0]).getItemId(at[1]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        return pieces.get(at[0]).getView(at[1], convertView, parent);
    }

    /** Each adapter gets its own range of view types; the single views are never recycled. */
    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (ListAdapter piece : pieces) {
            count += typeCount(piece);
        }
        return Math.max(1, count);
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        int type = pieces.get(at[0]).getItemViewType(at[1]);
        if (type < 0) {
            return type;
        }
        for (int i = 0; i < at[0]; i++) {
            type += typeCount(pieces.get(i));
        }
        return type;
    }

    @Override
    public boolean areAllItemsEnabled() {
        for (ListAdapter piece : pieces) {
            if (!piece.areAllItemsEnabled()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        int[] at = locate(position);
        return pieces.get(at[0]).isEnabled(at[1]);
    }

    private static int typeCount(ListAdapter piece) {
        return piece instanceof SingleViewAdapter ? 0 : piece.getViewTypeCount();
    }

    /** Returns the index of the piece holding position and the position within that piece. */
    private int[] locate(int position) {
        int local = position;
        for (int i = 0; i < pieces.size(); i++) {
            int size = pieces.get(i).getCount();
            if (local >= 0 && local < size) {
                return new int[] {i, local};
            }
            local -= size;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }

    /** One row showing a fixed view. */
    private static final class SingleViewAdapter extends BaseAdapter {
        private final View view;

        SingleViewAdapter(View view) {
            this.view = view;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            return IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }
}
