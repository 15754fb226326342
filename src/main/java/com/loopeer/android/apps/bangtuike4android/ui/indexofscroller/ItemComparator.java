package com.loopeer.android.apps.bangtuike4android.ui.indexofscroller;

import java.util.Comparator;

/**
 * Orders locations by first spell in character order ("#" before A to Z), the order in which
 * LocationAdapter inserts the group labels. Locations with the same first spell keep their order.
 */
public class ItemComparator implements Comparator<CustomLocation> {

    @Override
    public int compare(CustomLocation lhs, CustomLocation rhs) {
        return key(lhs.firstSpell).compareTo(key(rhs.firstSpell));
    }

    private static String key(String spell) {
        return spell == null ? "" : spell.toUpperCase();
    }
}
