/*
 * Lets the signed-in user enter the account they want to send credits to, asks the server for that
 * account's transfer details, and opens the credit-amount screen with the result. A text watcher
 * keeps toAccount in step with the input and enables the next button only while it is non-empty.
 * Before any request, the entered account is compared with the user's own. Tapping the label that
 * shows the user's own account copies it to the clipboard. The static activity field refers to
 * this instance from onResume until onDestroy.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.AccountForTransfer;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

public class TransferQueryIDActivity extends BangTuiKeBaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @Bind(R.id.et_account) EditText account;
    @Bind(R.id.tv_account_number) TextView tvAccountNumber;
    @Bind(R.id.btn_next) Button btnNext;
    @Bind(R.id.ll_show_and_input) LinearLayout llShowAndInput;

    private AccountService mAccountService;

    /**
     * Latest text of the account input, set by afterTextChanged; it stays null until the first
     * edit.
     */
    private String toAccount;

    /**
     * Set in onResume and cleared in onDestroy, so it is non-null only between this screen's first
     * resume and its destruction.
     */
    public static Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_query_id);
        // Binding must come before initView and initListener, because both use the bound views.
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        initView();
        initListener();
        initService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
    }

    private void initService() {
        mAccountService = ServiceFactory.getAccountService();
    }

    private void initView() {
        // Assumes a current account exists; its account string fills the placeholder in the
        // formatted label.
        tvAccountNumber.setText(
                getResources().getString(R.string.credits_my_account
                        , AccountUtils.getCurrentAccount().account));
    }

    private void initListener() {
        account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the EditText rather than the Editable argument; the text is the same, and
                // an empty result disables the button.
                toAccount = account.getText().toString();
                if (!TextUtils.isEmpty(toAccount)) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
        });

    }

    @OnClick({R.id.btn_next, R.id.tv_account_number})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // 判断自己的账号和要转账的账号有没有同
                if (AccountUtils.getCurrentAccount().account.equals(toAccount)) {
                    Toast.makeText(TransferQueryIDActivity.this, R.string.mycredits_cant_transfer_self, Toast.LENGTH_SHORT).show();
                    break;
                }
                // Both callbacks below dismiss this indicator, so it closes whether the lookup
                // succeeds or fails.
                showProgressLoading("");
                mAccountService.getAccountInfoForTransfer(toAccount, new BaseHttpCallback<AccountForTransfer>() {
                    @Override
                    public void onRequestComplete(Response<AccountForTransfer> response) {
                        super.onRequestComplete(response);
                        dismissProgressLoading();
                        // A failed lookup has no data and stays here; onRequestFailure tells why.
                        if (response.mData == null) return;
                        // Passes the looked-up account to the next screen without finishing this
                        // one, so back returns here.
                        Navigator.startTransferCreditsCount(TransferQueryIDActivity.this, response.mData);
                    }

                    @Override
                    public void onRequestFailure(Response<AccountForTransfer> response) {
                        super.onRequestFailure(response);
                        dismissProgressLoading();
                        // Shows a fixed message rather than the server's text.
                        Toast.makeText(TransferQueryIDActivity.this, R.string.credits_queryId_failed, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.tv_account_number:
                try {
                    // The catch covers any error while getting or setting the clipboard; the toast
                    // after the try block is shown either way.
                    ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", AccountUtils.getCurrentAccount().account);
                    cmb.setPrimaryClip(clip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(this, "账号已经复制到剪切板", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not keep pointing at a destroyed activity.
        activity = null;
    }
}
