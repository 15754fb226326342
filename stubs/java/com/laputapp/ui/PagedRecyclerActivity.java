/* Stand-in for the maker's unpublished laputapp library: a small working replacement written from this app's callers. */
package com.laputapp.ui;

/**
 * Activity showing a paged list; see {@link RecyclerBaseActivity}.
 */
public abstract class PagedRecyclerActivity<T> extends RecyclerBaseActivity<T> {
}
