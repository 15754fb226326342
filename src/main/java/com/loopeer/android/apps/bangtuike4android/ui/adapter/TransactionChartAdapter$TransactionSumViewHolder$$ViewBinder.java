/*
 * Binds the time and sum text views of a sum row into the holder on bind and releases both on
 * unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Binds a sum row of TransactionChartAdapter (list_item_transaction_sum).
 */
public class TransactionChartAdapter$TransactionSumViewHolder$$ViewBinder<T extends TransactionChartAdapter.TransactionSumViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both ids are required; if sum is missing, the lookup throws after mTime has already been
        // assigned.
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.sum, "field 'mSum'");
        target.mSum = finder.castView(view, R.id.sum, "field 'mSum'");
    }

    @Override
    public void unbind(T target) {
        target.mTime = null;
        target.mSum = null;
    }
}
