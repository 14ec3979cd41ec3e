package cn.com.qj.bff.springmvc;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the controllers. Sign-in is not rebuilt here: as its plain stand-in, tenant and channel
 * come from the request headers tenantCode and channelCode.
 */
public abstract class SpringmvcController {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    protected abstract String getContext();

    protected String getTenantCode(HttpServletRequest request) {
        // Null when the header is absent.
        return request.getHeader("tenantCode");
    }

    protected String getChannelCode(HttpServletRequest request) {
        return request.getHeader("channelCode");
    }

    /** The request's parameters, one value each, and the tenantCode. */
    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        Map<String, Object> param = new HashMap<>();
        // Only the first value of a repeated parameter is kept: a=1&a=2 gives a=1.
        request.getParameterMap().forEach((key, values) -> param.put(key, values[0]));
        // Put last, so the header replaces any tenantCode request parameter, even with null.
        param.put("tenantCode", getTenantCode(request));
        return param;
    }
}
