/*
 * Lists the user's credit transactions page by page. The paged base class calls requestData with
 * page strings and feeds the results through its data loader into a CreditsDetailAdapter, keyed by
 * transaction id. A message is shown when the list is empty.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.laputapp.ui.PagedRecyclerActivity;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.DetailTransaction;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.CreditsDetailAdapter;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class CreditsDetailActivity extends PagedRecyclerActivity<DetailTransaction> {

    private AccountService mAccountService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccountService = ServiceFactory.getAccountService();
        setEmptyText(R.string.empty_credits_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected RecyclerViewAdapter<DetailTransaction> createRecyclerViewAdapter() {
        return new CreditsDetailAdapter(this);
    }

    @Override
    public Object getKeyForData(DetailTransaction data) {
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // The three leading arguments are always null; only page and pageSize vary between
        // requests.
        mAccountService.getDetailTransactions(null, null, null, page, pageSize, getDataLoader());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen. True is returned for every item, so no selection ever reaches
        // the superclass handler.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking starts here and ends in onPause.
        MobclickAgent.onPageStart(ActionUtils.CREDIT_DETAIL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.CREDIT_DETAIL);
    }
}
