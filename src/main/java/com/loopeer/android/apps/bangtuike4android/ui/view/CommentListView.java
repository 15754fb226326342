/*
 * Builds a comment section in code: a container the owner fills through setComments(), and an
 * input bar with a send button. Tapping a comment stores it in mReplyTo and changes the input
 * hint. send() hands the text and mReplyTo to the listener once the login check lets it through,
 * then clears both. onBack() is the other way out of reply mode, and the owner must route back
 * presses to it.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Comment;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.CommentViewHolder;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

import java.util.List;

/**
 * The latest comments of a task followed by an input line. A tap on a comment answers it (the
 * input hint names its author) until the comment is sent or onBack() leaves that mode.
 */
public class CommentListView extends LinearLayout {

    private LinearLayout mCommentContainer;
    private EditText mInput;
    /**
     * The comment being answered, or null when a new comment is written. It decides both the input
     * hint and the second argument of sendComment.
     */
    private Comment mReplyTo;
    private OnSendCommentListener mOnSendCommentListener;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 16 dp converted to pixels and rounded. At density 2 this gives 32 px, so the bar gets 32
        // px on the sides and 16 px at the top and bottom.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);

        mCommentContainer = new LinearLayout(context);
        mCommentContainer.setOrientation(VERTICAL);
        addView(mCommentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setPadding(padding, padding / 2, padding, padding / 2);
        inputBar.setBackgroundColor(0xFFFFFFFF);
        addView(inputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mInput = new EditText(context);
        mInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mInput.setSingleLine(true);
        mInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mInput.setHint(R.string.write_comment);
        mInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is what an Enter key from a hardware keyboard reports, so both the soft
                // send key and Enter send the comment.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL) {
                    send();
                    return true;
                }
                return false;
            }
        });
        inputBar.addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView sendButton = new TextView(context);
        sendButton.setText(R.string.send);
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        sendButton.setTextColor(0xFF333333);
        sendButton.setPadding(padding / 2, padding / 2, 0, padding / 2);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        inputBar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Rebuilds the list from scratch on every call; null leaves it empty. Reply mode is not reset
     * here, so a comment picked earlier stays the reply target.
     */
    public void setComments(List<Comment> comments) {
        mCommentContainer.removeAllViews();
        if (comments == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final Comment comment : comments) {
            View view = inflater.inflate(R.layout.list_item_comment, mCommentContainer, false);
            new CommentViewHolder(view).bind(comment);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row's listener captures its own comment, so a tap always answers the
                    // comment shown in that row.
                    setReplyTo(comment);
                }
            });
            mCommentContainer.addView(view);
        }
    }

    public void setOnSendCommentListener(OnSendCommentListener listener) {
        mOnSendCommentListener = listener;
    }

    /**
     * Leaves reply mode. Returns true if the view was answering a comment (the back press is
     * used up), false otherwise.
     */
    public boolean onBack() {
        if (mReplyTo == null) {
            return false;
        }
        setReplyTo(null);
        return true;
    }

    private void setReplyTo(Comment comment) {
        mReplyTo = comment;
        if (comment == null) {
            mInput.setHint(R.string.write_comment);
        } else {
            // The hint is the reply string followed by the author's nickname and a colon. Focus
            // moves to the input so the user can type at once.
            mInput.setHint(getResources().getString(R.string.reply) + comment.nickname + ":");
            mInput.requestFocus();
        }
    }

    private void send() {
        final String text = mInput.getText().toString().trim();
        // Blank text, or no listener set, does nothing: the input keeps its text and reply mode
        // stays as it was.
        if (TextUtils.isEmpty(text) || mOnSendCommentListener == null) {
            return;
        }
        // The sending runs inside the login check's callback. The text is captured before the
        // check, but mReplyTo is read only when the callback runs, so a reply target changed in
        // between is the one sent.
        AccountUtils.checkLogin(getContext(), new AccountUtils.onLoginListener() {
            @Override
            public void onLoginDo() {
                mOnSendCommentListener.sendComment(text, mReplyTo);
                // The input is cleared and reply mode ends only after the listener has been
                // called.
                mInput.setText("");
                setReplyTo(null);
            }
        });
    }

    /**
     * The second argument is the comment being answered, or null for a new comment.
     */
    public interface OnSendCommentListener {
        void sendComment(String commentText, Comment comment);
    }
}
