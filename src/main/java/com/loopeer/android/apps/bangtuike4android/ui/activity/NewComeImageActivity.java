/*
 * Shows the images whose URLs arrive as a list in the intent, each sized to the screen width with
 * its aspect ratio kept. One drawee view is created and added for each URL, and a listener resizes
 * that view once its image has loaded. The width and height fields are shared by all listeners,
 * and each loaded image overwrites them.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;

import java.util.ArrayList;

public class NewComeImageActivity extends BangTuiKeBaseActivity {
    @Bind(R.id.ll_container)
    LinearLayout container;
    private int width = 1080;
    private int height = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_scroll);
        ButterKnife.bind(this);
        setHomeAsFinish(true);

        // A missing extra leaves the container empty.
        ArrayList<String> imageList = (ArrayList<String>) getIntent().getSerializableExtra(Navigator.EXTRA_NEWCOME_IMAGE_LIST);
        
        if (imageList != null) {
            for (String imageUrl : imageList) {
                final SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this);
                ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id,  @Nullable ImageInfo imageInfo,  @Nullable Animatable anim) {
                        // Without image info no size is known, so the view keeps its current
                        // layout params.
                        if (imageInfo == null) {
                            return;
                        }
                        imageInfo.getQualityInfo();
                        width = imageInfo.getWidth();
                        height = imageInfo.getHeight();
                        // Fit the image to the screen width, keeping its aspect ratio
                        float scale = (float) DisplayUtils.getScreenWidth(NewComeImageActivity.this) / width;
                        simpleDraweeView.setLayoutParams(new AppBarLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * scale)));
                        
                    }
                };

                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(imageUrl))
                        .setControllerListener(controllerListener)
                        .build();
                GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
                // FIT_XY stretches the image to the view bounds; because the height is set from
                // the aspect ratio, the image is not distorted once the view is resized.
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                simpleDraweeView.setHierarchy(hierarchy);

                simpleDraweeView.setController(controller);
                // Views are added in list order, so the images appear in the order of their URLs.
                container.addView(simpleDraweeView);
            }
        }
    }
}
