package cn.com.qj.bff.service.nm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Repository;

/**
 * Facade over the remote nm.nbbill service, which hands out bill numbers.
 */
@Repository
public class NmNoService extends SupperFacade {

    /**
     * 生成编号
     * @param prefix 编号前缀
     * @param tableName 表名
     * @param beanName 对象名
     * @param tenantCode 租户编号
     * @return 新编号
     */
    public String createMaxBillNumber(String prefix, String tableName, String beanName, String tenantCode) {
        // Every param goes as a plain string; a null one is not sent.
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("nm.nbbill.createMaxBillNumber");
        pmap.putParam("prefix", prefix);
        pmap.putParam("tableName", tableName);
        pmap.putParam("beanName", beanName);
        pmap.putParam("tenantCode", tenantCode);
        // Null when the reply is not a success, so callers must check before using the number.
        return (String) htmlIBaseService.senReObject(pmap, String.class);
    }
}
