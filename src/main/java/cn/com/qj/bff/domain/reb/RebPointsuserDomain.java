/*
 * One user rebate setting, as the pointsuser endpoints receive it and the remote service stores
 * it. It holds the setting's own fields and three nested lists that a single save spreads into
 * separate records. The tests post one rebMemjobDomainList entry for each member, and each
 * member's memjob receives one line for each rebMemJobListDomainList entry. Entries in
 * rebPointsuserGoodsDomainList become goods rows found through pointsuserCode.
 */
package cn.com.qj.bff.domain.reb;

import java.util.List;

public class RebPointsuserDomain {

    private Integer pointsuserId;
    /**
     * Links the setting to its goods rows; the memjobs created with it get codes of their own that
     * differ from this one.
     */
    private String pointsuserCode;
    /**
     * Filled in on save rather than posted; the tests check it against a fixed expected value.
     */
    private String pointsCode;
    /**
     * The year the setting covers, sent as text; it names the memjobs and their lines, and the
     * page query filters on it.
     */
    private String pointsDatatype;
    private String memberName;
    private String userCode;
    private String userName;
    /**
     * On save it comes from the tenantCode request header, because the posted JSON carries none.
     */
    private String tenantCode;
    private Integer dataState;
    private List<RebMemjobDomain> rebMemjobDomainList;
    /**
     * Spelled with a capital J, unlike in RebMemjobDomain; Jackson takes the property name from
     * the getter, so JSON must use rebMemJobListDomainList.
     */
    private List<RebMemjobListDomain> rebMemJobListDomainList;
    private List<RebPointsuserGoodsDomain> rebPointsuserGoodsDomainList;

    public Integer getPointsuserId() {
        return pointsuserId;
    }

    public void setPointsuserId(Integer pointsuserId) {
        this.pointsuserId = pointsuserId;
    }

    public String getPointsuserCode() {
        return pointsuserCode;
    }

    public void setPointsuserCode(String pointsuserCode) {
        this.pointsuserCode = pointsuserCode;
    }

    public String getPointsCode() {
        return pointsCode;
    }

    public void setPointsCode(String pointsCode) {
        this.pointsCode = pointsCode;
    }

    public String getPointsDatatype() {
        return pointsDatatype;
    }

    public void setPointsDatatype(String pointsDatatype) {
        this.pointsDatatype = pointsDatatype;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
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

    public List<RebMemjobDomain> getRebMemjobDomainList() {
        return rebMemjobDomainList;
    }

    public void setRebMemjobDomainList(List<RebMemjobDomain> rebMemjobDomainList) {
        this.rebMemjobDomainList = rebMemjobDomainList;
    }

    public List<RebMemjobListDomain> getRebMemJobListDomainList() {
        return rebMemJobListDomainList;
    }

    public void setRebMemJobListDomainList(List<RebMemjobListDomain> rebMemJobListDomainList) {
        this.rebMemJobListDomainList = rebMemJobListDomainList;
    }

    public List<RebPointsuserGoodsDomain> getRebPointsuserGoodsDomainList() {
        return rebPointsuserGoodsDomainList;
    }

    public void setRebPointsuserGoodsDomainList(List<RebPointsuserGoodsDomain> rebPointsuserGoodsDomainList) {
        this.rebPointsuserGoodsDomainList = rebPointsuserGoodsDomainList;
    }
}
