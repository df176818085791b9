/*
 * List of news items that starts empty, so getDynamic gives a list unless the field is reassigned.
 */
package com.example.eightinsurancenetwork.model;

import java.util.ArrayList;
import java.util.List;

/** 企业动态内容 */
public class DataCompanyDynamic {
	public List<Dynamic> dynamic = new ArrayList<Dynamic>();

	public List<Dynamic> getDynamic() {
		return dynamic;
	}
}
