/*
 * Forwards each reb member-job operation to a remote route rather than doing any work locally.
 * Every method builds a PostParamMap named by a "reb.memjob." or "reb.memjobList." route string.
 * It adds scalar arguments with putParam and object or map arguments with putParamToJson, then
 * hands the map to the inherited htmlIBaseService. The sending call decides the shape of the
 * reply: sendMesReBean gives an HtmlJsonReBean, senReObject one domain object, getForList a list,
 * and sendReSupObject a SupQueryResult page. No fields are declared here, so no state is shared
 * between calls and they need no order.
 */
package cn.com.qj.bff.service.reb;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.reb.RebChannelsendReDomain;
import cn.com.qj.bff.domain.reb.RebMemJobByMonthDomain;
import cn.com.qj.bff.domain.reb.RebMemjobDomain;
import cn.com.qj.bff.domain.reb.RebMemjobListReDomain;
import cn.com.qj.bff.domain.reb.RebMemjobReDomain;
import cn.com.qj.bff.domain.reb.RebUpointsClearDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring repository bean so it can be injected; htmlIBaseService comes from
 * SupperFacade, not from this class.
 */
@Repository
public class RebMemjobService extends SupperFacade{

    /**
     * 更新数据状态[基础数据]
     * @param memjobListId 
     * @param dataState 
     * @param oldDataState 
     * @param map 
     */
    public HtmlJsonReBean updateMemjobStr(Integer memjobListId, Integer dataState, Integer oldDataState,Map<String, Object> map)   {
        // The route string is the only link to the remote handler, so a rename here breaks the
        // call without any compile error; the parameter keys must also match the names the handler
        // reads.
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjob.updateMemjobStr");
        pmap.putParam("memjobListId", memjobListId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        // The map is sent as one JSON value under a single key, while the three scalar values are
        // added as separate parameters.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 更新数据状态[基础数据]
     * @param memjobListId 
     * @param dataState 
     * @param oldDataState 
     * @param map 
     */
    public List<RebChannelsendReDomain> updateMemjobDate(Integer memjobListId, Integer dataState, Integer oldDataState,Map<String, Object> map)   {
        // Takes the same four arguments as updateMemjobStr but sends them to a different route and
        // reads the reply as a list of RebChannelsendReDomain instead of a status bean.
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjob.updateMemjobDateState");
        pmap.putParam("memjobListId", memjobListId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.getForList(pmap,RebChannelsendReDomain.class);
    }

    /**
     * 保存数据
     * @param rebMemjobDomainList
     * @return
     */
    public HtmlJsonReBean saveMemjobBatch(List<RebMemjobDomain> rebMemjobDomainList){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjob.saveMemjobBatch");
        // The whole list is serialized into one JSON parameter, so a batch of any size goes out
        // through a single send call.
        pmap.putParamToJson("rebMemjobDomainList", rebMemjobDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 获取数据
     * @param tenantCode
     * @param memjobCode
     * @return
     */
    public  RebMemjobReDomain getMemjobByCode(String tenantCode, String memjobCode){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjob.getMemjobByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("memjobCode", memjobCode);
        // senReObject is given the target class, and its result is cast to that same class before
        // it is returned.
        return (RebMemjobReDomain)htmlIBaseService.senReObject(pmap,RebMemjobReDomain.class);
    }

    /**
     * 更新数据
     * @param rebMemjobDomain 修改信息
     * @return
     */
    public HtmlJsonReBean updateMemjob(RebMemjobDomain rebMemjobDomain){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjob.updateMemjob");
        // The domain object is sent whole as JSON; the remote side decides which of its fields the
        // update changes.
        pmap.putParamToJson("rebMemjobDomain", rebMemjobDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 获取数据
     * @param memjobId
     * @return
     */
    public  RebMemjobReDomain getMemjob(Integer memjobId){
        // Lookup by numeric memjobId; getMemjobByCode reaches the same kind of record by
        // tenantCode plus memjobCode.
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjob.getMemjob");
        pmap.putParam("memjobId", memjobId);
        return (RebMemjobReDomain)htmlIBaseService.senReObject(pmap,RebMemjobReDomain.class);
    }

    /**
     * 保存数据
     * @param rebMemjobDomain
     * @return
     */
    public HtmlJsonReBean saveMemjob(RebMemjobDomain rebMemjobDomain){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjob.saveMemjob");
        pmap.putParamToJson("rebMemjobDomain", rebMemjobDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除数据
     * @param memjobId
     * @return
     */
    public HtmlJsonReBean deleteMemjob(Integer memjobId){
        // Removal by numeric id; deleteMemjobByCode does the same by tenant and code.
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjob.deleteMemjob");
        pmap.putParam("memjobId", memjobId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存会员作业发放，返回渠道发放信息
     */
    public List<RebChannelsendReDomain> saveSendMemjob(RebUpointsClearDomain rebUpointsClearDomain)   {
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjob.saveSendMemjob");
        // Returns the channel send records that come back for the given clear domain, read through
        // getForList.
        pmap.putParamToJson("rebUpointsClearDomain", rebUpointsClearDomain);
        return htmlIBaseService.getForList(pmap,RebChannelsendReDomain.class);
    }

    /**
     * 分页查询数据
     * @param map
     * @return
     */
    public SupQueryResult<RebMemjobReDomain> queryMemjobReDomainPage(Map<String, Object> map){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjob.queryMemjobReDomainPage");
        pmap.putParamToJson("map", map);
        // sendReSupObject wraps the rows in a SupQueryResult typed by the class argument; any
        // paging and filter keys travel inside the JSON map.
        return htmlIBaseService.sendReSupObject(pmap,RebMemjobReDomain.class);
    }

    /**
     * 根据编号更新状态
     * @param tenantCode 租户编号
     * @param memjobCode 对账单号
     * @param dataState 数据状态
     * @param oldDataState 原数据状态
     * @param map 变更参数
     */
    public HtmlJsonReBean updateMemjobStateByCode(String tenantCode, String memjobCode, Integer dataState, Integer oldDataState,Map<String, Object> map) {
        // Picks the record by tenantCode plus memjobCode instead of by memjobId, with both sent as
        // separate parameters next to the state values.
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjob.updateMemjobStateByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("memjobCode", memjobCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除数据
     * @param tenantCode 租户编号
     * @param memjobCode 对账单号
     * @return
     */
    public HtmlJsonReBean deleteMemjobByCode(String tenantCode, String memjobCode){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjob.deleteMemjobByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("memjobCode", memjobCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询会员按月发放账单记录
     */
    public  RebMemJobByMonthDomain queryMemJobByMonth(Map<String, Object> map){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjob.queryMemJobByMonth");
        pmap.putParamToJson("map", map);
        // The filters come in a map, but the reply is read as a single RebMemJobByMonthDomain, not
        // as a page.
        return (RebMemJobByMonthDomain)htmlIBaseService.senReObject(pmap,RebMemJobByMonthDomain.class);
    }

    /**
     * 更新会员作业详情
     */
    public HtmlJsonReBean updateMemjobDetail(RebMemjobListReDomain rebMemjobListReDomain)   {
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjob.updateMemjobDetail");
        pmap.putParamToJson("rebMemjobListReDomain", rebMemjobListReDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 更新数据状态
     * @param memjobId 
     * @param dataState 
     * @param oldDataState 
     * @param map 
     */
    public HtmlJsonReBean updateMemjobState(Integer memjobId, Integer dataState, Integer oldDataState,Map<String, Object> map)   {
        // Keyed by memjobId, whereas updateMemjobStr and updateMemjobDate send memjobListId.
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjob.updateMemjobState");
        pmap.putParam("memjobId", memjobId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询数据
     * @param map
     * @return
     */
    public SupQueryResult<RebMemjobReDomain> queryMemjobPage(Map<String, Object> map){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjob.queryMemjobPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap,RebMemjobReDomain.class);
    }

    /**
     * 分页查询会员账单明细详情
     */
    public SupQueryResult<RebMemjobListReDomain> queryMemjobListPage(Map<String, Object> map)  {
        // Uses the reb.memjobList route family rather than reb.memjob, and returns
        // RebMemjobListReDomain rows.
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjobList.queryMemjobListPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap,RebMemjobListReDomain.class);
    }

    /**
     * 分页查询会员账单明细及价格信息
     */
    public SupQueryResult<RebMemjobListReDomain> queryMemjobListAndPricePage(Map<String, Object> map)  {
        // Takes the same map and returns the same row type as queryMemjobListPage; only the route
        // differs.
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjobList.queryMemjobListAndPricePage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap,RebMemjobListReDomain.class);
    }

    /**
     * Sends the same route with the same parameter keys as updateMemjobStr, so both methods reach
     * one remote handler; the map parameter is a raw Map, so keys and values of any type compile.
     */
    public HtmlJsonReBean updateMemjobListState(Integer memjobListId, Integer dataState, Integer oldDataState, Map map) {
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.memjob.updateMemjobStr");
        pmap.putParam("memjobListId", memjobListId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
