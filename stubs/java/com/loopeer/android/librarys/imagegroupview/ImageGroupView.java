/* Stand-in for the maker's unpublished imagegroupview library: a small working replacement written from this app's callers. */
package com.loopeer.android.librarys.imagegroupview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the images the user picked as square thumbnails followed by an add button. The add
 * button asks the listener, then offers camera or album; the host activity hands the result back
 * through {@link #onParentResult}. {@link #getLocalUrls()} gives the picked local paths.
 */
public class ImageGroupView extends ViewGroup {

    public static final int REQUEST_CODE_ALBUM = 2001;
    public static final int REQUEST_CODE_CAMERA = 2003;
    private static final int MAX_IMAGES = 9;

    public interface OnAddButtonClickListener {
        /** True lets the view go on to pick an image. */
        boolean onAddButtonClick();
    }

    private final ArrayList<String> mLocalUrls = new ArrayList<>();
    private OnAddButtonClickListener mOnAddButtonClickListener;
    private FragmentManager mFragmentManager;
    private String mUnionKey;
    private final int mCellSize;
    private final int mSpacing;
    private final TextView mAddButton;

    public ImageGroupView(Context context) {
        this(context, null);
    }

    public ImageGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mCellSize = (int) (80 * density);
        mSpacing = (int) (8 * density);
        mAddButton = new TextView(context);
        mAddButton.setText("+");
        mAddButton.setGravity(Gravity.CENTER);
        mAddButton.setTextColor(Color.GRAY);
        mAddButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) density, Color.LTGRAY);
        border.setColor(Color.TRANSPARENT);
        mAddButton.setBackground(border);
        mAddButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddClick();
            }
        });
        rebuild();
    }

    public void setOnAddButtonClickListener(OnAddButtonClickListener listener) {
        mOnAddButtonClickListener = listener;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /** The key of whom the picked images belong to (e.g. the account id), kept for the host. */
    public void setUnionKey(String unionKey) {
        mUnionKey = unionKey;
    }

    public String getUnionKey() {
        return mUnionKey;
    }

    public List<String> getLocalUrls() {
        return new ArrayList<>(mLocalUrls);
    }

    /** Takes an album or camera result started by this view; other request codes are ignored. */
    public void onParentResult(int requestCode, Intent data) {
        if (data == null) return;
        String path = null;
        if (requestCode == REQUEST_CODE_ALBUM) {
            Uri uri = data.getData();
            if (uri != null) path = ImageUtils.getPathOfPhotoByUri(getContext(), uri);
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            path = data.getStringExtra(UserCameraActivity.EXTRA_PHOTO_URL);
        }
        if (path != null && mLocalUrls.size() < MAX_IMAGES) {
            mLocalUrls.add(path);
            rebuild();
        }
    }

    private void onAddClick() {
        if (mOnAddButtonClickListener != null && !mOnAddButtonClickListener.onAddButtonClick()) return;
        final Activity activity = findActivity();
        if (activity == null) return;
        if (mFragmentManager == null) {
            startAlbum(activity);
            return;
        }
        new GetImageDialogFragment.Builder(mFragmentManager)
                .setPositiveListener(new GetImageDialogFragment.ClickListener() {
                    @Override
                    public void click() {
                        activity.startActivityForResult(new Intent(activity, UserCameraActivity.class),
                                REQUEST_CODE_CAMERA);
                    }
                })
                .setNegativeListener(new GetImageDialogFragment.ClickListener() {
                    @Override
                    public void click() {
                        startAlbum(activity);
                    }
                })
                .show();
    }

    private void startAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void rebuild() {
        removeAllViews();
        for (final String path : mLocalUrls) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(ImageUtils.decodeSampled(path, mCellSize, mCellSize));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ImageScaleActivity.class);
                    intent.putExtra(ImageScaleActivity.EXTRA_IMAGE_LOCAL_URL, Uri.fromFile(new File(path)));
                    intent.putExtra(ImageScaleActivity.EXTRA_IMAGE_IS_LOCAL, true);
                    getContext().startActivity(intent);
                }
            });
            addView(imageView);
        }
        if (mLocalUrls.size() < MAX_IMAGES) addView(mAddButton);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getChildCount() * (mCellSize + mSpacing) + getPaddingLeft() + getPaddingRight();
        }
        int perRow = Math.max(1, (width - getPaddingLeft() - getPaddingRight() + mSpacing) / (mCellSize + mSpacing));
        int rows = (getChildCount() + perRow - 1) / perRow;
        int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = getPaddingTop() + getPaddingBottom() + Math.max(0, rows * (mCellSize + mSpacing) - mSpacing);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int perRow = Math.max(1, (r - l - getPaddingLeft() - getPaddingRight() + mSpacing) / (mCellSize + mSpacing));
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % perRow) * (mCellSize + mSpacing);
            int top = getPaddingTop() + (i / perRow) * (mCellSize + mSpacing);
            getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
        }
    }
}
