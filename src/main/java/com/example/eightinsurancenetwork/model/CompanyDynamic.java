/*
 * Response wrapper for company news: a return code, a message and the news data.
 */
package com.example.eightinsurancenetwork.model;

/** 缩微网站-企业动态 */
public class CompanyDynamic {
	public int retcode;
	public String msg;
	public DataCompanyDynamic data;

	public DataCompanyDynamic getData() {
		return data;
	}
}
