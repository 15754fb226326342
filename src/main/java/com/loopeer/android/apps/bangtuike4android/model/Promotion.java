package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

/**
 * A promotion popup. The id keys the "shown once" preference; image and link are what the popup
 * shows and opens.
 */
public class Promotion extends BaseModel {

    public String image;
    public String link;
}
