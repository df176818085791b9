/*
 * Response wrapper whose data carries the company introduction.
 */
package com.example.eightinsurancenetwork.model;

/** 缩微网站-公司介绍 */
public class CompanyIntroduction {
	public int retcode;
	public String msg;
	public DataCompanyInfos data;

	public DataCompanyInfos getData() {
		return data;
	}
}
