/*
 * The tenant, member and memjob codes that saveSendMemjob takes; RebChannelsendReDomain and
 * RebMemJobByMonthDomain reuse these fields without adding any.
 */
package cn.com.qj.bff.domain.reb;

public class RebUpointsClearDomain {

    private String tenantCode;
    private String memberCode;
    private String memjobCode;

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemjobCode() {
        return memjobCode;
    }

    public void setMemjobCode(String memjobCode) {
        this.memjobCode = memjobCode;
    }
}
