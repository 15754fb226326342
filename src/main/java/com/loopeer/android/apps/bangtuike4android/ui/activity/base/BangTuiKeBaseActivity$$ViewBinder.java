package com.loopeer.android.apps.bangtuike4android.ui.activity.base;

import butterknife.ButterKnife;

/**
 * Binder of BangTuiKeBaseActivity. The base activity binds no views of its own (the screens use
 * the window action bar), so this only gives the screen binders their common super type.
 */
public class BangTuiKeBaseActivity$$ViewBinder<T extends BangTuiKeBaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    }

    @Override
    public void unbind(T target) {
    }
}
