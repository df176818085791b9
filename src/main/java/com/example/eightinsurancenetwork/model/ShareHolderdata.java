package com.example.eightinsurancenetwork.model;

/** 股东信息(条目); AddTime 形如 05/Mar/2016:14:30:00 */
public class ShareHolderdata {
	public String Name;
	public String Money1;
	public String Money2;
	public String AddTime;

	public ShareHolderdata() {
		super();
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getMoney1() {
		return Money1;
	}

	public void setMoney1(String money1) {
		Money1 = money1;
	}

	public String getMoney2() {
		return Money2;
	}

	public void setMoney2(String money2) {
		Money2 = money2;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	@Override
	public String toString() {
		return "ShareHolderdata [Name=" + Name
				+ ", Money1=" + Money1
				+ ", Money2=" + Money2
				+ ", AddTime=" + AddTime + "]";
	}

}
