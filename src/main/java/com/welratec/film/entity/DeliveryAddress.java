/*
 * Groups shipping address data in nested static holders. Only AddressinfosBean has fields, and
 * Lombok's @Data generates its getters, setters, equals, hashCode and toString.
 */
package com.welratec.film.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 收货地址
 */
public class DeliveryAddress {
	public static class RespparamBean {
		@Data
		public static class AddressinfosBean implements Serializable {
			private String id;
			private String name;
			private String mobile;
			private String province;
			private String city;
			private String region;
			private String address;
			private String zip;
		}
	}
}
