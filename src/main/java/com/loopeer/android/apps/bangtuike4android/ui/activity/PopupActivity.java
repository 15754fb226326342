package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Promotion;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;

/**
 * Promotion popup for the Promotion under EXTRA_PROMOTION: its image over a dimmed screen. A tap
 * on the image opens the promotion link in the in-app web view; the close mark or a tap outside
 * closes the popup.
 */
public class PopupActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.img_popup)
    SimpleDraweeView mImgPopup;

    private Promotion mPromotion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        mPromotion = (Promotion) getIntent().getSerializableExtra(Navigator.EXTRA_PROMOTION);
        if (mPromotion == null) {
            finish();
            return;
        }
        ImageDisplayUtils.displayImage(mImgPopup, mPromotion.image);
    }

    @OnClick({R.id.img_popup, R.id.btn_popup_close, R.id.layout_popup_root})
    void onClick(View view) {
        if (view.getId() == R.id.img_popup && mPromotion != null && !TextUtils.isEmpty(mPromotion.link)) {
            Navigator.startPopupWebview(this, mPromotion.link);
        }
        finish();
    }
}
