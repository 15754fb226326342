/*
 * Shows two line charts of one task's transactions for a single chart type: one for today, and one
 * for a date range that starts at the task's start time and can be changed in a date-period
 * picker. onCreate reads the task and type from the arguments, and onViewCreated builds the chart
 * holders and sends two TaskService requests, whose callbacks fill the charts and the today header
 * total. A bottom credit panel, passed in through bindBottomView, is kept just below the scroll
 * content by a scroll listener. The picker and the range request share mStartDate and mEndDate,
 * and a picked range is written into them in place.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.laputapp.ui.BaseFragment;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.model.ChartTransaction;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.model.enums.ShareStatus;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskChartType;
import com.loopeer.android.apps.bangtuike4android.ui.app.DatePeriodPickerDialog;
import com.loopeer.android.apps.bangtuike4android.ui.view.LineChartView;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.ChartViewHolder;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;
import com.loopeer.android.librarys.PullDefaultHandler;
import com.loopeer.android.librarys.PullHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * As a PullHandler it never allows pull-down, and allows pull-up only when the scroll view can be
 * pulled up.
 */
public class TaskDetailChartFragment extends BaseFragment implements PullHandler {
    public final static String ARG_TASK = "arg_task";
    public final static String ARG_CHART_TYPE = "arg_statistic_type";

    @Bind(R.id.scroll_view)
    ScrollView mScrollView;
    @Bind(R.id.scroll_child_view)
    LinearLayout mScrollChildView;
    @Bind(R.id.chart_today)
    LineChartView mTodayChart;
    @Bind(R.id.chart_total)
    LineChartView mTotalChart;
    @Bind(android.R.id.empty)
    TextView mEmpty;
    @Bind(R.id.view_switcher)
    ViewSwitcher mViewSwitcher;
    @Bind(R.id.text_today_header)
    TextView mTextTodayHeader;
    @Bind(R.id.text_total_header)
    TextView mTextTotalHeader;

    private Calendar mStartDate;
    /**
     * Defaults to the moment of construction, and is also the maximum date of the picker.
     */
    private Calendar mEndDate = Calendar.getInstance();
    /**
     * Holds today's points; getCount sums them for the today header.
     */
    private List<ChartTransaction> mTodayChartTransactions;
    private ChartViewHolder mTotalChartViewHolder;
    private ChartViewHolder mTodayChartViewHolder;
    /**
     * Formatted once when the fragment object is created, so both bounds of the today request keep
     * that date for the fragment's life.
     */
    private String mNowDateString = TimeUtils.formatDefault(Calendar.getInstance());

    private Task mTask;
    private TaskService mTaskService;
    private TaskChartType mChartType;
    /**
     * Supplied from outside through bindBottomView and may be null, in which case no panel is
     * shown or tracked.
     */
    private View mBottomView;

    private DatePeriodPickerDialog mDatePeriodPickerDialog;

