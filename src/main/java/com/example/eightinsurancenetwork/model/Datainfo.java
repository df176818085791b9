/*
 * Holds a paged response: a return code, a message, the current page and the page total (both kept
 * as strings), and a list of nested company records. Each record has more than forty public
 * fields. Each field can be read or written directly or through its matching getter and setter.
 * The outer class does not implement Serializable, but the nested record does and has a fixed
 * serialVersionUID. Nothing here checks or converts values: whatever is stored is returned and
 * printed as is.
 */
package com.example.eightinsurancenetwork.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 公司详细信息类
 *
 */
public class Datainfo {
	/**
	 * An int, so it reads 0 until something sets it.
	 */
	public int retcode;
	public String msg;
	/**
	 * The paging values are strings, so they must be parsed before any arithmetic. Nothing here
	 * checks that they hold digits.
	 */
	public String pageCurrent;
	public String pagetotal;
	/**
	 * Starts as an empty list, so a no-arg instance returns an empty list from getData rather than
	 * null. The full constructor and setData replace it with whatever they are given, null
	 * included.
	 */
	public List<data> data = new ArrayList<data>();
	public Datainfo() {
		super();
	}
	
	
	/**
	 * The qualified parameter type names the same nested class that the field writes as plain
	 * data. The list is stored by reference, not copied, so later changes the caller makes to it
	 * show up here.
	 */
	public Datainfo(int retcode, String msg, String pageCurrent,
			String pagetotal, List<com.example.eightinsurancenetwork.model.Datainfo.data> data) {
		super();
		this.retcode = retcode;
		this.msg = msg;
		this.pageCurrent = pageCurrent;
		this.pagetotal = pagetotal;
		this.data = data;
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
	public String getPageCurrent() {
		return pageCurrent;
	}
	public void setPageCurrent(String pageCurrent) {
		this.pageCurrent = pageCurrent;
	}
	public String getPagetotal() {
		return pagetotal;
	}
	public void setPagetotal(String pagetotal) {
		this.pagetotal = pagetotal;
	}
	/**
	 * Returns the live list, so adding to the result changes this object's contents.
	 */
	public List<data> getData() {
		return data;
	}
	public void setData(List<data> data) {
		this.data = data;
	}
	/**
	 * The list part comes from the list's own toString, which calls toString on each record and
	 * gives one long line. For example, a fresh instance prints "Datainfo [retcode=0, msg=null,
	 * pageCurrent=null, pagetotal=null, data=[]]".
	 */
	@Override
	public String toString() {
		return "Datainfo [retcode=" + retcode + ", msg=" + msg
				+ ", pageCurrent=" + pageCurrent + ", pagetotal=" + pagetotal
				+ ", data=" + data + "]";
	}

	
	
	/**
	 * This is a static nested class. An instance holds no reference to a Datainfo, so it
	 * serializes alone and is created as new Datainfo.data().
	 */
	public static class data implements Serializable{	
		/**
		 * Java serialization compares this value with the one in the stream. Keeping it at 1L lets
		 * records written before a compatible field change still be read; changing it makes them
		 * fail to load.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * These four repeat the envelope's retcode, msg and paging fields but are separate
		 * storage. Setting one on a record leaves the outer object unchanged.
		 */
		public int retcode;
		public String msg;
		public String pageCurrent;
		public String pagetotal;
		public String logo;
		/**
		 * Id is an int and reads 0 when unset, while the other identifier-like fields (s_id,
		 * CompanyId, parentID, u_id) are strings and read null.
		 */
		public int Id;
		public String s_id;
		public String Name;
		public String City;
		public String Addr;
		public String InchargeName;
		public String InchargeTel;
		public String Licence;
		public String CompanyId;
		/**
		 * IsDelete, Operatingtype, Hits, Release and State are ints with no range check. Any value
		 * is accepted, and 0 is what an unset one reads.
		 */
		public int IsDelete;
		public String RegCode;
		public String Operatingstate;
		public int Operatingtype;
		/**
		 * Date-like values such as SetUpDate, issueDate, addTime and delTime are plain strings,
		 * stored without parsing or format checks.
		 */
		public String SetUpDate;
		public String legalMan;
		public String RegMoney;
		public String Timelimit;
		public String RegAuthority;
		public String issueDate;
		public String OperatingRange;
		public int Hits;
		public int Release;
		public String FirmType;
		public String Province;
		public String Area;
		public String ServeRange;
		public String parentID;
		public String addTime;
		public String delTime;
		public String u_id;
		public String IsRecord;
		public String companyType;
		public String shortname;
		public String Negotiate;
		public String Tel;
		public int State;
		public String DataCreate_LastTime;
		
		/**
		 * Leaves every string field null and every int field 0.
		 */
		public data() {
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

		public String getPageCurrent() {
			return pageCurrent;
		}

		public void setPageCurrent(String pageCurrent) {
			this.pageCurrent = pageCurrent;
		}

		public String getPagetotal() {
			return pagetotal;
		}

		public void setPagetotal(String pagetotal) {
			this.pagetotal = pagetotal;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public int getId() {
			return Id;
		}

		/**
		 * The parameter differs from the capitalised field only in case, so the plain assignment
		 * reaches the field. If a parameter ever gets exactly the field's name, the assignment
		 * needs this., or it will assign the parameter to itself.
		 */
		public void setId(int id) {
			Id = id;
		}

		public String getS_id() {
			return s_id;
		}

		public void setS_id(String s_id) {
			this.s_id = s_id;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public String getCity() {
			return City;
		}

		public void setCity(String city) {
			City = city;
		}

		public String getAddr() {
			return Addr;
		}

		public void setAddr(String addr) {
			Addr = addr;
		}

		public String getInchargeName() {
			return InchargeName;
		}

		public void setInchargeName(String inchargeName) {
			InchargeName = inchargeName;
		}

		public String getInchargeTel() {
			return InchargeTel;
		}

		public void setInchargeTel(String inchargeTel) {
			InchargeTel = inchargeTel;
		}

		public String getLicence() {
			return Licence;
		}

		public void setLicence(String licence) {
			Licence = licence;
		}

		public String getCompanyId() {
			return CompanyId;
		}

		public void setCompanyId(String companyId) {
			CompanyId = companyId;
		}

		public int getIsDelete() {
			return IsDelete;
		}

		public void setIsDelete(int isDelete) {
			IsDelete = isDelete;
		}

		public String getRegCode() {
			return RegCode;
		}

		public void setRegCode(String regCode) {
			RegCode = regCode;
		}

		public String getOperatingstate() {
			return Operatingstate;
		}

		public void setOperatingstate(String operatingstate) {
			Operatingstate = operatingstate;
		}

		public int getOperatingtype() {
			return Operatingtype;
		}

		public void setOperatingtype(int operatingtype) {
			Operatingtype = operatingtype;
		}

		public String getSetUpDate() {
			return SetUpDate;
		}

		public void setSetUpDate(String setUpDate) {
			SetUpDate = setUpDate;
		}

		public String getLegalMan() {
			return legalMan;
		}

		public void setLegalMan(String legalMan) {
			this.legalMan = legalMan;
		}

		public String getRegMoney() {
			return RegMoney;
		}

		public void setRegMoney(String regMoney) {
			RegMoney = regMoney;
		}

		public String getTimelimit() {
			return Timelimit;
		}

		public void setTimelimit(String timelimit) {
			Timelimit = timelimit;
		}

		public String getRegAuthority() {
			return RegAuthority;
		}

		public void setRegAuthority(String regAuthority) {
			RegAuthority = regAuthority;
		}

		public String getIssueDate() {
			return issueDate;
		}

		public void setIssueDate(String issueDate) {
			this.issueDate = issueDate;
		}

		public String getOperatingRange() {
			return OperatingRange;
		}

		public void setOperatingRange(String operatingRange) {
			OperatingRange = operatingRange;
		}

		public int getHits() {
			return Hits;
		}

		public void setHits(int hits) {
			Hits = hits;
		}

		public int getRelease() {
			return Release;
		}

		public void setRelease(int release) {
			Release = release;
		}

		public String getFirmType() {
			return FirmType;
		}

		public void setFirmType(String firmType) {
			FirmType = firmType;
		}

		public String getProvince() {
			return Province;
		}

		public void setProvince(String province) {
			Province = province;
		}

		public String getArea() {
			return Area;
		}

		public void setArea(String area) {
			Area = area;
		}

		public String getServeRange() {
			return ServeRange;
		}

		public void setServeRange(String serveRange) {
			ServeRange = serveRange;
		}

		public String getParentID() {
			return parentID;
		}

		public void setParentID(String parentID) {
			this.parentID = parentID;
		}

		public String getAddTime() {
			return addTime;
		}

		public void setAddTime(String addTime) {
			this.addTime = addTime;
		}

		public String getDelTime() {
			return delTime;
		}

		public void setDelTime(String delTime) {
			this.delTime = delTime;
		}

		public String getU_id() {
			return u_id;
		}

		public void setU_id(String u_id) {
			this.u_id = u_id;
		}

		public String getIsRecord() {
			return IsRecord;
		}

		public void setIsRecord(String isRecord) {
			IsRecord = isRecord;
		}

		public String getCompanyType() {
			return companyType;
		}

		public void setCompanyType(String companyType) {
			this.companyType = companyType;
		}

		public String getShortname() {
			return shortname;
		}

		public void setShortname(String shortname) {
			this.shortname = shortname;
		}

		public String getNegotiate() {
			return Negotiate;
		}

		public void setNegotiate(String negotiate) {
			Negotiate = negotiate;
		}

		public String getTel() {
			return Tel;
		}

		public void setTel(String tel) {
			Tel = tel;
		}

		public int getState() {
			return State;
		}

		public void setState(int state) {
			State = state;
		}

		public String getDataCreate_LastTime() {
			return DataCreate_LastTime;
		}

		public void setDataCreate_LastTime(String dataCreate_LastTime) {
			DataCreate_LastTime = dataCreate_LastTime;
		}

		/**
		 * Lists all 42 fields in declaration order and prints nulls as the word null. A fresh
		 * record starts "data [retcode=0, msg=null, pageCurrent=null, ...".
		 */
		@Override
		public String toString() {
			return "data [retcode=" + retcode + ", msg=" + msg
					+ ", pageCurrent=" + pageCurrent + ", pagetotal="
					+ pagetotal + ", logo=" + logo + ", Id=" + Id + ", s_id="
					+ s_id + ", Name=" + Name + ", City=" + City + ", Addr="
					+ Addr + ", InchargeName=" + InchargeName
					+ ", InchargeTel=" + InchargeTel + ", Licence=" + Licence
					+ ", CompanyId=" + CompanyId + ", IsDelete=" + IsDelete
					+ ", RegCode=" + RegCode + ", Operatingstate="
					+ Operatingstate + ", Operatingtype=" + Operatingtype
					+ ", SetUpDate=" + SetUpDate + ", legalMan=" + legalMan
					+ ", RegMoney=" + RegMoney + ", Timelimit=" + Timelimit
					+ ", RegAuthority=" + RegAuthority + ", issueDate="
					+ issueDate + ", OperatingRange=" + OperatingRange
					+ ", Hits=" + Hits + ", Release=" + Release + ", FirmType="
					+ FirmType + ", Province=" + Province + ", Area=" + Area
					+ ", ServeRange=" + ServeRange + ", parentID=" + parentID
					+ ", addTime=" + addTime + ", delTime=" + delTime
					+ ", u_id=" + u_id + ", IsRecord=" + IsRecord
					+ ", companyType=" + companyType + ", shortname="
					+ shortname + ", Negotiate=" + Negotiate + ", Tel=" + Tel
					+ ", State=" + State + ", DataCreate_LastTime="
					+ DataCreate_LastTime + "]";
		}

		/**
		 * Takes 42 arguments in the same order as the field declarations. Many of them are
		 * adjacent strings, so swapping two still compiles and silently stores values in the wrong
		 * fields.
		 */
		public data(int retcode, String msg, String pageCurrent,
				String pagetotal, String logo, int id, String s_id,
				String name, String city, String addr, String inchargeName,
				String inchargeTel, String licence, String companyId,
				int isDelete, String regCode, String operatingstate,
				int operatingtype, String setUpDate, String legalMan,
				String regMoney, String timelimit, String regAuthority,
				String issueDate, String operatingRange, int hits, int release,
				String firmType, String province, String area,
				String serveRange, String parentID, String addTime,
				String delTime, String u_id, String isRecord,
				String companyType, String shortname, String negotiate,
				String tel, int state, String dataCreate_LastTime) {
			super();
			this.retcode = retcode;
			this.msg = msg;
			this.pageCurrent = pageCurrent;
			this.pagetotal = pagetotal;
			this.logo = logo;
			Id = id;
			this.s_id = s_id;
			Name = name;
			City = city;
			Addr = addr;
			InchargeName = inchargeName;
			InchargeTel = inchargeTel;
			Licence = licence;
			CompanyId = companyId;
			IsDelete = isDelete;
			RegCode = regCode;
			Operatingstate = operatingstate;
			Operatingtype = operatingtype;
			SetUpDate = setUpDate;
			// Here the parameter has exactly the field's name, so this. is what makes the
			// assignment reach the field. The same holds for issueDate, parentID, addTime,
			// delTime, u_id, companyType and shortname.
			this.legalMan = legalMan;
			RegMoney = regMoney;
			Timelimit = timelimit;
			RegAuthority = regAuthority;
			this.issueDate = issueDate;
			OperatingRange = operatingRange;
			Hits = hits;
			Release = release;
			FirmType = firmType;
			Province = province;
			Area = area;
			ServeRange = serveRange;
			this.parentID = parentID;
			this.addTime = addTime;
			this.delTime = delTime;
			this.u_id = u_id;
			IsRecord = isRecord;
			this.companyType = companyType;
			this.shortname = shortname;
			Negotiate = negotiate;
			Tel = tel;
			State = state;
			DataCreate_LastTime = dataCreate_LastTime;
		}
	}

}
