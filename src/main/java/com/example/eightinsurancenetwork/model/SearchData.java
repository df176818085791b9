/*
 * Holds one search result row: a row number, a name, a numeric Id, a logo, a setup date, a
 * registration code, a release state and two string identifiers. Every field but logo is private
 * and reached through getters and setters.
 */
package com.example.eightinsurancenetwork.model;

/**
 *查找到的数据信息
 *
 */
public class SearchData {
	/**
	 * A separate int from Id. It has no link to Id, and both read 0 if never set.
	 */
	private int rowId;
	
	
	private String Name;//----------公司名称_Name
	private int Id;
	/**
	 * logo is public while the other fields are private, so callers may read it directly or
	 * through getLogo.
	 */
	public String logo;//----------公司图标_logo
	private String SetUpDate;//----------成立日期_SetUpDate
	private String RegCode;//----------注册号_RegCode
	/**
	 * Release is an int and accepts any value with no check.
	 */
	private int Release;//----------公司资料审核状态_Release
	private String s_id;
	private String u_id;
	
	public SearchData() {
		super();
	}

	public SearchData(int rowId, String name, int id, String logo,
			String setUpDate, String regCode, int release, String s_id,
			String u_id) {
		super();
		this.rowId = rowId;
		Name = name;
		Id = id;
		this.logo = logo;
		SetUpDate = setUpDate;
		RegCode = regCode;
		Release = release;
		this.s_id = s_id;
		this.u_id = u_id;
	}

	public void setRowId(int rowId) {
		this.rowId = rowId;
	}

	public int getRowId() {
		return rowId;
	}

	/**
	 * The parameter has exactly the field's name, so this. is required. Without it the parameter
	 * would be assigned to itself and the field would stay null.
	 */
	public void setName(String Name) {
		this.Name = Name;
	}

	public String getName() {
		return Name;
	}
	
	
	
	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
	
	

	public void setId(int Id) {
		this.Id = Id;
	}

	public int getId() {
		return Id;
	}

	public void setSetUpDate(String SetUpDate) {
		this.SetUpDate = SetUpDate;
	}

	public String getSetUpDate() {
		return SetUpDate;
	}

	public void setRegCode(String RegCode) {
		this.RegCode = RegCode;
	}

	public String getRegCode() {
		return RegCode;
	}

	public void setRelease(int Release) {
		this.Release = Release;
	}

	public int getRelease() {
		return Release;
	}

	public void setS_id(String s_id) {
		this.s_id = s_id;
	}

	public String getS_id() {
		return s_id;
	}

	public void setU_id(String u_id) {
		this.u_id = u_id;
	}

	public String getU_id() {
		return u_id;
	}

	@Override
	public String toString() {
		return "SearchData [rowId=" + rowId + ", Name=" + Name + ", Id=" + Id
				+ ", logo=" + logo + ", SetUpDate=" + SetUpDate + ", RegCode="
				+ RegCode + ", Release=" + Release + ", s_id=" + s_id
				+ ", u_id=" + u_id + "]";
	}

}
