package com.loopeer.android.apps.bangtuike4android.ui.activity;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * User agreement, opened from the settings screen. A static text page.
 */
public class UserAgreementActivity extends AppStateActivity {

    @Override
    protected int getTitleRes() {
        return R.string.title_user_agreement;
    }

    @Override
    protected int getContentRes() {
        return R.string.user_agreement_content;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.USER_PROTOCOL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.USER_PROTOCOL);
    }
}
