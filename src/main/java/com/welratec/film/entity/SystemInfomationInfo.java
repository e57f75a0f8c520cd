/*
 * Models a result and a message plus a list of message entries; Lombok's @Data generates getters,
 * setters, equals, hashCode and toString for the outer class and for the nested MsgsBean.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SystemInfomationInfo implements Serializable {

    private String result;
    private String message;
    private List<MsgsBean> msgs;


    @Data
    public static class MsgsBean implements Serializable {

        private String msgId;
        private String filmName;
        private String dateId;
        private String sendUserId;
        private String sendContent;
        private String sendDate;
        private String readed;
        private String type;
        private String remark;
    }
}
