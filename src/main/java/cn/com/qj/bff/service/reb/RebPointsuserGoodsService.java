/*
 * Passes points-user goods operations to remote "reb.pointsuserGoods." routes and returns their
 * replies. Each method wraps its arguments in a PostParamMap named by the route. Ids, codes and
 * state values go in with putParam, and domain objects, lists or maps go in as JSON with
 * putParamToJson, before the map is handed to the inherited htmlIBaseService. Writes and deletes
 * return an HtmlJsonReBean, single reads a cast RebPointsuserGoodsReDomain and the page query a
 * SupQueryResult. Get, delete and state-change calls address records either by pointsuserGoodsId
 * or by tenantCode plus pointsuserGoodsCode, with one method for each form.
 */
package cn.com.qj.bff.service.reb;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.reb.RebPointsuserGoodsDomain;
import cn.com.qj.bff.domain.reb.RebPointsuserGoodsReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Spring repository bean; the service used for sending is inherited from SupperFacade.
 */
@Repository
public class RebPointsuserGoodsService extends SupperFacade{

    /**
     * 保存数据
     * @param rebPointsuserGoodsDomain
     * @return
     */
    public HtmlJsonReBean savePointsuserGoods(RebPointsuserGoodsDomain rebPointsuserGoodsDomain){
        // The route string and the parameter key must match what the remote handler expects; a
        // typo shows up only at runtime.
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.pointsuserGoods.savePointsuserGoods");
        pmap.putParamToJson("rebPointsuserGoodsDomain", rebPointsuserGoodsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存数据
     * @param rebPointsuserGoodsDomainList
     * @return
     */
    public HtmlJsonReBean savePointsuserGoodsBatch(List<RebPointsuserGoodsDomain> rebPointsuserGoodsDomainList){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.pointsuserGoods.savePointsuserGoodsBatch");
        // The list is sent as one JSON value, so the whole batch goes out through a single send
        // call.
        pmap.putParamToJson("rebPointsuserGoodsDomainList", rebPointsuserGoodsDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 更新数据状态[基础数据]
     * @param pointsuserGoodsId 
     * @param dataState 
     * @param oldDataState 
     * @param map 
     */
    public HtmlJsonReBean updatePointsuserGoodsState(Integer pointsuserGoodsId, Integer dataState, Integer oldDataState,Map<String, Object> map)   {
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.pointsuserGoods.updatePointsuserGoodsState");
        // dataState and oldDataState are added as separate parameters next to the id, while the
        // extra map is sent as JSON.
        pmap.putParam("pointsuserGoodsId", pointsuserGoodsId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 数据状态变更[基础数据]
     * @param tenantCode 
     * @param pointsuserGoodsCode 
     * @param dataState 
     * @param oldDataState 
     * @param map 
     */
    public HtmlJsonReBean updatePointsuserGoodsStateByCode(String tenantCode, String pointsuserGoodsCode, Integer dataState, Integer oldDataState,Map<String, Object> map)   {
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.pointsuserGoods.updatePointsuserGoodsStateByCode");
        // Same state change as updatePointsuserGoodsState, but the row is picked by tenantCode and
        // pointsuserGoodsCode instead of the numeric id.
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("pointsuserGoodsCode", pointsuserGoodsCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 更新数据
     * @param rebPointsuserGoodsDomain
     * @return
     */
    public HtmlJsonReBean updatePointsuserGoods(RebPointsuserGoodsDomain rebPointsuserGoodsDomain){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.pointsuserGoods.updatePointsuserGoods");
        // The object is sent whole as JSON, so the remote side chooses which fields to update.
        pmap.putParamToJson("rebPointsuserGoodsDomain", rebPointsuserGoodsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除数据
     * @param pointsuserGoodsId
     * @return
     */
    public HtmlJsonReBean deletePointsuserGoods(Integer pointsuserGoodsId){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.pointsuserGoods.deletePointsuserGoods");
        pmap.putParam("pointsuserGoodsId", pointsuserGoodsId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询数据
     * @param map
     * @return
     */
    public SupQueryResult<RebPointsuserGoodsReDomain> queryPointsuserGoodsPage(Map<String, Object> map){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.pointsuserGoods.queryPointsuserGoodsPage");
        pmap.putParamToJson("map", map);
        // Paging and filter keys are carried inside the map, and the rows come back typed as
        // RebPointsuserGoodsReDomain.
        return htmlIBaseService.sendReSupObject(pmap,RebPointsuserGoodsReDomain.class);
    }

    /**
     * 获取数据
     * @param pointsuserGoodsId
     * @return
     */
    public  RebPointsuserGoodsReDomain getPointsuserGoods(Integer pointsuserGoodsId){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.pointsuserGoods.getPointsuserGoods");
        pmap.putParam("pointsuserGoodsId", pointsuserGoodsId);
        // The object returned by senReObject is cast to the class that was passed in.
        return (RebPointsuserGoodsReDomain)htmlIBaseService.senReObject(pmap,RebPointsuserGoodsReDomain.class);
    }

    /**
     * 获取数据
     * @param tenantCode
     * @param pointsuserGoodsCode
     * @return
     */
    public  RebPointsuserGoodsReDomain getPointsuserGoodsByCode(String tenantCode, String pointsuserGoodsCode){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.pointsuserGoods.getPointsuserGoodsByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("pointsuserGoodsCode", pointsuserGoodsCode);
        // Code-based counterpart of getPointsuserGoods; both tenantCode and pointsuserGoodsCode
        // are sent.
        return (RebPointsuserGoodsReDomain)htmlIBaseService.senReObject(pmap,RebPointsuserGoodsReDomain.class);
    }

    /**
     * 删除数据
     * @param tenantCode
     * @param pointsuserGoodsCode
     * @return
     */
    public HtmlJsonReBean deletePointsuserGoodsByCode(String tenantCode, String pointsuserGoodsCode){
        PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("reb.pointsuserGoods.deletePointsuserGoodsByCode");
        // Code-based counterpart of deletePointsuserGoods; both identifying values are sent as
        // separate parameters.
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("pointsuserGoodsCode", pointsuserGoodsCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
