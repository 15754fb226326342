/*
 * Builds the task detail header in code inside a given LinearLayout, then fills it from a Task.
 * The constructor empties the container and creates the title, a horizontal publisher row
 * (circular avatar, name, date), an info line and a credit line, keeping each in a final field.
 * bindData writes text and the avatar image into those views and makes the avatar and name open
 * the publisher's profile. The constructor has to run before bindData, and building a second
 * holder on the same container throws away the first one's views.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;

/**
 * Header of the task detail page, built into the given container: title, publisher (avatar, name,
 * date; a tap opens the profile), then category, counts and the credit per share.
 */
public class TaskDetialTopHolder {

    private final Context mContext;
    private final TextView mTitle;
    private final SimpleDraweeView mAvatar;
    private final TextView mName;
    private final TextView mTime;
    private final TextView mInfo;
    private final TextView mCredit;

    public TaskDetialTopHolder(LinearLayout container) {
        mContext = container.getContext();
        // Clearing first means the views are never stacked twice when a header is built again on
        // the same container.
        container.removeAllViews();
        // 8 dp, e.g. 16 px at density 2.0; used above the publisher row and the info line, on both
        // sides of the name, and halved (8 px here) above the credit line.
        int padding = dp(8);

        mTitle = new TextView(mContext);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTextColor(0xFF333333);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        container.addView(mTitle);

        LinearLayout publisher = new LinearLayout(mContext);
        publisher.setOrientation(LinearLayout.HORIZONTAL);
        publisher.setGravity(Gravity.CENTER_VERTICAL);
        publisher.setPadding(0, padding, 0, 0);
        container.addView(publisher);

        mAvatar = new SimpleDraweeView(mContext);
        mAvatar.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        // The avatar alone gets a fixed 24 x 24 dp size; the other views keep their default layout
        // params.
        publisher.addView(mAvatar, new LinearLayout.LayoutParams(dp(24), dp(24)));

        mName = new TextView(mContext);
        mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mName.setTextColor(0xFF333333);
        mName.setPadding(padding, 0, padding, 0);
        publisher.addView(mName);

        mTime = new TextView(mContext);
        mTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTime.setTextColor(0xFF898989);
        publisher.addView(mTime);

        mInfo = new TextView(mContext);
        mInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mInfo.setTextColor(0xFF898989);
        mInfo.setPadding(0, padding, 0, 0);
        container.addView(mInfo);

        mCredit = new TextView(mContext);
        mCredit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mCredit.setTextColor(0xFFFF4343);
        mCredit.setPadding(0, padding / 2, 0, 0);
        container.addView(mCredit);
    }

    private int dp(int value) {
        // Converts dp to pixels with the display density, rounding to the nearest pixel: 24 dp at
        // density 2.75 gives 66 px.
        return Math.round(value * mContext.getResources().getDisplayMetrics().density);
    }

    public void bindData(final Task task) {
        // A null task leaves every view as it was, empty or showing the last bound task.
        if (task == null) {
            return;
        }
        mTitle.setText(task.title);
        ImageDisplayUtils.displayImage(mAvatar, task.avatar);
        mName.setText(task.nickname);
        mTime.setText(TimeUtils.formatDefault02(task.createdAt));
        // A null category becomes an empty string so the formatted text never reads "null"; the
        // four arguments go in the order category, reads, shares, exposures.
        mInfo.setText(mContext.getString(R.string.task_detail_info, task.categoryName == null ? "" : task.categoryName,
                task.readCount, task.shareCount, task.exposureCount));
        mCredit.setText(mContext.getString(R.string.task_detail_credit, StringUtils.formatDouble(task.creditExpect)));
        // One listener serves both avatar and name; each bindData replaces the listeners with one
        // for the new task's userId.
        View.OnClickListener toPublisher = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startPersonInfoActivity(mContext, task.userId);
            }
        };
        mAvatar.setOnClickListener(toPublisher);
        mName.setOnClickListener(toPublisher);
    }
}
