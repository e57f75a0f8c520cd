/*
 * Holds a banner's id, title, picture and link as Strings with getters and setters. Nothing checks
 * the link or picture values, so callers receive whatever was stored.
 */
package com.welratec.film.entity;

import java.io.Serializable;

public class HomeBanner implements Serializable{

    /**
     * All four fields start null until set.
     */
    private String id;
    private String title;
    private String adPicture;
    private String adLinkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdPicture() {
        return adPicture;
    }

    public void setAdPicture(String adPicture) {
        this.adPicture = adPicture;
    }

    public String getAdLinkUrl() {
        return adLinkUrl;
    }

    public void setAdLinkUrl(String adLinkUrl) {
        this.adLinkUrl = adLinkUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
