/*
 * Response wrapper for service information: return code, message and ServiceData.
 */
package com.example.eightinsurancenetwork.model;

/** 缩微网站-服务信息 */
public class Service {
	public int retcode;
	public String msg;
	public ServiceData data;

	public ServiceData getData() {
		return data;
	}
}
