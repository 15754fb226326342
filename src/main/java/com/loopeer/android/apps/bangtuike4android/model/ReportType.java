/*
 * Gson model of a report type: a name plus the fields of BaseModel.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class ReportType extends BaseModel {

    public String name;
}
