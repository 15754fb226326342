package com.loopeer.android.apps.bangtuike4android.ui.indexofscroller;

import java.util.Comparator;

/**
 * Orders locations by first spell, A to Z; a first spell that is not a letter (e.g. "#") goes
 * after the letters. Locations with the same first spell keep their order.
 */
public class ItemComparator implements Comparator<CustomLocation> {

    @Override
    public int compare(CustomLocation lhs, CustomLocation rhs) {
        String left = key(lhs.firstSpell);
        String right = key(rhs.firstSpell);
        boolean leftLetter = isLetter(left);
        boolean rightLetter = isLetter(right);
        if (leftLetter != rightLetter) {
            return leftLetter ? -1 : 1;
        }
        return left.compareTo(right);
    }

    private static String key(String spell) {
        return spell == null ? "" : spell.toUpperCase();
    }

    private static boolean isLetter(String spell) {
        return spell.length() > 0 && spell.charAt(0) >= 'A' && spell.charAt(0) <= 'Z';
    }
}
