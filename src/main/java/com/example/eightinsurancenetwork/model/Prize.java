/*
 * One honor entry with name and image URL, listed in DataQualificationHonor and shown by
 * HonorAdapter.
 */
package com.example.eightinsurancenetwork.model;

/** 企业荣誉(条目) */
public class Prize {
	public String Name;
	public String Img_url;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getImg_url() {
		return Img_url;
	}
}
