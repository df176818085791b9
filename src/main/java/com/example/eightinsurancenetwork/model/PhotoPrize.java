package com.example.eightinsurancenetwork.model;

/** 企业荣誉图片(条目) */
public class PhotoPrize {
	public String Name;
	public String Img_url;

	public PhotoPrize() {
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
		return "PhotoPrize [Name=" + Name
				+ ", Img_url=" + Img_url + "]";
	}

}
