/*
 * Exercises the task detail screen end to end by logging in, opening a task, tapping labelled
 * views and checking toasts, the views shown and the JSON the server returns for the current user.
 * A task is opened either from the task list tab or by the new-task intent notices use. The static
 * helpers wrap the common moves: opening a detail and waiting for its title, dragging the switcher
 * up to the comments page or down to the data pages, picking items from the latest list dialog,
 * and sharing through ShareActivity. Steps inside a test depend on order, since a click may start
 * an activity that follow must pick up before the next step.
 */
package com.loopeer.android.apps.bangtuike4android.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.loopeer.android.apps.bangtuike4android.AppTest;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.db.BangTuiKeDbAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.activity.CommentActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.LoginActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MainActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PublishTaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ReportActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ShareActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskDetailActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.UploadTaskImageActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.SimplePagerAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskFragment;
import com.loopeer.android.apps.bangtuike4android.ui.view.LineChartView;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemEdit;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.librarys.imagegroupview.UserCameraActivity;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J25-J35, J63, J67: the task detail screen and what its bar, comments and charts lead to. */
public class TaskDetailJobsTest extends AppTest {

    /**
     * Finds the view by id through the same predicate search as findInput; pull uses it to reach
     * R.id.switcher inside the decor view.
     */
    static View shown(View root, int id) {
        return find(root, v -> v.getId() == id);
    }

    /**
     * The cast cannot fail on a match, since the predicate accepts only EditText instances;
     * callers use it on screens with one text field, the comment box or the report reason.
     */
    static EditText findInput(View root) {
        return (EditText) find(root, v -> v instanceof EditText);
    }

    /** Taps an item of the list dialog shown last. */
    static void clickItem(int index) {
        // Idling first lets the dialog opened by the previous click appear before getLatestDialog
        // is read.
        idle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A freshly shown ListView has no child rows until it is laid out, so getChildAt would
        // return null without this.
        layout(items);
        // The index is passed as both position and row id, so the item listener sees the same
        // number either way.
        items.performItemClick(items.getChildAt(index), index, index);
        idle();
    }

    /** Opens a task's detail from the task list tab, as a user does. */
    static TaskDetailActivity openFromList(String title) {
        MainActivity main = start(MainActivity.class);
        // Index 1 is the task tab; pending transactions are flushed so the TaskFragment exists
        // before it is looked up by TAB_TASK.
        main.mTabHost.setCurrentTab(1);
        main.getSupportFragmentManager().executePendingTransactions();
        TaskFragment list = (TaskFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_TASK);
        RecyclerView rows = list.getRecyclerView();
        // Rows arrive after loading, so each poll lays the window out again; without it the
        // RecyclerView would not bind new rows and the title would not be found.
        waitFor(() -> {
            layout(main.getWindow().getDecorView());
            return textWith(rows, title) != null;
        });
        // Tapping the row starts TaskDetailActivity, which follow returns; the second wait covers
        // the detail's own load.
        tap(textWith(rows, title));
        TaskDetailActivity detail = follow(TaskDetailActivity.class);
        waitFor(() -> textWith(detail.getWindow().getDecorView(), title) != null);
        return detail;
    }

    /** Opens a task's detail the way notices and pushes do. */
    static TaskDetailActivity open(String id, String title) {
        // Starts the detail from the application context as a new task, with no activity in front,
        // and waits until the title text has loaded.
        Navigator.startTaskDetailActivityNewTask(RuntimeEnvironment.getApplication(), id);
        TaskDetailActivity detail = follow(TaskDetailActivity.class);
        waitFor(() -> textWith(detail.getWindow().getDecorView(), title) != null);
        return detail;
    }

    /** Drags the shown detail page up past the switch threshold, to reach the page below. */
    static void pullUp(Activity activity) {
        // Y falls from 1500 to 300 at x = 540, an upward drag of 1200 pixels over six points.
        pull(activity, new float[]{1500, 1450, 1300, 900, 500, 300});
    }

    static void pullDown(Activity activity) {
        // Mirror of pullUp: y rises from 300 to 1500, dragging down to reveal the data pages above
        // the detail.
        pull(activity, new float[]{300, 350, 500, 900, 1300, 1500});
    }

