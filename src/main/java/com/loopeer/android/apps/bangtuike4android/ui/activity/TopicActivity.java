package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.PersonInfoParams;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Topic;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.librarys.multitagview.MultiTagView;

import java.util.ArrayList;

/**
 * Followed topics. Starts with the topics passed under EXTRA_LABEL_ARRAY selected, lists all topics
 * from the server, and saves the selection as the account's comma-joined topic field. On success
 * the saved account is updated and the selection goes back under EXTRA_LABEL_ARRAY with
 * RESULT_OK.
 */
public class TopicActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.tag_view_normal)
    MultiTagView mTagView;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    private ArrayList<String> mSelectTopics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        setHomeAsFinish(true);
        setTitle("关注话题");
        parseIntent();
        setUpView();
        getTopics();
    }

    @SuppressWarnings("unchecked")
    private void parseIntent() {
        ArrayList<String> labels = (ArrayList<String>) getIntent().getSerializableExtra(Navigator.EXTRA_LABEL_ARRAY);
        mSelectTopics = StringUtils.listTrim(labels);
    }

    private void setUpView() {
        mBtnSubmit.setText("保存");
        mTagView.setTagChangeListener(new MultiTagView.TagChangeListener() {
            @Override
            public void onTagClick(View view, String tag) {
                if (mSelectTopics.contains(tag)) {
                    mSelectTopics.remove(tag);
                } else {
                    mSelectTopics.add(tag);
                }
                mTagView.setSelectedTags(mSelectTopics);
                updateBtn();
            }

            @Override
            public void onTagAdd(String tag) {
            }

            @Override
            public void onTagEditChange() {
            }
        });
        updateBtn();
    }

    private void updateBtn() {
        mBtnSubmit.setEnabled(!mSelectTopics.isEmpty());
    }

    private void getTopics() {
        showProgressLoading("");
        ServiceFactory.getAccountService().getTopics(new BaseHttpCallback<ArrayList<Topic>>() {
            @Override
            public void onRequestComplete(Response<ArrayList<Topic>> response) {
                super.onRequestComplete(response);
                if (isFinishing()) return;
                ArrayList<String> names = new ArrayList<>();
                if (response.mData != null) {
                    for (Topic topic : response.mData) {
                        names.add(topic.name);
                    }
                }
                mTagView.updateTags(names);
                mTagView.setSelectedTags(mSelectTopics);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgressLoading();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    void onClick(View view) {
        final String topic = StringUtils.formatLabels(mSelectTopics);
        PersonInfoParams params = new PersonInfoParams();
        params.topic = topic;
        showProgressLoading("");
        ServiceFactory.getAccountService().doAccountUpdate(params, new BaseHttpCallback<Account>(TopicActivity.this) {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                if (isFinishing() || !response.isSuccessed()) return;
                showToast(response.mMsg);
                Account account = AccountUtils.getCurrentAccount();
                if (account != null) {
                    account.topic = topic;
                    AccountUtils.setCurrentAccount(account);
                    AccountUtils.save();
                }
                Intent data = new Intent();
                data.putExtra(Navigator.EXTRA_LABEL_ARRAY, mSelectTopics);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
