/*
 * Walks the credits screens reached from the Mine tab: balance and recharge codes, the transaction
 * list and its charts, transfers to another account, the product mall, the invitation screen and
 * the WeChat friend screenshot upload. Each test logs in, opens a screen with fromMine or start,
 * and checks texts against values seeded on the test server, sometimes changing server rows first.
 * The qualifier gives a 2000dp-tall screen, so more rows are laid out at once for the text
 * searches.
 */
package com.loopeer.android.apps.bangtuike4android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.loopeer.android.apps.bangtuike4android.AppTest;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.ShareContent;
import com.loopeer.android.apps.bangtuike4android.ui.activity.CreditsDetailActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.FriendInvitedActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.FriendNumberActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.GoodDetailActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.HowToUploadActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.LoginActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MyCreditsActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PublishTaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ScoreMallActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ShareActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TransactionChartActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TransferCreditSuccessActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TransferCreditsCountActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TransferQueryIDActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.UploadFriendImageActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.librarys.imagegroupview.ImageGroupView;
import com.loopeer.android.librarys.imagegroupview.UserCameraActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: J38-J46 credits, transfer, mall, friends and help screens. */
@Config(qualifiers = "h2000dp")
public class CreditsJobsTest extends AppTest {

    /** The Mine tab item with this id, tapped; the screen it opens. */
    static <T extends Activity> T fromMine(int item, Class<T> type) {
        // Taps the Mine tab item with this id and returns the screen that tap started.
        tap(mine().findViewById(item));
        return follow(type);
    }

    /** Types the keys one by one, as the input filters see them. */
    static void type(EditText field, String keys) {
        // Appends one character at a time so each key passes the field's input filters as typing
        // does; a single setText would filter the whole string at once.
        for (char c : keys.toCharArray()) field.append(String.valueOf(c));
    }

