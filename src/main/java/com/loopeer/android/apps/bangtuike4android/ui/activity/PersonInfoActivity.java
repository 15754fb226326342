/*
 * Shows a profile for the account id in the launching intent. The id is sent to getAccountDetail,
 * and when the response carries data, setData fills the header and rows from it. Until that
 * callback runs, mAccount stays null and the views keep their layout contents. Tapping the avatar
 * opens an image viewer with the avatar address, or with an empty string when none is loaded.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.enums.SexType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemTwoText;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;
import com.loopeer.android.apps.bangtuike4android.util.UriUtils;

public class PersonInfoActivity extends BangTuiKeBaseActivity {
    @Bind(R.id.account_image_bg)
    SimpleDraweeView mAccountImageBg;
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
    @Bind(R.id.item_age)
    SeparateListItemTwoText mItemAge;
    @Bind(R.id.item_sex)
    SeparateListItemTwoText mItemSex;
    @Bind(R.id.item_industry)
    SeparateListItemTwoText mItemIndustry;
    @Bind(R.id.item_career)
    SeparateListItemTwoText mItemCareer;
    @Bind(R.id.item_area)
    SeparateListItemTwoText mItemArea;
    @Bind(R.id.item_labels)
    SeparateListItemTwoText mItemLabels;
    @Bind(R.id.avatar_influence)
    ImageView avatarInfluence;
    @Bind(R.id.tv_wx_offical)
    TextView tvWxOffical;
    @Bind(R.id.avatar_wxoffical)
    ImageView avatarWxoffical;

    private String mAccountId;

    private Account mAccount;

    private AccountService mAccountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must come before doGetData because the request needs mAccountService. parseIntent
        // must also come before it so that mAccountId is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        init();
        setToolbar();
        parseIntent();
        doGetData();
    }


    private void init() {
        mAccountService = ServiceFactory.getAccountService();
    }

    private void parseIntent() {
        mAccountId = getIntent().getStringExtra(Navigator.EXTRA_ID);
    }

    void doGetData() {
        mAccountService.getAccountDetail(mAccountId, new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                // If the activity is finishing or the response has no data, mAccount and the views
                // are left untouched.
                if (!isFinishing() && response.mData != null) {
                    mAccount = response.mData;
                    setData();
                }
            }
        });
    }

    private void setData() {
        // The background always comes from the fixed Navigator.BG_URL; only the avatar depends on
        // the account.
        mAccountImageBg.setImageURI(UriUtils.setUriParse(Navigator.BG_URL));
        mImgAvatar.setImageURI(UriUtils.setUriParse(mAccount.avatar));
        tvWxOffical.setText(mAccount.officialAccount);
        // A flag of 0 hides its image view; any other value, such as 1 or 2, shows it.
        avatarInfluence.setVisibility(mAccount.isInfluencer == 0 ? View.GONE : View.VISIBLE);
        avatarWxoffical.setVisibility(mAccount.wechatPublicAccountOperator == 0 ? View.GONE : View.VISIBLE);
        mTvUsername.setText(mAccount.nickname);
        mTvCompany.setText(mAccount.company);
        // The age row is computed from the birthday by TimeUtils.getAgeByYear rather than read
        // from a stored age.
        mItemAge.setText2(TimeUtils.getAgeByYear(mAccount.birthday));
        // Only SexType.FEMALE shows the female name. Every other gender value, including null,
        // shows the male name.
        mItemSex.setText2(mAccount.gender == SexType.FEMALE ? SexType.FEMALE.getName() : SexType.MALE.getName());
        mItemIndustry.setText2(mAccount.industry);
        mItemCareer.setText2(mAccount.career);
        mItemArea.setText2(mAccount.area);
        // Labels go through StringUtils.formatLabel before they are displayed.
        mItemLabels.setText2(StringUtils.formatLabel(mAccount.label));
    }

    private void setToolbar() {
        setHomeAsFinish(true);
    }

    @OnClick({R.id.img_avatar})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_avatar:
                // Before the data arrives, or when the avatar is empty, the viewer gets an empty
                // string instead of null.
                Navigator.startImageScaleActivity(this, mAccount == null || TextUtils.isEmpty(mAccount.avatar) ? "" : mAccount.avatar);
                break;
        }
    }
}
