/*
 * Makes a blurred snapshot of a view off the main thread and notifies observers when it is ready.
 * The view is captured on the caller's thread, an AsyncTask blurs it in the background, and
 * onPostExecute stores the result in BlurImageStore before notifying.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import java.util.Observable;

public class BlurImageObservable extends Observable {

    public void updateBg(View contentView) {
        final AsyncTask<Bitmap, Void, Drawable> updateBgAsync = new AsyncTask<Bitmap, Void, Drawable>() {
            @Override
            protected Drawable doInBackground(Bitmap... params) {
                float scaleFactor = 0.1F;
                float radius = 10;
                Bitmap inBitmap = ImageUtils.fastBlur(params[0], scaleFactor, (int) radius);
                return new BitmapDrawable(inBitmap);
            }

            @Override
            protected void onPostExecute(Drawable drawable) {
                super.onPostExecute(drawable);
                // The store is filled before notifying, so observers reading BlurImageStore see
                // the new drawable. setChanged is required, since without it notifyObservers does
                // nothing.
                BlurImageStore.getInstance().setDrawable(drawable);
                setChanged();
                notifyObservers();
            }

        };
        // The argument is evaluated before execute, so the view is captured on the calling thread
        // and only the blur runs in the background.
        updateBgAsync.execute(getBitmapBg(contentView));
    }

    private Bitmap getBitmapBg(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        // Turning the cache off releases it; the bitmap was created from it just before.
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }
}
