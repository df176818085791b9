/*
 * Response wrapper for one news item's details: return code, message and DataDynamicDetails.
 */
package com.example.eightinsurancenetwork.model;

/** 缩微网站-企业动态详情 */
public class DynamicDetails {
	public int retcode;
	public String msg;
	public DataDynamicDetails data;

	public DataDynamicDetails getData() {
		return data;
	}
}
