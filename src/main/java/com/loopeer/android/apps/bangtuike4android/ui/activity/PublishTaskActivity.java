/*
 * Lets the user create a new task or edit an existing one, using a form with link, category,
 * credit limit, bonus, start and end time and note rows. Every value is mirrored into a
 * PublishTaskParams object, which is finally sent to the task service. Text watchers write typed
 * values straight into the params, while the picker dialogs and the filter screens also write into
 * the params and then call updateView to redraw every row from them. When the launching intent
 * carries a Task, the screen fetches its details, copies them into the params and resolves its
 * category, and submit then sends an update instead of a create. updateBtn keeps the submit button
 * enabled or disabled according to the params' own completeness check.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.PublishTaskParams;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.model.Credits;
import com.loopeer.android.apps.bangtuike4android.model.FilterItem;
import com.loopeer.android.apps.bangtuike4android.model.Product;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.model.TaskCategory;
import com.loopeer.android.apps.bangtuike4android.model.TaskRemain;
import com.loopeer.android.apps.bangtuike4android.model.enums.FilterType;
import com.loopeer.android.apps.bangtuike4android.model.enums.PublishTaskType;
import com.loopeer.android.apps.bangtuike4android.model.enums.UploadImageType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BaseToolbarActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemEdit;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.InputLengthFilterUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements MenuListener so the toolbar's save action and right-hand title are supplied by this
 * class.
 */
