package com.loopeer.android.apps.bangtuike4android.model;

import java.util.ArrayList;

/**
 * A newcomer tutorial entry. link_type keeps its raw JSON name; link holds the image or page URLs.
 */
public class Instruction {

    public String image;
    public int link_type;
    public ArrayList<String> link;
}
