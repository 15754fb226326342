/* Stand-in for the maker's unpublished laputapp library: a small working replacement written from this app's callers. */
package com.laputapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.laputapp.http.DataLoader;
import com.laputapp.http.Response;
import com.laputapp.ui.adapter.RecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Fragment showing a list that loads page by page: a SwipeRefreshLayout holding a RecyclerView,
 * with an empty text and an error view, all built in code. The adapter is made and page "1" asked
 * for once the view is created; the rows survive a new view.
 */
public abstract class RecyclerFragment<T> extends Fragment {

    private final ListController<T> mList = new ListController<T>() {
        @Override
        RecyclerViewAdapter<T> createAdapter() {
            return createRecyclerViewAdapter();
        }

        @Override
        void requestPage(String page, String pageSize) {
            requestData(page, pageSize);
        }

        @Override
        Object keyOf(T item) {
            return getKeyForData(item);
        }

        @Override
        void deliverPage(Response<ArrayList<T>> response) {
            onRequestComplete(response);
        }

        @Override
        void deliverFailure() {
            onRequestNetworkError();
        }

        @Override
        void redraw() {
            updateRecyclerView();
        }

        @Override
        void reload() {
            onRefresh();
        }
    };

    protected abstract RecyclerViewAdapter<T> createRecyclerViewAdapter();

    public abstract Object getKeyForData(T data);

    /** Asks the server for one page; the answer must go to getDataLoader(). The first page is "1". */
    public abstract void requestData(String page, String pageSize);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mList.build(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRefreshLayout();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mList.start();
    }

    @Override
    public void onDestroyView() {
        mList.detach();
        super.onDestroyView();
    }

    RecyclerViewAdapter<T> listAdapter() {
        return mList.getAdapter();
    }

    public DataLoader<T> getDataLoader() {
        return mList.newLoader();
    }

    public RecyclerView getRecyclerView() {
        return mList.getRecyclerView();
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return mList.getRefreshLayout();
    }

    public void setupRefreshLayout() {
        SwipeRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    RecyclerFragment.this.onRefresh();
                }
            });
        }
    }

    /** Loads the list again from page "1". */
    public void onRefresh() {
        mList.refresh();
    }

    /** Called with every page the server answered; adds its rows to the list. */
    public void onRequestComplete(Response<ArrayList<T>> response) {
        mList.applyPage(response);
    }

    /** Called when a page could not be loaded. */
    public void onRequestNetworkError() {
    }

    /** Shows the rows, or the empty text or error view when there are none. */
    protected void updateRecyclerView() {
        mList.showRows();
    }

    public void setEmptyText(int resId) {
        mList.setEmptyText(getString(resId));
    }

    public void setEmptyText(String text) {
        mList.setEmptyText(text);
    }

    public void setEmptyTopDrawable(int drawableRes) {
        mList.setEmptyTopDrawable(drawableRes);
    }

    /**
     * A container under the empty text for the subclass's own buttons. A subclass that takes it
     * shows its own error state there, so the built-in error view stays hidden.
     */
    public ViewGroup getBtnContainerView() {
        return mList.takeBtnContainer();
    }
}
