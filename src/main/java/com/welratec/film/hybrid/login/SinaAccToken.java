/*
 * Holds the token and uid returned for an authorization code as two strings with plain accessors.
 */
package com.welratec.film.hybrid.login;

import java.io.Serializable;

/**
 * 微博授权码换得的令牌
 */
public class SinaAccToken implements Serializable {
    /**
     * The underscore in access_token carries into the accessor names getAccess_token and
     * setAccess_token.
     */
    private String access_token;
    private String uid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
