/*
 * Turns each pointsuser operation into one remote call on the route reb.pointsuser plus the method
 * name. Arguments go into a PostParamMap: records and filter maps as JSON text under a single key,
 * ids and states as plain values. Save, update, delete and state calls return the remote
 * HtmlJsonReBean without reading it, so callers must check isSuccess themselves. Get and page
 * calls convert dataObj into the domain type and return null when the remote answer is a failure.
 */
package cn.com.qj.bff.service.reb;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.reb.RebPointsuserDomain;
import cn.com.qj.bff.domain.reb.RebPointsuserReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Facade over the remote reb.pointsuser service (user rebate settings).
 */
@Repository
public class RebPointsuserService extends SupperFacade{

    /**
     * 保存数据
     * @param rebPointsuserDomain
     * @return
     */
    public HtmlJsonReBean savePointsuser(RebPointsuserDomain rebPointsuserDomain){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.pointsuser.savePointsuser");
        // The whole domain, nested lists included, goes as one JSON string; a null domain is
        // stored as null and sendMesReBean then leaves the field out.
        pmap.putParamToJson("rebPointsuserDomain", rebPointsuserDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 获取数据
     * @param pointsuserId
     * @return
     */
    public  RebPointsuserReDomain getPointsuser(Integer pointsuserId){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.pointsuser.getPointsuser");
        pmap.putParam("pointsuserId", pointsuserId);
        // Null whenever the remote answer is a failure, so callers must handle null.
        return (RebPointsuserReDomain)htmlIBaseService.senReObject(pmap,RebPointsuserReDomain.class);
    }

    /**
     * 更新数据
     * @param rebPointsuserDomain
     * @return
     */
    public HtmlJsonReBean updatePointsuser(RebPointsuserDomain rebPointsuserDomain){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.pointsuser.updatePointsuser");
        // Sends the full domain; with a default ObjectMapper, fields left unset go as JSON nulls,
        // and the tests update with only the id and memberName set.
        pmap.putParamToJson("rebPointsuserDomain", rebPointsuserDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除数据
     * @param pointsuserId
     * @return
     */
    public HtmlJsonReBean deletePointsuser(Integer pointsuserId){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.pointsuser.deletePointsuser");
        // A null id is dropped from the form, so the remote route then receives no pointsuserId at
        // all.
        pmap.putParam("pointsuserId", pointsuserId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询数据
     * @param map
     * @return
     */
    public SupQueryResult<RebPointsuserReDomain> queryPointsuserPage(Map<String, Object> map){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.pointsuser.queryPointsuserPage");
        // The filter map goes as JSON under the key map; dataObj becomes a SupQueryResult with
        // RebPointsuserReDomain rows, or null on failure.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap,RebPointsuserReDomain.class);
    }

    /**
     * 更新数据状态
     * @param pointsuserId
     * @param dataState
     * @param oldDataState
     * @param map
     */
    public HtmlJsonReBean updatePointsuserState(Integer pointsuserId, Integer dataState, Integer oldDataState,Map<String, Object> map)   {
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.pointsuser.updatePointsuserState");
        // The tests show the remote side refusing with success false when oldDataState does not
        // match the stored state.
        pmap.putParam("pointsuserId", pointsuserId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        // The extra map is null in every test call, and a null value is not sent.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
