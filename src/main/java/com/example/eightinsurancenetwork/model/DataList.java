/*
 * Holds one page of company search results: paging counters, a status code and message, and the
 * DataSearch rows for the page.
 */
package com.example.eightinsurancenetwork.model;

import java.util.ArrayList;
import java.util.List;

public class DataList {
	/**
	 * The paging numbers are stored as given; nothing here checks that pageCurrent does not exceed
	 * pagetotal, or that data's size fits rowtotal.
	 */
	private int pageCurrent;
	private int pagetotal;
	private int rowtotal;
	private int retcode;
	private String msg;
	private List<DataSearch> data = new ArrayList<DataSearch>();

	public DataList() {
		super();

	}

	/**
	 * The argument order is page numbers, then data, then retcode and msg, which differs from the
	 * field order.
	 */
	public DataList(int pageCurrent, int pagetotal, int rowtotal,
			List<DataSearch> data, int retcode, String msg) {
		super();
		this.pageCurrent = pageCurrent;
		this.pagetotal = pagetotal;
		this.rowtotal = rowtotal;
		this.data = data;
		this.retcode = retcode;
		this.msg = msg;
	}

	public void setPageCurrent(int pageCurrent) {
		this.pageCurrent = pageCurrent;
	}

	public int getPageCurrent() {
		return pageCurrent;
	}

	public void setPagetotal(int pagetotal) {
		this.pagetotal = pagetotal;
	}

	public int getPagetotal() {
		return pagetotal;
	}

	public void setRowtotal(int rowtotal) {
		this.rowtotal = rowtotal;
	}

	public int getRowtotal() {
		return rowtotal;
	}

	public void setData(List<DataSearch> data) {
		this.data = data;
	}

	public List<DataSearch> getData() {
		return data;
	}

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public int getRetcode() {
		return retcode;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * An inner, non-static class, so each instance needs an enclosing DataList, as in list.new
	 * DataSearch().
	 */
	public class DataSearch{

		private int rowId;
		private String Name;
		private int Id;
		/**
		 * The only public field here; the others are reached through their accessors.
		 */
		public String logo;
		private String SetUpDate;
		private String RegCode;
		private int Release;
		private String s_id;
		private String u_id;
		

		public DataSearch() {
			super();

		}

		/**
		 * The arguments follow the field declaration order: rowId, Name, Id, logo, SetUpDate,
		 * RegCode, Release, s_id, u_id.
		 */
		public DataSearch(int rowId, String name, int id, String logo,
			 String setUpDate, String regCode,int release,String s_id, String u_id) {
		super();
			this.rowId = rowId;
			Name = name;
			Id = id;
			this.logo = logo;
			SetUpDate = setUpDate;
			RegCode = regCode;
			Release = release;
			this.s_id = s_id;	
			this.u_id = u_id;
	}

		public void setRowId(int rowId) {
			this.rowId = rowId;
		}

		public int getRowId() {
			return rowId;
		}



		public void setName(String Name) {
			this.Name = Name;
		}

		public String getName() {
			return Name;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public void setId(int Id) {
			this.Id = Id;
		}

		public int getId() {
			return Id;
		}

		public void setSetUpDate(String SetUpDate) {
			this.SetUpDate = SetUpDate;
		}

		public String getSetUpDate() {
			return SetUpDate;
		}

		public void setRegCode(String RegCode) {
			this.RegCode = RegCode;
		}

		public String getRegCode() {
			return RegCode;
		}

		public void setRelease(int Release) {
			this.Release = Release;
		}

		public int getRelease() {
			return Release;
		}

		public void setS_id(String s_id) {
			this.s_id = s_id;
		}

		public String getS_id() {
			return s_id;
		}

		
		public void setU_id(String u_id) {
			this.u_id = u_id;
		}

		public String getU_id() {
			return u_id;
		}

		@Override
		public String toString() {
			// Prints under the label "SearchData" rather than the class name, which matters when
			// searching logs.
			return "SearchData [rowId=" + rowId + ", Name=" + Name + ", Id="
					+ Id + ", logo=" + logo + ", SetUpDate=" + SetUpDate + ", RegCode="
					+ RegCode+ ", Release=" + Release+ ", s_id=" + s_id+ ", u_id=" + u_id+"]";
		}
	}

	@Override
	public String toString() {
		return "DataList [pageCurrent=" + pageCurrent + ", pagetotal="
				+ pagetotal + ", rowtotal=" + rowtotal + ", data=" + data
				+ ", retcode=" + retcode + ", msg=" + msg + "]";
	}
}
