package com.example.eightinsurancenetwork.model;

/** 企业动态详情正文 */
public class dynamicDetailModel {
	public String Content;

	public dynamicDetailModel() {
		super();
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	@Override
	public String toString() {
		return "dynamicDetailModel [Content=" + Content + "]";
	}

}
