/* Stand-in for the maker's unpublished laputapp library: a small working replacement written from this app's callers. */
package com.laputapp.ui;

import com.laputapp.ui.adapter.RecyclerViewAdapter;

/**
 * Fragment showing a paged list; see {@link RecyclerFragment}.
 */
public abstract class PagedRecyclerFragment<T> extends RecyclerFragment<T> {

    /** The adapter made by createRecyclerViewAdapter() for the current view. */
    public RecyclerViewAdapter<T> getAdapter() {
        return listAdapter();
    }
}
