/*
 * Drives the sign-in and account screens end to end under Robolectric against the base class's
 * test server, checking what each screen shows and what the server and the stored account hold
 * afterwards. Small static helpers type into fields, read the submit button's enabled state, read
 * the latest toast and wait for the captcha the server recorded for a phone; BlocksRulesTest
 * reuses str. Each test types and taps, then follows the screen started next, so steps run in the
 * order a user takes them. The current account lives in AccountUtils across a test, so several
 * tests log out before a second flow.
 */
package com.loopeer.android.apps.bangtuike4android.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.bangtuike4android.AppTest;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.*;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;

/** Issue 7: sign-in and account jobs (J03-J08, J13, J15-J17, J20) and the rules they rest on. */
public class AccountJobsTest extends AppTest {

    /**
     * Replaces the field's whole text in one call; the cast fails if the view with this id is not
     * an EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The tests take the enabled state of btn_submit as the sign that every field rule on the
     * screen is met.
     */
    static boolean canSubmit(Activity a) {
        return a.findViewById(R.id.btn_submit).isEnabled();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Resolves the app's own string resource, so assertions follow the resource text instead of
     * copying it.
     */
    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Waits until the test server has recorded a code for this phone, then reads it again, because
     * the lambda's value is not kept; this relies on no new code being sent between the two reads.
     */
    static String captcha(String phone) {
        waitFor(() -> server.lastCaptcha(phone) != null);
        return server.lastCaptcha(phone);
    }

    /**
     * Polls for results that arrive after a server round trip; an earlier toast with the same text
     * satisfies it at once, which is why ShadowToast is reset before a repeated check.
     */
    static void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /**
     * The binding row's third child is read as its state label, and the row counts as bound only
     * when that label equals the binded string; reordering the row's children breaks this lookup.
     */
    static boolean shownBound(Activity a, int id) {
        TextView state = (TextView) ((ViewGroup) a.findViewById(id)).getChildAt(2);
        return str(R.string.binded).equals(state.getText().toString());
    }

    /**
     * Password login: the main screen must start a new task that clears the old one, the login
     * screen finishes, and the account number comes from the server.
     */
    @Test public void j03LoginWithAccountAndPassword() {
        LoginActivity login = submitLogin("13800000001", "123456");
        assertEquals("登录", login.getTitle().toString());
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with the pair ignores any other flags on the intent; the values are equal only
        // when both bits are set.
        assertEquals("the screens behind are cleared", newTask, follow(MainActivity.class).getIntent().getFlags() & newTask);
        assertTrue(login.isFinishing());
        assertEquals("100001", AccountUtils.getCurrentAccount().account);
        assertEquals("登录成功", toast());
    }

    /**
     * A wrong password and an unknown phone both end with the same error toast, and neither logs
     * in.
     */
    @Test public void loginRefusesWrongPasswordAndUnknownAccount() {
        LoginActivity login = submitLogin("13800000001", "bad-password");
        waitToast(str(R.string.dialog_input_correct_username_and_password));
        assertFalse(AccountUtils.isLoggedIn());
        assertFalse(login.isFinishing());

        // Clears the first toast, otherwise the second waitToast would pass on the earlier message
        // with the same text.
        ShadowToast.reset();
        submitLogin("13999999999", "123456");
        waitToast(str(R.string.dialog_input_correct_username_and_password));
        assertFalse(AccountUtils.isLoggedIn());
    }

    @Test public void j04FastLoginWithPhoneAndSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_fast_login_tv);
        LoginPhoneActivity fast = follow(LoginPhoneActivity.class);
        type(fast, R.id.login_username_et, "13800000003");
        click(fast, R.id.sent_captcha);
        type(fast, R.id.capture_edit, captcha("13800000003"));
        // The send button turns into a countdown label once the code is sent; waiting for that
        // suffix makes sure sending finished before the submit.
        waitFor(() -> text(fast, R.id.sent_captcha).endsWith("s后重新获取"));
        assertTrue(canSubmit(fast));
        click(fast, R.id.btn_submit);
        MainActivity main = follow(MainActivity.class);
        assertEquals("100003", AccountUtils.getCurrentAccount().account);
        // Fast login also sets a preference flag, read here from the main screen's context.
        assertTrue(PrefUtils.getPrefLoginFast(main));
        assertTrue(fast.isFinishing());
        // Signing out ends the fast login: a password login then offers the password change.
        AccountUtils.logout();
        assertEquals(View.VISIBLE, mineTab("13800000001", "123456", "小明").findViewById(R.id.item_password_edit).getVisibility());
    }

    /**
     * Refusal paths: an empty phone is stopped locally with an immediate toast, a wrong code is
     * refused by the server, and registration refuses a missing code and a code sent to another
     * phone.
     */
    @Test public void smsCodeRulesEmptyPhoneAndWrongOrMissingCode() {
        LoginPhoneActivity fast = start(LoginPhoneActivity.class);
        click(fast, R.id.sent_captcha);
        assertEquals(str(R.string.dialog_phone_can_not_empty), toast());

        type(fast, R.id.login_username_et, "13800000003");
        click(fast, R.id.sent_captcha);
        String code = captcha("13800000003");
        // Picks a code that cannot match the real one: if the server sent 000000 the typed code is
        // 111111, otherwise 000000.
        type(fast, R.id.capture_edit, code.equals("000000") ? "111111" : "000000");
        click(fast, R.id.btn_submit);
        waitToast(str(R.string.dialog_input_correct_username_and_password));
        assertFalse(AccountUtils.isLoggedIn());
        assertFalse(fast.isFinishing());

        // Register: no code is refused by the server, a code sent to another phone too.
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.register_phone_et, "13911112222");
        type(register, R.id.register_password_et, "secret1");
        click(register, R.id.btn_submit);
        waitToast("请输入验证码");
        // This code was sent to 13800000003, so for 13911112222 the server must reject it as
        // wrong.
        type(register, R.id.capture_edit, code);
        click(register, R.id.btn_submit);
        waitToast("验证码错误");
        assertFalse(AccountUtils.isLoggedIn());
        // No registration may reach the first profile step.
        assertFalse(startedScreens().contains(PersonInfoEditFirstActivity.class.getName()));
    }

    /**
     * Register with phone, code, password and invite code, then fill the first profile step, whose
     * back key is blocked until a nickname is typed.
     */
    @Test public void j07RegisterWithSmsAndInviteCodeThenJ08FirstProfileStep() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Register is the first item of the login screen's options menu; selecting it by index
        // ties the test to the menu order.
        login.onOptionsItemSelected(Shadows.shadowOf(login).getOptionsMenu().getItem(0));
        RegisterActivity register = follow(RegisterActivity.class);
        type(register, R.id.register_phone_et, "13911112222");
        click(register, R.id.sent_captcha);
        type(register, R.id.capture_edit, captcha("13911112222"));
        type(register, R.id.register_password_et, "secret1");
        type(register, R.id.register_invite_code_et, "BT100002");
        assertTrue(canSubmit(register));
        click(register, R.id.btn_submit);

        PersonInfoEditFirstActivity first = follow(PersonInfoEditFirstActivity.class);
        assertEquals("注册成功", toast());
        assertEquals("13911112222", AccountUtils.getCurrentAccount().phone);
        // The first-step button stays disabled until a nickname is typed, and the avatar starts on
        // its placeholder.
        assertFalse(first.findViewById(R.id.btn_first).isEnabled());
        assertTrue(((SimpleDraweeView) first.findViewById(R.id.person_info_avatar)).getHierarchy().hasPlaceholderImage());
        // Back is intercepted: a toast asks for the information and the screen does not finish.
        first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
        assertEquals("请填写信息哦~", toast());
        assertFalse(first.isFinishing());
        type(first, R.id.person_info_name, "新朋友");
        assertTrue(first.findViewById(R.id.btn_first).isEnabled());

        // The avatar from the gallery.
        click(first, R.id.person_info_avatar);
        // Chooses the gallery option of the avatar dialog, which must start an ACTION_PICK intent.
        ProfileJobsTest.pickInDialog("从相册选择");
        Intent pick = Shadows.shadowOf(first.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Writes a real 60 by 40 PNG into the cache dir, so the screen has an actual image file to
        // read and upload.
        File photo = new File(first.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file as the pick's result, as a file Uri in the intent's data.
        Shadows.shadowOf(first).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // With no network the upload fails: the loading closes and the screen stays.
        offline(() -> {
            click(first, R.id.btn_first);
            waitFor(() -> !loading());
        });
        assertFalse(first.isFinishing());
        // Online again, the same button uploads the avatar and saves the profile; the server
        // record then has the nickname and an avatar path under /files/img.
        click(first, R.id.btn_first);
        follow(MainActivity.class);
        JsonObject me = data("/account/detail");
        assertEquals("新朋友", me.get("nickname").getAsString());
        assertTrue(me.get("avatar").getAsString().contains("/files/img"));
    }

    /**
     * Field rules for registration: submit is enabled only while phone, code and a password of 6
     * to 16 characters are all present, and a taken phone is refused by the server.
     */
    @Test public void registerRulesPasswordBoundsAndPhoneTaken() {
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.sent_captcha);
        assertEquals(str(R.string.dialog_phone_can_not_empty), toast());

        type(register, R.id.register_phone_et, "13800000001");
        type(register, R.id.capture_edit, "123456");
        // Five characters is below the minimum, so submit stays off even with phone and code
        // filled.
        type(register, R.id.register_password_et, "12345");
        assertFalse(canSubmit(register));
        // Twenty characters are cut to 16 by the field's length limit, and 16 is accepted.
        type(register, R.id.register_password_et, "12345678901234567890");
        assertEquals(16, ((EditText) register.findViewById(R.id.register_password_et)).getText().length());
        assertTrue(canSubmit(register));
        type(register, R.id.register_phone_et, "");
        assertFalse("a cleared field disables it again", canSubmit(register));
        type(register, R.id.register_phone_et, "13800000001");
        assertTrue(canSubmit(register));
        // 13800000001 already exists on the server, so this submit passes the local checks and is
        // refused there.
        click(register, R.id.btn_submit);
        waitToast("该手机号已注册");
        assertFalse(AccountUtils.isLoggedIn());
    }

    /**
     * Picking a country in LocationActivity returns its dial code and name to the register
     * screen's country row.
     */
    @Test public void j13PickCountryDialCode() {
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.register_country_text);
        LocationActivity location = follow(LocationActivity.class);
        // Finds the picker row that shows the dial code 61 and taps it; the picker finishes at
        // once.
        View row = ProfileJobsTest.row(location.findViewById(R.id.recycler_location), "61");
        tap(row);
        assertTrue(location.isFinishing());
        // Hands the finished picker's result back to the register screen as its onActivityResult
        // would receive it.
        returnResult(register, location);
        SeparateListItem country = register.findViewById(R.id.register_country_text);
        // The row shows the code in text1, keeps it as the text2 hint and shows the country name
        // in text2.
        assertEquals("61", country.getText1().getText().toString());
        assertEquals("61", country.getText2Hint());
        assertEquals("澳大利亚", country.getText2().getText().toString());
    }

    @Test public void j15ResetForgottenPassword() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.find_login_tv);
        PasswordFindActivity find = follow(PasswordFindActivity.class);
        type(find, R.id.username_et, "13800000003");
        click(find, R.id.sent_captcha);
        type(find, R.id.capture_edit, captcha("13800000003"));
        // A 5-character new password leaves submit disabled, the same minimum as registration.
        type(find, R.id.new_password_et, "12345");
        assertFalse(canSubmit(find));
        type(find, R.id.new_password_et, "newpass88");
        assertTrue(canSubmit(find));
        click(find, R.id.btn_submit);
        follow(MainActivity.class);
        assertEquals("密码已重置", toast());

        // Signing in with the new password proves the server stored it.
        submitLogin("13800000003", "newpass88");
        follow(MainActivity.class);
        assertEquals("100003", AccountUtils.getCurrentAccount().account);
    }

    @Test public void j16ChangePasswordAndConfirmMustMatch() {
        MainActivity main = mineTab("13800000001", "123456", "小明");
        tap(main.findViewById(R.id.item_password_edit));
        PasswordEditActivity edit = follow(PasswordEditActivity.class);
        type(edit, R.id.et_password_old, "123456");
        type(edit, R.id.ed_password_new, "654321a");
        type(edit, R.id.ed_password_new_2, "654321b");
        click(edit, R.id.btn_submit);
        // A mismatched confirmation is caught before any request: the toast is read without
        // waiting and the screen stays open.
        assertEquals(str(R.string.please_input_password_new_equal_old), toast());
        assertFalse(edit.isFinishing());

        // Now both new passwords match but the old one is wrong, so the server refuses and the
        // screen stays.
        type(edit, R.id.et_password_old, "wrong-old");
        type(edit, R.id.ed_password_new_2, "654321a");
        click(edit, R.id.btn_submit);
        waitToast(str(R.string.dialog_input_correct_username_and_password));
        assertFalse(edit.isFinishing());
        type(edit, R.id.et_password_old, "123456");

        click(edit, R.id.btn_submit);
        waitToast("密码修改成功");
        assertTrue(edit.isFinishing());

        // Logging out and in again with the new password confirms the server changed it.
        AccountUtils.logout();
        submitLogin("13800000001", "654321a");
        follow(MainActivity.class);
        assertTrue(AccountUtils.isLoggedIn());
    }

    @Test public void j20SignOutFromSettingsAndAccountKeptUntilThen() {
        MainActivity main = mineTab("13800000001", "123456", "小明");
        // The logged-in account is persisted under current_account in the account preferences, and
        // the stored value contains the current token.
        String stored = main.getSharedPreferences("account", 0).getString("current_account", "");
        assertTrue("the account is stored for the next start", stored.contains(AccountUtils.getAccountToken()));

        tap(main.findViewById(R.id.img_setting));
        SettingsActivity settings = follow(SettingsActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_sign_out).getVisibility());
        click(settings, R.id.btn_sign_out);
        // Sign-out asks for confirmation; the positive button goes ahead and opens the login
        // screen.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        follow(LoginActivity.class);
        assertFalse(AccountUtils.isLoggedIn());
        // The default null comes back, so sign-out removes the key rather than blanking it.
        assertNull(main.getSharedPreferences("account", 0).getString("current_account", null));
    }

    /**
     * A new WeChat user binds a phone and sets a password once; the next WeChat login goes
     * straight to the main screen, and a Weibo sign-up sets the Weibo flag instead.
     */
    @Test public void j05WechatLoginOfANewUserBindsAPhoneThenLogsInDirectly() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.third_login_wechat);
        BindPhoneActivity bind = follow(BindPhoneActivity.class);
        type(bind, R.id.login_username_et, "13922223333");
        click(bind, R.id.btn_submit);
        BindPhoneCodeActivity code = follow(BindPhoneCodeActivity.class);
        // The phone is not registered yet, so the code screen asks for a password as well.
        assertEquals(View.VISIBLE, code.findViewById(R.id.register_password_et).getVisibility());
        type(code, R.id.capture_edit, captcha("13922223333"));
        type(code, R.id.register_password_et, "wxpass1");
        click(code, R.id.btn_submit);
        follow(MainActivity.class);
        assertEquals("13922223333", AccountUtils.getCurrentAccount().phone);

        // The second WeChat login finds the bound account and skips both bind screens.
        AccountUtils.logout();
        login = start(LoginActivity.class);
        click(login, R.id.third_login_wechat);
        follow(MainActivity.class);
        assertEquals("13922223333", AccountUtils.getCurrentAccount().phone);
        assertTrue(login.isFinishing());

        // A Weibo user signing up the same way is bound to Weibo, not WeChat.
        AccountUtils.logout();
        click(start(LoginActivity.class), R.id.third_login_weibo);
        bind = follow(BindPhoneActivity.class);
        type(bind, R.id.login_username_et, "13922224444");
        click(bind, R.id.btn_submit);
        code = follow(BindPhoneCodeActivity.class);
        type(code, R.id.capture_edit, captcha("13922224444"));
        type(code, R.id.register_password_et, "wbpass1");
        click(code, R.id.btn_submit);
        follow(MainActivity.class);
        // The flags come back as strings, "1" for bound and "0" for not bound.
        assertEquals("1", AccountUtils.getCurrentAccount().weibo);
        assertEquals("0", AccountUtils.getCurrentAccount().wechat);
    }

    @Test public void j06BindPhoneAfterPasswordLoginWithoutPhone() throws Exception {
        // Removes the phone from the seeded account with id 3, so its password login lands on the
        // phone-binding screen.
        rows("accounts", "id", "3").get(0).remove("phone");
        submitLogin("100003", "abc12345");
        BindPhoneActivity bind = follow(BindPhoneActivity.class);
        type(bind, R.id.login_username_et, "13800000001");
        click(bind, R.id.btn_submit);
        // A phone that another account already uses is refused with a toast and the bind screen
        // stays.
        waitToast("您的手机号已经注册过，请您联系客服");

        type(bind, R.id.login_username_et, "13933334444");
        click(bind, R.id.btn_submit);
        BindPhoneCodeActivity code = follow(BindPhoneCodeActivity.class);
        type(code, R.id.capture_edit, captcha("13933334444"));
        // The same 5-character minimum holds for the password set while binding.
        type(code, R.id.register_password_et, "12345");
        assertFalse(canSubmit(code));
        type(code, R.id.register_password_et, "newpass3");
        click(code, R.id.btn_submit);
        follow(MainActivity.class);
        assertEquals("13933334444", AccountUtils.getCurrentAccount().phone);
        // Binding changes the phone only; the account number stays 100003.
        assertEquals("100003", AccountUtils.getCurrentAccount().account);
    }

    /**
     * A WeChat sign-in with a phone that already has a WeChat is sent to the login screen; a
     * registered phone without one is bound with only a code.
     */
    @Test public void j06WechatUserBindsARegisteredPhoneWithoutPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.third_login_wechat);
        BindPhoneActivity bind = follow(BindPhoneActivity.class);
        // 13800000002 is already bound to another WeChat: the user is asked to log in instead.
        type(bind, R.id.login_username_et, "13800000002");
        click(bind, R.id.btn_submit);
        // This case answers with a dialog rather than a toast; the test waits until it shows
        // before pressing its positive button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the login screen; the bind screen object is still used
        // afterwards.
        follow(LoginActivity.class);

        type(bind, R.id.login_username_et, "13800000001");
        click(bind, R.id.btn_submit);
        BindPhoneCodeActivity code = follow(BindPhoneCodeActivity.class);
        // The phone is registered already, so no password field is shown and the code alone binds
        // it.
        assertEquals(View.GONE, code.findViewById(R.id.register_password_et).getVisibility());
        type(code, R.id.capture_edit, captcha("13800000001"));
        click(code, R.id.btn_submit);
        follow(MainActivity.class);
        assertEquals("100001", AccountUtils.getCurrentAccount().account);
        assertEquals("1", AccountUtils.getCurrentAccount().wechat);
    }

    /**
     * From the bindings screen: WeChat bind, refused and accepted unbinds and a refused bind, then
     * phone and email binding.
     */
    @Test public void j17AccountBindingsWechatPhoneAndEmail() throws Exception {
        // A user without a phone who leaves the phone binding for later and opens the app again.
        rows("accounts", "id", "3").get(0).remove("phone");
        submitLogin("100003", "abc12345");
        // Leaving the phone binding by back still keeps the login, so the main screen can be
        // opened directly.
        follow(BindPhoneActivity.class).onBackPressed();
        MainActivity main = start(MainActivity.class);
        // Tab 4 is taken as the Mine tab; executePendingTransactions makes its fragment's views
        // findable at once.
        main.mTabHost.setCurrentTab(4);
        main.getSupportFragmentManager().executePendingTransactions();
        tap(main.findViewById(R.id.item_binding));
        AccountBindActivity binds = follow(AccountBindActivity.class);
        assertFalse(shownBound(binds, R.id.wechat_bind));

        click(binds, R.id.wechat_bind);
        waitToast("绑定成功");
        assertTrue(shownBound(binds, R.id.wechat_bind));
        assertEquals("1", data("/account/detail").get("wechat").getAsString());
        // Keeps the openid the server stored for this binding, to hand it to another account
        // below.
        String union = rows("accounts", "id", "3").get(0).get("wechat_openid").getAsString();
        // An unbinding the server refuses (the session has expired) leaves the row bound.
        expired(() -> {
            click(binds, R.id.wechat_bind);
            pressDialogButton(DialogInterface.BUTTON_POSITIVE);
            waitToast("请先登录");
        });
        assertTrue(shownBound(binds, R.id.wechat_bind));
        click(binds, R.id.wechat_bind);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !shownBound(binds, R.id.wechat_bind));
        assertEquals("0", data("/account/detail").get("wechat").getAsString());
        // A WeChat that another user holds is refused and stays unbound here.
        rows("accounts", "id", "1").get(0).addProperty("wechat_openid", union);
        click(binds, R.id.wechat_bind);
        waitToast("该账号已被其他用户绑定");
        assertFalse(shownBound(binds, R.id.wechat_bind));

        click(binds, R.id.phone_bind);
        PasswordFindActivity phone = follow(PasswordFindActivity.class);
        // Opened from the bindings screen, the password-find screen shows the bind-phone alert.
        assertEquals(View.VISIBLE, phone.findViewById(R.id.tv_bind_phone_alert).getVisibility());
        type(phone, R.id.username_et, "13800000002");
        click(phone, R.id.sent_captcha);
        type(phone, R.id.capture_edit, captcha("13800000002"));
        type(phone, R.id.new_password_et, "abc12345");
        click(phone, R.id.btn_submit);
        waitToast("该手机号已注册");
        // No password is typed for the second phone: the one typed for the refused attempt is
        // still in the field.
        type(phone, R.id.username_et, "13944445555");
        click(phone, R.id.sent_captcha);
        type(phone, R.id.capture_edit, captcha("13944445555"));
        click(phone, R.id.btn_submit);
        waitFor(phone::isFinishing);
        // Returns the finished screen's result so the bindings screen refreshes its phone row.
        returnResult(binds, phone);
        assertTrue(shownBound(binds, R.id.phone_bind));
        assertEquals("13944445555", AccountUtils.getCurrentAccount().phone);

        click(binds, R.id.mail_bind);
        MailBindActivity mail = follow(MailBindActivity.class);
        // An address without the email form is refused locally; the toast is read without waiting.
        type(mail, R.id.edit_mail, "not-an-email");
        click(mail, R.id.btn_submit);
        assertEquals("请输入正确的邮箱地址", toast());
        type(mail, R.id.edit_mail, "ahua@example.com");
        click(mail, R.id.btn_submit);
        waitFor(mail::isFinishing);
        assertEquals("ahua@example.com", data("/account/detail").get("email").getAsString());
    }
}
