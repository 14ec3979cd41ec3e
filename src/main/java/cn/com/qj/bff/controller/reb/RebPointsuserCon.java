/*
 * Spring MVC JSON endpoints for creating, reading, updating, deleting, paging and changing the
 * state of per-user rebate settings. Creation is the involved path: it parses the posted JSON and
 * rejects the request if any chosen member already has a job for the same datatype. It then saves
 * the setting with a generated code, creates one yearly job per member from the setting's shared
 * list entries, and batch-saves the optional goods under the same code. The other endpoints mostly
 * validate one parameter, stamp the tenant where needed, and delegate to RebPointsuserService.
 */
package cn.com.qj.bff.controller.reb;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.reb.RebMemjobDomain;
import cn.com.qj.bff.domain.reb.RebMemjobListDomain;
import cn.com.qj.bff.domain.reb.RebMemjobReDomain;
import cn.com.qj.bff.domain.reb.RebPointsuserDomain;
import cn.com.qj.bff.domain.reb.RebPointsuserGoodsDomain;
import cn.com.qj.bff.domain.reb.RebPointsuserReDomain;
import cn.com.qj.bff.service.nm.NmNoService;
import cn.com.qj.bff.service.reb.RebMemjobService;
import cn.com.qj.bff.service.reb.RebPointsService;
import cn.com.qj.bff.service.reb.RebPointsuserGoodsService;
import cn.com.qj.bff.service.reb.RebPointsuserService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import cn.com.qj.bff.util.DateUtil;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/reb/pointsuser", name = "用户返利设置")
public class RebPointsuserCon extends SpringmvcController {

    /**
     * Prefix for the log keys written by each endpoint, as in "reb.pointsuser.con.savePointsuser".
     */
    private static String CODE = "reb.pointsuser.con";

    @Autowired
    private RebPointsuserService rebPointsuserService;
    @Autowired
    private RebPointsuserGoodsService rebPointsuserGoodsService;

    @Autowired
    private RebPointsService rebPointsService;
    @Autowired
    private RebMemjobService rebMemjobService;

    @Override
    protected String getContext() {
        return "pointsuser";
    }

    /**
     * Issues the sequential codes for new setting and job records through createMaxBillNumber,
     * scoped to the request's tenant.
     */
    @Autowired
    NmNoService nmNoService;

