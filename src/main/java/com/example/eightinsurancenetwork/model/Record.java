/*
 * Change-record response: return code, message, current page and page total kept as strings, and a
 * record list that starts empty.
 */
package com.example.eightinsurancenetwork.model;

import java.util.ArrayList;
import java.util.List;

/** 变更记录 */
public class Record {
	public int retcode;
	public String msg;
	public String pageCurrent;
	public String pagetotal;
	public List<RecordData> data = new ArrayList<RecordData>();

	public List<RecordData> getData() {
		return data;
	}
}
