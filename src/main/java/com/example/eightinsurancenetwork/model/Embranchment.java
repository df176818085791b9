/*
 * Holds a paged response of EmbranchmentData entries, with a return code, a message and string
 * paging values. It has a full constructor, getters and setters, and a toString.
 */
package com.example.eightinsurancenetwork.model;

import java.util.ArrayList;
import java.util.List;

public class Embranchment {
	public int retcode;
	public String msg;
	public String pageCurrent;
	public String pagetotal;
	/**
	 * Starts empty, so getData on a no-arg instance returns an empty list. setData and the full
	 * constructor store the given reference without copying it.
	 */
	public List<EmbranchmentData> data = new ArrayList<EmbranchmentData>();
	public Embranchment() {
		super();
	}
	public Embranchment(int retcode, String msg, String pageCurrent,
			String pagetotal, List<EmbranchmentData> data) {
		super();
		this.retcode = retcode;
		this.msg = msg;
		this.pageCurrent = pageCurrent;
		this.pagetotal = pagetotal;
		this.data = data;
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
	public List<EmbranchmentData> getData() {
		return data;
	}
	public void setData(List<EmbranchmentData> data) {
		this.data = data;
	}
	/**
	 * Prints the list through its own toString, so the output depends on how EmbranchmentData
	 * prints itself.
	 */
	@Override
	public String toString() {
		return "Embranchment [retcode=" + retcode + ", msg=" + msg
				+ ", pageCurrent=" + pageCurrent + ", pagetotal=" + pagetotal
				+ ", data=" + data + "]";
	}
}
