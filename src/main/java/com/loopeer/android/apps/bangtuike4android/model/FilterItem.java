package com.loopeer.android.apps.bangtuike4android.model;

import com.loopeer.android.apps.bangtuike4android.model.enums.FilterType;

import java.io.Serializable;

/**
 * One choice of the filter screen: its id (a category id or a bonus code), its label and kind.
 */
public class FilterItem implements Serializable {

    public String id;
    public String name;
    public FilterType filterType;

    public FilterItem(String id, String name, FilterType filterType) {
        this.id = id;
        this.name = name;
        this.filterType = filterType;
    }
}
