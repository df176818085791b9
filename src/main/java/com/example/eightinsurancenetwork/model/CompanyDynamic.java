package com.example.eightinsurancenetwork.model;

/** 缩微网站-企业动态 */
public class CompanyDynamic {
	public int retcode;
	public String msg;
	public DataCompanyDynamic data;

	public CompanyDynamic() {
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

	public DataCompanyDynamic getData() {
		return data;
	}

	public void setData(DataCompanyDynamic data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "CompanyDynamic [retcode=" + retcode
				+ ", msg=" + msg
				+ ", data=" + data + "]";
	}

}
