/*
 * Binds the top fragment's header layout, note text and container, web view, expand link and
 * gradient view onto its fields after the base binder runs, and nulls all six on unbind. The
 * expand link also gets a click listener that forwards to the fragment's onClick. Every lookup is
 * required, so a missing id fails at bind time.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;

public class TaskDetailTopFragment$$ViewBinder<T extends TaskDetailTopFragment> extends TaskDetailBaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.layout_taskdetail_top, "field 'mLayoutTaskDetailTop'");
        target.mLayoutTaskDetailTop = finder.castView(view, R.id.layout_taskdetail_top, "field 'mLayoutTaskDetailTop'");
        view = finder.findRequiredView(source, R.id.text_master_msg, "field 'mTextMasterMsg'");
        target.mTextMasterMsg = finder.castView(view, R.id.text_master_msg, "field 'mTextMasterMsg'");
        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
        // The description names both the field and the method, so a missing view reports both uses
        // in its error.
        view = finder.findRequiredView(source, R.id.more_web, "field 'mMoreWeb' and method 'onClick'");
        target.mMoreWeb = finder.castView(view, R.id.more_web, "field 'mMoreWeb'");
        // ButterKnife's debouncing listener drops a click that follows another too closely, so a
        // fast double tap does not toggle the content twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_master_note_container, "field 'mLayoutMasterNoteContainer'");
        target.mLayoutMasterNoteContainer = finder.castView(view, R.id.layout_master_note_container, "field 'mLayoutMasterNoteContainer'");
        view = finder.findRequiredView(source, R.id.view_gradient, "field 'gradient'");
        // The field is a plain View, so the found view is assigned without a cast.
        target.gradient = view;
    }

    @Override
    public void unbind(T target) {
        // The base unbind runs first and clears the base fragment's own fields.
        super.unbind(target);
        target.mLayoutTaskDetailTop = null;
        target.mTextMasterMsg = null;
        target.mContent = null;
        target.mMoreWeb = null;
        target.mLayoutMasterNoteContainer = null;
        target.gradient = null;
    }
}
