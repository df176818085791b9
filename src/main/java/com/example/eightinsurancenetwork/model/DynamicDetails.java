package com.example.eightinsurancenetwork.model;

/** 缩微网站-企业动态详情 */
public class DynamicDetails {
	public int retcode;
	public String msg;
	public DataDynamicDetails data;

	public DynamicDetails() {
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

	public DataDynamicDetails getData() {
		return data;
	}

	public void setData(DataDynamicDetails data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "DynamicDetails [retcode=" + retcode
				+ ", msg=" + msg
				+ ", data=" + data + "]";
	}

}
