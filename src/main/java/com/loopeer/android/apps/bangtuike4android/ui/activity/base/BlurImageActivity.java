package com.loopeer.android.apps.bangtuike4android.ui.activity.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.util.BlurImageStore;

import java.util.Observable;
import java.util.Observer;

/**
 * Overlay screen shown over a blurred snapshot of the screen that opened it. The opener starts the
 * blur (BlurImageObservable.updateBg); the result is set as background of getBlurLayout() now if
 * it is ready, or when the observable reports it.
 */
public abstract class BlurImageActivity extends BangTuiKeBaseActivity implements Observer {

    public abstract View getBlurLayout();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        BangTuiKeApp.getInstance().getBlurImageObservable().addObserver(this);
        updateBlurBackground();
    }

    @Override
    public void update(Observable observable, Object data) {
        updateBlurBackground();
    }

    private void updateBlurBackground() {
        Drawable drawable = BlurImageStore.getInstance().getDrawable();
        View blurLayout = getBlurLayout();
        if (drawable != null && blurLayout != null) {
            blurLayout.setBackgroundDrawable(drawable);
        }
    }

    @Override
    protected void onDestroy() {
        BangTuiKeApp.getInstance().getBlurImageObservable().deleteObserver(this);
        super.onDestroy();
    }
}
