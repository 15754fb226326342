/* Stand-in for the maker's unpublished imagegroupview library: a small working replacement written from this app's callers. */
package com.loopeer.android.librarys.imagegroupview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

/**
 * Asks where an image comes from: the positive choice is the camera, the negative one the album.
 * Built and shown with {@link Builder}.
 */
public class GetImageDialogFragment extends DialogFragment {

    public static final String TAG = "get_image_dialog";

    public interface ClickListener {
        void click();
    }

    private ClickListener mPositiveListener;
    private ClickListener mNegativeListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = {"拍照", "从相册选择"};
        return new AlertDialog.Builder(getActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClickListener listener = which == 0 ? mPositiveListener : mNegativeListener;
                        dismissAllowingStateLoss();
                        if (listener != null) listener.click();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public static class Builder {
        private final FragmentManager mFragmentManager;
        private ClickListener mPositiveListener;
        private ClickListener mNegativeListener;

        public Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder setPositiveListener(ClickListener listener) {
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(ClickListener listener) {
            mNegativeListener = listener;
            return this;
        }

        public GetImageDialogFragment show() {
            GetImageDialogFragment fragment = new GetImageDialogFragment();
            fragment.mPositiveListener = mPositiveListener;
            fragment.mNegativeListener = mNegativeListener;
            fragment.show(mFragmentManager, TAG);
            return fragment;
        }
    }
}
