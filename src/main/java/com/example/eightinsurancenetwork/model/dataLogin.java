/*
 * Holds a flat record like data's, but with a narrower set of fields kept private. Values go in
 * through the all-argument constructor or the setters and come out only through the getters or
 * toString. It has no retcode, msg, pageCurrent, pagetotal, logo, CompanyId, addTime, delTime,
 * IsRecord or Negotiate fields, so anything copied in from a source that carries those drops them.
 * No accessor validates or converts input: unset ints read 0 and unset strings read null.
 * Instances share no state and need no call order.
 */
package com.example.eightinsurancenetwork.model;

/**
 * Because the fields are private, code outside the class reaches them only through the accessors.
 * A JavaBeans tool therefore sees the derived property names id, name, inchargeTel, u_id and
 * dataCreate_LastTime rather than the capitalised field names.
 */
public class dataLogin {
    private int Id;
    private String s_id;
    private String Name;
    private String City;
    private String Addr;
    private String InchargeName;
    private String InchargeTel;
    private String Licence;
    private int IsDelete;
    private String RegCode;
    private String Operatingstate;
    private int Operatingtype;
    private String SetUpDate;
    private String legalMan;
    private String RegMoney;
    private String Timelimit;//营业期限
    private String RegAuthority;//登记机关
    private String issueDate; //发照日期
    private String OperatingRange;
    private int Hits;
    private int Release;
    private String FirmType;
    private String Province;
    private String Area;
    private String ServeRange;
    private String parentID;
    private String u_id;
    private String companyType;
    private String shortname;
    private String Tel;
    private int State;
    private String DataCreate_LastTime;

    /**
     * Starts every int at 0 and every String at null, the state a setter-by-setter fill begins
     * from.
     */
    public dataLogin() {
        super();
    }

    /**
     * Positional and mostly String, so swapping two same-typed arguments, such as inchargeName and
     * inchargeTel, compiles and stores each value in the other's field. The argument order matches
     * data's constructor with data's extra fields left out.
     */
    public dataLogin(int id, String s_id, String name, String city, String addr, String inchargeName,
                     String inchargeTel, String licence, int isDelete, String regCode, String operatingstate,
                     int operatingtype, String setUpDate, String legalMan, String regMoney, String timelimit,
                     String regAuthority, String issueDate, String operatingRange, int hits, int release,
                     String firmType, String province, String area, String serveRange, String parentID,
                     String u_id, String companyType, String shortname, String tel, int state,
                     String dataCreate_LastTime) {
        super();
        Id = id;
        this.s_id = s_id;
        Name = name;
        City = city;
        Addr = addr;
        InchargeName = inchargeName;
        InchargeTel = inchargeTel;
        Licence = licence;
        IsDelete = isDelete;
        RegCode = regCode;
        Operatingstate = operatingstate;
        Operatingtype = operatingtype;
        SetUpDate = setUpDate;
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
        this.u_id = u_id;
        this.companyType = companyType;
        this.shortname = shortname;
        Tel = tel;
        State = state;
        DataCreate_LastTime = dataCreate_LastTime;
    }

    /**
     * Setters name their parameter exactly like the field, so this is what sends the write to the
     * field; without it the parameter would be assigned to itself and the field would keep its old
     * value.
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    public int getId() {
        return Id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getS_id() {
        return s_id;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getName() {
        return Name;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getCity() {
        return City;
    }

    public void setAddr(String Addr) {
        this.Addr = Addr;
    }

    public String getAddr() {
        return Addr;
    }

    public void setInchargeName(String InchargeName) {
        this.InchargeName = InchargeName;
    }

    public String getInchargeName() {
        return InchargeName;
    }

    public void setInchargeTel(String InchargeTel) {
        this.InchargeTel = InchargeTel;
    }

    public String getInchargeTel() {
        return InchargeTel;
    }

    public void setLicence(String Licence) {
        this.Licence = Licence;
    }

    public String getLicence() {
        return Licence;
    }

    /**
     * Stores any int: nothing here limits IsDelete, Operatingtype, Release or State to a set of
     * values, so 2 or -1 is kept as given.
     */
    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setRegCode(String RegCode) {
        this.RegCode = RegCode;
    }

