/*
 * Runs the second step of the profile: the user enters company, job and an official-account name,
 * picks an industry from a server-fetched list, chooses an area and labels on other screens, then
 * saves. The PersonInfoParams passed in from the previous screen is the shared state. Text
 * watchers, the industry dialog and onActivityResult write into it, updateView copies it back to
 * the list items, and updateBtn enables the save button from it. Saving marks the profile as
 * initially complete and, on the expected success message, opens the main screen.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.PersonInfoParams;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Industry;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemEdit;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoEditSecondActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.person_info_industry)
    SeparateListItem personInfoIndustry;
    @Bind(R.id.person_info_company)
    SeparateListItemEdit personInfoCompany;
    @Bind(R.id.person_info_career)
    SeparateListItemEdit personInfoCareer;
    @Bind(R.id.person_info_area)
    SeparateListItem personInfoArea;
    @Bind(R.id.person_info_label)
    SeparateListItem personInfoLabel;
    @Bind(R.id.btn_second)
    Button btnSecond;
    @Bind(R.id.person_info_officeaccount)
    SeparateListItemEdit personOfficialAccount;


    private AccountService mAccountService;
    private PersonInfoParams mPersonInfoParams;
    private ArrayList<Industry> mIndustryList;


    /**
     * parseIntent must run first, because the watchers, updateView and updateBtn all dereference
     * mPersonInfoParams.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_edit_business);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        parseIntent();
        init();
        setData();
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
        initTextWatcher();
    }

    /**
     * Each of the three edit fields copies its whole text into its own params field on every
     * change, then re-checks the save button.
     */
    private void initTextWatcher() {
        personInfoCompany.getText2().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPersonInfoParams.company = s.toString();
                updateBtn();
            }
        });
        personOfficialAccount.getText2().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPersonInfoParams.wechat_public_account = s.toString();
                updateBtn();
            }
        });
        personInfoCareer.getText2().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPersonInfoParams.career = s.toString();
                updateBtn();
            }
        });
    }

    /**
     * The view is filled from the incoming params at once, while the industry list arrives later
     * through an asynchronous request.
     */
    private void setData() {
        updateView();
        getIndustryList();
    }

    private void parseIntent() {
        mPersonInfoParams = (PersonInfoParams) getIntent().getSerializableExtra(Navigator.EXTRA_OBJECT);
    }

    /**
     * Company and career taps match no case here, so nothing is done for them. The area and label
     * screens return their picks to onActivityResult. The label screen receives the current labels
     * after StringUtils.stringToList converts the stored string.
     */
    @OnClick({R.id.person_info_industry, R.id.person_info_company, R.id.person_info_career, R.id.person_info_area, R.id.person_info_label, R.id.btn_second})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.person_info_industry:
                showSelectIndustry(mIndustryList);
                break;
            case R.id.person_info_area:
                Navigator.startAreaActivity(this);
                break;
            case R.id.person_info_label:
                Navigator.startPersonTagActivity(this, StringUtils.stringToList(mPersonInfoParams.label));
                break;
            case R.id.btn_second:
                // The progress dialog is shown before the flag is set and the request starts, and
                // doEventPost's callback is what dismisses it.
                showProgressLoading("");
                mPersonInfoParams.initial_complete = "1";
                doEventPost();
                break;
        }
    }

    private void doEventPost() {
        // Built with this screen, the callback shows a failure and dismisses the progress dialog.
        mAccountService.doAccountUpdate(mPersonInfoParams, new BaseHttpCallback<Account>(this) {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                if (!isFinishing()) {
                    if (response != null && response.mData != null) {
                        // Success is judged by the response carrying data and its message matching
                        // this exact literal. Any other message only closes the progress dialog
                        // and leaves the user on this screen.
                        if ("操作成功".equals(response.mMsg)) {
                            showToast("恭喜完成任务，获得积分＋10");
                            dismissProgressLoading();
                            Navigator.startMainActivity(PersonInfoEditSecondActivity.this, true);
                        } else {
                            dismissProgressLoading();
                        }
                    }
                }
            }
        });
    }


    /**
     * Names are copied in list order, so the row index the dialog reports maps straight back into
     * industryList. With three industries, tapping the second row gives which = 1 and stores that
     * entry's name. Only the name is kept in the params, and updateView then re-checks the save
     * button.
     */
    protected void showSelectIndustry(final List<Industry> industryList) {
        // The industry list may not have been loaded yet
        if (industryList == null) {
            return;
        }
        String[] industryArr = new String[industryList.size()];
        for (int i = 0; i < industryList.size(); i++) {
            industryArr[i] = industryList.get(i).name;
        }
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setTitle("请选择：");
        ArrayAdapter<String> arrayAdapter = setListArrayAdapter(industryArr);
        builderSingle.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String strName = industryList.get(which).name;
                        mPersonInfoParams.industry = strName;
                        updateView();
                        dialog.dismiss();
                    }
                });
        // Cancelling leaves the current industry unchanged.
        builderSingle.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builderSingle.show();
    }

    /**
     * Builds a one-line-per-item adapter that holds the given strings in order.
     */
    public ArrayAdapter<String> setListArrayAdapter(String[] data) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        arrayAdapter.addAll(data);
        return arrayAdapter;
    }

    /**
     * Until this request completes, mIndustryList stays null and tapping the industry item does
     * nothing. A reply without data leaves any earlier list in place, and replies that arrive
     * after the activity starts finishing are ignored.
     */
    private void getIndustryList() {
        mAccountService.getIndustryList(new BaseHttpCallback<ArrayList<Industry>>() {
            @Override
            public void onRequestComplete(Response<ArrayList<Industry>> response) {
                super.onRequestComplete(response);
                if (!isFinishing()) {
                    if (response.mData != null) {
                        mIndustryList = response.mData;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read, so backing out of the label or area screens keeps the
        // current values.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Navigator.REQUEST_CODE_PUBLISH_CATEGORY:
                    // Both the label list and its formatted string are kept: the string is what is
                    // shown and what is handed to the label screen next time.
                    mPersonInfoParams.labels = (ArrayList<String>) data.getSerializableExtra(Navigator.EXTRA_LABEL_ARRAY);
                    mPersonInfoParams.label = StringUtils.formatLabels(mPersonInfoParams.labels);
                    updateView();
                    break;
                case Navigator.REQUEST_CODE_LOCATION:
                    // The area can come back either as a CustomLocation (REQUEST_CODE_LOCATION) or as a
                    // plain string (REQUEST_CODE_ACCOUNT_AREA). Both end up in the same field.
                    CustomLocation location = (CustomLocation) data.getSerializableExtra(Navigator.EXTRA_OBJECT);
                    mPersonInfoParams.area = location.displayName;
                    updateView();
                    break;
                case Navigator.REQUEST_CODE_ACCOUNT_AREA:
                    String area = data.getStringExtra(Navigator.EXTRA_STRING);
                    mPersonInfoParams.area = area;
                    updateView();
                    break;
            }
        }
    }

    /**
     * Pushes industry, company, career, area and formatted labels from the params into their list
     * items and re-checks the button. The official-account field is not rewritten here.
     */
    private void updateView() {
        personInfoIndustry.setText2(mPersonInfoParams.industry);
        personInfoCompany.setText2(mPersonInfoParams.company);
        personInfoCareer.setText2(mPersonInfoParams.career);
        personInfoArea.setText2(mPersonInfoParams.area);
        personInfoLabel.setText2(StringUtils.formatLabel(mPersonInfoParams.label));
        updateBtn();
    }

    /**
     * Saving needs industry, company, career, area and official account all non-empty, and labels
     * are optional. For example, a filled form with an empty official account keeps the button
     * disabled.
     */
    private void updateBtn() {
        boolean canClick = !TextUtils.isEmpty(mPersonInfoParams.industry) && !TextUtils.isEmpty(mPersonInfoParams.company) &&
                !TextUtils.isEmpty(mPersonInfoParams.career) && !TextUtils.isEmpty(mPersonInfoParams.area)&&
            !TextUtils.isEmpty(mPersonInfoParams.wechat_public_account);
        btnSecond.setEnabled(canClick);
    }

    /**
     * Analytics page tracking, paired with onPageEnd in onPause under the same page name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.SECRET_MISSION_EDIT_PERSON_INFO_SECOND);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.SECRET_MISSION_EDIT_PERSON_INFO_SECOND);
    }

}
