/*
 * Plain bean of device details (carrier id, phone number, OS, model, device id, SIM serial and
 * screen size in pixels), with a getter and setter for each that store or return the field
 * unchanged. Nothing here fills it; callers set each value themselves.
 */
package com.welratec.film.entity;

/**
 * 手机信息
 */
public class MobileInfo {
	private String operatorId;
	private String nativePhoneNumber;
	private String OS;
	private String modle;
	private String deviceId;
	private String simSerialNumber;
	private int widthPixels;
	private int heightPixels;

	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public String getNativePhoneNumber() {
		return nativePhoneNumber;
	}

	public void setNativePhoneNumber(String nativePhoneNumber) {
		this.nativePhoneNumber = nativePhoneNumber;
	}

	public String getOS() {
		return OS;
	}

	public void setOS(String os) {
		OS = os;
	}

	public String getModle() {
		return modle;
	}

	public void setModle(String modle) {
		this.modle = modle;
	}

	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * The argument is named uuid but is stored as deviceId and read back by getDeviceId.
	 */
	public void setDeviceId(String uuid) {
		this.deviceId = uuid;
	}

	public String getSimSerialNumber() {
		return simSerialNumber;
	}

	public void setSimSerialNumber(String simSerialNumber) {
		this.simSerialNumber = simSerialNumber;
	}

	public int getWidthPixels() {
		return widthPixels;
	}

	public void setWidthPixels(int widthPixels) {
		this.widthPixels = widthPixels;
	}

	public int getHeightPixels() {
		return heightPixels;
	}

	public void setHeightPixels(int heightPixels) {
		this.heightPixels = heightPixels;
	}

}
