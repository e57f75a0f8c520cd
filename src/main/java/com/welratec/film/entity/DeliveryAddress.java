package com.welratec.film.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址
 */
@Data
public class DeliveryAddress implements Serializable {
	private RespparamBean respparam;

	@Data
	public static class RespparamBean implements Serializable {
		private List<AddressinfosBean> addressinfos;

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
