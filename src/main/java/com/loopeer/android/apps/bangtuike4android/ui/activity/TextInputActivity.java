package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.InputLengthFilterUtils;

/**
 * Edits one text. It reads the hint under the platform Intent.EXTRA_TITLE, the current text under
 * EXTRA_DESC and the limit under EXTRA_DESC_MAX_LENGTH (0 or less: no limit). "完成" returns the
 * text under EXTRA_DESC with RESULT_OK; leaving otherwise returns RESULT_CANCELED.
 */
public class TextInputActivity extends BangTuiKeBaseActivity {

    private static final int MENU_DONE = 1;

    @Bind(R.id.edit_text_input)
    EditText mEditText;
    @Bind(R.id.text_input_count)
    TextView mTextCount;

    private int mMaxLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_input);
        setHomeAsFinish(true);
        parseIntent();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        String hint = intent.getStringExtra(Intent.EXTRA_TITLE);
        String content = intent.getStringExtra(Navigator.EXTRA_DESC);
        mMaxLength = intent.getIntExtra(Navigator.EXTRA_DESC_MAX_LENGTH, 0);
        if (hint != null) {
            setTitle(hint);
            mEditText.setHint(hint);
        }
        if (mMaxLength > 0) {
            mEditText.setFilters(new InputFilter[]{new InputLengthFilterUtils(mMaxLength)});
        }
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        if (content != null) {
            mEditText.setText(content);
            mEditText.setSelection(mEditText.getText().length());
        }
        updateCount();
    }

    private void updateCount() {
        int length = mEditText.getText().length();
        mTextCount.setText(mMaxLength > 0 ? length + "/" + mMaxLength : String.valueOf(length));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_DONE, Menu.NONE, "完成").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_DONE) {
            Intent data = new Intent();
            data.putExtra(Navigator.EXTRA_DESC, mEditText.getText().toString());
            setResult(RESULT_OK, data);
            hideSoftInputMethod();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
