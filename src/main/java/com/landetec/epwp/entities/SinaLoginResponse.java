/*
 * Holds the parsed Weibo user-info reply: numeric account id, display name, avatar URL, gender and
 * an error text. Fields are only stored and returned.
 */
package com.landetec.epwp.entities;

/**
 * Weibo's user-info reply. error is set only when the call failed; id is numeric.
 */
public class SinaLoginResponse {

    /**
     * A primitive long, so an unset id stays 0; test error, not id, to detect failure.
     */
    private long id;
    private String name;
    private String profile_image_url;
    private String gender;
    /**
     * Null whenever the parser finds no error value in the reply.
     */
    private String error;

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setError(String error) {
        this.error = error;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getGender() {
        return gender;
    }

    public String getError() {
        return error;
    }
}
