package com.loopeer.android.apps.bangtuike4android.ui.indexofscroller;

/**
 * A first-spell letter and the list index where its group starts.
 */
public class CustomCharacter {

    public int index;
    public String character;

    public CustomCharacter(int index, String character) {
        this.index = index;
        this.character = character;
    }
}
