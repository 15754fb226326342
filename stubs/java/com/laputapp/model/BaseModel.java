/* Stand-in for the maker's unpublished laputapp library: a small working replacement written from this app's callers. */
package com.laputapp.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public String id;
}
