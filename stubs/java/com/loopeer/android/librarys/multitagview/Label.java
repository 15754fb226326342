/* Stand-in for the maker's unpublished multitagview library: a small working replacement written from this app's callers. */
package com.loopeer.android.librarys.multitagview;

import java.io.Serializable;

/**
 * One tag's text.
 */
public class Label implements Serializable {

    public String name;

    public Label(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
