/*
 * Plain holder of what to share: text, link, image URL or local image resource id, task id and the
 * share's origin.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;
import com.loopeer.android.apps.bangtuike4android.model.enums.ShareFromType;

public class ShareContent extends BaseModel{

    public String title;
    public String content;
    public String link;
    public String imgUrl;
    public String taskId;
    public ShareFromType shareFromType;
    /**
     * An int resource id, as an alternative to the imgUrl string.
     */
    public int resImgId;
}
