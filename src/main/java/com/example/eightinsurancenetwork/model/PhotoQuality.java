package com.example.eightinsurancenetwork.model;

/** 企业资质图片(条目) */
public class PhotoQuality {
	public String Name;
	public String Img_url;

	public PhotoQuality() {
		super();
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getImg_url() {
		return Img_url;
	}

	public void setImg_url(String img_url) {
		Img_url = img_url;
	}

	@Override
	public String toString() {
		return "PhotoQuality [Name=" + Name
				+ ", Img_url=" + Img_url + "]";
	}

}
