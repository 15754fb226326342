/* Stand-in for the maker's unpublished laputapp library: a small working replacement written from this app's callers. */
package com.laputapp.ui;

/**
 * Paged list activity whose adapter may show rows besides the paged ones; while there are such
 * rows the empty text is not shown.
 */
public abstract class PagedRecyclerExtraActivity<T> extends PagedRecyclerActivity<T> {

    /** The number of rows shown besides the paged ones. */
    public abstract int getExtraTotalItemCount();

    @Override
    int extraItemCount() {
        return getExtraTotalItemCount();
    }
}
