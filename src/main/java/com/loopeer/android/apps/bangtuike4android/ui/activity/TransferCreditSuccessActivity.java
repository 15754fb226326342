/*
 * Confirms a finished credit transfer. It refreshes the signed-in account from the server, then
 * shows the recipient's nickname, the remaining credit and the amount sent. The recipient and
 * amount come from the intent, but the remaining credit comes only from the fetched account, so
 * the texts are filled in after the reply arrives. The submit button closes this screen together
 * with the ID query screen.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.AccountForTransfer;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

public class TransferCreditSuccessActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.account_avatar)
    ImageView accountAvatar;
    @Bind(R.id.account_name)
    TextView accountName;
    @Bind(R.id.tv_credits_useful)
    TextView tvCreditsUseful;
    @Bind(R.id.et_credits_count)
    TextView tvCreditsCount;
    @Bind(R.id.ll_show_and_input)
    LinearLayout llShowAndInput;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    private AccountForTransfer transferAccount;
    private String transferCount;
    private AccountService mAccountService;
    private Account mAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_success);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        parseIntent();
        init();
    }


    private void parseIntent() {
        transferAccount = (AccountForTransfer) getIntent().getSerializableExtra(Navigator.EXTRA_TINY_ACCOUNT);
        transferCount = getIntent().getStringExtra(Navigator.EXTRA_CREDITS_COUNT);
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
        // The fetched account replaces and persists the stored current account before the views
        // read it, so the stored balance reflects the transfer.
        mAccountService.getAccountDetail("", new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                mAccount = response.mData;
                AccountUtils.setCurrentAccount(response.mData);
                AccountUtils.save();
                initView();
            }
        });
    }
    private void initView() {
        // With neither extra there is nothing to show, and the views keep their layout text.
        if (transferAccount == null && transferCount == null) {
            return;
        }
        accountName.setText(getResources().getString(R.string.credits_transfer_to_success, transferAccount.nickName));
        tvCreditsUseful.setText(getResources().getString(R.string.credits_residue, mAccount.credit));
        // The amount string from the intent is shown as typed, with the credit unit appended.
        tvCreditsCount.setText(transferCount + "积分");
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        // When TransferQueryIDActivity.activity is set it is finished as well, so the user returns
        // past the ID lookup.
        if (TransferQueryIDActivity.activity != null) {
            TransferQueryIDActivity.activity.finish();
        }
        finish();
    }
}
