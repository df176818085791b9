/*
 * One branch office holding only its name, which EmbranchmentAdapter shows per row.
 */
package com.example.eightinsurancenetwork.model;

/** 分支机构(条目) */
public class EmbranchmentData {
	public String Name;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
}
