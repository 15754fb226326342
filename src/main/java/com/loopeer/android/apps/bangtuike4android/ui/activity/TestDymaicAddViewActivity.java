package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;

/**
 * Test screen: every tap on the button adds one numbered row to the list at run time.
 */
public class TestDymaicAddViewActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.layout_dynamic_container)
    LinearLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_dymaic_add_view);
        setHomeAsFinish(true);
    }

    @OnClick(R.id.btn_add_view)
    void onClick(View view) {
        TextView textView = new TextView(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.default_padding);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText("第" + (mContainer.getChildCount() + 1) + "行");
        mContainer.addView(textView);
    }
}
