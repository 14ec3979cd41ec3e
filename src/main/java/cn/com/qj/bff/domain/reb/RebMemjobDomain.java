/*
 * A mutable bean for one memjob record, with a plain getter and setter for each field and no
 * logic, shaped for Jackson when it is sent to or read from the remote reb services. Its period
 * lines are nested in rebMemjobListDomainList and point back to it only through memjobCode. In the
 * tests, saving a rebate setting creates one memjob for each member, spanning the whole
 * pointsDatatype year.
 */
package cn.com.qj.bff.domain.reb;

import java.util.Date;
import java.util.List;

public class RebMemjobDomain {

    /**
     * Numeric key assigned by the remote side; the tests read it from query rows and use it for
     * get, update, state and delete calls.
     */
    private Integer memjobId;
    /**
     * Code key; lookups and deletes by code pair it with tenantCode, and each line carries it to
     * name its parent.
     */
    private String memjobCode;
    private String memjobName;
    private String memberCode;
    /**
     * Start of the period; for a saved setting, the tests expect the value of
     * DateUtil.getYearFirstDay for the pointsDatatype year.
     */
    private Date memjobStartdate;
    /**
     * End of the period, despite the name; for a saved setting, the tests expect the value of
     * DateUtil.getYearLastDay for the same year.
     */
    private Date memjobEstartdate;
    private String memjobDatetype;
    private String memjobType;
    private String memjobDatatype;
    private String userCode;
    private String userName;
    private String tenantCode;
    /**
     * A state call changes this only when its oldDataState equals the stored value; in the tests,
     * new records start at 0.
     */
    private Integer dataState;
    /**
     * Period lines of this memjob; in the tests, saving a memjob with two entries yields two
     * stored lines.
     */
    private List<RebMemjobListDomain> rebMemjobListDomainList;

    public Integer getMemjobId() {
        return memjobId;
    }

    public void setMemjobId(Integer memjobId) {
        this.memjobId = memjobId;
    }

    public String getMemjobCode() {
        return memjobCode;
    }

    public void setMemjobCode(String memjobCode) {
        this.memjobCode = memjobCode;
    }

    public String getMemjobName() {
        return memjobName;
    }

    public void setMemjobName(String memjobName) {
        this.memjobName = memjobName;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public Date getMemjobStartdate() {
        return memjobStartdate;
    }

    public void setMemjobStartdate(Date memjobStartdate) {
        this.memjobStartdate = memjobStartdate;
    }

    public Date getMemjobEstartdate() {
        return memjobEstartdate;
    }

    public void setMemjobEstartdate(Date memjobEstartdate) {
        this.memjobEstartdate = memjobEstartdate;
    }

    public String getMemjobDatetype() {
        return memjobDatetype;
    }

    public void setMemjobDatetype(String memjobDatetype) {
        this.memjobDatetype = memjobDatetype;
    }

    public String getMemjobType() {
        return memjobType;
    }

    public void setMemjobType(String memjobType) {
        this.memjobType = memjobType;
    }

    public String getMemjobDatatype() {
        return memjobDatatype;
    }

    public void setMemjobDatatype(String memjobDatatype) {
        this.memjobDatatype = memjobDatatype;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public List<RebMemjobListDomain> getRebMemjobListDomainList() {
        return rebMemjobListDomainList;
    }

    public void setRebMemjobListDomainList(List<RebMemjobListDomain> rebMemjobListDomainList) {
        this.rebMemjobListDomainList = rebMemjobListDomainList;
    }
}
