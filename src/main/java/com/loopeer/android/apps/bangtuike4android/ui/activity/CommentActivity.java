/*
 * Shows a paged list of comments for one task and lets the user post a new comment or reply to
 * one. The paged base class drives loading through requestData and the adapter from
 * createRecyclerViewAdapter, and the task id from the intent selects which comments are loaded.
 * Tapping a comment switches the input into reply mode, which the back key undoes before it leaves
 * the screen. Sending posts the text and then reloads the list.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.laputapp.http.Response;
import com.laputapp.ui.PagedRecyclerExtraActivity;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommentService;
import com.loopeer.android.apps.bangtuike4android.model.Comment;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.CommentAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecoration;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class CommentActivity extends PagedRecyclerExtraActivity<Comment> implements CommentAdapter.OnClickListener {

    @Bind(R.id.write_comment)
    EditText mWriteComment;

    private CommentService mCommentService;
    private CommentAdapter mCommentAdapter;
    private Comment mCommentTo;
    private String mTaskId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This class never calls setContentView itself, so binding relies on super.onCreate having
        // already inflated the layout through the override below.
        ButterKnife.bind(this);
        // Returning true for every child puts a divider under each row.
        getRecyclerView().addItemDecoration(new DividerItemDecoration(this) {
            @Override
            protected boolean shouldShowDivider(View view, RecyclerView parent) {
                return true;
            }
        });
        init();
        parseIntent();
        setEmptyText(getString(R.string.no_comment));
        setupWriteComment();
    }

    private void setupWriteComment() {
        mWriteComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's send action and IME_NULL, which covers the Enter
                // key. Returning true consumes the event in every case, including empty text.
                if (EditorInfo.IME_ACTION_SEND == actionId || actionId == EditorInfo.IME_NULL) {
                    String commentContent = mWriteComment.getText().toString();
                    if (!TextUtils.isEmpty(commentContent)){
                        // The field is cleared before the request, and the id of the comment being
                        // answered is sent only in reply mode. When the request completes, the
                        // list is reloaded through onRefresh and a success toast is shown.
                        mWriteComment.setText("");
                        mCommentService.submitComment(mTaskId, mCommentTo == null? null : mCommentTo.id, commentContent, new BaseHttpCallback(CommentActivity.this) {
                            @Override
                            public void onRequestComplete(Response response) {
                                super.onRequestComplete(response);
                                CommentActivity.this.onRefresh();
                                BangTuiKeApp.showToast(R.string.comment_success);
                            }
                        });
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // Whatever layout id a caller passes, activity_comment is always inflated.
        super.setContentView(R.layout.activity_comment);
    }

    private void parseIntent() {
        mTaskId = getIntent().getStringExtra(Navigator.EXTRA_ID);
    }

    private void init() {
        mCommentService = ServiceFactory.getCommentService();
    }

    @Override
    public int getExtraTotalItemCount() {
        // No extra rows are counted beyond the comments themselves.
        return 0;
    }

    @Override
    protected RecyclerViewAdapter<Comment> createRecyclerViewAdapter() {
        mCommentAdapter = new CommentAdapter(this);
        mCommentAdapter.setOnClickListener(this);
        return mCommentAdapter;
    }

    @Override
    public Object getKeyForData(Comment data) {
        // Comments are keyed by their id in the paged data.
        return data.id;
    }


    @Override
    public void requestData(String page, String pageSize) {
        // page and pageSize come from the base class, and the results go to its data loader.
        mCommentService.getTaskComments(mTaskId, page, pageSize, getDataLoader());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onClick(Comment comment) {
        // Remembers the comment being answered so that the next send carries its id. The text is
        // cleared and the hint becomes the reply label followed by the nickname and a colon.
        mCommentTo = comment;
        mWriteComment.setText("");
        mWriteComment.setHint(getString(R.string.reply) + comment.nickname + ":");
    }

    @Override
    public void onBackPressed() {
        // The first back press in reply mode only leaves reply mode and restores the default hint;
        // only a back press with no reply target closes the screen.
        if (mCommentTo != null) {
            mCommentTo = null;
            mWriteComment.setHint(getResources().getString(R.string.write_comment));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.COMMENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.COMMENT);
    }
}
