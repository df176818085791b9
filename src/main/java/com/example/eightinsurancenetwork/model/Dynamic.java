package com.example.eightinsurancenetwork.model;

/** 企业动态(条目); ReleaseTime 形如 yyyy-MM-dd HH:mm:ss */
public class Dynamic {
	public int Id;
	public String Title;
	public String ReleaseTime;

	public Dynamic() {
		super();
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getReleaseTime() {
		return ReleaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		ReleaseTime = releaseTime;
	}

	@Override
	public String toString() {
		return "Dynamic [Id=" + Id
				+ ", Title=" + Title
				+ ", ReleaseTime=" + ReleaseTime + "]";
	}

}
