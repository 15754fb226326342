/*
 * Runs the first step of filling in a profile after registration: the user sets a nickname and may
 * pick an avatar from the gallery or take one with the camera. The next button uploads the avatar
 * if one was chosen, then saves the profile and opens the main screen. One PersonInfoParams object
 * collects the nickname from the text watcher and the photo id from the upload before submit sends
 * it. Picked and captured images come back through onActivityResult under request codes 2001 and
 * 2003, which set mLocalUri and redraw the avatar.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.http.Response;
import com.laputapp.widget.ForegroundLinearLayout;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.PersonInfoParams;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Images;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.InputLengthFilterUtils;
import com.loopeer.android.librarys.imagegroupview.GetImageDialogFragment;
import com.loopeer.android.librarys.imagegroupview.ImageDisplayHelper;
import com.loopeer.android.librarys.imagegroupview.ImageUtils;
import com.loopeer.android.librarys.imagegroupview.UserCameraActivity;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import retrofit.mime.TypedFile;

public class PersonInfoEditFirstActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.person_info_avatar)
    SimpleDraweeView personInfoAvatar;
    @Bind(R.id.person_info_name)
    EditText personInfoName;
    @Bind(R.id.person_info_nickname_layout)
    ForegroundLinearLayout personInfoNicknameLayout;
    @Bind(R.id.btn_first)
    Button btnFirst;

    private PersonInfoParams mPersonInfoParams;
    private Uri mURi;
    private Uri mLocalUri;
    private String mSex;
    private AccountService mAccountService;
    private CommonService mCommonService;
    private Context mContext;


    /**
     * Order matters: views must be bound before initTextWatch touches the name field, and setData
     * creates mPersonInfoParams before its watcher can write into it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_edit_first);
        ButterKnife.bind(this);
        setHomeAsFinish(false);
        initToolbar();
        init();
        setData();
    }

    private void init() {
        mContext = this;
        mCommonService = ServiceFactory.getCommonService();
        mAccountService = ServiceFactory.getAccountService();
    }

    private void setData() {
        mPersonInfoParams = new PersonInfoParams();
        initTextWatch();
    }

    private void initTextWatch() {
        // The name field is capped by InputLengthFilterUtils with a limit of 24. Every edit copies
        // the full text into the params and re-checks the next button.
        personInfoName.setFilters(new InputFilter[]{new InputLengthFilterUtils(24)});
        personInfoName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPersonInfoParams.nickname = s.toString();
                updateBtn();
            }
        });
    }

    private void initToolbar() {
        // Runs after the setHomeAsFinish(false) in onCreate, so true is the value left in force.
        setHomeAsFinish(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is blocked until the profile has been filled in
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showToast("请填写信息哦~");
            // Returning false without calling super means the default back handling never runs, so
            // the screen stays open and only the toast shows.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * One handler serves four views. Any tap other than on the name field first hides the cursor
     * and keyboard. The avatar then opens the photo source dialog, and the next button starts the
     * upload-and-save chain. Tapping the nickname layout only hides the keyboard.
     */
    @OnClick({R.id.person_info_avatar, R.id.person_info_nickname_layout, R.id.person_info_name, R.id.btn_first})
    public void onClick(View view) {
        if (view.getId() != R.id.person_info_name) setTextNickNameEvent();
        switch (view.getId()) {
            case R.id.person_info_avatar:
                doSelectPhoto();
                break;
            case R.id.btn_first:
                doPostImage();
                ActionUtils.action(this, ActionUtils.FIRST_REGISTER_PERSONINFO_EDIT_NEXT);
                break;
        }
    }

    /**
     * With a chosen image, the file behind mLocalUri is scaled to the screen, compressed,
     * re-encoded as JPEG at quality 30, written to a cache file named by the current time in
     * milliseconds plus .jpg, and uploaded; the returned photo id goes into the params before
     * submit. Without one, submit runs at once and no photo id is set.
     */
    private void doPostImage() {
        if (mLocalUri != null) {
            showProgressLoading("");
            String url = ImageUtils.getPathOfPhotoByUri(getApplicationContext(), mLocalUri);
            Bitmap scalebmp = ImageUtils.imageZoomByScreen(this, url);
            scalebmp = ImageUtils.compressImage(scalebmp);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            scalebmp.compress(Bitmap.CompressFormat.JPEG, 30, bytes);
            // The bitmap is recycled as soon as its bytes are in the stream, since only the byte
            // array is used afterwards.
            scalebmp.recycle();
            File file = new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(bytes.toByteArray());
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // No half-written avatar is uploaded.
                dismissProgressLoading();
                showToast("图片保存失败");
                return;
            }
            TypedFile photo = new TypedFile("image/*", file);
            mCommonService.doUploadImage(photo, new BaseHttpCallback<Images>() {
                @Override
                public void onRequestComplete(Response<Images> response) {
                    super.onRequestComplete(response);
                    // Only a successful response that carries image data moves on to submit. The
                    // progress dialog shown above stays up until submit's callback dismisses it.
                    if (response.isSuccessed()) {
                        Images images = response.mData;
                        if (images != null) {
                            mPersonInfoParams.photo_id = images.photoId;
                            submit();
                        }
                    }
                }

                @Override
                public void onRequestFailure(Response<Images> response) {
                    super.onRequestFailure(response);
                    // The screen stays, so the user can try again.
                    dismissProgressLoading();
                    showToast(response.mMsg);
                }
            });
        } else {
            showToast("使用默认头像");
            submit();
        }
    }

    void submit() {
        // Built with this screen, the callback shows a failure and dismisses the progress dialog.
        mAccountService.doAccountUpdate(mPersonInfoParams, new BaseHttpCallback<Account>(this) {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                // The isFinishing check keeps a late reply from showing a toast or starting a
                // screen once this activity is closing.
                if (!isFinishing() && response.isSuccessed()) {
                    showToast(response.mMsg);
                    dismissProgressLoading();
                    // Only a saved update goes on to the main screen.
                    Navigator.startMainActivity(PersonInfoEditFirstActivity.this, true);
                }
            }
        });
    }


    /**
     * Hides the cursor as well as the keyboard, so the name field no longer looks focused after a
     * tap elsewhere.
     */
    void setTextNickNameEvent() {
        personInfoName.setCursorVisible(false);
        hideSoftInputMethod();
    }

    private void setDefaultAge(DatePicker datePicker) {
        datePicker.updateDate(1986, 8, 18);
    }

    /**
     * Rewrites the name field from the params, which the watcher has already kept equal to the
     * field's text, then redraws the avatar.
     */
    private void updateView() {
        personInfoName.setText(mPersonInfoParams.nickname);
        updateImage();
    }

    /**
     * A locally picked or captured image takes priority over mURi, and the image is requested at
     * 100 by 100.
     */
    private void updateImage() {
        ImageDisplayHelper.displayImage(personInfoAvatar, mLocalUri != null ? mLocalUri : mURi,
                100, 100);
    }

    /**
     * The positive choice opens the in-app camera with request code 2003, but only when external
     * storage is mounted; otherwise a toast is shown. The negative choice opens the system gallery
     * picker with request code 2001. Both results arrive in onActivityResult.
     */
    private void doSelectPhoto() {
        new GetImageDialogFragment.Builder(getSupportFragmentManager())
                .setPositiveListener(new GetImageDialogFragment.ClickListener() {
                    @Override
                    public void click() {
                        String status = Environment.getExternalStorageState();
                        if (status.equals(Environment.MEDIA_MOUNTED)) {
                            Intent intent = new Intent(mContext, UserCameraActivity.class);
                            ActivityCompat.startActivityForResult(((Activity) mContext), intent, 2003,null);
                        } else {
                            Toast.makeText(mContext, "内存卡不存在", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeListener(new GetImageDialogFragment.ClickListener() {
            @Override
            public void click() {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((Activity) mContext).startActivityForResult(intent, 2001);
            }
        }).show();
    }

    /**
     * The next button is enabled only while the nickname is non-empty, and it is re-checked on
     * each edit of the name field.
     */
    private void updateBtn() {
        boolean canClick = !TextUtils.isEmpty(mPersonInfoParams.nickname);
        btnFirst.setEnabled(canClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the previous avatar choice stays. 2001 reads the
        // picked image's URI from the intent data, and 2003 reads a photo URL string from the
        // extra_photo_url extra and parses it into a URI.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2001:
                    if (data != null) {
                        Uri pickedUri = data.getData();
                        if (pickedUri != null) {
                            try {
                                mLocalUri = pickedUri;
                                updateImage();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        updateView();
                    }
                    break;
                case 2003:
                    if (data != null) {
                        String photoUrl = data.getStringExtra("extra_photo_url");
                        if (photoUrl != null) {
                            mLocalUri = Uri.parse(photoUrl);
                            updateImage();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Analytics page tracking: onPageStart here is paired with onPageEnd in onPause under the same
     * page name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.REGISTER_EDIT_INFO);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.REGISTER_EDIT_INFO);
    }
}
