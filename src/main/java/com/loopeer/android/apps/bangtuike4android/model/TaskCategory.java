/*
 * Gson model of a task category: a name plus the fields of BaseModel.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class TaskCategory extends BaseModel {

    public String name;
}
