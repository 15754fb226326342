/*
 * Maps bonus codes "0" to "10" to enum constants, each paired with a display label. Gson fills
 * fields through the @SerializedName codes, while fromValue serves plain-string lookups through a
 * map built once when the class loads. Every label except ZERO's empty one is read from string
 * resources during class initialisation, so the application context must already exist when the
 * enum is first touched.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;

import java.util.HashMap;
import java.util.Map;

public enum BonusType {

    @SerializedName("0")
    ZERO("0", ""),

    @SerializedName("1")
    ONE("1", getString(R.string.percent_10)),

    @SerializedName("2")
    TWO("2", getString(R.string.percent_20)),

    @SerializedName("3")
    THREE("3", getString(R.string.percent_30)),

    @SerializedName("4")
    FOUR("4", getString(R.string.percent_40)),

    @SerializedName("5")
    FIVE("5", getString(R.string.percent_50)),

    @SerializedName("6")
    SIX("6", getString(R.string.percent_60)),

    @SerializedName("7")
    SEVEN("7", getString(R.string.percent_70)),

    @SerializedName("8")
    EIGHT("8", getString(R.string.percent_80)),

    @SerializedName("9")
    NINE("9", getString(R.string.percent_90)),

    @SerializedName("10")
    TEN("10", getString(R.string.percent_100));

    private final String mValue;

    /**
     * Keyed by each constant's code as returned by toString, so fromValue("3") finds THREE.
     */
    private static final Map<String, BonusType> STRING_MAPPING = new HashMap<String, BonusType>();

    static {
        BonusType[] types = BonusType.values();
        for (BonusType type : types)
            STRING_MAPPING.put(type.toString().toUpperCase(), type);
    }

    private final String mName;

    BonusType(String value, String name) {
        this.mValue = value;
        this.mName = name;
    }

    public String toString() {
        return mValue;
    }

    /**
     * Unknown codes give null and a null argument throws NullPointerException; upper-casing leaves
     * digit codes unchanged.
     */
    public static BonusType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    public String getName() {
        return mName;
    }

    private static String getString(int resId) {
        return BangTuiKeApp.getAppContext().getString(resId);
    }

}
