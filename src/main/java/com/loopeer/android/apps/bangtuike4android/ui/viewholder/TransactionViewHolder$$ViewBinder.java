/*
 * Binds and clears the title, time and sum TextView fields of a TransactionViewHolder. bind casts
 * each view found by id to its field type, and unbind nulls the same three fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Binds TransactionViewHolder's views. Every id must exist in list_item_transaction.
 */
public class TransactionViewHolder$$ViewBinder<T extends TransactionViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws, naming the quoted field, if the id is absent under source; fields after it then
        // stay unset.
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.sum, "field 'mSum'");
        target.mSum = finder.castView(view, R.id.sum, "field 'mSum'");
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mTime = null;
        target.mSum = null;
    }
}
