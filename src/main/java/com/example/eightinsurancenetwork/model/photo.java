/*
 * Groups a retcode, a msg text and a DataPhoto payload; only data has a getter.
 */
package com.example.eightinsurancenetwork.model;

/** 缩微网站-企业相册 */
public class photo {
	public int retcode;
	public String msg;
	public DataPhoto data;

	public DataPhoto getData() {
		return data;
	}
}