    @Test public void myCreditsAndRechargeCodes() {
        login();
        MyCreditsActivity credits = fromMine(R.id.item_point, MyCreditsActivity.class);
        // The balance arrives from the server; the other figures are read once it is shown.
        waitFor(() -> "520.50".equals(text(credits, R.id.tv_current)));
        assertEquals("+1.00", text(credits, R.id.tv_latest_gain));
        assertEquals("64.20", text(credits, R.id.tv_total_gain));
        assertEquals("-1.10", text(credits, R.id.tv_latest_consume));
        assertEquals("31.10", text(credits, R.id.tv_total_consume));

        // Toast count before the codes, to prove the empty code shows none.
        int toasts = ShadowToast.shownToastCount();
        // Three codes in order: empty, unknown, valid; the empty one must end without any toast,
        // so no request is made for it.
        for (String code : new String[]{"", "NO-SUCH-CODE", "CZ100-0001"}) {
            tap(credits.findViewById(R.id.btn_credits));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_recharge)).setText(code);
            pressDialogButton(DialogInterface.BUTTON_POSITIVE);
            if (code.isEmpty()) assertEquals(toasts, ShadowToast.shownToastCount());
        }
        // The valid code adds 100, so 520.50 becomes 620.50.
        waitFor(() -> "620.50".equals(text(credits, R.id.tv_current)));
        assertEquals("充值成功，获得100影响力", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("充值码无效"));
    }

    @Test public void transactionListAndCharts() {
        login();
        // Two transfers in one second are two rows.
        JsonObject me = rows("accounts", "id", "1").get(0);
        // Two transfers in, added straight on the server for the logged-in account.
        onServer("addCredit", me, 1.0, "transfer_in", null, "来自推推的转账");
        onServer("addCredit", me, 2.0, "transfer_in", null, "来自阿华的转账");
        List<JsonObject> moved = table("transactions");
        // Copies the created_at of the second-to-last transaction onto the last one, so the two
        // transfers share a timestamp.
        moved.get(moved.size() - 1).add("created_at", moved.get(moved.size() - 2).get("created_at"));
        MyCreditsActivity credits = fromMine(R.id.item_point, MyCreditsActivity.class);
        shadowOf(credits).clickMenuItem(R.id.action_detail);
        CreditsDetailActivity detail = follow(CreditsDetailActivity.class);
        waitFor(() -> shows(root(detail), "兑换商品：帆布袋") && shows(root(detail), "充值码充值"));

        // The gain block opens a chart of gains only: the recharge shows, the redemption does not.
        tap(credits.findViewById(R.id.ll_gain));
        TransactionChartActivity total = follow(TransactionChartActivity.class);
        assertTrue(total.getTitle().toString().contains("总获取积分"));
        waitFor(() -> shows(root(total), "充值码充值"));
        assertFalse(shows(root(total), "兑换商品：帆布袋"));
        // A picked period narrows the list to its days.
        total.findViewById(R.id.btn_filter).performClick();
        // Both date pickers of the filter dialog are set to today before confirming.
        android.support.v7.app.AlertDialog picker = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        for (int id : new int[]{R.id.start_date_picker, R.id.end_date_picker}) {
            ((DatePicker) picker.findViewById(id)).updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Filtered to today, the recharge row leaves and today's transfer appears.
        waitFor(() -> !shows(root(total), "充值码充值") && shows(root(total), "来自推推的转账"));
        shadowOf(total).clickMenuItem(R.id.menu_chart);
        TransactionChartActivity today = follow(TransactionChartActivity.class);
        // The chart menu opens today's chart, where both same-second transfers show as separate
        // rows.
        assertTrue(today.getTitle().toString().startsWith("今日"));
        waitFor(() -> shows(root(today), "分享任务：周末去哪儿：城郊露营指南"));
        assertTrue(shows(root(today), "来自推推的转账") && shows(root(today), "来自阿华的转账"));
        assertFalse(shows(root(today), "充值码充值"));
    }

    /**
     * Transfer: account lookup, local amount checks, a server refusal, then a success that closes
     * the whole flow.
     */
    @Test public void transferCreditsToAnotherAccount() {
        login();
        MyCreditsActivity credits = fromMine(R.id.item_point, MyCreditsActivity.class);
        tap(credits.findViewById(R.id.btn_credits_transfer));
        TransferQueryIDActivity query = follow(TransferQueryIDActivity.class);
        EditText account = query.findViewById(R.id.et_account);
        account.setText("100001");
        tap(query.findViewById(R.id.btn_next));
        // The own account number is refused locally; the toast is read without waiting.
        assertEquals("不能给自己转让积分", ShadowToast.getTextOfLatestToast());
        account.setText("999999");
        tap(query.findViewById(R.id.btn_next));
        waitFor(() -> "未找到该账号".equals(ShadowToast.getTextOfLatestToast()));
        // Drains every started intent and checks none of them opened the amount screen.
        for (Intent next; (next = shadowOf(BangTuiKeApp.getInstance()).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent().getClassName().equals(TransferCreditsCountActivity.class.getName()));
        }
        account.setText("100002");
        tap(query.findViewById(R.id.btn_next));

        TransferCreditsCountActivity count = follow(TransferCreditsCountActivity.class);
        assertEquals("推推", text(count, R.id.account_name));
        EditText amount = count.findViewById(R.id.et_credits_count);
        // A lone "." is not an amount: submit leaves the screen open.
        type(amount, ".");
        tap(count.findViewById(R.id.btn_submit));
        assertFalse(count.isFinishing());
        amount.setText("");
        // Above what may be transferred, though below the whole balance.
        AccountUtils.getCurrentAccount().creditTransferable = "500";
        type(amount, "510");
        tap(count.findViewById(R.id.btn_submit));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "转让数量超过可转让积分"));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // An amount the server refuses shows its message and stays here.
        amount.setText("");
        type(amount, "0");
        tap(count.findViewById(R.id.btn_submit));
        // Confirms the transfer; the server refuses 0 and its message shows as a toast.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "转账数量无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(count.isFinishing() || startedScreens().contains(TransferCreditSuccessActivity.class.getName()));
        amount.setText("");
        // Typed key by key, 12.345 stops at two decimals: the last 5 is dropped.
        type(amount, "12.345");
        assertEquals("12.34", amount.getText().toString());
        tap(count.findViewById(R.id.btn_submit));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        TransferCreditSuccessActivity done = follow(TransferCreditSuccessActivity.class);
        // With the seeded balance of 520.50, the usable credits after 12.34 are 520.50 - 12.34 =
        // 508.16.
        waitFor(() -> text(done, R.id.tv_credits_useful).contains("508.16"));
        assertEquals("已成功转让给推推", text(done, R.id.account_name));
        tap(done.findViewById(R.id.btn_submit));
        // The success screen's button closes it and the account lookup screen.
        assertTrue(done.isFinishing() && query.isFinishing());
    }

    @Test public void creditMallAndRedeemingAProduct() {
        // The mall is opened without logging in, so the exchange button asks for a login.
        ScoreMallActivity mall = fromMine(R.id.item_point_store, ScoreMallActivity.class);
        waitFor(() -> shows(root(mall), "保温杯"));
        waitFor(() -> mall.findViewById(R.id.mall_slider_container).getVisibility() == android.view.View.VISIBLE);
        // Waits until the slider has loaded a bitmap into its image.
        waitFor(() -> ((ImageView) mall.findViewById(R.id.daimajia_slider_image)).getDrawable() instanceof BitmapDrawable);
        click(root(mall), "保温杯");
        GoodDetailActivity good = follow(GoodDetailActivity.class);
        waitFor(() -> "316不锈钢，12小时保温".equals(text(good, R.id.good_detail)));
        assertEquals("登录后兑换", text(good, R.id.btn_exchange));
        tap(good.findViewById(R.id.btn_exchange));
        follow(LoginActivity.class);

        // A product page that cannot load (no network, or the product is gone) closes its loading.
        offline(() -> {
            click(root(mall), "保温杯");
            follow(GoodDetailActivity.class);
            waitFor(() -> !loading());
        });
        // The product is removed on the server only; the mall list still shows it, and opening it
        // gets the not-found toast.
        table("products").removeIf(p -> "保温杯".equals(p.get("name").getAsString()));
        click(root(mall), "保温杯");
        follow(GoodDetailActivity.class);
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()) && !loading());

        // Logs in as account 3; the first product is refused for too few credits and the second is
        // redeemed.
        login("13800000003", "abc12345");
        for (String name : new String[]{"蓝牙耳机", "帆布袋"}) {
            ScoreMallActivity again = start(ScoreMallActivity.class);
            waitFor(() -> shows(root(again), name));
            click(root(again), name);
            GoodDetailActivity product = follow(GoodDetailActivity.class);
            waitFor(() -> name.equals(text(product, R.id.good_name)));
            tap(product.findViewById(R.id.btn_exchange));
            pressDialogButton(DialogInterface.BUTTON_POSITIVE);
            waitFor(() -> (name.equals("帆布袋") ? "兑换成功" : "影响力不足").equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test public void inviteFriendsWithCodeQrAndShareLink() {
        login();
        // Before the invitation has loaded, the QR code and the share button do nothing.
        offline(() -> {
            FriendInvitedActivity early = start(FriendInvitedActivity.class);
            settle();
            // Reading the started screens here discards earlier starts, so the check below covers
            // only the two taps.
            startedScreens();
            tap(early.findViewById(R.id.img_avatar));
            tap(early.findViewById(R.id.btn_submit));
            assertTrue(startedScreens().isEmpty());
        });
        FriendInvitedActivity invite = fromMine(R.id.item_invited_friend, FriendInvitedActivity.class);
        waitFor(() -> "BT100001".equals(text(invite, R.id.tv_invited_code)));
        // Once loaded, the invitation shows the code and a QR image.
        assertNotNull(((ImageView) invite.findViewById(R.id.img_avatar)).getDrawable());
        tap(invite.findViewById(R.id.tv_invited_code));
        // Tapping the code offers a copy option that puts the code on the clipboard.
        click(root(invite), "复制");
        ClipboardManager cm = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("BT100001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        tap(invite.findViewById(R.id.btn_submit));
        ShareContent content = (ShareContent) follow(ShareActivity.class).getIntent().getSerializableExtra("extra_object");
        // The share link ends with the invite path and the user's code.
        assertTrue(content.link.endsWith("/h5/invite/BT100001"));
    }

    @Test public void verifyWechatFriendsWithAScreenshotAndHelpScreens() throws Exception {
        login();
        FriendNumberActivity friends = fromMine(R.id.item_friend_num, FriendNumberActivity.class);
        tap(friends.findViewById(R.id.item_weibo));
        // Weibo friends are refused with a toast; only WeChat opens the upload screen.
        assertEquals("暂不支持微博", ShadowToast.getTextOfLatestToast());
        tap(friends.findViewById(R.id.item_wechat));
        UploadFriendImageActivity upload = follow(UploadFriendImageActivity.class);
        // Submit stays disabled until a screenshot is added.
        assertFalse(upload.findViewById(R.id.btn_submit).isEnabled());

        tap(upload.findViewById(R.id.text_upload_image_tip));
        HowToUploadActivity help = follow(HowToUploadActivity.class);
        assertTrue(text(help, R.id.tv_info).contains("微信通讯录"));

        // Writes a real 40 by 40 PNG to the cache dir to stand as the camera's photo.
        File shot = new File(upload.getCacheDir(), "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageGroupView images = upload.findViewById(R.id.image_upload_view);
        click(images, "+");
        Dialog choice = ShadowDialog.getLatestDialog();
        // The choice dialog may be a platform or a support AlertDialog; both give their list.
        ListView items = choice instanceof android.app.AlertDialog ? ((android.app.AlertDialog) choice).getListView()
                : ((android.support.v7.app.AlertDialog) choice).getListView();
        // Clicks the first option, which starts the camera screen for a result.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        // The camera's result carries the photo path in EXTRA_PHOTO_URL; after it submit is
        // enabled.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra(UserCameraActivity.EXTRA_PHOTO_URL, shot.getAbsolutePath()));
        assertTrue(upload.findViewById(R.id.btn_submit).isEnabled());
        // With no network the upload fails: the loading closes and the screen stays.
        offline(() -> {
            tap(upload.findViewById(R.id.btn_submit));
            waitFor(() -> !loading());
        });
        assertFalse(upload.isFinishing());
        tap(upload.findViewById(R.id.btn_submit));
        // Online, the upload succeeds, shows the waiting-for-review toast and closes the screen.
        waitFor(() -> "上传成功，等待审核".equals(ShadowToast.getTextOfLatestToast()) && upload.isFinishing());

        PublishTaskActivity publish = start(PublishTaskActivity.class);
        // The credit-limit link opens the same help screen class with its own title and text.
        tap(publish.findViewById(R.id.tv_what_is_credit_max));
        HowToUploadActivity credit = follow(HowToUploadActivity.class);
        assertEquals("什么是积分上限", credit.getTitle().toString());
        assertTrue(text(credit, R.id.tv_info).startsWith("积分上限"));
    }
}
