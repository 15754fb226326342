/*
 * Turns a list of locations into a sectioned list for a RecyclerView. updateData sorts the
 * caller's list in place and inserts a label row in front of each run of equal firstSpell values.
 * It then puts a hot-countries label and the hot entries from resources at the top. A
 * LocationSectionIndexer is built over that final list, which is then passed to the base adapter.
 * Rows are typed by isLabel, so label rows and location rows get separate layouts and holders.
 * Tapping a location row returns it to the hosting Activity as its result and finishes that
 * Activity.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomCharacter;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.ItemComparator;

import java.util.ArrayList;
import java.util.Collections;

public class LocationAdapter extends RecyclerViewAdapter <CustomLocation> {

    private static final int LABEL_ITEM = 20001;
    private static final int NORMAL_ITEM = 20002;
    /**
     * Parallel resource arrays of hot-country names and codes, filled during updateData and read
     * by the row click handler; entry i of each array describes the same country.
     */
    private String[] mCountryHot;
    private String[] mCountryCode;
    /**
     * Null until updateData first runs; it is built from the same list, labels and hot rows
     * included, that the base adapter receives.
     */
    private LocationSectionIndexer indexer = null;

    public LocationAdapter(Context context) {
        super(context);
    }

    @Override
    public void updateData(ArrayList<CustomLocation> locations) {
        Collections.sort(locations, new ItemComparator());
        // Sorting must come first so that equal first spells form contiguous runs, and the indexer
        // is created only after the label rows are in place.
        adjustDataWithLabel(locations);
        setIndexer(new LocationSectionIndexer(locations));
        super.updateData(locations);
    }

    private void adjustDataWithLabel(ArrayList<CustomLocation> locations) {
        SparseArray<CustomCharacter> labelInsertArray = new SparseArray<>();
        String firstSpell = "";
        for (int i = 0; i < locations.size(); i++) {
            final String spell = locations.get(i).firstSpell;
            if (!firstSpell.equals(spell)) {
                labelInsertArray.put(spell.hashCode(), new CustomCharacter(i, spell));
                firstSpell = spell;
            }
        }
        // The insertion indices refer to the list before any label was added, so they must be
        // applied from the largest down. The loop gets that order by walking SparseArray's
        // ascending keys backwards, which assumes key order follows index order. Example: [A1, A2,
        // B1] records A at 0 and B at 2; inserting B at 2 gives [A1, A2, B, B1], then A at 0 gives
        // [A, A1, A2, B, B1].
        for (int i = labelInsertArray.size() - 1; i >= 0; i--) {
            CustomCharacter customCharacter = labelInsertArray.get(labelInsertArray.keyAt(i));
            boolean isLabel = true;
            locations.add(customCharacter.index, new CustomLocation(customCharacter.character, isLabel));
        }

        // 添加热门国家
        boolean isLabel = true;
        locations.add(0, new CustomLocation("热门国家", isLabel));
        mCountryHot = getContext().getResources().getStringArray(R.array.country_hot);
        mCountryCode = getContext().getResources().getStringArray(R.array.country_hot_code);
        // Each hot entry is inserted at index 1, directly under the label, so names [X, Y, Z]
        // appear as label, Z, Y, X. The code array must be at least as long as the name array.
        for (int i = 0; i < mCountryHot.length; i++) {
            locations.add(1, new CustomLocation(mCountryHot[i], mCountryCode[i], false));
        }
    }

    public void setIndexer(LocationSectionIndexer indexer) {
        this.indexer = indexer;
    }

    @Override
    public void bindView(final CustomLocation location, int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof LabelItemViewHolder) {
            LabelItemViewHolder labelViewHolder = (LabelItemViewHolder) holder;
            labelViewHolder.bind(location);
        }

        if (holder instanceof LocationItemViewHolder) {
            LocationItemViewHolder locationViewHolder = (LocationItemViewHolder) holder;
            locationViewHolder.bind(location);
            locationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first hot-country code that differs from this row's countryCode selects
                    // the row and ends the loop. With an empty hot list the click does nothing.
                    for (int i = 0; i < mCountryHot.length; i++) {
                        if (!location.countryCode.equals(mCountryCode[i])) {
                            selectLocation(location);
                            return;
                        }
                    }
                }
            });
        }
    }

    private void selectLocation(CustomLocation location) {
        // The adapter must be constructed with an Activity context, otherwise this cast throws.
        Activity activity = (Activity) getContext();
        Intent intent = new Intent();
        intent.putExtra(Navigator.EXTRA_OBJECT, location);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == LABEL_ITEM) {
            View view = getLayoutInflater().inflate(R.layout.list_item_location_label, parent, false);
            holder = new LabelItemViewHolder(view);
        } else if (viewType == NORMAL_ITEM) {
            View view = getLayoutInflater().inflate(R.layout.list_item_location, parent, false);
            holder = new LocationItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        final CustomLocation item = getItem(position);
        return item.isLabel ? LABEL_ITEM : NORMAL_ITEM;
    }

    public LocationSectionIndexer getIndexer() {
        return this.indexer;
    }

    static class LocationItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text)
        TextView mText;
        @Bind(R.id.text2)
        TextView mText2;

        public LocationItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CustomLocation item) {
            mText.setText(item.displayName);
            mText2.setText(item.countryCode);
        }
    }

    static class LabelItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text)
        TextView mText;

        public LabelItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CustomLocation item) {
            mText.setText(item.displayName.toUpperCase());
        }
    }
}
