package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.params.PersonInfoParams;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;

/**
 * Asks the user to complete the business profile (opened when the account has no area yet). The
 * button opens the business step, PersonInfoEditSecondActivity, with the current account's values.
 */
public class PersonInfoComplemented extends BangTuiKeBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_complemented);
        setHomeAsFinish(true);
        setTitle("完善资料");
    }

    @OnClick(R.id.btn_complemented)
    void onClick(View view) {
        Navigator.startPersonInfoEditSecondActivity(this, paramsOf(AccountUtils.getCurrentAccount()));
        finish();
    }

    /**
     * The profile fields of the account as update params, so the step screens start filled in.
     */
    static PersonInfoParams paramsOf(Account account) {
        PersonInfoParams params = new PersonInfoParams();
        if (account != null) {
            params.nickname = account.nickname;
            params.industry = account.industry;
            params.company = account.company;
            params.career = account.career;
            params.area = account.area;
            params.wechat_public_account = account.officialAccount;
            params.label = account.label;
            params.labels = StringUtils.stringToList(account.label);
            params.topic = account.topic;
        }
        return params;
    }
}
