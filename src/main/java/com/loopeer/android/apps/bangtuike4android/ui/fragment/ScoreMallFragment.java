/*
 * Paged two-column staggered grid of mall products from the common service, keyed by product id.
 * While resumed it listens to the host activity's app bar offset and enables pull-to-refresh only
 * when the bar is fully expanded. The host must be a ScoreMallActivity, or the casts in onResume
 * and onPause throw a ClassCastException.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.laputapp.ui.PagedRecyclerFragment;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.model.Product;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ScoreMallActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ScoreMallAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.SpacesItemDecoration;

public class ScoreMallFragment extends PagedRecyclerFragment<Product>
        implements AppBarLayout.OnOffsetChangedListener {

    @Override
    public void onResume() {
        ((ScoreMallActivity)getActivity()).getAppBarLayout().addOnOffsetChangedListener(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        ((ScoreMallActivity)getActivity()).getAppBarLayout().removeOnOffsetChangedListener(this);
        super.onPause();
    }

    @Override
    protected RecyclerViewAdapter<Product> createRecyclerViewAdapter() {
        return new ScoreMallAdapter(getContext());
    }

    @Override
    public Object getKeyForData(Product data) {
        return data.id;
    }

    @Override
    public void requestData(String start, String count) {
        ServiceFactory.getCommonService().getMallProducts(start, count, getDataLoader());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The padding of 8 and the spacing of 16 are raw pixels. The layout manager is set after
        // super, so this two-span vertical staggered grid is the one the list uses.
        getRecyclerView().setPadding(8,8,8,8);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(16));
        getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded; any other value, such as -40 while
        // collapsing, disables refresh.
        if(verticalOffset == 0)
            getRefreshLayout().setEnabled(true);
        else
            getRefreshLayout().setEnabled(false);
    }
}