    static void pull(Activity activity, float[] ys) {
        View root = activity.getWindow().getDecorView();
        // The decor view is laid out so the switcher has real bounds before touch events reach it.
        layout(root);
        View switcher = shown(root, R.id.switcher);
        long t = SystemClock.uptimeMillis();
        // All events share downTime t; the move for index i is stamped t + i*20, so with six
        // points the moves land at t+20 to t+100 and the up at t+200, ending at the last y.
        switcher.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            switcher.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 540, ys[i], 0));
        }
        switcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 540, ys[ys.length - 1], 0));
        // Idling lets the switch and any page load it triggers run before the caller checks.
        idle();
    }

    /** What the stand-in server answers the current user for a GET (JSON text). */
    static String get(String path) {
        // Callers match substrings of this JSON text, so their checks depend on the server's field
        // order and quoting, such as "like_count":"0".
        return fetch("GET", path, null);
    }

    static void shareFromDetail(String id, String title) {
        // Taps the detail's share label, then btn_share_qqcircle on ShareActivity; the outcome
        // follows UMServiceFactory.shareStatus, which j29 changes.
        click(open(id, title).getWindow().getDecorView(), "分享赚积分");
        follow(ShareActivity.class).findViewById(R.id.btn_share_qqcircle).performClick();
    }

    @Test public void j25DetailShowsTheTaskWithItsBarAndCommentsBelow() {
        // Favouriting while logged out must lead to LoginActivity; logging in there lets the rest
        // of the test run as that user.
        click(open("9", "早餐店探店合集").getWindow().getDecorView(), "收藏");
        follow(LoginActivity.class);
        login("13800000001", "123456");
        TaskDetailActivity detail = openFromList("智能手表新品评测");
        View root = detail.getWindow().getDecorView();
        assertNotNull(textWith(root, "推推"));
        assertNotNull(label(root, "请转发到朋友圈"));
        assertNotNull(label(root, "赞 2"));
        assertNotNull(label(root, "分享赚积分"));
        // The comments page lies below the detail; no "查看更多" link is expected here, while j27 sees
        // one after adding a comment to task 1.
        pullUp(detail);
        waitFor(() -> textWith(detail.getWindow().getDecorView(), "续航大约7天") != null);
        assertNull(textWith(detail.getWindow().getDecorView(), "查看更多"));
    }

    @Test public void j28LikeAndJ29FavouriteToggleAndAreStored() {
        login("13800000001", "123456");
        View root = open("2", "周末去哪儿").getWindow().getDecorView();
        // Each label flips only after the server answers, hence the waits: "赞 0" becomes "赞 1" and
        // "已收藏" becomes "收藏", so task 2 starts favourited.
        click(root, "赞 0");
        waitFor(() -> label(root, "赞 1") != null);
        click(root, "已收藏");
        waitFor(() -> label(root, "收藏") != null);

        // Reopening proves the like was stored, not only shown; the second round undoes both
        // changes, ending at like count 0 and favourites total 2.
        View again = open("2", "周末去哪儿").getWindow().getDecorView();
        assertNotNull(label(again, "赞 1"));
        click(again, "收藏");
        waitFor(() -> label(again, "已收藏") != null);
        click(again, "赞 1");
        waitFor(() -> label(again, "赞 0") != null);
        assertTrue(get("/account/favourites?page=1&page_size=20").contains("\"total_size\":2"));
        assertTrue(get("/task/detail?task_id=2").contains("\"like_count\":\"0\""));
    }

    @Test public void j27CommentsInlineEmptyNotSentAndAReplyCarriesItsParent() {
        login("13800000001", "123456");
        TaskDetailActivity detail = open("5", "理财入门");
        pullUp(detail);
        View root = detail.getWindow().getDecorView();
        waitFor(() -> textWith(root, "很实用") != null);
        // An empty comment must be dropped silently: the toast count taken before must be
        // unchanged after settle.
        int toasts = ShadowToast.shownToastCount();
        click(root, "发送");
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Tapping an existing comment puts the input in reply mode, shown by the hint naming its
        // author; the sent reply must carry that comment's id, 4, as parent_id.
        tap(textWith(root, "很实用"));
        EditText input = findInput(root);
        assertEquals("回复推推:", input.getHint().toString());
        input.setText("谢谢");
        click(root, "发送");
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> textWith(root, "谢谢") != null);
        assertTrue(get("/task/comments?task_id=5").contains("\"parent_id\":\"4\""));

        // The first comment on a task takes the place of "暂无评论".
        TaskDetailActivity empty = open("2", "周末去哪儿");
        pullUp(empty);
        View first = empty.getWindow().getDecorView();
        waitFor(() -> label(first, "暂无评论") != null);
        findInput(first).setText("第一条");
        click(first, "发送");
        waitFor(() -> textWith(first, "第一条") != null);
        assertNull(label(first, "暂无评论"));
    }

    @Test public void j30ShareFromTheDetailEarnsCredits() {
        login("13800000001", "123456");
        // Credits are compared as whole JSON text, so any change counts; the wait covers the
        // server updating them after the toast.
        String before = get("/account/credits");
        shareFromDetail("9", "早餐店探店合集");
        follow(TaskDetailActivity.class);
        waitFor(() -> "分享成功!".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !get("/account/credits").equals(before));
        assertTrue(get("/task/shared?page=1&page_size=20").contains("早餐店探店合集"));
    }

    @Test public void j29AFailedShareFavouritesTheTaskAndJ63KeepsItLocallyWhenOffline() {
        login("13800000001", "123456");
        // A status other than 200 makes the share fail; finally restores 200 so later tests share
        // normally even if an assertion throws.
        UMServiceFactory.shareStatus = 40000;
        try {
            shareFromDetail("9", "早餐店探店合集");
            waitFor(() -> "分享未成功，任务已自动收藏".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(get("/task/detail?task_id=9").contains("\"is_favourited\":\"1\""));
            // Sharing the already favourited task again, still with the failing status, must end
            // with "分享取消".
            shareFromDetail("9", "早餐店探店合集");
            waitFor(() -> "分享取消".equals(ShadowToast.getTextOfLatestToast()));

            TaskDetailActivity detail = open("3", "新手任务");
            BangTuiKeDbAdapter db = BangTuiKeDbAdapter.getInstance(detail);
            // With the network off, the favourite can only land in the local database; sharing
            // twice checks task 3 is stored once, so the list size stays 1.
            offline(() -> {
                for (int i = 0; i < 2; i++) {
                    click(detail.getWindow().getDecorView(), "分享赚积分");
                    follow(ShareActivity.class).findViewById(R.id.btn_share_qqcircle).performClick();
                    waitFor(() -> db.getFavTaskList().contains("3"));
                    settle();
                }
            });
            assertEquals(1, db.getFavTaskList().size());
        } finally {
            UMServiceFactory.shareStatus = 200;
        }
    }

    @Test public void j27CommentScreenRepliesLeavesReplyModeOnBackAndLikesAComment() {
        login("13800000001", "123456");
        TaskDetailActivity detail = open("1", "智能手表");
        pullUp(detail);
        View root = detail.getWindow().getDecorView();
        waitFor(() -> textWith(root, "已分享！") != null);
        // Sending one more comment makes the "查看更多" link appear, which leads to CommentActivity.
        findInput(root).setText("第四条");
        click(root, "发送");
        waitFor(() -> label(root, "查看更多") != null);
        click(root, "查看更多");

        CommentActivity comments = follow(CommentActivity.class);
        View list = comments.getWindow().getDecorView();
        // The list fills after loading and binds rows only on layout, so each poll lays it out
        // first.
        waitFor(() -> {
            layout(list);
            return textWith(list, "已分享！") != null;
        });
        EditText input = comments.findViewById(R.id.write_comment);
        tap(textWith(list, "已分享！"));
        assertEquals("回复阿华:", input.getHint().toString());
        // Back first leaves reply mode: the hint returns to "写评论…" and the activity stays open.
        comments.onBackPressed();
        assertEquals("写评论…", input.getHint().toString());
        assertFalse(comments.isFinishing());
        tap(textWith(list, "已分享！"));
        input.setText("谢谢分享");
        // Sends through the keyboard's send action; the stored reply must name comment 3 as
        // parent, and the substring also pins content right after parent_id.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> {
            layout(list);
            return textWith(list, "谢谢分享") != null;
        });
        assertTrue(get("/task/comments?task_id=1").contains("\"parent_id\":\"3\",\"content\":\"谢谢分享\""));

        View row = textWith(list, "这款手表续航怎么样？");
        while (row.findViewById(R.id.like) == null) row = (View) row.getParent();
        TextView like = row.findViewById(R.id.like);
        assertEquals("1", like.getText().toString());
        // The counter must go from 1 to 2 on screen, and the server must report 2 as well.
        like.performClick();
        waitFor(() -> "2".equals(like.getText().toString()));
        assertTrue(get("/task/comments?task_id=1").contains("\"like_count\":\"2\""));
    }

    /** Opens the data pages above the detail and shows the read chart page; returns that page. */
    static View readChart(String title, String header, int pages) {
        // Pulling down from the detail shows the pager of data pages; the count depends on the
        // viewer, 6 for the owner and 3 for the other user in j26.
        TaskDetailActivity detail = open("1", title);
        pullDown(detail);
        View root = detail.getWindow().getDecorView();
        ViewPager pager = (ViewPager) shown(root, R.id.view_pager);
        assertEquals(pages, pager.getAdapter().getCount());
        // Page 1 holds the read charts; its header text shows once its data has loaded.
        pager.setCurrentItem(1);
        waitFor(() -> {
            layout(root);
            return textWith(root, header) != null;
        });
        View page = ((SimplePagerAdapter) pager.getAdapter()).getFragments().get(1).getView();
        LineChartView today = page.findViewById(R.id.chart_today);
        // The first series of the today chart must hold 24 points, for the owner and the other
        // user alike.
        assertEquals(24, today.getData().get(0).size());
        return page;
    }

    @Test public void j26ChartsOfMyTaskWithThePeriodPickerAndJ67AgainstASharersView() {
        login("13800000002", "123456");
        View page = readChart("智能手表", "今日阅读数 +3", 6);
        // The page's parent is the ViewPager, so its adapter yields page 0, whose WebView loaded
        // the brief; the path from "/webapp/" on is fetched again to read its HTML table.
        View briefPage = ((SimplePagerAdapter) ((ViewPager) page.getParent()).getAdapter()).getFragments().get(0).getView();
        String url = Shadows.shadowOf((WebView) briefPage.findViewById(R.id.content)).getLastLoadedUrl();
        String brief = get(url.substring(url.indexOf("/webapp/")));
        assertTrue(brief.contains("<td>阅读数</td><td>36</td>") && brief.contains("<td>影响力消耗数</td><td>4.4</td>"));
        LineChartView total = page.findViewById(R.id.chart_total);
        // The total chart starts with 4 points; picking today as the start date must cut it to 1.
        waitFor(() -> total.getData().size() > 0 && total.getData().get(0).size() == 4);
        page.findViewById(R.id.btn_filter).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        ((DatePicker) picker.findViewById(R.id.start_date_picker)).updateDate(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> total.getData().get(0).size() == 1);

        // The same task seen by another user shows "今日阅读数 +2" instead of "+3", and only 3 pages.
        AccountUtils.logout();
        login("13800000001", "123456");
        readChart("智能手表", "今日阅读数 +2", 3);
    }

    @Test public void j32ReportNeedsAReasonAndTheLastOneItsText() {
        login("13800000001", "123456");
        click(open("9", "早餐店探店合集").getWindow().getDecorView(), "举报");
        ReportActivity report = follow(ReportActivity.class);
        View root = report.getWindow().getDecorView();
        waitFor(() -> {
            layout(root);
            return label(root, "其他") != null;
        });
        // Menu item 1 submits; it is pressed three times to hit each check in turn: no reason
        // chosen, "其他" chosen without text, then text filled.
        Shadows.shadowOf(report).clickMenuItem(1);
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        tap(label(root, "其他"));
        // Laid out again after the tap so findInput can find the reason field.
        layout(root);
        Shadows.shadowOf(report).clickMenuItem(1);
        assertEquals("请填写举报原因", ShadowToast.getTextOfLatestToast());
        findInput(root).setText("标题党");
        Shadows.shadowOf(report).clickMenuItem(1);
        waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test public void j34EditMyStartedTaskLocksLinkAndStartTime() {
        login("13800000002", "123456");
        click(open("1", "智能手表").getWindow().getDecorView(), "编辑任务");
        PublishTaskActivity edit = follow(PublishTaskActivity.class);
        SeparateListItemEdit links = edit.findViewById(R.id.list_links);
        // The link field holds the task's URL on the test server, hence the port in the
        // comparison; for this started task link and start time are disabled, end time is not.
        waitFor(() -> ("http://localhost:" + server.getPort() + "/h5/articles/watch").equals(links.getText2().getText().toString()));
        assertFalse(links.isEnabled());
        assertFalse(edit.findViewById(R.id.list_time_start).isEnabled());
        assertTrue(edit.findViewById(R.id.list_time_end).isEnabled());
        EditText limit = ((SeparateListItemEdit) edit.findViewById(R.id.list_point_max)).getText2();
        // A limit of 1 must be rejected with the screen kept open; 300 is then accepted and stored
        // as the number 300.0.
        limit.setText("1");
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "影响力上限不能低于已消耗的影响力".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        limit.setText("300");
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(get("/task/detail?task_id=1").contains("\"credit_limit\":300.0"));
        // Reopening with the full title checks the detail still loads after the edit.
        open("1", "智能手表新品评测");
    }

    @Test public void j35PauseResumeAndStopMyTask() {
        login("13800000002", "123456");
        View root = open("1", "智能手表").getWindow().getDecorView();
        // Item 0 of the manage dialog toggles: the first pick pauses, the second resumes, each
        // with its own toast, leaving status "1".
        String[] steps = {"任务已暂停", "任务已恢复"};
        for (String step : steps) {
            click(root, "管理任务");
            clickItem(0);
            waitFor(() -> step.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertTrue(get("/task/detail?task_id=1").contains("\"status\":\"1\""));
        click(root, "管理任务");
        // Item 1 ends the task: the manage label disappears and status becomes "2".
        clickItem(1);
        waitFor(() -> "任务已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(label(root, "管理任务"));
        assertTrue(get("/task/detail?task_id=1").contains("\"status\":\"2\""));
    }

    @Test public void j31UploadTheScreenshotOfASharedSpecialTask() throws Exception {
        login("13800000001", "123456");
        shareFromDetail("8", "特别任务");
        TaskDetailActivity detail = follow(TaskDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // For this task a successful share leads to an "上传截图" action on the detail.
        waitFor(() -> label(root, "上传截图") != null);
        click(root, "上传截图");
        UploadTaskImageActivity upload = follow(UploadTaskImageActivity.class);
        label(upload.getWindow().getDecorView(), "+").performClick();
        // The "+" opens a list dialog whose item 0 starts the camera for a result; that request is
        // captured and answered below.
        clickItem(0);
        Intent camera = Shadows.shadowOf(upload).getNextStartedActivityForResult().intent;
        // A real 60x100 JPEG is written to the cache so the path handed back points to a decodable
        // file.
        File photo = new File(upload.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Delivers the result the camera screen returns, with EXTRA_PHOTO_URL set to the written
        // file.
        Shadows.shadowOf(upload).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra(UserCameraActivity.EXTRA_PHOTO_URL, photo.getPath()));
        upload.findViewById(R.id.btn_submit).performClick();
        waitFor(upload::isFinishing);
        // The server must now report share_status "3" for task 8.
        assertTrue(get("/task/detail?task_id=8").contains("\"share_status\":\"3\""));
        // Passing the upload's result back to the detail makes it show "分享赚积分" again and drop
        // "上传截图".
        returnResult(detail, upload);
        waitFor(() -> label(root, "分享赚积分") != null);
        assertNull(label(root, "上传截图"));
    }
}
