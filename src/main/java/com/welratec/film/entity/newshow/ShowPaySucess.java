/*
 * One entry of a description, a link path and an image path, with Lombok accessors.
 */
package com.welratec.film.entity.newshow;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShowPaySucess implements Serializable{
    private String desc;
    private String advlinkpath;
    private String advimagepath;
}
