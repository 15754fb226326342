/*
 * onCreate sets up the layout, keeps the carousel area hidden, adds the product fragment on first
 * creation only, and fires the carousel request. The request's callback rebuilds the slider from
 * the entries that have an image and reveals the carousel area only when at least one slide was
 * added. Tapping a slide routes by the entry's type, either to a task detail screen or to a web
 * popup. onResume and onPause bracket the page for Umeng analytics, and onDestroy stops
 * auto-cycling.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.Carousel;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.ScoreMallFragment;
import com.loopeer.android.apps.bangtuike4android.ui.view.SliderLayout;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Credit mall: the mall carousel in a collapsing app bar above the product grid of
 * ScoreMallFragment. The fragment reads the app bar through getAppBarLayout().
 */
public class ScoreMallActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.app_bar_mall)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.mall_slider_container)
    FrameLayout mSliderContainer;
    @Bind(R.id.mall_slider)
    SliderLayout mSlider;
    @Bind(R.id.mall_indicator)
    PagerIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_mall);
        setHomeAsFinish(true);
        setTitle("积分商城");
        // Hidden until the carousel request yields at least one slide, so a failed or empty
        // response leaves no blank band in the app bar.
        mSliderContainer.setVisibility(View.GONE);
        // On recreation the fragment manager restores the existing ScoreMallFragment itself, so
        // adding one here again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.score_mall_container, new ScoreMallFragment())
                    .commit();
        }
        // Requested on every creation, including after a configuration change, because the slides
        // are not kept in the saved state.
        getMallCarousel();
    }

    public AppBarLayout getAppBarLayout() {
        return mAppBarLayout;
    }

    private void getMallCarousel() {
        ServiceFactory.getCommonService().getMallCarousel(new BaseHttpCallback<List<Carousel>>() {
            @Override
            public void onRequestComplete(Response<List<Carousel>> response) {
                super.onRequestComplete(response);
                // The response can arrive after the user has left; a finishing activity's slider
                // is not touched.
                if (isFinishing()) return;
                // mData is passed as it is; a null list is handled in updateCarousel.
                updateCarousel(response.mData);
            }
        });
    }

    /**
     * Rebuilds rather than appends: auto-cycling stops and old slides are removed before the new
     * ones go in, so only the latest list is shown. Example: three carousels where the second has
     * an empty image give count 2, a visible container and a started slider; a list holding only
     * empty images gives count 0 and a hidden container.
     */
    private void updateCarousel(List<Carousel> carousels) {
        mSlider.stopAutoCycle();
        mSlider.removeAllSliders();
        int count = 0;
        if (carousels != null) {
            for (final Carousel carousel : carousels) {
                if (TextUtils.isEmpty(carousel.image)) {
                    continue;
                }
                DefaultSliderView sliderView = new DefaultSliderView(this);
                sliderView.image(carousel.image)
                        .empty(R.color.text_color_hint)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop);
                // carousel is final and per iteration, so each slide's listener opens its own
                // entry.
                sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        openCarousel(carousel);
                    }
                });
                mSlider.addSlider(sliderView);
                count++;
            }
        }
        mSliderContainer.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        if (count > 0) {
            // The indicator and auto-cycling are set up only when slides exist, so an empty slider
            // never starts cycling.
            mSlider.setCustomIndicator(mIndicator);
            mSlider.start();
        }
    }

    private void openCarousel(Carousel carousel) {
        // A slide without a link does nothing when tapped.
        if (TextUtils.isEmpty(carousel.link)) return;
        // TASK entries go to the task detail screen; every other type, including a null type,
        // opens the link in the popup web view.
        if (carousel.type == Carousel.RelationType.TASK) {
            Navigator.startTaskDetailActivity(this, carousel.link);
        } else {
            Navigator.startPopupWebview(this, carousel.link);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng pairs onPageStart with onPageEnd by name, so both calls must use CREDIT_MALL.
        MobclickAgent.onPageStart(ActionUtils.CREDIT_MALL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.CREDIT_MALL);
    }

    @Override
    protected void onDestroy() {
        // Auto-cycling is stopped before the activity is torn down so the slider stops scheduling
        // page changes.
        mSlider.stopAutoCycle();
        super.onDestroy();
    }
}
