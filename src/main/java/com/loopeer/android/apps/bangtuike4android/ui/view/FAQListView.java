/*
 * Builds a two-line fold-out item in code: a question line and an answer line that starts hidden.
 * Tapping the question toggles the answer between GONE and VISIBLE, so a hidden answer takes no
 * space. The owner fills both lines through the setters, which only replace the text.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One question of the help page. The answer is folded away; a tap on the question shows or hides
 * it.
 */
public class FAQListView extends LinearLayout {

    private TextView mQuestion;
    private TextView mAnswer;

    public FAQListView(Context context) {
        this(context, null);
    }

    public FAQListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A background from the XML attributes is kept; white is used only when none was given.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);

        mQuestion = new TextView(context);
        mQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mQuestion.setTextColor(0xFF333333);
        // Integer math divides before it multiplies. At 48 px padding this gives 36 px, but at 42
        // px it gives 30 px, not 31.5 rounded.
        mQuestion.setPadding(padding, padding / 4 * 3, padding, padding / 4 * 3);
        addView(mQuestion, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mAnswer = new TextView(context);
        mAnswer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mAnswer.setTextColor(0xFF898989);
        mAnswer.setLineSpacing(0, 1.2f);
        // There is no top padding, so the answer sits right under the question's bottom padding.
        mAnswer.setPadding(padding, 0, padding, padding / 4 * 3);
        mAnswer.setVisibility(GONE);
        addView(mAnswer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mQuestion.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the current visibility, so it stays correct even if code
                // elsewhere changes the answer's visibility.
                mAnswer.setVisibility(mAnswer.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    public void setQuestion(String question) {
        mQuestion.setText(question);
    }

    public void setAnswer(String answer) {
        mAnswer.setText(answer);
    }
}