    @RequestMapping(value = "savePointsuser.json", name = "增加用户返利设置")
    @ResponseBody
    public HtmlJsonReBean savePointsuser(HttpServletRequest request, String rebPointsuserDomainStr) {
        if (StringUtils.isBlank(rebPointsuserDomainStr)) {
            logger.error(CODE + ".savePointsuser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RebPointsuserDomain rebPointsuserDomain = JsonUtil.buildNormalBinder().getJsonToObject(rebPointsuserDomainStr, RebPointsuserDomain.class);
        logger.debug(CODE + ".savePointsuser参数===", rebPointsuserDomain);
        // The list must be present in the JSON: a missing list makes isEmpty throw instead of
        // returning the "please choose user" error.
        List<RebMemjobDomain> rebMemjobDomainList = rebPointsuserDomain.getRebMemjobDomainList();
        if (rebMemjobDomainList.isEmpty()) {
            logger.error(CODE + ".savePointsuser", "选择用户信息为空");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请选择用户");
        }
        //校验
        String tenantCode = this.getTenantCode(request);
        String channelCode = this.getChannelCode(request);
        // This check runs for all members before anything is written, so a conflict leaves no
        // partial data. The first member with an existing job ends the request with that member's
        // code in the message.
        for (RebMemjobDomain memJob : rebMemjobDomainList) {
            Map<String, Object> jobParam = new HashMap<>();
            jobParam.put("tenantCode", tenantCode);
            jobParam.put("channelCode", channelCode);
            jobParam.put("memjobDatatype", rebPointsuserDomain.getPointsDatatype());
            jobParam.put("memberCode", memJob.getMemberCode());
            SupQueryResult<RebMemjobReDomain> memjobResult = rebMemjobService.queryMemjobPage(jobParam);
            if (!memjobResult.getRows().isEmpty()) {
                logger.error(CODE + ".savePointsuser", "用户" + memJob.getMemberCode() + "已有" + rebPointsuserDomain.getPointsDatatype() + "年度任务，请重新选择");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户" + memJob.getMemberCode() + "已有" + rebPointsuserDomain.getPointsDatatype() + "年度任务，请重新选择");
            }
        }
        //获取平台规则
        String rebPointsCode = "FL202503068931";

        // 生成编号
        String pointsUserCode = nmNoService.createMaxBillNumber(null, "RebPointsuser", "rebPointsuser", this.getTenantCode(request));
        //保存编号
        rebPointsuserDomain.setPointsuserCode(pointsUserCode);
        // The tenant from the request replaces any tenant sent in the JSON. The goods rows and
        // jobs later copy it from this object.
        rebPointsuserDomain.setTenantCode(tenantCode);
        rebPointsuserDomain.setPointsCode(rebPointsCode);
        // Each save is checked before the next one starts. The first failure is returned as is,
        // and the setting, jobs or goods already saved by earlier steps stay in place.
        HtmlJsonReBean reBean = rebPointsuserService.savePointsuser(rebPointsuserDomain);
        if (!reBean.isSuccess()) {
            return reBean;
        }
        logger.debug(CODE + ".savePointsuser新增用户规则success===");
        // Each member gets its own job, built by saveMemJob from the same setting.
        for (RebMemjobDomain memJob : rebMemjobDomainList) {
            reBean = saveMemJob(memJob, rebPointsuserDomain);
            if (!reBean.isSuccess()) {
                return reBean;
            }
        }
        // 保存商品信息
        List<RebPointsuserGoodsDomain> rebPointsuserGoodsDomainList = rebPointsuserDomain.getRebPointsuserGoodsDomainList();
        // Goods are optional. They are tied to the setting through pointsUserCode and saved in one
        // batch call.
        if (CollectionUtils.isNotEmpty(rebPointsuserGoodsDomainList)) {
            for (RebPointsuserGoodsDomain userGoods : rebPointsuserGoodsDomainList) {
                userGoods.setTenantCode(rebPointsuserDomain.getTenantCode());
                userGoods.setPointsuserCode(pointsUserCode);
            }
            reBean = rebPointsuserGoodsService.savePointsuserGoodsBatch(rebPointsuserGoodsDomainList);
            if (!reBean.isSuccess()) {
                return reBean;
            }
        }

        return new HtmlJsonReBean("success");
    }

    /**
     * Builds and saves one member's job for the year given by the setting's pointsDatatype. That
     * value must be a numeric string, or parseInt throws. For example, "2025" gives the name
     * "2025年度", with start and end dates from DateUtil for the first and last day of 2025.
     */
    private HtmlJsonReBean saveMemJob(RebMemjobDomain rebMemjobDomain, RebPointsuserDomain rebPointsuserDomain) {
        String rebMemjobCode = nmNoService.createMaxBillNumber(null, "RebMemjob", "rebMemjob", rebPointsuserDomain.getTenantCode());
        rebMemjobDomain.setMemjobCode(rebMemjobCode);
        int year = Integer.parseInt(rebPointsuserDomain.getPointsDatatype());
        rebMemjobDomain.setMemjobName(year + "年度");
        rebMemjobDomain.setMemjobStartdate(DateUtil.getYearFirstDay(year));
        rebMemjobDomain.setMemjobEstartdate(DateUtil.getYearLastDay(year));
        // Fixed type codes; every job created here gets the same two values.
        rebMemjobDomain.setMemjobDatetype("2");
        rebMemjobDomain.setMemjobType("2");
        rebMemjobDomain.setUserCode(rebPointsuserDomain.getUserCode());
        rebMemjobDomain.setUserName(rebPointsuserDomain.getUserName());
        rebMemjobDomain.setMemjobDatatype(rebPointsuserDomain.getPointsDatatype());
        rebMemjobDomain.setTenantCode(rebPointsuserDomain.getTenantCode());

        List<RebMemjobListDomain> rebMemjobListDomainList = new ArrayList<>();
        // The setting's shared list entries are the same objects for every member. Each call
        // overwrites their memjobCode with the current job's code and puts them in a fresh list
        // that is saved before the next member is processed. A null shared list makes forEach
        // throw.
        rebPointsuserDomain.getRebMemJobListDomainList().forEach(memJobList -> {
            // A failed property copy is only logged, and the entry is still renamed and added.
            try {
                BeanUtils.copyAllPropertys(memJobList, rebMemjobDomain);
            } catch (Exception e) {
                logger.error("saveMemJob.makeMemjob", e);
            }
            memJobList.setMemjobCode(rebMemjobCode);
            // The entry's datetype must be non-null, since equals is called on it. Datetype "2"
            // with datatype "3" gives "3月任务". A datetype other than 1, 2 or 3 keeps whatever name
            // the entry already had.
            if (memJobList.getMemjobDatetype().equals("1")) {
                memJobList.setMemjobListName(memJobList.getMemjobDatatype() + "年度任务");
            }
            if (memJobList.getMemjobDatetype().equals("2")) {
                memJobList.setMemjobListName(memJobList.getMemjobDatatype() + "月任务");
            }
            if (memJobList.getMemjobDatetype().equals("3")) {
                memJobList.setMemjobListName(memJobList.getMemjobDatatype() + "季度任务");
            }
            // List entries get the same fixed type code as their parent job.
            memJobList.setMemjobType("2");
            rebMemjobListDomainList.add(memJobList);
        });
        rebMemjobDomain.setRebMemjobListDomainList(rebMemjobListDomainList);
        // If there are no shared entries, no job is saved for this member, yet success is
        // returned.
        if (!rebMemjobListDomainList.isEmpty()) {
            return rebMemjobService.saveMemjob(rebMemjobDomain);
        }
        return new HtmlJsonReBean("success");
    }

    @RequestMapping(value = "getPointsuser.json", name = "获取用户返利设置信息")
    @ResponseBody
    public RebPointsuserReDomain getPointsuser(Integer pointsuserConfId) {
        // Unlike the other endpoints, a missing id here returns null rather than an error bean.
        if (StringUtils.isBlank(pointsuserConfId)) {
            logger.error(CODE + ".getPointsuser", "param is null");
            return null;
        }

        return rebPointsuserService.getPointsuser(pointsuserConfId);
    }

    @RequestMapping(value = "updatePointsuser.json", name = "更新用户返利设置")
    @ResponseBody
    public HtmlJsonReBean updatePointsuser(HttpServletRequest request, String rebPointsuserDomainStr) {
        if (StringUtils.isBlank(rebPointsuserDomainStr)) {
            logger.error(CODE + ".updatePointsuser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RebPointsuserDomain rebPointsuserDomain = JsonUtil.buildNormalBinder().getJsonToObject(rebPointsuserDomainStr, RebPointsuserDomain.class);
        // Only the tenant is set from the request. Jobs and goods are not touched by this path,
        // only the setting itself through the service.
        rebPointsuserDomain.setTenantCode(this.getTenantCode(request));
        return rebPointsuserService.updatePointsuser(rebPointsuserDomain);
    }

    @RequestMapping(value = "deletePointsuser.json", name = "删除用户返利设置")
    @ResponseBody
    public HtmlJsonReBean deletePointsuser(Integer pointsuserConfId) {
        // The id is checked and then passed unchanged to the service, which decides what happens
        // for an unknown id.
        if (StringUtils.isBlank(pointsuserConfId)) {
            logger.error(CODE + ".deletePointsuser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rebPointsuserService.deletePointsuser(pointsuserConfId);
    }

    @RequestMapping(value = "queryPointsuserPage.json", name = "查询用户返利设置分页列表")
    @ResponseBody
    public SupQueryResult<RebPointsuserReDomain> queryPointsuserPage(HttpServletRequest request) {
        // assemMapParam can return null. In that case the ordering and fuzzy-match flags are
        // skipped, but the service is still called with the null map.
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rebPointsuserService.queryPointsuserPage(param);
    }

    @RequestMapping(value = "updatePointsuserState.json", name = "更新用户返利设置状态")
    @ResponseBody
    public HtmlJsonReBean updatePointsuserState(String pointsuserConfId, Integer dataState, Integer oldDataState) {
        // The id arrives as a string and is parsed after the blank check, so a non-numeric value
        // throws from Integer.valueOf. The new and old states are passed through unchecked, with
        // null as the last argument.
        if (StringUtils.isBlank(pointsuserConfId)) {
            logger.error(CODE + ".updatePointsuserState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rebPointsuserService.updatePointsuserState(Integer.valueOf(pointsuserConfId), dataState, oldDataState, null);
    }

    @RequestMapping(value = "queryPointsuserPageStr.json", name = "查询用户返利设置分页列表")
    @ResponseBody
    public SupQueryResult<RebPointsuserReDomain> queryPointsuserPageStr(HttpServletRequest request) {
        // Uses the same parameter building and the same service query as queryPointsuserPage, so
        // both URLs return identical pages.
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rebPointsuserService.queryPointsuserPage(param);
    }

    @RequestMapping(value = "updatePointsuserStr.json", name = "更新用户返利设置")
    @ResponseBody
    public HtmlJsonReBean updatePointsuserStr(HttpServletRequest request, String rebPointsuserDomainStr) {
        if (StringUtils.isBlank(rebPointsuserDomainStr)) {
            logger.error(CODE + ".updatePointsuserStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Follows the same steps as updatePointsuser: parse, set the tenant from the request, and
        // delegate the update.
        RebPointsuserDomain rebPointsuserDomain = JsonUtil.buildNormalBinder().getJsonToObject(rebPointsuserDomainStr, RebPointsuserDomain.class);
        rebPointsuserDomain.setTenantCode(this.getTenantCode(request));
        return rebPointsuserService.updatePointsuser(rebPointsuserDomain);
    }

}
