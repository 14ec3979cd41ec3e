// Stand-in for the remote business services (reb.*, nm.*) that the facades call; not those services.
// It keeps records in memory, one list per entity, and answers each route by its last part and its
// param names. Start: java ... remote.RemoteServiceStub [port] (see README).
package remote;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.beans.Introspector;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class RemoteServiceStub implements HttpHandler {

    private static final Pattern DOMAIN_PARAM = Pattern.compile("reb(\\w+?)(Re)?Domain(List)?");
    private static final Pattern KEY_PARAM = Pattern.compile("(\\w+)(Id|Code)");

    private final ObjectMapper objectMapper = new ObjectMapper();
    private final Map<String, List<ObjectNode>> store = new HashMap<>();
    private int counter;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new RemoteServiceStub());
        server.start();
        return server;
    }

    /** The port is the first argument, else the one in the program's remote.url setting. */
    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        settings.load(RemoteServiceStub.class.getResourceAsStream("/application.properties"));
        start(args.length > 0 ? Integer.parseInt(args[0]) : URI.create(settings.getProperty("remote.url")).getPort());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] nameValue = field.split("=", 2);
            if (nameValue.length == 2) {
                params.put(URLDecoder.decode(nameValue[0], UTF_8), URLDecoder.decode(nameValue[1], UTF_8));
            }
        }
        ObjectNode reply = objectMapper.createObjectNode();
        try {
            reply.put("success", true).set("dataObj", answer(params));
        } catch (IllegalStateException e) {
            reply.put("success", false).put("errorCode", "error").put("msg", e.getMessage());
        }
        byte[] body = objectMapper.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonNode answer(Map<String, String> params) throws IOException {
        String method = String.valueOf(params.remove("method"));
        String[] route = method.split("\\.");
        String action = route[route.length - 1];
        String keyEntity = route.length > 1 ? route[1] : method;
        String domainEntity = null;
        JsonNode domain = null;
        ObjectNode map = params.containsKey("map") ? (ObjectNode) objectMapper.readTree(params.get("map")) : objectMapper.createObjectNode();
        ObjectNode keys = objectMapper.createObjectNode();
        for (Map.Entry<String, String> param : params.entrySet()) {
            String name = param.getKey();
            Matcher domainName = DOMAIN_PARAM.matcher(name);
            Matcher keyName = KEY_PARAM.matcher(name);
            if (domainName.matches()) {
                domain = objectMapper.readTree(param.getValue());
                domainEntity = Introspector.decapitalize(domainName.group(1));
            } else if (!List.of("map", "dataState", "oldDataState").contains(name)) {
                keys.put(name, param.getValue());
                if (keyName.matches() && !name.equals("tenantCode")) {
                    keyEntity = keyName.group(1);
                }
            }
        }
        String entity = domainEntity != null ? domainEntity : keyEntity;
        List<ObjectNode> records = store.computeIfAbsent(entity, name -> new ArrayList<>());
        if (action.startsWith("save")) {
            return save(entity, domain);
        }
        if (action.startsWith("create")) {
            return TextNode.valueOf(String.valueOf(++counter));
        }
        if (action.startsWith("get") || action.startsWith("query") && !action.endsWith("Page")) {
            return records.stream().filter(record -> matches(record, action.startsWith("get") ? keys : map, false)).findFirst().orElse(null);
        }
        if (action.startsWith("query")) {
            List<ObjectNode> found = records.stream().filter(record -> matches(record, map, true)).collect(Collectors.toList());
            int rows = map.path("rows").asInt(found.size());
            int from = Math.min((map.path("page").asInt(1) - 1) * rows, found.size());
            ObjectNode page = objectMapper.createObjectNode().put("total", found.size());
            page.putArray("rows").addAll(found.subList(from, Math.min(from + rows, found.size())));
            return page;
        }
        if (action.startsWith("update") && params.containsKey("dataState")) {
            String oldDataState = params.get("oldDataState");
            List<ObjectNode> changed = records.stream()
                    .filter(record -> matches(record, keys, false) && record.path("dataState").asText().equals(oldDataState))
                    .collect(Collectors.toList());
            if (changed.isEmpty()) {
                throw new IllegalStateException("no " + entity + " " + keys + " in dataState " + oldDataState);
            }
            for (ObjectNode record : changed) {
                record.put("dataState", Integer.valueOf(params.get("dataState"))).setAll(map);
            }
            return objectMapper.valueToTree(changed);
        }
        if (action.startsWith("update") && domain != null) {
            String idName = entity + "Id";
            String id = domain.path(idName).asText();
            ObjectNode record = records.stream().filter(candidate -> candidate.path(idName).asText().equals(id)).findFirst()
                    .orElseThrow(() -> new IllegalStateException("no " + entity + " with " + idName + " " + id));
            domain.fields().forEachRemaining(field -> {
                if (!field.getValue().isNull()) {
                    record.set(field.getKey(), field.getValue());
                }
            });
            return record;
        }
        if (action.startsWith("delete")) {
            if (!records.removeIf(record -> matches(record, keys, false))) {
                throw new IllegalStateException("no " + entity + " " + keys);
            }
            return null;
        }
        throw new IllegalStateException("unknown method " + method);
    }

    /** Stores each domain as a new record; a memjob's period lines become memjobList records. */
    private ArrayNode save(String entity, JsonNode domains) {
        ArrayNode saved = objectMapper.createArrayNode();
        for (JsonNode domain : domains.isArray() ? domains : objectMapper.createArrayNode().add(domains)) {
            ObjectNode record = ((ObjectNode) domain).put(entity + "Id", ++counter);
            if (!record.hasNonNull("dataState")) {
                record.put("dataState", 0);
            }
            JsonNode lines = record.remove("rebMemjobListDomainList");
            if (lines instanceof ArrayNode) {
                save("memjobList", lines);
            }
            store.computeIfAbsent(entity, name -> new ArrayList<>()).add(record);
            saved.add(record);
        }
        return saved;
    }

    /** Whether the record's fields equal, as text, every non-null criterion; carriedOnly skips fields the record lacks. */
    private static boolean matches(ObjectNode record, ObjectNode criteria, boolean carriedOnly) {
        for (Iterator<Map.Entry<String, JsonNode>> it = criteria.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> criterion = it.next();
            if (criterion.getValue().isNull() || carriedOnly && !record.has(criterion.getKey())) {
                continue;
            }
            if (!record.path(criterion.getKey()).asText().equals(criterion.getValue().asText())) {
                return false;
            }
        }
        return true;
    }
}