public class PublishTaskActivity extends BaseToolbarActivity implements BaseToolbarActivity.MenuListener {
    @Bind(R.id.list_links)
    SeparateListItemEdit mListLinks;
    @Bind(R.id.list_type)
    SeparateListItem mListType;
    @Bind(R.id.list_point_max)
    SeparateListItemEdit mListPointMax;
    @Bind(R.id.list_add_award)
    SeparateListItem mListAddAward;
    @Bind(R.id.list_time_start)
    SeparateListItem mListTimeStart;
    @Bind(R.id.list_time_end)
    SeparateListItem mListTimeEnd;
    @Bind(R.id.list_leave_msg)
    SeparateListItemEdit mListLeaveMsg;
    @Bind(R.id.tv_wechat_official_linke)
    TextView mTvWechatOfficialLinke;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.container)
    LinearLayout mContainer;
    @Bind(R.id.clean)
    ImageView clean;

    /**
     * Null while creating a new task. When editing it is set from the intent and then replaced by
     * the fetched detail, and this null check is what chooses between create and update on submit.
     */
    private Task mTask;
    /**
     * The form's state: watchers, dialogs and filter results write here, and updateView copies it
     * back into the rows.
     */
    private PublishTaskParams mPublishTaskParams;
    private SimpleTask mEvent;
    private TaskService mTaskService;
    private PublishTaskType mType;
    private AccountService mAccountService;
    /**
     * Static reference to the current instance, set at the end of onCreate and cleared in
     * onDestroy.
     */
    public static BangTuiKeBaseActivity activity;
    private Calendar mInitCalendar;
    /**
     * The start and end calendars seed the date picker only when the matching time string in the
     * params is empty.
     */
    private Calendar mStartCalendar;
    private Calendar mEndCalendar;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    /**
     * Built from the pickers each time a date-time dialog is confirmed; once a start time has been
     * chosen, the end-time dialog uses it as its seed.
     */
    private Calendar mRecordCalendar;
    private String TAG = PublishTaskActivity.class.getName();
    private ClipboardManager cmb;
    /**
     * The clipboard text from its first "http" onward, as written back to the clipboard by
     * initData.
     */
    private String cutClipUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish_task);
        ButterKnife.bind(this);
        // init must run before parseIntent, because edit mode immediately starts a request through
        // mTaskService and updateView reads mPublishTaskParams.
        init();
        parseIntent();
        setToolbar();
        // Sets the defaults: credit limit 100, start time now and end time seven days later. In
        // edit mode the task detail arrives asynchronously, and setData then overwrites these
        // defaults.
        initView();
        // The watchers are attached only after the first redraws, so filling the form with
        // defaults does not pass through them.
        setFilterView();
        getCredits();
        initData();
        activity = this;
        showPopUp();
    }

    /**
     * Asks the server how many tasks remain. Only when the answer is exactly 0 does it post a
     * Product event on the default EventBus for subscribers to react to; a response without data
     * posts nothing.
     */
    private void showPopUp() {
        mTaskService.getTaskRemain(new BaseHttpCallback<TaskRemain>() {
            @Override
            public void onRequestComplete(Response<TaskRemain> response) {
                super.onRequestComplete(response);
                if (response.mData != null && response.mData.remain == 0) {
                    EventBus.getDefault().post(new Product());
                }
            }
        });
    }

    private void initData() {
        try {
            cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            String clipUrl = cmb.getText().toString();
            if (clipUrl.contains("http") && mTask == null) {
                int cutIndex = clipUrl.indexOf("http");
                cutClipUrl = clipUrl.substring(cutIndex);
                ClipData clip = ClipData.newPlainText("text", cutClipUrl);
                cmb.setPrimaryClip(clip);
                mListLinks.setText2(cutClipUrl);
                clean.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        mTaskService = ServiceFactory.getTaskService();
        mPublishTaskParams = new PublishTaskParams();
        mAccountService = ServiceFactory.getAccountService();
    }

    /**
     * A Task extra switches the screen into edit mode and starts the detail request. Without one,
     * the form is drawn straight from the empty params.
     */
    private void parseIntent() {
        mTask = (Task) getIntent().getSerializableExtra(Navigator.EXTRA_OBJECT);
        if (mTask != null) {
            getTaskDetail();
        } else {
            updateView();
        }
    }

    private void setToolbar() {
        setHomeAsFinish(true);
        setOnMenuClickListener(this);
    }

    private void initView() {
        initCalendar();
        mPublishTaskParams.creditLimit = "100";
        mPublishTaskParams.startTime = TimeUtils.formatDefault02(mInitCalendar);
        mPublishTaskParams.startTime = TimeUtils.formatDefault02(mInitCalendar);
        // Moves the same calendar that was just formatted as the start, so the default end is
        // exactly one week after the start at the same clock time; mInitCalendar is left pointing
        // seven days ahead.
        mInitCalendar.add(Calendar.DAY_OF_MONTH, 7);
        mPublishTaskParams.endTime = TimeUtils.formatDefault02(mInitCalendar);
        updateView();
    }

    private void setFilterView() {
        initTextWatcher();
    }

    /**
     * Compares the current time with the task's creation time. Once creation lies in the past, the
     * link and start time rows get setDoubleEnable(false) and the bonus row gets
     * setDoubleEnable(true); otherwise the rows keep their current state.
     */
    private void getTaskStatus() {
        long now = TimeUtils.getNow();
        long createTime = TimeUtils.getLongByDateFormat(mTask.createdAt);
        if (now > createTime) {
            mListLinks.setDoubleEnable(false);
            mListAddAward.setDoubleEnable(true);
            mListTimeStart.setDoubleEnable(false);
        }
    }

    private void initTextWatcher() {
        mListLinks.getText2().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so spaces typed around the link are not sent.
                mPublishTaskParams.url = s.toString().trim();
                if (mPublishTaskParams.url.length() > 7) {
                    clean.setVisibility(View.VISIBLE);
                } else {
                    clean.setVisibility(View.GONE);
                }
                updateBtn();
            }
        });

        mListPointMax.getText2().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Forces numeric input on the credit limit field before each change.
                mListPointMax.getText2().setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored as typed; the submit handler later parses this string as a number.
                mPublishTaskParams.creditLimit = s.toString();
                updateBtn();
            }
        });
        mListLeaveMsg.getText2().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPublishTaskParams.note = s.toString();
            }
        });
        // The note length is capped by InputLengthFilterUtils, built with a limit of 280.
        mListLeaveMsg.getText2().setFilters(new InputFilter[]{new InputLengthFilterUtils(280)});
    }

    /**
     * Copies the fetched task into the params, formatting the credit limit through
     * StringUtils.formatDouble, and redraws. The category is first stored as the category name;
     * getCategorys later replaces it with a FilterItem when it finds a matching id.
     */
    private void setData(Task task) {
        mPublishTaskParams.taskId = task.id;
        mPublishTaskParams.url = task.url;
        mPublishTaskParams.category = task.categoryName.toString();
        mPublishTaskParams.bonus = task.bonus.toString();
        mPublishTaskParams.creditLimit = StringUtils.formatDouble(task.creditLimit);
        mPublishTaskParams.shareLimit = task.shareLimit;
        mPublishTaskParams.startTime = task.startTime;
        mPublishTaskParams.endTime = task.endTime;
        mPublishTaskParams.note = task.note;
        updateView();
    }

    /**
     * Redraws every row from the params and hides the clear icon, then calls updateBtn so the
     * button state follows the new values.
     */
    private void updateView() {
        mListLinks.setText2(mPublishTaskParams.url);
        clean.setVisibility(View.GONE);
        mListType.setText2(mPublishTaskParams.getCategory());
        mListPointMax.setText2(mPublishTaskParams.creditLimit);
        mListAddAward.setText2(mPublishTaskParams.getBonus());
        mListTimeStart.setText2(mPublishTaskParams.startTime);
        mListTimeEnd.setText2(mPublishTaskParams.endTime);
        mListLeaveMsg.setText2(mPublishTaskParams.note);
        updateBtn();
    }

    /**
     * The enabling rules live in PublishTaskParams.isBtnEnable; if it throws, the exception is
     * printed and the button keeps its previous state.
     */
    private void updateBtn() {
        try {
            mBtnSubmit.setEnabled(mPublishTaskParams.isBtnEnable());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the user's current credit balance in the toolbar menu title, but only while that menu
     * item is visible.
     */
    private void getCredits() {
        mAccountService.getCredits(new BaseHttpCallback<Credits>() {
            @Override
            public void onRequestComplete(Response<Credits> response) {
                super.onRequestComplete(response);
                Credits credits = response.mData;
                if (editMenu.isVisible()) {
                    editMenu.setTitle(getString(R.string.task_point, credits.current));
                }
            }
        });
    }

    /**
     * The callback is given this activity, and the isFinishing check drops a response that arrives
     * after the user has left. The order matters: setData fills the params first, getTaskStatus
     * needs the fetched createdAt, and getCategorys needs the fetched category id.
     */
    protected void getTaskDetail() {
        showProgressLoading("");
        mTaskService.getTaskDetail(mTask.id, new BaseHttpCallback<Task>(this) {
            @Override
            public void onRequestComplete(Response<Task> response) {
                if (!isFinishing()) {
                    super.onRequestComplete(response);
                    mTask = response.mData;
                    setData(mTask);
                    getTaskStatus();
                    getCategorys();
                }
            }
        });
    }

    /**
     * Creates a new task from the params. On success it opens the detail screen with the new id
     * and the response tips, then closes. On a server-side error the message is toasted and the
     * screen stays open; on a request failure only the loading indicator is dismissed.
     */
    private void doSubmit() {
        showProgressLoading("");
        mTaskService.taskSubmit(mPublishTaskParams, new BaseHttpCallback<SimpleTask>() {
            @Override
            public void onRequestComplete(Response<SimpleTask> response) {

                super.onRequestComplete(response);
                dismissProgressLoading();
                showToast(response.mMsg);
                if (!response.isSuccessed()) return;
                Navigator.startTaskDetailActivity(PublishTaskActivity.this, response.mData.id, response.mTips);
                finish();
            }

            @Override
            public void onRequestFailure(Response<SimpleTask> response) {
                super.onRequestFailure(response);
                dismissProgressLoading();
            }
        });
    }

    /**
     * Sends the edited params as an update. On success it logs the returned id and closes the
     * screen; an unsuccessful response only shows its message.
     */
    private void taskSubmitUpdate() {
        showProgressLoading("");
        mTaskService.taskSubmitUpdate(mPublishTaskParams, new BaseHttpCallback<SimpleTask>() {
            @Override
            public void onRequestComplete(Response<SimpleTask> response) {
                super.onRequestComplete(response);
                dismissProgressLoading();
                showToast(response.mMsg);
                if (!response.isSuccessed()) return;
                getTaskResult(response.mData);
                finish();
            }
        });
    }

    /**
     * Only logs the returned task id.
     */
    private void getTaskResult(SimpleTask data) {
        String id = data.id;
        Log.d(TAG, "task id: " + id);
    }


    /**
     * Loads all categories and picks the one whose id equals the edited task's category. It turns
     * that category into a CATEGORY FilterItem so the row shows its name. It reads mTask, so it is
     * called only from the detail callback after mTask is set.
     */
    private void getCategorys() {
        mTaskService.getTaskCategories(new BaseHttpCallback<List<TaskCategory>>() {
            @Override
            public void onRequestComplete(Response<List<TaskCategory>> response) {
                if (!isFinishing()) {
                    super.onRequestComplete(response);
                    FilterItem filter;
                    for (TaskCategory taskCategory : response.mData) {
                        if (taskCategory.id.equals(mTask.category)) {
                            filter = new FilterItem(taskCategory.id, taskCategory.name, FilterType.CATEGORY);
                            mPublishTaskParams.setCategory(filter);
                            updateView();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_CODE_FILTER are handled. The returned FilterItem's type decides
        // whether the category or the bonus is set; other types only redraw.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Navigator.REQUEST_CODE_FILTER:
                    // The item comes back from the filter screen that onClick opened with either
                    // CATEGORY_DEFAULT or REWARD_ALL.
                    FilterItem filterItem = (FilterItem) data.getSerializableExtra(Navigator.EXTRA_FILTER_CONTENT);
                    switch (filterItem.filterType) {
                        case CATEGORY_DEFAULT:
                            mPublishTaskParams.setCategory(filterItem);
                            break;
                        case REWARD_ALL:
                            mPublishTaskParams.setBonus(filterItem);
                            break;
                        default:
                            break;
                    }
                    updateView();
                    break;
            }
        }
    }

    /**
     * The toolbar save action does nothing on this screen.
     */
    @Override
    public void doActionSave() {
    }

    @Override
    public String getRightTitle() {
        return "";
    }

    /**
     * Replaces the field with a new calendar set to now instead of resetting the old object, so
     * references taken earlier, such as mStartCalendar, keep their previous instance.
     */
    private void initCalendar() {
        mInitCalendar = Calendar.getInstance();
    }

    /**
     * URLUtil.isValidUrl requires a recognised scheme prefix, so a link typed without a scheme is
     * rejected with a toast and nothing is sent.
     */
    private boolean checkInputContentValid() {
        boolean validUrl = false;
        if (URLUtil.isValidUrl(mPublishTaskParams.url)) {
            validUrl = true;
        } else {
            showToast(R.string.url_failed);
        }
        return validUrl;
    }

    @OnClick({R.id.list_links, R.id.list_type, R.id.list_point_max, R.id.list_add_award, R.id.list_time_start,
            R.id.list_time_end, R.id.list_leave_msg, R.id.tv_wechat_official_linke, R.id.btn_submit, R.id.clean,
            R.id.tv_what_is_credit_max})
    public void onClick(View v) {
        // One handler for every bound view, switched by id. The link, credit limit and note rows
        // match no case, so clicks on them do nothing here.
        switch (v.getId()) {
            case R.id.btn_submit:
                ActionUtils.action(this, ActionUtils.TUI_TASK_PUBLISH_SUBMIT);
                // Example: "1000" is over 999, so a toast is shown and nothing is sent, while
                // "999" passes. The analytics action is recorded even when the value is rejected.
                if (Double.valueOf(mPublishTaskParams.creditLimit) > 999) {
                    showToast("积分上限不得超过999");
                    break;
                }
                if (checkInputContentValid()) {
                    // No task means create; an existing task means update.
                    if (mTask == null) {
                        doSubmit();
                    } else {
                        taskSubmitUpdate();
                    }
                }
                break;
            case R.id.clean:
                mListLinks.setText2("");
                break;
            case R.id.tv_wechat_official_linke:
                ActionUtils.action(this, ActionUtils.TUI_TASK_PUBLISH_HOW_TO_GET_LINKURL);
                Navigator.startHowToUploadActivity(PublishTaskActivity.this, UploadImageType.URL);
                break;
            case R.id.list_type:
                // Refreshes the blurred snapshot of the container before opening the filter
                // screen; the chosen item comes back through onActivityResult.
                BangTuiKeApp.getInstance().getBlurImageObservable().updateBg(mContainer);
                Navigator.startTaskFilterActivityForResult(this, FilterType.CATEGORY_DEFAULT);
                break;
            case R.id.list_add_award:
                BangTuiKeApp.getInstance().getBlurImageObservable().updateBg(mContainer);
                Navigator.startTaskFilterActivityForResult(this, FilterType.REWARD_ALL);
                break;
            case R.id.tv_what_is_credit_max:
                ActionUtils.action(this, ActionUtils.TUI_TASK_PUBLISH_WHAT_IS_CREDIT_LIMIT);
                Navigator.startHowToUploadActivity(PublishTaskActivity.this, UploadImageType.CREDIT);
                break;
            case R.id.list_time_start:
                // The start dialog is always seeded from the current time.
                initCalendar();
                mStartCalendar = mInitCalendar;
                showDateTimeDialog(mListTimeStart, mStartCalendar);
                break;
            case R.id.list_time_end:
                // The end dialog is seeded from now until a date-time dialog has been confirmed
                // after picking a start; from then on it uses mRecordCalendar.
                if (mStartCalendar == null) {
                    initCalendar();
                    mEndCalendar = mInitCalendar;
                } else {
                    mEndCalendar = mRecordCalendar;
                }
                showDateTimeDialog(mListTimeEnd, mEndCalendar);
                break;
        }
    }

    /**
     * Lets the user pick a bonus from 0 to 100, stores it as a string in the params and redraws.
     */
    private void showNumberPickerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_number_picker_view, null);
        final NumberPicker numberPicker = (NumberPicker) view.findViewById(R.id.number_picker);
        Button button = (Button) view.findViewById(R.id.btn_submit);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(100);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPublishTaskParams.bonus = numberPicker.getValue() + "";
                updateView();
                dialog.dismiss();
            }
        });

    }

    /**
     * Uses getHour/getMinute from API 23 and the older getCurrentHour/getCurrentMinute below that.
     * The minute read here is the spinner value set up by setTimePickerInterval.
     */
    private void recordDateTime() {
        mRecordCalendar = Calendar.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mRecordCalendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                    mTimePicker.getHour(), mTimePicker.getMinute());
        } else {
            mRecordCalendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                    mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
        }
    }

    /**
     * Opens a combined date and time dialog for the start or end row, chosen by comparing timeView
     * with mListTimeStart. The pickers are kept in fields so that recordDateTime can read them on
     * confirm. If the row already has a time, the pickers start from it; otherwise the date comes
     * from calendar.
     */
    private void showDateTimeDialog(final SeparateListItem timeView, Calendar calendar) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_date_time_view, null);
        mDatePicker = (DatePicker) view.findViewById(R.id.date_picker);
        mTimePicker = (TimePicker) view.findViewById(R.id.time_picker);
        mTimePicker.setIs24HourView(true);
        setTimePickerInterval(mTimePicker);
        Button button = (Button) view.findViewById(R.id.btn_submit);
        builder.setView(view);
        String dateString = timeView == mListTimeStart ? getStartDay() : getEndDay();
        if (!TextUtils.isEmpty(dateString)) {
            String[] date = getDate(dateString);
            // DatePicker months are zero-based, so month text "03" opens on index 2.
            mDatePicker.init(Integer.valueOf(date[0]), Integer.valueOf(date[1]) - 1, Integer.valueOf(date[2]), null);
            mTimePicker.setCurrentHour(getHour(dateString));
            // Turns minutes into the half-hour spinner index: 30 gives 1, 45 gives 1 and 15 gives
            // 0.
            mTimePicker.setCurrentMinute(getMinute(dateString) / 30);
        } else {
            mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        }
        mTimePicker.setIs24HourView(true);
        final Dialog dialog = builder.create();
        dialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer sb = new StringBuffer();
                // Builds the "%d-%02d-%02d %02d:%02d" shape that getDate, getHour and getMinute
                // read at fixed positions.
                sb.append(String.format("%d-%02d-%02d", mDatePicker.getYear(),
                        mDatePicker.getMonth() + 1,
                        mDatePicker.getDayOfMonth()));
                sb.append(" ");
                sb.append(String.format("%02d:%02d",
                        mTimePicker.getCurrentHour(),
                        mTimePicker.getCurrentMinute() % 2 * 30));
                if (timeView == mListTimeStart) {
                    updateStartTime(sb.toString());
                } else {
                    updateEndTime(sb.toString());
                }
                // Recorded after the time is stored, so a later end-time dialog can be seeded from
                // it.
                recordDateTime();
                updateView();
                dialog.dismiss();
            }
        });

    }

    /**
     * Expects a four-digit year: the first ten characters are split on dashes into year, month and
     * day text.
     */
    private String[] getDate(String dateString) {
        String dateValue = dateString.substring(0, 10);
        return dateValue.split("-");
    }

    private int getHour(String dateString) {
        // Characters 11 to 13 hold the two-digit hour.
        String hour = dateString.substring(11, 13);
        return Integer.valueOf(hour);
    }

    private int getMinute(String dateString) {
        // Characters 14 to 16 hold the two-digit minute.
        String minute = dateString.substring(14, 16);
        return Integer.valueOf(minute);
    }

    /**
     * Both branches assign startTime, so the time is stored there whatever isEditAbleAll returns.
     */
    private void updateStartTime(String time) {
        if (isEditAbleAll()) {
            mPublishTaskParams.startTime = time;
        } else {
            mPublishTaskParams.startTime = time;
        }
    }

    /**
     * Both branches assign endTime, so the time is stored there whatever isEditAbleAll returns.
     */
    private void updateEndTime(String time) {
        if (isEditAbleAll()) {
            mPublishTaskParams.endTime = time;
        } else {
            mPublishTaskParams.endTime = time;
        }
    }

    /**
     * Both branches of the conditional read startTime.
     */
    private String getStartDay() {
        return isEditAbleAll() ? mPublishTaskParams.startTime : mPublishTaskParams.startTime;
    }

    /**
     * Both branches of the conditional read endTime.
     */
    private String getEndDay() {
        return isEditAbleAll() ? mPublishTaskParams.endTime : mPublishTaskParams.endTime;
    }

    private boolean isEditAbleAll() {
        return false;
    }

    @SuppressLint("NewApi")
    private void setTimePickerInterval(TimePicker timePicker) {

        // Narrows the minute spinner to half hours. It uses the range 0 to 3 and four labels made
        // of two 00/30 pairs, so scrolling wraps every half hour. If the id lookup or the cast
        // fails, the exception is printed and the picker keeps its normal minutes.
        final int TIME_PICKER_INTERVAL = 30;
        try {
            // The minute spinner is only reachable through the internal resource id
            Class<?> classForid = Class.forName("com.android.internal.R$id");
            java.lang.reflect.Field field = classForid.getField("minute");

            NumberPicker minuteSpinner = (NumberPicker) timePicker
                    .findViewById(field.getInt(null));
            minuteSpinner.setMinValue(0);
            minuteSpinner.setMaxValue(3);

            List<String> displayedValues = new ArrayList<String>();
            for (int i = 0; i < 60; i += TIME_PICKER_INTERVAL) {
                displayedValues.add(String.format("%02d", i));
            }
            for (int i = 0; i < 60; i += TIME_PICKER_INTERVAL) {
                displayedValues.add(String.format("%02d", i));
            }
            minuteSpinner.setDisplayedValues(displayedValues
                    .toArray(new String[displayedValues.size()]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a single-choice list. The chosen name is written straight into params.category and the
     * form is redrawn, while Cancel only dismisses the dialog.
     */
    protected void showSelectCategory(String[] datas) {
        final android.support.v7.app.AlertDialog.Builder builderSingle = new android.support.v7.app.AlertDialog.Builder(this);
        builderSingle.setTitle("请选择：");
        final ArrayAdapter<String> arrayAdapter = setListArrayAdapter(datas);
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = arrayAdapter.getItem(which);
                mPublishTaskParams.category = name;
                updateView();
                dialog.dismiss();
            }
        });
        builderSingle.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builderSingle.show();
    }

    /**
     * Wraps the strings in a plain adapter that uses the platform's simple_list_item_1 row.
     */
    public ArrayAdapter<String> setListArrayAdapter(String[] datas) {

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_list_item_1);
        arrayAdapter.addAll(datas);
        return arrayAdapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause are paired, so analytics measures how long the
        // page is visible.
        MobclickAgent.onPageStart(ActionUtils.PUBLISH_TASK);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.PUBLISH_TASK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (activity == this) activity = null;
    }
}
