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

	public Record() {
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

	public String getPageCurrent() {
		return pageCurrent;
	}

	public void setPageCurrent(String pageCurrent) {
		this.pageCurrent = pageCurrent;
	}

	public String getPagetotal() {
		return pagetotal;
	}

	public void setPagetotal(String pagetotal) {
		this.pagetotal = pagetotal;
	}

	public List<RecordData> getData() {
		return data;
	}

	public void setData(List<RecordData> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "Record [retcode=" + retcode
				+ ", msg=" + msg
				+ ", pageCurrent=" + pageCurrent
				+ ", pagetotal=" + pagetotal
				+ ", data=" + data + "]";
	}

}
