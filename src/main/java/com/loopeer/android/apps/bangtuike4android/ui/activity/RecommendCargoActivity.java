/*
 * Builds one tab per dry-goods tag fetched from the server, each backed by a
 * RecommendCargoFragment given that tag's id. The inherited initFragments and initView hooks are
 * left empty, and the pager is filled only after the tag request returns. The loading dialog shown
 * in onCreate is dismissed on both the null-data path and the populated path.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.DryGoodTag;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ViewPagerAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.RecommendCargoFragment;
import com.loopeer.android.apps.bangtuike4android.ui.widget.WithTipTabLayout;

import java.util.List;

public class RecommendCargoActivity extends MessageCenterActivity {

    private CommonService mCommonService;
    private List<DryGoodTag> mDryGoodTagList;
    private int oldPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgressLoading("");
        mCommonService = ServiceFactory.getCommonService();
        mCommonService.getDryGoodTags(new BaseHttpCallback<List<DryGoodTag>>() {
            @Override
            public void onRequestComplete(Response<List<DryGoodTag>> response) {
                super.onRequestComplete(response);
                // Null data skips tab creation, so this class sets no adapter on the pager.
                if (response.mData != null) {
                    mDryGoodTagList = response.mData;
                    addFragment();
                }else {
                    dismissProgressLoading();
                }
            }
        });
    }

    private void addFragment() {
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // mFragment1 serves as a scratch reference here, and after the loop it holds the last
        // tag's fragment; tab titles are the tag names in server order.
        for (DryGoodTag d : mDryGoodTagList) {
            mFragment1 = new RecommendCargoFragment();
            ((RecommendCargoFragment) mFragment1).setTagId(d.id);
            mAdapter.addFragment(mFragment1, d.name);
        }
        viewpager.setAdapter(mAdapter);
        tabs.setupWithViewPager(viewpager);
        // fixed tabs for up to three tags, scrollable tabs otherwise
        if (mDryGoodTagList.size() <= 3) {
            tabs.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        tabs.setTabSelectedListener(new WithTipTabLayout.TabSelectedListener() {
            @Override
            public void onSelected(int position) {
                // Clears the selected tab's flag; this screen records no analytics when a tab is
                // selected.
                tabs.setFlag(position, false);
            }
        });
        dismissProgressLoading();
    }
    @Override
    protected void initFragments() {
    }

    @Override
    protected void initView() {

    }


}
