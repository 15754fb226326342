/*
 * Lets the user enter how many credits to send to one recipient and submits the transfer. The
 * recipient arrives in the intent and is shown with the current account's transferable credit. A
 * text watcher tracks the typed amount and enables submit only while the amount is non-empty, and
 * an input filter caps the digits after the decimal point. Submit parses the amount, checks it
 * against the transferable credit, asks for confirmation and then calls the credits transfer
 * service. On success it opens the success screen with the same recipient and amount string.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.AccountForTransfer;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;

public class TransferCreditsCountActivity extends BangTuiKeBaseActivity {

    /**
     * Upper bound on the digits after the decimal point, used by lengthfilter.
     */
    private static final int DECIMAL_DIGITS = 2;
    @Bind(R.id.account_avatar)
    SimpleDraweeView mAccountAvatar;
    @Bind(R.id.account_name)
    TextView mAccountName;
    @Bind(R.id.tv_credits_useful)
    TextView mTvCreditsUseful;
    @Bind(R.id.et_credits_count)
    EditText mEtCreditsCount;
    @Bind(R.id.ll_show_and_input)
    LinearLayout mLlShowAndInput;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    private AccountForTransfer tinyAccount;
    private String transferCount;
    private CommonService mCommonService;
    /**
     * The parsed amount, set on each submit and read by the confirmation callback that sends it.
     */
    private Float transferFloat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_credits_count);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        initService();
        parseIntent();
        initView();
        initListener();
        setClick();
    }

    private void initService() {
        mCommonService = ServiceFactory.getCommonService();
    }

    private void parseIntent() {
        tinyAccount = (AccountForTransfer) getIntent().getSerializableExtra(Navigator.EXTRA_TINY_ACCOUNT);
    }

    private void initView() {
        // Without a recipient the header stays as laid out.
        if (tinyAccount == null) {
            return;
        }
        ImageDisplayUtils.displayImage(mAccountAvatar, tinyAccount.avatar);
        mAccountName.setText(tinyAccount.nickName);
        // The transferable credit is read from the stored current account; the submit check
        // compares against the same value.
        mTvCreditsUseful.setText(getResources().getString(R.string.credits_canuse, AccountUtils.getCurrentAccount().creditTransferable));
    }

    private void initListener() {
        mEtCreditsCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit copies the text into transferCount, which submit later parses and
                // forwards.
                transferCount = mEtCreditsCount.getText().toString();
                if (!TextUtils.isEmpty(transferCount)) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });
        // setFilters replaces any filters set in the layout with this one.
        mEtCreditsCount.setFilters(new InputFilter[]{lengthfilter});
    }

    // Limits the number of digits typed after the decimal point.
    InputFilter lengthfilter = new InputFilter() {
        // Returning null keeps the typed text, and a shorter subsequence drops its last excess
        // characters. With two digits allowed, typing into "3.1" gives excess 1+1-2 = 0, so "3.14"
        // is accepted. Typing into "3.14" gives excess 1, so a single typed character becomes
        // empty and is rejected.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence sequence = null;
            if (!"".equals(source.toString())) {
                // split drops a trailing empty part, so "12." yields one part and the first digit
                // after the point is not limited.
                String[] parts = dest.toString().split("\\.");
                if (parts.length > 1) {
                    String decimals = parts[1];
                    int excess = decimals.length() + 1 - DECIMAL_DIGITS;
                    if (excess > 0) {
                        sequence = source.subSequence(start, end - excess);
                    }
                }
            }
            return sequence;
        }
    };

    private void setClick() {
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text that is no number, such as a lone decimal point, sends nothing.
                try {
                    transferFloat = Float.valueOf(transferCount);
                } catch (NumberFormatException e) {
                    return;
                }
                // The requested amount is checked against the transferable credit shown on this
                // screen before any request is sent. Exceeding it shows a notice and stops.
                if (transferFloat > Float.valueOf(AccountUtils.getCurrentAccount().creditTransferable)) {
                    DialogUtils.checkConfirmDialog(TransferCreditsCountActivity.this, R.string.credits_count_more_than_canuse, 0, R.string.dialog_ikonw, new DialogUtils.DialogListener() {
                        @Override
                        public void oKBtn() {
                        }
                    });
                    return;
                }
                // The confirmation repeats the nickname and the amount as typed; only the positive
                // button sends the request.
                new AlertDialog.Builder(TransferCreditsCountActivity.this)
                        .setMessage(getResources().getString(R.string.credits_transfer_message, tinyAccount.nickName, transferCount))
                        .setPositiveButton(Html.fromHtml(getResources().getString(R.string.credits_transfer_confirm)), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The amount is sent as the parsed float rather than the typed
                                // string.
                                mCommonService.creditsTransfer(tinyAccount.account, transferFloat, "", new BaseHttpCallback<String>(TransferCreditsCountActivity.this) {
                                    @Override
                                    public void onRequestComplete(Response<String> response) {
                                        super.onRequestComplete(response);
                                        // A failed reply keeps this screen open. On success this
                                        // screen closes, and the success screen receives the typed
                                        // string, not the parsed float.
                                        if (!response.isSuccessed()) return;
                                        finish();
                                        Navigator.startTransferCreditSuccess(TransferCreditsCountActivity.this, tinyAccount, transferCount);
                                    }
                                });

                            }
                        }).setNegativeButton(Html.fromHtml(getResources().getString(R.string.credits_transfer_cancle)), new DialogInterface.OnClickListener() {
                    // The cancel button only dismisses the dialog.
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();
            }
        });
    }

    @OnClick(R.id.tv_credits_questions)
    public void onClick(View view) {
        // Tapping the questions label shows a help dialog with a single dismiss button.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.credits_transfer_question_title))
                .setMessage(getString(R.string.credits_transfer_question_content))
                .setPositiveButton(getString(R.string.i_know), null)
                .show();
    }
}
