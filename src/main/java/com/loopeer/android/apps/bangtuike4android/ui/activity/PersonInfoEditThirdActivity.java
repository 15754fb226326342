/*
 * Lets the user pick topics from a server-loaded tag list, then sends them as an account update
 * together with the PersonInfoParams received from the previous screen. onCreate reads that extra,
 * creates the selection list and services, requests the topics and wires tag clicks. Each click
 * toggles a topic in mSelectTopics, mirrors the selection into the tag view and enables the submit
 * button only while something is selected. Submitting writes the formatted selection into the
 * params' topic field and sends the update; on success the app moves to the main screen.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Topic;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.librarys.multitagview.MultiTagView;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoEditThirdActivity extends BangTuiKeBaseActivity {
    @Bind(R.id.tag_view_normal)
    MultiTagView tagViewNormal;

    @Bind(R.id.btn_submit)
    Button btnSubmit;
    private ArrayList<String> mMyTopicNameArrayList;
    private ArrayList<String> mSelectTopics;
    private Uri mLocalUri;
    private PersonInfoParams mPersonInfoParams;
    private AccountService mAccountService;
    private CommonService mCommonService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        // Views must be bound before init(), which sets the submit button's text, and before
        // setUpView() attaches listeners to them.
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        parseIntent();
        init();
        // init() must run before this call, because getTopicData() uses mAccountService and tag
        // clicks use mSelectTopics.
        getTopicData();
        setUpView();
    }

    private void setUpView() {
        tagViewNormal.setTagChangeListener(new MultiTagView.TagChangeListener() {
            @Override
            public void onTagClick(View view, String tag) {
                doTagClick(tag);
            }

            @Override
            public void onTagAdd(String tag) {

            }

            @Override
            public void onTagEditChange() {

            }
        });
    }

    /**
     * Toggles membership and keeps click order: clicking "A" with ["A","B"] selected leaves ["B"],
     * and clicking it again gives ["B","A"].
     */
    private void doTagClick(String tag) {
        if (mSelectTopics.contains(tag)) {
            mSelectTopics.remove(tag);
        } else {
            mSelectTopics.add(tag);
        }
        tagViewNormal.setSelectedTags(mSelectTopics);
        updateBtn();
    }

    private void updateBtn() {
        // The button is disabled while the selection is empty and enabled once at least one topic
        // is chosen.
        btnSubmit.setEnabled(!mSelectTopics.isEmpty());
    }

    private void init() {
        btnSubmit.setText("完成修改");
        mSelectTopics = new ArrayList<>();
        mMyTopicNameArrayList = new ArrayList<>();
        mAccountService = ServiceFactory.getAccountService();
        mCommonService = ServiceFactory.getCommonService();
    }

    private void parseIntent() {
       // doPostEvent later writes into this object, so the intent must carry a PersonInfoParams
       // under EXTRA_OBJECT.
       mPersonInfoParams = (PersonInfoParams) getIntent().getSerializableExtra(Navigator.EXTRA_OBJECT);
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            commitChange();
        }
    }

    private void commitChange() {
        // The dialog opened here is closed inside doPostEvent's callback.
        showProgressLoading("");
        doPostEvent();
    }

    private void doPostEvent() {
            // The selected names, in click order, replace whatever topic value came in with the
            // intent extra.
            mPersonInfoParams.topic = StringUtils.formatLabels(mSelectTopics);
            // Built with this screen, the callback shows a failure and dismisses the progress dialog.
            mAccountService.doAccountUpdate(mPersonInfoParams, new BaseHttpCallback<Account>(this) {
                @Override
                public void onRequestComplete(Response<Account> response) {
                    super.onRequestComplete(response);
                    // Stops if the screen is closing or the server reports failure, so only a
                    // successful update on a live screen shows the message and navigates.
                    if (isFinishing() || !response.isSuccessed()) return;
                    showToast(response.mMsg);
                    dismissProgressLoading();
                    Navigator.startMainActivity(PersonInfoEditThirdActivity.this,true);
                }
            });
    }

    public void getTopicData() {
        mAccountService.getTopics(new BaseHttpCallback<ArrayList<Topic>>() {
            @Override
            public void onRequestComplete(Response<ArrayList<Topic>> response) {
                super.onRequestComplete(response);
                // A null payload leaves the tag view unchanged; otherwise the topic names replace
                // its tags in server order.
                if (response.mData != null) tagViewNormal.updateTags(getNameList(response.mData));
            }
        });
    }

    /**
     * Maps each Topic to its name and keeps the order; an empty list gives an empty list.
     */
    private ArrayList<String> getNameList(List<Topic> list) {
        ArrayList<String> strList = new ArrayList<>();
        for (Topic topic : list) {
            strList.add(topic.name);
        }
        return strList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
