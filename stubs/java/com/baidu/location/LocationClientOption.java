package com.baidu.location;

/**
 * Stand-in for the Baidu location service's LocationClientOption (outside library, not shipped
 * here): takes the settings the app makes and ignores them, since the stand-in LocationClient
 * has nothing to tune.
 */
public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setServiceName(String serviceName) {
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
	}

	public void setAddrType(String addrType) {
	}

	public void setPriority(int priority) {
	}

	public void setPoiNumber(int poiNumber) {
	}

	public void disableCache(boolean disableCache) {
	}
}
