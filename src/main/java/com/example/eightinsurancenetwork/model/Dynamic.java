/*
 * One news entry with a numeric Id, a title and a release time, all public fields also readable
 * through getters.
 */
package com.example.eightinsurancenetwork.model;

/** 企业动态(条目); ReleaseTime 形如 yyyy-MM-dd HH:mm:ss */
public class Dynamic {
	public int Id;
	public String Title;
	public String ReleaseTime;

	public int getId() {
		return Id;
	}

	public String getTitle() {
		return Title;
	}

	public String getReleaseTime() {
		return ReleaseTime;
	}
}
