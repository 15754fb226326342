/*
 * Lets the current account change its password by entering the old password and the new one twice.
 * One shared TextWatcher re-reads the fields on every edit and enables submit only while all three
 * are non-empty after trimming. On submit, the two new entries must match. If they do, the old
 * value and the first new value go to the account service; a successful reply closes the screen
 * and shows the server's message, while any failure shows one fixed error string. getTextValue is
 * how every method reads the fields, and it also refreshes the three String fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class PasswordEditActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.et_password_old)
    EditText mEtPasswordOld;
    @Bind(R.id.ed_password_new)
    EditText mEdPasswordNew;
    @Bind(R.id.ed_password_new_2)
    EditText mEdPasswordNew2;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    private AccountService mAccountService;

    /**
     * These hold the trimmed values from the last getTextValue call; the other methods call
     * getTextValue again rather than reading them.
     */
    String passwordOld;
    String passWordNew;
    String passWordNew2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passwrod_edit);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        init();
        // The watcher is attached after binding because it needs the EditText fields. Until the
        // first edit, the button keeps the enabled state set in the layout.
        initTextWatcher();
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
    }

    private void initTextWatcher() {
        // All three fields are watched, so any change checks the button state again.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getTextValue();
                updateSubmitBtn();
            }
        };
        mEtPasswordOld.addTextChangedListener(watcher);
        mEdPasswordNew.addTextChangedListener(watcher);
        mEdPasswordNew2.addTextChangedListener(watcher);
    }

    /**
     * Enables the button while all three trimmed fields are non-empty, and disables it otherwise.
     */
    private void updateSubmitBtn() {
        mBtnSubmit.setEnabled(!TextUtils.isEmpty(getTextValue()[0]) &&
                !TextUtils.isEmpty(getTextValue()[1]) &&
                !TextUtils.isEmpty(getTextValue()[2]));
    }

    /**
     * Trims each field, so " abc " becomes "abc" and a field of only spaces counts as empty.
     */
    public String[] getTextValue() {
        passwordOld = mEtPasswordOld.getText().toString().trim();
        passWordNew = mEdPasswordNew.getText().toString().trim();
        passWordNew2 = mEdPasswordNew2.getText().toString().trim();
        return new String[]{passwordOld, passWordNew, passWordNew2};
    }

    private void doEditPassword() {
        // Only the trimmed old password and the first new entry are sent; the second entry is used
        // only for the match check in onClick.
        mAccountService.doEditPassword(AccountUtils.getCurrentAccountId(),
                getTextValue()[0], getTextValue()[1],
                new BaseHttpCallback<Account>() {
                    @Override
                    public void onRequestComplete(Response<Account> response) {
                        super.onRequestComplete(response);
                        // An unsuccessful reply stops here without a toast from this method.
                        if (!response.isSuccessed()) return;
                        // The screen is finished first, and then the server's message is shown as
                        // a toast.
                        toMain();
                        showToast(response.mMsg);
                    }

                    @Override
                    public void onRequestFailure(Response<Account> response) {
                        super.onRequestFailure(response);
                        // Every failure shows the same username-and-password message, whatever the
                        // cause.
                        showToast(R.string.dialog_input_correct_username_and_password);
                    }
                });
    }

    private void toMain() {
        finish();
    }

    @OnClick({
            R.id.btn_submit,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // This is a case-sensitive comparison of trimmed values. "abc1" and "abc1 " match,
                // but "Abc1" and "abc1" do not, which shows a toast and sends no request.
                if (!getTextValue()[1].equals(getTextValue()[2])) {
                    showToast(R.string.please_input_password_new_equal_old);
                    break;
                }
                doEditPassword();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page timing starts here and is ended with the same key in onPause.
        MobclickAgent.onPageStart(ActionUtils.CHANGED_PASSWORD);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.CHANGED_PASSWORD);
    }
}
