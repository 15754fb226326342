/*
 * Collects free-text feedback and sends it through the account service together with the current
 * account's phone. A text watcher keeps the submit menu item enabled only while the field holds
 * text. The options menu can be created after the watcher first fires, so both paths call one
 * helper that tolerates a missing item. Pressing back with text present asks for confirmation
 * before closing. Analytics page timing starts in onResume and ends in onPause.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.InputLengthFilterUtils;
import com.umeng.analytics.MobclickAgent;

public class FeedBackActivity extends BangTuiKeBaseActivity {
    private AccountService mAccountService;
    private MenuItem actionSubmit;
    @Bind(R.id.edit_feedback_content)
    EditText etFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mAccountService = ServiceFactory.getAccountService();
        setUpView();
    }

    private void setUpView() {
        // Input is capped by InputLengthFilterUtils with a limit of 400, so the server never
        // receives longer text typed or pasted here.
        etFeedback.setFilters(new InputFilter[]{new InputLengthFilterUtils(400)});
        initTextWatcher();
    }

    private void initTextWatcher() {
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged runs after every edit, so the submit item follows the final
                // length, including after pastes and deletions.
                updateMenuTextColor(editable.length());
            }
        });
    }

    private void updateMenuTextColor(int length) {
        // Zero length disables submit, so empty feedback is never sent from the menu. Before the
        // menu exists, onCreateOptionsMenu syncs the item instead.
        if (actionSubmit != null) actionSubmit.setEnabled(length != 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        // The item is kept so the watcher can toggle it later; the immediate sync covers text
        // entered before the menu was created.
        actionSubmit = menu.findItem(R.id.action_submit);
        updateMenuTextColor(etFeedback.getText().length());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_submit:
                // The raw text is sent, so whitespace-only input also passes the non-empty check.
                mAccountService.submitFeedback(
                        etFeedback.getText().toString(),
                        AccountUtils.getCurrentAccount().phone,
                        new BaseHttpCallback() {
                            @Override
                            public void onRequestComplete(Response response) {
                                // On completion the server's message is shown and the screen
                                // closes, whatever the response says.
                                super.onRequestComplete(response);
                                showToast(response.mMsg);
                                finish();
                            }
                        }
                );
                break;
        }

        // Returning true marks every item as handled, including ones this switch ignores.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Any character, even a space, triggers the confirmation; only an empty field goes
        // straight back.
        if (etFeedback.getText().length() != 0) {
            popTipsDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Confirming finishes the activity and drops the typed text; the cancel button has a null
     * listener, so it only dismisses the dialog.
     */
    public void popTipsDialog() {
        new AlertDialog.Builder(FeedBackActivity.this)
                .setMessage(R.string.dialog_feedback)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FeedBackActivity.this.finish();
                    }
                })
                .create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(ActionUtils.FEEDBACK);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with onPageStart in onResume, so each visible period is timed once.
        MobclickAgent.onPageEnd(ActionUtils.FEEDBACK);
    }
}
