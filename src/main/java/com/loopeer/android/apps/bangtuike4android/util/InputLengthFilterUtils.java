package com.loopeer.android.apps.bangtuike4android.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an input at most maxLength characters long; typed or pasted text beyond that is cut.
 */
public class InputLengthFilterUtils implements InputFilter {

    private final int mMaxLength;

    public InputLengthFilterUtils(int maxLength) {
        mMaxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        }
        if (keep >= end - start) {
            return null;
        }
        keep += start;
        // Do not split a surrogate pair.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
