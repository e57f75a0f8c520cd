/*
 * Has the same outer fields as SystemInfomationInfo, but its nested MsgsBean has different fields
 * and is a separate type.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SystemMsgListType implements Serializable {

    private String result;
    private String message;
    private List<MsgsBean> msgs;


    @Data
    public static class MsgsBean implements Serializable {

        private String type;
        private String createdate;
        private String sendcontent;
        /**
         * Unlike the String fields, this is an int, so it reads 0, never null, when unset.
         */
        private int count;
    }
}
