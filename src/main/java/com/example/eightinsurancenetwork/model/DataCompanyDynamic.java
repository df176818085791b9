package com.example.eightinsurancenetwork.model;

import java.util.ArrayList;
import java.util.List;

/** 企业动态内容 */
public class DataCompanyDynamic {
	public List<Dynamic> dynamic = new ArrayList<Dynamic>();

	public DataCompanyDynamic() {
		super();
	}

	public List<Dynamic> getDynamic() {
		return dynamic;
	}

	public void setDynamic(List<Dynamic> dynamic) {
		this.dynamic = dynamic;
	}

	@Override
	public String toString() {
		return "DataCompanyDynamic [dynamic=" + dynamic + "]";
	}

}
