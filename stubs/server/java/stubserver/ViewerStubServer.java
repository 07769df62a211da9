package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the viewer's API server (the host behind UrlUtils.getBaseUrl()), which can't be had here: a small working
 * server on 127.0.0.1 over the one data file stubs/server/data.json. It answers the paths, methods and JSON field names of
 * the SDK's Retrofit interfaces and repositories (CalreDexViewerLiveApi, CalreDexViewerReplayApi,
 * CalreDexViewerOverlayPipApi, BeforeStartingApi, PagerApi, ContentsApi, ShortFormProductService, JalvoVanApi, LogApi, the
 * LCS gets and the /log posts), keeps what it is sent (chats, likes, subscriptions, declarations, coupons, notices) and
 * answers from that; an unknown id or path answers 404. "{server}" in the data file is this server's address, so the
 * playback addresses point at the small HLS stream it serves from stubs/server/media/.
 */
public final class ViewerStubServer implements AutoCloseable {

    /** One request as received: method, path with its query, body, and the status it was answered with. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String body;
        public volatile int status;
        /** The request's headers (names case-insensitive), empty for a socket's connection. */
        public volatile com.sun.net.httpserver.Headers headers = new com.sun.net.httpserver.Headers();

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path;
        }
    }

    private interface Handler {
        Object handle(Matcher m, Map<String, List<String>> query, String body) throws IOException;
    }

    private static final Object NOT_FOUND = new Object();
    private static final Object NO_CONTENT = new Object();

    private final HttpServer http;
    private final JsonObject data;
    private final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<Pattern, Handler> routes = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String baseUrl;
    private SocketStandIn socket;
    /** Answers held back ("METHOD /path"), each until its latch is counted down (a slow server's answer). */
    private final Map<String, java.util.concurrent.CountDownLatch> held = new java.util.concurrent.ConcurrentHashMap<>();

    private ViewerStubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        data = JsonParser.parseString(new String(resource("data.json"), StandardCharsets.UTF_8)
                .replace("{server}", baseUrl)).getAsJsonObject();
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1 at a free port over data.json. */
    public static ViewerStubServer start() {
        try {
            return new ViewerStubServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** This server's address, with a trailing slash (UrlUtils.baseUrlOverride takes it). */
    public String baseUrl() {
        return baseUrl + "/";
    }

    /** The requests received so far, as "METHOD /path?query". */
    public List<String> requests() {
        List<String> out = new ArrayList<>();
        synchronized (received) {
            for (Request r : received) out.add(r.toString());
        }
        return out;
    }

    /** The requests received so far, with their bodies. */
    public List<Request> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The broadcast [id] as the server holds it now (its info, extras, chats ...), or null. */
    public JsonObject broadcast(long id) {
        return data.getAsJsonObject("broadcasts").getAsJsonObject(String.valueOf(id));
    }

    /** Holds the answer to "METHOD /path" (no query) back, on a thread of its own, until the returned latch is counted down. */
    public java.util.concurrent.CountDownLatch hold(String methodAndPath) {
        return held.computeIfAbsent(methodAndPath, k -> new java.util.concurrent.CountDownLatch(1));
    }

    /** The viewer's agreements as the server holds them now (v2/user/agreement/is-accepted answers them). */
    public JsonArray agreements() {
        return data.getAsJsonArray("agreements");
    }

    @Override
    public void close() {
        held.values().forEach(java.util.concurrent.CountDownLatch::countDown);
        http.stop(0);
        synchronized (this) {
            if (socket != null) socket.close();
        }
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = ViewerStubServer.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) return null;
            return in.readAllBytes();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        java.util.concurrent.CountDownLatch hold = held.get(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath());
        if (hold == null) {
            answer(ex);
            return;
        }
        new Thread(() -> {
            try {
                hold.await();
                answer(ex);
            } catch (InterruptedException | IOException e) {
                ex.close();
            }
        }).start();
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String method = ex.getRequestMethod();
        Request request = new Request(method, path + (rawQuery == null ? "" : "?" + rawQuery), body);
        request.headers = ex.getRequestHeaders();
        received.add(request);
        Object answer = NOT_FOUND;
        String type = "application/json";
        try {
            if (path.startsWith("/media/")) {
                byte[] file = path.contains("..") ? null : resource(path.substring(1));
                answer = file == null ? NOT_FOUND : file;
                type = path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : path.endsWith(".png") ? "image/png" : "video/mp2t";
            } else {
                String key = method + " " + path.substring(1);
                for (Map.Entry<Pattern, Handler> route : routes.entrySet()) {
                    Matcher m = route.getKey().matcher(key);
                    if (m.matches()) {
                        synchronized (data) {
                            answer = route.getValue().handle(m, query(rawQuery), body);
                            if (answer instanceof JsonElement) answer = gson.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
                        }
                        break;
                    }
                }
            }
        } catch (NotFound e) {
            answer = NOT_FOUND;
        } catch (RuntimeException e) {
            System.err.println("ViewerStubServer: " + method + " " + path + " -> 400: " + e);
            e.printStackTrace();
            answer = e;
        }
        int code = answer == NOT_FOUND ? 404 : answer instanceof RuntimeException ? 400 : answer == NO_CONTENT ? 204 : 200;
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer
                : code == 204 ? new byte[0]
                : ("{\"message\":\"" + (code == 404 ? "not found" : "bad request") + "\"}").getBytes(StandardCharsets.UTF_8);
        request.status = code;
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static String first(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private void on(String methodAndPath, Handler handler) {
        routes.put(Pattern.compile(methodAndPath), handler);
    }

    private JsonObject section(String name, String id) {
        JsonObject all = data.getAsJsonObject(name);
        return all == null || id == null ? null : all.getAsJsonObject(id);
    }

    /** The part [key] of the object [name]/[id] of the data, or 404. */
    private Object part(String name, String id, String key) {
        JsonObject item = section(name, id);
        return item == null || !item.has(key) ? NOT_FOUND : item.get(key);
    }

    private static long number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0L;
    }

    private JsonObject broadcastOr404(String id) {
        JsonObject b = section("broadcasts", id);
        if (b == null) throw new NotFound();
        return b;
    }

    private static final class NotFound extends RuntimeException {
    }

    private void routes() {
        final String id = "(\\d+)";
        // BeforeStartingApi
        on("GET v5/configurations/init-config", (m, q, b) -> data.get("initConfig"));
        on("GET v1/users", (m, q, b) -> data.get("user"));
        on("GET v1/configurations/external-link-track", (m, q, b) -> data.get("externalLinkTrack"));
        on("GET v2/user/agreement/is-accepted", (m, q, b) -> data.get("agreements"));
        // PagerApi: the list around the item [id], or around the paging key's item.
        on("GET v1/video-pager/" + id, (m, q, b) -> pager(first(q, "pagingKey") != null ? first(q, "pagingKey") : m.group(1),
                first(q, "videoType")));
        // ContentsApi, ShortFormProductService, JalvoVanApi
        // The drawer's recommendations: the same list next to every broadcast and short clip.
        on("GET v1/broadcast/" + id + "/contents", (m, q, b) -> section("broadcasts", m.group(1)) == null ? NOT_FOUND : data.get("drawerContents"));
        on("GET v1/shortclip/" + id + "/contents", (m, q, b) -> section("shortclips", m.group(1)) == null ? NOT_FOUND : data.get("drawerContents"));
        on("GET v1/shortclip/" + id + "/products", (m, q, b) -> part("shortclips", m.group(1), "products"));
        // A reading: no file names the path of the short clip itself (the clip's view model asks it); its answer stands next to its products.
        on("GET v1/shortclip/" + id, (m, q, b) -> part("shortclips", m.group(1), "clip"));
        on("GET v1/jalvovan/" + id + "/lounge", (m, q, b) -> part("shortclips", m.group(1), "lounge"));
        on("POST v1/jalvovan/rewards", (m, q, b) -> reward(b));
        // LogApi, the event log (UrlUtils.getLogUrl) and the LCS gets: kept (received()).
        on("POST v1/logs/recommend", (m, q, b) -> NO_CONTENT);
        on("POST log", (m, q, b) -> NO_CONTENT);
        on("GET m", (m, q, b) -> NO_CONTENT);
        // CalreDexViewerLiveApi / CalreDexViewerOverlayPipApi
        on("GET v1/broadcast/" + id, (m, q, b) -> part("broadcasts", m.group(1), "info"));
        on("GET v3/broadcast/" + id + "/extras", (m, q, b) -> part("broadcasts", m.group(1), "extras"));
        on("GET v2/broadcast/" + id + "/play-info", (m, q, b) -> playback(broadcastOr404(m.group(1)).getAsJsonObject("info").get("playback")));
        on("GET v2/video/hls-url", (m, q, b) -> {
            JsonObject videos = data.getAsJsonObject("videos");
            String vid = first(q, "vid");
            return vid == null || !videos.has(vid) ? NOT_FOUND : playback(videos.get(vid));
        });
        on("POST v1/notifications/subscribe", (m, q, b) -> {
            JsonObject result = new JsonObject();
            result.addProperty("subscribed", true);
            result.addProperty("nightPushAgreed", Boolean.parseBoolean(first(q, "nightPushAccepted")));
            return result;
        });
        on("POST v1/channels/" + id + "/issue-subscribe-coupons", (m, q, b) -> issueCoupons(m.group(1), null));
        on("POST v1/channels/" + id + "/subscribe", (m, q, b) -> subscribe(m.group(1), true));
        on("DELETE v1/channels/" + id + "/unsubscribe", (m, q, b) -> subscribe(m.group(1), false));
        on("GET v1/channels/" + id + "/is-subscribed", (m, q, b) -> {
            JsonObject c = channel(m.group(1));
            if (c == null) return NOT_FOUND;
            JsonObject result = new JsonObject();
            result.add("value", c.get("subscribed")); // SubscribeResult's JSON name
            return result;
        });
        on("POST v1/broadcast/" + id + "/comment", (m, q, b) -> chat(broadcastOr404(m.group(1)), b));
        on("POST v1/broadcast/" + id + "/comment-report", (m, q, b) -> keep(broadcastOr404(m.group(1)), "chatReports", b));
        on("GET v1/broadcast/" + id + "/exist-declaration", (m, q, b) -> {
            JsonObject br = broadcastOr404(m.group(1));
            return new JsonPrimitive(br.has("declarations") && br.getAsJsonArray("declarations").size() > 0);
        });
        on("POST v1/broadcast/" + id + "/declaration", (m, q, b) -> keep(broadcastOr404(m.group(1)), "declarations", b));
        on("POST v1/broadcast/" + id + "/like", (m, q, b) -> like(broadcastOr404(m.group(1)), b));
        on("POST v1/notice", (m, q, b) -> createNotice(b));
        on("DELETE v1/notice/" + id, (m, q, b) -> deleteNotice(broadcastOr404(first(q, "broadcastId")), Long.parseLong(m.group(1))));
        on("POST v2/members/" + id + "/coupons", (m, q, b) -> issueCoupons(m.group(1),
                q.containsKey("couponPublicationNos") ? q.get("couponPublicationNos") : List.of()));
        on("POST v1/broadcast/" + id + "/watched", (m, q, b) -> keep(broadcastOr404(m.group(1)), "watched", b));
        // A broadcast without a lounge answers an empty one (no name, no address).
        on("GET v1/broadcast/" + id + "/lounge", (m, q, b) -> {
            JsonObject br = broadcastOr404(m.group(1));
            return br.has("lounge") ? br.get("lounge") : new JsonObject();
        });
        on("GET v1/broadcast-group/" + id + "/counts", (m, q, b) -> part("groups", m.group(1), "counts"));
        on("GET v1/broadcast-group/" + id, (m, q, b) -> part("groups", m.group(1), "info"));
        on("GET v3/event-banner", (m, q, b) -> part("broadcasts", first(q, "broadcastId"), "eventBanner"));
        on("GET v1/broadcast/" + id + "/recent-comments", (m, q, b) -> recentChats(broadcastOr404(m.group(1)),
                first(q, "next") == null ? 0 : Long.parseLong(first(q, "next")),
                first(q, "size") == null ? 30 : Integer.parseInt(first(q, "size"))));
        on("GET v1/broadcast/" + id + "/share-rebate-url", (m, q, b) -> part("broadcasts", m.group(1), "shareRebateUrl"));
        on("GET v1/promotions", (m, q, b) -> part("broadcasts", first(q, "broadcastId"), "promotions"));
        // ProductOptionApi (its paths are readings): a product's lookup from the broadcast's "productDetails"; its cart,
        // purchase and gift answer the link of the request's page for the product, its view log nothing.
        on("GET v1/broadcast/" + id + "/products/([^/]+)", (m, q, b) -> {
            JsonObject details = broadcastOr404(m.group(1)).getAsJsonObject("productDetails");
            return details == null || !details.has(m.group(2)) ? NOT_FOUND : details.get(m.group(2));
        });
        on("POST v1/broadcast/" + id + "/products/([^/]+)/log-eye", (m, q, b) -> broadcastOr404(m.group(1)) == null ? NOT_FOUND : NO_CONTENT);
        on("POST v1/broadcast/" + id + "/products/([^/]+)/(cart|purchase|gift)", (m, q, b) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("linkUrl", "https://view.portal.example/" + m.group(3) + "/" + broadcastOr404(m.group(1)).get("info").getAsJsonObject().get("id") + "/" + m.group(2));
            return answer;
        });
        on("GET v1/broadcast/" + id + "/events/(duration-time|view)", (m, q, b) -> broadcastOr404(m.group(1)) == null ? NOT_FOUND : NO_CONTENT);
        on("GET v1/broadcast/" + id + "/auth", (m, q, b) -> {
            broadcastOr404(m.group(1));
            JsonObject result = new JsonObject();
            result.addProperty("authKey", socket().address(m.group(1)));
            return result;
        });
        on("GET v1/broadcast/" + id + "/auth/connected", (m, q, b) -> broadcastOr404(m.group(1)) == null ? NOT_FOUND : NO_CONTENT);
        on("GET v1/broadcast/" + id + "/lives/recommend-popup", (m, q, b) -> part("broadcasts", m.group(1), "recommendPopup"));
        // CalreDexViewerReplayApi
        on("GET v2/broadcast/" + id + "/faqs", (m, q, b) -> part("broadcasts", m.group(1), "faqs"));
        on("GET v1/broadcast/" + id + "/reply-comments", (m, q, b) -> part("broadcasts", m.group(1), "replies"));
        on("GET v2/broadcast/" + id + "/replays/extras", (m, q, b) -> part("broadcasts", m.group(1), "replayExtras"));
        on("GET v1/broadcast/" + id + "/subtitles-info", (m, q, b) -> part("broadcasts", m.group(1), "subtitles"));
        on("GET v1/broadcast/" + id + "/replays/comments", (m, q, b) -> replayChats(broadcastOr404(m.group(1)),
                Boolean.parseBoolean(first(q, "includeBeforeComment")), Long.parseLong(first(q, "lastCommentNo")),
                Long.parseLong(first(q, "lastCreatedAtMilli"))));
        on("GET v2/broadcast/" + id + "/replays/notices", (m, q, b) -> replayNotices(broadcastOr404(m.group(1)),
                first(q, "next") == null ? 0 : Long.parseLong(first(q, "next"))));
    }


    /** The live socket's stand-in, started on the first auth request. */
    private synchronized SocketStandIn socket() {
        if (socket == null) {
            // A socket client's connection counts among the requests received, as "CONNECT /socket.io/?...".
            socket = SocketStandIn.start(url -> {
                Request connected = new Request("CONNECT", url, "");
                connected.status = 101;
                received.add(connected);
            });
        }
        return socket;
    }

    /** Sends [event] (a sessionio.SocketEvent name) with [json] to the socket clients of broadcast [id]. */
    private synchronized void emit(String id, String event, JsonElement json) {
        if (socket != null) socket.emit(id, event, gson.toJson(json));
    }

    // What other viewers and the broadcaster do while a test or the example watches (the live socket's events).

    /** Another viewer posts a chat: it joins the broadcast's chats and goes out as BROADCAST_CHAT. */
    public void chatByOtherViewer(long id, String nickname, String message) {
        synchronized (data) {
            JsonObject sent = new JsonObject();
            sent.addProperty("message", message);
            sent.addProperty("commentType", "CHAT");
            sent.addProperty("userId", nickname.toLowerCase());
            sent.addProperty("nickname", nickname);
            JsonObject chat = chat(broadcastOr404(String.valueOf(id)), gson.toJson(sent));
            JsonObject list = new JsonObject();
            JsonArray comments = new JsonArray();
            comments.add(chat);
            list.add("comments", comments);
            list.add("next", chat.get("commentNo"));
            emit(String.valueOf(id), "BROADCAST_CHAT", list);
        }
    }

    /** Other viewers like the broadcast [count] times: the count adds up and goes out as BROADCAST_LIKE. */
    public void likesByOtherViewers(long id, long count) {
        synchronized (data) {
            like(broadcastOr404(String.valueOf(id)), "{\"count\":" + count + "}");
        }
    }

    /** The broadcaster lays a notice over the viewers' pages: it goes out as BROADCAST_LAYER_NOTICE (a user layer). */
    public void layerNotice(long id, long noticeId, String message) {
        JsonObject layer = new JsonObject();
        layer.addProperty("id", noticeId);
        layer.addProperty("message", message);
        layer.addProperty("userLayer", true);
        emit(String.valueOf(id), "BROADCAST_LAYER_NOTICE", layer);
    }

    /** The broadcaster changes the broadcast's status (a CalreDexSessionStatus name): its info goes out as BROADCAST. */
    public void changeStatus(long id, String sessionStatus) {
        synchronized (data) {
            JsonObject info = broadcastOr404(String.valueOf(id)).getAsJsonObject("info");
            info.addProperty("sessionStatus", sessionStatus);
            emit(String.valueOf(id), "BROADCAST", info);
        }
    }

    /** The playback answer: the address, none for a broadcast that has none yet (standby). */
    private static JsonObject playback(JsonElement address) {
        JsonObject result = new JsonObject();
        if (address != null) result.add("value", address); // PlaybackResult's JSON name
        return result;
    }

    private JsonObject channel(String channelId) {
        return section("channels", channelId);
    }

    private Object subscribe(String channelId, boolean on) {
        JsonObject c = channel(channelId);
        if (c == null) return NOT_FOUND;
        c.addProperty("subscribed", on);
        // The SDK's subscribe calls (suspend, Unit) take a body: Retrofit 2.9 refuses an empty one.
        return new JsonObject();
    }

    /** Keeps a posted body in the broadcast's list; the answer is an empty object (the SDK's Unit calls under Retrofit 2.9 refuse an empty 204 body). */
    private Object keep(JsonObject broadcast, String list, String body) {
        list(broadcast, list).add(body);
        return new JsonObject();
    }

    /** The broadcast's list [name] (chats, declarations ...), empty until something joins it. */
    private static JsonArray list(JsonObject broadcast, String name) {
        if (!broadcast.has(name)) broadcast.add(name, new JsonArray());
        return broadcast.getAsJsonArray(name);
    }

    /** A posted chat joins the broadcast's chats with the next number, the user's name and the time. */
    JsonObject chat(JsonObject broadcast, String body) {
        JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
        JsonArray chats = list(broadcast, "chats");
        long no = 1;
        for (JsonElement c : chats) no = Math.max(no, number(c.getAsJsonObject(), "commentNo") + 1);
        JsonObject user = data.getAsJsonObject("user");
        JsonObject chat = new JsonObject();
        chat.addProperty("commentNo", no);
        chat.addProperty("createdAtMilli", System.currentTimeMillis());
        chat.add("message", sent.get("message"));
        chat.add("commentType", sent.has("commentType") ? sent.get("commentType") : new JsonPrimitive("NORMAL"));
        chat.add("userId", sent.has("userId") ? sent.get("userId") : user.get("userId"));
        chat.add("nickname", sent.has("nickname") ? sent.get("nickname") : user.get("nickName"));
        chats.add(chat);
        return chat;
    }

    /** A like adds its count to the count the extras report; the answer is the new count. */
    JsonObject like(JsonObject broadcast, String body) {
        long count = number(JsonParser.parseString(body).getAsJsonObject(), "count");
        if (!broadcast.has("extras")) broadcast.add("extras", new JsonObject());
        JsonObject extras = broadcast.getAsJsonObject("extras");
        if (!extras.has("likeInfo")) extras.add("likeInfo", new JsonObject());
        JsonObject likeInfo = extras.getAsJsonObject("likeInfo");
        likeInfo.addProperty("count", number(likeInfo, "count") + count);
        JsonObject result = new JsonObject();
        result.add("count", likeInfo.get("count"));
        emit(broadcast.getAsJsonObject("info").get("id").getAsString(), "BROADCAST_LIKE", result);
        return result;
    }

    private JsonObject recentChats(JsonObject broadcast, long next, int size) {
        JsonArray page = new JsonArray();
        long last = next;
        for (JsonElement c : list(broadcast, "chats")) {
            long no = number(c.getAsJsonObject(), "commentNo");
            if (no > next && page.size() < size) {
                page.add(c);
                last = no;
            }
        }
        JsonObject result = new JsonObject();
        result.add("comments", page);
        result.addProperty("next", last);
        return result;
    }

    /**
     * The replay's chats (createdAtMilli: their time in the video): those up to the given time (includeBeforeComment, 20
     * at most), then the next 20 after it, or after the chat lastCommentNo; nextMilli is the time of the page after it,
     * 0 when there is none.
     */
    private JsonObject replayChats(JsonObject broadcast, boolean before, long lastNo, long atMilli) {
        List<JsonElement> picked = new ArrayList<>();
        List<JsonElement> after = new ArrayList<>();
        for (JsonElement c : list(broadcast, "chats")) {
            long t = number(c.getAsJsonObject(), "createdAtMilli");
            if (before && t <= atMilli) picked.add(c);
            else if (t >= atMilli && number(c.getAsJsonObject(), "commentNo") > lastNo) after.add(c);
        }
        if (picked.size() > 20) picked = new ArrayList<>(picked.subList(picked.size() - 20, picked.size()));
        boolean hasNext = after.size() > 20;
        picked.addAll(after.subList(0, Math.min(20, after.size())));
        JsonArray page = new JsonArray();
        picked.forEach(page::add);
        JsonObject result = new JsonObject();
        result.add("chats", page);
        result.addProperty("hasNext", hasNext);
        result.addProperty("nextMilli", hasNext ? number(after.get(20).getAsJsonObject(), "createdAtMilli") : 0);
        if (!picked.isEmpty()) result.add("lastCommentNo", picked.get(picked.size() - 1).getAsJsonObject().get("commentNo"));
        return result;
    }

    /**
     * The replay's notices (shown from startSecond until endSecond) still shown after the time next (ms), in one
     * page: lastSecond is the last second they cover, and no next page follows.
     */
    private JsonObject replayNotices(JsonObject broadcast, long next) {
        JsonArray page = new JsonArray();
        long last = 0;
        for (JsonElement n : list(broadcast, "notices")) {
            long end = number(n.getAsJsonObject(), "endSecond");
            if (n.getAsJsonObject().has("endSecond") && end * 1000 <= next) continue;
            page.add(n);
            last = Math.max(last, end);
        }
        JsonObject result = new JsonObject();
        result.add("notices", page);
        result.addProperty("lastSecond", last);
        return result;
    }

    /** A notice posted for a broadcast ("broadcastId" in its body) joins its notices and is the notice its info shows. */
    private Object createNotice(String body) {
        JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
        JsonObject broadcast = broadcastOr404(sent.has("broadcastId") ? sent.get("broadcastId").getAsString() : null);
        if (!broadcast.has("notices")) broadcast.add("notices", new JsonArray());
        JsonArray notices = broadcast.getAsJsonArray("notices");
        long no = 1;
        for (JsonElement n : notices) no = Math.max(no, number(n.getAsJsonObject(), "noticeId") + 1);
        JsonObject notice = new JsonObject();
        notice.addProperty("noticeId", no);
        notice.add("type", sent.get("commentType"));
        notice.add("message", sent.get("message"));
        notices.add(notice);
        showNotice(broadcast);
        return new JsonObject();
    }

    private Object deleteNotice(JsonObject broadcast, long noticeId) {
        JsonArray notices = broadcast.has("notices") ? broadcast.getAsJsonArray("notices") : new JsonArray();
        for (int i = 0; i < notices.size(); i++) {
            if (number(notices.get(i).getAsJsonObject(), "noticeId") == noticeId) {
                notices.remove(i);
                showNotice(broadcast);
                return new JsonObject();
            }
        }
        return NOT_FOUND;
    }

    /** The broadcast's info shows its newest notice, or none. */
    private static void showNotice(JsonObject broadcast) {
        JsonArray notices = broadcast.getAsJsonArray("notices");
        JsonObject info = broadcast.getAsJsonObject("info");
        info.addProperty("noticeEnabled", notices.size() > 0);
        if (notices.size() > 0) info.add("noticeText", notices.get(notices.size() - 1).getAsJsonObject().get("message"));
        else info.remove("noticeText");
    }

    /**
     * The channel's coupons with the given publication numbers (null: its alarm coupons, which a subscriber is issued)
     * read as issued in the extras of its broadcasts.
     */
    private Object issueCoupons(String channelNo, List<String> numbers) {
        if (channel(channelNo) == null) return NOT_FOUND;
        for (Map.Entry<String, JsonElement> b : data.getAsJsonObject("broadcasts").entrySet()) {
            JsonObject extras = b.getValue().getAsJsonObject().getAsJsonObject("extras");
            JsonObject config = extras == null ? null : extras.getAsJsonObject("couponConfig");
            if (config == null || !channelNo.equals(config.get("channelId").getAsString()) || !extras.has("coupons")) continue;
            for (JsonElement c : extras.getAsJsonArray("coupons")) {
                JsonObject coupon = c.getAsJsonObject();
                boolean issue = numbers == null ? coupon.has("alarmCoupon") && coupon.get("alarmCoupon").getAsBoolean()
                        : numbers.contains(coupon.get("couponNo").getAsString());
                if (issue) coupon.addProperty("issueStatus", "ISSUED");
            }
        }
        return new JsonObject();
    }

    /** A reward request adds its action's points (pointPerAction) up to the action's maximum; the answer is the rewards now. */
    private JsonObject reward(String body) {
        String action = JsonParser.parseString(body).getAsJsonObject().get("userActionType").getAsString();
        JsonObject rewards = data.getAsJsonObject("rewards");
        for (JsonElement e : rewards.getAsJsonArray("jalvovanRewards")) {
            JsonObject r = e.getAsJsonObject();
            if (!action.equals(r.get("userActionTypeAlt").getAsString())) continue;
            long max = number(r, "maxPayPointAlt");
            long points = Math.min(max, number(r, "payPointAlt") + number(r, "pointPerAction"));
            r.addProperty("payPointAlt", points);
            r.addProperty("maximumAlt", points >= max);
        }
        return rewards;
    }

    /**
     * The pager list of the video type's items (LIVE and LIVE_REPLAY: the broadcasts, lives and replays, the one service
     * type that ViewerKind gives both; JALVOVAN: short clips, else all): the item [key] with up to pageSize items before and after it; a side with more beyond names its edge item as
     * its paging key.
     */
    private Object pager(String key, String videoType) {
        JsonObject pager = data.getAsJsonObject("pager");
        JsonArray items = new JsonArray();
        for (JsonElement item : pager.getAsJsonArray("items")) {
            String link = item.getAsJsonObject().get("linkUrl").getAsString();
            boolean clip = link.contains("/shortclips/");
            if ("LIVE".equals(videoType) || "LIVE_REPLAY".equals(videoType) ? !clip : !"JALVOVAN".equals(videoType) || clip) items.add(item);
        }
        int size = pager.get("pageSize").getAsInt();
        int at = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAsJsonObject().get("id").getAsString().equals(key)) at = i;
        }
        if (at < 0) return NOT_FOUND;
        JsonObject result = new JsonObject();
        result.add("current", items.get(at));
        result.add("prevPager", pagerList(items, Math.max(0, at - size), at, true));
        result.add("nextPager", pagerList(items, at + 1, Math.min(items.size(), at + 1 + size), false));
        return result;
    }

    private static JsonObject pagerList(JsonArray items, int from, int to, boolean prev) {
        JsonObject list = new JsonObject();
        JsonArray contents = new JsonArray();
        for (int i = from; i < to; i++) contents.add(items.get(i));
        list.add("contents", contents);
        if (prev ? from > 0 : to < items.size()) list.add("pagingKey", items.get(prev ? from : to - 1).getAsJsonObject().get("id"));
        return list;
    }
}
