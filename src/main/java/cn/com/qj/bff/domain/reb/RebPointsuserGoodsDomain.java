/*
 * One goods row of a rebate setting, tied to the setting by pointsuserCode; a plain bean with
 * getters and setters only.
 */
package cn.com.qj.bff.domain.reb;

public class RebPointsuserGoodsDomain {

    /**
     * Numeric key for the get, update, state and delete calls by id.
     */
    private Integer pointsuserGoodsId;
    /**
     * Code key; lookups, state changes and deletes by code pair it with tenantCode.
     */
    private String pointsuserGoodsCode;
    /**
     * Code of the parent setting; queryPointsuserGoodsPage filters on it.
     */
    private String pointsuserCode;
    /**
     * The only goods field a setting request posts; the tests expect it to be stored as sent.
     */
    private String goodsCode;
    private String goodsName;
    private String tenantCode;
    /**
     * Changed only by state calls that name the current value as oldDataState.
     */
    private Integer dataState;

    public Integer getPointsuserGoodsId() {
        return pointsuserGoodsId;
    }

    public void setPointsuserGoodsId(Integer pointsuserGoodsId) {
        this.pointsuserGoodsId = pointsuserGoodsId;
    }

    public String getPointsuserGoodsCode() {
        return pointsuserGoodsCode;
    }

    public void setPointsuserGoodsCode(String pointsuserGoodsCode) {
        this.pointsuserGoodsCode = pointsuserGoodsCode;
    }

    public String getPointsuserCode() {
        return pointsuserCode;
    }

    public void setPointsuserCode(String pointsuserCode) {
        this.pointsuserCode = pointsuserCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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
