/*
 * Lets the user pick a screenshot showing their friend count, saves it as a compressed JPEG in the
 * cache directory, uploads it, then sends the returned photo id with the friend-number type to the
 * account service. When that second request completes, the screen refreshes the stored account,
 * shows a notice, finishes and posts a Product event on EventBus. The picked image comes back
 * through onActivityResult, which keeps the first local url in mUrl and enables submit only while
 * one exists. For the WEIXIN type, two extra tips are shown: one opens a contacts guide, the other
 * an upload how-to.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Images;
import com.loopeer.android.apps.bangtuike4android.model.Product;
import com.loopeer.android.apps.bangtuike4android.model.enums.FriendNumType;
import com.loopeer.android.apps.bangtuike4android.model.enums.UploadImageType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.StorageUtils;
import com.loopeer.android.librarys.imagegroupview.ImageGroupView;
import com.loopeer.android.librarys.imagegroupview.ImageUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import retrofit.mime.TypedFile;

public class UploadFriendImageActivity extends BangTuiKeBaseActivity implements ImageGroupView.OnAddButtonClickListener {
    @Bind(R.id.image_upload_view)
    ImageGroupView imageUploadView;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.text_upload_image_tip)
    TextView mUploadTextInfo;
    @Bind(R.id.tv_screenshoot_tip)
    TextView tvScreenshootTip;
    /**
     * The intent must carry this extra, because setUpView switches on it and a switch on a null
     * enum throws.
     */
    private FriendNumType mFriendNumType;

    private CommonService mCommonService;
    private AccountService mAccountService;
    private SharedPreferences mSharedPreference;

    /**
     * Local url of the first picked image, or null when none is picked; submit is enabled only
     * while this is non-empty.
     */
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upload_image);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        // init and parseIntent must run before setUpView, which needs the services and
        // mFriendNumType.
        init();
        parseIntent();
        setUpView();
    }

    private void init() {
        mCommonService = ServiceFactory.getCommonService();
        mAccountService = ServiceFactory.getAccountService();
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(this);
    }

    private void parseIntent() {
        mFriendNumType = (FriendNumType) getIntent().getSerializableExtra(Navigator.EXTRA_FRIEND_NUM_TYPE);
    }

    private void setUpView() {
        imageUploadView.setOnAddButtonClickListener(this);
        imageUploadView.setFragmentManager(getSupportFragmentManager());
        imageUploadView.setUnionKey(AccountUtils.getCurrentAccountId());

        mUploadTextInfo.setVisibility(mFriendNumType == FriendNumType.WEIXIN ? View.VISIBLE : View.GONE);
        tvScreenshootTip.setVisibility(mFriendNumType == FriendNumType.WEIXIN ? View.VISIBLE : View.GONE);

        // Only WEIXIN sets the tip text; for other types both tips are hidden, so their text does
        // not matter.
        switch (mFriendNumType) {
            case WEIXIN:
                tvScreenshootTip.setText(getString(R.string.go_verifyfriends_screenshot_wechat));
                break;
        }
    }

    @OnClick({R.id.btn_submit, R.id.tv_screenshoot_tip, R.id.text_upload_image_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                doUploadImage();
                break;
            case R.id.tv_screenshoot_tip:
                Navigator.startWeChatContactsActivity(this, mFriendNumType);
                break;
            case R.id.text_upload_image_tip:
                Navigator.startHowToUploadActivity(this, UploadImageType.FRIEND_NUM);
                ActionUtils.action(this, ActionUtils.HOW_TO_UPLOARD_FRIEND_IMAGE);
                break;
        }
    }

    private void doUploadImage() {
        // The indicator is dismissed on a save failure, on an upload failure, or once the photo-id
        // request completes.
        showProgressLoading(R.string.upload_image_uploading_photo);
        // Relies on mUrl being set, which the enabled submit button guarantees; the image is
        // scaled to the screen, compressed, then written as JPEG at quality 30.
        Bitmap scalebmp = ImageUtils.imageZoomByScreen(this, mUrl);
        Bitmap compressedBmp = ImageUtils.compressImage(scalebmp);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        compressedBmp.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
        // The bytes are already in the stream, so the bitmap can be released here; it must not be
        // used after this line.
        compressedBmp.recycle();
        // A millisecond timestamp gives each attempt its own file name in the cache directory.
        final File file = new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + ".jpg");
        final String filePath = file.getAbsolutePath();
        // A write failure stops here, so no broken file is uploaded.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(byteArrayOutputStream.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressLoading();
            showToast("图片保存失败");
            return;
        }

        // On success with data, the progress indicator stays up and a second request sends the
        // photo id; the Product event tells listeners that something changed.
        mCommonService.doUploadImage(new TypedFile("image/*", file), new BaseHttpCallback<Images>() {
            @Override
            public void onRequestComplete(Response<Images> response) {
                super.onRequestComplete(response);
                if (response.mData == null) return;
                doUploadImageId(response.mData);
                EventBus.getDefault().post(new Product());
            }

            @Override
            public void onRequestFailure(Response<Images> response) {
                super.onRequestFailure(response);
                // The screen stays, so the user can try again.
                dismissProgressLoading();
                showToast(response.mMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Writes 1 under the current account id key in the default preferences, whichever
                // way the request ended.
                mSharedPreference.edit().putInt(AccountUtils.getCurrentAccountId(), 1).commit();
                deleteDatabase(filePath);
            }
        });
    }

    private void doUploadImageId(Images images) {
        // The enum's toString value is sent as the type alongside the server-issued photo id.
        mAccountService.uploadFriendImageId(images.photoId, mFriendNumType.toString(), new BaseHttpCallback() {
            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
                // The account refresh runs in the background; the screen finishes without waiting,
                // and any returned account is saved through AccountUtils.
                getAccountData();
                showToast(R.string.account_upload_friend_check);
                dismissProgressLoading();
                finish();
                EventBus.getDefault().post(new Product());
            }
        });
    }

    private void getAccountData() {
        mAccountService.getAccountDetail("", new com.laputapp.http.BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                if (response.mData != null) {
                    AccountUtils.setCurrentAccount(response.mData);
                    AccountUtils.save();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed picks leave mUrl and the button unchanged.
        if (resultCode == RESULT_OK) {
            imageUploadView.onParentResult(requestCode, data);
            // Only the first local url is uploaded, even if the view holds more.
            if (imageUploadView.getLocalUrls().size() > 0) {
                mUrl = imageUploadView.getLocalUrls().get(0).toString();
            } else {
                mUrl = null;
            }
            updateBtn();
        }
    }

    private void updateBtn() {
        btnSubmit.setEnabled(!TextUtils.isEmpty(mUrl));

    }

    @Override
    public boolean onAddButtonClick() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics page start here pairs with the page end in onPause, under the same
        // UPLOAD_IMAGE name.
        MobclickAgent.onPageStart(ActionUtils.UPLOAD_IMAGE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.UPLOAD_IMAGE);
    }
}
