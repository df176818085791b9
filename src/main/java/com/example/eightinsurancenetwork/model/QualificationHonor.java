/*
 * Response wrapper for qualifications and honors: return code, message and DataQualificationHonor.
 */
package com.example.eightinsurancenetwork.model;

/** 缩微网站-资质荣誉 */
public class QualificationHonor {
	public int retcode;
	public String msg;
	public DataQualificationHonor data;

	public DataQualificationHonor getData() {
		return data;
	}
}
