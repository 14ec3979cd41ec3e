/*
 * One period line of a memjob, linked to its parent only by memjobCode; a plain Jackson-shaped
 * bean with no logic.
 */
package cn.com.qj.bff.domain.reb;

public class RebMemjobListDomain {

    /**
     * Key passed to the line state calls (updateMemjobStr, updateMemjobListState,
     * updateMemjobDate); updateMemjobDetail finds the line by the whole record.
     */
    private Integer memjobListId;
    private String memjobListName;
    /**
     * Code of the parent memjob; queryMemjobListPage filters lines on it.
     */
    private String memjobCode;
    /**
     * Set for each line in a setting request; the tests post two entries with different values.
     */
    private String memjobDatetype;
    private String memjobDatatype;
    private String memjobType;
    private String tenantCode;
    /**
     * Moved one step at a time by the line state calls, and each call must name the current value
     * as its old state.
     */
    private Integer dataState;

    public Integer getMemjobListId() {
        return memjobListId;
    }

    public void setMemjobListId(Integer memjobListId) {
        this.memjobListId = memjobListId;
    }

    public String getMemjobListName() {
        return memjobListName;
    }

    public void setMemjobListName(String memjobListName) {
        this.memjobListName = memjobListName;
    }

    public String getMemjobCode() {
        return memjobCode;
    }

    public void setMemjobCode(String memjobCode) {
        this.memjobCode = memjobCode;
    }

    public String getMemjobDatetype() {
        return memjobDatetype;
    }

    public void setMemjobDatetype(String memjobDatetype) {
        this.memjobDatetype = memjobDatetype;
    }

    public String getMemjobDatatype() {
        return memjobDatatype;
    }

    public void setMemjobDatatype(String memjobDatatype) {
        this.memjobDatatype = memjobDatatype;
    }

    public String getMemjobType() {
        return memjobType;
    }

    public void setMemjobType(String memjobType) {
        this.memjobType = memjobType;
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
}
