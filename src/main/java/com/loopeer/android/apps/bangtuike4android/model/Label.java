/*
 * Gson model of a label entry that carries only its name.
 */
package com.loopeer.android.apps.bangtuike4android.model;

public class Label {

    public String name;
}
