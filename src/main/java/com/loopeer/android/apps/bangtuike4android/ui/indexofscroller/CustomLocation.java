package com.loopeer.android.apps.bangtuike4android.ui.indexofscroller;

import java.io.Serializable;

/**
 * One row of the country picker: a country with its dial code, or a label row (a first-spell
 * letter or a block title). firstSpell is the first letter of the name's pinyin and groups the
 * countries; a label row's firstSpell is its own text.
 */
public class CustomLocation implements Serializable {

    public String displayName;
    public String countryCode;
    public String firstSpell;
    public boolean isLabel;

    public CustomLocation(String displayName, String countryCode, boolean isLabel) {
        this.displayName = displayName;
        this.countryCode = countryCode;
        this.isLabel = isLabel;
    }

    public CustomLocation(String displayName, boolean isLabel) {
        this.displayName = displayName;
        this.firstSpell = displayName;
        this.isLabel = isLabel;
    }
}
