/*
 * Wires eight view fields of a RecommendCargoHolder to views found under source by id, and clears
 * them again. bind looks each id up with findRequiredView, then castView casts the view to the
 * field's declared type. unbind sets the same eight fields to null, so the holder no longer refers
 * to the row's views. The two methods must stay in step: a field bound in one has to be cleared in
 * the other.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Binds RecommendCargoHolder. Every id must exist in list_item_normal_task_new.
 */
public class RecommendCargoHolder$$ViewBinder<T extends RecommendCargoHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, when the id is absent under source, so
        // binding stops at the first missing id and later fields stay unset.
        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.iv_top, "field 'mTop'");
        target.mTop = finder.castView(view, R.id.iv_top, "field 'mTop'");
        view = finder.findRequiredView(source, R.id.category, "field 'mCategory'");
        target.mCategory = finder.castView(view, R.id.category, "field 'mCategory'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.exposure_count, "field 'mExposureCount'");
        target.mExposureCount = finder.castView(view, R.id.exposure_count, "field 'mExposureCount'");
    }

    @Override
    public void unbind(T target) {
        target.mImage = null;
        target.mTitle = null;
        target.mTop = null;
        target.mCategory = null;
        target.mAvatar = null;
        target.mName = null;
        target.mTime = null;
        target.mExposureCount = null;
    }
}
