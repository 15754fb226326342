/*
 * Loads the user's invitation from the account service and shows its invite code as a generated QR
 * bitmap and as text. Taps all go through one onClick. The QR image opens a scaling viewer through
 * a MediaStore image URI, the code text raises a floating Copy bubble on the window's root view,
 * and the submit button opens a share screen. Any other tap removes the bubble first. Until the
 * request returns, mInvited and mBitmap stay null and the QR and share taps do nothing.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Invited;
import com.loopeer.android.apps.bangtuike4android.model.ShareContent;
import com.loopeer.android.apps.bangtuike4android.model.enums.ShareFromType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.QrCodeUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;

public class FriendInvitedActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.img_avatar)
    SimpleDraweeView mImgAvatar;
    @Bind(R.id.tv_invited_code)
    TextView mTvInvitedCode;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.root_layout)
    LinearLayout mRootLayout;

    /**
     * Null until the invitation request succeeds; doShare reads shareUrl from it.
     */
    private Invited mInvited;
    private Context mContext;
    private AccountService mAccountService;
    private Drawable mPreDraw;
    /**
     * QR bitmap of the invite code, reused by the image viewer tap.
     */
    private Bitmap mBitmap;
    /**
     * The window's root view, used as the container the Copy bubble is added to and removed from.
     */
    private ViewGroup rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_invited);
        ButterKnife.bind(this);
        init();
        initToolbar();
        getInvitedData();
        rootView = (ViewGroup) getWindow().getDecorView().getRootView();
    }

    private void init() {
        mContext = this;
        mAccountService = ServiceFactory.getAccountService();
    }

    private void initToolbar() {
        setHomeAsFinish(true);
    }

    private void getInvitedData() {
        mAccountService.getInvitedUrl(new BaseHttpCallback<Invited>() {
            @Override
            public void onRequestComplete(Response<Invited> response) {
                super.onRequestComplete(response);
                // The response can arrive after the activity has started finishing; returning
                // early avoids updating views that are going away.
                if (isFinishing()) {
                    return;
                }
                // With no data nothing is stored, so the guarded taps stay inactive.
                if (response.mData != null) {
                    mInvited = response.mData;
                    setData();
                }
            }
        });
    }

    private void setData() {
        // The QR code is generated locally from inviteCode, so no image download is needed.
        mBitmap = QrCodeUtil.createQRImage(mContext, mInvited.inviteCode);
        mPreDraw = new BitmapDrawable(getResources(), mBitmap);
        mImgAvatar.setImageBitmap(mBitmap);
        mTvInvitedCode.setText(mInvited.inviteCode);
    }

    /**
     * Stores the bitmap in the shared MediaStore image collection and turns the returned path
     * string into a Uri for the viewer.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    private void showPopMenu(View pointView) {
        int position[] = new int[2];
        // Screen coordinates of the anchor, used as margins for the bubble.
        pointView.getLocationOnScreen(position);
        // Clears any earlier bubble before a new one is added.
        removeDeleteView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        final View view = View.inflate(this, R.layout.view_popup_window_delete_tag, null);
        // measure(0, 0) gives the bubble its natural size before it is laid out, so the offsets
        // below can use it.
        view.measure(0, 0);
        // Centers the bubble over the anchor and puts it directly above: anchor at x=100, y=500,
        // width 200 with a bubble 80 wide and 60 high gives leftMargin 100+100-40=160 and
        // topMargin 500-60=440.
        lp.leftMargin = position[0] + (pointView.getWidth() / 2 - view.getMeasuredWidth() / 2);
        lp.topMargin = position[1] - view.getMeasuredHeight();
        rootView.addView(view, lp);
        // The bubble's text1 view acts as its button; removeDeleteView looks it up by the same id.
        TextView sure = (TextView) view.findViewById(android.R.id.text1);
        sure.setText(R.string.copy);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bubble is removed before copying, so it closes whatever the copy does.
                rootView.removeView(view);
                doCopyText();
            }
        });
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
    }

    private void doCopyText() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text shown on screen under the label "label".
        ClipData clip = ClipData.newPlainText("label", mTvInvitedCode.getText().toString());
        clipboard.setPrimaryClip(clip);
    }

    private void removeDeleteView() {
        // Searches everything under rootView for the text1 id and asks rootView to remove what it
        // finds.
        View dialog = rootView.findViewById(android.R.id.text1);
        if (dialog != null) {
            rootView.removeView(dialog);
        }
    }

    @OnClick({R.id.btn_submit, R.id.tv_invited_code, R.id.img_avatar, R.id.root_layout})
    void onClick(View view) {
        int id = view.getId();
        // Tapping the code skips this because showPopMenu clears the old bubble itself.
        if (id != R.id.tv_invited_code) {
            removeDeleteView();
        }
        switch (id) {
            case R.id.img_avatar:
                // Nothing to show until the invitation has loaded.
                if (mBitmap != null) Navigator.startImageScaleActivity(FriendInvitedActivity.this, getImageUri(FriendInvitedActivity.this, mBitmap));
                break;
            case R.id.tv_invited_code:
                showPopMenu(mTvInvitedCode);
                break;
            case R.id.btn_submit:
                if (mInvited != null) doShare();
                break;
        }
    }

    private void doShare() {
        ShareContent shareContent = new ShareContent();
        String userShare = getString(R.string.account_friend_invited_string, AccountUtils.getCurrentAccount().nickname);
        shareContent.title = getString(R.string.account_friend_invited_title, AccountUtils.getCurrentAccount().nickname);
        shareContent.content = getString(R.string.account_friend_invited_content);
        shareContent.resImgId = R.drawable.ic_icon_share;
        shareContent.link = mInvited.shareUrl;
        shareContent.shareFromType = ShareFromType.MEDIA;
        // Captures the current window into the app-wide blur observable before the share screen
        // starts.
        BangTuiKeApp.getInstance().getBlurImageObservable().updateBg(getWindow().getDecorView().getRootView());
        Navigator.startShareActivity(this, shareContent, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Analytics page timing, ended in onPause.
        MobclickAgent.onPageStart(ActionUtils.INVITE_FRIEND);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(ActionUtils.INVITE_FRIEND);
    }
}
