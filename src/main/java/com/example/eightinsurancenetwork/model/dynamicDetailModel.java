/*
 * Carries one public Content string, which getContent returns unchanged.
 */
package com.example.eightinsurancenetwork.model;

/** 企业动态详情正文 */
public class dynamicDetailModel {
	public String Content;

	public String getContent() {
		return Content;
	}
}
