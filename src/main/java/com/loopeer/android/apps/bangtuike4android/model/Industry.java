/*
 * Gson model of an industry entry that carries only its name.
 */
package com.loopeer.android.apps.bangtuike4android.model;

public class Industry {

    public String name;
}
