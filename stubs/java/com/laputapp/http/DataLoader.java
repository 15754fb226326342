/* Stand-in for the maker's unpublished laputapp library: a small working replacement written from this app's callers. */
package com.laputapp.http;

import java.util.ArrayList;

/**
 * Callback for one page of a list: the rows of the page come in data, the full count in
 * total_size. The list screens hand one out through getDataLoader() for each page they ask for.
 */
public class DataLoader<T> extends BaseHttpCallback<ArrayList<T>> {

    /** Receives the outcome of the page this loader was made for. */
    public interface PageListener<T> {
        void onPageLoaded(DataLoader<T> loader, Response<ArrayList<T>> response);

        void onPageFailed(DataLoader<T> loader, Response<ArrayList<T>> response);
    }

    private final String mPage;
    private final PageListener<T> mPageListener;

    public DataLoader(String page, PageListener<T> listener) {
        mPage = page;
        mPageListener = listener;
    }

    public String getPage() {
        return mPage;
    }

    @Override
    public void onRequestComplete(Response<ArrayList<T>> response) {
        super.onRequestComplete(response);
        if (response.isSuccessed() && mPageListener != null) {
            mPageListener.onPageLoaded(this, response);
        }
    }

    @Override
    public void onRequestFailure(Response<ArrayList<T>> response) {
        super.onRequestFailure(response);
        if (mPageListener != null) {
            mPageListener.onPageFailed(this, response);
        }
    }
}
