/*
 * Feeds the home list. On a first page, requestData runs loadHeaders before it asks for
 * recommended tasks. loadHeaders sends its requests at once and the replies may arrive in any
 * order: carousels and statistics go straight to HomeAdapter, while instructions and credits are
 * cached in fields and pushed together through updateNewComeClass, so whichever reply arrives last
 * completes the newcomer row.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.laputapp.http.Response;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.Carousel;
import com.loopeer.android.apps.bangtuike4android.model.Credits;
import com.loopeer.android.apps.bangtuike4android.model.Instruction;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.TaskStatistic;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.HomeAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TaskChangeEventRecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Home tab: HomeAdapter draws the carousel, the newcomer row (instructions and credit balance),
 * the task statistics and then the recommended tasks. The header data is fetched again with every
 * first-page load (pull to refresh); statistics and credits only when logged in. The action bar
 * offers the ranks and the message center.
 */
public class HomeFragment extends TaskChangeEventPagedRecyclerFragment {

    private static final int MENU_RANK = 1;
    private static final int MENU_MESSAGE = 2;

    private HomeAdapter mHomeAdapter;
    /**
     * Holds the last list that had at least two entries; a later reply with fewer entries leaves
     * the old instructions in place.
     */
    private List<Instruction> mInstructions;
    /**
     * Formatted current balance, or null once logged out; it keeps its value between refreshes
     * until a new reply replaces it.
     */
    private String mCredits;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's menu callbacks are not called, so the rank and message
        // actions would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header rows stay on screen when there is no recommended task, so the empty text
        // laid over the list is left blank.
        setEmptyText("");
    }

    @Override
    protected RecyclerViewAdapter<SimpleTask> createRecyclerViewAdapter() {
        mHomeAdapter = new HomeAdapter(getContext());
        return mHomeAdapter;
    }

    /**
     * Returns the instance built by createRecyclerViewAdapter, so the base class's task-change
     * reload acts on this list; it is null until that method has run.
     */
    @Override
    public TaskChangeEventRecyclerViewAdapter getAdapter() {
        return mHomeAdapter;
    }

    @Override
    public Object getKeyForData(SimpleTask data) {
        return data.id;
    }

    @Override
    public void requestData(String start, String count) {
        // Both a null start and "1" count as the first page, so the first load and a refresh each
        // rebuild the header rows, and later pages skip them.
        if (start == null || "1".equals(start)) {
            loadHeaders();
        }
        // Only the account id and the loader are sent, so start and count do not reach the server
        // here.
        ServiceFactory.getTaskService().getRecommendList(AccountUtils.getCurrentAccountId(), getDataLoader());
    }

    private void loadHeaders() {
        ServiceFactory.getCommonService().getCarousels(new BaseHttpCallback<List<Carousel>>() {
            @Override
            public void onRequestComplete(Response<List<Carousel>> response) {
                super.onRequestComplete(response);
                // A reply can arrive after the view is gone; this check keeps it from updating an
                // adapter whose list is no longer on screen.
                if (mHomeAdapter == null || getView() == null) return;
                mHomeAdapter.setCarousels(response.mData);
            }
        });
        ServiceFactory.getCommonService().getInstruction(new BaseHttpCallback<List<Instruction>>() {
            @Override
            public void onRequestComplete(Response<List<Instruction>> response) {
                super.onRequestComplete(response);
                // The newcomer row reads the first two instructions.
                if (response.mData != null && response.mData.size() >= 2) {
                    mInstructions = response.mData;
                    updateNewComeClass();
                }
            }
        });
        // Credits and statistics are requested only with an account; when logged out, both are
        // cleared at once without a request.
        if (AccountUtils.isLoggedIn()) {
            ServiceFactory.getAccountService().getCredits(new BaseHttpCallback<Credits>() {
                @Override
                public void onRequestComplete(Response<Credits> response) {
                    super.onRequestComplete(response);
                    if (response.mData != null) {
                        mCredits = StringUtils.formatDouble(response.mData.current);
                        updateNewComeClass();
                    }
                }
            });
            ServiceFactory.getAccountService().getTaskStatistic(AccountUtils.getCurrentAccountId(), new BaseHttpCallback<TaskStatistic>() {
                @Override
                public void onRequestComplete(Response<TaskStatistic> response) {
                    super.onRequestComplete(response);
                    if (mHomeAdapter == null || getView() == null) return;
                    mHomeAdapter.setTaskStatistic(response.mData);
                }
            });
        } else {
            // Clearing the cached balance keeps a previous account's credits from showing after
            // logout, while the cached instructions stay.
            mCredits = null;
            updateNewComeClass();
            if (mHomeAdapter != null) {
                mHomeAdapter.setTaskStatistic(null);
            }
        }
    }

    private void updateNewComeClass() {
        // Both the instruction and the credit replies call this, and each call pushes both cached
        // values, with null for any that has not arrived.
        if (mHomeAdapter == null || getView() == null) return;
        mHomeAdapter.setNewComeClass(mCredits, mInstructions);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Ids 1 and 2 are the values onOptionsItemSelected switches on; both titles are fixed
        // text, not resources.
        menu.add(Menu.NONE, MENU_RANK, Menu.NONE, "排行").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, MENU_MESSAGE, Menu.NONE, "消息").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_RANK:
                ActionUtils.action(getContext(), ActionUtils.HOME_RANK);
                Navigator.startRankActivity(getContext());
                return true;
            case MENU_MESSAGE:
                ActionUtils.action(getContext(), ActionUtils.HOME_MESSAGE);
                // Only the message action is gated by login: the message center opens only from
                // the oKBtn callback, and DialogUtils.isLogin decides when that runs.
                DialogUtils.isLogin(getContext(), new DialogUtils.LoginListener() {
                    @Override
                    public void oKBtn() {
                        Navigator.startMessageCenterActivity(getContext());
                    }
                });
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing under HOME starts here and ends in onPause, so it counts only the time this
        // fragment is in the foreground.
        MobclickAgent.onPageStart(ActionUtils.HOME);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.HOME);
    }
}
