package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Cooperation guide, opened from the settings screen. A static text page.
 */
public class TeamworkGuideActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.text_static_content)
    TextView mTextContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_text);
        setHomeAsFinish(true);
        setTitle(R.string.screens_title_teamwork_guide);
        mTextContent.setText(R.string.screens_teamwork_guide_content);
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
