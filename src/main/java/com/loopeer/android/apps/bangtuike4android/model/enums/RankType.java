/*
 * Lists the ranking tabs, each with a server code that Gson maps through @SerializedName, a tab
 * title resource and an icon resource. Only resource ids are stored, so callers resolve the text
 * and loading the class needs no context.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;

public enum RankType {

    @SerializedName("0")
    SHARE("0", R.string.tab_title_share_rank, R.drawable.ic_share),

    @SerializedName("1")
    READ("1", R.string.tab_title_read_rank, R.drawable.ic_read),

    @SerializedName("2")
    PUBLIC("2", R.string.tab_title_public_rank, R.drawable.ic_public);

    private final String id;
    private final int tabTitleTextRes;
    private final int iconRes;

    RankType(String id, int tabTitleTextRes, int iconRes) {
        this.id = id;
        this.tabTitleTextRes = tabTitleTextRes;
        this.iconRes = iconRes;
    }

    /**
     * Returns the code, so string concatenation yields "0", "1" or "2" rather than the constant
     * name.
     */
    public String toString() {
        return id;
    }

    public int getTabTitleRes() {
        return tabTitleTextRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    private static String getString(int resId) {
        return BangTuiKeApp.getAppContext().getString(resId);
    }

}
