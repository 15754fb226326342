package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.PersonInfoParams;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Profile editor for the Account under EXTRA_OBJECT: the avatar (tap to enlarge), the nickname
 * (edited in TextInputActivity and saved at once), the business info (PersonInfoEditSecondActivity)
 * and the followed topics (the topics step, PersonInfoEditThirdActivity). The rows show the saved account again on every resume.
 */
public class PersonInfoEditActivity extends BangTuiKeBaseActivity {

    private static final int NICKNAME_MAX_LENGTH = 24;

    @Bind(R.id.img_edit_avatar)
    SimpleDraweeView mImgAvatar;
    @Bind(R.id.text_edit_nickname)
    TextView mTextNickname;
    @Bind(R.id.text_edit_business)
    TextView mTextBusiness;
    @Bind(R.id.text_edit_topic)
    TextView mTextTopic;

    private Account mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_edit);
        setHomeAsFinish(true);
        setTitle("编辑资料");
        mAccount = (Account) getIntent().getSerializableExtra(Navigator.EXTRA_OBJECT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Account current = AccountUtils.getCurrentAccount();
        if (current != null) {
            mAccount = current;
        }
        updateView();
        MobclickAgent.onPageStart(ActionUtils.EDIT_PERSON_INFO);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.EDIT_PERSON_INFO);
    }

    private void updateView() {
        if (mAccount == null) return;
        ImageDisplayUtils.displayImage(mImgAvatar, mAccount.avatar);
        mTextNickname.setText(mAccount.nickname);
        StringBuilder business = new StringBuilder();
        if (!TextUtils.isEmpty(mAccount.company)) business.append(mAccount.company);
        if (!TextUtils.isEmpty(mAccount.career)) {
            if (business.length() > 0) business.append(" ");
            business.append(mAccount.career);
        }
        mTextBusiness.setText(business.length() > 0 ? business.toString() : "未填写");
        mTextTopic.setText(TextUtils.isEmpty(mAccount.topic) ? "未选择" : mAccount.topic);
    }

    @OnClick({R.id.item_edit_avatar, R.id.item_edit_nickname, R.id.item_edit_business, R.id.item_edit_topic})
    void onClick(View view) {
        if (mAccount == null) return;
        switch (view.getId()) {
            case R.id.item_edit_avatar:
                if (!TextUtils.isEmpty(mAccount.avatar)) {
                    Navigator.startImageScaleActivity(this, mAccount.avatar);
                }
                break;
            case R.id.item_edit_nickname:
                Navigator.startTextInputActivity(this, mAccount.nickname, "昵称", NICKNAME_MAX_LENGTH);
                break;
            case R.id.item_edit_business:
                Navigator.startPersonInfoEditSecondActivity(this, PersonInfoComplemented.paramsOf(mAccount));
                break;
            case R.id.item_edit_topic:
                Navigator.startPersonInfoEditThirdActivity(this, PersonInfoComplemented.paramsOf(mAccount));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == Navigator.REQUEST_CODE_PUBLISH_DESC) {
            String nickname = data.getStringExtra(Navigator.EXTRA_DESC);
            if (!TextUtils.isEmpty(nickname) && !nickname.trim().isEmpty()) {
                updateNickname(nickname.trim());
            }
        }
    }

    private void updateNickname(final String nickname) {
        PersonInfoParams params = new PersonInfoParams();
        params.nickname = nickname;
        showProgressLoading("");
        ServiceFactory.getAccountService().doAccountUpdate(params, new BaseHttpCallback<Account>(PersonInfoEditActivity.this) {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                if (isFinishing() || !response.isSuccessed()) return;
                showToast(response.mMsg);
                Account account = AccountUtils.getCurrentAccount();
                if (account != null) {
                    account.nickname = nickname;
                    AccountUtils.setCurrentAccount(account);
                    AccountUtils.save();
                    mAccount = account;
                }
                updateView();
            }
        });
    }
}
