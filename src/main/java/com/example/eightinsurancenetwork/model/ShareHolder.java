/*
 * Holds a paged response of ShareHolderdata entries, with a return code, a message and string
 * paging values. It has a full constructor, getters and setters, and a toString.
 */
package com.example.eightinsurancenetwork.model;

import java.util.ArrayList;
import java.util.List;

public class ShareHolder {
	public int retcode;
	public String msg;
	public String pageCurrent;
	public String pagetotal;
	/**
	 * Starts as an empty list. The full constructor and setData store the given reference without
	 * copying it, null included.
	 */
	public List<ShareHolderdata> data = new ArrayList<ShareHolderdata>();
	public ShareHolder() {
		super();
	}
	public ShareHolder(int retcode, String msg, String pageCurrent,
			String pagetotal, List<ShareHolderdata> data) {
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
	public List<ShareHolderdata> getData() {
		return data;
	}
	public void setData(List<ShareHolderdata> data) {
		this.data = data;
	}
	/**
	 * Prints the list through its own toString, so each entry prints however ShareHolderdata
	 * defines it.
	 */
	@Override
	public String toString() {
		return "ShareHolder [retcode=" + retcode + ", msg=" + msg
				+ ", pageCurrent=" + pageCurrent + ", pagetotal=" + pagetotal
				+ ", data=" + data + "]";
	}
	
	
}
