/*
 * One shareholder entry: a name, two money fields Money1 and Money2, and AddTime, all kept as
 * strings, so any number or date parsing falls to the caller.
 */
package com.example.eightinsurancenetwork.model;

/** 股东信息(条目); AddTime 形如 05/Mar/2016:14:30:00 */
public class ShareHolderdata {
	public String Name;
	public String Money1;
	public String Money2;
	public String AddTime;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getMoney1() {
		return Money1;
	}

	public String getMoney2() {
		return Money2;
	}

	public String getAddTime() {
		return AddTime;
	}
}
