/*
 * Runs the whole Spring application under MockMvc against an in-process HTTP server started by
 * RemoteServiceStub; its address becomes remote.url before the context is built. The facade tests
 * call RebPointsuserGoodsService, RebMemjobService and RebPointsuserService directly and check
 * each change with a later read. The endpoint tests post to the pointsuser controller paths, with
 * tenantCode and channelCode headers, and read its JSON answer. htmlIBaseService is a spy, so one
 * test can make a single remote route fail while the other routes still reach the server. Filters
 * use tenants and codes chosen per test, so counts and first-row picks are not mixed with rows
 * from other tests.
 */
package cn.com.qj.bff;

import cn.com.qj.bff.common.send.HtmlIBaseService;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.reb.RebChannelsendReDomain;
import cn.com.qj.bff.domain.reb.RebMemjobDomain;
import cn.com.qj.bff.domain.reb.RebMemjobListDomain;
import cn.com.qj.bff.domain.reb.RebMemjobListReDomain;
import cn.com.qj.bff.domain.reb.RebMemjobReDomain;
import cn.com.qj.bff.domain.reb.RebPointsuserGoodsDomain;
import cn.com.qj.bff.domain.reb.RebPointsuserGoodsReDomain;
import cn.com.qj.bff.domain.reb.RebPointsuserReDomain;
import cn.com.qj.bff.domain.reb.RebUpointsClearDomain;
import cn.com.qj.bff.service.reb.RebMemjobService;
import cn.com.qj.bff.service.reb.RebPointsuserGoodsService;
import cn.com.qj.bff.service.reb.RebPointsuserService;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import remote.RemoteServiceStub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.reset;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/** The program as Spring joins it, against the remote services' stand-in started in-process. */
@SpringBootTest
@AutoConfigureMockMvc
class BffApplicationTests {

    /**
     * Base path of the pointsuser endpoints; the tests append an endpoint name ending in .json.
     */
    private static final String URL = "/web/reb/pointsuser/";

    @Autowired
    private MockMvc mockMvc;
    @Autowired
    private RebPointsuserService rebPointsuserService;
    @Autowired
    private RebPointsuserGoodsService rebPointsuserGoodsService;
    @Autowired
    private RebMemjobService rebMemjobService;
    /**
     * A spy around the real HtmlIBaseService: calls pass through to it unless a test stubs one
     * with doReturn, and reset restores the pass-through.
     */
    @SpyBean
    private HtmlIBaseService htmlIBaseService;

    @DynamicPropertySource
    static void remoteUrl(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 lets the system pick a free port, and the next line reads back the port that was
        // actually bound.
        HttpServer remote = RemoteServiceStub.start(0);
        registry.add("remote.url", () -> "http://localhost:" + remote.getAddress().getPort() + "/");
    }

    /**
     * Each of five endpoints gets only a blank rebPointsuserDomainStr and must refuse with success
     * false and errorCode ERRORCODE; deletePointsuser and updatePointsuserState receive no id at
     * all.
     */
    @Test
    void blankParametersAreRefused() throws Exception {
        for (String endpoint : List.of("savePointsuser", "updatePointsuser", "updatePointsuserStr", "deletePointsuser", "updatePointsuserState")) {
            mockMvc.perform(post(URL + endpoint + ".json").param("rebPointsuserDomainStr", " "))
                    .andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.errorCode").value(HtmlJsonReBean.ERRORCODE));
        }
        // With no id, getPointsuser answers with an empty body instead of an error bean.
        mockMvc.perform(post(URL + "getPointsuser.json")).andExpect(content().string(""));
    }

