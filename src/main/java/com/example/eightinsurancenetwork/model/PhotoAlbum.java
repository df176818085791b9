/*
 * One album picture with name and image URL; PhotoAdapter shows both and derives a thumbnail URL
 * from Img_url.
 */
package com.example.eightinsurancenetwork.model;

/** 企业相册(条目) */
public class PhotoAlbum {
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
