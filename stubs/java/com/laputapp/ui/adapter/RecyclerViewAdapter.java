/* Stand-in for the maker's unpublished laputapp library: a small working replacement written from this app's callers. */
package com.laputapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;

/**
 * RecyclerView adapter over a list of items. Subclasses create the holders and bind one item to a
 * holder in bindView.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mAdapterContext;
    private final LayoutInflater mAdapterInflater;
    private ArrayList<T> mItems = new ArrayList<>();

    public RecyclerViewAdapter(Context context) {
        mAdapterContext = context;
        mAdapterInflater = LayoutInflater.from(context);
    }

    public abstract void bindView(T item, int position, RecyclerView.ViewHolder holder);

    public Context getContext() {
        return mAdapterContext;
    }

    public LayoutInflater getLayoutInflater() {
        return mAdapterInflater;
    }

    /** The item at position, or null where there is none (e.g. a header or footer row). */
    public T getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    /** Replaces the items and redraws the list. */
    public void setData(ArrayList<T> data) {
        mItems = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /** Replaces the items through setData, so subclasses that reshape the rows see every update. */
    public void updateData(ArrayList<T> data) {
        setData(data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView(getItem(position), position, holder);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
