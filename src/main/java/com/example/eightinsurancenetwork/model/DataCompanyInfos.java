/*
 * Wraps the CompanyInfo that holds the introduction text; null until assigned.
 */
package com.example.eightinsurancenetwork.model;

/** 公司介绍内容 */
public class DataCompanyInfos {
	public CompanyInfo companyInfo;

	public CompanyInfo getCompanyInfo() {
		return companyInfo;
	}
}
