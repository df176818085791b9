/*
 * Holds the company introduction text in Info, read through getInfo.
 */
package com.example.eightinsurancenetwork.model;

/** 公司介绍正文 */
public class CompanyInfo {
	public String Info;

	public String getInfo() {
		return Info;
	}
}
