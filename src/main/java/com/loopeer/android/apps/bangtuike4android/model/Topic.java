/*
 * Gson model of a topic entry that carries only its name.
 */
package com.loopeer.android.apps.bangtuike4android.model;

public class Topic {

    public String name;
}
