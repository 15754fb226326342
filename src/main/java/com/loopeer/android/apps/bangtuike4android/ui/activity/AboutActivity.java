/*
 * Shows the "about" screen. On creation it puts a fixed plain-text clip on the clipboard, decodes
 * the QR-code bitmap, reads the contact phone number and shows the app version. The phone menu
 * item and the three clickable views each open a confirmation dialog before acting: dialing,
 * opening the recommendation screen, or saving the QR code as a PNG on a background thread. Page
 * start and end are reported to analytics in onResume and onPause.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.ALog;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.StorageUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AboutActivity extends BangTuiKeBaseActivity {
    private TextView tv_version;
    private ClipboardManager clipboardManager;
    private MenuItem actionPhone;
    private AlertDialog alertDialog;
    private String phoneNumber;
    private Bitmap qrBmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_about);
        // initData can run before the view lookup, but initView must come after tv_version is
        // found because it writes to it.
        initData();
        setHomeAsFinish(true);
        tv_version = (TextView) findViewById(R.id.tv_version);
        initView();

    }

    private void initData() {
        // Any failure while writing the clipboard is only printed, so the screen still opens.
        try {
            clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", "bangtuike");
            clipboardManager.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Decoded once at creation so the save thread can compress it without touching resources.
        qrBmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_about_official_qrcode);
        phoneNumber = getString(R.string.about_us_phone);
        PackageManager pm = getPackageManager();
        PackageInfo info = null;
        String versionName;
        try {
            // If the package lookup fails, a placeholder replaces the version name; for example
            // "1.2.0" becomes the label prefix followed by "v1.2.0".
            info = pm.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "uknow";
            e.printStackTrace();
        }
        tv_version.setText("帮推客" + "v" + versionName);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_about, menu);
        actionPhone = menu.findItem(R.id.action_phone);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so even unhandled items count as consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_phone:
                AboutActivity.this.popTipsDialog();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The phone number is put into the message format; only the positive button starts the phone
     * activity, while the null negative listener just closes the dialog.
     */
    public void popTipsDialog() {
        new AlertDialog
                .Builder(this)
                .setMessage(getString(R.string.dialog_about, phoneNumber))
                .setNegativeButton(R.string.dialog_no, null)
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Navigator.startPhoneActivity(AboutActivity.this, phoneNumber);
                    }
                })
                .create()
                .show();
    }

    /**
     * One handler serves all three annotated view ids and picks the action by id.
     */
    @OnClick({R.id.tv_app_state, R.id.tv_followus, R.id.img_app_qrcode})
    void skip(View v) {
        switch (v.getId()) {
            case R.id.tv_app_state:
                Navigator.startAppStateActivity(this);
                break;
            case R.id.img_app_qrcode:
                showQRCodedialog();
                break;
            case R.id.tv_followus:
                ActionUtils.action(this, ActionUtils.MINE_SETTING_ABOUT_US_FOLLOWUS);
                showOpenWXDialog();
                break;
        }
    }

    /**
     * Has no negative button; since the builder keeps its default cancelable setting, back or an
     * outside touch closes it.
     */
    private void showOpenWXDialog() {
        new AlertDialog
                .Builder(this)
                .setMessage(getString(R.string.dialog_open_wechat))
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Navigator.startWeChatRecommendationActivity(AboutActivity.this);
                    }
                })
                .create()
                .show();

    }

    private void showQRCodedialog() {
        new AlertDialog
                .Builder(this)
                .setMessage(getString(R.string.dialog_save_qrcode))
                .setNegativeButton(R.string.dialog_no, null)
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        savePhoto();
                    }
                })
                .create()
                .show();
    }

    /**
     * The progress indicator is shown on the UI thread before the worker starts; the worker
     * overwrites a file with a fixed name in the storage directory on every save.
     */
    private void savePhoto() {
        showProgressLoading("");
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                File file = StorageUtils.getExternalStorageDirectory(getApplicationContext());
                File qrFile = new File(file, "QRCode.PNG");
                ALog.i(file.getAbsolutePath());
                ALog.i(qrFile.getAbsolutePath());
                try {
                    FileOutputStream fos = new FileOutputStream(qrFile);
                    // For PNG the quality argument has no effect because the format is lossless.
                    qrBmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    dismissProgressLoading();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // Failures are posted to the UI thread, where mSaveFailed hides the progress
                    // indicator and shows a toast.
                    runOnUiThread(mSaveFailed);
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(mSaveFailed);
                }

            }
        });
        t.start();
    }

    /**
     * Held in a field so both catch blocks post the same instance.
     */
    private final Runnable mSaveFailed = new Runnable() {
        @Override
        public void run() {
            dismissProgressLoading();
            showToast(R.string.dialog_save_qrcode_failed);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket the time the screen is in the
        // foreground under the same page name.
        MobclickAgent.onPageStart(ActionUtils.ABOUT_US);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.ABOUT_US);
    }
}
