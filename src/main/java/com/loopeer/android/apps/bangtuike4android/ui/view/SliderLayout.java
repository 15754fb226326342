package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * Image carousel. start() cycles the slides automatically only when there is more than one.
 */
public class SliderLayout extends com.daimajia.slider.library.SliderLayout {

    private int mSliderCount;

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public <T extends BaseSliderView> void addSlider(T imageContent) {
        super.addSlider(imageContent);
        mSliderCount++;
    }

    @Override
    public void removeAllSliders() {
        super.removeAllSliders();
        mSliderCount = 0;
    }

    public void start() {
        if (mSliderCount > 1) {
            startAutoCycle();
        } else {
            stopAutoCycle();
        }
    }
}
