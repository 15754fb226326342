/*
 * Shows the user's notices in three swipeable tabs (comments, likes, system), marks tabs that have
 * unread items, and tells the server a category is read when its tab is picked. onCreate runs
 * fixed steps: get the account service, read the optional notice type from the intent, build the
 * three fragments, then wire the pager and tabs and jump to the requested tab. The red flags on
 * the tab strip are shared state. getUnRead sets them from server counts as replies arrive, while
 * tab selection and the comment fragment's clearRed clear them.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Notice;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ViewPagerAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.CommentNotifFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.FavorMeFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.SysNotifFragment;
import com.loopeer.android.apps.bangtuike4android.ui.widget.WithTipTabLayout;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MessageCenterActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.app_bar)
    AppBarLayout appBarLayout;
    @Bind(R.id.tabs)
    WithTipTabLayout tabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    protected ViewPagerAdapter mAdapter;
    protected Fragment mFragment1;
    protected Fragment mFragment2;
    protected Fragment mFragment3;

    private AccountService mAccountService;

    /**
     * Optional tab to open first, read from the intent; when it is null the pager stays on its
     * first tab.
     */
    private NoticeType mNoticeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_tab);
        setHomeAsFinish(true);
        // The service must be set before initView, whose getUnRead and tab listener use it, and
        // the fragments must exist before initView adds them to the adapter.
        init();
        parseIntent();
        initFragments();
        initView();
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
    }

    private void parseIntent() {
        mNoticeType = (NoticeType) getIntent().getSerializableExtra(Navigator.EXTRA_ENUM_TYPE);
    }

    protected void initFragments() {
        // The null checks keep any fragment already assigned, so only missing ones are created.
        if (mFragment1 == null) {
            mFragment1 = new CommentFragment();
        }
        if (mFragment2 == null) {
            mFragment2 = new FavorMeFragment();
        }
        if (mFragment3 == null) {
            mFragment3 = new SysNotifFragment();
        }
    }

    /**
     * The comment tab. A public static class, because the fragment manager must be able to create
     * it again (an anonymous subclass is refused when it is added).
     */
    public static class CommentFragment extends CommentNotifFragment {
        @Override
        public void clearRed() {
            // After the fragment's own clearing, this also clears the comment tab's flag and marks
            // comments read on the server. The instanceof check skips that step when getActivity
            // is null or the host is another activity.
            super.clearRed();
            if (getActivity() instanceof MessageCenterActivity) {
                ((MessageCenterActivity) getActivity()).clearCommentRed();
            }
        }
    }

    private void clearCommentRed() {
        // Tab 0 is the comment tab, matching the order in which initView adds the fragments.
        tabs.setFlag(0, false);
        mAccountService.setMessageRread(NoticeType.COMMENT.toString(), new BaseHttpCallback());
    }

    protected void initView() {
        // Starts the unread requests before the adapter exists; their replies are delivered
        // asynchronously and set flags on the tabs that setupWithViewPager creates below.
        getUnRead();
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of adding fixes the tab indices used elsewhere: 0 is comments, 1 is likes, 2
        // is system.
        mAdapter.addFragment(mFragment1, getResources().getText(R.string.tab_title_comment_me));
        mAdapter.addFragment(mFragment2, getResources().getText(R.string.tab_title_favor_me));
        mAdapter.addFragment(mFragment3, getResources().getText(R.string.tab_title_sys_notif));
        viewpager.setAdapter(mAdapter);
        tabs.setupWithViewPager(viewpager);
        tabs.setTabSelectedListener(new WithTipTabLayout.TabSelectedListener() {
            @Override
            public void onSelected(int position) {
                // Selecting a tab clears its flag locally and reports that category as read;
                // passing null lets setMessageRead pick the type from the position alone.
                tabs.setFlag(position, false);
                setMessageRead(position, null);

            }
        });
        // The pager jumps only when the intent named a type; for example, SYSTEM maps to position
        // 2.
        if (mNoticeType != null) {
            setCurrentPosition(getPositionByNoticeType(mNoticeType));
        }
    }

    /**
     * Maps a tab position to its notice type and posts that type as read. For positions 0 to 2 the
     * passed type is replaced, so position 1 always sends LIKE.
     */
    private void setMessageRead(int position, NoticeType noticeType) {
        switch (position) {
            case 0:
                noticeType = NoticeType.COMMENT;
                break;
            case 1:
                noticeType = NoticeType.LIKE;
                break;
            case 2:
                noticeType = NoticeType.SYSTEM;
                break;
        }
        mAccountService.setMessageRread(noticeType.toString(), new BaseHttpCallback());
    }

    // Flags each tab that still has unread notices
    private void getUnRead() {
        // Requests the first page (page "1", size "10") for each of the first three NoticeType
        // constants in declaration order. The reply for constant i sets the flag on tab i, so that
        // order must match the tab order.
        NoticeType[] values = NoticeType.values();
        for (int i = 0; i < 3; i++) {
            // A final copy of the loop index, for use inside the callback.
            final int tabIndex = i;
            ServiceFactory.getAccountService().getNotice(
                    values[i].toString(), "1", "10", new Callback<Notice>() {
                        @Override
                        public void success(Notice notice, Response response) {
                            // A flag shows only when the server reports at least one unread
                            // notice.
                            tabs.setFlag(tabIndex, notice.unread > 0);
                        }

                        // On failure the tab's flag is left as it was.
                        @Override
                        public void failure(RetrofitError error) {

                        }
                    }
            );
        }
    }

    protected int getCurrentPosition() {
        return viewpager.getCurrentItem();
    }

    protected void setCurrentPosition(int position) {
        viewpager.setCurrentItem(position);
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * LIKE gives 1 and SYSTEM gives 2; COMMENT and any other type keep the default 0.
     */
    private static int getPositionByNoticeType(NoticeType type) {
        int result = 0;
        switch (type) {
            case LIKE:
                result = 1;
                break;
            case SYSTEM:
                result = 2;
                break;
        }
        return result;
    }
}
