/* Stand-in for the maker's unpublished laputapp library: a small working replacement written from this app's callers. */
package com.laputapp.model;

/**
 * The signed-in user: the app's own Account adds the profile fields.
 */
public class Account extends BaseModel {

    public String phone;
    public String token;
}
