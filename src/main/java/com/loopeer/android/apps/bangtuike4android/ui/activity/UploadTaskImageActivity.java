package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.Images;
import com.loopeer.android.apps.bangtuike4android.model.enums.UploadImageType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.StorageUtils;
import com.loopeer.android.librarys.imagegroupview.ImageGroupView;
import com.loopeer.android.librarys.imagegroupview.ImageUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import retrofit.mime.TypedFile;

/**
 * Uploads the screenshot of a shared task (task id under EXTRA_ID): the picked image is
 * compressed, uploaded, and its photo id is linked to the task. Answers RESULT_OK when done.
 */
public class UploadTaskImageActivity extends BangTuiKeBaseActivity implements ImageGroupView.OnAddButtonClickListener {

    @Bind(R.id.image_upload_view)
    ImageGroupView mImageUploadView;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.tv_screenshoot_tip)
    TextView mTvScreenshootTip;

    private String mTaskId;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);
        setHomeAsFinish(true);
        setTitle("上传分享截图");
        mTaskId = getIntent().getStringExtra(Navigator.EXTRA_ID);
        mImageUploadView.setOnAddButtonClickListener(this);
        mImageUploadView.setFragmentManager(getSupportFragmentManager());
        mImageUploadView.setUnionKey(AccountUtils.getCurrentAccountId());
        mTvScreenshootTip.setText("分享到朋友圈后，截图上传以便审核");
        updateBtn();
    }

    @OnClick({R.id.btn_submit, R.id.text_upload_image_tip})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                doUploadImage();
                break;
            case R.id.text_upload_image_tip:
                Navigator.startHowToUploadActivity(this, UploadImageType.SHARE);
                break;
        }
    }

    private void doUploadImage() {
        if (TextUtils.isEmpty(mUrl)) return;
        showProgressLoading(R.string.upload_image_uploading_photo);
        Bitmap scaled = ImageUtils.compressImage(ImageUtils.imageZoomByScreen(this, mUrl));
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 30, stream);
        scaled.recycle();
        File file = new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(stream.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServiceFactory.getCommonService().doUploadImage(new TypedFile("image/*", file), new BaseHttpCallback<Images>() {
            @Override
            public void onRequestComplete(Response<Images> response) {
                super.onRequestComplete(response);
                if (!response.isSuccessed() || response.mData == null) return;
                doUploadImageId(response.mData.photoId);
            }

            @Override
            public void onRequestFailure(Response<Images> response) {
                super.onRequestFailure(response);
                dismissProgressLoading();
                if (response != null) {
                    showToast(response.mMsg);
                }
            }
        });
    }

    private void doUploadImageId(String photoId) {
        ServiceFactory.getTaskService().uploadImageId(mTaskId, photoId, new BaseHttpCallback(UploadTaskImageActivity.this) {
            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
                if (!response.isSuccessed()) return;
                showToast(TextUtils.isEmpty(response.mMsg) ? "上传成功，等待审核" : response.mMsg);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            mImageUploadView.onParentResult(requestCode, data);
            mUrl = mImageUploadView.getLocalUrls().size() > 0 ? mImageUploadView.getLocalUrls().get(0).toString() : null;
            updateBtn();
        }
    }

    private void updateBtn() {
        mBtnSubmit.setEnabled(!TextUtils.isEmpty(mUrl));
    }

    @Override
    public boolean onAddButtonClick() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.UPLOAD_IMAGE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.UPLOAD_IMAGE);
    }
}
