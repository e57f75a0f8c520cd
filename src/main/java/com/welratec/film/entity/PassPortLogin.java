package com.welratec.film.entity;

import com.welratec.film.entity.ali.AliLoginInfo;

/**
 * 登录返回的用户信息(userId, userName, spiderToken, imUserId, executeTime, recentcinemaid, ismobileverify)，与 AliLoginInfo 同一结构
 */
public class PassPortLogin extends AliLoginInfo {
}