    /**
     * Both values go in as Serializable arguments, so the task and type are read back from the
     * arguments bundle in onCreate.
     */
    public static TaskDetailChartFragment newInstance(Task task, TaskChartType type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_TASK, task);
        bundle.putSerializable(ARG_CHART_TYPE, type);
        TaskDetailChartFragment fragment = new TaskDetailChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
        init();
    }

    /**
     * Requires arguments from newInstance; the task's startTime becomes the default start of the
     * range chart.
     */
    private void parseArguments() {
        mTask = (Task) getArguments().getSerializable(ARG_TASK);
        mChartType = (TaskChartType) getArguments().getSerializable(ARG_CHART_TYPE);
        mStartDate = TimeUtils.parseDefault(mTask.startTime);
    }

    private void init() {
        mTaskService = ServiceFactory.getTaskService();
        mTodayChartTransactions = new ArrayList<>();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_task_detail_chart;
    }

    /**
     * The two chart holders must exist before the requests go out, because the callbacks bind to
     * them. Until today's data arrives, the header shows +0 because the list starts empty.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateContentView();
        mTodayChartViewHolder = new ChartViewHolder(mTodayChart, false, null);
        mTotalChartViewHolder = new ChartViewHolder(mTotalChart, true, mTask.startTime);
        bindBottomViewInternal();
        requestTaskTransactions(true);
        requestTaskTransactions(false);
        bindTodayCountView();
        bindTotalTextView();
    }

    /**
     * Only the six listed chart types set the total header; any other value leaves it unchanged.
     */
    private void bindTotalTextView() {
        switch (mChartType) {
            case EXPOSURE:
                mTextTotalHeader.setText(getString(R.string.label_all) + getString(R.string.chart_exposure_count));
                break;
            case READ:
                mTextTotalHeader.setText(getString(R.string.label_all) + getString(R.string.chart_read_count));
                break;
            case SHARE:
                mTextTotalHeader.setText(getString(R.string.label_all) + getString(R.string.chart_share_count));
                break;
            case BROWSE:
                mTextTotalHeader.setText(getString(R.string.label_all) + getString(R.string.chart_browse_count));
                break;
            case CREDIT_GET:
                mTextTotalHeader.setText(getString(R.string.label_all) + getString(R.string.chart_credit_get_count));
                break;
            case CREDIT_USE:
                mTextTotalHeader.setText(getString(R.string.label_all) + getString(R.string.chart_credit_use_count));
                break;
        }
    }

    /**
     * The two credit types pass isFloat true so decimal sums are shown; the other types show whole
     * counts.
     */
    private void bindTodayCountView() {
        switch (mChartType) {
            case EXPOSURE:
                updateTextTodayHeaderView(R.string.chart_exposure_count, getCount(), true, false);
                break;
            case READ:
                updateTextTodayHeaderView(R.string.chart_read_count, getCount(), true, false);
                break;
            case SHARE:
                updateTextTodayHeaderView(R.string.chart_share_count, getCount(), true, false);
                break;
            case BROWSE:
                updateTextTodayHeaderView(R.string.chart_browse_count, getCount(), true, false);
                break;
            case CREDIT_GET:
                updateTextTodayHeaderView(R.string.chart_credit_get_count, getCount(), true, true);
                break;
            case CREDIT_USE:
                updateTextTodayHeaderView(R.string.chart_credit_use_count, getCount(), false, true);
                break;
        }
    }

    /**
     * Builds HTML from the today label, the type label and an accent-coloured " +count"; for whole
     * counts the sum is cast to int, so 12.0 shows as "+12". The null check matters because unbind
     * clears this field while a request callback can still call here.
     */
    private void updateTextTodayHeaderView(int resId, double count, boolean add, boolean isFloat) {
        if (mTextTodayHeader != null) {
            mTextTodayHeader.setText(Html.fromHtml(new StringBuilder().append(getString(R.string.label_today))
                    .append(getString(resId))
                    .append(getString(R.string.color_accent_text, " +" + (isFloat ? StringUtils.formatDouble(count) : (int) count)))
                    .toString()));
        }
    }

    public void updateContentView() {
        showContentView();
    }

    private boolean shareSuccess() {
        return mTask.isTakeTask() && mTask.shareStatus == ShareStatus.VERIFY_SUCCESS;
    }

    /**
     * The drawable goes in the top slot, so the icon sits above the text. The text is the share
     * status name, or a server-busy message when the status is null.
     */
    public void showEmptyView() {
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(mEmpty, 0, R.drawable.ic_empty, 0, 0);
        if (mTask.shareStatus == null) {
            mEmpty.setText(R.string.server_busy);
        } else {
            mEmpty.setText(mTask.shareStatus.getName());
        }

        // Switches only while the scroll view is the shown child, so repeated calls do not flip
        // back to the content.
        if (mViewSwitcher.getCurrentView().getId() == R.id.scroll_view) {
            mViewSwitcher.showNext();
        }
    }

    /**
     * The today request passes "1" and today's date as both bounds; the range request passes null
     * and the formatted mStartDate and mEndDate.
     */
    private void requestTaskTransactions(final boolean today) {
        mTaskService.getTransactionList(mTask.id,
                today ? "1" : null,
                mChartType.toString(),
                today ? mNowDateString : TimeUtils.formatDefault(mStartDate),
                today ? mNowDateString : TimeUtils.formatDefault(mEndDate),
                new BaseHttpCallback<List<ChartTransaction>>() {
                    @Override
                    public void onRequestComplete(Response<List<ChartTransaction>> response) {
                        super.onRequestComplete(response);
                        // Today's data is copied into mTodayChartTransactions so getCount sums the
                        // new points before the header is refreshed; range data is bound to its
                        // chart directly.
                        if (today) {
                            mTodayChartTransactions.clear();
                            mTodayChartTransactions.addAll(response.mData);
                            mTodayChartViewHolder.bind(mTodayChartTransactions);
                            bindTodayCountView();
                        } else {
                            mTotalChartViewHolder.bind(response.mData);
                        }
                    }
                });
    }

    /**
     * Sums the value of each of today's points; values 1.5 and 2 give 3.5, and an empty list gives
     * 0.
     */
    private float getCount() {
        float result = 0;
        for (ChartTransaction t : mTodayChartTransactions) {
            result += t.value;
        }
        return result;
    }

    @Override
    public boolean checkCanDoPullDown(View content) {
        return false;
    }

    @Override
    public boolean checkCanDoPullUp(View content) {
        return PullDefaultHandler.checkContentCanBePulledUp(mScrollView);
    }

    /**
     * Mirrors showEmptyView: it steps back only while the empty layout is the shown child.
     */
    public void showContentView() {
        if (mViewSwitcher.getCurrentView().getId() == R.id.layout_empty) {
            mViewSwitcher.showPrevious();
        }
    }

    /**
     * The dialog is built on the first click and reused afterwards. Its max date is taken from
     * mEndDate when it is built, so later picks do not change that limit.
     */
    @OnClick(R.id.btn_filter)
    void onFilterClick() {
        if (mDatePeriodPickerDialog == null) {
            mDatePeriodPickerDialog = new DatePeriodPickerDialog.Builder(getContext())
                    .setOnDatePeriodPickedListener(new DatePeriodPickerDialog.OnDatePeriodPickedListener() {
                        @Override
                        public void onDatePeriodPicked(DatePeriodPickerDialog dialog,
                                                       int startYear, int startMonthOfYear, int startDayOfMonth,
                                                       int endYear, int endMonthOfYear, int endDayOfMonth) {
                            // Calendar.set changes only year, month and day, leaving the time of
                            // day as it was; months use the same zero-based convention that
                            // updateDataPicker reads back with Calendar.MONTH.
                            mStartDate.set(startYear, startMonthOfYear, startDayOfMonth);
                            mEndDate.set(endYear, endMonthOfYear, endDayOfMonth);
                            requestTaskTransactions(false);
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // On cancel the picker is reset to the stored range, so the next show
                            // displays the last applied dates rather than the abandoned choice.
                            updateDataPicker();
                        }
                    }).setMaxDate(mEndDate.getTimeInMillis())
                    .create();
            updateDataPicker();
        }
        mDatePeriodPickerDialog.show();
    }

    private void updateDataPicker() {
        mDatePeriodPickerDialog.updateDate(
                mStartDate.get(Calendar.YEAR),
                mStartDate.get(Calendar.MONTH),
                mStartDate.get(Calendar.DAY_OF_MONTH),
                mEndDate.get(Calendar.YEAR),
                mEndDate.get(Calendar.MONTH),
                mEndDate.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Moves the panel by content height minus viewport height minus scroll offset. With content
     * 1500, viewport 1000 and scrollY 200 it sits 300 px down, and at scrollY 500 it reaches 0, so
     * it rises with the end of the content.
     */
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            mBottomView.setTranslationY(mScrollChildView.getHeight() - mScrollView.getHeight() - mScrollView.getScrollY());
        }
    };

    /**
     * Can be called before or after the view exists; if before, onViewCreated runs
     * bindBottomViewInternal. Passing null detaches the scroll listener.
     */
    public void bindBottomView(View view) {
        mBottomView = view;
        if (getView() != null) {
            bindBottomViewInternal();
        }
    }

    /**
     * The posted work runs after layout, when the panel's height is known. The bottom padding
     * equal to that height lets the content scroll past the panel. Setting scrollY to 1 changes
     * the scroll position so the listener runs and gives the panel its first translation.
     */
    private void bindBottomViewInternal() {
        if (mBottomView != null) {
            BottomViewHolder holder = new BottomViewHolder(mBottomView);
            holder.bind(mTask);
            mBottomView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollChildView.setPadding(0, 0, 0, mBottomView.getHeight());
                    mScrollChildView.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.setScrollY(1);
                        }
                    });
                }
            });
            mScrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
        } else {
            mScrollView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are bound to whatever view the base class returns, so they exist before
        // onViewCreated uses them.
        View parentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The scroll listener goes with the view; onViewCreated adds it again to a new one.
        mScrollView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        ButterKnife.unbind(this);
    }

    /**
     * Inner class, so bind reads its figures from the fragment's mTask; only isMyTask is checked
     * on the task passed in.
     */
    class BottomViewHolder {
        @Bind(R.id.text_exposure_use_credit)
        TextView mTextExposureUseCredit;
        @Bind(R.id.layout_exposure_use_credit)
        LinearLayout mLayoutExposureUseCredit;
        @Bind(R.id.text_read_use_credit)
        TextView mTextReadUseCredit;
        @Bind(R.id.layout_read_use_credit)
        LinearLayout mLayoutReadUseCredit;
        @Bind(R.id.text_already_get_credit)
        TextView mTextAlreadyGetCredit;
        @Bind(R.id.layout_already_get_credit)
        LinearLayout mLayoutAlreadyGetCredit;

        BottomViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(Task task) {
            // For the task's own owner it shows credit used per exposure and per read; zero counts
            // show "0" instead of dividing by zero.
            if (task.isMyTask()) {
                mLayoutExposureUseCredit.setVisibility(View.VISIBLE);
                mTextExposureUseCredit.setText(mTask.exposureCount == 0 ? "0" :
                        StringUtils.formatDouble(mTask.creditUsed / mTask.exposureCount));

                mLayoutAlreadyGetCredit.setVisibility(View.GONE);

                mLayoutReadUseCredit.setVisibility(View.VISIBLE);
                mTextReadUseCredit.setText(mTask.readCount == 0 ? "0" :
                        StringUtils.formatDouble(mTask.creditUsed / mTask.readCount));
            } else {
                // For other users only the credit already earned is shown.
                mLayoutExposureUseCredit.setVisibility(View.GONE);

                mLayoutAlreadyGetCredit.setVisibility(View.VISIBLE);
                mTextAlreadyGetCredit.setText(StringUtils.formatDouble(mTask.alreadyGetCredit));

                mLayoutReadUseCredit.setVisibility(View.GONE);
            }
        }
    }
}
