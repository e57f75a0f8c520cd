/*
 * Wraps a single IMEntity result in the shared BaseEntity response shape, through one getter and
 * setter pair.
 */
package com.welratec.film.entity;

/**
 * @ClassName: IMResultInfo
 * @:IM返回结果
 */
public class IMResultInfo extends BaseEntity {

	private IMEntity resultInfo;

	public IMEntity getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(IMEntity resultInfo) {
		this.resultInfo = resultInfo;
	}

}
