package com.example.eightinsurancenetwork.model;

/** 缩微网站-公司介绍 */
public class CompanyIntroduction {
	public int retcode;
	public String msg;
	public DataCompanyInfos data;

	public CompanyIntroduction() {
		super();
	}

	public int getRetcode() {
		return retcode;
	}

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public DataCompanyInfos getData() {
		return data;
	}

	public void setData(DataCompanyInfos data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "CompanyIntroduction [retcode=" + retcode
				+ ", msg=" + msg
				+ ", data=" + data + "]";
	}

}
