/*
 * Groups one company-info object with three lists: all projects, services and projects. It has
 * getters, setters and a toString. Each list starts empty, while the company info starts null.
 */
package com.example.eightinsurancenetwork.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务信息类
 *
 */
public class ServiceData {

	/**
	 * Has no initializer, so it is null after the no-arg constructor until setCompanyInfo is
	 * called.
	 */
	public DataCompanyInfo companyInfo;
	/**
	 * The three lists start empty. The full constructor and the setters replace them with the
	 * given references, null included.
	 */
	public List<AllProjectInfo> allProjectInfo = new ArrayList<AllProjectInfo>();
	public List<ServiceInfo>  serviceInfo = new ArrayList<ServiceInfo>();
	public List<ProjectInfo> projectInfo = new ArrayList<ProjectInfo>();
	
	public ServiceData() {
		super();
	}


	public ServiceData(DataCompanyInfo companyInfo,
			List<AllProjectInfo> allProjectInfo,
			List<ServiceInfo> serviceInfo, List<ProjectInfo> projectInfo) {
		super();
		this.companyInfo = companyInfo;
		this.allProjectInfo = allProjectInfo;
		this.serviceInfo = serviceInfo;
		this.projectInfo = projectInfo;
	}


	public DataCompanyInfo getCompanyInfo() {
		return companyInfo;
	}

	public void setCompanyInfo(DataCompanyInfo companyInfo) {
		this.companyInfo = companyInfo;
	}

	public List<AllProjectInfo> getAllProjectInfo() {
		return allProjectInfo;
	}

	public void setAllProjectInfo(List<AllProjectInfo> allProjectInfo) {
		this.allProjectInfo = allProjectInfo;
	}

	public List<ServiceInfo> getServiceInfo() {
		return serviceInfo;
	}

	public void setServiceInfo(List<ServiceInfo> serviceInfo) {
		this.serviceInfo = serviceInfo;
	}

	public List<ProjectInfo> getProjectInfo() {
		return projectInfo;
	}

	public void setProjectInfo(List<ProjectInfo> projectInfo) {
		this.projectInfo = projectInfo;
	}

	/**
	 * The labels in the output are plural (allProjectInfos, serviceInfos, projectInfos) while the
	 * fields are singular, so a search of printed text must use the plural labels.
	 */
	@Override
	public String toString() {
		return "ServiceData [companyInfo=" + companyInfo
				+ ", allProjectInfos=" + allProjectInfo
				+ ", serviceInfos=" + serviceInfo + ", projectInfos="
				+ projectInfo + "]";
	}

}
