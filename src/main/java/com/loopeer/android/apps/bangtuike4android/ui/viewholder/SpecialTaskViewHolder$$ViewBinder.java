/*
 * Wires seven view fields of a SpecialTaskViewHolder to views found by id under source, and clears
 * them again. bind finds each view with findRequiredView and casts it with castView to the field's
 * type; unbind nulls the same seven fields. Any field added to bind also needs clearing in unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Binds SpecialTaskViewHolder's views. Every id must exist in list_item_special_task.
 */
public class SpecialTaskViewHolder$$ViewBinder<T extends SpecialTaskViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        // The quoted text only names the field in the error message; castView throws if the view
        // found is not of the field's type, for example if R.id.platform were not an ImageView.
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        view = finder.findRequiredView(source, R.id.type, "field 'mType'");
        target.mType = finder.castView(view, R.id.type, "field 'mType'");
        view = finder.findRequiredView(source, R.id.platform, "field 'mPlatform'");
        target.mPlatform = finder.castView(view, R.id.platform, "field 'mPlatform'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.category, "field 'mCategory'");
        target.mCategory = finder.castView(view, R.id.category, "field 'mCategory'");
        view = finder.findRequiredView(source, R.id.exposure_count, "field 'mExposureCount'");
        target.mExposureCount = finder.castView(view, R.id.exposure_count, "field 'mExposureCount'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    }

    @Override
    public void unbind(T target) {
        target.mImage = null;
        target.mType = null;
        target.mPlatform = null;
        target.mTitle = null;
        target.mCategory = null;
        target.mExposureCount = null;
        target.mTime = null;
    }
}
