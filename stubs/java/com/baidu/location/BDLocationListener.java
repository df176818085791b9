package com.baidu.location;

/**
 * Stand-in for the Baidu location service's BDLocationListener (outside library, not shipped
 * here): receives the fixes a LocationClient reports.
 */
public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
