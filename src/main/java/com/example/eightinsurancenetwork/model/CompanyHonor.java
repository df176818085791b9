package com.example.eightinsurancenetwork.model;

/** 缩微网站-企业资质(更多) */
public class CompanyHonor {
	public int retcode;
	public String msg;
	public DataCompanyHonor data;

	public CompanyHonor() {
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

	public DataCompanyHonor getData() {
		return data;
	}

	public void setData(DataCompanyHonor data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "CompanyHonor [retcode=" + retcode
				+ ", msg=" + msg
				+ ", data=" + data + "]";
	}

}
