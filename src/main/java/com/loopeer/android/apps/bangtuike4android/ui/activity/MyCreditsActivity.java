/*
 * Shows the user's credit balance with the latest and total gains and spending. From this screen
 * the user can open detail charts, start a transfer, or redeem a code through a dialog. Credits
 * are fetched on create, on every resume and after each redemption, and each reply replaces
 * mCredits and redraws the five text views. Clicks on the two rows and two buttons all go to skip,
 * which dispatches by view id. Analytics page start and end are reported in onResume and onPause.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Credits;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskStatisticType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class MyCreditsActivity extends BangTuiKeBaseActivity {

    private MenuItem actionDetail;
    /**
     * Latest server reply; it is null until the first getCredits reply arrives, and updateCredits
     * reads it.
     */
    private Credits mCredits;
    @Bind(R.id.btn_credits)
    Button btnCredits;
    @Bind(R.id.tv_current)
    TextView tvCurrent;
    @Bind(R.id.tv_latest_gain)
    TextView tvLatestGain;
    @Bind(R.id.tv_total_gain)
    TextView tvTotalGain;
    @Bind(R.id.tv_latest_consume)
    TextView tvLatestConsume;
    @Bind(R.id.tv_total_consume)
    TextView tvTotalConsume;
    @Bind(R.id.ll_gain)
    LinearLayout llGain;
    @Bind(R.id.ll_consume)
    LinearLayout llConsume;

    private AccountService mAccountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycredits);
        mAccountService = ServiceFactory.getAccountService();
        // onResume also runs right after create, so the first start of this screen sends two
        // credit requests.
        getCredits();
    }

    private void getCredits() {
        mAccountService.getCredits(new BaseHttpCallback<Credits>() {
            @Override
            public void onRequestComplete(Response<Credits> response) {
                super.onRequestComplete(response);
                // Each reply replaces the cached credits whole before the views are redrawn.
                mCredits = response.mData;
                updateCredits();
            }
        });
    }

    private void updateCredits() {
        // Latest gain and latest consume get explicit "+" and "-" prefixes before formatDouble's
        // text, while the current balance and totals are shown without a sign.
        tvCurrent.setText(StringUtils.formatDouble(mCredits.current));
        tvLatestGain.setText("+" + StringUtils.formatDouble(mCredits.latestGain));
        tvTotalGain.setText(StringUtils.formatDouble(mCredits.totalGain));
        tvLatestConsume.setText("-" + StringUtils.formatDouble(mCredits.latestConsume));
        tvTotalConsume.setText(StringUtils.formatDouble(mCredits.totalConsume));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mycredits, menu);
        actionDetail = menu.findItem(R.id.action_detail);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home closes the screen; every item, handled or not, returns true, which marks the
            // selection as consumed.
            case android.R.id.home:
                finish();
                break;
            case R.id.action_detail:
                ActionUtils.action(this, ActionUtils.MINE_MY_CREDIT_DETAIL);
                Navigator.startCreditsDetailActivity(this);
                break;
            default:
                break;
        }
        return true;
    }

    @OnClick({R.id.ll_gain, R.id.ll_consume, R.id.btn_credits_transfer, R.id.btn_credits})
    void skip(View view) {
        // One handler serves all four ids; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_gain:
                ActionUtils.action(this, ActionUtils.MINE_MY_CREDIT_TOTAL_RECEVIED);
                // The gain and consume rows open the same chart screen, with a different statistic
                // type and the same three flags.
                Navigator.startTransactionChartActivity(this, TaskStatisticType.CREDIT_GET, false, true, false);
                break;
            case R.id.ll_consume:
                ActionUtils.action(this, ActionUtils.MINE_MY_CREDIT_TOTAL_USED);
                Navigator.startTransactionChartActivity(this, TaskStatisticType.CREDIT_USED, false, true, false);
                break;
            case R.id.btn_credits_transfer:
                Navigator.startTransferQueryID(this);
                break;
            case R.id.btn_credits:
                ActionUtils.action(this, ActionUtils.MINE_MY_CREDIT_COIN_CERTIFICATE);
                popCreditsDialog();
                break;
        }
    }

    private void popCreditsDialog() {
        // The EditText inside this inflated view holds the code the user types.
        final View view = View.inflate(this, R.layout.view_edittext, null);
        final EditText etRecharge = (EditText) view.findViewById(R.id.et_recharge);
        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_mycredits)
                .setView(view)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Blank input is ignored; otherwise the text is sent as the code.
                        if (!TextUtils.isEmpty(etRecharge.getText().toString()))
                            getRecharge(etRecharge.getText().toString());
                    }
                })
                .create().show();
        // Toggle the soft keyboard once the dialog has been laid out
        final Timer timer = new Timer();
        // Runs once, 300 ms later, on the Timer's background thread, which gives the dialog time
        // to appear. It hides the keyboard if the dialog's view is already the active input target
        // and shows it otherwise.
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                boolean isOpen = inputManager.isActive(view);
                if (isOpen) {
                    hideSoftInputMethod();
                } else {
                    showSoftInputMethod();
                }
                // One run only, so the Timer's thread is ended with it.
                timer.cancel();
            }
        }, 300);
    }

    private void getRecharge(String cdk) {
        // The server's message is shown, then credits are fetched again so a redeemed code shows
        // in the balance.
        mAccountService.getRecharge(cdk, new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                showToast(response.mMsg);
                getCredits();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This page start pairs with the page end in onPause; fetching again keeps the balance
        // current after returning from the transfer or detail screens.
        MobclickAgent.onPageStart(ActionUtils.MINE_CREDIT);
        getCredits();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.MINE_CREDIT);
    }
}
