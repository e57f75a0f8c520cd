/*
 * Wraps a single TokenCodeBean that carries tn and respCode strings; Lombok @Data generates the
 * accessors, and tokenCode is null until set.
 */
package com.welratec.film.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class UnionThirdPkgInfo implements Serializable {

    private TokenCodeBean tokenCode;


    @Data
    public static class TokenCodeBean implements Serializable {

        private String tn;
        private String respCode;
    }
}
