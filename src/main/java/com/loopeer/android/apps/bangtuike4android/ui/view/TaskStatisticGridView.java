package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.TaskStatisticItem;

import java.util.List;

/**
 * Grid of statistic cells, three per row, each showing a value over its label. A tap on a cell
 * reports its item.
 */
public class TaskStatisticGridView extends LinearLayout {

    private static final int COLUMNS = 3;

    private OnItemClickListener mOnItemClickListener;

    public TaskStatisticGridView(Context context) {
        this(context, null);
    }

    public TaskStatisticGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public void setTaskStatisticItems(List<TaskStatisticItem> items) {
        removeAllViews();
        if (items == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(createCell(items.get(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (row != null) {
            for (int i = items.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
                row.addView(new View(getContext()), new LayoutParams(0, 1, 1));
            }
        }
    }

    private View createCell(final TaskStatisticItem item) {
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, padding, 0, padding);
        cell.setClickable(true);

        TextView value = new TextView(getContext());
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        value.setTextColor(0xFF333333);
        value.setText(item.value);
        cell.addView(value);

        TextView label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setTextColor(0xFF898989);
        label.setText(getLabel(item));
        cell.addView(label);

        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
        return cell;
    }

    private int getLabel(TaskStatisticItem item) {
        switch (item.type) {
            case CREDIT_GET:
                return R.string.statistic_credit_get;
            case CREDIT_USED:
                return R.string.statistic_credit_used;
            case FINISH_TASK:
                return R.string.statistic_finish_task;
            case SHARE_READ:
                return R.string.statistic_share_read;
            case SHARE_GET:
                return R.string.statistic_share_get;
            default:
                return R.string.statistic_read_get;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(TaskStatisticItem item);
    }
}
