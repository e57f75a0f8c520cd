/*
 * Holds a third-party account's id, name, gender and profile image URL as strings.
 */
package com.welratec.film.hybrid.login;

import java.io.Serializable;

/**
 * 第三方（微博）用户信息 <p>gender is "m", "f" or "n" (unknown).
 */
public class ThirdPInfo implements Serializable {
    private String id;
    private String name;
    /**
     * gender is not validated here, so null or a value outside the three listed codes passes
     * through unchanged.
     */
    private String gender;
    /**
     * profile_image_url keeps its underscores in its accessor names, so code that renames it must
     * rename the accessors too.
     */
    private String profile_image_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }
}