    @Test
    void pointsuserGoodsFacade() {
        rebPointsuserGoodsService.savePointsuserGoods(goods("PG1"));
        rebPointsuserGoodsService.savePointsuserGoodsBatch(List.of(goods("PG2"), goods("PG3")));
        // Queries by the shared pointsuserCode PU-G; rows are expected in save order: PG1 from the
        // single save, then PG2 and PG3 in the batch's list order.
        List<RebPointsuserGoodsReDomain> rows = rebPointsuserGoodsService.queryPointsuserGoodsPage(Map.of("pointsuserCode", "PU-G")).getRows();
        assertEquals(List.of("PG1", "PG2", "PG3"), rows.stream().map(RebPointsuserGoodsReDomain::getPointsuserGoodsCode).collect(Collectors.toList()));
        // The id of PG1, the first row, used for every later call by id.
        Integer id = rows.get(0).getPointsuserGoodsId();
        assertEquals("PG1", rebPointsuserGoodsService.getPointsuserGoods(id).getPointsuserGoodsCode());
        // The lookup by tenant TG and code PG2 must return the same row as the second query row.
        assertEquals(rows.get(1).getPointsuserGoodsId(), rebPointsuserGoodsService.getPointsuserGoodsByCode("TG", "PG2").getPointsuserGoodsId());

        // A state change needs the current state as oldDataState: new rows are at 0, so old state
        // 5 is refused and 0 is accepted.
        assertFalse(rebPointsuserGoodsService.updatePointsuserGoodsState(id, 1, 5, null).isSuccess());
        assertTrue(rebPointsuserGoodsService.updatePointsuserGoodsState(id, 1, 0, null).isSuccess());
        // The by-code variant follows the same rule, moving PG2 from 0 to 2; the next two reads
        // confirm 1 and 2.
        assertTrue(rebPointsuserGoodsService.updatePointsuserGoodsStateByCode("TG", "PG2", 2, 0, null).isSuccess());
        assertEquals(1, rebPointsuserGoodsService.getPointsuserGoods(id).getDataState());
        assertEquals(2, rebPointsuserGoodsService.getPointsuserGoodsByCode("TG", "PG2").getDataState());

        // A partial record with only the id and goodsName set; the read-back shows the stored
        // goodsName replaced.
        RebPointsuserGoodsDomain change = new RebPointsuserGoodsDomain();
        change.setPointsuserGoodsId(id);
        change.setGoodsName("新品");
        assertTrue(rebPointsuserGoodsService.updatePointsuserGoods(change).isSuccess());
        assertEquals("新品", rebPointsuserGoodsService.getPointsuserGoods(id).getGoodsName());

        // Deletes PG1 by id and PG2 by code; both lookups must then return null.
        assertTrue(rebPointsuserGoodsService.deletePointsuserGoods(id).isSuccess());
        assertTrue(rebPointsuserGoodsService.deletePointsuserGoodsByCode("TG", "PG2").isSuccess());
        assertNull(rebPointsuserGoodsService.getPointsuserGoods(id));
        assertNull(rebPointsuserGoodsService.getPointsuserGoodsByCode("TG", "PG2"));
    }

    @Test
    void memjobFacadeRecords() {
        // MR1 is saved on its own, MR2 and MR3 as a batch; MR3 belongs to member MB-R2, so the
        // MB-R query lists only MR1 and MR2.
        saveMemjob("MR1", "MB-R");
        rebMemjobService.saveMemjobBatch(List.of(memjob("MR2", "MB-R"), memjob("MR3", "MB-R2")));
        Map<String, Object> byMember = Map.of("memberCode", "MB-R");
        List<RebMemjobReDomain> rows = rebMemjobService.queryMemjobPage(byMember).getRows();
        assertEquals(List.of("MR1", "MR2"), rows.stream().map(RebMemjobReDomain::getMemjobCode).collect(Collectors.toList()));
        // queryMemjobReDomainPage with the same member filter must report a total of 2.
        assertEquals(2, rebMemjobService.queryMemjobReDomainPage(byMember).getTotal());
        Integer id = rows.get(0).getMemjobId();
        assertEquals("MR1", rebMemjobService.getMemjob(id).getMemjobCode());
        // MR3 is still found by code under tenant TM, although the member query leaves it out.
        assertEquals("MB-R2", rebMemjobService.getMemjobByCode("TM", "MR3").getMemberCode());

        // A partial record with only the id and memjobName; the reread shows the new name.
        RebMemjobDomain change = new RebMemjobDomain();
        change.setMemjobId(id);
        change.setMemjobName("新任务");
        assertTrue(rebMemjobService.updateMemjob(change).isSuccess());
        assertEquals("新任务", rebMemjobService.getMemjob(id).getMemjobName());

        // Deletes MR1 by id and MR3 by code; both lookups must then return null.
        assertTrue(rebMemjobService.deleteMemjob(id).isSuccess());
        assertTrue(rebMemjobService.deleteMemjobByCode("TM", "MR3").isSuccess());
        assertNull(rebMemjobService.getMemjob(id));
        assertNull(rebMemjobService.getMemjobByCode("TM", "MR3"));
    }

