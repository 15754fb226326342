/*
 * Shows one product's details and lets a signed-in user redeem it. On creation it binds views,
 * gets the common service, reads the product id from the intent and requests the product detail;
 * on success it fills the image carousel, name, credit score and description. The exchange button
 * sends signed-out users to login, and sends signed-in users through a confirm dialog to a redeem
 * request that ends in a toast. mService must be set before any request, and mProductId is shared
 * by the detail and redeem requests.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.Product;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.SliderLayout;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class GoodDetailActivity extends BangTuiKeBaseActivity {

    public static final String BG_IMG_URL = "http://www.zj.xinhuanet.com/photo/2010-07/19/xin_4030707190914515592625.jpg";

    @Bind(R.id.slider)
    SliderLayout slider;
    @Bind(R.id.indicator)
    PagerIndicator indicator;
    @Bind(R.id.slider_container)
    FrameLayout sliderContainer;
    @Bind(R.id.good_name)
    TextView goodName;
    @Bind(R.id.good_score)
    TextView goodScore;
    @Bind(R.id.good_detail)
    TextView goodDetail;
    @Bind(R.id.btn_exchange)
    Button btnExchange;

    /**
     * Assigned in init; every request in this class goes through it.
     */
    private CommonService mService;
    /**
     * Set in requestData from the intent and reused by doRedeem, so redeem acts on the product
     * being shown.
     */
    private String mProductId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        // Binding must follow setContentView, since the lookups search the content view just set.
        ButterKnife.bind(this);
        // init must come before requestData, which calls mService immediately.
        init();
        requestData();
        initBtnStatus();
    }

    private void init() {
        mService = ServiceFactory.getCommonService();
    }

    /**
     * The label reflects login state only at creation, but the click handler re-checks
     * AccountUtils.isLoggedIn on every click, so the action follows the current state.
     */
    private void initBtnStatus() {
        btnExchange.setText(AccountUtils.isLoggedIn() ? getResources().getString(R.string.btn_text_exchange) : getResources().getString(R.string.btn_text_exchange_after_login));
        btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountUtils.isLoggedIn()) {
                    Navigator.startLoginActivity(GoodDetailActivity.this);
                } else {
                    showRedeemConfirmDialog();
                }
            }
        });
    }

    private void showRedeemConfirmDialog() {
        // Only the yes button is given an action here: it triggers doRedeem.
        DialogUtils.checkConfirmDialog(this, R.string.exchange_dialog_title, R.string.dialog_no, R.string.dialog_yes, new DialogUtils.DialogListener() {
            @Override
            public void oKBtn() {
                doRedeem();
            }
        });
    }

    /**
     * A progress indicator is shown first and hidden on both completion and failure; on completion
     * the server's message is shown as a toast.
     */
    private void doRedeem() {
        showProgressLoading("");
        mService.doProductRedeem(mProductId, new BaseHttpCallback() {
            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
                showToast(response.mMsg);
                dismissProgressLoading();
            }

            @Override
            public void onRequestFailure(Response response) {
                super.onRequestFailure(response);
                dismissProgressLoading();
            }
        });
    }

    /**
     * Builds a dialog whose title is the message, with a single confirm button that just closes
     * it.
     */
    private void showRedeemResultDialog(String msg) {
        new AlertDialog
                .Builder(this)
                .setTitle(msg)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void requestData() {
        showProgressLoading("");
        // getStringExtra returns null when the extra is absent, and that null is what gets sent as
        // the product id.
        mProductId = getIntent().getStringExtra(Navigator.EXTRA_PRODUCT_ID);
        // Built with this screen, the callback shows a failure and dismisses the progress indicator.
        mService.getProductDetail(mProductId, new BaseHttpCallback<Product>(this) {
            @Override
            public void onRequestComplete(Response<Product> response) {
                super.onRequestComplete(response);
                // With no product data the method returns before any view is filled.
                if (response.mData == null) return;
                initCarousel(response.mData.images);
                goodName.setText(response.mData.name);
                // The score_count resource is formatted with the credit value and then parsed as
                // HTML, so markup in that string renders as styling.
                goodScore.setText(Html.fromHtml(getResources().getString(R.string.score_count, response.mData.credit)));
                goodDetail.setText(response.mData.desc);
                dismissProgressLoading();
            }
        });

    }

    /**
     * Stopping and clearing first makes a repeat call replace the slides rather than add to them.
     * For example, two image URLs yield two center-cropped slides, each showing the hint color
     * until its image loads.
     */
    private void initCarousel(ArrayList<String> images) {
        slider.stopAutoCycle();
        slider.removeAllSliders();

        for (int i = 0; i < images.size(); i++) {
            DefaultSliderView sliderView = new DefaultSliderView(slider.getContext());
            sliderView.image(images.get(i))
                    .empty(R.color.text_color_hint)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop);
            slider.addSlider(sliderView);
        }
        slider.setCustomAnimation(new DescriptionAnimation());
        // The indicator comes from this layout rather than the slider's own.
        slider.setCustomIndicator(indicator);
        slider.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page time covers only the foreground
        // period.
        MobclickAgent.onPageStart(ActionUtils.CREDIT_MALL); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.CREDIT_MALL);
    }
}
