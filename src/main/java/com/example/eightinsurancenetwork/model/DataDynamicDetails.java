/*
 * Wraps a single dynamicDetailModel holding one company news detail.
 */
package com.example.eightinsurancenetwork.model;

/** 企业动态详情内容 */
public class DataDynamicDetails {

	/**
	 * Stays null when the no-argument constructor is used, until setDynamicDetail is called.
	 */
	public dynamicDetailModel dynamicDetail;

	public DataDynamicDetails() {
		super();

	}

	public DataDynamicDetails(dynamicDetailModel dynamicDetail) {
		super();
		this.dynamicDetail = dynamicDetail;
	}

	public dynamicDetailModel getDynamicDetail() {
		return dynamicDetail;
	}

	public void setDynamicDetail(dynamicDetailModel dynamicDetail) {
		this.dynamicDetail = dynamicDetail;
	}

	@Override
	public String toString() {
		return "DataDynamicDetails [dynamicDetail=" + dynamicDetail + "]";
	}

	

}
