/*
 * Holds one change entry: a numeric id, an update type, the before and after values as strings, an
 * s_id and a change time. Every field is public and also has a getter and setter.
 */
package com.example.eightinsurancenetwork.model;

public class RecordData {
	public int id;
	public String update_type;
	/**
	 * The before and after values are kept as opaque strings, with no parsing or comparison done
	 * here.
	 */
	public String BeforInfo;
	public String AfterInfo;
	public String s_id;
	/**
	 * The change time is a string, so ordering entries by it compares text, not time.
	 */
	public String ChangeTime;
	public RecordData() {
		super();
	}
	public RecordData(int id, String update_type, String beforInfo,
			String afterInfo, String s_id, String changeTime) {
		super();
		this.id = id;
		this.update_type = update_type;
		// The parameter names differ from the capitalised fields only in case, so this. is not
		// needed here. It is needed where names match exactly, as for s_id.
		BeforInfo = beforInfo;
		AfterInfo = afterInfo;
		this.s_id = s_id;
		ChangeTime = changeTime;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getUpdate_type() {
		return update_type;
	}
	public void setUpdate_type(String update_type) {
		this.update_type = update_type;
	}
	public String getBeforInfo() {
		return BeforInfo;
	}
	public void setBeforInfo(String beforInfo) {
		BeforInfo = beforInfo;
	}
	public String getAfterInfo() {
		return AfterInfo;
	}
	public void setAfterInfo(String afterInfo) {
		AfterInfo = afterInfo;
	}
	public String getS_id() {
		return s_id;
	}
	public void setS_id(String s_id) {
		this.s_id = s_id;
	}
	public String getChangeTime() {
		return ChangeTime;
	}
	public void setChangeTime(String changeTime) {
		ChangeTime = changeTime;
	}
	@Override
	public String toString() {
		return "RecordData [id=" + id + ", update_type=" + update_type
				+ ", BeforInfo=" + BeforInfo + ", AfterInfo=" + AfterInfo
				+ ", s_id=" + s_id + ", ChangeTime=" + ChangeTime + "]";
	}
	

}
