/*
 * Banner item with an image, a link and a RelationType saying whether the link targets a task or a
 * web page. The enum decodes from the JSON strings "0" and "1" and can also be looked up by that
 * string.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class Carousel extends BaseModel {

    public String image;
    public String link;
    public RelationType type;

    public enum RelationType {
        /**
         * Gson matches the JSON string "0" to this constant through the annotation.
         */
        @SerializedName("0")
        TASK("0"),

        @SerializedName("1")
        WEB("1");

        private static final Map<String, RelationType> STRING_MAPPING = new HashMap<>();

        static {
            for (RelationType relationType : RelationType.values()) {
                // Keys are the toString values, so the map holds "0" and "1"; upper-casing leaves
                // digits unchanged.
                STRING_MAPPING.put(relationType.toString().toUpperCase(), relationType);
            }
        }

        private final String mValue;

        RelationType(String s) {
            mValue = s;
        }

        @Override
        public String toString() {
            return mValue;
        }

        /**
         * fromValue("1") returns WEB; an unknown string returns null, and a null argument throws
         * when toUpperCase is called.
         */
        public static RelationType fromValue(String name) {
            return STRING_MAPPING.get(name.toUpperCase());
        }
    }
}
