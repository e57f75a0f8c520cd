/*
 * Holds a user's profile as plain String fields with getters and setters, from ids and display
 * names through personal details, choices and album thumbnails to vote data. Numbers such as age,
 * height, weight, level and voteCount stay text, so any comparison or arithmetic needs parsing and
 * a null check first. Several choices come as an id and name pair, such as constId/constName and
 * professionId/professionName, and no setter keeps a pair in step. The class implements
 * Serializable, so every field is written whenever an instance is serialized.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {
	/**
	 * userId, username and nickname are three separate values, and none of them is checked for
	 * null or empty input here.
	 */
	private String userId;
	private String username;
	private String nickname;
	private String head;
	/**
	 * imUserId is kept apart from userId, and this class cannot derive one from the other.
	 */
	private String imUserId;
	private String sex;
	/**
	 * age and birthday are stored independently, so nothing here keeps them consistent.
	 */
	private String age;
	private String birthday;
	private String height;
	private String weight;
	/**
	 * telephone is stored as given, with no format check.
	 */
	private String telephone;
	private String signature;
	private String level;
	/**
	 * famous, labelType and labelDesc are kept exactly as received.
	 */
	private String famous;
	private String labelType;
	private String labelDesc;
	/**
	 * latestLoginDate is a string, not a date type, so any ordering or age check has to parse it
	 * first.
	 */
	private String latestLoginDate;
	/**
	 * Each id field from here to estateName is followed by its name field. Setting one of a pair
	 * leaves the other unchanged, so callers must update both.
	 */
	private String constId;
	private String constName;
	private String provinceName;
	private String areaId;
	private String professionId;
	private String professionName;
	private String figureId;
	private String figureName;
	private String wageId;
	private String wageName;
	private String estateId;
	private String estateName;
	/**
	 * car is text, not a boolean.
	 */
	private String car;
	/**
	 * thumbs and orgThumbs are each one String, and this class does no splitting or URL handling
	 * on them.
	 */
	private String thumbs;
	private String orgThumbs;
	/**
	 * userVoteId and voteCount are stored separately, and voteCount does not change when
	 * userVoteId is set.
	 */
	private String userVoteId;
	private String voteCount;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getImUserId() {
		return imUserId;
	}

	public void setImUserId(String imUserId) {
		this.imUserId = imUserId;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getFamous() {
		return famous;
	}

	public void setFamous(String famous) {
		this.famous = famous;
	}

	public String getLabelType() {
		return labelType;
	}

	public void setLabelType(String labelType) {
		this.labelType = labelType;
	}

	public String getLabelDesc() {
		return labelDesc;
	}

	public void setLabelDesc(String labelDesc) {
		this.labelDesc = labelDesc;
	}

	public String getLatestLoginDate() {
		return latestLoginDate;
	}

	public void setLatestLoginDate(String latestLoginDate) {
		this.latestLoginDate = latestLoginDate;
	}

	public String getConstId() {
		return constId;
	}

	public void setConstId(String constId) {
		this.constId = constId;
	}

	public String getConstName() {
		return constName;
	}

	public void setConstName(String constName) {
		this.constName = constName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getProfessionId() {
		return professionId;
	}

	public void setProfessionId(String professionId) {
		this.professionId = professionId;
	}

	public String getProfessionName() {
		return professionName;
	}

	public void setProfessionName(String professionName) {
		this.professionName = professionName;
	}

	public String getFigureId() {
		return figureId;
	}

	public void setFigureId(String figureId) {
		this.figureId = figureId;
	}

	public String getFigureName() {
		return figureName;
	}

	public void setFigureName(String figureName) {
		this.figureName = figureName;
	}

	public String getWageId() {
		return wageId;
	}

	public void setWageId(String wageId) {
		this.wageId = wageId;
	}

	public String getWageName() {
		return wageName;
	}

	public void setWageName(String wageName) {
		this.wageName = wageName;
	}

	public String getEstateId() {
		return estateId;
	}

	public void setEstateId(String estateId) {
		this.estateId = estateId;
	}

	public String getEstateName() {
		return estateName;
	}

	public void setEstateName(String estateName) {
		this.estateName = estateName;
	}

	public String getCar() {
		return car;
	}

	public void setCar(String car) {
		this.car = car;
	}

	public String getThumbs() {
		return thumbs;
	}

	public void setThumbs(String thumbs) {
		this.thumbs = thumbs;
	}

	public String getOrgThumbs() {
		return orgThumbs;
	}

	public void setOrgThumbs(String orgThumbs) {
		this.orgThumbs = orgThumbs;
	}

	public String getUserVoteId() {
		return userVoteId;
	}

	public void setUserVoteId(String userVoteId) {
		this.userVoteId = userVoteId;
	}

	public String getVoteCount() {
		return voteCount;
	}

	public void setVoteCount(String voteCount) {
		this.voteCount = voteCount;
	}
}
