package cn.com.qj.bff.common.send;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * The link to the remote services: each call POSTs one form with the field "method" (the route)
 * and one field per param to remote.url; the reply is one HtmlJsonReBean.
 */
@Service
public class HtmlIBaseService {

    /**
     * One client is shared by every call. It is built here rather than injected, so Spring's
     * configured message converters do not apply to it.
     */
    private final RestTemplate restTemplate = new RestTemplate();

    @Autowired
    private ObjectMapper objectMapper;

    @Value("${remote.url}")
    private String remoteUrl;

    public HtmlJsonReBean sendMesReBean(PostParamMap<String, Object> pmap) {
        // The body is form-encoded, so every value travels as a string. Objects must already be
        // JSON text, as putParamToJson makes them.
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("method", pmap.getApiCode());
        pmap.forEach((key, value) -> {
            // Null params are left out rather than sent as the text "null", so the remote side
            // sees them as absent.
            if (value != null) {
                form.add(key, String.valueOf(value));
            }
        });
        // Under the default error handler, HTTP error statuses surface as RestClientException from
        // this call.
        return restTemplate.postForObject(remoteUrl, form, HtmlJsonReBean.class);
    }

    public <T> List<T> getForList(PostParamMap<String, Object> pmap, Class<T> clazz) {
        // The element type is built explicitly. With List.class alone, the elements would stay as
        // maps.
        return sendReDataObj(pmap, objectMapper.getTypeFactory().constructCollectionType(List.class, clazz));
    }

    public Object senReObject(PostParamMap<String, Object> pmap, Class<?> clazz) {
        return sendReDataObj(pmap, objectMapper.constructType(clazz));
    }

    public <T> SupQueryResult<T> sendReSupObject(PostParamMap<String, Object> pmap, Class<T> clazz) {
        return sendReDataObj(pmap, objectMapper.getTypeFactory().constructParametricType(SupQueryResult.class, clazz));
    }

    /** The reply's dataObj as the given type, or null when the remote call failed. */
    private <T> T sendReDataObj(PostParamMap<String, Object> pmap, JavaType type) {
        HtmlJsonReBean reBean = sendMesReBean(pmap);
        // convertValue maps the loosely typed dataObj (maps and lists read from JSON) onto the
        // requested type. A successful reply whose dataObj is null also gives null.
        return reBean.isSuccess() ? objectMapper.convertValue(reBean.getDataObj(), type) : null;
    }
}
