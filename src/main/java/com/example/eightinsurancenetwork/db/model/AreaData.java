/*
 * Plain data holder for one row of the area table: eleven string fields with a full constructor,
 * getters and setters, and a toString() that prints every field.
 */
package com.example.eightinsurancenetwork.db.model;

/**
 * 数据库的实体对象
 * 
 */
public class AreaData {

	/**
	 * Every field, including the level and the yes/no flags, is a String, so callers compare text
	 * values rather than numbers or booleans.
	 */
	private String ID;                 //行政区域的ID编号
	private String ParentID;           //行政区域的上级ID编号
	private String Name;               //行政区域的名称
	private String SimpleName;         //行政区域的简称

	private String AreaLevel;          //行政区域的等级

	private String IsLastLevel;        //行政区域是否是最后一级
	private String MatchWords;         //行政区域的待选词
	private String PinYin;             //行政区域的拼音
	private String JianPin;            //行政区域的简拼
	private String First;              //行政区域拼音首字母
	private String IsUsable;           //行政区域是否可用
	/**
	 * Leaves every field null; values are then filled in through the setters.
	 */
	public AreaData() {

	}

	/**
	 * Arguments are taken in field declaration order, all as Strings, so swapping two of them
	 * still compiles but stores values in the wrong fields.
	 */
	public AreaData(String iD, String parentID, String name, String simpleName,
					String areaLevel, String isLastLevel, String matchWords, String pinYin,
					String jianPin, String first, String isUsable) {
		super();
		ID = iD;
		ParentID = parentID;
		Name = name;
		SimpleName = simpleName;
		AreaLevel = areaLevel;
		IsLastLevel = isLastLevel;
		MatchWords = matchWords;
		PinYin = pinYin;
		JianPin = jianPin;
		First = first;
		IsUsable = isUsable;
	}
	/**
	 * Getters and setters perform no checks; a null passed to a setter is stored and returned as
	 * is.
	 */
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getSimpleName() {
		return SimpleName;
	}
	public void setSimpleName(String simpleName) {
		SimpleName = simpleName;
	}
	public String getPinYin() {
		return PinYin;
	}
	public void setPinYin(String pinYin) {
		PinYin = pinYin;
	}

	public String getJianPin() {
		return JianPin;
	}
	public void setJianPin(String jianPin) {
		JianPin = jianPin;
	}
	public String getFirst() {
		return First;
	}
	public void setFirst(String first) {
		First = first;
	}
	public String getParentID() {
		return ParentID;
	}
	public void setParentID(String parentID) {
		ParentID = parentID;
	}

	public String getAreaLevel() {
		return AreaLevel;
	}

	public void setAreaLevel(String areaLevel) {
		AreaLevel = areaLevel;
	}

	public String getIsLastLevel() {
		return IsLastLevel;
	}

	public void setIsLastLevel(String isLastLevel) {
		IsLastLevel = isLastLevel;
	}

	public String getMatchWords() {
		return MatchWords;
	}

	public void setMatchWords(String matchWords) {
		MatchWords = matchWords;
	}

	public String getIsUsable() {
		return IsUsable;
	}

	public void setIsUsable(String isUsable) {
		IsUsable = isUsable;
	}

	/**
	 * Builds a single line listing all eleven fields in declaration order; null fields print as
	 * the text null.
	 */
	@Override
	public String toString() {
		return "AreaData [ID=" + ID + ", ParentID=" + ParentID + ", Name="
				+ Name + ", SimpleName=" + SimpleName + ", AreaLevel="
				+ AreaLevel + ", IsLastLevel=" + IsLastLevel + ", MatchWords="
				+ MatchWords + ", PinYin=" + PinYin + ", JianPin=" + JianPin
				+ ", First=" + First + ", IsUsable=" + IsUsable + "]";
	}

	
}
