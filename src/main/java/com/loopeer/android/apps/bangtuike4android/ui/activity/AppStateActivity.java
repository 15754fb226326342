package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;

/**
 * Statement of the app, opened from the about screen. A static text page; the user agreement and
 * the cooperation guide are the same page with their own title and text.
 */
public class AppStateActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.text_static_content)
    TextView mTextContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_text);
        setHomeAsFinish(true);
        setTitle(getTitleRes());
        mTextContent.setText(getContentRes());
    }

    protected int getTitleRes() {
        return R.string.title_app_state;
    }

    protected int getContentRes() {
        return R.string.app_state_content;
    }
}
