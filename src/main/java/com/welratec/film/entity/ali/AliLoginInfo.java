/*
 * Holds a user's account and profile details as plain strings. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString, and Serializable allows Java serialization.
 * Every field is a String, so values that look numeric or flag-like, such as balance, cash, level
 * or the verify flags, get no parsing or validation here.
 */
package com.welratec.film.entity.ali;

import java.io.Serializable;

import lombok.Data;

@Data
public class AliLoginInfo implements Serializable {

    /**
     * 如果没有 则表示没有设置支付密码
     */
    private String hasPayPsd;
    private String sex;
    private String username1;
    private String executeTime;
    private String ismobileverify;
    private String type;
    /**
     * Kept as text, so callers must parse it before doing arithmetic.
     */
    private String balance;
    private String customertype;
    private String level;
    private String interest;
    private String spiderToken;
    private String userId;
    private String recentcinemaid;
    private String userName;
    private String bbsusername;
    private String headUrl;
    /**
     * im 使用
     */
    private String imUserId;
    /**
     * 标识是否有看点
     */
    private String isExistSees;
    private String alias;
    private String spiderSign;
    private String picture;
    private String registerdate;
    private String source;
    /**
     * 现金余额
     */
    private String cash;
    private String imUserPassword;
    /**
     * 用户备注信息
     */
    private String introduction;
    private String isemailverify;
    private String mobile;
}
