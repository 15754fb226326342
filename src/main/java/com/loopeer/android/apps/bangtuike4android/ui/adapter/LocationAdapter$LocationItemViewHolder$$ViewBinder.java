/*
 * Binds the two text views of a country row, mText and then mText2, and clears both on unbind so
 * the holder keeps no view afterwards.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Binds a country row of LocationAdapter (list_item_location).
 */
public class LocationAdapter$LocationItemViewHolder$$ViewBinder<T extends LocationAdapter.LocationItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text, "field 'mText'");
        target.mText = finder.castView(view, R.id.text, "field 'mText'");
        // Both ids are required; a layout without text2 fails here after mText has already been
        // assigned.
        view = finder.findRequiredView(source, R.id.text2, "field 'mText2'");
        target.mText2 = finder.castView(view, R.id.text2, "field 'mText2'");
    }

    @Override
    public void unbind(T target) {
        target.mText = null;
        target.mText2 = null;
    }
}
