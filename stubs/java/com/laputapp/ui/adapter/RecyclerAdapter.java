/* Stand-in for the maker's unpublished laputapp library: a small working replacement written from this app's callers. */
package com.laputapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class RecyclerAdapter {

    private RecyclerAdapter() {
    }

    /** A holder that binds one item to its own views. */
    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T item, int position);

        public Context getContext() {
            return itemView.getContext();
        }
    }
}
