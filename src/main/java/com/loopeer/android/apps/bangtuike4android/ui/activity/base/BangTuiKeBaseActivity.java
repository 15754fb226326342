package com.loopeer.android.apps.bangtuike4android.ui.activity.base;

import butterknife.ButterKnife;

import com.laputapp.ui.BaseActivity;

/**
 * Base of the app's screens. setContentView binds the ButterKnife fields, so subclasses may use
 * them right after setContentView. Toasts, the loading dialog, the soft keyboard and
 * setHomeAsFinish come from BaseActivity.
 */
public class BangTuiKeBaseActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }
}
