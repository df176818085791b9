/*
 * Holds one page of company honour photos together with a row count.
 */
package com.example.eightinsurancenetwork.model;

import java.util.ArrayList;
import java.util.List;

/** 企业荣誉内容(条目) */
public class DataHonor {

	/**
	 * Starts as an empty list; the constructor or the setter can replace it, with null as well.
	 */
	public List<PhotoPrize> photoprize = new ArrayList<PhotoPrize>();
	/**
	 * Not tied to photoprize's size.
	 */
	public int rowCount;

	public DataHonor() {
		super();

	}

	public DataHonor(List<PhotoPrize> photoprize, int rowCount) {
		super();
		this.photoprize = photoprize;
		this.rowCount = rowCount;
	}

	public List<PhotoPrize> getPhotoprize() {
		return photoprize;
	}

	public void setPhotoprize(List<PhotoPrize> photoprize) {
		this.photoprize = photoprize;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	@Override
	public String toString() {
		return "DataHonor [photoprize=" + photoprize + ", rowCount=" + rowCount + "]";
	}

	

}
