/*
 * Shows transaction statistics for one task statistic type as a line chart above a paged list of
 * transaction details, in either today mode or an all-time mode. The intent picks the type, the
 * mode, whether a mode-switch menu item appears and which credit wording the title uses. Each list
 * page fetches details from the account service, and the first page also fetches chart points for
 * the chart holder. In all-time mode a date-period dialog can narrow both requests, and the switch
 * item restarts the activity in the other mode. mStartDate and mEndDate are shared by the
 * requests, the adapter, the chart holder and the dialog.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.laputapp.ui.RecyclerBaseActivity;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.ChartTransaction;
import com.loopeer.android.apps.bangtuike4android.model.DetailTransaction;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskStatisticType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TransactionChartAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.app.DatePeriodPickerDialog;
import com.loopeer.android.apps.bangtuike4android.ui.view.LineChartView;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.ChartViewHolder;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.List;

public class TransactionChartActivity extends RecyclerBaseActivity<DetailTransaction> {

    /**
     * Start of the date range; the constructor truncates it to midnight of the day the activity is
     * built.
     */
    private Calendar mStartDate = Calendar.getInstance();
    /**
     * End of the range, kept at the last millisecond of its day.
     */
    private Calendar mEndDate;
    @Bind(R.id.chart)
    LineChartView mChart;
    @Bind(R.id.btn_filter)
    ImageButton mBtnFilter;
    private ChartViewHolder mChartViewHolder;
    private AccountService mAccountService;
    private TaskStatisticType mStatisticType;
    private boolean mIsViewToday;
    private boolean mShowSwitchMenu;
    private DatePeriodPickerDialog mDatePeriodPickerDialog;
    private boolean mIsHome;
    /**
     * Set once a period is picked; until then all-time mode sends no date bounds.
     */
    private boolean mIsPeriodPicked;

    /**
     * Sets today's bounds: start at 00:00:00.000, and end = start plus one day minus 1 ms, which
     * is 23:59:59.999 of the same day.
     */
    public TransactionChartActivity() {
        mStartDate.set(Calendar.HOUR_OF_DAY, 0);
        mStartDate.set(Calendar.SECOND, 0);
        mStartDate.set(Calendar.MINUTE, 0);
        mStartDate.set(Calendar.MILLISECOND, 0);
        mEndDate = (Calendar) mStartDate.clone();
        mEndDate.add(Calendar.DATE, 1);
        mEndDate.add(Calendar.MILLISECOND, -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before parseIntent, which sets the filter button's visibility, and
        // before init, which hands mChart to the chart holder.
        ButterKnife.bind(this);
        parseIntent();
        init();
    }

    /**
     * Ignores the given layout id and always inflates the chart layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_transaction_chart);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mStatisticType = (TaskStatisticType) intent.getSerializableExtra(Navigator.EXTRA_TASK_STATISTIC_TYPE);
        // With no extra the activity opens in today mode; the switch menu and home wording default
        // to off.
        mIsViewToday = intent.getBooleanExtra(Navigator.EXTRA_IS_VIEW_TODAY,true);
        mShowSwitchMenu = intent.getBooleanExtra(Navigator.EXTRA_SHOW_SWITCH_MENU,false);
        mIsHome = intent.getBooleanExtra(Navigator.EXTRA_IS_HOME,false);
        setupTitle();
        // In today mode the range is always today, so the filter is hidden; INVISIBLE keeps its
        // space in the layout.
        if(mIsViewToday){
            mBtnFilter.setVisibility(View.INVISIBLE);
        }else{
            mBtnFilter.setVisibility(View.VISIBLE);
        }
    }

    private void setupTitle() {

        StringBuilder titleStringBuilder = new StringBuilder();
        // Today mode puts the today label before the type label; for the two credit types mIsHome
        // picks between two wordings.
        if (mIsViewToday){
            titleStringBuilder.append(getString(R.string.label_today));
            switch (mStatisticType) {
                case FINISH_TASK:
                    titleStringBuilder.append(getString(R.string.task_finish_task));
                    break;
                case SHARE_READ:
                    titleStringBuilder.append(getString(R.string.task_share_read));
                    break;
                case CREDIT_GET:
                    if (mIsHome){
                        titleStringBuilder.append(getString(R.string.task_credit_get));
                    }else{
                        titleStringBuilder.append(getString(R.string.get_credits_point));
                    }
                    break;
                case CREDIT_USED:
                    if (mIsHome){
                        titleStringBuilder.append(getString(R.string.task_credit_used));
                    }else{
                        titleStringBuilder.append(getString(R.string.use_credits_point));
                    }
                    break;
                case SHARE_GET:
                    titleStringBuilder.append(getString(R.string.task_share_get));
                    break;
                case READ_GET:
                    titleStringBuilder.append(getString(R.string.task_read_get));
                    break;
            }
        }else{
            // In all-time mode only the two credit types add a label; any other type leaves the
            // title empty.
            switch (mStatisticType){
                case CREDIT_GET:
                    titleStringBuilder.append(getString(R.string.all_get_credits_point));
                    break;
                case CREDIT_USED:
                    titleStringBuilder.append(getString(R.string.all_use_credits_point));
                    break;
            }
        }


        setTitle(titleStringBuilder.toString());
    }

    private void init() {


        setHomeAsFinish(true);

        mAccountService = ServiceFactory.getAccountService();
        // The chart holder receives the all-time flag and today's start date formatted by
        // TimeUtils.
        mChartViewHolder = new ChartViewHolder(mChart,!mIsViewToday, TimeUtils.formatDefault(mStartDate));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the menu hidden when no switch was asked for.
        if (mShowSwitchMenu){
            getMenuInflater().inflate(R.menu.transaction_chart, menu);
            // The first item shows the other mode's label: the total label while viewing today,
            // the today label otherwise.
            menu.getItem(0).setTitle(mIsViewToday?"总获取":"今日");
            return true;
        }else{
            return false;
        }

    }

    @Override
    protected RecyclerViewAdapter<DetailTransaction> createRecyclerViewAdapter() {
        // The adapter gets the all-time flag, today's start date and whether the type is
        // CREDIT_USED.
        return new TransactionChartAdapter(this,!mIsViewToday,TimeUtils.formatDefault(mStartDate),TaskStatisticType.CREDIT_USED.equals(mStatisticType));
    }

    @Override
    public Object getKeyForData(DetailTransaction data) {
        // List entries are keyed by their creation time.
        return data.createdAt;
    }

    /**
     * The detail list is requested on every page. Date bounds are sent in today mode and once a
     * period is picked; null bounds mean no date limit.
     */
    @Override
    public void requestData(String page, String pageSize) {
        String start = mIsViewToday || mIsPeriodPicked ? TimeUtils.formatDefault(mStartDate) : null;
        String end = mIsViewToday || mIsPeriodPicked ? TimeUtils.formatDefault(mEndDate) : null;

        mAccountService.getDetailTransactions(mStatisticType,
                start,end,
                page,pageSize,
                getDataLoader());

        // Only the first page refreshes the chart, so loading further pages leaves it unchanged;
        // the extra argument is "1" in today mode and null otherwise.
        if ("1".equals(page)) {
            mAccountService.getChartTransactions(mStatisticType,
                    mIsViewToday?"1":null,start,end,
                    new BaseHttpCallback<List<ChartTransaction>>() {
                @Override
                public void onRequestComplete(Response<List<ChartTransaction>> response) {
                    super.onRequestComplete(response);
                    // The chart holder redraws from the returned points.
                    mChartViewHolder.bind(response.mData);
                }
            });
        }
    }

    /**
     * Stays false when there is no action bar, so the home item then falls through to the base
     * class.
     */
    private boolean mHomeAsFinish;

    public void setHomeAsFinish(boolean homeAsFinish){
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsFinish);
            mHomeAsFinish = homeAsFinish;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // The break leaves the switch and reaches return true, marking the item handled.
                if(mHomeAsFinish){
                    finish();
                    break;
                }
                return super.onOptionsItemSelected(item);
            case R.id.menu_chart:
                // Closes this screen and opens a new one in the other mode, keeping the type and
                // the switch setting but always turning the home wording off.
                finish();
                Navigator.startTransactionChartActivity(this,mStatisticType,!mIsViewToday,mShowSwitchMenu,false);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    @OnClick(R.id.btn_filter)
    public void onFilterClick(View view){
        // The dialog is built on first use and then reused. Its max date stays at the end bound
        // held at that moment, which is the end of the day the activity was created, because the
        // bounds change only through this dialog.
        if(mDatePeriodPickerDialog==null){
            mDatePeriodPickerDialog = new DatePeriodPickerDialog.Builder(this)
                    .setOnDatePeriodPickedListener(new DatePeriodPickerDialog.OnDatePeriodPickedListener() {
                        @Override
                        public void onDatePeriodPicked(DatePeriodPickerDialog dialog, int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay) {
                            // Calendar.set(year, month, day) leaves the time fields alone, so
                            // start stays at 00:00:00.000 and end at 23:59:59.999. Picking the 3rd
                            // to the 5th therefore covers all three days. Months go to and from
                            // the dialog in Calendar's zero-based form.
                            mStartDate.set(fromYear,fromMonth,fromDay);
                            mEndDate.set(toYear,toMonth,toDay);
                            // From here on requestData sends these bounds, and onRefresh reloads
                            // the data with them.
                            mIsPeriodPicked = true;
                            TransactionChartActivity.this.onRefresh();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling puts the dialog's fields back to the current bounds, so
                            // unconfirmed edits do not show the next time it opens.
                            updateDataPicker();
                        }
                    })
                    .setMaxDate(mEndDate.getTimeInMillis())
                    .create();
        }
        mDatePeriodPickerDialog.show();
    }

    private void updateDataPicker() {
        mDatePeriodPickerDialog.updateDate(mStartDate.get(Calendar.YEAR),mStartDate.get(Calendar.MONTH),mStartDate.get(Calendar.DAY_OF_MONTH),
                mEndDate.get(Calendar.YEAR),mEndDate.get(Calendar.MONTH),mEndDate.get(Calendar.DAY_OF_MONTH));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Only the two credit types report page views to analytics; onPause ends the same page
        // names, so each start has a matching end.
        switch (mStatisticType){
            case CREDIT_GET:
                MobclickAgent.onPageStart(ActionUtils.RECEIVED_CREDIT);
                break;
            case CREDIT_USED:
                MobclickAgent.onPageStart(ActionUtils.USED_CREDIT);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        switch (mStatisticType){
            case CREDIT_GET:
                MobclickAgent.onPageEnd(ActionUtils.RECEIVED_CREDIT);
                break;
            case CREDIT_USED:
                MobclickAgent.onPageEnd(ActionUtils.USED_CREDIT);
                break;
        }
    }
}
