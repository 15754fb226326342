/*
 * Shows a static list of countries to pick from in a RecyclerView. The list opens with a header
 * entry and the hot countries from a string-array resource, then a second header and the rest of
 * the countries built from the full list. It is built once in onCreate and handed to an
 * AreaAdapter in AREA mode. The shared layout's swipe-refresh is switched off. Back and the
 * toolbar home button first pop any fragment back-stack entry before leaving the screen.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.laputapp.utilities.UiUtilities;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.enums.AreaType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.PersonEditSelectAddressBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.AreaAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.GsonUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends PersonEditSelectAddressBaseActivity {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    AreaAdapter mPointAdapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_recycler);
        ButterKnife.bind(this);
        parseIntent();
        setToolbar();
        initView();
        // The adapter must exist before setupRecyclerView attaches it, hence this order.
        setAdapter();
        setupRecyclerView();
    }

    private void setAdapter() {
        mPointAdapter = new AreaAdapter(this, AreaType.AREA);
        mPointAdapter.updateData(initData());
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecorationWithDrawable(this,
                1, R.drawable.divider_vertical));
        mRecyclerView.setAdapter(mPointAdapter);
    }

    private void initView() {
        mSwipeRefreshLayout = UiUtilities.getView(this, R.id.swipe_refresh_layout);
        // Pull-to-refresh is disabled and any loading indicator is dismissed, because the data is
        // local and ready at once.
        mSwipeRefreshLayout.setEnabled(false);
        dismissProgressLoading();
    }

    /**
     * Header labels are plain strings in the same list as the country names. With 3 hot countries,
     * for example, the adapter receives a header, the 3 names, a second header, then the countries
     * StringUtils.getOtherList returns for the hot and full lists.
     */
    private ArrayList<String> initData() {
        ArrayList<String> dataList = new ArrayList<String>();
        //热门国家写死
        dataList.add("热门国家");
        List<String> hotList = StringUtils.arrayToList(getResources().getStringArray(R.array.country_hot));
        dataList.addAll(hotList);

        dataList.add("全部");
        List<String> countryList = GsonUtils.getCountryList(this);
        List<String> otherList = StringUtils.getOtherList(hotList, countryList);
        dataList.addAll(otherList);
        return dataList;
    }

    private void parseIntent() {
        getIntent().getExtras();

    }

    private void setToolbar() {
        setHomeAsFinish(true);

    }

    /**
     * Home is consumed here and routed through onBackPressed so that it shares the back-stack
     * handling; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consume = false;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                consume = true;
                onBackPressed();
        }

        if (!consume) {
            consume = super.onOptionsItemSelected(item);
        }
        return consume;
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.AREA);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.AREA);
    }
}
