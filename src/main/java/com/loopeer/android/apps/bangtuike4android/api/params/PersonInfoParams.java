package com.loopeer.android.apps.bangtuike4android.api.params;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Profile fields posted as the JSON body of /account/update. A null field is left out by Gson.
 * The snake_case names are the JSON keys.
 */
public class PersonInfoParams implements Serializable {

    public String nickname;
    public String photo_id;
    public String company;
    public String career;
    public String industry;
    public String area;
    public String wechat_public_account;
    /**
     * Comma-joined labels, and the same labels as a list.
     */
    public String label;
    public ArrayList<String> labels;
    public String initial_complete;
    /**
     * Comma-joined topics.
     */
    public String topic;
}
