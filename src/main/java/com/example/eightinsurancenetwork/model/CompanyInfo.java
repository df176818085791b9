package com.example.eightinsurancenetwork.model;

/** 公司介绍正文 */
public class CompanyInfo {
	public String Info;

	public CompanyInfo() {
		super();
	}

	public String getInfo() {
		return Info;
	}

	public void setInfo(String info) {
		Info = info;
	}

	@Override
	public String toString() {
		return "CompanyInfo [Info=" + Info + "]";
	}

}
