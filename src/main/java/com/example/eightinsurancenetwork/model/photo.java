package com.example.eightinsurancenetwork.model;

/** 缩微网站-企业相册 */
public class photo {
	public int retcode;
	public String msg;
	public DataPhoto data;

	public photo() {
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

	public DataPhoto getData() {
		return data;
	}

	public void setData(DataPhoto data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "photo [retcode=" + retcode
				+ ", msg=" + msg
				+ ", data=" + data + "]";
	}

}
