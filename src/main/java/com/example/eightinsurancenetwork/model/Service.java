package com.example.eightinsurancenetwork.model;

/** 缩微网站-服务信息 */
public class Service {
	public int retcode;
	public String msg;
	public ServiceData data;

	public Service() {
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

	public ServiceData getData() {
		return data;
	}

	public void setData(ServiceData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "Service [retcode=" + retcode
				+ ", msg=" + msg
				+ ", data=" + data + "]";
	}

}
