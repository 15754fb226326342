/*
 * Binds the text view of a label row of the country list into mText and clears it again on unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Binds a label row of LocationAdapter (list_item_location_label).
 */
public class LocationAdapter$LabelItemViewHolder$$ViewBinder<T extends LocationAdapter.LabelItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The row layout must contain this id; otherwise the lookup throws, naming mText.
        view = finder.findRequiredView(source, R.id.text, "field 'mText'");
        target.mText = finder.castView(view, R.id.text, "field 'mText'");
    }

    @Override
    public void unbind(T target) {
        target.mText = null;
    }
}
