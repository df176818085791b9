/*
 * Holds one parent project category name and the list of its sub-type titles.
 */
package com.example.eightinsurancenetwork.model;

import java.util.ArrayList;
import java.util.List;

/** 拿到全部项目类和子类标题 */
public class AllProjectInfo {
	public String ParentType;

	public List<String> TenderType = new ArrayList<String>();

	public AllProjectInfo() {
	}

	/**
	 * Stores the given list reference as is, so later changes by the caller show up here, and a
	 * null argument replaces the empty default list.
	 */
	public AllProjectInfo(String parentType, List<String> tenderType) {
		super();
		ParentType = parentType;
		TenderType = tenderType;
	}

	public String getParentType() {
		return ParentType;
	}

	public void setParentType(String parentType) {
		ParentType = parentType;
	}

	public List<String> getTenderType() {
		return TenderType;
	}

	public void setTenderType(List<String> tenderType) {
		TenderType = tenderType;
	}

	@Override
	public String toString() {
		return "AllProjectInfo [ParentType=" + ParentType + ", TenderType=" + TenderType + "]";
	}

}
