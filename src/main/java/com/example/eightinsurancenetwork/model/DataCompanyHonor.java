/*
 * Holds one page of company qualification photos together with a row count.
 */
package com.example.eightinsurancenetwork.model;

import java.util.ArrayList;
import java.util.List;

/** 企业资质内容 */
public class DataCompanyHonor {
	
	/**
	 * Starts as an empty list; the two-argument constructor or the setter can replace it, with
	 * null as well.
	 */
	public List<PhotoQuality> photoquality = new ArrayList<PhotoQuality>();
	/**
	 * Set separately from the list, so nothing keeps it equal to photoquality.size().
	 */
	public int rowCount;

	public DataCompanyHonor() {
		super();

	}

	public DataCompanyHonor(List<PhotoQuality> photoquality, int rowCount) {
		super();
		this.photoquality = photoquality;
		this.rowCount = rowCount;
	}

	public List<PhotoQuality> getPhotoquality() {
		return photoquality;
	}

	public void setPhotoquality(List<PhotoQuality> photoquality) {
		this.photoquality = photoquality;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	@Override
	public String toString() {
		return "DataCompanyHonor [photoquality=" + photoquality + ", rowCount=" + rowCount + "]";
	}

	

}
