package com.loopeer.android.apps.bangtuike4android.ui.activity.base;

import com.loopeer.android.apps.bangtuike4android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen that picks a Chinese province and then a city (or a district of a municipality). The
 * data is the string array province_data, one "province|city,city,..." entry per province;
 * for the municipalities the entries after "|" are their districts.
 */
public class PersonEditSelectAddressBaseActivity extends BangTuiKeBaseActivity {

    public String[] mProvinceDatas;
    public Map<String, String[]> mCitisDatasMap = new HashMap<>();
    public Map<String, String[]> mDistrictDatasMap = new HashMap<>();

    public void initProvinceDatas() {
        if (mProvinceDatas != null) {
            return;
        }
        String[] data = getResources().getStringArray(R.array.province_data);
        String[] municipalities = getResources().getStringArray(R.array.four_city);
        mProvinceDatas = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            String[] parts = data[i].split("\\|");
            String province = parts[0];
            String[] children = parts.length > 1 ? parts[1].split(",") : new String[]{province};
            mProvinceDatas[i] = province;
            mCitisDatasMap.put(province, children);
            for (String municipality : municipalities) {
                if (municipality.equals(province)) {
                    mDistrictDatasMap.put(province, children);
                }
            }
        }
    }
}
