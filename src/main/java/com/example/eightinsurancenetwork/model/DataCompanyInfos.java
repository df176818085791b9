package com.example.eightinsurancenetwork.model;

/** 公司介绍内容 */
public class DataCompanyInfos {
	public CompanyInfo companyInfo;

	public DataCompanyInfos() {
		super();
	}

	public CompanyInfo getCompanyInfo() {
		return companyInfo;
	}

	public void setCompanyInfo(CompanyInfo companyInfo) {
		this.companyInfo = companyInfo;
	}

	@Override
	public String toString() {
		return "DataCompanyInfos [companyInfo=" + companyInfo + "]";
	}

}
