/* Stand-in for the maker's unpublished imagegroupview library: a small working replacement written from this app's callers. */
package com.loopeer.android.librarys.imagegroupview;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows one image over the whole screen: a url ("image_url") or, when "extra_image_is_local" is
 * true, a local uri ("image_local_url"). A tap closes it.
 */
public class ImageScaleActivity extends Activity {

    public static final String EXTRA_IMAGE_URL = "image_url";
    public static final String EXTRA_IMAGE_LOCAL_URL = "image_local_url";
    public static final String EXTRA_IMAGE_IS_LOCAL = "extra_image_is_local";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        SimpleDraweeView imageView = new SimpleDraweeView(this,
                new GenericDraweeHierarchyBuilder(getResources())
                        .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                        .build());
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(root);

        if (getIntent().getBooleanExtra(EXTRA_IMAGE_IS_LOCAL, false)) {
            Uri uri = getIntent().getParcelableExtra(EXTRA_IMAGE_LOCAL_URL);
            int size = getResources().getDisplayMetrics().widthPixels;
            ImageDisplayHelper.displayImage(imageView, uri, size, size);
        } else {
            ImageDisplayHelper.displayImage(imageView, getIntent().getStringExtra(EXTRA_IMAGE_URL));
        }
    }
}
