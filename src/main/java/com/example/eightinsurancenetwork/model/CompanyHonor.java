/*
 * Response wrapper for qualifications: return code, message and a DataCompanyHonor payload.
 */
package com.example.eightinsurancenetwork.model;

/** 缩微网站-企业资质(更多) */
public class CompanyHonor {
	public int retcode;
	public String msg;
	public DataCompanyHonor data;

	public DataCompanyHonor getData() {
		return data;
	}
}
