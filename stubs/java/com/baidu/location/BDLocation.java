package com.baidu.location;

/**
 * Stand-in for the Baidu location service's BDLocation (outside library, not shipped here):
 * one location fix, of which the app reads only the city.
 */
public class BDLocation {

	private final String mCity;

	BDLocation(String city) {
		mCity = city;
	}

	public String getCity() {
		return mCity;
	}
}
