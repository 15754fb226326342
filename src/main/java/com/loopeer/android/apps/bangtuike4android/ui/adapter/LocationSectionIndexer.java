/*
 * Builds a fast-scroll index over the country list: the constructor walks the list once, keeping
 * each label's display name and its position in parallel arrays, and the two lookups map between
 * section numbers and positions through them.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.widget.SectionIndexer;

import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Sections of the country list: one per label row, in list order. The list must already hold the
 * label rows, so the positions are adapter positions.
 */
public class LocationSectionIndexer implements SectionIndexer {

    private final String[] mSections;
    private final int[] mPositions;

    public LocationSectionIndexer(ArrayList<CustomLocation> locations) {
        List<String> sections = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < locations.size(); i++) {
            CustomLocation location = locations.get(i);
            if (location.isLabel) {
                sections.add(location.displayName);
                positions.add(i);
            }
        }
        mSections = sections.toArray(new String[sections.size()]);
        mPositions = new int[positions.size()];
        for (int i = 0; i < mPositions.length; i++) {
            mPositions[i] = positions.get(i);
        }
    }

    @Override
    public Object[] getSections() {
        return mSections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (mPositions.length == 0) {
            return 0;
        }
        // Out-of-range section numbers are clamped: with labels at positions 0, 5 and 12, section
        // 7 gives 12, and section -1 gives 0.
        int index = Math.max(0, Math.min(sectionIndex, mPositions.length - 1));
        return mPositions[index];
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        // Finds the last label at or before the position; with labels at 0, 5 and 12, position 7
        // gives section 1, and a position before the first label gives section 0.
        for (int i = 0; i < mPositions.length; i++) {
            if (mPositions[i] <= position) {
                section = i;
            } else {
                break;
            }
        }
        return section;
    }
}