    @Test
    void memjobFacadeStates() {
        saveMemjob("MS1", "MB-S");
        // The id comes from a lookup by code, because the save answer is only checked for success.
        Integer id = rebMemjobService.getMemjobByCode("TM", "MS1").getMemjobId();
        // The state goes from 0 to 1; the next call still names 0 as the old state, which is now
        // stale, so it fails, and naming 1 moves the state to 2.
        assertTrue(rebMemjobService.updateMemjobState(id, 1, 0, null).isSuccess());
        assertFalse(rebMemjobService.updateMemjobStateByCode("TM", "MS1", 2, 0, null).isSuccess());
        assertTrue(rebMemjobService.updateMemjobStateByCode("TM", "MS1", 2, 1, null).isSuccess());
        assertEquals(2, rebMemjobService.getMemjob(id).getDataState());

        // The first of the two period lines that saveMemjob stores for MS1.
        Integer lineId = memjobLines("MS1").get(0).getMemjobListId();
        // The line state goes from 0 to 1 through updateMemjobStr, from 1 to 2 through
        // updateMemjobListState, and from 2 to 3 through updateMemjobDate; each call names the
        // state it replaces.
        assertTrue(rebMemjobService.updateMemjobStr(lineId, 1, 0, null).isSuccess());
        assertTrue(rebMemjobService.updateMemjobListState(lineId, 2, 1, null).isSuccess());
        // updateMemjobDate also returns records whose memjobCode names the memjob that owns the
        // changed line.
        List<RebChannelsendReDomain> changed = rebMemjobService.updateMemjobDate(lineId, 3, 2, null);
        assertEquals("MS1", changed.get(0).getMemjobCode());
        assertEquals(3, memjobLines("MS1").get(0).getDataState());
    }

    @Test
    void memjobFacadeLinesAndSending() {
        saveMemjob("ML1", "MB-L");
        // saveMemjob stores two lines, so the line-and-price query for ML1 reports a total of 2.
        assertEquals(2, rebMemjobService.queryMemjobListAndPricePage(Map.of("memjobCode", "ML1")).getTotal());
        // Takes the second line, renames it and sends it back through updateMemjobDetail; the
        // reread relies on lines coming back in the same order.
        RebMemjobListReDomain line = memjobLines("ML1").get(1);
        line.setMemjobListName("二月任务");
        assertTrue(rebMemjobService.updateMemjobDetail(line).isSuccess());
        assertEquals("二月任务", memjobLines("ML1").get(1).getMemjobListName());

        // A clear record with only the member and memjob codes set; the first record
        // saveSendMemjob returns must repeat both.
        RebUpointsClearDomain clear = new RebUpointsClearDomain();
        clear.setMemberCode("MB-L");
        clear.setMemjobCode("ML1");
        RebChannelsendReDomain sent = rebMemjobService.saveSendMemjob(clear).get(0);
        assertEquals(List.of("MB-L", "ML1"), List.of(sent.getMemberCode(), sent.getMemjobCode()));
        // queryMemJobByMonth returns a single record for member MB-L, which must name ML1.
        assertEquals("ML1", rebMemjobService.queryMemJobByMonth(Map.of("memberCode", "MB-L")).getMemjobCode());
    }

