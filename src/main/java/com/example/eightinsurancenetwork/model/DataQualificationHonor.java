/*
 * Qualification and honor lists for the mini website; both start empty, so the getters return
 * empty lists unless the fields are reassigned.
 */
package com.example.eightinsurancenetwork.model;

import java.util.ArrayList;
import java.util.List;

/** 资质荣誉内容 */
public class DataQualificationHonor {
	public List<Quality> quality = new ArrayList<Quality>();
	public List<Prize> prize = new ArrayList<Prize>();

	public List<Quality> getQuality() {
		return quality;
	}

	public List<Prize> getPrize() {
		return prize;
	}
}
