package com.example.eightinsurancenetwork.model;

/** 缩微网站-企业荣誉(更多) */
public class honor {
	public int retcode;
	public String msg;
	public DataHonor data;

	public honor() {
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

	public DataHonor getData() {
		return data;
	}

	public void setData(DataHonor data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "honor [retcode=" + retcode
				+ ", msg=" + msg
				+ ", data=" + data + "]";
	}

}
