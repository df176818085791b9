/*
 * Response for key staff: return code, message and a FriendData list that starts empty.
 */
package com.example.eightinsurancenetwork.model;

import java.util.ArrayList;
import java.util.List;

/** 主要人员 */
public class Friend {
	public int retcode;
	public String msg;
	public List<FriendData> data = new ArrayList<FriendData>();

	public List<FriendData> getData() {
		return data;
	}
}
