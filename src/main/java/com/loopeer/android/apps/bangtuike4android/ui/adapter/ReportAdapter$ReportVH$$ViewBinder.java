/*
 * Sets the holder's textView from the reason row on bind and clears it on unbind, so the holder
 * keeps no view after unbinding.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Binds a reason row of ReportAdapter (list_item_report).
 */
public class ReportAdapter$ReportVH$$ViewBinder<T extends ReportAdapter.ReportVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws, naming textView, if the row lacks this id.
        view = finder.findRequiredView(source, R.id.text_report_content, "field 'textView'");
        target.textView = finder.castView(view, R.id.text_report_content, "field 'textView'");
    }

    @Override
    public void unbind(T target) {
        target.textView = null;
    }
}
