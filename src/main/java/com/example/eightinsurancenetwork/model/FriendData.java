package com.example.eightinsurancenetwork.model;

/** 主要人员(条目) */
public class FriendData {
	public String Name;
	public String Post;

	public FriendData() {
		super();
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPost() {
		return Post;
	}

	public void setPost(String post) {
		Post = post;
	}

	@Override
	public String toString() {
		return "FriendData [Name=" + Name
				+ ", Post=" + Post + "]";
	}

}
