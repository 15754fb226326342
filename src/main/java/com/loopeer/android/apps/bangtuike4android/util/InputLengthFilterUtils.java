package com.loopeer.android.apps.bangtuike4android.util;

import android.text.InputFilter;

/**
 * Keeps an input at most maxLength characters long; typed or pasted text beyond that is cut.
 */
public class InputLengthFilterUtils extends InputFilter.LengthFilter {

    public InputLengthFilterUtils(int maxLength) {
        super(maxLength);
    }
}
