/*
 * Holds a login reply: a return code, a message and one dataLogin payload. All three are private
 * and reached only through the accessors.
 */
package com.example.eightinsurancenetwork.model;

public class LoginInformation {
	private int retcode;				//错误代码
	private String msg;				//反馈信息
	/**
	 * Starts as a new dataLogin, so getData on a no-arg instance is not null unless setData is
	 * later called with null.
	 */
	private dataLogin data = new dataLogin();			//返回数据
	public LoginInformation() {
		super();
	}
	
	
	public LoginInformation(int retcode, String msg, dataLogin data) {
		super();
		this.retcode = retcode;
		this.msg = msg;
		this.data = data;
	}


	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public int getRetcode() {

		return retcode;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsg() {

		return msg;
	}

	public void setData(dataLogin data) {
		this.data = data;
	}

	public dataLogin getData() {
		return data;
	}

	@Override
	public String toString() {
		return "LoginInformation [retcode=" + retcode + ", msg=" + msg
				+ ", data=" + data + "]";
	}	

}
