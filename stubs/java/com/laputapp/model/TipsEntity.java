/* Stand-in for the maker's unpublished laputapp library: a small working replacement written from this app's callers. */
package com.laputapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Popup tip the server may attach to an answer.
 */
public class TipsEntity implements Serializable {

    public String title;
    public String image;
    public int type;
    public String desc;
    @SerializedName("change_image")
    public String changeImage;
    public String change;
    public Detail detail;
    public String options;
    public List<Action> actions;
    public String slug;

    public static class Detail implements Serializable {
        public String image;
        public String text;
    }

    public static class Action implements Serializable {
        public String label;
        public String path;
        public String type;
    }
}
