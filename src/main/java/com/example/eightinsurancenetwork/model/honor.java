/*
 * Groups a retcode, a msg text and a DataHonor payload; only data has a getter.
 */
package com.example.eightinsurancenetwork.model;

/** 缩微网站-企业荣誉(更多) */
public class honor {
	public int retcode;
	public String msg;
	public DataHonor data;

	public DataHonor getData() {
		return data;
	}
}
