/*
 * Builds the service endpoint addresses as static strings, each made by appending a path to one
 * base address taken from the "api.url" system property, with a default host when it is unset.
 * Addresses ending in "?" expect callers to append query parameters.
 */
package com.example.eightinsurancenetwork.url;

public class HttpUrlAddress {
 /**
  * Read once when the class initializes. The fields below are computed from it at that moment, so
  * setting the property or reassigning mApiUrl later leaves them unchanged.
  */
 public static String mApiUrl = System.getProperty("api.url", "https://api.insurer.example");
 
 public static String SearchBoxUrl =mApiUrl+"/api/CompanyInfo/GetCompanyByCity";
 public static String SearchBoxUrlData =mApiUrl+"/Company/GetCompanyByCity?";
 public static String SearchBoxNewUrl=mApiUrl+"/api/District/GetDistrict";
 public static String LoginInformationUrl =mApiUrl+"/Company/getRegInfo?";
 public static String ShareHolderUrl =mApiUrl+"/Company/getShareholderbyPage?";
 public static String FriendUrl =mApiUrl+"/Company/getMainPeople?";
 public static String EmbranchmentUrl =mApiUrl+"/Company/getBranch?";	
 public static String RecordUrl =mApiUrl+"/Company/getChangeInfo?";	
 public static String SmallWesiteUrl =mApiUrl+"/api/SmallWebsite/GetSmallsiteInfo";	
 public static String AddSecurityUrl =mApiUrl+"/Apply/ApplyInfo";
 public static String ErrorInfoUrl =mApiUrl+"/Apply/ErrorInfo";
public static String IndexVersionUpdate=mApiUrl+"/UpgradeBBWApp.xml";
 
}
