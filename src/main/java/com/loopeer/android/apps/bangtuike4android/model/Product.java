/*
 * Exchangeable item with a cover image, an image list and an integer credit price.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

import java.util.ArrayList;

public class Product extends BaseModel {

    public String name;
    public String desc;
    public String image;
    public ArrayList<String> images;
    public int credit;
}
