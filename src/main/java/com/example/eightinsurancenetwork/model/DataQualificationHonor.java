package com.example.eightinsurancenetwork.model;

import java.util.ArrayList;
import java.util.List;

/** 资质荣誉内容 */
public class DataQualificationHonor {
	public List<Quality> quality = new ArrayList<Quality>();
	public List<Prize> prize = new ArrayList<Prize>();

	public DataQualificationHonor() {
		super();
	}

	public List<Quality> getQuality() {
		return quality;
	}

	public void setQuality(List<Quality> quality) {
		this.quality = quality;
	}

	public List<Prize> getPrize() {
		return prize;
	}

	public void setPrize(List<Prize> prize) {
		this.prize = prize;
	}

	@Override
	public String toString() {
		return "DataQualificationHonor [quality=" + quality
				+ ", prize=" + prize + "]";
	}

}
