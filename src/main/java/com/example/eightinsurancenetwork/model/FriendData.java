/*
 * One staff entry with name and post; only Name has a setter.
 */
package com.example.eightinsurancenetwork.model;

/** 主要人员(条目) */
public class FriendData {
	public String Name;
	public String Post;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPost() {
		return Post;
	}
}
