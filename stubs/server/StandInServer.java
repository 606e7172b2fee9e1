/*
 * Stands in for the app's backend (not available here): a small HTTP server on 127.0.0.1 built on
 * the JDK's com.sun.net.httpserver. It answers the paths the app calls from the catalogue it ships
 * (stubs/server/catalogue.json) and from what the app posts; every answer is computed from the
 * request. VIP answers are unpaid unless a test's own call (setVipPaid) says otherwise. A service
 * token posted to /api/edu/token/create is exchanged for a logic token; a request carrying that
 * logic token in its "token" header is that account's (the user key is the service token).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** One request as it arrived, for tests to look at. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Received(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final JsonObject catalogue;
    private final JsonObject settings;
    private final Map<String, String> vipPaidUntil = new ConcurrentHashMap<>();
    private final Map<String, List<String>> tracked = new ConcurrentHashMap<>();
    private final Map<String, Map<Long, JsonObject>> histories = new ConcurrentHashMap<>();
    /** part: mine. Each user's bookmarked media (favourites), numbered in the order they were added. */
    private final Map<String, Map<Long, JsonObject>> bookmarks = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong bookmarkSeq = new java.util.concurrent.atomic.AtomicLong();
    /** part: mine. Each user's play list per media type ("user|type"), in the order added. */
    private final Map<String, Map<Long, JsonObject>> playLists = new ConcurrentHashMap<>();
    private final Map<String, Integer> failuresLeft = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> deviceLimits = new ConcurrentHashMap<>();
    private final JsonArray family = new JsonArray();
    private final Map<String, List<Integer>> appliedPermissions = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> installedApps = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> accessRestrictions = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> communicationRestrictions = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> interceptions = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> guardRecords = new ConcurrentHashMap<>();
    private final Map<String, List<String>> uninstallAsked = new ConcurrentHashMap<>();
    private final Map<String, Integer> sent = new ConcurrentHashMap<>();
    private final Map<String, Integer> acked = new ConcurrentHashMap<>();
    /** The child guard's switches per device, as the parent set them (eyesight protection). */
    private final Map<String, JsonObject> eyesight = new ConcurrentHashMap<>();
    /** What the child answered per device: guard permissions granted, remote uninstalls done or refused. */
    private final Map<String, JsonElement> grantedPermissions = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Boolean>> uninstalls = new ConcurrentHashMap<>();
    /** Commands for each child's device, numbered from 1, as its push would bring them. */
    private final Map<String, List<JsonObject>> commands = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> parentCentre = new ConcurrentHashMap<>();
    private final Map<String, java.util.Set<String>> blacklists = new ConcurrentHashMap<>();
    /** Remote management: QR codes handed out (tid -> user), bindings per user, controls per user. */
    private final Map<String, String> qrCodes = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> bindings = new ConcurrentHashMap<>();
    private final Map<String, JsonElement> controls = new ConcurrentHashMap<>();
    private static final int BINDING_LIMIT = 3;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    /** Logic token -> the service token it was exchanged for (that account is its user). */
    private final Map<String, String> logicTokens = new ConcurrentHashMap<>();
    /** Order short key -> whether a test's own call marked it paid (billing answers unpaid). */
    private final Map<String, Boolean> orders = new ConcurrentHashMap<>();
    /** Redeem code -> the device it was redeemed on. */
    private final Map<String, String> redeemed = new ConcurrentHashMap<>();
    private volatile String validServiceToken;

    private StandInServer(int port, File catalogueFile) throws IOException {
        String text = new String(Files.readAllBytes(catalogueFile.toPath()), StandardCharsets.UTF_8);
        catalogue = JsonParser.parseString(text).getAsJsonObject();
        settings = catalogue.getAsJsonObject("settings").deepCopy();
        // the signed-in parent's family as the catalogue gives it (a test's setFamily replaces it)
        if (catalogue.has("family")) family.addAll(catalogue.getAsJsonArray("family").deepCopy());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port, findCatalogue());
    }

    private static File findCatalogue() throws IOException {
        String given = System.getProperty("standin.catalogue");
        if (given != null) {
            return new File(given);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/catalogue.json");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IOException("stubs/server/catalogue.json not found");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's clients are pointed at, with a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    // ---- settings a test makes through its own calls ----

    /** Marks a user's VIP as paid until the given date; only tests call this. */
    public void setVipPaid(String userId, String dueTime) {
        vipPaidUntil.put(userId, dueTime);
    }

    /** Marks an order paid; only tests call this (billing is not rebuilt: orders stay unpaid). */
    public void setOrderPaid(String shortKey) {
        orders.replace(shortKey, true);
    }

    /** From now on a request whose serviceToken cookie differs from this one gets 401. */
    public void requireServiceToken(String token) {
        validServiceToken = token;
    }

    /** The next {@code times} requests to {@code path} get 500. */
    public void failNext(String path, int times) {
        failuresLeft.put(path, times);
    }

    /**
     * Plays the parent's phone scanning a QR code the app showed: binds that parent to the user the
     * code was made for. False for a code that was never handed out.
     */
    public boolean scanQrCode(String tid, String parentNickname) {
        String user = qrCodes.get(tid);
        if (user == null) {
            return false;
        }
        JsonObject binding = new JsonObject();
        binding.addProperty("binding_tid", tid);
        binding.addProperty("wx_nickname", parentNickname);
        binding.addProperty("wx_avatar", "");
        bindings.computeIfAbsent(user, k -> Collections.synchronizedList(new ArrayList<>())).add(binding);
        return true;
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        Received req = read(ex);
        received.add(req);
        try {
            Integer left = failuresLeft.get(req.path);
            if (left != null && left > 0) {
                failuresLeft.put(req.path, left - 1);
                send(ex, 500, error(500, "server error"));
                return;
            }
            if (validServiceToken != null && !validServiceToken.equals(cookie(req, "serviceToken"))) {
                send(ex, 401, error(401, "unauthorized"));
                return;
            }
            if (req.path.startsWith("/h5/")) {
                sendPage(ex, req.path.substring("/h5/".length()));
                return;
            }
            if (req.path.startsWith("/files/")) {
                sendFile(ex, req);
                return;
            }
            if (req.path.startsWith("/qr/")) {
                sendQrCode(ex, req.path.substring("/qr/".length()));
                return;
            }
            JsonObject answer = answer(req);
            if (answer == null) {
                send(ex, 404, error(404, "no such path: " + req.path));
            } else {
                send(ex, 200, answer);
            }
        } catch (RuntimeException e) {
            send(ex, 400, error(400, String.valueOf(e.getMessage())));
        }
    }

    private JsonObject answer(Received req) {
        String user = userOf(req);
        switch (req.path) {
            case "/admin/device/usage-restrictions":
                return deviceLimits(req);
            case "/admin/device/unrestricted-applications": {
                // The apps a device may use past its limits: kept with its limits, which
                // usage-restrictions answers with them as unrestrictedApps {pkgName, appName}.
                JsonObject body = GSON.fromJson(req.body, JsonObject.class);
                JsonArray apps = new JsonArray();
                for (JsonElement e : body.has("applications") ? body.getAsJsonArray("applications") : new JsonArray()) {
                    JsonObject app = new JsonObject();
                    app.add("pkgName", e.getAsJsonObject().get("packageName"));
                    app.add("appName", e.getAsJsonObject().get("appName"));
                    apps.add(app);
                }
                deviceLimits.computeIfAbsent(param(req, "deviceId"), d -> noLimits()).add("unrestrictedApps", apps);
                return envelope(0, new JsonObject());
            }
            case "/admin/cmd-execution-result": {
                // The child's device has executed every change sent to it once it has confirmed
                // as many commands as the parent sent.
                String device = req.query.getOrDefault("deviceId", "");
                JsonObject state = new JsonObject();
                state.addProperty("enabled", acked.getOrDefault(device, 0) >= sent.getOrDefault(device, 0));
                return envelope(0, state);
            }
            case "/ward/flow-cmd": {
                // The child's device (userId: its device id) fetches the commands numbered above
                // the highest it has seen (userType), each as a push message with one entry.
                String device = req.query.getOrDefault("userId", "");
                int seen = req.query.containsKey("userType") ? intOf(req.query.get("userType")) : -1;
                JsonArray out = new JsonArray();
                List<JsonObject> queue = commands.getOrDefault(device, Collections.emptyList());
                synchronized (queue) {
                    for (JsonObject entry : queue) {
                        if (entry.getAsJsonObject("header").get("cmdnum").getAsInt() > seen) {
                            JsonArray data = new JsonArray();
                            data.add(entry.deepCopy());
                            JsonObject message = new JsonObject();
                            message.add("data", data);
                            out.add(message);
                        }
                    }
                }
                return envelope(0, out);
            }
            case "/admin/eyesight-protection":
            case "/ward/eyesight-protection":
            case "/ward/guard-permission":
            case "/ward/application":
                return ward(req);
            case "/ward/cmd-successfully-executed": {
                JsonObject body = GSON.fromJson(req.body.isEmpty() ? "{}" : req.body, JsonObject.class);
                String device = body.has("deviceId") ? body.get("deviceId").getAsString() : "";
                acked.merge(device, 1, Integer::sum);
                return envelope(0, new JsonObject());
            }
            case "/api/edu/settings":
                if ("POST".equals(req.method) && !req.body.isEmpty()) {
                    JsonObject posted = JsonParser.parseString(req.body).getAsJsonObject();
                    synchronized (settings) {
                        for (Map.Entry<String, JsonElement> e : posted.entrySet()) {
                            settings.add(e.getKey(), e.getValue());
                        }
                    }
                }
                synchronized (settings) {
                    JsonObject answer = settings.deepCopy();
                    if (answer.has("h5-protocols")) { // part: web (the About page's protocol pages, served under /h5/)
                        String host = req.header("host");
                        for (Map.Entry<String, JsonElement> e : answer.getAsJsonObject("h5-protocols").entrySet()) {
                            e.setValue(new JsonPrimitive("http://" + (host == null ? "127.0.0.1:" + port() : host) + "/" + e.getValue().getAsString()));
                        }
                    }
                    return envelope(200, answer);
                }
            case "/api/edu/menu":
                return envelope(0, catalogue.get("menu"));
            case "/api/edu/home":
                return homePage(intOf(req.query.get("menu")));
            case "/api/edu/pop": {
                JsonArray pops = pops(req.query.get("model"), intOf(req.query.get("sdkVersion")));
                JsonObject out = popEnvelope(pops.size() > 0);
                if (pops.size() > 0) {
                    out.add("benefits", pops.get(0));
                }
                return out;
            }
            case "/api/edu/popCommon": {
                JsonArray pops = pops(req.query.get("model"), Integer.MAX_VALUE);
                JsonObject out = popEnvelope(pops.size() > 0);
                out.add("benefits", pops);
                return out;
            }
            case "/api/edu/vip/status":
                return envelope(0, vipStatus(user));
            case "/api/edu/vip/sts": { // part: personal (the account removal check: 1 while a VIP is paid)
                JsonObject out = new JsonObject();
                out.addProperty("status", vipPaidUntil.containsKey(user) ? 1 : 0);
                return out;
            }
            case "/api/edu/token/create": {
                String serviceToken = bodyString(req.body);
                if (serviceToken.isEmpty()) {
                    return statusEnvelope(1, "no service token", null);
                }
                String token = java.util.UUID.randomUUID().toString();
                logicTokens.put(token, serviceToken);
                JsonObject data = new JsonObject();
                data.addProperty("st", serviceToken);
                data.addProperty("token", token);
                return envelope(200, data);
            }
            case "/api/edu/vip/redeemCode":
                return envelope(200, redeem(JsonParser.parseString(req.body).getAsJsonObject()));
            case "/api/edu/bss/shortkey/create": {
                String orderInfo = req.query.get("orderInfo");
                JsonObject out = new JsonObject();
                if (orderInfo == null || !JsonParser.parseString(orderInfo).getAsJsonObject().has("products")) {
                    out.addProperty("status", 1);
                    out.addProperty("data", "no products");
                    return out;
                }
                String key = Long.toString(Math.abs(java.util.UUID.randomUUID().getMostSignificantBits()), 36);
                orders.put(key, false);
                out.addProperty("status", 0);
                out.addProperty("data", "{shortKey=" + key + ",callback=" + "/store/pricetag/order/check/" + key + "}");
                return out;
            }
            case "/api/edu/vip/products":
                return vipProducts(req.query.get("productCode"), user);
            case "/api/edu/vip/micoupon": {
                JsonObject out = new JsonObject();
                out.addProperty("status", 0);
                out.addProperty("ver", "1");
                out.add("data", couponGroups());
                out.add("count", couponCount()); // part: personal
                return out;
            }
            case "/api/edu/token/delete":
                return logicTokens.remove(bodyString(req.body)) != null
                        ? envelope(200, null) : statusEnvelope(1, "unknown token", null);
            case "/api/edu/search": // part: search (the legacy result screen's groups)
                return envelope(200, searchGroups(req.query.get("keyword"), req.query.get("category")));
            case "/api/edu/search/hotwords":
                return envelope(200, hotWords());
            case "/api/edu/search/suggest":
                return envelope(200, suggestions(req.query.get("q")));
            case "/api/edu/search/medias":
                return searchPage(req.query.get("q"), intOf(req.query.get("pageno")));
            case "/api/edu/channel":
                return channelPage(intOf(req.query.get("id")));
            // part: search
            case "/tv/lean/fl/forcode":
                return envelope(200, cmsFeedPage(req.query.get("id"), intOf(req.query.get("pageno"))));
            case "/tv/lean/v/filter":
                return envelope(200, videoFilterPage(req.query.get("id"), intOf(req.query.get("pageno")),
                        req.query.get("orderby")));
            case "/api/edu/filter/videos":
                return envelope(200, goalVideos(intOf(req.query.get("id")), intOf(req.query.get("page")),
                        intOf(req.query.get("pageSize")), intOf(req.query.get("type"))));
            // end part: search
            case "/api/edu/media/filter":
                return filterPage(req.query.get("options"), req.query.get("category"));
            case "/api/edu/mediadetail":
                return mediaDetail(intOf(req.query.get("id")));
            case "/api/edu/mediastatus/geturl":
                return envelope(0, mediaStatus(req, user));
            // part: audio
            case "/api/fm/radio":
                return envelope(200, radioAlbum(intOf(req.query.get("id")), intOf(req.query.get("page")),
                        intOf(req.query.get("page_size"))));
            case "/api/fm/radio/chapters":
                return envelope(200, radioChapters(intOf(req.query.get("id")), intOf(req.query.get("page")),
                        intOf(req.query.get("page_size"))));
            // end part: audio
            case "/api/edu/viewhistory/add": {
                // One entry, or a list of them (MineModel.addPlayHistoryVideo posts [entry]).
                JsonElement body = JsonParser.parseString(req.body);
                JsonArray entries = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
                if (!body.isJsonArray()) {
                    entries.add(body);
                }
                Map<Long, JsonObject> mine = histories.computeIfAbsent(user, k -> new ConcurrentHashMap<>());
                for (JsonElement e : entries) {
                    JsonObject posted = e.getAsJsonObject();
                    mine.put(posted.get("mediaid").getAsLong(), posted);
                }
                JsonObject count = new JsonObject();
                count.addProperty("count", mine.size());
                return envelope(0, count);
            }
            // part: mine
            case "/api/user/viewhistory/v2/get":
            case "/api/user/viewhistory/v3/get":
                return envelope(200, viewedList(histories.get(user), intOf(req.query.get("mediaType"))));
            case "/api/edu/bookmark/add":
            case "/api/edu/bookmark/delete": {
                long id = Long.parseLong(req.query.get("mediaId"));
                Map<Long, JsonObject> marks = bookmarks.computeIfAbsent(user, k -> new ConcurrentHashMap<>());
                if (req.path.endsWith("/add")) {
                    JsonObject mark = new JsonObject();
                    mark.addProperty("mediaid", id);
                    mark.addProperty("mediaType", intOf(req.query.get("mediaType")));
                    mark.addProperty("createtime", bookmarkSeq.incrementAndGet());
                    marks.put(id, mark);
                } else {
                    marks.remove(id);
                }
                return envelope(200, new JsonObject());
            }
            case "/api/user/bookmark/get":
                return envelope(200, viewedList(bookmarks.get(user), intOf(req.query.get("mediaType"))));
            case "/api/user/playlist/add":
            case "/api/user/playlist/delete": {
                Map<Long, JsonObject> list = playLists.computeIfAbsent(user + "|" + intOf(req.query.get("mediaType")),
                        k -> new java.util.LinkedHashMap<>());
                synchronized (list) {
                    for (JsonElement e : JsonParser.parseString(req.body).getAsJsonArray()) {
                        JsonObject entry = e.getAsJsonObject();
                        long id = entry.get("mediaId").getAsLong();
                        list.remove(id);
                        if (req.path.endsWith("/add") && findMedia(id) != null) {
                            list.put(id, entry);
                        }
                    }
                }
                return envelope(200, new JsonObject());
            }
            case "/api/user/playlist/get":
                return envelope(200, playListPage(playLists.get(user + "|" + intOf(req.query.get("mediaType"))),
                        intOf(req.query.get("pageNum")), intOf(req.query.get("pageSize"))));
            // end part: mine
            case "/api/track/inventory": {
                String data = req.query.containsKey("data") ? req.query.get("data") : req.body;
                List<String> list = tracked.computeIfAbsent(user, k -> Collections.synchronizedList(new ArrayList<>()));
                list.add(data);
                JsonObject count = new JsonObject();
                count.addProperty("count", list.size());
                return envelope(200, count);
            }
            case "/admin/member":
            case "/admin/home-page":
            case "/admin/guard-permission":
            case "/admin/application-version":
            case "/admin/access-restriction":
            case "/admin/communication-restriction":
            case "/admin/ward/interception":
            case "/ward/guard/record":
            case "/admin/installed-applications":
            case "/admin/remote-uninstall":
                return guard(req);
            case "/admin/location/position/latest": // part: guard
            case "/admin/location/position":
            case "/admin/location/position/tracks":
            case "/admin/location/fence":
                return location(req);
            // part: answers (the paths the jobs call that had none)
            case "/api/ertong/ai/v":
                return aiDetail(intOf(req.query.get("id")));
            case "/api/user/viewhistory/list":
                return envelope(200, historyRecords(histories.get(user), intOf(req.query.get("mediaType")),
                        req.query.containsKey("lastId") ? Long.parseLong(req.query.get("lastId")) : 0L));
            case "/api/user/bookmark/list":
                return envelope(200, favoriteRecords(bookmarks.get(user), intOf(req.query.get("mediaType")),
                        intOf(req.query.get("page"))));
            case "/api/award/query":
            case "/api/award/receive":
                return envelope(200, award(user, req.path.endsWith("/receive")));
            case "/api/edu/controls/stat_report": {
                JsonObject report = JsonParser.parseString(req.body).getAsJsonObject();
                usageReports.computeIfAbsent(user, k -> new java.util.concurrent.ConcurrentSkipListMap<>())
                        .put(report.get("date_int").getAsInt(), report);
                return envelope(200, com.google.gson.JsonNull.INSTANCE);
            }
            case "/api/edu/controls/app_usage_stat": {
                JsonArray days = new JsonArray();
                usageReports.getOrDefault(user, new java.util.TreeMap<>()).values().forEach(days::add);
                return controlsEnvelope(days);
            }
            case "/admin/usage-board":
                return envelope(0, usageBoard(param(req, "deviceId"), intOf(param(req, "startHour")),
                        intOf(param(req, "endHour"))));
            case "/admin/application/use-time":
                return envelope(0, appUseTime(param(req, "deviceId"), intOf(param(req, "startHour")),
                        intOf(param(req, "endHour"))));
            case "/admin/application-type/use-time":
                return envelope(0, categoryUseTime(param(req, "deviceId"), intOf(param(req, "startHour")),
                        intOf(param(req, "endHour"))));
            case "/admin/application-usage":
            case "/admin/application-usage-switch":
            case "/admin/application-duration":
            case "/admin/application-type-usage":
            case "/admin/application-type-switch":
            case "/admin/application-type-duration":
                return appLimit(req);
            // end part: answers
            default:
                if (req.path.startsWith("/store/pricetag/order/check/")) {
                    return orderCheck(req.path.substring("/store/pricetag/order/check/".length()));
                }
                return parentAnswer(req, user);
        }
    }

    /** The parent centre (child profile, play limits) and the blacklist, kept per user. */
    private JsonObject parentAnswer(Received req, String user) {
        JsonObject centre = parentCentre.computeIfAbsent(user, k -> new JsonObject());
        switch (req.path) {
            case "/api/parents/center/home":
                synchronized (centre) {
                    JsonObject home = centre.deepCopy();
                    // the child profile is always there, empty until a parent saves one (the user
                    // centre edits and clears the profile it was given, and offers no edit without one)
                    if (!home.has("childrenInfo")) home.add("childrenInfo", new JsonObject());
                    return envelope(200, home);
                }
            case "/api/parents/playlimit/set": {
                long day = Long.parseLong(req.query.get("dayTimeLimit"));
                long episode = Long.parseLong(req.query.get("episodeTimeLimit"));
                JsonObject limit = new JsonObject();
                limit.addProperty("dayTimeLimit", day);
                limit.addProperty("episodeTimeLimit", episode);
                synchronized (centre) {
                    centre.add("playLimit", limit);
                }
                return envelope(200, new JsonObject());
            }
            case "/api/child/info/save": {
                JsonObject child = new JsonObject();
                for (String key : new String[]{"nickName", "avatar"}) {
                    if (req.query.containsKey(key)) child.addProperty(key, req.query.get(key));
                }
                for (String key : new String[]{"birthday", "gender"}) {
                    if (req.query.containsKey(key)) child.addProperty(key, Long.parseLong(req.query.get(key)));
                }
                synchronized (centre) {
                    centre.add("childrenInfo", child);
                }
                return envelope(200, new JsonObject());
            }
            case "/api/child/info/clear":
                synchronized (centre) {
                    centre.remove("childrenInfo");
                }
                return envelope(200, new JsonObject());
            case "/api/edu/controls/qrcode": {
                String tid = java.util.UUID.randomUUID().toString().replace("-", "");
                qrCodes.put(tid, user);
                JsonObject qr = new JsonObject();
                qr.addProperty("binding_tid", tid);
                qr.addProperty("wx_expire_seconds", 300);
                qr.addProperty("wx_ticket", tid);
                qr.addProperty("wx_url", baseUrl() + "qr/" + tid);
                qr.addProperty("wx_qrcode_url", baseUrl() + "qr/" + tid);
                return controlsEnvelope(qr);
            }
            case "/api/edu/controls/binding_result": {
                List<JsonObject> list = bindings.getOrDefault(user, Collections.emptyList());
                JsonObject result = new JsonObject();
                JsonArray array = new JsonArray();
                synchronized (list) {
                    list.forEach(array::add);
                }
                result.addProperty("binding_exist_state", array.size() > 0 ? "1" : "0");
                result.addProperty("binding_limit_state", array.size() >= BINDING_LIMIT ? 2 : array.size() > 0 ? 1 : 0);
                result.add("bindings", array);
                return controlsEnvelope(result);
            }
            case "/api/edu/controls/unbinding": {
                String tid = JsonParser.parseString(req.body).getAsJsonObject().get("binding_tip").getAsString();
                List<JsonObject> list = bindings.getOrDefault(user, Collections.emptyList());
                JsonObject removed = null;
                synchronized (list) {
                    for (java.util.Iterator<JsonObject> it = list.iterator(); it.hasNext(); ) {
                        JsonObject b = it.next();
                        if (b.get("binding_tid").getAsString().equals(tid)) {
                            removed = b;
                            it.remove();
                        }
                    }
                }
                return removed == null ? controlsError(404, "no such binding") : controlsEnvelope(removed);
            }
            case "/api/edu/controls/query":
                return controlsEnvelope(controlsOf(user));
            case "/api/edu/controls/sync":
                controls.put(user, JsonParser.parseString(req.body));
                return controlsEnvelope(new com.google.gson.JsonPrimitive("ok"));
            case "/api/user/blacklist/add":
            case "/api/user/blacklist/delete": {
                java.util.Set<String> list = blacklists.computeIfAbsent(user + "/" + req.query.get("mediaType"),
                        k -> Collections.synchronizedSet(new java.util.LinkedHashSet<>()));
                for (String id : req.query.get("mediaIds").split(",")) {
                    if (id.isEmpty()) continue;
                    if (req.path.endsWith("/add")) list.add(id); else list.remove(id);
                }
                return envelope(200, new JsonObject());
            }
            case "/api/user/blacklist/getdetail": {
                String type = req.query.get("mediaType");
                JsonArray out = new JsonArray();
                java.util.Set<String> list = blacklists.getOrDefault(user + "/" + type, Collections.emptySet());
                synchronized (list) {
                    for (String id : list) {
                        JsonObject item = new JsonObject();
                        item.addProperty("mediaId", id);
                        for (JsonElement e : catalogue.getAsJsonArray("3".equals(type) ? "audios" : "videos")) {
                            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                                item.addProperty("mediaName", e.getAsJsonObject().get("title").getAsString());
                            }
                        }
                        out.add(item);
                    }
                }
                return envelope(200, out);
            }
            // part: home. The legacy home (HomeActivity): its tabs, the device level, the operation pop-ups.
            case "/tv/mbmitu/aio/home":
                return envelope(200, legacyHome());
            case "/tvservice/getdeviceinfo": {
                JsonObject device = new JsonObject();
                synchronized (settings) {
                    device.add("level", settings.get("level"));
                }
                return envelope(200, device);
            }
            case "/tv/popup":
                return envelope(200, catalogue.getAsJsonArray("operationPopups").deepCopy());
            default:
                return null;
        }
    }

    /**
     * part: home. One block per catalogue home tab, in order: its tag as the block's fragment and
     * the CMS feed of its code as src.
     */
    private JsonObject legacyHome() {
        JsonArray tabs = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("homeTabs")) {
            JsonObject tab = e.getAsJsonObject();
            JsonObject block = new JsonObject();
            block.addProperty("id", tab.get("id").getAsString());
            block.addProperty("title", tab.get("title").getAsString());
            block.addProperty("fragment", tab.get("tag").getAsString());
            block.addProperty("src", "/tv/lean/fl/forcode?id=" + tab.get("code").getAsString());
            tabs.add(block);
        }
        JsonObject home = new JsonObject();
        home.add("blocks", tabs);
        return home;
    }

    /** result 3 (bought) only for an order a test marked paid; otherwise 1 (waiting for payment). */
    private JsonObject orderCheck(String key) {
        Boolean paid = orders.get(key);
        JsonObject out = new JsonObject();
        if (paid == null) {
            out.addProperty("status", 1);
            out.addProperty("status_msg", "no such order");
            return out;
        }
        JsonObject data = new JsonObject();
        data.addProperty("order_id", Math.abs((long) key.hashCode()));
        data.addProperty("result", paid ? 3 : 1);
        data.addProperty("sign_result", 0);
        data.addProperty("sign_pay_result", 0);
        out.addProperty("status", 0);
        out.addProperty("status_msg", "ok");
        out.add("data", data);
        return out;
    }

    /** Status 1: activated; 2: already redeemed; 3: no such code. VIP status is not changed here. */
    private JsonObject redeem(JsonObject param) {
        String code = param.has("redeemCode") ? param.get("redeemCode").getAsString() : "";
        boolean known = false;
        for (JsonElement e : catalogue.getAsJsonArray("redeemCodes")) {
            known |= e.getAsString().equals(code);
        }
        JsonObject out = new JsonObject();
        if (!known) {
            out.addProperty("status", 3);
            out.addProperty("status_msg", "invalid code");
        } else if (redeemed.putIfAbsent(code, param.has("deviceId") ? param.get("deviceId").getAsString() : "") != null) {
            out.addProperty("status", 2);
            out.addProperty("status_msg", "code already used");
        } else {
            out.addProperty("status", 1);
            out.addProperty("status_msg", "activated");
        }
        return out;
    }

    /**
     * Media files (downloads, play URLs): the catalogue's "files" entry names each file and its
     * size; the bytes are computed from the name. A "Range: bytes=N-" request gets the rest of
     * the file from N (206).
     */
    public static byte[] fileBytes(String name, int size) {
        byte[] out = new byte[size];
        int seed = name.hashCode();
        for (int i = 0; i < size; i++) {
            seed = seed * 1103515245 + 12345;
            out[i] = (byte) (seed >>> 16);
        }
        return out;
    }

    /**
     * /api/edu/vip/products: the catalogue's VIP products of the asked product code, as the price
     * page (its id and the product list).
     */
    private JsonObject vipProducts(String productCode, String user) {
        JsonArray products = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("vipProducts")) {
            if (productCode == null || productCode.equals(e.getAsJsonObject().get("product_code").getAsString())) {
                products.add(e.deepCopy());
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageId", 1);
        out.add("data", products);
        // the page's membership line: the user's status, its due times as numbers (seconds)
        JsonObject status = vipStatus(user);
        for (String due : new String[]{"dueTime", "childVipDueTime", "unionVipDueTime"}) {
            status.addProperty(due, longOf(status.get(due).getAsString()));
        }
        out.add("vipStatus", status);
        return out;
    }

    private static long longOf(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // part: personal
    /** The wallet's counts the personal centre's coupon tabs show (status 1 unused, 3 used, 4 expired, as the app reads them). */
    private JsonObject couponCount() {
        int unused = 0, used = 0, expired = 0, all = 0;
        for (JsonElement e : catalogue.getAsJsonArray("coupons")) {
            int status = e.getAsJsonObject().get("status").getAsInt();
            all++;
            if (status == 1) {
                unused++;
            } else if (status == 3) {
                used++;
            } else if (status == 4) {
                expired++;
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("couponSum", String.valueOf(all));
        count.addProperty("unusedCount", String.valueOf(unused));
        count.addProperty("usedCount", String.valueOf(used));
        count.addProperty("expiredCount", String.valueOf(expired));
        return count;
    }
    // end part: personal

    /** The catalogue's coupons grouped by their status (1 unused first, then 2 used, 3 expired). */
    private JsonArray couponGroups() {
        JsonArray groups = new JsonArray();
        for (int status = 1; status <= 3; status++) {
            JsonArray coupons = new JsonArray();
            for (JsonElement e : catalogue.getAsJsonArray("coupons")) {
                if (e.getAsJsonObject().get("status").getAsInt() == status) {
                    coupons.add(e);
                }
            }
            if (coupons.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("status", status);
                group.add("data", coupons);
                groups.add(group);
            }
        }
        return groups;
    }

    private void sendFile(HttpExchange ex, Received req) throws IOException {
        String name = req.path.substring("/files/".length());
        JsonObject files = catalogue.getAsJsonObject("files");
        java.util.regex.Matcher episode = java.util.regex.Pattern.compile("video/(\\d+)-(\\d+)\\.mp4")
                .matcher(files != null && files.has(name) ? name : name.replaceFirst("^audio/(\\d+-\\d+)\\.mp3$", "video/$1.mp4")); // part: answers: an audio chapter's file too
        if (episode.matches() && findMedia(Long.parseLong(episode.group(1))) != null
                && Integer.parseInt(episode.group(2)) <= findMedia(Long.parseLong(episode.group(1))).get("episodes").getAsInt()) {
            files = new JsonObject();
            JsonObject size = new JsonObject();
            size.addProperty("size", 64000);
            files.add(name, size);
        }
        if (files == null || !files.has(name)) {
            send(ex, 404, error(404, "no such file: " + name));
            return;
        }
        byte[] body = fileBytes(name, files.getAsJsonObject(name).get("size").getAsInt());
        String range = req.header("range");
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            String start = range.substring(6, range.indexOf('-'));
            from = Math.min(Integer.parseInt(start), body.length);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body, from, body.length - from);
        }
    }

    private JsonObject findMedia(long id) {
        for (String kind : new String[]{"videos", "audios", "classes"}) {
            for (JsonElement e : catalogue.getAsJsonArray(kind)) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A VIP item's first episode is free (the trial); the others need VIP. */
    private static int episodePayType(JsonObject item, int episode) {
        return item.get("vip").getAsBoolean() && episode > 1 ? 1 : 0;
    }

    /** /api/edu/mediadetail: the catalogue item as a media with its episode list. */
    private JsonObject mediaDetail(long id) {
        JsonObject item = findMedia(id);
        if (item == null) {
            return null;
        }
        JsonObject media = new JsonObject();
        media.addProperty("mediaid", id);
        media.addProperty("medianame", item.get("title").getAsString());
        media.addProperty("category", item.get("category").getAsString());
        media.addProperty("pay_type", item.get("vip").getAsBoolean() ? 1 : 0);
        media.addProperty("hasRightType", item.get("vip").getAsBoolean() ? 1 : 0);
        media.addProperty("has_copy_right", !item.has("copyright") || item.get("copyright").getAsBoolean());
        int count = item.get("episodes").getAsInt();
        media.addProperty("mediaCount", count);
        media.add("edu_goals_arry", goalsOf(item)); // part: answers
        JsonObject poster = new JsonObject();
        poster.addProperty("url", ""); // no images here; the local favourite and history rows read it
        media.add("landscape_poster", poster);
        JsonArray videos = new JsonArray();
        for (int i = 1; i <= count; i++) {
            JsonObject v = new JsonObject();
            v.addProperty("ci", String.valueOf(i));
            v.addProperty("one_id", id + "-" + i);
            v.addProperty("mediaid", id);
            v.addProperty("videoname", item.get("title").getAsString() + " " + i);
            v.addProperty("pay_type", episodePayType(item, i));
            v.addProperty("fee", episodePayType(item, i));
            v.addProperty("source", item.get("channel").getAsInt());
            v.addProperty("date", item.get("title").getAsString()); // part: answers (the name a local history row takes)
            videos.add(v);
        }
        JsonObject ciInfo = new JsonObject();
        ciInfo.add("videos", videos);
        JsonArray ciInfos = new JsonArray();
        ciInfos.add(ciInfo);
        media.add("mediaciinfo", ciInfos);
        JsonObject block = new JsonObject();
        block.addProperty("id", String.valueOf(id));
        block.addProperty("title", item.get("title").getAsString());
        block.add("media", media);
        return block;
    }

    // part: audio
    /** /api/fm/radio: a catalogue audio as a radio album with a page of its chapters; null if unknown. */
    private JsonObject radioAlbum(long id, int page, int pageSize) {
        if (!catalogueHas("audios", id)) {
            return null;
        }
        JsonObject item = findMedia(id);
        JsonObject media = new JsonObject();
        media.addProperty("id", id);
        media.addProperty("radio_name", item.get("title").getAsString());
        media.addProperty("primary_category", item.get("category").getAsString());
        media.addProperty("pay_type", item.get("vip").getAsBoolean() ? 1 : 0);
        media.add("chapter_info", radioChapters(id, page, pageSize));
        JsonObject data = new JsonObject();
        data.add("media", media);
        return data;
    }

    /** /api/fm/radio/chapters: page (from 1) of pageSize of a catalogue audio's chapters. */
    private JsonObject radioChapters(long id, int page, int pageSize) {
        if (!catalogueHas("audios", id)) {
            return null;
        }
        JsonObject item = findMedia(id);
        int count = item.get("episodes").getAsInt();
        JsonArray chapters = new JsonArray();
        int size = pageSize > 0 ? pageSize : count;
        for (int i = Math.max(0, page - 1) * size + 1; i <= Math.min(count, Math.max(1, page) * size); i++) {
            JsonObject c = new JsonObject();
            c.addProperty("ci", String.valueOf(i));
            c.addProperty("one_id", id + "-" + i);
            c.addProperty("chapter_name", item.get("title").getAsString() + " " + i);
            c.addProperty("pay_type", episodePayType(item, i));
            chapters.add(c);
        }
        JsonObject info = new JsonObject();
        info.addProperty("chapter_count", count);
        info.add("chapters", chapters);
        return info;
    }
    // end part: audio

    /**
     * /api/edu/mediastatus/geturl: the episode's play URL (a file this server serves), given only
     * for a free episode or to a paid VIP user (otherwise no resolution at all, which the players
     * take as the VIP gate); the user's stored history of the media and whether it is bookmarked.
     */
    private JsonObject mediaStatus(Received req, String user) {
        long id = intOf(req.query.get("mediaId"));
        JsonObject item = findMedia(id);
        if (item == null) {
            throw new IllegalArgumentException("no such media: " + id);
        }
        Map<Long, JsonObject> mine = histories.get(user);
        JsonObject history = mine == null ? null : mine.get(id);
        // cid "0" asks for the episode of the user's history, else the first
        int episode = intOf(req.query.get("cid"));
        if (episode <= 0) {
            episode = history != null && history.has("ci") ? Math.max(1, intOf(history.get("ci").getAsString())) : 1;
        }
        int fee = episodePayType(item, episode);
        JsonObject normal = new JsonObject();
        normal.addProperty("resolutionType", 4);
        normal.addProperty("fee", fee);
        normal.addProperty("source", item.get("channel").getAsInt());
        if (fee == 0 || vipPaidUntil.containsKey(user)) {
            String host = req.header("host");
            normal.addProperty("h264", "http://" + (host == null ? "127.0.0.1:" + port() : host)
                    + "/files/video/" + id + "-" + episode + ".mp4");
        }
        JsonObject urls = new JsonObject();
        if (normal.has("h264")) {
            urls.add("normal", normal);
            // part: player. The other resolutions the catalogue lists for the item, each its own file.
            if (item.has("resolutions")) {
                for (JsonElement r : item.getAsJsonArray("resolutions")) {
                    JsonObject other = normal.deepCopy();
                    other.addProperty("h264", normal.get("h264").getAsString().replace(".mp4", "-" + r.getAsString() + ".mp4"));
                    urls.add(r.getAsString(), other);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("playUrls", urls);
        if (isClass(id) && normal.has("h264")) {
            data.add("aiPlayUrls", aiClass(item, id, episode, normal));
        }
        if (catalogueHas("audios", id) && normal.has("h264")) { // part: answers
            data.addProperty("audioPlayUrls", normal.get("h264").getAsString().replace("/files/video/", "/files/audio/").replace(".mp4", ".mp3"));
        }
        if (history != null) {
            data.add("inPlayHistory", history);
        }
        Map<Long, JsonObject> marks = bookmarks.get(user); // part: player (the favourite button's state)
        data.addProperty("inBookmark", marks != null && marks.containsKey(id));
        return data;
    }

    // part: mine
    /**
     * The user's entries (history or bookmarks) of one media type (0 video, 3 audio, 4 AI class;
     * an entry without its own type takes its catalogue kind's), newest first, as the personal
     * centre's lists read them: {content: [ViewedVideoBean...]}.
     */
    private JsonObject viewedList(Map<Long, JsonObject> entries, int mediaType) {
        List<JsonObject> picked = new ArrayList<>();
        if (entries != null) {
            for (JsonObject e : entries.values()) {
                long id = e.get("mediaid").getAsLong();
                JsonObject item = findMedia(id);
                int type = e.has("mediaType") ? e.get("mediaType").getAsInt()
                        : isClass(id) ? 4 : catalogueHas("audios", id) ? 3 : 0;
                if (item != null && type == mediaType) {
                    picked.add(e);
                }
            }
        }
        picked.sort((a, b) -> Long.compare(longOf(b, "createtime"), longOf(a, "createtime")));
        JsonArray content = new JsonArray();
        for (JsonObject e : picked) {
            long id = e.get("mediaid").getAsLong();
            JsonObject item = findMedia(id);
            JsonObject bean = new JsonObject();
            bean.addProperty("mediaId", String.valueOf(id));
            bean.addProperty("mediaName", item.get("title").getAsString());
            bean.addProperty("category", item.get("category").getAsString());
            bean.addProperty("isFree", !item.get("vip").getAsBoolean());
            bean.addProperty("hasCopyRight", !item.has("copyright") || item.get("copyright").getAsBoolean());
            bean.addProperty("setCount", item.get("episodes").getAsInt());
            bean.addProperty("setNow", e.has("ci") ? intOf(e.get("ci").getAsString()) : 0);
            bean.addProperty("percent", e.has("percent") ? Double.parseDouble(e.get("percent").getAsString()) : 0);
            bean.addProperty("mediatype", mediaType);
            bean.addProperty("timeStamp", longOf(e, "createtime"));
            content.add(bean);
        }
        JsonObject out = new JsonObject();
        out.add("content", content);
        return out;
    }

    /**
     * One page (from 0) of a user's play list, newest first, as VideoBeans: the entries as
     * PlayListBean (mi, ci, mediaInfo, mediaCiInfo). playlistId is "0" for a user who never added
     * one.
     */
    private JsonObject playListPage(Map<Long, JsonObject> list, int page, int size) {
        List<JsonObject> entries = new ArrayList<>();
        if (list != null) {
            synchronized (list) {
                entries.addAll(list.values());
            }
        }
        Collections.reverse(entries);
        JsonArray items = new JsonArray();
        int from = Math.max(0, page) * Math.max(1, size);
        for (int i = from; i < Math.min(entries.size(), from + Math.max(1, size)); i++) {
            JsonObject entry = entries.get(i);
            long id = entry.get("mediaId").getAsLong();
            JsonObject media = findMedia(id);
            String ci = entry.has("cid") && !entry.get("cid").isJsonNull() ? entry.get("cid").getAsString() : "1";
            JsonObject info = new JsonObject();
            info.addProperty("title", media.get("title").getAsString());
            info.addProperty("category", media.get("category").getAsString());
            JsonObject ciInfo = new JsonObject();
            ciInfo.addProperty("ci", ci);
            ciInfo.addProperty("videoName", media.get("title").getAsString() + " " + ci);
            ciInfo.addProperty("mediaName", media.get("title").getAsString());
            ciInfo.addProperty("movieId", id);
            ciInfo.addProperty("payType", episodePayType(media, intOf(ci)));
            ciInfo.addProperty("fee", episodePayType(media, intOf(ci)));
            JsonObject item = new JsonObject();
            item.addProperty("mi", String.valueOf(id));
            item.addProperty("ci", ci);
            item.add("mediaInfo", info);
            item.add("mediaCiInfo", ciInfo);
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("listItemModels", items);
        out.addProperty("playlistId", list == null ? "0" : "1");
        return out;
    }

    private boolean catalogueHas(String kind, long id) {
        for (JsonElement e : catalogue.getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    private static long longOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0L;
    }
    // end part: mine

    private boolean isClass(long id) {
        for (JsonElement e : catalogue.getAsJsonArray("classes")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    /** An AI class lesson as the player takes it: one video node (the lesson's file), no stops. */
    private static JsonObject aiClass(JsonObject item, long id, int episode, JsonObject playUrl) {
        if (item.has("nodes") || item.has("lessons")) {
            return aiLesson(item, id, episode, playUrl); // part: ai
        }
        JsonObject node = new JsonObject();
        node.addProperty("id", id + "-" + episode + "-1");
        node.addProperty("type", "video");
        JsonObject urls = new JsonObject();
        urls.add("normal", playUrl.deepCopy());
        node.add("play_urls", urls);
        JsonObject extras = new JsonObject();
        extras.addProperty("length", 60);
        node.add("extras", extras);
        node.add("stops", new JsonArray());
        JsonArray nodes = new JsonArray();
        nodes.add(node);
        JsonObject lesson = new JsonObject();
        lesson.addProperty("mediaid", String.valueOf(id));
        lesson.addProperty("medianame", item.get("title").getAsString());
        lesson.addProperty("ci", String.valueOf(episode));
        lesson.addProperty("name", item.get("title").getAsString() + " " + episode);
        lesson.addProperty("play_length", 60);
        lesson.add("nodes", nodes);
        lesson.add("evaluation", new JsonArray());
        return lesson;
    }

    // part: ai
    /**
     * A class lesson from its catalogue nodes: each node plays its own clip (the address the
     * player reads is "playurl", a JSON text holding h264) and may end in a question, a "saqs"
     * stop at the clip's end with the choices (ids c1, c2, ...; a choice may bring its own sound)
     * and the ids of the right ones in the answer's order (a puzzle's whole picture may speak).
     * A class with "lessons" has its own nodes for each episode.
     * The class's evaluation (score ranges, stars, spoken tips) comes as the catalogue has it,
     * with each sound file made an address of this server.
     */
    private static JsonObject aiLesson(JsonObject item, long id, int episode, JsonObject playUrl) {
        String h264 = playUrl.get("h264").getAsString();
        String files = h264.substring(0, h264.indexOf("/files/") + "/files/".length());
        JsonArray nodes = new JsonArray();
        int length = 0;
        JsonArray specs = item.has("lessons")
                ? item.getAsJsonArray("lessons").get(episode - 1).getAsJsonArray() : item.getAsJsonArray("nodes");
        for (JsonElement e : specs) {
            JsonObject spec = e.getAsJsonObject();
            JsonObject node = new JsonObject();
            node.addProperty("id", id + "-" + episode + "-" + (nodes.size() + 1));
            node.addProperty("type", "video");
            JsonObject clip = playUrl.deepCopy();
            clip.addProperty("h264", files + spec.get("file").getAsString());
            JsonObject address = new JsonObject();
            address.addProperty("h264", clip.get("h264").getAsString());
            clip.addProperty("playurl", address.toString());
            JsonObject urls = new JsonObject();
            urls.add("normal", clip);
            node.add("play_urls", urls);
            JsonObject extras = new JsonObject();
            extras.addProperty("length", spec.get("length").getAsInt());
            node.add("extras", extras);
            length += spec.get("length").getAsInt();
            JsonArray stops = new JsonArray();
            if (spec.has("quiz")) {
                JsonObject quiz = spec.getAsJsonObject("quiz");
                JsonObject stop = new JsonObject();
                stop.addProperty("id", node.get("id").getAsString() + "-q");
                stop.addProperty("type", "saqs");
                stop.addProperty("timestamp", spec.get("length").getAsLong() * 1000);
                JsonObject ask = new JsonObject();
                ask.addProperty("style", quiz.get("style").getAsString());
                JsonObject tips = new JsonObject();
                tips.addProperty("text", quiz.get("ask").getAsString());
                tips.addProperty("audio", files + quiz.get("audio").getAsString());
                ask.add("tips", tips);
                JsonArray choices = new JsonArray();
                JsonArray right = new JsonArray();
                for (JsonElement c : quiz.getAsJsonArray("choices")) {
                    JsonObject choice = new JsonObject();
                    choice.addProperty("id", "c" + (choices.size() + 1));
                    choice.add("text", c.isJsonObject() ? c.getAsJsonObject().get("text") : c);
                    if (c.isJsonObject() && c.getAsJsonObject().has("audio")) {
                        choice.addProperty("audio", files + c.getAsJsonObject().get("audio").getAsString());
                    }
                    choices.add(choice);
                }
                for (JsonElement a : quiz.getAsJsonArray("answer")) {
                    for (JsonElement c : choices) {
                        if (c.getAsJsonObject().get("text").equals(a)) {
                            right.add(c.getAsJsonObject().get("id"));
                        }
                    }
                }
                ask.add("choices", choices);
                JsonObject ans = new JsonObject();
                ans.add("ids", right);
                if (quiz.has("whole")) {
                    ans.addProperty("audio", files + quiz.get("whole").getAsString());
                }
                ask.add("ans", ans);
                stop.add("extras", ask);
                stops.add(stop);
            }
            node.add("stops", stops);
            nodes.add(node);
        }
        JsonArray evaluation = item.getAsJsonArray("evaluation").deepCopy();
        for (JsonElement e : evaluation) {
            for (JsonElement tip : e.getAsJsonObject().getAsJsonArray("tips")) {
                JsonObject t = tip.getAsJsonObject();
                t.addProperty("audio", files + t.get("audio").getAsString());
            }
        }
        JsonObject lesson = new JsonObject();
        lesson.addProperty("mediaid", String.valueOf(id));
        lesson.addProperty("medianame", item.get("title").getAsString());
        lesson.addProperty("ci", String.valueOf(episode));
        lesson.addProperty("name", item.get("title").getAsString() + " " + episode);
        lesson.addProperty("play_length", length);
        lesson.add("nodes", nodes);
        lesson.add("evaluation", evaluation);
        return lesson;
    }
    // end part: ai

    private JsonArray pops(String model, int sdk) {
        JsonArray out = new JsonArray();
        JsonArray all = catalogue.getAsJsonArray("pops");
        for (int i = 0; i < all.size(); i++) {
            JsonObject pop = all.get(i).getAsJsonObject();
            boolean modelOk = false;
            for (JsonElement m : pop.getAsJsonArray("models")) {
                modelOk |= "*".equals(m.getAsString()) || m.getAsString().equals(model);
            }
            if (modelOk && sdk >= pop.get("minSdk").getAsInt()) {
                JsonObject b = new JsonObject();
                // the app keeps the numeric ids of the pop-ups it has shown: the catalogue position
                b.addProperty("id", i + 1);
                b.add("title", pop.get("title"));
                b.add("info", pop.get("info"));
                b.add("img", pop.get("img"));
                b.add("button", pop.get("button"));
                b.add("buttonTitle", pop.get("buttonTitle"));
                out.add(b);
            }
        }
        return out;
    }

    private static JsonObject popEnvelope(boolean found) {
        JsonObject out = new JsonObject();
        out.addProperty("status", found ? "ok" : "empty");
        out.addProperty("ver", "1");
        out.addProperty("language", "en");
        out.addProperty("encoding", "utf-8");
        return out;
    }

    private JsonObject vipStatus(String user) {
        String due = vipPaidUntil.get(user);
        JsonObject vip = new JsonObject();
        vip.addProperty("vipType", due == null ? 0 : 1);
        vip.addProperty("hasMituVip", false);
        vip.addProperty("hasUnionVip", due != null);
        vip.addProperty("unionVipDueTime", due == null ? "" : due);
        vip.addProperty("hasVip", due != null);
        vip.addProperty("hasChildVip", due != null);
        vip.addProperty("dueTime", due == null ? "" : due);
        vip.addProperty("childVipDueTime", due == null ? "" : due);
        return vip;
    }

    /** The search page's hot words: the catalogue's titles, one group per kind (videos, audios). */
    private JsonArray hotWords() {
        JsonArray groups = new JsonArray();
        for (String kind : new String[]{"videos", "audios"}) {
            JsonArray medias = new JsonArray();
            for (JsonElement e : catalogue.getAsJsonArray(kind)) {
                JsonObject item = e.getAsJsonObject();
                JsonObject media = new JsonObject();
                media.addProperty("mediaid", item.get("id").getAsString());
                media.addProperty("medianame", item.get("title").getAsString());
                media.addProperty("category", item.get("category").getAsString());
                medias.add(media);
            }
            JsonObject word = new JsonObject();
            word.addProperty("name", kind);
            word.add("medias", medias);
            JsonArray group = new JsonArray();
            group.add(word);
            groups.add(group);
        }
        return groups;
    }

    /** Suggestions while typing: the titles that contain the text (none for blank text). */
    private JsonArray suggestions(String q) {
        JsonArray out = new JsonArray();
        if (q == null || q.trim().isEmpty()) {
            return out;
        }
        for (JsonElement e : search(q.trim(), null)) {
            JsonObject sug = new JsonObject();
            sug.addProperty("keyword", e.getAsJsonObject().get("title").getAsString());
            sug.addProperty("sugType", "media");
            out.add(sug);
        }
        return out;
    }

    /**
     * A card opening its media: a video "v:album" (the rows' click opens it in the video player); an
     * audio an intent into the app's player with mediaType 3, the audio player.
     */
    private JsonObject mediaCard(JsonObject media) {
        JsonObject card = new JsonObject();
        card.addProperty("id", "V/" + media.get("id").getAsString());
        card.addProperty("title", media.get("title").getAsString());
        JsonObject uiType = new JsonObject();
        uiType.addProperty("name", "display_item");
        card.add("ui_type", uiType);
        JsonObject target = new JsonObject();
        target.addProperty("entity", "v:album");
        target.addProperty("url", "/api/edu/mediadetail?id=" + media.get("id").getAsString());
        if (catalogueHas("audios", media.get("id").getAsLong())) {
            target.addProperty("entity", "intent");
            JsonObject params = new JsonObject();
            params.addProperty("android_intent", "intent:#Intent;component=com.xiaomi.kidspace/com.xiaomi.children.video.VideoPlayerActivity;S.mediaId="
                    + media.get("id").getAsString() + ";i.mediaType=3;end");
            target.add("params", params);
        }
        card.add("target", target);
        return card;
    }

    // part: search
    /** Cards per page of a CMS feed. */
    private static final int CMS_FEED_PAGE = 4;

    /**
     * A CMS feed page (the CMS feed screens' "/tv/lean/fl/forcode?id=<code>&pageno=<n>"): the
     * catalogue's videos and audios whose category is the code (every one of them when no category
     * is), CMS_FEED_PAGE cards a page as one two-row card block; meta.more names the next page while
     * cards remain. Video cards open "/tv/lean/v?id=", audio cards "/api/fm/radio?id="; a card's stat
     * names its media, its extra_info a VIP title as charged and an audio's chapters.
     */
    private JsonObject cmsFeedPage(String code, int pageNo) {
        List<JsonObject> media = new ArrayList<>();
        List<String> kinds = new ArrayList<>();
        for (boolean byCategory : new boolean[]{true, false}) {
            for (String kind : new String[]{"videos", "audios"}) {
                for (JsonElement e : catalogue.getAsJsonArray(kind)) {
                    JsonObject m = e.getAsJsonObject();
                    if (!byCategory || m.get("category").getAsString().equals(code)) {
                        media.add(m);
                        kinds.add(kind);
                    }
                }
            }
            if (!media.isEmpty()) {
                break;
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("id", "fl_" + code);
        page.addProperty("title", code);
        JsonArray items = new JsonArray();
        int from = Math.max(pageNo, 0) * CMS_FEED_PAGE;
        for (int i = from; i < media.size() && i < from + CMS_FEED_PAGE; i++) {
            JsonObject m = media.get(i);
            String id = m.get("id").getAsString();
            JsonObject card = new JsonObject();
            card.addProperty("id", id);
            card.addProperty("title", m.get("title").getAsString());
            card.addProperty("content_desc", m.get("title").getAsString());
            JsonObject pos = new JsonObject();
            int j = i - from;
            pos.addProperty("x", j / 2);
            pos.addProperty("y", j % 2);
            pos.addProperty("w", 1);
            pos.addProperty("h", 1);
            JsonObject uiType = new JsonObject();
            uiType.addProperty("name", "display_item");
            uiType.add("pos", pos);
            card.add("ui_type", uiType);
            JsonObject target = new JsonObject();
            target.addProperty("url", ("videos".equals(kinds.get(i)) ? "/tv/lean/v?id=" : "/api/fm/radio?id=") + id);
            card.add("target", target);
            JsonObject stat = new JsonObject();
            stat.addProperty("id", id);
            stat.addProperty("tp", "album");
            card.add("stat", stat);
            JsonObject extra = new JsonObject();
            extra.addProperty("is_charged", m.get("vip").getAsBoolean());
            extra.addProperty("chapter_count", "audios".equals(kinds.get(i)) ? m.get("episodes").getAsInt() : 0);
            card.add("extra_info", extra);
            items.add(card);
        }
        JsonArray blocks = new JsonArray();
        if (items.size() > 0) {
            JsonObject block = new JsonObject();
            block.addProperty("id", "fl_" + code + "_" + pageNo);
            block.addProperty("title", code);
            JsonObject blockType = new JsonObject();
            blockType.addProperty("name", "block_grid");
            blockType.addProperty("rows", 2);
            blockType.addProperty("columns", 2);
            blockType.addProperty("ratio", 1.88);
            block.add("ui_type", blockType);
            block.add("items", items);
            blocks.add(block);
        }
        page.add("blocks", blocks);
        if (from + CMS_FEED_PAGE < media.size()) {
            JsonObject meta = new JsonObject();
            meta.addProperty("more", "/tv/lean/fl/forcode?id=" + code + "&pageno=" + (pageNo + 1));
            page.add("meta", meta);
        }
        return page;
    }
    /** Videos a page of the video filter. */
    private static final int VIDEO_FILTER_PAGE = 6;
    /** Tag ids of the video filter: categories from 1000 (catalogue order), free 2001, VIP 2002. */
    private static final int CATEGORY_TAG = 1000;
    private static final int FREE_TAG = 2001;
    private static final int VIP_TAG = 2002;

    /**
     * The video filter ("/tv/lean/v/filter?id=<root>[,<tag>...]&pageno=<n>[&orderby=<type>]"): the
     * catalogue's videos that every named tag lets through (a category tag, free or VIP), in
     * catalogue order or by title (orderby 2), VIDEO_FILTER_PAGE a page. Page 0 also carries the tag
     * groups and order types (blocks[0].filters) and has its videos and next page inside
     * blocks[0]; later pages carry blocks[0].items and meta.more.
     */
    private JsonObject videoFilterPage(String ids, int pageNo, String orderBy) {
        List<String> categories = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("videos")) {
            String c = e.getAsJsonObject().get("category").getAsString();
            if (!categories.contains(c)) {
                categories.add(c);
            }
        }
        String[] parts = ids == null ? new String[]{""} : ids.split(",");
        String category = null;
        Boolean vip = null;
        for (int i = 1; i < parts.length; i++) {
            int tag = intOf(parts[i].trim());
            if (tag >= CATEGORY_TAG && tag < CATEGORY_TAG + categories.size()) {
                category = categories.get(tag - CATEGORY_TAG);
            } else if (tag == FREE_TAG || tag == VIP_TAG) {
                vip = tag == VIP_TAG;
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("videos")) {
            JsonObject m = e.getAsJsonObject();
            if ((category == null || category.equals(m.get("category").getAsString()))
                    && (vip == null || vip == m.get("vip").getAsBoolean())) {
                hits.add(m);
            }
        }
        if ("2".equals(orderBy)) {
            hits.sort(java.util.Comparator.comparing(m -> m.get("title").getAsString()));
        }
        JsonArray items = new JsonArray();
        int from = Math.max(pageNo, 0) * VIDEO_FILTER_PAGE;
        for (int i = from; i < hits.size() && i < from + VIDEO_FILTER_PAGE; i++) {
            items.add(filterCard(hits.get(i)));
        }
        JsonObject meta = new JsonObject();
        if (from + VIDEO_FILTER_PAGE < hits.size()) {
            meta.addProperty("more", "/tv/lean/v/filter?id=" + ids + "&pageno=" + (pageNo + 1)
                    + (orderBy == null ? "" : "&orderby=" + orderBy));
        }
        JsonObject page = new JsonObject();
        JsonArray blocks = new JsonArray();
        JsonObject block = new JsonObject();
        if (pageNo > 0) {
            block.add("items", items);
            blocks.add(block);
            page.add("blocks", blocks);
            page.add("meta", meta);
            return page;
        }
        page.addProperty("id", "filter_" + parts[0]);
        page.addProperty("title", "filter");
        JsonObject stat = new JsonObject();
        stat.addProperty("path", "filter#" + parts[0]);
        page.add("stat", stat);
        JsonArray groups = new JsonArray();
        JsonArray categoryTags = new JsonArray();
        for (int i = 0; i < categories.size(); i++) {
            categoryTags.add(filterTag(CATEGORY_TAG + i, categories.get(i)));
        }
        groups.add(tagGroup("category", categoryTags));
        JsonArray vipTags = new JsonArray();
        vipTags.add(filterTag(FREE_TAG, "free"));
        vipTags.add(filterTag(VIP_TAG, "vip"));
        groups.add(tagGroup("vip", vipTags));
        JsonArray orders = new JsonArray();
        String[] orderLabels = {"catalogue", "title"};
        for (int i = 0; i < orderLabels.length; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("label", orderLabels[i]);
            order.addProperty("type", i + 1);
            orders.add(order);
        }
        JsonObject filters = new JsonObject();
        filters.add("all", groups);
        filters.add("orderby", orders);
        block.addProperty("id", "filter_" + parts[0]);
        block.add("filters", filters);
        JsonObject videos = new JsonObject();
        videos.add("items", items);
        JsonArray inner = new JsonArray();
        inner.add(videos);
        block.add("blocks", inner);
        block.add("meta", meta);
        blocks.add(block);
        page.add("blocks", blocks);
        return page;
    }

    /**
     * A goal's videos ("/api/edu/filter/videos?id=<goal>&page=<n from 1>&pageSize=<size>&type=<t>"):
     * the catalogue's videos (type 1: videos only) and audios of the channel the goal id names, a
     * page of pageSize in blocks[0].items; a page past the end has no items.
     */
    private JsonObject goalVideos(int goal, int page, int pageSize, int type) {
        List<JsonObject> hits = new ArrayList<>();
        for (String kind : type == 1 ? new String[]{"videos"} : new String[]{"videos", "audios"}) {
            for (JsonElement e : catalogue.getAsJsonArray(kind)) {
                if (e.getAsJsonObject().get("channel").getAsInt() == goal) {
                    hits.add(e.getAsJsonObject());
                }
            }
        }
        int size = pageSize > 0 ? pageSize : 30;
        int from = Math.max(page - 1, 0) * size;
        JsonArray items = new JsonArray();
        for (int i = from; i < hits.size() && i < from + size; i++) {
            items.add(filterCard(hits.get(i)));
        }
        JsonObject block = new JsonObject();
        block.addProperty("id", "goal_" + goal);
        block.add("items", items);
        JsonArray blocks = new JsonArray();
        blocks.add(block);
        JsonObject out = new JsonObject();
        out.addProperty("id", "goal_" + goal);
        out.add("blocks", blocks);
        return out;
    }

    /** A filter or goal card: opens the video's detail; a VIP title is charged. */
    private static JsonObject filterCard(JsonObject media) {
        JsonObject card = new JsonObject();
        String id = media.get("id").getAsString();
        card.addProperty("id", id);
        card.addProperty("title", media.get("title").getAsString());
        JsonObject target = new JsonObject();
        target.addProperty("url", "/tv/lean/v?id=" + id);
        card.add("target", target);
        JsonObject stat = new JsonObject();
        stat.addProperty("tp", "album");
        card.add("stat", stat);
        JsonObject extra = new JsonObject();
        extra.addProperty("is_charged", media.get("vip").getAsBoolean());
        card.add("extra_info", extra);
        return card;
    }

    private static JsonObject filterTag(int id, String label) {
        JsonObject tag = new JsonObject();
        tag.addProperty("id", id);
        tag.addProperty("label", label);
        return tag;
    }

    private static JsonObject tagGroup(String title, JsonArray tags) {
        JsonObject group = new JsonObject();
        group.addProperty("title", title);
        group.add("tags", tags);
        return group;
    }

    /**
     * The legacy search ("/api/edu/search?keyword=[&category=]"): the matches of search() as one
     * group per kind (videos, audios), each hit with its id, title, detail url and whether it is
     * free.
     */
    private JsonArray searchGroups(String keyword, String category) {
        JsonArray groups = new JsonArray();
        for (String kind : new String[]{"videos", "audios"}) {
            JsonArray items = new JsonArray();
            for (JsonElement e : search(keyword, category)) {
                JsonObject m = e.getAsJsonObject();
                if (!catalogue.getAsJsonArray(kind).contains(m)) {
                    continue;
                }
                JsonObject hit = new JsonObject();
                hit.add("id", m.get("id"));
                hit.add("title", m.get("title"));
                hit.addProperty("url", ("videos".equals(kind) ? "/tv/lean/v?id=" : "/api/fm/radio?id=")
                        + m.get("id").getAsString());
                hit.addProperty("isFree", !m.get("vip").getAsBoolean());
                items.add(hit);
            }
            if (items.size() > 0) {
                JsonObject group = new JsonObject();
                group.add("items", items);
                groups.add(group);
            }
        }
        return groups;
    }
    // end part: search

    /**
     * A channel page (the TV rows' "channel" cards open it): titled with the channel's name, one
     * row per kind (videos, audios) of the catalogue's media in that channel. An unknown channel:
     * no rows.
     */
    private JsonObject channelPage(int id) {
        JsonObject page = new JsonObject();
        page.addProperty("id", "channel_" + id);
        String name = null;
        for (JsonElement e : catalogue.getAsJsonArray("channels")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                name = e.getAsJsonObject().get("name").getAsString();
            }
        }
        if (name == null) {
            return page;
        }
        page.addProperty("title", name);
        JsonArray rows = new JsonArray();
        for (String kind : new String[]{"videos", "audios"}) {
            JsonArray items = new JsonArray();
            for (JsonElement e : catalogue.getAsJsonArray(kind)) {
                if (e.getAsJsonObject().get("channel").getAsInt() == id) {
                    items.add(mediaCard(e.getAsJsonObject()));
                }
            }
            if (items.size() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("id", "channel_" + id + "_" + kind);
                row.addProperty("title", kind);
                JsonObject rowType = new JsonObject();
                rowType.addProperty("name", "block_grid");
                row.add("ui_type", rowType);
                row.add("items", items);
                rows.add(row);
            }
        }
        page.add("blocks", rows);
        return page;
    }

    /**
     * The filter page of one kind ("videos" or "audios", the category parameter): a tag block of
     * two rows (the catalogue's categories of that kind, then free/VIP, each led by "all"), marked
     * with the option ids the request names (comma-joined), and a row of the media those options
     * let through ("block_filter_none" when none). An unknown kind: no blocks.
     */
    private JsonObject filterPage(String options, String kind) {
        JsonObject page = new JsonObject();
        page.addProperty("id", "filter_" + kind);
        if (kind == null || !catalogue.has(kind) || !catalogue.get(kind).isJsonArray()) {
            return page;
        }
        page.addProperty("title", kind);
        java.util.Set<String> chosen = new java.util.HashSet<>(
                java.util.Arrays.asList(options == null ? new String[0] : options.split(",")));
        java.util.Set<String> categories = new java.util.LinkedHashSet<>();
        for (JsonElement e : catalogue.getAsJsonArray(kind)) {
            categories.add(e.getAsJsonObject().get("category").getAsString());
        }
        List<String> categoryIds = new ArrayList<>();
        categoryIds.add("c:all");
        for (String c : categories) {
            categoryIds.add("c:" + c);
        }
        List<String> vipIds = java.util.Arrays.asList("v:all", "v:free", "v:vip");
        JsonArray rows = new JsonArray();
        String category = null;
        String vip = null;
        for (List<String> ids : java.util.Arrays.asList(categoryIds, vipIds)) {
            JsonArray row = new JsonArray();
            for (String id : ids) {
                JsonObject option = new JsonObject();
                option.addProperty("id", id);
                option.addProperty("title", id.substring(2));
                option.addProperty("select", chosen.contains(id));
                row.add(option);
                if (chosen.contains(id) && !id.endsWith(":all")) {
                    if (id.startsWith("c:")) category = id.substring(2); else vip = id.substring(2);
                }
            }
            rows.add(row);
        }
        JsonObject tags = new JsonObject();
        tags.addProperty("id", "filter_tags");
        JsonObject tagType = new JsonObject();
        tagType.addProperty("name", "block_filter_tag");
        tags.add("ui_type", tagType);
        tags.add("select_options", rows);
        JsonArray items = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray(kind)) {
            JsonObject media = e.getAsJsonObject();
            boolean isVip = media.get("vip").getAsBoolean();
            if ((category == null || category.equals(media.get("category").getAsString()))
                    && (vip == null || vip.equals(isVip ? "vip" : "free"))) {
                items.add(mediaCard(media));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", "filter_result");
        result.addProperty("title", kind);
        JsonObject resultType = new JsonObject();
        resultType.addProperty("name", items.size() > 0 ? "block_grid" : "block_filter_none");
        result.add("ui_type", resultType);
        result.add("items", items);
        JsonArray blocks = new JsonArray();
        blocks.add(tags);
        blocks.add(result);
        page.add("blocks", blocks);
        return page;
    }

    private static final int SEARCH_PAGE_SIZE = 20;

    /**
     * One page of search results (pageno from 1) as a page of rows: one row of cards, each opening
     * its media ("v:album"). No hits on the page: no rows, which the app shows as "no result".
     */
    private JsonObject searchPage(String q, int pageNo) {
        String keyword = q == null ? "" : q.trim();
        JsonArray hits = keyword.isEmpty() ? new JsonArray() : search(keyword, null);
        JsonObject page = new JsonObject();
        page.addProperty("id", "search");
        page.addProperty("title", "");
        JsonArray items = new JsonArray();
        int from = Math.max(0, pageNo - 1) * SEARCH_PAGE_SIZE;
        for (int i = from; i < Math.min(hits.size(), from + SEARCH_PAGE_SIZE); i++) {
            items.add(mediaCard(hits.get(i).getAsJsonObject()));
        }
        if (items.size() == 0) {
            return page;
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", "search_result");
        row.addProperty("title", keyword);
        JsonObject rowType = new JsonObject();
        rowType.addProperty("name", "block_grid");
        row.add("ui_type", rowType);
        row.add("items", items);
        JsonArray rows = new JsonArray();
        rows.add(row);
        page.add("blocks", rows);
        return page;
    }

    private JsonArray search(String keyword, String category) {
        JsonArray out = new JsonArray();
        String k = keyword == null ? "" : keyword.toLowerCase();
        for (String kind : new String[]{"videos", "audios"}) {
            for (JsonElement e : catalogue.getAsJsonArray(kind)) {
                JsonObject item = e.getAsJsonObject();
                boolean hit = item.get("title").getAsString().toLowerCase().contains(k)
                        && (category == null || category.equals(item.get("category").getAsString()));
                if (hit) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    /**
     * A child device's usage limits (parental control): GET answers what was last set for the
     * device (no limits at first), POST sets the weekday limit (startTime) and the weekend limit
     * (endTime) the parent sends.
     */
    private JsonObject deviceLimits(Received req) {
        if ("POST".equals(req.method)) {
            JsonObject body = GSON.fromJson(req.body, JsonObject.class);
            String device = body.has("deviceId") ? body.get("deviceId").getAsString() : "";
            sent.merge(device, 1, Integer::sum);
            JsonObject limits = deviceLimits.computeIfAbsent(device, d -> noLimits());
            if (body.has("startTime")) limits.add("weekdayLimit", body.get("startTime"));
            if (body.has("endTime")) limits.add("weekendLimit", body.get("endTime"));
            boolean on = limits.getAsJsonObject("weekdayLimit").get("enabled").getAsBoolean()
                    || limits.getAsJsonObject("weekendLimit").get("enabled").getAsBoolean();
            limits.addProperty("enabled", on);
            queueCommand(device, "43", limits);
            return envelope(0, new JsonObject());
        }
        String device = req.query.getOrDefault("deviceId", "");
        return envelope(0, deviceLimits.getOrDefault(device, noLimits()));
    }

    /**
     * The child guard's settings and answers: the parent sets the eyesight-protection switches of
     * a device (POST /admin/eyesight-protection), the parent's screen and the child's device read
     * them back (the child names its device as userId); the child posts which guard permissions it
     * granted and deletes /ward/application with the outcome of a remote uninstall.
     */
    private JsonObject ward(Received req) {
        JsonObject body = GSON.fromJson(req.body.isEmpty() ? "{}" : req.body, JsonObject.class);
        switch (req.path) {
            case "/admin/eyesight-protection": {
                if ("POST".equals(req.method)) {
                    String device = body.has("deviceId") ? body.get("deviceId").getAsString() : "";
                    JsonObject switches = eyesight.computeIfAbsent(device, d -> new JsonObject());
                    synchronized (switches) {
                        String[][] names = {{"eyesightEnabled", "showRating"}, {"screenOffEnabled", "showComments"},
                                {"nightModeEnabled", "showDownload"}, {"ambientLightEnabled", "showInstall"}};
                        for (String[] name : names) {
                            if (body.has(name[0])) switches.add(name[1], body.get(name[0]));
                        }
                    }
                    sent.merge(device, 1, Integer::sum);
                    queueCommand(device, "74", body);
                    return envelope(0, new JsonObject());
                }
                return envelope(0, eyesightOf(req.query.getOrDefault("deviceId", "")));
            }
            case "/ward/eyesight-protection": {
                return envelope(0, eyesightOf(req.query.getOrDefault("userId", "")));
            }
            case "/ward/guard-permission": {
                String device = body.has("deviceId") ? body.get("deviceId").getAsString() : "";
                grantedPermissions.put(device, body.has("permissions") ? body.get("permissions") : new JsonArray());
                return envelope(0, com.google.gson.JsonNull.INSTANCE);
            }
            default: {
                String device = body.has("deviceId") ? body.get("deviceId").getAsString() : "";
                String pkg = body.has("packageName") ? body.get("packageName").getAsString() : "";
                boolean done = body.has("enabled") && body.get("enabled").getAsBoolean();
                uninstalls.computeIfAbsent(device, d -> new ConcurrentHashMap<>()).put(pkg, done);
                return envelope(0, new JsonObject());
            }
        }
    }

    /** Queues a command (cmd code and body) for a child's device; its flow number names both. */
    private void queueCommand(String device, String cmd, JsonObject body) {
        List<JsonObject> queue = commands.computeIfAbsent(device, d -> Collections.synchronizedList(new ArrayList<>()));
        synchronized (queue) {
            int num = queue.size() + 1;
            JsonObject header = new JsonObject();
            JsonArray cmds = new JsonArray();
            cmds.add(cmd);
            header.add("cmd", cmds);
            header.addProperty("cmdnum", num);
            header.addProperty("flownum", device + "-" + num);
            JsonObject entry = new JsonObject();
            entry.add("header", header);
            entry.add("body", body.deepCopy());
            queue.add(entry);
        }
    }

    private static JsonObject noLimits() {
        JsonObject limits = new JsonObject();
        limits.addProperty("enabled", false);
        for (String day : new String[]{"weekdayLimit", "weekendLimit"}) {
            JsonObject limit = new JsonObject();
            limit.addProperty("enabled", false);
            limit.addProperty("usableTime", 0);
            limit.add("unusableTimes", new com.google.gson.JsonArray());
            limits.add(day, limit);
        }
        return limits;
    }

    /**
     * The parent's home (parental control): /admin/member answers the family as it was set up
     * (setFamily), /admin/home-page what the server keeps about a device (its last reported
     * location and usage; nothing until the device reports), and /admin/guard-permission stores
     * the guard permissions a parent applied for, per device.
     */
    private JsonObject guard(Received req) {
        switch (req.path) {
            case "/admin/member": {
                JsonObject members = new JsonObject();
                synchronized (family) {
                    members.add("list", family.deepCopy());
                }
                members.addProperty("limit", 8);
                return envelope(0, members);
            }
            case "/admin/home-page": {
                return envelope(0, homePageOf(param(req, "deviceId")));
            }
            case "/admin/guard-permission": {
                JsonObject body = GSON.fromJson(req.body.isEmpty() ? "{}" : req.body, JsonObject.class);
                String device = body.has("deviceId") ? body.get("deviceId").getAsString() : "";
                JsonArray asked = body.has("permissions") ? body.getAsJsonArray("permissions") : new JsonArray();
                appliedPermissions.computeIfAbsent(device, d -> Collections.synchronizedList(new ArrayList<>()));
                for (JsonElement e : asked) {
                    appliedPermissions.get(device).add(e.getAsInt());
                }
                return envelope(0, new JsonObject());
            }
            case "/admin/application-version": {
                // The versions of the asked packages among the apps the device reported.
                java.util.Set<String> asked = new java.util.HashSet<>(java.util.Arrays.asList(
                        param(req, "packageName").split(",")));
                JsonArray out = new JsonArray();
                for (JsonElement e : installedApps.getOrDefault(param(req, "deviceId"), new JsonArray())) {
                    JsonObject app = e.getAsJsonObject();
                    if (asked.contains(app.get("packageName").getAsString())) {
                        JsonObject v = new JsonObject();
                        v.add("title", app.get("packageName"));
                        v.add("subtitle", app.get("versionName"));
                        v.add("sortOrder", app.get("versionCode"));
                        out.add(v);
                    }
                }
                return envelope(0, out);
            }
            case "/admin/access-restriction": {
                // Visit limits: a change sets the app-store (dailyLimit), content (weeklyLimit) and
                // browser (state) limits; a read answers them as offset, limit and cursor.
                JsonObject body = req.body.isEmpty() ? new JsonObject() : GSON.fromJson(req.body, JsonObject.class);
                if (body.has("dailyLimit")) {
                    String device = body.has("deviceId") ? body.get("deviceId").getAsString() : "";
                    sent.merge(device, 1, Integer::sum);
                    JsonObject page = new JsonObject();
                    page.add("offset", body.get("dailyLimit"));
                    page.add("limit", body.get("weeklyLimit"));
                    if (body.has("state")) page.add("cursor", body.get("state"));
                    accessRestrictions.put(device, page);
                    queueCommand(device, "70", body);
                    return envelope(0, new JsonObject());
                }
                JsonObject page = accessRestrictions.get(param(req, "deviceId"));
                return envelope(0, page == null ? new JsonObject() : page.deepCopy());
            }
            case "/admin/communication-restriction": {
                // Communication limits: a change sets who may be called (minCount) and the
                // contacts (rules); a read answers them as pageSize and items, with their count.
                if ("POST".equals(req.method)) {
                    JsonObject body = GSON.fromJson(req.body, JsonObject.class);
                    String device = body.has("deviceId") ? body.get("deviceId").getAsString() : "";
                    JsonObject page = new JsonObject();
                    page.add("pageSize", body.get("minCount"));
                    page.add("pageIndex", body.get("maxCount"));
                    page.add("items", body.has("rules") ? body.get("rules") : new JsonArray());
                    communicationRestrictions.put(device, page);
                    return envelope(0, new JsonObject());
                }
                JsonObject page = communicationRestrictions.get(param(req, "deviceId"));
                return envelope(0, page == null ? new JsonObject() : page.deepCopy());
            }
            case "/admin/ward/interception": {
                // The danger-intercept log of a device, newest first, a page of 20 at a time
                // (interceptionType is the page, from 1).
                return newestFirstPage(interceptions.getOrDefault(param(req, "deviceId"), Collections.emptyList()),
                        Math.max(1, intOf(param(req, "interceptionType"))));
            }
            case "/ward/guard/record": {
                // A device's guard records, newest first, a page of 20 at a time (pageNum from 1).
                return newestFirstPage(guardRecords.getOrDefault(param(req, "deviceId"), Collections.emptyList()),
                        Math.max(1, intOf(param(req, "pageNum"))));
            }
            case "/admin/installed-applications": {
                // The apps the device reported, each marked installed and named.
                JsonArray out = new JsonArray();
                for (JsonElement e : installedApps.getOrDefault(param(req, "deviceId"), new JsonArray())) {
                    JsonObject app = e.getAsJsonObject().deepCopy();
                    app.addProperty("installed", true);
                    // the app manager names an app by its name (the device reports its appName)
                    if (app.has("appName")) app.add("name", app.get("appName"));
                    out.add(app);
                }
                return envelope(0, out);
            }
            case "/admin/remote-uninstall": {
                // The parent asks the device to uninstall an app: a command for the device (the
                // package and the parent's name), which confirms it once received
                // (/ward/cmd-successfully-executed).
                String device = param(req, "deviceId");
                sent.merge(device, 1, Integer::sum);
                uninstallAsked.computeIfAbsent(device, d -> Collections.synchronizedList(new ArrayList<>()))
                        .add(param(req, "packageName"));
                JsonObject uninstall = new JsonObject();
                uninstall.addProperty("packageName", param(req, "packageName"));
                JsonArray apps = new JsonArray();
                apps.add(param(req, "packageName"));
                uninstall.add("appList", apps);
                // the parent who asks: the signed-in parent, the family's first adult member
                synchronized (family) {
                    for (JsonElement e : family) {
                        JsonObject member = e.getAsJsonObject();
                        if (member.get("age").getAsInt() == 1 && member.has("nickName")) {
                            uninstall.add("adminName", member.get("nickName"));
                            break;
                        }
                    }
                }
                queueCommand(device, "17", uninstall);
                return envelope(0, new JsonObject());
            }
            default:
                return null;
        }
    }

    /** The apps a parent asked a device to uninstall, in order. */
    public List<String> uninstallAsked(String deviceId) {
        List<String> list = uninstallAsked.getOrDefault(deviceId, Collections.emptyList());
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** A guard record the child's device reported: {timestamp (seconds), recordTime}. */
    public void addGuardRecord(String deviceId, String recordJson) {
        guardRecords.computeIfAbsent(deviceId, d -> Collections.synchronizedList(new ArrayList<>()))
                .add(GSON.fromJson(recordJson, JsonObject.class));
    }

    /**
     * A call or message the child's device intercepted, as the device reports it:
     * {type, source, target, count, call}.
     */
    public void addInterception(String deviceId, String recordJson) {
        interceptions.computeIfAbsent(deviceId, d -> Collections.synchronizedList(new ArrayList<>()))
                .add(GSON.fromJson(recordJson, JsonObject.class));
    }

    /** A request field, from the query or from the JSON body (the app reads with both). */
    private static String param(Received req, String name) {
        if (req.query.containsKey(name)) {
            return req.query.get(name);
        }
        if (req.body.startsWith("{")) {
            JsonObject body = GSON.fromJson(req.body, JsonObject.class);
            if (body.has(name) && !body.get(name).isJsonNull()) {
                return body.get(name).getAsString();
            }
        }
        return "";
    }

    /** The apps a child device reported as installed: a JSON array of {packageName, versionName, versionCode}. */
    public void setInstalledApps(String deviceId, String appsJson) {
        installedApps.put(deviceId, GSON.fromJson(appsJson, JsonArray.class));
    }

    /** The signed-in parent's family as a test sets it up: a JSON array of members with their devices. */
    public void setFamily(String membersJson) {
        synchronized (family) {
            while (family.size() > 0) family.remove(0);
            family.addAll(GSON.fromJson(membersJson, JsonArray.class));
        }
    }

    /** The guard permissions applied for on a device, in the order the parent asked. */
    public List<Integer> appliedPermissions(String deviceId) {
        List<Integer> list = appliedPermissions.getOrDefault(deviceId, Collections.emptyList());
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** Sets a device's limits as a parent had set them before (for a test's own setup). */
    public void setDeviceLimits(String deviceId, String limitsJson) {
        deviceLimits.put(deviceId, GSON.fromJson(limitsJson, JsonObject.class));
    }

    // part: guard
    /** Positions each child device reported, oldest first: {latitude, longitude, address, time}. */
    private final Map<String, List<JsonObject>> positions = new ConcurrentHashMap<>();
    /** Fences a parent set per device, in the order added: {id, address, latitude, longitude, type}. */
    private final Map<String, List<JsonObject>> fences = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong fenceSeq = new java.util.concurrent.atomic.AtomicLong();

    /** A position the child's device reported (time as "yyyy-MM-dd HH:mm:ss"). */
    public void reportPosition(String deviceId, double latitude, double longitude, String address, String time) {
        JsonObject p = new JsonObject();
        p.addProperty("latitude", latitude);
        p.addProperty("longitude", longitude);
        p.addProperty("address", address);
        p.addProperty("time", time);
        positions.computeIfAbsent(deviceId, d -> Collections.synchronizedList(new ArrayList<>())).add(p);
    }

    private JsonObject lastPosition(String deviceId) {
        List<JsonObject> list = positions.getOrDefault(deviceId, Collections.emptyList());
        synchronized (list) {
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }
    }

    /** Tells the child's device of a fence added or changed (cmd 44) or deleted (cmd 24): the fence id as content. */
    private void fenceCommand(String device, String cmd, String id) {
        JsonObject content = new JsonObject();
        content.addProperty("content", id);
        queueCommand(device, cmd, content);
    }

    /**
     * The parent's location page: the latest position a device reported, a locate request (answered
     * with an id) and its answer (again the latest report), the track (newest first), and the
     * fences the parent added, edited and deleted. The device is named by the fields the app's
     * requests carry it in.
     */
    private JsonObject location(Received req) {
        switch (req.path) {
            case "/admin/location/position/latest": {
                JsonObject last = lastPosition(param(req, "deviceId"));
                JsonObject out = new JsonObject();
                if (last != null) {
                    out.add("latitude", last.get("latitude"));
                    out.add("longitude", last.get("longitude"));
                }
                return envelope(0, out);
            }
            case "/admin/location/position": {
                if ("POST".equals(req.method)) {
                    String device = param(req, "startTime");
                    JsonObject out = new JsonObject();
                    out.addProperty("positionId", device + ":" + positions.getOrDefault(device, Collections.emptyList()).size());
                    return envelope(0, out);
                }
                JsonObject last = lastPosition(param(req, "deviceId"));
                if (last == null) {
                    return envelope(0, com.google.gson.JsonNull.INSTANCE);
                }
                JsonObject out = new JsonObject();
                out.add("name", last.get("address"));
                out.add("latitude", last.get("latitude"));
                out.add("longitude", last.get("longitude"));
                return envelope(0, out);
            }
            case "/admin/location/position/tracks": {
                JsonArray out = new JsonArray();
                List<JsonObject> list = positions.getOrDefault(param(req, "deviceId"), Collections.emptyList());
                synchronized (list) {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        JsonObject r = new JsonObject();
                        r.add("code", list.get(i).get("address"));
                        r.add("name", list.get(i).get("time"));
                        r.add("latitude", list.get(i).get("latitude"));
                        r.add("longitude", list.get(i).get("longitude"));
                        out.add(r);
                    }
                }
                return envelope(0, out);
            }
            case "/admin/location/fence": {
                if ("POST".equals(req.method)) {
                    JsonObject body = GSON.fromJson(req.body.isEmpty() ? "{}" : req.body, JsonObject.class);
                    String device = param(req, "deviceId");
                    List<JsonObject> list = fences.computeIfAbsent(device, d -> Collections.synchronizedList(new ArrayList<>()));
                    JsonObject fence = new JsonObject();
                    fence.addProperty("id", device + "-fence-" + fenceSeq.incrementAndGet());
                    fence.add("address", body.get("address"));
                    fence.add("latitude", body.get("latitude"));
                    fence.add("longitude", body.get("longitude"));
                    fence.add("type", body.get("radius"));
                    list.add(fence);
                    fenceCommand(device, "44", fence.get("id").getAsString());
                    JsonObject text = new JsonObject();
                    text.add("text", fence.get("id"));
                    return envelope(0, text);
                }
                if ("PUT".equals(req.method) || "DELETE".equals(req.method)) {
                    // The edit names its fence by fenceId, the delete by fenceName.
                    String id = param(req, "PUT".equals(req.method) ? "fenceId" : "fenceName");
                    String device = param(req, "deviceId");
                    List<JsonObject> list = fences.getOrDefault(device, Collections.emptyList());
                    synchronized (list) {
                        JsonObject fence = list.stream().filter(f -> id.equals(f.get("id").getAsString())).findFirst()
                                .orElseThrow(() -> new IllegalArgumentException("no such fence: " + id));
                        if ("DELETE".equals(req.method)) {
                            list.remove(fence);
                            fenceCommand(device, "24", id);
                            return envelope(0, new JsonObject());
                        }
                        JsonObject body = GSON.fromJson(req.body, JsonObject.class);
                        fence.add("address", body.get("address"));
                        fence.add("latitude", body.get("latitude"));
                        fence.add("longitude", body.get("longitude"));
                        fence.add("type", body.get("radius"));
                        fenceCommand(device, "44", id);
                        JsonObject text = new JsonObject();
                        text.addProperty("text", id);
                        return envelope(0, text);
                    }
                }
                JsonArray out = new JsonArray();
                List<JsonObject> list = fences.getOrDefault(param(req, "name"), Collections.emptyList());
                synchronized (list) {
                    for (JsonObject f : list) out.add(f.deepCopy());
                }
                return envelope(0, out);
            }
            default:
                return null;
        }
    }
    // end part: guard

    // part: answers
    /** Each user's usage reports (stat_report) by their day (date_int), oldest first. */
    private final Map<String, java.util.NavigableMap<Integer, JsonObject>> usageReports = new ConcurrentHashMap<>();
    /** The users who received the award. */
    private final java.util.Set<String> awarded = ConcurrentHashMap.newKeySet();
    /** App use each child device reported: {dayStart, packageName, name, usage (seconds)}, in order. */
    private final Map<String, List<JsonObject>> usages = new ConcurrentHashMap<>();
    private static final int RECORDS_PAGE = 10;

    /** The app use the child's device reported for a day (its first millisecond), in seconds. */
    public void reportUsage(String deviceId, long dayStart, String packageName, String name, int seconds) {
        JsonObject u = new JsonObject();
        u.addProperty("dayStart", dayStart);
        u.addProperty("packageName", packageName);
        u.addProperty("name", name);
        u.addProperty("usage", seconds);
        usages.computeIfAbsent(deviceId, d -> Collections.synchronizedList(new ArrayList<>())).add(u);
    }

    /** /api/ertong/ai/v: a catalogue class as the AI class page's detail ({media}); 404 for another id. */
    private JsonObject aiDetail(long id) {
        if (!isClass(id)) {
            return null;
        }
        // a class's episodes come as the list itself (MediaBean.getVideos(4))
        JsonObject media = mediaDetail(id).getAsJsonObject("media");
        media.add("mediaciinfo", media.getAsJsonArray("mediaciinfo").get(0).getAsJsonObject().get("videos"));
        JsonObject detail = new JsonObject();
        detail.add("media", media);
        return envelope(200, detail);
    }

    /** A media's goals: its catalogue channel (the goal videos list its channel's titles). */
    private JsonArray goalsOf(JsonObject item) {
        JsonArray goals = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("channels")) {
            if (e.getAsJsonObject().get("id").getAsInt() == item.get("channel").getAsInt()) {
                goals.add(e.deepCopy());
            }
        }
        return goals;
    }

    /** The user's entries of one media type (as viewedList picks them), newest first. */
    private List<JsonObject> newestOfType(Map<Long, JsonObject> entries, int mediaType) {
        List<JsonObject> picked = new ArrayList<>();
        if (entries != null) {
            for (JsonObject e : entries.values()) {
                long id = e.get("mediaid").getAsLong();
                int type = e.has("mediaType") ? e.get("mediaType").getAsInt()
                        : isClass(id) ? 4 : catalogueHas("audios", id) ? 3 : 0;
                if (findMedia(id) != null && type == mediaType) {
                    picked.add(e);
                }
            }
        }
        picked.sort((a, b) -> Long.compare(longOf(b, "createtime"), longOf(a, "createtime")));
        return picked;
    }

    /** The record's media as the personal centre reads it (itemInfo). */
    private JsonObject itemInfo(long id) {
        JsonObject item = findMedia(id);
        JsonObject poster = new JsonObject();
        poster.addProperty("url", "");
        JsonObject images = new JsonObject();
        images.add("poster", poster);
        JsonObject info = new JsonObject();
        info.add("images", images);
        info.addProperty("id", id);
        info.addProperty("source", item.get("channel").getAsInt());
        info.addProperty("title", item.get("title").getAsString());
        info.addProperty("category", item.get("category").getAsString());
        return info;
    }

    /** /api/user/viewhistory/list: RECORDS_PAGE of the plays the player posted, newest first, after lastId's. */
    private JsonArray historyRecords(Map<Long, JsonObject> entries, int mediaType, long lastId) {
        List<JsonObject> all = newestOfType(entries, mediaType);
        int from = 0;
        for (int i = 0; lastId != 0 && i < all.size(); i++) {
            if (all.get(i).get("mediaid").getAsLong() == lastId) {
                from = i + 1;
            }
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + RECORDS_PAGE); i++) {
            JsonObject e = all.get(i);
            long id = e.get("mediaid").getAsLong();
            JsonObject r = new JsonObject();
            r.addProperty("mediaId", id);
            r.add("itemInfo", itemInfo(id));
            r.addProperty("ci", e.has("ci") ? e.get("ci").getAsString() : "");
            r.addProperty("modifiedTime", String.valueOf(longOf(e, "createtime")));
            r.addProperty("moviePercent", e.has("moviepercent") ? Float.parseFloat(e.get("moviepercent").getAsString()) : 0f);
            r.addProperty("percent", e.has("percent") ? e.get("percent").getAsString() : "");
            r.addProperty("source", e.has("source") ? e.get("source").getAsInt() : 0);
            r.addProperty("subSource", e.has("sub_source") ? e.get("sub_source").getAsInt() : 0);
            r.addProperty("videoType", mediaType);
            r.addProperty("seconds", e.has("seconds") ? e.get("seconds").getAsInt() : 0);
            out.add(r);
        }
        return out;
    }

    /** /api/user/bookmark/list: page (from 0) of RECORDS_PAGE of the user's bookmarks, newest first. */
    private JsonArray favoriteRecords(Map<Long, JsonObject> entries, int mediaType, int page) {
        List<JsonObject> all = newestOfType(entries, mediaType);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, page) * RECORDS_PAGE; i < Math.min(all.size(), (Math.max(0, page) + 1) * RECORDS_PAGE); i++) {
            long id = all.get(i).get("mediaid").getAsLong();
            JsonObject r = new JsonObject();
            r.addProperty("mediaId", id);
            r.add("itemInfo", itemInfo(id));
            r.addProperty("mediaType", mediaType);
            r.addProperty("modifiedTime", String.valueOf(longOf(all.get(i), "createtime")));
            out.add(r);
        }
        return out;
    }

    /**
     * The award event of the catalogue ("award": its dialog text): whether it is on, whether the
     * user has received it (a receive marks it received while it is on), and the user's VIP state.
     */
    private JsonObject award(String user, boolean receive) {
        boolean on = catalogue.has("award");
        if (receive && on) {
            awarded.add(user);
        }
        JsonObject out = new JsonObject();
        out.addProperty("awardStatus", on);
        out.addProperty("receiveStatus", awarded.contains(user));
        out.addProperty("userVipStatus", vipPaidUntil.containsKey(user));
        out.addProperty("awardDialogText", on ? catalogue.getAsJsonObject("award").get("text").getAsString() : "");
        return out;
    }

    /**
     * The kid-space menus as the controls sync reads them (menu_config), for a user whose synced
     * controls hold none: the catalogue's menu items at version 1, each shown with its channels
     * (the rows of its home page, as the Channels page lists them), each channel shown.
     */
    private JsonElement controlsOf(String user) {
        JsonObject out = controls.containsKey(user) ? controls.get(user).deepCopy().getAsJsonObject() : new JsonObject();
        if (!out.has("menu_config")) {
            JsonArray menus = new JsonArray();
            for (JsonElement e : catalogue.getAsJsonObject("menu").getAsJsonObject("menu_light").getAsJsonArray("menu_items")) {
                JsonObject m = new JsonObject();
                m.add("id", e.getAsJsonObject().get("id"));
                m.add("name", e.getAsJsonObject().get("title"));
                m.addProperty("state", 1);
                JsonArray channels = new JsonArray();
                for (JsonElement row : homePage(e.getAsJsonObject().get("id").getAsInt()).getAsJsonArray("blocks")) {
                    JsonObject channel = new JsonObject();
                    channel.add("id", row.getAsJsonObject().get("id"));
                    channel.add("name", row.getAsJsonObject().get("title"));
                    channel.addProperty("state", 1);
                    channels.add(channel);
                }
                m.add("epgList", channels);
                menus.add(m);
            }
            JsonObject config = new JsonObject();
            config.addProperty("version", 1);
            config.add("menu_list", menus);
            out.add("menu_config", config);
        }
        return out;
    }

    /** A device's eyesight switches as the parent set them, each off until set (the child's defaults). */
    private JsonObject eyesightOf(String device) {
        JsonObject out = new JsonObject();
        for (String name : new String[]{"showRating", "showComments", "showDownload", "showInstall"}) {
            out.addProperty(name, false);
        }
        JsonObject set = eyesight.get(device);
        if (set != null) {
            synchronized (set) {
                set.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
            }
        }
        return out;
    }

    /**
     * /admin/home-page: the device's last reported position (location) and its reported app use of
     * today and of this week, in seconds (usage), and today's use against today's limit in minutes;
     * nothing the device has not reported.
     */
    private JsonObject homePageOf(String device) {
        JsonObject home = new JsonObject();
        JsonObject last = lastPosition(device);
        if (last != null) {
            JsonObject location = new JsonObject();
            location.add("locationName", last.get("address"));
            location.add("time", last.get("time"));
            location.add("latitude", last.get("latitude"));
            location.add("longitude", last.get("longitude"));
            home.add("location", location);
        }
        List<JsonObject> used = usages.getOrDefault(device, Collections.emptyList());
        if (!used.isEmpty()) {
            long today = dayStart(System.currentTimeMillis());
            long week = weekStart(System.currentTimeMillis());
            int day = 0, inWeek = 0;
            long latest = 0;
            synchronized (used) {
                for (JsonObject u : used) {
                    long start = u.get("dayStart").getAsLong();
                    day += start == today ? u.get("usage").getAsInt() : 0;
                    inWeek += start >= week ? u.get("usage").getAsInt() : 0;
                    latest = Math.max(latest, start);
                }
            }
            JsonObject usage = new JsonObject();
            usage.addProperty("todayUsage", day);
            usage.addProperty("weekUsage", inWeek);
            usage.addProperty("totalUsage", (long) inWeek);
            // the usage card: today's use against today's limit, in minutes (the whole day while no limit is on)
            java.util.Calendar now = java.util.Calendar.getInstance();
            int weekday = now.get(java.util.Calendar.DAY_OF_WEEK);
            JsonObject limit = deviceLimits.getOrDefault(device, noLimits()).getAsJsonObject(
                    weekday == java.util.Calendar.SATURDAY || weekday == java.util.Calendar.SUNDAY ? "weekendLimit" : "weekdayLimit");
            usage.addProperty("usedTime", day / 60);
            usage.addProperty("usedUnit", "min");
            usage.addProperty("dayLimitTime", limit.get("enabled").getAsBoolean() ? limit.get("usableTime").getAsInt() : 24 * 60);
            usage.addProperty("usageUnit", "min");
            usage.addProperty("isDay", true);
            usage.addProperty("updateTime", latest);
            home.add("usage", usage);
        }
        return home;
    }

    private static long dayStart(long millis) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The first millisecond of the week (from Monday) of the given time. */
    private static long weekStart(long millis) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(dayStart(millis));
        int back = (c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.MONDAY + 7) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -back);
        return c.getTimeInMillis();
    }

    /** One day of the board: its start and the apps the device reported for it. */
    private JsonObject boardDay(List<JsonObject> used, long start) {
        JsonArray apps = new JsonArray();
        synchronized (used) {
            for (JsonObject u : used) {
                if (u.get("dayStart").getAsLong() == start) {
                    JsonObject app = new JsonObject();
                    app.add("name", u.get("name"));
                    app.add("packageName", u.get("packageName"));
                    app.add("usage", u.get("usage"));
                    apps.add(app);
                }
            }
        }
        JsonObject day = new JsonObject();
        day.addProperty("dayStart", start);
        day.addProperty("unlockCount", 0);
        day.add("apps", apps);
        return day;
    }

    /**
     * /admin/usage-board (startHour: 0 day board, 1 week board): the days of this week, or this
     * week and the three before it, each with the apps the device reported for that day; a header
     * once the device has reported any use.
     */
    private JsonObject usageBoard(String device, int boardType, int timeIndex) {
        List<JsonObject> used = usages.getOrDefault(device, Collections.emptyList());
        long week = weekStart(System.currentTimeMillis());
        JsonObject board = new JsonObject();
        JsonArray times = new JsonArray();
        if (boardType == 1) {
            JsonArray weeks = new JsonArray();
            for (int w = 3; w >= 0; w--) {
                long start = weekStart(week - w * 7L * 86_400_000L + 3_600_000L);
                JsonArray days = new JsonArray();
                long day = start;
                for (int d = 0; d < 7; d++, day = dayStart(day + 30 * 3_600_000L)) {
                    days.add(boardDay(used, day));
                }
                JsonObject one = new JsonObject();
                one.addProperty("startDate", start);
                one.addProperty("endDate", day - 1);
                one.add("days", days);
                weeks.add(one);
                times.add(start);
            }
            board.addProperty("startTime", times.get(0).getAsLong());
            board.add("weeks", weeks);
        } else {
            JsonArray days = new JsonArray();
            long day = week;
            for (int d = 0; d < 7; d++, day = dayStart(day + 30 * 3_600_000L)) {
                days.add(boardDay(used, day));
                times.add(day);
            }
            board.addProperty("startTime", week);
            board.add("days", days);
        }
        JsonObject dates = new JsonObject();
        dates.add("times", times);
        board.add("dateList", dates);
        if (!used.isEmpty()) {
            JsonObject header = new JsonObject();
            header.addProperty("title", device);
            board.add("header", header);
        }
        return board;
    }

    /** A parent's limit on one app or category of a device (device|package, device|type:category), as the detail reads it. */
    private final Map<String, JsonObject> appLimits = new ConcurrentHashMap<>();

    /**
     * One app's limit: /admin/application-usage answers it (the detail page names the app in
     * "date"); the switch post turns it on or off, the duration post sets the weekday (limitType
     * 0) or weekend (1) seconds a day. An app with no limit set answers none (off, two hours).
     * A category's the same under /admin/application-type-... (the read names it in
     * "appTypeName", the posts in "packageName"). No command is queued for the child's device.
     */
    private JsonObject appLimit(Received req) {
        boolean type = req.path.startsWith("/admin/application-type-");
        boolean read = req.path.endsWith("-usage");
        String key = param(req, "deviceId") + "|" + (type ? "type:" : "")
                + param(req, read ? (type ? "appTypeName" : "date") : "packageName");
        if (read) {
            JsonObject detail = new JsonObject();
            JsonObject limit = appLimits.get(key);
            if (limit != null) {
                synchronized (limit) {
                    detail.add("restrictionValue", limit.deepCopy());
                }
            }
            return envelope(0, detail);
        }
        JsonObject limit = appLimits.computeIfAbsent(key, k -> new JsonObject());
        synchronized (limit) {
            if (req.path.endsWith("-switch")) {
                limit.addProperty("enabledValue", Boolean.parseBoolean(param(req, "enabled")));
            } else {
                JsonObject day = new JsonObject();
                day.addProperty("durationPerDay", Long.parseLong(param(req, "durationSeconds")));
                limit.add("0".equals(param(req, "limitType")) ? "weekdayLimitValue" : "weekendLimitValue", day);
            }
        }
        return envelope(0, new JsonObject());
    }

    /**
     * /admin/application/use-time (startHour: 0 a day, 1 a week; endHour: the day as yyyyMMdd, or
     * the week counted back from this one, 0 this week): each app the device reported installed
     * with the seconds it reported using it then, most used first; limited while the device's
     * limits (usage-restrictions) are on.
     */
    private JsonArray appUseTime(String device, int dateType, int keyDate) {
        long from;
        int days;
        if (dateType == 1) {
            from = weekStart(weekStart(System.currentTimeMillis()) + keyDate * 7L * 86_400_000L + 3_600_000L);
            days = 7;
        } else {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.clear();
            c.set(keyDate / 10000, keyDate / 100 % 100 - 1, keyDate % 100);
            from = c.getTimeInMillis();
            days = 1;
        }
        long to = from;
        for (int d = 0; d < days; d++) to = dayStart(to + 30 * 3_600_000L);
        JsonObject limits = deviceLimits.get(device);
        boolean limited = limits != null && limits.has("enabled") && limits.get("enabled").getAsBoolean();
        List<JsonObject> used = usages.getOrDefault(device, Collections.emptyList());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : installedApps.getOrDefault(device, new JsonArray())) {
            JsonObject app = e.getAsJsonObject();
            String pkg = app.get("packageName").getAsString();
            JsonObject row = new JsonObject();
            row.add("name", app.has("appName") ? app.get("appName") : app.get("packageName"));
            row.addProperty("pkgName", pkg);
            if (app.has("icon")) row.add("icon", app.get("icon"));
            long seconds = 0;
            synchronized (used) {
                for (JsonObject u : used) {
                    long start = u.get("dayStart").getAsLong();
                    if (pkg.equals(u.get("packageName").getAsString()) && start >= from && start < to) {
                        seconds += u.get("usage").getAsInt();
                        if (!app.has("appName")) row.add("name", u.get("name"));
                    }
                }
            }
            row.addProperty("usedTime", seconds);
            row.addProperty("limited", limited);
            out.add(row);
        }
        out.sort((a, b) -> Long.compare(b.get("usedTime").getAsLong(), a.get("usedTime").getAsLong()));
        JsonArray list = new JsonArray();
        out.forEach(list::add);
        return list;
    }

    /**
     * /admin/application-type/use-time (startHour and endHour as for the apps): the device's
     * installed apps grouped by the category key each reported (an app without one counts as
     * "other"), each category with its apps' seconds used then, most used first; limited as its
     * apps are.
     */
    private JsonArray categoryUseTime(String device, int dateType, int keyDate) {
        Map<String, String> categories = new HashMap<>();
        for (JsonElement e : installedApps.getOrDefault(device, new JsonArray())) {
            JsonObject app = e.getAsJsonObject();
            categories.put(app.get("packageName").getAsString(),
                    app.has("category") && !app.get("category").isJsonNull() ? app.get("category").getAsString() : "other");
        }
        Map<String, JsonObject> byType = new LinkedHashMap<>();
        for (JsonElement e : appUseTime(device, dateType, keyDate)) {
            JsonObject app = e.getAsJsonObject();
            JsonObject row = byType.computeIfAbsent(categories.get(app.get("pkgName").getAsString()), type -> {
                JsonObject r = new JsonObject();
                r.addProperty("type", type);
                r.addProperty("usedTime", 0L);
                r.add("limited", app.get("limited"));
                return r;
            });
            row.addProperty("usedTime", row.get("usedTime").getAsLong() + app.get("usedTime").getAsLong());
        }
        List<JsonObject> out = new ArrayList<>(byType.values());
        out.sort((a, b) -> Long.compare(b.get("usedTime").getAsLong(), a.get("usedTime").getAsLong()));
        JsonArray list = new JsonArray();
        out.forEach(list::add);
        return list;
    }
    // end part: answers

    private static JsonObject envelope(int code, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("status", 0);
        out.addProperty("msg", "ok");
        out.add("data", data);
        return out;
    }

    private static JsonObject statusEnvelope(int status, String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 200);
        out.addProperty("status", status);
        out.addProperty("msg", msg);
        out.add("data", data);
        return out;
    }

    /** A body sent as a JSON string ("abc") or as plain text, unquoted. */
    private static String bodyString(String body) {
        String b = body == null ? "" : body.trim();
        if (b.startsWith("\"")) {
            return JsonParser.parseString(b).getAsString();
        }
        return b;
    }

    private String logicUser(Received req) {
        String token = req.header("token");
        return token == null ? null : logicTokens.get(token);
    }

    /** The remote-management answers: code and status 0 on success. */
    private static JsonObject controlsEnvelope(JsonElement data) {
        JsonObject out = envelope(0, data);
        out.addProperty("message", "ok");
        return out;
    }

    private static JsonObject controlsError(int code, String msg) {
        JsonObject out = error(code, msg);
        out.addProperty("message", msg);
        return out;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("status", code);
        out.addProperty("msg", msg);
        return out;
    }

    /**
     * A home tab's page (a bare "tab_hr" block, as MainFragment and the Channels page load it) for
     * a menu id of the catalogue's menu: a row of channel cards, then one row of video cards per
     * channel that has videos; these rows are the menu's channels. An id not in the menu has no
     * page (404).
     */
    private JsonObject homePage(int menuId) {
        String title = null;
        for (JsonElement m : catalogue.getAsJsonObject("menu").getAsJsonObject("menu_light").getAsJsonArray("menu_items")) {
            if (m.getAsJsonObject().get("id").getAsInt() == menuId) {
                title = m.getAsJsonObject().get("title").getAsString();
            }
        }
        if (title == null) {
            return null;
        }
        JsonArray rows = new JsonArray();
        JsonArray channelCards = new JsonArray();
        rows.add(homeRow("home_" + menuId + "_channels", title, channelCards));
        for (JsonElement c : catalogue.getAsJsonArray("channels")) {
            int channelId = c.getAsJsonObject().get("id").getAsInt();
            String name = c.getAsJsonObject().get("name").getAsString();
            channelCards.add(homeCard("C/" + channelId, name, "channel", "/api/edu/channel?id=" + channelId));
            JsonArray videos = new JsonArray();
            for (JsonElement e : catalogue.getAsJsonArray("videos")) {
                JsonObject video = e.getAsJsonObject();
                if (video.get("channel").getAsInt() == channelId) {
                    int id = video.get("id").getAsInt();
                    videos.add(homeCard("V/" + id, video.get("title").getAsString(), "v:album", "/api/edu/media?id=" + id));
                }
            }
            if (videos.size() > 0) {
                rows.add(homeRow("channel_" + channelId + "_videos", name, videos));
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("id", "home_" + menuId);
        page.addProperty("title", title);
        JsonObject pageType = new JsonObject();
        pageType.addProperty("name", "tab_hr");
        page.add("ui_type", pageType);
        page.add("blocks", rows);
        return page;
    }

    private static JsonObject homeRow(String id, String title, JsonArray items) {
        JsonObject rowType = new JsonObject();
        rowType.addProperty("name", "block_grid_hr");
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("title", title);
        row.add("ui_type", rowType);
        row.add("items", items);
        return row;
    }

    private static JsonObject homeCard(String id, String title, String entity, String url) {
        JsonObject target = new JsonObject();
        target.addProperty("entity", entity);
        target.addProperty("url", url);
        JsonObject card = new JsonObject();
        card.addProperty("id", id);
        card.addProperty("title", title);
        card.add("target", target);
        return card;
    }

    private static int intOf(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String userOf(Received req) {
        String user = logicUser(req);
        if (user == null) {
            user = cookie(req, "userId");
        }
        if (user == null) {
            user = req.header("x-user-id");
        }
        if (user == null) {
            user = req.query.get("userId");
        }
        return user == null ? "" : user;
    }

    private static String cookie(Received req, String name) {
        String cookies = req.header("cookie");
        if (cookies == null) {
            return null;
        }
        for (String part : cookies.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                return kv[1];
            }
        }
        return null;
    }

    /** A page of 20 of the given records, newest first (page from 1), and whether more follow. */
    private JsonObject newestFirstPage(List<JsonObject> all, int page) {
        final int pageSize = 20;
        JsonArray records = new JsonArray();
        int total;
        synchronized (all) {
            total = all.size();
            for (int i = total - 1 - (page - 1) * pageSize; i >= 0 && i >= total - page * pageSize; i--) {
                records.add(all.get(i).deepCopy());
            }
        }
        JsonObject out = new JsonObject();
        out.add("records", records);
        out.addProperty("hasMore", total > page * pageSize);
        return envelope(0, out);
    }

    private static Received read(HttpExchange ex) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), String.join(",", h.getValue()));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return new Received(ex.getRequestMethod(), ex.getRequestURI().getPath(), query, headers,
                body.toString("UTF-8"));
    }

    /** The picture a handed-out code's wx_qrcode_url names: a PNG QR code of that URL (its wx_url). */
    private void sendQrCode(HttpExchange ex, String tid) throws IOException {
        if (!qrCodes.containsKey(tid)) {
            send(ex, 404, error(404, "no such code: " + tid));
            return;
        }
        com.google.zxing.common.BitMatrix m;
        try {
            m = new com.google.zxing.qrcode.QRCodeWriter().encode(baseUrl() + "qr/" + tid,
                    com.google.zxing.BarcodeFormat.QR_CODE, 256, 256);
        } catch (com.google.zxing.WriterException e) {
            throw new IllegalStateException(e);
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(),
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** The web pages the H5 screens open, from the catalogue's "pages" (name -> HTML). */
    private void sendPage(HttpExchange ex, String name) throws IOException {
        JsonObject pages = catalogue.getAsJsonObject("pages");
        JsonElement page = pages == null ? null : pages.get(name);
        byte[] bytes = (page == null ? "<html><body>no such page</body></html>" : page.getAsString())
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(page == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange ex, int status, JsonObject json) throws IOException {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: java server.StandInServer [port]. */
    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on " + s.baseUrl());
        Thread.currentThread().join();
    }
}
