/*
 * Shows one comment in a list row and lets the user like or unlike it or open the author's
 * profile. bind stores the Comment and fills the views. A like tap checks login and sends the
 * opposite like state to the comment service. When that request completes, the stored comment's
 * count and flag are changed in place and the like view is redrawn.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommentService;
import com.loopeer.android.apps.bangtuike4android.model.Comment;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;
import com.loopeer.android.librarys.imagegroupview.ImageDisplayHelper;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.avatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.nick)
    TextView mNick;
    @Bind(R.id.content)
    TextView mContent;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.like)
    TextView mLike;
    @Bind(R.id.comment_container)
    LinearLayout mCommentContainer;

    private CommentService mCommentService;
    private Context mContext;
    private Comment mComment;

    public CommentViewHolder(View view) {
        super(view);
        // Fields must be bound here before bind uses them; the companion binder also hooks the
        // avatar and like taps to the two onClick overloads.
        ButterKnife.bind(this, view);
        mCommentService = ServiceFactory.getCommentService();
        mContext = view.getContext();
    }

    public void bind(Comment comment) {
        mComment = comment;
        // Both branches call displayImage, so a recycled row always has its avatar reset on
        // rebind.
        if (!TextUtils.isEmpty(comment.avatar)) {
            ImageDisplayHelper.displayImage(mAvatar, comment.avatar);
        } else {
            ImageDisplayHelper.displayImage(mAvatar, "");
        }
        mNick.setText(comment.nickname);
        // A parentId other than empty or "0" marks a reply. It is shown through an HTML string
        // resource with the parent's nickname and the content.
        if (!TextUtils.isEmpty(comment.parentId) && !"0".equals(comment.parentId)) {
            mContent.setText(Html.fromHtml(mContext.getString(R.string.comment_content, comment.parentNickname, comment.content)));
        } else {
            mContent.setText(comment.content);
        }
        mTime.setText(TimeUtils.formatDefault02(comment.createdAt));
        updateLikeView();
    }

    private void updateLikeView() {
        mLike.setText(mComment.likeCount);
        if (isLike()) {
            mLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_like, 0, 0, 0);
        } else {
            mLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_unlike, 0, 0, 0);
        }
    }

    private boolean isLike() {
        // A flag of "1" means liked; any other value, null included, counts as not liked.
        return "1".equals(mComment.isLike);
    }

    @OnClick(R.id.like)
    void onClick() {
        AccountUtils.checkLogin(mContext, new AccountUtils.onLoginListener() {
            @Override
            public void onLoginDo() {
                // Asks for the opposite of the current state: "0" to unlike when liked, "1" to
                // like otherwise.
                mCommentService.doCommentLike(mComment.id, isLike() ? "0" : "1", new BaseHttpCallback() {
                    @Override
                    public void onRequestComplete(Response response) {
                        super.onRequestComplete(response);
                        // The comment is changed only after the request completes, so isLike still
                        // holds the old state here.
                        updateView();
                    }
                });
            }
        });
    }

    private void updateView() {
        Integer likeCount = Integer.parseInt(mComment.likeCount);
        // Both lines read isLike before the flag flips. With likeCount "5" and isLike "0", this
        // gives "6" and then isLike "1". parseInt throws on a non-numeric count.
        mComment.likeCount = String.valueOf(isLike() ? likeCount - 1 : likeCount + 1);
        mComment.isLike = isLike() ? "0" : "1";
        updateLikeView();
    }

    @OnClick(R.id.avatar)
    void onClick(View view) {
        Navigator.startPersonInfoActivity(mContext, mComment.userId);
    }
}
