/*
 * Lower page of the task detail. After the base setup, it loads the task's comments and related
 * tasks and shows or hides each section depending on the results. A comment sent from the comment
 * list is submitted, then the comment list is loaded again. List responses that arrive while the
 * fragment is not visible are dropped, and pull-up is always refused on this page.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommentService;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.model.Comment;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.view.CommentListView;
import com.loopeer.android.apps.bangtuike4android.ui.view.TaskListView;

import java.util.List;

public class TaskDetailBottomFragment extends TaskDetailBaseFragment {

    @Bind(R.id.view_scroll)
    ScrollView mViewScroll;
    @Bind(R.id.layout_detail_bar_container)
    RelativeLayout mLayoutDetailBarContainer;
    @Bind(R.id.text_comment)
    TextView mTextComment;
    @Bind(R.id.like)
    TextView mLike;
    @Bind(R.id.report)
    TextView mReport;
    @Bind(R.id.task_title_container)
    LinearLayout mTaskTitleContainer;
    @Bind(R.id.task_list_view)
    TaskListView mTaskListView;
    @Bind(R.id.more_comment)
    TextView mMoreComment;
    @Bind(R.id.comment_list_view)
    CommentListView mCommentListView;
    @Bind(R.id.comment_title_container)
    LinearLayout mCommentTitleContainer;
    @Bind(R.id.comment_empty_placeholder)
    TextView noCommentPlaceHolder;
    private CommentService mCommentService;
    private TaskService mTaskService;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_task_detail_bottom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mCommentService = ServiceFactory.getCommentService();
        mTaskService = ServiceFactory.getTaskService();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both requests start on every view creation and use mTask, which the base onCreate has
        // already filled in.
        getComments();
        getRelatedTasks();
    }

    private void getRelatedTasks() {
        mTaskService.getRelatedTask(mTask.id, "2", new BaseHttpCallback<List<SimpleTask>>() {
            @Override
            public void onRequestComplete(Response<List<SimpleTask>> response) {
                // Dropping the response before the base callback runs keeps a hidden or detached
                // page from touching its views.
                if(!isVisible()) return;
                super.onRequestComplete(response);
                // A null or empty list hides the related-task title, but the list, possibly null,
                // is still passed to mTaskListView.
                if (response.mData == null || response.mData.size() == 0) {
                    mTaskTitleContainer.setVisibility(View.GONE);
                } else {
                    mTaskTitleContainer.setVisibility(View.VISIBLE);
                }
                mTaskListView.setTasks(response.mData);
            }
        });
    }

    private void getComments() {
        mCommentService.getTaskComments(mTask.id, "1", "3", new BaseHttpCallback<List<Comment>>() {
            @Override
            public void onRequestComplete(Response<List<Comment>> response) {
                if(!isVisible()) return;
                super.onRequestComplete(response);
                // A null list or a zero total shows the empty placeholder and hides the
                // more-comments link.
                if(response.mData == null || response.mTotalSize == 0) {
                    noCommentPlaceHolder.setVisibility(View.VISIBLE);
                    mMoreComment.setVisibility(View.GONE);
                } else {
                    noCommentPlaceHolder.setVisibility(View.GONE);
                    // Only totals from 1 to 3 hide the link. For example, a total of 2 hides it,
                    // while 4 shows it; a negative total fails the second test and also shows it.
                    if(response.mTotalSize <= 3 && response.mTotalSize > 0) {
                        mMoreComment.setVisibility(View.GONE);
                    } else {
                        mMoreComment.setVisibility(View.VISIBLE);
                    }
                }
                mCommentListView.setComments(response.mData);
                // The send listener is installed again on every load, including reloads after a
                // submission, so it always belongs to the current list.
                mCommentListView.setOnSendCommentListener(new CommentListView.OnSendCommentListener() {
                    @Override
                    public void sendComment(String commentText, Comment comment) {
                        // A null comment sends a null comment id; otherwise that comment's id is
                        // passed along with the text.
                        mCommentService.submitComment(mTask.id, (comment == null)? null : comment.id, commentText, new BaseHttpCallback<Comment>(getActivity()) {
                            @Override
                            public void onRequestComplete(Response<Comment> response) {
                                // Unlike the list requests, this callback has no visibility check.
                                // It always shows the toast, then calls getComments, whose own
                                // callback checks visibility.
                                super.onRequestComplete(response);
                                BangTuiKeApp.showToast(R.string.comment_success);
                                getComments();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Returns whatever the comment list's onBack returns.
     */
    public boolean onBack() {
        return mCommentListView.onBack();
    }

    @OnClick(R.id.more_comment)
    void onClick(View v) {
        // Opens the full comment screen for this task's id.
        Navigator.startCommentActivity(getActivity(), mTask.id);
    }

    @Override
    public boolean checkCanDoPullUp(View content) {
        return false;
    }

}
