package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of an image upload: the id that later requests refer to, and where the image is.
 */
public class Images {

    @SerializedName("photo_id")
    public String photoId;
    public String url;
}
