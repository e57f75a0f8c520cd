/*
 * Returns the last location Android already knows, without asking for a new fix. It tries the
 * provider chosen by postType first, then each enabled provider in the order the system lists
 * them. The first hit is wrapped as an MLocation of latitude and longitude.
 */
package com.welratec.film.util;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

/**
 * 读取系统最近一次定位到的位置
 */
public class AddressTask extends IAddressTask {

	public AddressTask(Activity context, int postType) {
		super(context, postType);
	}

	/**
	 * 按postType优先使用对应的定位方式（DO_GPS为GPS，其他为网络定位），再依次尝试其他方式
	 * 
	 * @return 最近一次的位置，没有或没有权限时为null
	 */
	@Override
	public MLocation doApnPost() throws Exception {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		String first = postType == DO_GPS ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
		Location location = lastKnown(manager, first);
		if (location == null) {
			// getProviders(true) lists only enabled providers, so the provider tried first may be
			// tried again here.
			List<String> providers = manager.getProviders(true);
			for (String provider : providers) {
				location = lastKnown(manager, provider);
				if (location != null) {
					break;
				}
			}
		}
		if (location == null) {
			return null;
		}
		return new MLocation(location.getLatitude(), location.getLongitude());
	}

	/**
	 * A missing location permission raises SecurityException and a provider the device lacks
	 * raises IllegalArgumentException; both count as no location, so the search moves on.
	 */
	private Location lastKnown(LocationManager manager, String provider) {
		try {
			return manager.getLastKnownLocation(provider);
		} catch (SecurityException e) {
			return null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
