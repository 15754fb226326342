package com.loopeer.android.apps.bangtuike4android.ui.activity;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Cooperation guide, opened from the settings screen. A static text page.
 */
public class TeamworkGuideActivity extends AppStateActivity {

    @Override
    protected int getTitleRes() {
        return R.string.title_teamwork_guide;
    }

    @Override
    protected int getContentRes() {
        return R.string.teamwork_guide_content;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.COOPERATION_GUIDE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.COOPERATION_GUIDE);
    }
}
