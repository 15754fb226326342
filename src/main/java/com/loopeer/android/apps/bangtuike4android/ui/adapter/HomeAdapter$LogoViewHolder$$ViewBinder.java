/*
 * Wires the three views of the carousel holder when a row binds and releases them on unbind: the
 * slider, its indicator and the container around them.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Binds the carousel row of HomeAdapter. Every id must exist in view_slide_view.
 */
public class HomeAdapter$LogoViewHolder$$ViewBinder<T extends HomeAdapter.LogoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws with its field name if the id is absent, so the first missing id
        // stops the binding and the fields after it stay unset.
        view = finder.findRequiredView(source, R.id.slider, "field 'mSlider'");
        target.mSlider = finder.castView(view, R.id.slider, "field 'mSlider'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.slider_container, "field 'mSliderContainer'");
        target.mSliderContainer = finder.castView(view, R.id.slider_container, "field 'mSliderContainer'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all three references on unbind leaves the holder holding no views of the row.
        target.mSlider = null;
        target.mIndicator = null;
        target.mSliderContainer = null;
    }
}
