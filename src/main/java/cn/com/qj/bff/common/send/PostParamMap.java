package cn.com.qj.bff.common.send;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;

/**
 * The params of one call to the remote services, sent under the route given to the constructor.
 */
public class PostParamMap<K, V> extends HashMap<K, V> {

    /**
     * This is a private mapper, so the JSON written here does not follow the application's Jackson
     * settings.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    private final String apiCode;

    public PostParamMap(String apiCode) {
        this.apiCode = apiCode;
    }

    public String getApiCode() {
        return apiCode;
    }

    public void putParam(K key, V value) {
        put(key, value);
    }

    /** Stores the object's JSON text; a null object stays null and is not sent. */
    @SuppressWarnings("unchecked")
    public void putParamToJson(K key, Object value) {
        try {
            // The stored value is a String whatever V is, so only V of Object or String stays
            // consistent with this unchecked cast.
            put(key, value == null ? null : (V) OBJECT_MAPPER.writeValueAsString(value));
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(key + " cannot be written as JSON", e);
        }
    }
}
