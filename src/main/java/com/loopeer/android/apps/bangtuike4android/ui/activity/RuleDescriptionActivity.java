/*
 * Shows a fixed FAQ page of seventeen question-and-answer entries, plus a contact button that
 * hands the current account and a stored client id to MeiQiaUtils. Each entry is a bound
 * FAQListView. onCreate fills them from two parallel arrays of string resources, and page visits
 * are tracked between onResume and onPause.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.FAQListView;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.MeiQiaUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.umeng.analytics.MobclickAgent;

public class RuleDescriptionActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.module1)
    FAQListView module1;
    @Bind(R.id.module2)
    FAQListView module2;
    @Bind(R.id.module3)
    FAQListView module3;
    @Bind(R.id.module4)
    FAQListView module4;
    @Bind(R.id.module5)
    FAQListView module5;
    @Bind(R.id.module6)
    FAQListView module6;
    @Bind(R.id.module7)
    FAQListView module7;
    @Bind(R.id.module8)
    FAQListView module8;
    @Bind(R.id.module9)
    FAQListView module9;
    @Bind(R.id.module10)
    FAQListView module10;
    @Bind(R.id.module11)
    FAQListView module11;
    @Bind(R.id.module12)
    FAQListView module12;
    @Bind(R.id.module13)
    FAQListView module13;
    @Bind(R.id.module14)
    FAQListView module14;
    @Bind(R.id.module15)
    FAQListView module15;
    @Bind(R.id.module16)
    FAQListView module16;
    @Bind(R.id.module17)
    FAQListView module17;
    /**
     * Index i of question and index i of answer belong together and go to module i+1. Adding an
     * entry means extending both arrays and adding a bound view with a matching id.
     */
    int[] question = new int[]{R.string.question1, R.string.question2, R.string.question3, R.string.question4, R.string.question5,
            R.string.question6, R.string.question7, R.string.question8, R.string.question9, R.string.question10,
            R.string.question11, R.string.question12, R.string.question13, R.string.question14, R.string.question15,
            R.string.question16, R.string.question17
    };
    int[] answer = new int[]{R.string.answer1, R.string.answer2, R.string.answer3, R.string.answer4, R.string.answer5,
            R.string.answer6, R.string.answer7, R.string.answer8, R.string.answer9, R.string.answer10,
            R.string.answer11, R.string.answer12, R.string.answer13, R.string.answer14, R.string.answer15,
            R.string.answer16, R.string.answer17
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule_description);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        initData();
    }

    /**
     * Fills the views by fixed index: module1 gets question[0] and answer[0], and module17 gets
     * question[16] and answer[16]. All questions are set before any answer, and the order has no
     * effect because each view is set on its own.
     */
    private void initData() {
        module1.setQuestion(getString(question[0]));
        module2.setQuestion(getString(question[1]));
        module3.setQuestion(getString(question[2]));
        module4.setQuestion(getString(question[3]));
        module5.setQuestion(getString(question[4]));
        module6.setQuestion(getString(question[5]));
        module7.setQuestion(getString(question[6]));
        module8.setQuestion(getString(question[7]));
        module9.setQuestion(getString(question[8]));
        module10.setQuestion(getString(question[9]));
        module11.setQuestion(getString(question[10]));
        module12.setQuestion(getString(question[11]));
        module13.setQuestion(getString(question[12]));
        module14.setQuestion(getString(question[13]));
        module15.setQuestion(getString(question[14]));
        module16.setQuestion(getString(question[15]));
        module17.setQuestion(getString(question[16]));

        module1.setAnswer(getString(answer[0]));
        module2.setAnswer(getString(answer[1]));
        module3.setAnswer(getString(answer[2]));
        module4.setAnswer(getString(answer[3]));
        module5.setAnswer(getString(answer[4]));
        module6.setAnswer(getString(answer[5]));
        module7.setAnswer(getString(answer[6]));
        module8.setAnswer(getString(answer[7]));
        module9.setAnswer(getString(answer[8]));
        module10.setAnswer(getString(answer[9]));
        module11.setAnswer(getString(answer[10]));
        module12.setAnswer(getString(answer[11]));
        module13.setAnswer(getString(answer[12]));
        module14.setAnswer(getString(answer[13]));
        module15.setAnswer(getString(answer[14]));
        module16.setAnswer(getString(answer[15]));
        module17.setAnswer(getString(answer[16]));
    }

    /**
     * Reads the current account and the client id saved in preferences at click time; no login
     * check is made here before the call.
     */
    @OnClick(R.id.btn_contact)
    public void onClick(View view) {
        MeiQiaUtils.getMeiQiaUtilsInstance(this).openMeiQia(AccountUtils.getCurrentAccount(), PrefUtils.getMeiQiaClienId(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // RULE_EXPLAIN names the page both here and in onPause, so the start and end calls pair up
        // for each visit.
        MobclickAgent.onPageStart(ActionUtils.RULE_EXPLAIN);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.RULE_EXPLAIN);
    }

}
