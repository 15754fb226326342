/* Stand-in for the maker's unpublished laputapp library: a small working replacement written from this app's callers. */
package com.laputapp.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.laputapp.http.DataLoader;
import com.laputapp.http.Response;
import com.laputapp.ui.adapter.RecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Activity showing a paged list. Its views are built in code unless the subclass overrides
 * setContentView(int) with a layout of its own, whose first RecyclerView (and SwipeRefreshLayout,
 * if any) are then used. The adapter is made and page "1" asked for once onCreate has finished.
 */
public abstract class RecyclerBaseActivity<T> extends BaseActivity {

    /** Passed to setContentView(int) by onCreate: stands for the views built in code. */
    private static final int LIST_LAYOUT = 0;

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

        @Override
        int extraCount() {
            return extraItemCount();
        }
    };

    protected abstract RecyclerViewAdapter<T> createRecyclerViewAdapter();

    public abstract Object getKeyForData(T data);

    /** Asks the server for one page; the answer must go to getDataLoader(). The first page is "1". */
    public abstract void requestData(String page, String pageSize);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LIST_LAYOUT);
        mList.attach((ViewGroup) findViewById(android.R.id.content));
        setupRefreshLayout();
    }

    @Override
    public void setContentView(int layoutResID) {
        if (layoutResID == LIST_LAYOUT) {
            super.setContentView(mList.build(this));
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mList.start();
    }

    int extraItemCount() {
        return 0;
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
                    RecyclerBaseActivity.this.onRefresh();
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

    /** A container under the empty text for the subclass's own buttons. */
    public ViewGroup getBtnContainerView() {
        return mList.takeBtnContainer();
    }
}
