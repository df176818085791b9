package com.example.eightinsurancenetwork.model;

/** 服务信息中的公司信息 */
public class DataCompanyInfo {
}
