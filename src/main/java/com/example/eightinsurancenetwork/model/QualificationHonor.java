package com.example.eightinsurancenetwork.model;

/** 缩微网站-资质荣誉 */
public class QualificationHonor {
	public int retcode;
	public String msg;
	public DataQualificationHonor data;

	public QualificationHonor() {
		super();
	}

	public int getRetcode() {
		return retcode;
	}

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public DataQualificationHonor getData() {
		return data;
	}

	public void setData(DataQualificationHonor data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "QualificationHonor [retcode=" + retcode
				+ ", msg=" + msg
				+ ", data=" + data + "]";
	}

}
