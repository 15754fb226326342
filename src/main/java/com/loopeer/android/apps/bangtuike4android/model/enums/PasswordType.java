/*
 * Ties each password-screen mode to one snake_case code: Gson reads and writes it through
 * @SerializedName, toString returns it, and fromValue finds the mode again.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Mode of the password screen: reset a forgotten password or bind a phone.
 */
public enum PasswordType {

    @SerializedName("password_find")
    PASSWORD_FIND("password_find"),

    @SerializedName("phone_bind")
    PHONE_BIND("phone_bind");

    private final String mValue;

    /**
     * Filled once at class load with keys such as "PASSWORD_FIND"; fromValue upper-cases its input
     * to match, so "phone_bind" finds PHONE_BIND.
     */
    private static final Map<String, PasswordType> STRING_MAPPING = new HashMap<String, PasswordType>();

    static {
        PasswordType[] types = PasswordType.values();
        for (PasswordType type : types)
            STRING_MAPPING.put(type.toString().toUpperCase(), type);
    }

    PasswordType(String value) {
        this.mValue = value;
    }

    public String toString() {
        return mValue;
    }

    public static PasswordType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

}