    @Test
    void savePointsuserSavesSettingTasksAndGoods() throws Exception {
        // Saves one setting for tenant TS with members MS-A and MS-B, then reads back the setting,
        // the memjobs and the goods through the facades.
        savePointsuser("TS", "MS-A", "MS-B").andExpect(jsonPath("$.success").value(true));
        RebPointsuserReDomain setting = settings("TS").get(0);
        // pointsCode must equal a fixed expected value, and tenantCode must equal the request
        // header.
        assertEquals(List.of("FL202503068931", "TS"), List.of(setting.getPointsCode(), setting.getTenantCode()));
        // The memjobs of tenant TS come back in the order the members were posted.
        List<RebMemjobReDomain> memjobs = rebMemjobService.queryMemjobPage(Map.of("tenantCode", "TS")).getRows();
        assertEquals(List.of("MS-A", "MS-B"), memjobs.stream().map(RebMemjobReDomain::getMemberCode).collect(Collectors.toList()));
        // Each member gets its own memjobCode, and neither code equals the setting's
        // pointsuserCode.
        assertNotEquals(memjobs.get(0).getMemjobCode(), memjobs.get(1).getMemjobCode());
        assertNotEquals(setting.getPointsuserCode(), memjobs.get(0).getMemjobCode());
        // Every memjob is named after the pointsDatatype year and spans the times DateUtil gives
        // for that year; it has two lines, one for each posted line entry, and each line is named
        // after the year's monthly task.
        for (RebMemjobReDomain memjob : memjobs) {
            assertEquals("2025年度", memjob.getMemjobName());
            assertEquals(LocalDateTime.of(2025, 1, 1, 0, 0), localDateTime(memjob.getMemjobStartdate()));
            assertEquals(LocalDateTime.of(2025, 12, 31, 23, 59, 59), localDateTime(memjob.getMemjobEstartdate()));
            assertEquals(List.of("2025月任务", "2025月任务"), memjobLines(memjob.getMemjobCode()).stream()
                    .map(RebMemjobListReDomain::getMemjobListName).collect(Collectors.toList()));
        }
        // The goods row is found through the setting's pointsuserCode and holds the posted
        // goodsCode and the tenant from the header.
        RebPointsuserGoodsReDomain goods = rebPointsuserGoodsService.queryPointsuserGoodsPage(Map.of("pointsuserCode", setting.getPointsuserCode())).getRows().get(0);
        assertEquals(List.of("G1", "TS"), List.of(goods.getGoodsCode(), goods.getTenantCode()));

        // Naming MS-B again is refused with a message naming MS-B and the year, so MS-C is not
        // saved either; an empty member list is refused with 请选择用户; the count stays at one
        // setting.
        savePointsuser("TS", "MS-C", "MS-B").andExpect(jsonPath("$.msg").value("用户MS-B已有2025年度任务，请重新选择"));
        savePointsuser("TS").andExpect(jsonPath("$.msg").value("请选择用户"));
        assertEquals(1, settings("TS").size());

        // For each of the three save steps, the spy fails that route alone with the route name as
        // msg; the endpoint must then answer success false and pass that msg on. Tenant TF and a
        // new member per round keep earlier rounds from causing the duplicate-year refusal.
        for (String route : List.of("reb.pointsuser.savePointsuser", "reb.memjob.saveMemjob", "reb.pointsuserGoods.savePointsuserGoodsBatch")) {
            // argThat matches only maps whose apiCode is this route, so the other steps of the
            // same save still reach the server.
            doReturn(new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, route)).when(htmlIBaseService).sendMesReBean(argThat(pmap -> pmap.getApiCode().equals(route)));
            savePointsuser("TF", "MF-" + route).andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.msg").value(route));
            // Drops the stub so that the next round, and later tests, reach the server again.
            reset(htmlIBaseService);
        }
    }

    @Test
    void queryPointsuserPageGivesTheTenantsSettingsFilteredAndPaged() throws Exception {
        // Two settings for tenant TQ and one for TQ2; the tenantCode header keeps the query to TQ,
        // so the total is 2.
        savePointsuser("TQ", "MQ-A");
        savePointsuser("TQ", "MQ-B");
        savePointsuser("TQ2", "MQ-C");
        for (String endpoint : List.of("queryPointsuserPage.json", "queryPointsuserPageStr.json")) {
            // With rows 1 and page 2, the answer keeps the total of 2 but holds only the second TQ
            // setting, whose first member is MQ-B; both endpoint variants must agree.
            mockMvc.perform(post(URL + endpoint).header("tenantCode", "TQ").param("pointsDatatype", "2025").param("page", "2").param("rows", "1"))
                    .andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.rows.length()").value(1))
                    .andExpect(jsonPath("$.rows[0].rebMemjobDomainList[0].memberCode").value("MQ-B"));
            // A pointsDatatype year that no setting uses matches nothing, giving a total of 0.
            mockMvc.perform(post(URL + endpoint).header("tenantCode", "TQ").param("pointsDatatype", "2024")).andExpect(jsonPath("$.total").value(0));
        }
    }

    @Test
    void getPointsuserGivesThatSetting() throws Exception {
        String id = savedSettingId("TG");
        getPointsuser(id).andExpect(jsonPath("$.pointsuserId").value(id)).andExpect(jsonPath("$.tenantCode").value("TG"));
    }

    @Test
    void updatePointsuserIsSeenByTheNextGet() throws Exception {
        String id = savedSettingId("TU");
        for (String endpoint : List.of("updatePointsuser.json", "updatePointsuserStr.json")) {
            // Posts JSON with only the id and a memberName equal to the endpoint name, so each
            // round's read-back shows that this endpoint wrote the value.
            mockMvc.perform(post(URL + endpoint).header("tenantCode", "TU").param("rebPointsuserDomainStr", "{\"pointsuserId\":" + id + ",\"memberName\":\"" + endpoint + "\"}"))
                    .andExpect(jsonPath("$.success").value(true));
            getPointsuser(id).andExpect(jsonPath("$.memberName").value(endpoint));
        }
    }

    @Test
    void updatePointsuserStateNeedsTheOldState() throws Exception {
        String id = savedSettingId("TST");
        // The id goes as pointsuserConfId; old state 5 does not match the fresh setting's 0 and is
        // refused, 0 is accepted, and the read shows 1.
        mockMvc.perform(post(URL + "updatePointsuserState.json").param("pointsuserConfId", id).param("dataState", "1").param("oldDataState", "5"))
                .andExpect(jsonPath("$.success").value(false));
        mockMvc.perform(post(URL + "updatePointsuserState.json").param("pointsuserConfId", id).param("dataState", "1").param("oldDataState", "0"))
                .andExpect(jsonPath("$.success").value(true));
        getPointsuser(id).andExpect(jsonPath("$.dataState").value(1));
    }

    @Test
    void deletePointsuserLeavesNothingToGet() throws Exception {
        String id = savedSettingId("TD");
        mockMvc.perform(post(URL + "deletePointsuser.json").param("pointsuserConfId", id)).andExpect(jsonPath("$.success").value(true));
        // Once the setting is deleted, get answers with an empty body, the same as when no id is
        // sent.
        getPointsuser(id).andExpect(content().string(""));
    }

    /**
     * Builds the setting JSON with one rebMemjobDomainList entry per member code, two period lines
     * and one goods entry G1, and posts it with the tenant and a fixed channel header; with no
     * member codes, the list is empty. For example, tenant TQ with MQ-A posts rebMemjobDomainList
     * as one entry with memberCode MQ-A.
     */
    private ResultActions savePointsuser(String tenantCode, String... memberCodes) throws Exception {
        String members = Stream.of(memberCodes).map(code -> "{\"memberCode\":\"" + code + "\"}").collect(Collectors.joining(","));
        String setting = "{\"memberName\":\"张三\",\"pointsDatatype\":\"2025\",\"rebMemjobDomainList\":[" + members + "],"
                + "\"rebMemJobListDomainList\":[{\"memjobDatetype\":\"1\"},{\"memjobDatetype\":\"3\"}],\"rebPointsuserGoodsDomainList\":[{\"goodsCode\":\"G1\"}]}";
        return mockMvc.perform(post(URL + "savePointsuser.json").header("tenantCode", tenantCode).header("channelCode", "C1").param("rebPointsuserDomainStr", setting));
    }

    /**
     * Saves one setting with member M- plus the tenant and returns its id as text for request
     * params; it takes the first row for the tenant, so callers pass a tenant with no other
     * settings.
     */
    private String savedSettingId(String tenantCode) throws Exception {
        savePointsuser(tenantCode, "M-" + tenantCode);
        return String.valueOf(settings(tenantCode).get(0).getPointsuserId());
    }

    /**
     * Reads the tenant's settings through the facade, bypassing the controller.
     */
    private List<RebPointsuserReDomain> settings(String tenantCode) {
        return rebPointsuserService.queryPointsuserPage(Map.of("tenantCode", tenantCode)).getRows();
    }

    /**
     * The endpoint takes the setting id under the param name pointsuserConfId.
     */
    private ResultActions getPointsuser(String id) throws Exception {
        return mockMvc.perform(post(URL + "getPointsuser.json").param("pointsuserConfId", id));
    }

    /**
     * Uses the JVM default zone, the same zone GregorianCalendar uses in DateUtil, so wall-clock
     * times compare directly.
     */
    private static LocalDateTime localDateTime(Date date) {
        return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }

    /**
     * Every goods row shares pointsuserCode PU-G and tenant TG, so a single query by PU-G lists
     * them all and lookups by code use TG.
     */
    private static RebPointsuserGoodsDomain goods(String pointsuserGoodsCode) {
        RebPointsuserGoodsDomain goods = new RebPointsuserGoodsDomain();
        goods.setPointsuserGoodsCode(pointsuserGoodsCode);
        goods.setPointsuserCode("PU-G");
        goods.setTenantCode("TG");
        return goods;
    }

    /**
     * Every memjob gets tenant TM, which the lookups and deletes by code must name.
     */
    private static RebMemjobDomain memjob(String memjobCode, String memberCode) {
        RebMemjobDomain memjob = new RebMemjobDomain();
        memjob.setMemjobCode(memjobCode);
        memjob.setMemberCode(memberCode);
        memjob.setTenantCode("TM");
        return memjob;
    }

    /** Saves a memjob with two period lines. */
    private void saveMemjob(String memjobCode, String memberCode) {
        RebMemjobDomain memjob = memjob(memjobCode, memberCode);
        RebMemjobListDomain line = new RebMemjobListDomain();
        line.setMemjobCode(memjobCode);
        // The same line object goes in twice, and the tests expect two stored lines from it.
        memjob.setRebMemjobListDomainList(List.of(line, line));
        assertTrue(rebMemjobService.saveMemjob(memjob).isSuccess());
    }

    private List<RebMemjobListReDomain> memjobLines(String memjobCode) {
        // Lines of one memjob, filtered by the parent's memjobCode.
        return rebMemjobService.queryMemjobListPage(Map.of("memjobCode", memjobCode)).getRows();
    }
}
