package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.LocationAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;
import com.loopeer.android.apps.bangtuike4android.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Country / dial-code picker, started for a result under Navigator.REQUEST_CODE_LOCATION.
 * LocationAdapter answers a tap with RESULT_OK and the chosen CustomLocation under "extra_object";
 * every caller reads its countryCode and displayName.
 *
 * The list comes from the asset country_code.json, one object of parallel arrays (entry i of each
 * array belongs to the same country; GsonUtils.getCountryCodeAll reads the first two):
 * <pre>
 * {
 *   "country":     ["澳大利亚", "中国", ...],   // display names
 *   "code":        ["61",      "86",   ...],   // dial codes, same form as R.array.country_hot_code
 *   "first_spell": ["A",       "Z",    ...]    // first letter of each name's pinyin, upper case
 * }
 * </pre>
 * The first spell groups and sorts the rows (CustomLocation.firstSpell). A key "spell" is read
 * the same way; if both are missing or short, the first letter of the name is used when it is a
 * Latin letter, else "#".
 */
public class LocationActivity extends BangTuiKeBaseActivity {

    private static final String ASSET_COUNTRY_CODE = "country_code.json";

    @Bind(R.id.recycler_location)
    RecyclerView mRecyclerView;
    @Bind(R.id.layout_location_index)
    LinearLayout mLayoutIndex;

    private LocationAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setHomeAsFinish(true);
        setTitle("选择国家和地区");
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new LocationAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        ArrayList<CustomLocation> locations = readLocations();
        mAdapter.updateData(locations);
        setUpIndex(locations);
    }

    private ArrayList<CustomLocation> readLocations() {
        ArrayList<CustomLocation> locations = new ArrayList<>();
        String json = GsonUtils.stringFromFile(this, ASSET_COUNTRY_CODE);
        if (TextUtils.isEmpty(json)) {
            return locations;
        }
        JsonObject root = new JsonParser().parse(json).getAsJsonObject();
        List<String> countries = readArray(root, "country");
        List<String> codes = readArray(root, "code");
        List<String> spells = readArray(root, "first_spell");
        if (spells.isEmpty()) {
            spells = readArray(root, "spell");
        }
        for (int i = 0; i < countries.size() && i < codes.size(); i++) {
            String name = countries.get(i);
            String spell = i < spells.size() ? spells.get(i) : null;
            CustomLocation location = new CustomLocation(name, codes.get(i), false);
            location.firstSpell = firstSpellOf(name, spell);
            locations.add(location);
        }
        return locations;
    }

    private static List<String> readArray(JsonObject root, String key) {
        List<String> list = new ArrayList<>();
        JsonElement element = root.get(key);
        if (element != null && element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                list.add(item.isJsonNull() ? "" : item.getAsString());
            }
        }
        return list;
    }

    private static String firstSpellOf(String name, String spell) {
        if (!TextUtils.isEmpty(spell)) {
            return spell.substring(0, 1).toUpperCase(Locale.US);
        }
        if (!TextUtils.isEmpty(name)) {
            char c = name.charAt(0);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
                return String.valueOf(c).toUpperCase(Locale.US);
            }
        }
        return "#";
    }

    /**
     * One letter per group on the right side; a tap scrolls the list to that group's label row.
     * The adapter has inserted the label rows into the list, so their positions are adapter
     * positions.
     */
    private void setUpIndex(ArrayList<CustomLocation> locations) {
        mLayoutIndex.removeAllViews();
        for (int i = 0; i < locations.size(); i++) {
            final CustomLocation location = locations.get(i);
            if (!location.isLabel || i == 0) {
                continue;
            }
            final int position = i;
            TextView letter = new TextView(this);
            letter.setGravity(Gravity.CENTER);
            letter.setTextSize(11);
            letter.setText(location.displayName.toUpperCase(Locale.US));
            letter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            });
            mLayoutIndex.addView(letter, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
    }
}
