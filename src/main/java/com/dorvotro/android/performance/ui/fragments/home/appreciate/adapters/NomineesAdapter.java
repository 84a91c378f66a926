/*
 * Keeps an in-memory list of UserChecked entries and shows each one as a view_nominee_list_item
 * row. Each mutating method notifies RecyclerView of the rows it touched, so the list and the
 * screen stay in step. The list is created once in the constructor, and getItems hands out that
 * same list.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvotro.android.performance.R;
import com.dorvotro.android.performance.network.model.user.UserChecked;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.viewholders.NomineesListViewHolder;
import com.dorvotro.android.performance.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class NomineesAdapter extends RecyclerView.Adapter<NomineesListViewHolder> {

    private List<UserChecked> mUsers;

    public interface SocialWallFollowListener {

        void onFollowViewClick(UserInfo userInfo, boolean followState, View view);

    }

    /**
     * Copies the elements into a new ArrayList, so later adds or removes on the caller's list do
     * not reach the adapter.
     */
    public NomineesAdapter(List<UserChecked> list) {
        mUsers = new ArrayList<>();

        addAll(list);
    }

    public void add(UserChecked user) {
        mUsers.add(user);
        notifyItemInserted(mUsers.size() - 1);
    }

    public void update(UserChecked user) {
        // indexOf relies on UserChecked.equals, so the argument only has to equal an element, not
        // be the same instance.
        int position = mUsers.indexOf(user);

        notifyItemChanged(position, user);
    }

    public void addAll(List<UserChecked> userInfoList) {
        if (!ArrayUtils.isEmpty(userInfoList)) {
            mUsers.addAll(userInfoList);
            // Refreshes every row rather than announcing an inserted range. It is skipped when
            // ArrayUtils.isEmpty reports the list as empty.
            notifyDataSetChanged();
        }
    }

    public void remove(UserChecked userInfo) {
        int position = mUsers.indexOf(userInfo);

        // A user not in the list is ignored without any notification.
        if (position > -1) {
            mUsers.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {

        // Removes from the front one item at a time, so each row gets its own removal notice. With
        // 3 items, remove runs three times, each time at position 0.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public void removeAt(int position) {
        // There is no range check: a position outside 0..size-1 throws IndexOutOfBoundsException.
        mUsers.remove(position);
        notifyItemRemoved(position);
    }

    public void restoreItem(UserChecked item, int position) {
        // position may equal the current size to append. Paired with removeAt, this puts a removed
        // row back where it was.
        mUsers.add(position, item);
        notifyItemInserted(position);
    }

    public List<UserChecked> getItems() {
        // Returns the live list, so changes made through it bypass the notify calls.
        return mUsers;
    }

    public UserChecked getItem(int position) {
        return mUsers.get(position);
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public NomineesListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View itemView = inflater.inflate(R.layout.view_nominee_list_item, parent, false);

        return new NomineesListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NomineesListViewHolder holder, int position) {
        // Binding looks the item up by adapter position on each bind.
        holder.render(getItem(position));
    }

    @Override
    public int getItemCount() {
        return mUsers == null ? 0 : mUsers.size();
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

}
