package com.example.eightinsurancenetwork.model;

/** 服务信息中的项目 */
public class ProjectInfo {
}
