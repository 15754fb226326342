/*
 * Collects an email, checks its format locally, then sends it through the account service's
 * bindEmail. On a successful response the current stored account gets the new email and is saved.
 * The address then goes back to the caller. The button state and the request both use the trimmed
 * text, so surrounding spaces never count as input or reach the server.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

/**
 * Binds an email to the account (opened from the account-binding screen for a result). On success
 * the saved account keeps the email and the screen returns it under EXTRA_STRING with RESULT_OK.
 */
public class MailBindActivity extends BangTuiKeBaseActivity {

    /**
     * Bound by the view binder before onCreate adds the text watcher.
     */
    @Bind(R.id.edit_mail)
    EditText mEditMail;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_bind);
        setHomeAsFinish(true);
        setTitle("绑定邮箱");
        // Only afterTextChanged does work. The other two callbacks are empty because the button
        // state depends only on the final text.
        mEditMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only while the trimmed text is non-empty. For example, "   " leaves the
                // button disabled, while " a" enables it.
                mBtnSubmit.setEnabled(s.toString().trim().length() > 0);
            }
        });
    }

    @OnClick(R.id.btn_submit)
    void onClick(View view) {
        // Trimmed the same way as the enable check. Final because the callback writes this exact
        // value into the account and the result.
        final String email = mEditMail.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToast("请输入正确的邮箱地址");
            return;
        }
        showProgressLoading("");
        ServiceFactory.getAccountService().bindEmail(email, new BaseHttpCallback(MailBindActivity.this) {
            @Override
            public void onRequestComplete(Response response) {
                // The base callback handles every response first, failures included. A failed
                // response then returns and leaves the screen open for another try.
                super.onRequestComplete(response);
                if (!response.isSuccessed()) return;
                showToast(response.mMsg);
                // With no current account nothing is saved locally, but the email is still
                // returned to the caller.
                Account account = AccountUtils.getCurrentAccount();
                if (account != null) {
                    account.email = email;
                    AccountUtils.setCurrentAccount(account);
                    AccountUtils.save();
                }
                // The caller reads the trimmed address from EXTRA_STRING when it gets RESULT_OK.
                Intent data = new Intent();
                data.putExtra(Navigator.EXTRA_STRING, email);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
