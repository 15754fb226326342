/*
 * Collects a country code and phone number to attach a phone to a social login, then hands off to
 * the verification-code screen. The country comes back from the location picker through
 * onActivityResult and is kept as the row's hint. Each edit of the phone field re-reads both
 * values and enables the submit button exactly when both are non-empty. Submitting checks the
 * number with the server, and a pass continues with SHOW_PASSWORD. A failed check either stops,
 * continues with NOSHOW_PASSWORD or offers a login, depending on fromCode and the number's wechat
 * field.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.QuickLoginParams;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.CheckPhone;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class BindPhoneActivity extends BangTuiKeBaseActivity {
    /**
     * These flags go to the verification-code screen: SHOW_PASSWORD after a check that returns
     * code 0, NOSHOW_PASSWORD after a failed check whose wechat field is exactly "0".
     */
    public static int SHOW_PASSWORD = 1;
    public static int NOSHOW_PASSWORD = 2;

    @Bind(R.id.register_country_text)
    SeparateListItem registerCountryText;
    @Bind(R.id.login_username_et)
    EditText loginUsernameEt;

    @Bind(R.id.btn_submit)
    Button btnSubmit;
    private CustomLocation mLocation;
    /**
     * Carried in from the caller and forwarded unchanged to the next screen.
     */
    private QuickLoginParams quickLoginParams;
    /**
     * Defaults to 1 when the extra is absent; 0 makes a failed check end with a toast instead of
     * the wechat branches.
     */
    private int fromCode;
    private AccountService mAccountService;
    private String phone;
    private String countryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        parseIntent();
        init();
        initTextWatch();
    }

    private void initTextWatch() {
        loginUsernameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getTextValue();
                updateBtn();
            }
        });

    }

    /**
     * The state comes from the values getTextValue last read on an edit of the phone field. For
     * example, a typed number with no country hint yet leaves the button disabled.
     */
    private void updateBtn() {
        btnSubmit.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(countryCode));
    }

    private void getTextValue() {
        countryCode = registerCountryText.getText2Hint();
        // Surrounding spaces are trimmed, so a field holding only spaces counts as empty.
        phone = loginUsernameEt.getText().toString().trim();
    }

    private void parseIntent() {
        quickLoginParams = (QuickLoginParams) getIntent().getSerializableExtra(Navigator.EXTRA_QUICKLOGIN_PARAMS);
        fromCode = getIntent().getIntExtra(Navigator.EXTRA_FROM_CODE, 1);
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
    }


    @OnClick({R.id.register_country_text, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_country_text:
                Navigator.startLocationActivity(this);
                break;
            case R.id.btn_submit:
                // The check uses the phone value getTextValue last read; the field is not read
                // again here.
                mAccountService.checkPhone(this.phone, new BaseHttpCallback<CheckPhone>() {
                    @Override
                    public void onRequestComplete(Response<CheckPhone> response) {
                        super.onRequestComplete(response);
                        // Only code 0 proceeds; any other completed response ends quietly.
                        if (response == null || response.mCode != 0) return;
                        ActionUtils.actionWithMap(BindPhoneActivity.this, ActionUtils.MINE_LOGIN_SOCIAL_LOGIN_BIND_PHONE_CODE, ActionUtils.COUNT, "1");
                        Navigator.startBindPhoneCodeActivity(BindPhoneActivity.this, quickLoginParams, SHOW_PASSWORD, BindPhoneActivity.this.phone, countryCode, fromCode);
                    }

                    @Override
                    public void onRequestFailure(Response<CheckPhone> response) {
                        super.onRequestFailure(response);
                        // When fromCode is not 0, the choice rests on response.mData.wechat.
                        // Exactly "0" continues to the code screen with NOSHOW_PASSWORD, and any
                        // other value offers a login dialog whose decline button does nothing.
                        if (response != null) {
                            if (fromCode == 0) {
                                showToast("您的手机号已经注册过，请您联系客服");
                            } else {
                                if ("0".equals(response.mData.wechat)) {
                                    ActionUtils.actionWithMap(BindPhoneActivity.this, ActionUtils.MINE_LOGIN_SOCIAL_LOGIN_BIND_PHONE_CODE, ActionUtils.COUNT, "1");
                                    Navigator.startBindPhoneCodeActivity(BindPhoneActivity.this, quickLoginParams, NOSHOW_PASSWORD, BindPhoneActivity.this.phone, countryCode, fromCode);
                                } else {
                                    new AlertDialog.Builder(BindPhoneActivity.this)
                                            .setMessage(R.string.dialog_login_now_message)
                                            .setPositiveButton(R.string.dialog_login_now, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Navigator.startLoginActivity(BindPhoneActivity.this);
                                                }
                                            })
                                            .setNegativeButton(R.string.dialog_login_not_now, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).show();
                                }

                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Navigator.REQUEST_CODE_LOCATION:
                    // The location result carries a CustomLocation under "extra_object". Its country
                    // code goes into the hint, and the hint is what getTextValue submits.
                    this.mLocation = (CustomLocation) data.getSerializableExtra(Navigator.EXTRA_OBJECT);
                    registerCountryText.setText1(this.mLocation.countryCode);
                    registerCountryText.setText2(this.mLocation.displayName);
                    registerCountryText.setText2Hint(this.mLocation.countryCode);
                    break;
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The cancel is logged before finishing, and the item still goes to the superclass
                // afterwards.
                ActionUtils.action(this, ActionUtils.MINE_LOGIN_SOCIAL_LOGIN_BIND_PHONE_CANCEL);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is only logged here; the key is still passed on, so the default back behaviour
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActionUtils.action(this, ActionUtils.MINE_LOGIN_SOCIAL_LOGIN_BIND_PHONE_CANCEL_ANDROID);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.BIND_PHONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.BIND_PHONE);
    }

}
