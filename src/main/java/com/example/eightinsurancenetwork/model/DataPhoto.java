/*
 * Holds one page of company album photos together with a row count.
 */
package com.example.eightinsurancenetwork.model;

import java.util.ArrayList;
import java.util.List;

/** 企业相册内容 */
public class DataPhoto {
	/**
	 * Starts as an empty list; the setter or constructor can replace it, with null as well.
	 */
	private List<PhotoAlbum> photoalbum = new ArrayList<PhotoAlbum>();
	/**
	 * Not kept in step with photoalbum's size.
	 */
	private int rowCount;

	public DataPhoto() {
		super();

	}

	public DataPhoto(List<PhotoAlbum> photoalbum, int rowCount) {
		super();
		this.photoalbum = photoalbum;
		this.rowCount = rowCount;
	}

	public void setPhotoalbum(List<PhotoAlbum> photoalbum) {
		this.photoalbum = photoalbum;
	}

	public List<PhotoAlbum> getPhotoalbum() {
		return photoalbum;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public int getRowCount() {
		return rowCount;
	}

	@Override
	public String toString() {
		return "DataPhoto [photoalbum=" + photoalbum + ", rowCount=" + rowCount + "]";
	}

}
