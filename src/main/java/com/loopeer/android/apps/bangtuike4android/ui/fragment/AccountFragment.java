/*
 * Shows the signed-in user's account page: a cached account is drawn first, then a network fetch
 * replaces it, saves it through AccountUtils and redraws the profile, badges and friend-count
 * line. Sticky EventBus events trigger a fresh account fetch (Account) or a promotion fetch
 * (Promotion); a fetched promotion is shown as a popup on the next onStart, once per promotion id
 * using a SharedPreferences flag. onClick routes taps by view id: settings, login and the points
 * store open directly, while every other item first goes through DialogUtils.isLogin and runs only
 * in its oKBtn callback, logging analytics actions along the way.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.http.BaseHttpCallback;
import com.laputapp.http.Response;
import com.laputapp.ui.BaseFragment;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Promotion;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeType;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemTwoText;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.UriUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class AccountFragment extends BaseFragment {

    private static final String TAG = AccountFragment.class.getName();
    @Bind(R.id.account_image_bg)
    SimpleDraweeView mAccountImageBg;
    @Bind(R.id.btn_login)
    Button mBtnLogin;
    @Bind(R.id.layout_login)
    LinearLayout mLayoutLogin;
    @Bind(R.id.img_avatar)
    SimpleDraweeView mImgAvatar;
    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.tv_company)
    TextView mTvCompany;
    @Bind(R.id.layout_account)
    LinearLayout mLayoutAccount;
    @Bind(R.id.header_layout)
    LinearLayout mHeaderLayout;
    @Bind(R.id.tv_task)
    TextView mTvTask;
    @Bind(R.id.tv_share)
    TextView mTvShare;
    @Bind(R.id.tv_collect)
    TextView mTvCollect;
    @Bind(R.id.item_point)
    SeparateListItem mItemPoint;
    @Bind(R.id.item_point_store)
    SeparateListItem mItemPointStore;
    @Bind(R.id.item_friend_num)
    SeparateListItem mItemFriendNum;
    @Bind(R.id.item_follow_topic)
    SeparateListItem mItemFollowTopic;
    @Bind(R.id.item_binding)
    SeparateListItem mItemBinding;
    @Bind(R.id.item_password_edit)
    SeparateListItem mItemPasswordEdit;
    @Bind(R.id.item_account)
    SeparateListItemTwoText mItemAccount;
    @Bind(R.id.item_message)
    SeparateListItem mItemMessage;
    @Bind(R.id.avatar_influence)
    ImageView avatarInfluence;
    @Bind(R.id.tv_wx_offical)
    TextView tvWxOffical;
    @Bind(R.id.avatar_wxoffical)
    ImageView avatarWxoffical;

    /**
     * Assigned in init; getAccountData dereferences it, so init must run before the first fetch.
     */
    private AccountService mAccountService;

    /**
     * Latest account shown on screen; set from the cache or from a fetch response. setData and
     * several click branches read its fields, so they assume it is non-null.
     */
    private Account mAccount;

    private CommonService mCommonService;
    /**
     * Stays null until getPopup's request completes; showPopup does nothing while it is null.
     */
    private Promotion mPromotion;
    /**
     * Holds the per-promotion "first_popup" flags; created in init.
     */
    private SharedPreferences mSharedPreferences;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_account;
    }

    /**
     * Only the common service is created here; the account service waits for init in
     * onViewCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommonService = ServiceFactory.getCommonService();
    }

    /**
     * Refetches the account on every resume so edits made on other screens show up when the user
     * returns, and marks the start of the analytics page that onPause ends.
     */
    @Override
    public void onResume() {
        super.onResume();
        getAccountData();
        MobclickAgent.onPageStart(ActionUtils.MINE);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.MINE);
    }

    /**
     * The order matters: binding must come first so the fields exist, init sets mAccountService
     * before getAccountData uses it, and the cached account is drawn before the network result
     * overwrites it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        initView();
        // A cached account fills the header right away; when none exists the views keep their
        // layout defaults until the fetch completes.
        if (AccountUtils.getCurrentAccount() != null) {
            mAccount = AccountUtils.getCurrentAccount();
            setData();
        }
        getAccountData();
        // Registering sticky means the last posted Promotion or Account event is delivered right
        // away, so a promotion posted before this fragment existed still triggers getPopup.
        EventBus.getDefault().registerSticky(this);
    }

    private void initView() {
        mAccountImageBg.setImageURI(UriUtil.parseUriOrNull("http://api.appserver.example/static/images/account_background.jpg"));
        // Hides the password-edit item when PrefUtils reports a fast login, and shows it
        // otherwise.
        mItemPasswordEdit.setVisibility(PrefUtils.getPrefLoginFast(getContext()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Asynchronous: the callback may run after the fragment is hidden or its views are unbound,
     * which is why it checks isVisible before touching any view.
     */
    private void getAccountData() {
        mAccountService.getAccountDetail("", new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                // A null mData leaves mAccount and the cache unchanged, so a failed or empty reply
                // keeps whatever is already shown.
                if (!isVisible() || response.mData == null) {
                    return;
                }
                mAccount = response.mData;
                saveAccount(response.mData);
                setData();
            }
        });
    }

    /**
     * Updates the in-memory current account and then persists it, so later cached starts in
     * onViewCreated see this data.
     */
    private void saveAccount(Account account) {
        AccountUtils.setCurrentAccount(account);
        AccountUtils.save();
    }

    /**
     * Shows exactly one of the login prompt and the account block based on the login state at view
     * creation.
     */
    private void init() {
        mLayoutLogin.setVisibility(AccountUtils.isLoggedIn() ? View.GONE : View.VISIBLE);
        mLayoutAccount.setVisibility(!AccountUtils.isLoggedIn() ? View.GONE : View.VISIBLE);
        mAccountService = ServiceFactory.getAccountService();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }


    /**
     * Avatar falls back to the local placeholder drawable when the URL is empty; otherwise the
     * avatar string is parsed as-is.
     */
    private void setData() {
        mImgAvatar.setImageURI(TextUtils.isEmpty(mAccount.avatar) ?
                UriUtils.getUriByLocalDrawable(R.drawable.ic_placeholder_avator) : Uri.parse(mAccount.avatar));
        mTvUsername.setText(mAccount.nickname);
        mTvCompany.setText(mAccount.company);
        mItemAccount.setText2(mAccount.account);
        // A zero operator flag hides the label; a non-zero flag shows it, and the account name is
        // appended only when present, e.g. the operate string, a space, then officialAccount. With
        // an empty name the label keeps its existing text.
        if (mAccount.wechatPublicAccountOperator == 0) {
            tvWxOffical.setVisibility(View.GONE);
        } else {
            tvWxOffical.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mAccount.officialAccount)) {
                tvWxOffical.setText(getString(R.string.account_wechat_account_operate).concat(" ")
                        .concat(mAccount.officialAccount));
            }
        }

        // Empty name or company become INVISIBLE, keeping their space in the layout, while the two
        // badges use GONE when their int flag is 0.
        setViewInVisibility(mTvUsername, mAccount.nickname);
        setViewInVisibility(mTvCompany, mAccount.company);
        setViewVisibility(avatarInfluence, mAccount.isInfluencer);
        setViewVisibility(avatarWxoffical, mAccount.wechatPublicAccountOperator);
        setFriendNumber();
    }

    /**
     * Three cases: imgUploaded 0 shows account_certified; otherwise wechatCount 0 shows
     * account_wati_check; otherwise the count itself, e.g. wechatCount 35 shows "35".
     */
    private void setFriendNumber() {
        if (mAccount.imgUploaded == 0) {
            mItemFriendNum.setText2(R.string.account_certified);
        } else {
            if (mAccount.wechatCount == 0) {
                mItemFriendNum.setText2(R.string.account_wati_check);
            } else {
                mItemFriendNum.setText2(String.valueOf(mAccount.wechatCount));
            }
        }
        mItemFriendNum.invalidate();
    }

    private void setViewVisibility(View view, int data) {
        view.setVisibility(data == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE, so hiding text does not shift neighbouring views.
     */
    private void setViewInVisibility(View view, String data) {
        view.setVisibility(TextUtils.isEmpty(data) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Unbinding nulls the view fields; unregistering stops event callbacks that would fetch into a
     * fragment without views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The popup check runs on each start; a promotion that arrives while the fragment is already
     * started is shown only at the next onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        showPopup();
    }

    /**
     * Binds right after inflation, so the fields are set before onViewCreated runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    boolean checkLogin() {
        return true;
    }

    /**
     * Because checkLogin returns true, this always calls normalListener.onNormal and never reaches
     * the register screen.
     */
    void toLogin(NormalListener normalListener) {
        if (!checkLogin()) {
            Navigator.startRegisterActivity(getContext());
        } else {
            normalListener.onNormal();
        }
    }

    // Shows each promotion popup only once, tracked per promotion id.
    private void showPopup() {
        // The key is "first_popup" plus the id, e.g. id 7 gives "first_popup7"; it defaults to
        // true, and commit writes false before the popup opens.
        if (mPromotion != null) {
            if (mSharedPreferences.getBoolean("first_popup" + mPromotion.id, true)) {
                mSharedPreferences.edit().putBoolean("first_popup" + mPromotion.id, false).commit();
                Navigator.startPopupActivity(getActivity(), mPromotion);
            }
        }
    }

    /**
     * The Promotion payload is ignored; the event only triggers a fresh fetch.
     */
    public void onEvent(Promotion promotion) {
        getPopup();
    }

    /**
     * Any Account event, including one delivered sticky at registration, refetches instead of
     * using the posted object.
     */
    public void onEvent(Account account) {
        getAccountData();
    }

    /**
     * Uses the app's own BaseHttpCallback, not the laputapp one used for accounts. A completed
     * response replaces mPromotion, even with null data; failures are ignored and keep the
     * previous promotion.
     */
    private void getPopup() {
        mCommonService.getPromotion(new com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback<Promotion>() {
            @Override
            public void onRequestComplete(Response<Promotion> response) {
                super.onRequestComplete(response);
                if (response != null) {
                    mPromotion = response.mData;
                }
            }

            @Override
            public void onRequestFailure(Response<Promotion> response) {

            }
        });
    }

    /**
     * The id list here matches the views the binder wires, so every listener in the layout lands
     * in this one method.
     */
    @OnClick({R.id.img_setting, R.id.btn_login, R.id.item_point_store, R.id.img_avatar, R.id.item_invited_friend, R.id.tv_task, R.id.tv_share, R.id.tv_collect, R.id.item_point, R.id.item_friend_num, R.id.item_follow_topic, R.id.item_binding, R.id.item_password_edit, R.id.item_account, R.id.item_message})
    void onClick(final View view) {

        switch (view.getId()) {
            case R.id.img_setting:
                ActionUtils.action(getContext(), ActionUtils.MINE_SETTING);
                if (AccountUtils.isLoggedIn())
                    ActionUtils.action(getContext(), ActionUtils.MINE_SETTING.concat(ActionUtils.SIGNUP));
                Navigator.startSettings(getContext());
                break;
            case R.id.btn_login:
                Navigator.startLoginActivity(getContext());
                break;
            case R.id.item_point_store:
                ActionUtils.action(getContext(), ActionUtils.MINE_CREDIT_MALL);
                if (AccountUtils.isLoggedIn())
                    ActionUtils.action(getContext(), ActionUtils.MINE_CREDIT_MALL.concat(ActionUtils.SIGNUP));
                Navigator.startScoreMallActivity(getContext());
                break;
            // All remaining ids go through DialogUtils.isLogin; the nested switch runs only if
            // that helper calls oKBtn. view is final so the callback can read its id later.
            default:
                DialogUtils.isLogin(getContext(), new DialogUtils.LoginListener() {
                    @Override
                    public void oKBtn() {
                        switch (view.getId()) {
                            case R.id.img_avatar:
                                ActionUtils.action(getContext(), ActionUtils.MINE_AVATAR);
                                if (AccountUtils.isLoggedIn())
                                    ActionUtils.action(getContext(), ActionUtils.MINE_AVATAR.concat(ActionUtils.SIGNUP));
                                // A current account with no area goes to the complemented edit
                                // screen; otherwise the full edit screen receives mAccount.
                                if (AccountUtils.getCurrentAccount().area == null)
                                    Navigator.startPersonInfoEditComplemented(getContext());
                                else
                                    Navigator.startPersonInfoEditActivity(getContext(), mAccount);
                                break;
                            case R.id.item_invited_friend:
                                ActionUtils.action(getContext(), ActionUtils.MINE_INVITE_FRIEND);
                                Navigator.startFriendInvitedActivity(getContext());
                                break;
                            case R.id.tv_task:
                                ActionUtils.action(getContext(), ActionUtils.MINE_MY_TASK);
                                if (AccountUtils.isLoggedIn())
                                    ActionUtils.action(getContext(), ActionUtils.MINE_MY_TASK.concat(ActionUtils.SIGNUP));
                                Navigator.startMyTaskListActivity(getActivity(), MyTaskType.MINE);
                                break;
                            case R.id.tv_share:
                                ActionUtils.action(getContext(), ActionUtils.MINE_MY_SHARE);
                                if (AccountUtils.isLoggedIn())
                                    ActionUtils.action(getContext(), ActionUtils.MINE_MY_SHARE.concat(ActionUtils.SIGNUP));
                                Navigator.startMyTaskListActivity(getActivity(), MyTaskType.SHARE);
                                break;
                            case R.id.tv_collect:
                                ActionUtils.action(getContext(), ActionUtils.MINE_MY_FAVORITE);
                                if (AccountUtils.isLoggedIn())
                                    ActionUtils.action(getContext(), ActionUtils.MINE_MY_FAVORITE.concat(ActionUtils.SIGNUP));
                                Navigator.startMyTaskListActivity(getActivity(), MyTaskType.FAVOR);
                                break;
                            case R.id.item_account:
                                // Clipboard errors are caught and printed only; the confirmation
                                // toast is shown either way.
                                try {
                                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("text", mAccount.account);
                                    cmb.setPrimaryClip(clip);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(getContext(), "账号已经复制到剪切板", Toast.LENGTH_SHORT).show();
                                break;
                            case R.id.item_message:
                                Navigator.startMessageCenterActivity(getActivity(), NoticeType.SYSTEM);
                                break;
                            // Unlike the other items, this logs only the base action and opens the
                            // credits screen only when logged in.
                            case R.id.item_point:
                                ActionUtils.action(getContext(), ActionUtils.MINE_MY_CREDIT);
                                if (AccountUtils.isLoggedIn())
                                    Navigator.startMyCreditsActivity(getContext());
                                break;
                            case R.id.item_friend_num:
                                ActionUtils.action(getContext(), ActionUtils.MINE_FRIEND_NUMBER);
                                if (AccountUtils.isLoggedIn())
                                    ActionUtils.action(getContext(), ActionUtils.MINE_FRIEND_NUMBER.concat(ActionUtils.SIGNUP));
                                Navigator.startFriendNumber(getContext());
                                break;
                            case R.id.item_follow_topic:
                                ActionUtils.action(getContext(), ActionUtils.MINE_TOPIC);
                                if (AccountUtils.isLoggedIn())
                                    ActionUtils.action(getContext(), ActionUtils.MINE_TOPIC.concat(ActionUtils.SIGNUP));
                                Navigator.startTopicActivity(getContext(), StringUtils.stringToList(mAccount.topic));
                                break;
                            case R.id.item_binding:
                                ActionUtils.action(getContext(), ActionUtils.MINE_BIND);
                                if (AccountUtils.isLoggedIn())
                                    ActionUtils.action(getContext(), ActionUtils.MINE_BIND.concat(ActionUtils.SIGNUP));
                                Navigator.startAccountBindActivity(getContext());
                                break;
                            case R.id.item_password_edit:
                                ActionUtils.action(getContext(), ActionUtils.MINE_CHANGE_PASSWORD);
                                if (AccountUtils.isLoggedIn())
                                    ActionUtils.action(getContext(), ActionUtils.MINE_CHANGE_PASSWORD.concat(ActionUtils.SIGNUP));
                                Navigator.startPasswordEditActivity(getContext());
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
        }
    }

    interface NormalListener {
        void onNormal();
    }
}
