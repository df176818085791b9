package com.example.eightinsurancenetwork.model;

import java.util.ArrayList;
import java.util.List;

/** 主要人员 */
public class Friend {
	public int retcode;
	public String msg;
	public List<FriendData> data = new ArrayList<FriendData>();

	public Friend() {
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

	public List<FriendData> getData() {
		return data;
	}

	public void setData(List<FriendData> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "Friend [retcode=" + retcode
				+ ", msg=" + msg
				+ ", data=" + data + "]";
	}

}