    public String getRegCode() {
        return RegCode;
    }

    public void setOperatingstate(String Operatingstate) {
        this.Operatingstate = Operatingstate;
    }

    public String getOperatingstate() {
        return Operatingstate;
    }

    public void setOperatingtype(int Operatingtype) {
        this.Operatingtype = Operatingtype;
    }

    public int getOperatingtype() {
        return Operatingtype;
    }

    public void setSetUpDate(String SetUpDate) {
        this.SetUpDate = SetUpDate;
    }

    public String getSetUpDate() {
        return SetUpDate;
    }

    public void setLegalMan(String legalMan) {
        this.legalMan = legalMan;
    }

    public String getLegalMan() {
        return legalMan;
    }

    public void setRegMoney(String RegMoney) {
        this.RegMoney = RegMoney;
    }

    public String getRegMoney() {
        return RegMoney;
    }

    public void setTimelimit(String Timelimit) {
        this.Timelimit = Timelimit;
    }

    public String getTimelimit() {
        return Timelimit;
    }

    public void setRegAuthority(String RegAuthority) {
        this.RegAuthority = RegAuthority;
    }

    public String getRegAuthority() {
        return RegAuthority;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setOperatingRange(String OperatingRange) {
        this.OperatingRange = OperatingRange;
    }

    public String getOperatingRange() {
        return OperatingRange;
    }

    /**
     * Replaces the count rather than adding to it. A caller that wants to increment must read
     * getHits first, and nothing here makes that read and write atomic.
     */
    public void setHits(int Hits) {
        this.Hits = Hits;
    }

    public int getHits() {
        return Hits;
    }

    public void setRelease(int Release) {
        this.Release = Release;
    }

    public int getRelease() {
        return Release;
    }

    public void setFirmType(String FirmType) {
        this.FirmType = FirmType;
    }

    public String getFirmType() {
        return FirmType;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getProvince() {
        return Province;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getArea() {
        return Area;
    }

    public void setServeRange(String ServeRange) {
        this.ServeRange = ServeRange;
    }

    public String getServeRange() {
        return ServeRange;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getParentID() {
        return parentID;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_id() {
        return u_id;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getShortname() {
        return shortname;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public String getTel() {
        return Tel;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getState() {
        return State;
    }

    /**
     * Kept as text with no parsing, so ordering two records by this value compares characters, not
     * instants.
     */
    public void setDataCreate_LastTime(String DataCreate_LastTime) {
        this.DataCreate_LastTime = DataCreate_LastTime;
    }

    public String getDataCreate_LastTime() {
        return DataCreate_LastTime;
    }

    /**
     * Lists fields in declaration order behind the prefix data [, the same label data uses. Output
     * from the two types is told apart only by whether retcode, msg and the other data-only fields
     * appear. Nulls print as null and unset ints as 0, so it never throws on a freshly built
     * object.
     */
    @Override
    public String toString() {
        return "data [Id=" + Id + ", s_id=" + s_id + ", Name=" + Name + ", City=" + City + ", Addr=" + Addr + ", InchargeName=" + InchargeName + ", InchargeTel=" + InchargeTel + ", Licence=" + Licence
                + ", IsDelete=" + IsDelete + ", RegCode=" + RegCode + ", Operatingstate=" + Operatingstate + ", Operatingtype=" + Operatingtype + ", SetUpDate=" + SetUpDate + ", legalMan=" + legalMan
                + ", RegMoney=" + RegMoney + ", Timelimit=" + Timelimit + ", RegAuthority=" + RegAuthority + ", issueDate=" + issueDate + ", OperatingRange=" + OperatingRange + ", Hits=" + Hits
                + ", Release=" + Release + ", FirmType=" + FirmType + ", Province=" + Province + ", Area=" + Area + ", ServeRange=" + ServeRange + ", parentID=" + parentID + ", u_id=" + u_id
                + ", companyType=" + companyType + ", shortname=" + shortname + ", Tel=" + Tel + ", State=" + State + ", DataCreate_LastTime=" + DataCreate_LastTime + "]";
    }

}
