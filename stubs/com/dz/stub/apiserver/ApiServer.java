/*
 * Stand-in for the app's own API server (the real one can't be had). A plain JDK HTTP server on
 * 127.0.0.1 that answers the app's requests from its data file and from the state those requests
 * change (users, login, follows, history, likes, comments, coins, task progress). Nothing is kept
 * on disk: every start begins from the data file.
 *
 * Protocol, as the app's BaseDataRequest sends it:
 *   POST <base>/<code>   any path prefix; the last path segment is the 4-digit interface code.
 *   headers   "datas": JSON with the client info (userId, token, utdid, version, ...);
 *             "sign": present on every request (not checked: the stand-in holds no signing key).
 *   body      JSON object of the request's params (may be empty).
 * Bodies and "datas" must be plain JSON. The app's own switch (BaseDataRequest.isEncryptionEnabled)
 * sends them so when debug mode is on (LogUtil.setDebugEnabled(true), the developer page's debug
 * toggle: the tests and the run turn it on), and on cold starts after this server's AB answer
 * shouldEncrypt_Android {open: false} was stored. Encrypted input gets code 2 (bad signature).
 * Base URL: the app's host setting reads the system property BASE_URL_PROPERTY (publish() sets it
 * to getBaseUrl(), http://127.0.0.1:<port>/api).
 * Answer: the envelope {code, msg, data, timestamp, mode, userId, userInfoVo, status}: code 0 success,
 * 1 refused (msg says why), 2 bad signature, 9 no user id (the app runs init 1103 and retries),
 * -1000 the account was deregistered (the app logs out), 404 unknown code. A logged-in account
 * asked for with another "token" gets isExpire 1 and expireToken (the app drops its login).
 *
 * Files: GET <root>/files/<name> serves placeholders it makes itself: *.png a solid 16x16 image
 * (colour from the name), *.mp4 a tiny MP4 container with no tracks. Covers, chapter images and
 * video addresses handed out point here.
 * *.zip is a zip of one index.html (the form of the welfare page's offline package).
 *
 * Data file (JSON, default the resource apiserver-data.json beside this class; main's second
 * argument names another file):
 *   codes     {"<code>": "<handler>"}: which handler answers a code. Handlers: init, config,
 *             commonConfig, settings, track, adOperate, adReward, taskReward, taskList,
 *             taskReport, readReport, signIn, coinRecord, channels, theatre, feed, detail, dramaList,
 *             search, rank, follows, history, follow, unfollow, verCode, inviteCode, inviteExchange, like, commentPost, commentList, commentOperate,
 *             commentState, commentNum, user, loginConfig, login, logout, deregister (each handler's comment
 *             below says which params it reads). A part that adds a code maps it here; a code
 *             not listed gets the error envelope (404).
 *             Drama reviews: reviewList, reviewPublish, reviewLike, reviewDelete.
 *             Community posts: postCollectOrLike.
 *             The app's episode like report (1702): likeReport.
 *             Drama info page: theaterDetail.
 *             The user's messages: messages, messageDelete; in-app notices: notices.
 *             A profile's collect tab: profileCollectTabs, profileCollectList.
 *             Music: musicChannel, musicPlaylist, musicChart, musicPlaylists, musicPlayUrl.
 *             Theatre cards' cover videos: coverVideos.
 *             Reservations of upcoming dramas (reserve, cancel): reservation.
 *             Reports: reportReasons (the reasons offered), feedback (a report or feedback, kept).
 *             Teen mode's password (set: teen mode on; check: teen mode off): teenPassword.
 *             Audio-book rank lists (1424): audioRank.
 *             The device's push id (1105) and notification switches (1106), kept on the user: push.
 *   music     {songs: [{songId, name, singerName, albumName, duration, lyricUrl}], playlists:
 *             [{playlistId, name, desc, songs: [songId]}], charts: [{chartId, name, updateDesc,
 *             songs: [songId]}], pageSize}: the music channel's songs and lists.
 *   messages  [{id, type (1 reply, 2 like, 3 message), replyNickName, replyContent, content, replyTime,
 *             bookId, bookName, chapterId, ...}]: every user's messages (messages, messageDelete).
 *   notices   [{id, noticeId, noticeTypeName, title, content, sendTime, deeplink, ...}]: the in-app
 *             notices every user gets (notices answers {noticeList}).
 *   profileCollectTabs  [{id, name}]: the categories of a profile's collect tab.
 *   users     [{userId, nickName, phone, coins, vip}]: accounts that can log in by phone.
 *   loginModes  [{loginMode, loginText}]: the login ways loginConfig offers (1 one-key, 2 phone, 3 WeChat).
 *   newUserCoins  coins of a device user that init 1103 creates.
 *   channels  [{channelId, channelName}]
 *   theatreGroup  {...}: fields the theatre's channel group carries besides its channels
 *             (coverVideoFlag 1: its card books play their cover videos, coverVideoPriority,
 *             coverVideoDuration in seconds).
 *   theatreColumns  [{channelId, columnTitle, styleType, bookIds: [bookId]}]: columns the theatre
 *             shows after a channel's own card column (styleType 4: a sideways row of drama cards).
 *   dramas    [{bookId, bookName, introduction, tags[], channelId, chapters (count), finished,
 *             heat, scoreShowType (0: the drama info page shows the older score)}]: chapter i (1-based) of a
 *             drama has chapterId "<bookId>_<i>".
 *   feedPosts  [{discussId, nickname, comNum, commentNum, ...}]: community video posts (DiscussInfoVo) the home
 *             feed (1113) puts first, as items of contentType "7" with a placeholder video and the asker's like
 *             (likeStatus, from 6106) (the default data has none).
 *   feedCard  {cardIndex, cardBooks: [{bookId, bookName, ...}]}: the home feed's (1113) card of books, which takes
 *             the place of its video at cardIndex (1-based); its fields go into the answer as they stand (none by default).
 *   reportReasons  [text]: the reasons a report can give (reportReasons answers {reportingTypes}).
 *   upcoming  [{bookId, bookName, introduction, tags[], expectLaunchTimeStr}]: dramas not out yet, which
 *             a user reserves; search finds them as well, with the user's reservation state.
 *   searchResultStyle  the search answer's resultStyle (1: the results in columns), none by default.
 *   ranks     [{rankId, rankName, sortBy: "heat" | "follows"}]
 *   audioBooks  [{bookId, bookName, tags[], channelId, heat}]: the audio books audioRank ranks as the
 *             rank lists rank dramas (the default data has none: its lists are empty).
 *   orders    [{orderId, flowPoint, goldStatus, payAmount, award, productName, ...}]: the welfare mall's
 *             order records (orderRecords); taskReward with "orderId" pays a received order's award
 *             (flowPoint "confirm", goldStatus "grant") once a user, whose records then show it "finish".
 *   tasks     [{taskId, title, action, target, award}]: taskReport adds progress to the tasks of
 *             its action (108 watch seconds, which 1301 adds to as well; 201 reward ads, which
 *             adReward and adOperate add to); taskReward pays award once a task reaches target.
 *   rewards   {signIn, adReward, adOperate}: coins paid by those handlers.
 *   cards     [{taskId, taskAction, adPositionId}]: the welfare flip-card dialog's cards (1302 with "adType").
 *   ab        {"<AB key>": {detailConf: {...}}}: the AB entries config answers.
 *   settings  {"<code>": {...}}: what the settings handler answers for that code as it stands
 *             (an empty object when the code has no entry: no banner, notice, prize, ad slot or
 *             push rule), and "bottomAdVo" for the player page (absent: no banner ad there).
 *   commonConfig  what the commonConfig handler answers, with the list and object the app's bean
 *             can't do without filled in when absent.
 */
package com.dz.stub.apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ApiServer {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_SIGNATURE_INVALID = 2;
    public static final int CODE_NO_UID = 9;
    public static final int CODE_LOGOUT = -1000;
    public static final int CODE_FAILED = 1;
    public static final int CODE_UNKNOWN = 404;
    /** Task action of watch time (the app's TaskReportRequest sends it; 1301 watch time counts too). */
    static final int ACTION_WATCH = 108;
    /** Task action of reward ads watched (this server's own: ad rewards count towards it). */
    static final int ACTION_AD = 201;
    /** The system property that the app's host setting reads its API base from. */
    public static final String BASE_URL_PROPERTY = "dz.api.base";
    /** How the one-key sign-in stand-in's tokens start; the rest is the device's number. */
    static final String ONE_KEY_PREFIX = "onekey-";

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer http;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> comments = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> reviews = new LinkedHashMap<>();
    private final Map<String, Set<Long>> deletedMessages = new LinkedHashMap<>();
    private final Map<String, Integer> events = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final AtomicInteger nextUserId = new AtomicInteger(200001);
    private final AtomicInteger nextCommentId = new AtomicInteger(1);

    /** One account: a device user made by init, or one of the data file's users once logged in. */
    static final class User {
        String userId;
        String nickName;
        String phone = "";
        String token = "";
        int coins;
        int vip;
        boolean loggedIn;
        boolean deregistered;
        final Set<String> follows = new LinkedHashSet<>();
        final Set<String> reservations = new LinkedHashSet<>();
        final Map<String, String> history = new LinkedHashMap<>();
        final Set<String> likes = new LinkedHashSet<>();
        final Map<Integer, Integer> progress = new LinkedHashMap<>();
        final Set<Integer> claimed = new LinkedHashSet<>();
        final Set<String> claimedOrders = new LinkedHashSet<>();
        final List<JsonObject> coinRecords = new ArrayList<>();
        String signedDay = "";
        String invitedBy = "";
        int watchSeconds;
        /** Teen mode on (every answer's mode says so) and its password (teenPassword). */
        boolean teen;
        String teenPassword = "";
        /** The push id and notification switches the device last sent (push). */
        final Map<String, JsonElement> push = new LinkedHashMap<>();
    }

    public ApiServer(int port) throws IOException {
        this(port, loadDefaultData());
    }

    public ApiServer(int port, JsonObject data) throws IOException {
        this.data = data;
        for (JsonElement element : array(data, "users")) {
            JsonObject o = element.getAsJsonObject();
            User user = new User();
            user.userId = str(o, "userId");
            user.nickName = str(o, "nickName");
            user.phone = str(o, "phone");
            user.coins = num(o, "coins");
            user.vip = num(o, "vip");
            users.put(user.userId, user);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The port it listens on (the chosen one when started with 0). */
    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base the app's host setting points at: requests go to getBaseUrl() + "/" + code. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api";
    }

    /** Points the app (in this JVM) at this server: sets BASE_URL_PROPERTY to getBaseUrl(). */
    public ApiServer publish() {
        System.setProperty(BASE_URL_PROPERTY, getBaseUrl());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        JsonObject data = args.length > 1
                ? JsonParser.parseString(Files.readString(Paths.get(args[1]))).getAsJsonObject()
                : loadDefaultData();
        ApiServer server = new ApiServer(port, data);
        System.out.println("API server on " + server.getBaseUrl()
                + " (point the app at it with -D" + BASE_URL_PROPERTY + "=" + server.getBaseUrl() + ")");
    }

    static JsonObject loadDefaultData() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("apiserver-data.json");
        if (in == null) throw new IOException("apiserver-data.json is not on the class path");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            int filesAt = path.indexOf("/files/");
            if (filesAt >= 0) {
                byte[] file = placeholder(path.substring(filesAt + 7));
                send(exchange, file == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "video/mp4",
                        file == null ? new byte[0] : file);
                return;
            }
            String code = path.substring(path.lastIndexOf('/') + 1);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if ("GET".equals(exchange.getRequestMethod())) {
                // requestMethod 0: the params come in the query string
                body = gson.toJson(queryParams(exchange.getRequestURI().getRawQuery()));
            } else if (type != null && type.startsWith("multipart/")) {
                // requestMethod 2 (file upload): the files aren't kept
                body = "{}";
            }
            JsonObject answer = answer(code, exchange.getRequestHeaders().getFirst("datas"),
                    exchange.getRequestHeaders().getFirst("sign"), body, hostOf(exchange));
            send(exchange, 200, "application/json; charset=utf-8",
                    gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> queryParams(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                params.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private String hostOf(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + getPort());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- envelope ----

    /**
     * The envelope for one request: code is the interface code, datas and sign the headers, body
     * the request body, root the server address that file URLs in the answer start with.
     */
    synchronized JsonObject answer(String code, String datas, String sign, String body, String root) {
        JsonObject client = parseObject(datas);
        JsonObject params = body == null || body.isBlank() ? new JsonObject() : parseObject(body);
        if (sign == null || sign.isEmpty() || client == null || params == null) {
            return envelope(CODE_SIGNATURE_INVALID, "签名错误", null, null);
        }
        String handler = str(object(data, "codes"), code);
        if (handler.isEmpty()) {
            return envelope(CODE_UNKNOWN, "接口不存在: " + code, null, null);
        }
        String userId = str(client, "userId");
        if (!handler.equals("init") && userId.isEmpty()) {
            return envelope(CODE_NO_UID, "缺少用户ID", null, null);
        }
        User user = handler.equals("init") ? init(userId) : userFor(userId);
        if (user.deregistered) {
            return envelope(CODE_LOGOUT, "账号已注销", null, null);
        }
        // A logged-in account asked for with another token: its login has expired for this client.
        String token = str(client, "token");
        boolean expired = user.loggedIn && !token.equals(user.token);
        events.merge(code, 1, Integer::sum);
        Request request = new Request(code, user, params, root);
        JsonObject envelope;
        try {
            envelope = envelope(CODE_SUCCESS, "", dispatch(handler, request), request.user);
        } catch (Failure failure) {
            envelope = envelope(CODE_FAILED, failure.getMessage(), null, user);
        }
        if (expired) {
            envelope.addProperty("isExpire", 1);
            envelope.addProperty("expireToken", token);
        }
        return envelope;
    }

    /** How often each code was asked for (tracking and log uploads included). */
    public synchronized int count(String code) {
        return events.getOrDefault(code, 0);
    }

    private JsonObject envelope(int code, String msg, Object result, User user) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        if (result != null) envelope.add("data", gson.toJsonTree(result));
        envelope.addProperty("timestamp", System.currentTimeMillis());
        // The product mode every answer carries: 0 the normal app, 1 the user's teen mode (the app reads a
        // missing mode as 1 and would switch to teen mode on any answer).
        envelope.addProperty("mode", user != null && user.teen ? 1 : 0);
        if (user != null) {
            envelope.addProperty("userId", user.userId);
            envelope.add("userInfoVo", userInfo(user));
            envelope.addProperty("status", 1);
        }
        return envelope;
    }

    private JsonObject parseObject(String json) {
        try {
            JsonElement element = json == null ? null : JsonParser.parseString(json);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A request as the handlers see it. */
    static final class Request {
        final String code;
        User user;
        final JsonObject params;
        final String root;

        Request(String code, User user, JsonObject params, String root) {
            this.code = code;
            this.user = user;
            this.params = params;
            this.root = root;
        }

        String param(String key) {
            return str(params, key);
        }
    }

    /** A request the server refuses (code 1 with the message). */
    static final class Failure extends RuntimeException {
        Failure(String message) {
            super(message);
        }
    }

    private Object dispatch(String handler, Request r) {
        // The flip-card dialog's card request shares 1302 with the task report; it alone sends "adType".
        if (handler.equals("taskReport") && r.params.has("adType")) return cardTask(r);
        switch (handler) {
            case "init": return initBean(r);
            case "config": return config(r);
            case "commonConfig": return commonConfig();
            case "track": return new JsonObject();
            case "adOperate": return adOperate(r);
            case "settings": return object(object(data, "settings"), r.code);
            case "adReward": return adReward(r);
            case "taskReward": return taskReward(r);
            case "taskList": return taskList(r);
            case "taskReport": return taskReport(r);
            case "readReport": return readReport(r);
            case "signIn": return signIn(r);
            case "coinRecord": return coinRecord(r);
            case "orderRecords": return orderRecords(r);
            case "channels": return channels();
            case "theatre": return theatre(r);
            case "coverVideos": return coverVideos(r);
            case "feed": return feed(r, dramas());
            case "recommendFeed": return recommendFeed(r);
            case "detail": return detail(r);
            case "theaterDetail": return theaterDetail(r);
            case "dramaList": return dramaList(r);
            case "search": return search(r);
            case "bookRank": return bookRank(r, dramas());
            case "audioRank": return bookRank(r, items("audioBooks"));
            case "filter": return filter(r);
            case "follows": return bookList(r, r.user.follows);
            case "favorites": return favorites(r);
            case "history": return bookList(r, r.user.history.keySet());
            case "follow": return follow(r);
            case "unfollow": return unfollow(r);
            case "reservation": return reservation(r);
            case "reportReasons": return reportReasons();
            case "feedback": return feedback(r);
            case "push": return push(r);
            case "teenPassword": return teenPassword(r);
            case "verCode": return verCode(r);
            case "inviteCode": return inviteCode(r);
            case "inviteExchange": return inviteExchange(r);
            case "like": return like(r);
            case "likeReport": return likeReport(r);
            case "commentPost": return commentPost(r);
            case "commentList": return commentList(r);
            case "commentOperate": return commentOperate(r);
            case "commentState": return commentResult(0, "");
            case "commentNum": return commentNum(r);
            case "reviewList": return reviewList(r);
            case "reviewPublish": return reviewPublish(r);
            case "reviewLike": return reviewLike(r);
            case "postCollectOrLike": return postCollectOrLike(r);
            case "reviewDelete": return reviewDelete(r);
            case "messages": return messages(r);
            case "messageDelete": return messageDelete(r);
            case "notices": return notices();
            case "profileCollectTabs": return profileCollectTabs();
            case "profileCollectList": return profileCollectList(r);
            case "user": return personal(r);
            case "loginConfig": return loginConfig();
            case "login": return login(r);
            case "logout": return logout(r);
            case "deregister": return deregister(r);
            case "musicChannel": return musicChannel(r);
            case "musicPlaylist": return musicList(r, "playlists", "playlistId");
            case "musicChart": return musicList(r, "charts", "chartId");
            case "musicPlaylists": return musicPlaylists(r);
            case "musicPlayUrl": return musicPlayUrl(r);
            default: throw new Failure("未知处理: " + handler);
        }
    }

    // ---- users ----

    private User init(String userId) {
        User user = userId.isEmpty() ? null : users.get(userId);
        if (user != null && !user.deregistered) return user;
        return newDeviceUser();
    }

    private User newDeviceUser() {
        User user = new User();
        do {
            user.userId = String.valueOf(nextUserId.getAndIncrement());
        } while (users.containsKey(user.userId));
        user.nickName = "User" + user.userId;
        user.coins = num(data, "newUserCoins");
        users.put(user.userId, user);
        return user;
    }

    /** A user id the server doesn't know (e.g. from before a restart) is taken on as a device user. */
    private User userFor(String userId) {
        return users.computeIfAbsent(userId, id -> {
            User user = new User();
            user.userId = id;
            user.nickName = "User" + id;
            return user;
        });
    }

    private JsonObject userInfo(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", user.userId);
        o.addProperty("nickName", user.nickName);
        o.addProperty("avatar", "");
        o.addProperty("loginStatus", user.loggedIn ? 1 : 0);
        o.addProperty("phone", user.phone);
        o.addProperty("vipStatus", user.vip);
        o.addProperty("vipStatusCn", user.vip == 1 ? "会员" : "非会员");
        o.addProperty("coins", user.coins);
        return o;
    }

    private JsonObject initBean(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", r.user.userId);
        o.addProperty("blackUtdid", 0);
        o.add("userInfoVo", userInfo(r.user));
        o.add("configVo", new JsonObject());
        return o;
    }

    private JsonObject personal(Request r) {
        User user = r.user;
        JsonObject o = new JsonObject();
        o.add("userInfoVo", userInfo(user));
        if (r.param("includeSplashAd").equals("1")) { // the data's cold and hot splash ads, when asked for
            for (String key : new String[] {"splashAd", "hotSplashAd"}) if (data.has(key)) o.add(key, data.get(key));
        }
        o.add("configVo", new JsonObject());
        JsonObject account = new JsonObject();
        account.addProperty("coins", user.coins);
        o.add("accountVo", account);
        o.addProperty("adFreeStatus", 0);
        return o;
    }

    /** The login ways offered, in the data file's order; the agreement box starts unticked. */
    private JsonObject loginConfig() {
        JsonObject o = new JsonObject();
        o.add("loginModeList", array(data, "loginModes"));
        o.addProperty("privacyDefaultChecked", 0);
        return o;
    }

    /**
     * Login by phone (loginMode 6 or 2), or one-key (loginMode 1: the code is the sign-in SDK's token,
     * which names the device's number after ONE_KEY_PREFIX): the phone must belong to one of the data
     * file's users; loginMode 6 (binding a phone) with a number no account holds binds it to the asking user.
     */
    private JsonObject login(Request r) {
        String phone = r.param("phone");
        if (r.param("loginMode").equals("1") && r.param("code").startsWith(ONE_KEY_PREFIX)) {
            phone = r.param("code").substring(ONE_KEY_PREFIX.length());
        }
        User account = null;
        for (User user : users.values()) {
            if (!phone.isEmpty() && phone.equals(user.phone)) account = user;
        }
        if (account == null && r.param("loginMode").equals("6") && phone.matches("1\\d{10}")) {
            // Binding a number no account holds: it becomes the asking user's.
            account = r.user;
            account.phone = phone;
        }
        if (account == null || r.param("code").isEmpty()) throw new Failure("手机号或验证码错误");
        account.loggedIn = true;
        account.token = UUID.randomUUID().toString();
        r.user = account;
        JsonObject o = new JsonObject();
        JsonObject info = userInfo(account);
        info.addProperty("token", account.token);
        o.add("userInfoVo", info);
        o.addProperty("userId", account.userId);
        o.addProperty("token", account.token);
        o.addProperty("status", 1);
        return o;
    }

    /**
     * An invite code entered by the user ("inviteCode": the inviter's user id): status 104 while the
     * user has no phone bound, 1 when it names another user, else 0.
     */
    private JsonObject inviteCode(Request r) {
        String code = r.param("inviteCode");
        JsonObject o = new JsonObject();
        if (r.user.phone.isEmpty()) {
            o.addProperty("status", 104);
        } else if (users.containsKey(code) && !code.equals(r.user.userId)) {
            o.addProperty("status", 1);
            o.addProperty("inviteResult", "邀请码填写成功");
        } else {
            o.addProperty("status", 0);
            o.addProperty("inviteResult", "邀请码无效");
        }
        return o;
    }

    /**
     * An invite code exchanged from a scanned QR code ("inviteCode": the inviter's user id): code 104
     * while the user has no phone bound, 1 the first time it names another user, 101 after that, else 0.
     */
    private JsonObject inviteExchange(Request r) {
        String code = r.param("inviteCode");
        JsonObject o = new JsonObject();
        o.addProperty("inviteType", 0);
        if (r.user.phone.isEmpty()) {
            o.addProperty("code", 104);
        } else if (users.containsKey(code) && !code.equals(r.user.userId)) {
            o.addProperty("code", r.user.invitedBy.isEmpty() ? 1 : 101);
            if (r.user.invitedBy.isEmpty()) r.user.invitedBy = code;
            o.addProperty("masterNickName", users.get(code).nickName);
            o.addProperty("nickName", r.user.nickName);
        } else {
            o.addProperty("code", 0);
            o.addProperty("toast", "邀请码无效");
        }
        return o;
    }

    /** A verification code "sent" to "phone" (any code is then taken): result 1 and the wait before the next. */
    private JsonObject verCode(Request r) {
        JsonObject o = new JsonObject();
        boolean valid = r.param("phone").matches("1\\d{10}");
        o.addProperty("result", valid ? 1 : 0);
        if (valid) o.addProperty("seconds", 60); else o.addProperty("msg", "手机号格式错误");
        return o;
    }

    /** Deregisters the account: later requests with its user id get code -1000. */
    private JsonObject deregister(Request r) {
        r.user.deregistered = true;
        r.user.loggedIn = false;
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        return o;
    }

    /** Signs out: the client goes on as a new device user. */
    private JsonObject logout(Request r) {
        r.user.loggedIn = false;
        r.user.token = "";
        r.user = newDeviceUser();
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("userId", r.user.userId);
        return o;
    }

    // ---- configuration ----

    /** The AB entries asked for in "keys" (a list), or all of them when it isn't sent. */
    private JsonObject config(Request r) {
        JsonObject ab = object(data, "ab");
        JsonObject picked = new JsonObject();
        JsonElement keys = r.params.get("keys");
        if (keys != null && keys.isJsonArray()) {
            for (JsonElement key : keys.getAsJsonArray()) {
                if (ab.has(key.getAsString())) picked.add(key.getAsString(), ab.get(key.getAsString()));
            }
        } else {
            picked = ab;
        }
        JsonObject o = new JsonObject();
        o.add("configMap", picked);
        return o;
    }

    private JsonObject commonConfig() {
        JsonObject o = object(data, "commonConfig").deepCopy();
        if (!o.has("scoreConfigVo")) o.add("scoreConfigVo", new JsonObject());
        if (!o.has("uninstallRetainVos")) o.add("uninstallRetainVos", new JsonArray());
        return o;
    }

    // ---- coins and tasks ----

    private void pay(User user, int coins, String reason) {
        user.coins += coins;
        JsonObject record = new JsonObject();
        record.addProperty("title", reason);
        record.addProperty("amount", coins);
        record.addProperty("time", System.currentTimeMillis());
        user.coinRecords.add(0, record);
    }

    private JsonObject adOperate(Request r) {
        int award = num(object(data, "rewards"), "adOperate");
        pay(r.user, award, "ad");
        progress(r.user, ACTION_AD, 1);
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", "");
        o.addProperty("awardNum", award);
        o.addProperty("coin", r.user.coins);
        return o;
    }

    private JsonObject adReward(Request r) {
        int award = num(object(data, "rewards"), "adReward");
        pay(r.user, award, "reward ad");
        progress(r.user, ACTION_AD, 1);
        return rewardRsp(award, r.user);
    }

    private JsonObject rewardRsp(int award, User user) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "");
        o.addProperty("msg", "");
        o.addProperty("awardNum", award);
        o.addProperty("coins", user.coins);
        return o;
    }

    /**
     * Pays a task ("taskId" or "id") once it has reached its target; a sign-in card ("rewardId" or
     * "cardId") signs in; an order ("orderId") pays its award; otherwise it only counts the event.
     */
    private JsonObject taskReward(Request r) {
        if (r.params.has("orderId")) return orderReward(r);
        if (r.params.has("rewardId") || r.params.has("cardId")) {
            JsonObject signed = signIn(r);
            return rewardRsp(num(signed, "awardNum"), r.user);
        }
        String key = r.params.has("taskId") ? "taskId" : "id";
        if (!r.params.has(key)) return rewardRsp(0, r.user);
        JsonObject task = task(num(r.params, key));
        if (task == null) throw new Failure("任务不存在");
        int taskId = num(task, "taskId");
        if (r.user.claimed.contains(taskId)) throw new Failure("奖励已领取");
        if (r.user.progress.getOrDefault(taskId, 0) < num(task, "target")) throw new Failure("任务未完成");
        r.user.claimed.add(taskId);
        pay(r.user, num(task, "award"), str(task, "title"));
        return rewardRsp(num(task, "award"), r.user);
    }

    /** Pays the award of the order "orderId" once, when it is received with its coins to grant. */
    private JsonObject orderReward(Request r) {
        String orderId = r.param("orderId");
        for (JsonElement element : array(data, "orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!str(order, "orderId").equals(orderId)) continue;
            if (r.user.claimedOrders.contains(orderId)) throw new Failure("奖励已领取");
            if (!str(order, "flowPoint").equals("confirm") || !str(order, "goldStatus").equals("grant")) {
                throw new Failure("订单奖励不可领取");
            }
            r.user.claimedOrders.add(orderId);
            pay(r.user, num(order, "award"), str(order, "productName"));
            return rewardRsp(num(order, "award"), r.user);
        }
        throw new Failure("订单不存在");
    }

    private JsonObject task(int taskId) {
        for (JsonElement element : array(data, "tasks")) {
            if (num(element.getAsJsonObject(), "taskId") == taskId) return element.getAsJsonObject();
        }
        return null;
    }

    private void progress(User user, int action, int amount) {
        for (JsonElement element : array(data, "tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (num(task, "action") == action) {
                user.progress.merge(num(task, "taskId"), amount, Integer::sum);
            }
        }
    }

    private JsonObject taskList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement element : array(data, "tasks")) {
            JsonObject task = element.getAsJsonObject();
            int taskId = num(task, "taskId");
            int progress = Math.min(r.user.progress.getOrDefault(taskId, 0), num(task, "target"));
            JsonObject o = task.deepCopy();
            o.addProperty("id", taskId);
            o.addProperty("progress", progress);
            // 0 in progress, 1 done and not yet claimed, 2 claimed
            o.addProperty("status", r.user.claimed.contains(taskId) ? 2 : progress >= num(task, "target") ? 1 : 0);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("taskList", list);
        o.addProperty("coins", r.user.coins);
        return o;
    }

    /** Adds "listenReadDuration" (or "readDuration", the player's watch seconds, else 1) to the tasks of "action". */
    private JsonObject taskReport(Request r) {
        int amount = r.params.has("listenReadDuration") ? num(r.params, "listenReadDuration")
                : r.params.has("readDuration") ? num(r.params, "readDuration") : 1;
        progress(r.user, num(r.params, "action"), amount);
        JsonObject o = taskList(r);
        o.addProperty("searchTaskAwardType", 0);
        o.addProperty("searchTaskAward", 0);
        return o;
    }

    /**
     * Watch time: "bookReads" maps a bookId to seconds watched; they count towards the watch-time
     * tasks (action 108). The answer's actualReadTimeSeconds is the user's total so far.
     */
    private JsonObject readReport(Request r) {
        JsonObject reads = object(r.params, "bookReads");
        for (String bookId : reads.keySet()) {
            int seconds = num(reads, bookId);
            if (seconds > 0) {
                r.user.watchSeconds += seconds;
                progress(r.user, ACTION_WATCH, seconds);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("actualReadTimeSeconds", r.user.watchSeconds);
        return o;
    }

    private JsonObject signIn(Request r) {
        String today = LocalDate.now().toString();
        int award = 0;
        if (!today.equals(r.user.signedDay)) {
            r.user.signedDay = today;
            award = num(object(data, "rewards"), "signIn");
            pay(r.user, award, "sign in");
        }
        JsonObject o = new JsonObject();
        o.addProperty("signStatus", 1);
        o.addProperty("awardNum", award);
        o.addProperty("coins", r.user.coins);
        return o;
    }

    private JsonObject coinRecord(Request r) {
        JsonObject o = new JsonObject();
        o.add("recordList", gson.toJsonTree(r.user.coinRecords));
        o.addProperty("coins", r.user.coins);
        return o;
    }

    /**
     * The welfare mall's order records ("orders" of the data file), one page: "goldStatus" 0 lists the
     * orders whose coins are not yet paid, 1 those paid ("finish"), 2 the refunded; absent, all.
     */
    private JsonObject orderRecords(Request r) {
        int status = r.params.has("goldStatus") ? num(r.params, "goldStatus") : -1;
        JsonArray list = new JsonArray();
        for (JsonElement element : array(data, "orders")) {
            JsonObject order = element.getAsJsonObject();
            if (r.user.claimedOrders.contains(str(order, "orderId"))) {
                order = order.deepCopy();
                order.addProperty("goldStatus", "finish");
            }
            boolean refunded = str(order, "flowPoint").equals("refund");
            boolean paid = str(order, "goldStatus").equals("finish");
            if (status == -1 || status == 0 && !paid && !refunded || status == 1 && paid || status == 2 && refunded) {
                list.add(order);
            }
        }
        JsonObject o = new JsonObject();
        o.add("orderList", list);
        o.addProperty("hasMore", false);
        o.addProperty("pageFlag", "");
        return o;
    }

    /** The card of the flip-card dialog's task ("cards" of the data file, by "taskId"; else the first), as its taskVo. */
    private JsonObject cardTask(Request r) {
        JsonObject o = new JsonObject();
        for (JsonElement element : array(data, "cards")) {
            JsonObject card = element.getAsJsonObject();
            if (!o.has("taskVo") || num(card, "taskId") == num(r.params, "taskId")) o.add("taskVo", card.deepCopy());
        }
        return o;
    }

    // ---- dramas ----

    private List<JsonObject> dramas() {
        return items("dramas");
    }

    private List<JsonObject> items(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array(data, key)) list.add(element.getAsJsonObject());
        return list;
    }

    private JsonObject drama(String bookId) {
        for (JsonObject drama : dramas()) {
            if (str(drama, "bookId").equals(bookId)) return drama;
        }
        throw new Failure("剧不存在: " + bookId);
    }

    private int followers(String bookId) {
        int count = 0;
        for (User user : users.values()) {
            if (user.follows.contains(bookId)) count++;
        }
        return count;
    }

    /** A drama as the app's book beans read it. */
    private JsonObject book(Request r, JsonObject drama) {
        String bookId = str(drama, "bookId");
        JsonObject o = new JsonObject();
        o.addProperty("bookId", bookId);
        o.addProperty("bookName", str(drama, "bookName"));
        o.addProperty("coverWap", r.root + "/files/cover_" + bookId + ".png");
        o.addProperty("introduction", str(drama, "introduction"));
        o.add("tags", drama.has("tags") ? drama.get("tags") : new JsonArray());
        o.add("bookTags", o.get("tags")); // the cards read the tags as bookTags
        o.addProperty("finishStatus", drama.has("finished") && drama.get("finished").getAsBoolean() ? 1 : 0);
        o.addProperty("finishStatusCn", drama.has("finished") && drama.get("finished").getAsBoolean() ? "完结" : "连载中");
        o.addProperty("updateNum", num(drama, "chapters"));
        o.addProperty("chapterNum", num(drama, "chapters"));
        o.addProperty("inBookShelf", r.user.follows.contains(bookId));
        o.addProperty("playNum", num(drama, "heat"));
        o.addProperty("followNum", followers(bookId));
        o.addProperty("videoStarsNum", String.valueOf(followers(bookId)));
        o.addProperty("videoStarsNumActual", followers(bookId));
        return o;
    }

    /** Chapter index (1-based) of a drama as the app's chapter and video beans read it. */
    private JsonObject chapter(Request r, JsonObject drama, int index) {
        String bookId = str(drama, "bookId");
        String chapterId = bookId + "_" + index;
        JsonObject o = book(r, drama);
        o.addProperty("chapterId", chapterId);
        o.addProperty("chapterName", "第" + index + "集");
        o.addProperty("chapterIndex", index);
        o.addProperty("chapterImg", r.root + "/files/chapter_" + chapterId + ".png");
        if (index < num(drama, "chapters")) {
            o.addProperty("nextChapterId", bookId + "_" + (index + 1));
            o.addProperty("nextChapterName", "第" + (index + 1) + "集");
        }
        String video = r.root + "/files/video_" + chapterId + ".mp4";
        o.addProperty("mp4720pUrl", video);
        o.addProperty("downLoadUrl", video);
        JsonObject content = new JsonObject();
        content.addProperty("mp4Url", video);
        o.add("content", content);
        int likes = 0;
        for (User user : users.values()) {
            if (user.likes.contains(chapterId)) likes++;
        }
        o.addProperty("likesNum", String.valueOf(likes));
        o.addProperty("likesNumActual", likes);
        o.addProperty("isLiked", r.user.likes.contains(chapterId));
        o.addProperty("likesChecked", r.user.likes.contains(chapterId));
        o.addProperty("commentNum", comments.getOrDefault(chapterId, List.of()).size());
        return o;
    }

    /**
     * Home feed and recommendations: one chapter of each drama, the one last watched, else the
     * first; the drama of "bookId" (the one just watched) is left out.
     */
    private JsonObject feed(Request r, List<JsonObject> dramas) {
        JsonArray list = new JsonArray();
        for (JsonObject drama : dramas) {
            if (str(drama, "bookId").equals(r.param("bookId"))) continue;
            String watched = r.user.history.get(str(drama, "bookId"));
            int index = watched == null ? 1 : chapterIndexOf(watched);
            list.add(chapter(r, drama, index));
        }
        JsonObject o = new JsonObject();
        o.add("dataList", list);
        o.addProperty("hasMore", false);
        o.addProperty("pageFlag", "");
        return o;
    }

    /**
     * Home recommend feed (1113): the feed's episodes as the home page reads them (VideoInfoVo),
     * each with its tags as one text.
     */
    private JsonObject recommendFeed(Request r) {
        JsonObject o = feed(r, dramas());
        for (JsonElement e : o.getAsJsonArray("dataList")) {
            JsonObject item = e.getAsJsonObject();
            List<String> tags = new ArrayList<>();
            item.getAsJsonArray("tags").forEach(t -> tags.add(t.getAsString()));
            item.addProperty("tags", String.join(",", tags));
        }
        JsonArray list = new JsonArray();
        for (JsonObject post : items("feedPosts")) {
            JsonObject discuss = post.deepCopy();
            discuss.addProperty("vurl", r.root + "/files/post_" + str(post, "discussId") + ".mp4");
            discuss.addProperty("likeStatus", r.user.likes.contains("pl" + str(post, "discussId")) ? 1 : 0);
            JsonObject item = new JsonObject();
            item.addProperty("contentType", "7");
            item.add("discussInfoVo", discuss);
            list.add(item);
        }
        list.addAll(o.getAsJsonArray("dataList"));
        o.add("dataList", list);
        object(data, "feedCard").entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /**
     * Player page: the drama of "bookId" with all its chapters; the watched chapter ("chapterId",
     * else the one last watched, else the first) is recorded in the history.
     */
    private JsonObject detail(Request r) {
        JsonObject drama = drama(r.param("bookId"));
        String bookId = str(drama, "bookId");
        String chapterId = r.param("chapterId");
        if (chapterId.isEmpty()) chapterId = r.user.history.getOrDefault(bookId, bookId + "_1");
        JsonArray chapters = new JsonArray();
        JsonObject current = null;
        for (int i = 1; i <= num(drama, "chapters"); i++) {
            JsonObject chapter = chapter(r, drama, i);
            if (str(chapter, "chapterId").equals(chapterId)) {
                chapter.addProperty("isDefault", 1);
                current = chapter;
            }
            chapters.add(chapter);
        }
        if (current == null) throw new Failure("剧集不存在: " + chapterId);
        r.user.history.remove(bookId);
        r.user.history.put(bookId, chapterId);
        JsonObject o = new JsonObject();
        // The drama's info gives its tags as one text (VideoInfoVo.tags), the lists as arrays.
        JsonObject info = current.deepCopy();
        if (info.has("tags") && info.get("tags").isJsonArray()) {
            List<String> tags = new ArrayList<>();
            info.getAsJsonArray("tags").forEach(t -> tags.add(t.getAsString()));
            info.addProperty("tags", String.join(",", tags));
        }
        o.add("videoInfo", info);
        o.add("chapterList", chapters);
        JsonObject settings = object(data, "settings");
        if (settings.has("bottomAdVo")) o.add("bottomAdVo", settings.get("bottomAdVo"));
        if (settings.has("adConfig")) o.add("adConfig", settings.get("adConfig"));
        if (settings.has("continuousConfig")) o.add("continuousConfig", settings.get("continuousConfig"));
        if (settings.has("welfareAnchorAdVo")) o.add("welfareAnchorAdVo", settings.get("welfareAnchorAdVo"));
        return o;
    }

    /**
     * Drama info page (1136): the drama of "bookId" with its info (on the user's shelf or not, its cover
     * colour), its chapter list, the chapter to go on with ("chapterId", else the one last watched,
     * else the first) and its reviews' score. Nothing is recorded.
     */
    private JsonObject theaterDetail(Request r) {
        JsonObject drama = drama(r.param("bookId"));
        String bookId = str(drama, "bookId");
        String chapterId = r.param("chapterId");
        if (chapterId.isEmpty()) chapterId = r.user.history.getOrDefault(bookId, bookId + "_1");
        JsonObject info = book(r, drama);
        info.addProperty("chapterId", chapterId);
        info.addProperty("chapterIndex", String.valueOf(chapterIndexOf(chapterId)));
        info.addProperty("coverBgColor", 0xFF3A2A52L);
        JsonArray chapters = new JsonArray();
        for (int i = 1; i <= num(drama, "chapters"); i++) {
            JsonObject chapter = new JsonObject();
            chapter.addProperty("chapterId", bookId + "_" + i);
            chapter.addProperty("chapterName", "第" + i + "集");
            chapters.add(chapter);
        }
        JsonObject chapterInfo = new JsonObject();
        chapterInfo.add("chapterList", chapters);
        chapterInfo.addProperty("chapterExtend", "全" + num(drama, "chapters") + "集");
        JsonObject o = new JsonObject();
        o.addProperty("chapterId", chapterId);
        o.addProperty("chapterIndex", chapterIndexOf(chapterId));
        o.add("videoInfo", info);
        o.add("chapterInfo", chapterInfo);
        // The reviews' score as the page shows it (showType 1: recommend rate, counts) with the asker's own score and
        // review (none until they reviewed it: the page checks the watch time first).
        JsonObject score = scoreVo(bookId, r.user);
        if (num(score, "score") == 0) score.remove("score");
        for (JsonObject review : reviews.getOrDefault(bookId, List.of())) {
            if (str(review, "userId").equals(r.user.userId)) score.add("reviewInfo", review); // what the publish page edits
        }
        // A drama whose data gives "scoreShowType": 0 shows the older score (showType 0): the reviews' average level
        // out of 10 ("暂无评分" before any) and how many scored it.
        boolean older = drama.has("scoreShowType") && num(drama, "scoreShowType") == 0;
        score.addProperty("showType", older ? 0 : 1);
        if (older) {
            int total = num(score, "totalNum");
            int sum = 10 * num(score, "recNum") + 6 * num(score, "ordNum") + 4 * num(score, "badNum");
            score.addProperty("bookScore", total == 0 ? "暂无评分" : String.format(Locale.ROOT, "%.1f分", sum / (double) total));
            score.addProperty("bookScoreExtend", total + "人评分");
        }
        score.addProperty("reviewCount", num(score, "totalNum"));
        o.add("videoScoreVo", score);
        return o;
    }

    /** Dramas of a channel ("channelId"; all when absent). */
    private JsonObject dramaList(Request r) {
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject drama : dramas()) {
            if (!r.params.has("channelId") || num(drama, "channelId") == num(r.params, "channelId")) picked.add(drama);
        }
        return bookList(r, picked);
    }

    /**
     * Search (1307): the dramas whose name, introduction or tags hold "keyword" (case-insensitive),
     * one page ("page" from 1, "pageSize", default 20) as the search result pages read it; the novel
     * and audio scopes ("scope") find nothing, the data file holding dramas only.
     */
    private JsonObject search(Request r) {
        String keyword = r.param("keyword");
        String word = keyword.toLowerCase();
        List<JsonObject> picked = new ArrayList<>();
        if (!r.params.has("scope")) {
            for (JsonObject drama : dramas()) {
                String text = (str(drama, "bookName") + " " + str(drama, "introduction") + " " + drama.get("tags")).toLowerCase();
                if (!word.isEmpty() && text.contains(word)) picked.add(drama);
            }
            for (JsonElement element : array(data, "upcoming")) {
                JsonObject drama = element.getAsJsonObject();
                String text = (str(drama, "bookName") + " " + str(drama, "introduction") + " " + drama.get("tags")).toLowerCase();
                if (!word.isEmpty() && text.contains(word)) picked.add(drama);
            }
        }
        int page = Math.max(1, r.params.has("page") ? num(r.params, "page") : 1);
        int size = Math.max(1, r.params.has("pageSize") ? num(r.params, "pageSize") : 20);
        JsonArray vos = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(picked.size(), page * size); i++) {
            JsonObject drama = picked.get(i);
            JsonObject vo = book(r, drama);
            JsonArray tags = drama.has("tags") ? drama.getAsJsonArray("tags") : new JsonArray();
            vo.remove("tags");
            vo.add("bookTags", tags);
            List<String> names = new ArrayList<>();
            for (JsonElement tag : tags) names.add(tag.getAsString());
            vo.addProperty("tags", String.join(",", names));
            vo.addProperty("playNum", String.valueOf(num(drama, "heat")));
            vo.addProperty("reserveStatus", 0);
            if (drama.has("expectLaunchTimeStr")) reservable(r, drama, vo);
            vo.addProperty("isOffSiteBook", 0);
            vos.add(vo);
        }
        JsonObject o = new JsonObject();
        o.addProperty("keyword", keyword);
        o.addProperty("page", page);
        o.addProperty("type", r.params.has("type") ? num(r.params, "type") : 0);
        o.addProperty("isMore", picked.size() > page * size ? 1 : 0);
        o.add("searchVos", vos);
        if (data.has("searchResultStyle")) o.add("resultStyle", data.get("searchResultStyle"));
        return o;
    }

    /** A rank ("rankId", else the first): the dramas sorted by heat or by followers. */
    // ---- music (data file "music": songs, playlists, charts, pageSize) ----

    /** A song of the data file as the app's MusicSongItem reads it; its cover is a placeholder here. */
    private JsonObject musicSong(Request r, String songId) {
        for (JsonElement element : array(object(data, "music"), "songs")) {
            JsonObject song = element.getAsJsonObject();
            if (songId.equals(str(song, "songId"))) {
                JsonObject o = song.deepCopy();
                o.addProperty("coverUrl", r.root + "/files/song_" + songId + ".png");
                return o;
            }
        }
        throw new Failure("no song " + songId);
    }

    /** Songs (ids) of a list, one page: page 1 is the first, pageSize from the data file. */
    private JsonObject musicPage(Request r, JsonArray ids, String idKey, String id) {
        int size = Math.max(1, num(object(data, "music"), "pageSize"));
        int page = Math.max(1, num(r.params, "page"));
        JsonArray songs = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(ids.size(), page * size); i++) {
            songs.add(musicSong(r, ids.get(i).getAsString()));
        }
        JsonObject o = new JsonObject();
        o.addProperty(idKey, id);
        o.addProperty("songCount", ids.size());
        o.add("songs", songs);
        o.addProperty("page", page + 1);
        o.addProperty("hasMore", page * size < ids.size());
        return o;
    }

    /** A list card: id, name, cover, song count, description (no songs). */
    private JsonObject musicListItem(Request r, JsonObject list, String idKey) {
        JsonObject o = new JsonObject();
        o.addProperty(idKey, str(list, idKey));
        o.addProperty("name", str(list, "name"));
        o.addProperty("coverUrl", r.root + "/files/" + str(list, idKey) + ".png");
        o.addProperty("songCount", array(list, "songs").size());
        o.addProperty("desc", str(list, "desc"));
        o.addProperty("updateDesc", str(list, "updateDesc"));
        return o;
    }

    /** 6261 playlist / 6262 chart detail: params playlistId or chartId, page. */
    private JsonObject musicList(Request r, String kind, String idKey) {
        String id = r.param(idKey);
        for (JsonElement element : array(object(data, "music"), kind)) {
            JsonObject list = element.getAsJsonObject();
            if (id.equals(str(list, idKey))) return musicPage(r, array(list, "songs"), idKey, id);
        }
        throw new Failure("no list " + id);
    }

    /** 6260 the music channel: the playlists, the charts with their first songs, a page of all songs as recommendations. */
    private JsonObject musicChannel(Request r) {
        JsonObject music = object(data, "music");
        JsonArray playlists = new JsonArray();
        for (JsonElement element : array(music, "playlists")) {
            playlists.add(musicListItem(r, element.getAsJsonObject(), "playlistId"));
        }
        JsonArray charts = new JsonArray();
        for (JsonElement element : array(music, "charts")) {
            JsonObject chart = element.getAsJsonObject();
            JsonObject item = musicListItem(r, chart, "chartId");
            item.add("songs", musicPage(r, array(chart, "songs"), "chartId", str(chart, "chartId")).get("songs"));
            charts.add(item);
        }
        JsonArray ids = new JsonArray();
        for (JsonElement element : array(music, "songs")) ids.add(str(element.getAsJsonObject(), "songId"));
        JsonObject o = musicPage(r, ids, "channel", "music");
        o.remove("channel");
        o.remove("songCount");
        o.add("recommendations", o.remove("songs"));
        o.add("playlists", playlists);
        o.add("charts", charts);
        return o;
    }

    /** 6263 more playlists: all of them on page 1. */
    private JsonObject musicPlaylists(Request r) {
        JsonObject o = musicChannel(r);
        JsonObject page = new JsonObject();
        page.add("playlists", o.get("playlists"));
        page.addProperty("page", 2);
        page.addProperty("hasMore", false);
        return page;
    }

    /** 6264 a song's play address (a placeholder file) valid for an hour; an unknown song is refused. */
    private JsonObject musicPlayUrl(Request r) {
        String songId = r.param("songId");
        musicSong(r, songId);
        JsonObject o = new JsonObject();
        o.addProperty("songId", songId);
        o.addProperty("playUrl", r.root + "/files/song_" + songId + ".mp3");
        o.addProperty("expireTime", System.currentTimeMillis() + 3_600_000L);
        o.addProperty("fileFormat", "mp3");
        return o;
    }

    /**
     * Rank list page (1422, and 1424 with the audio books): the channels of the data file are the rank
     * channels ("rankChannelId", else the first), the ranks its sub-channels ("rankId", else the first);
     * the channel's books sorted by the rank's key, pages of "pageSize" (5) from "lastIndexId".
     */
    private JsonObject bookRank(Request r, List<JsonObject> all) {
        JsonArray channels = array(data, "channels");
        JsonArray ranks = array(data, "ranks");
        int channelId = r.params.has("rankChannelId") ? num(r.params, "rankChannelId") : num(channels.get(0).getAsJsonObject(), "channelId");
        int rankId = r.params.has("rankId") ? num(r.params, "rankId") : num(ranks.get(0).getAsJsonObject(), "rankId");
        JsonArray channelList = new JsonArray();
        for (JsonElement element : channels) {
            JsonObject ch = element.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("rankChannelId", ch.get("channelId"));
            o.add("title", ch.get("channelName"));
            o.addProperty("isDefault", num(ch, "channelId") == channelId ? 1 : 0);
            channelList.add(o);
        }
        JsonArray subList = new JsonArray();
        String sortBy = "heat";
        for (JsonElement element : ranks) {
            JsonObject rank = element.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("rankId", rank.get("rankId"));
            o.add("title", rank.get("rankName"));
            o.addProperty("isDefault", num(rank, "rankId") == rankId ? 1 : 0);
            if (num(rank, "rankId") == rankId) sortBy = str(rank, "sortBy");
            subList.add(o);
        }
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonObject drama : all) if (num(drama, "channelId") == channelId) sorted.add(drama);
        boolean byFollows = "follows".equals(sortBy);
        sorted.sort(Comparator.comparingInt((JsonObject d) ->
                byFollows ? followers(str(d, "bookId")) : num(d, "heat")).reversed());
        int from = r.params.has("lastIndexId") ? num(r.params, "lastIndexId") : 0;
        int to = Math.min(sorted.size(), from + 5);
        JsonArray books = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject drama = sorted.get(i);
            JsonObject o = new JsonObject();
            o.add("bookId", drama.get("bookId"));
            o.add("bookName", drama.get("bookName"));
            o.addProperty("coverWap", r.root + "/files/cover_" + str(drama, "bookId") + ".png");
            o.add("desc", drama.get("introduction"));
            o.add("tags", drama.has("tags") ? drama.get("tags") : new JsonArray());
            o.add("bookTags", o.get("tags"));
            o.addProperty("rankSort", i + 1);
            books.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("rankChannelVoList", channelList);
        o.add("rankSubChannelVoList", subList);
        o.add("rankBookList", books);
        o.addProperty("lastIndexId", String.valueOf(to));
        o.addProperty("hasMore", to < sorted.size() ? 1 : 0);
        return o;
    }

    /**
     * Filter page (2122): the dimensions "题材" (1: the dramas' tags, code "" = all) and "偏好" (4: "all" or
     * "finished"); the dramas matching "subTagId" and "channel". Card type "tabType" 1 is dramas, the
     * others (novels, audiobooks) have none in the data file.
     */
    private JsonObject filter(Request r) {
        String tag = r.param("subTagId");
        boolean finishedOnly = "finished".equals(r.param("channel"));
        boolean dramas = !r.params.has("tabType") || num(r.params, "tabType") == 1;
        Set<String> tags = new LinkedHashSet<>();
        JsonArray videoData = new JsonArray();
        for (JsonObject drama : dramas()) {
            List<String> own = new ArrayList<>();
            if (drama.has("tags")) for (JsonElement t : drama.getAsJsonArray("tags")) own.add(t.getAsString());
            tags.addAll(own);
            boolean finished = drama.has("finished") && drama.get("finished").getAsBoolean();
            if (!dramas || (!tag.isEmpty() && !own.contains(tag)) || (finishedOnly && !finished)) continue;
            JsonObject book = book(r, drama);
            book.addProperty("contentType", 1);
            videoData.add(book);
        }
        JsonArray genre = new JsonArray();
        genre.add(filterItem("全部", ""));
        for (String t : tags) genre.add(filterItem(t, t));
        JsonArray preference = new JsonArray();
        preference.add(filterItem("全部", "all"));
        preference.add(filterItem("完结", "finished"));
        JsonArray conf = new JsonArray();
        conf.add(filterDimension(1, genre));
        conf.add(filterDimension(4, preference));
        JsonObject o = new JsonObject();
        o.add("filterConf", conf);
        o.add("videoData", videoData);
        o.addProperty("hasMore", false);
        o.addProperty("pageFlag", "");
        return o;
    }

    private static JsonObject filterItem(String name, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("code", code);
        return o;
    }

    private static JsonObject filterDimension(int type, JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("dimensionType", type);
        o.add("items", items);
        return o;
    }

    private JsonObject bookList(Request r, Iterable<?> dramasOrIds) {
        JsonArray list = new JsonArray();
        for (Object item : dramasOrIds) {
            JsonObject drama = item instanceof JsonObject ? (JsonObject) item : drama((String) item);
            JsonObject book = book(r, drama);
            String watched = r.user.history.get(str(drama, "bookId"));
            if (watched != null) book.addProperty("chapterId", watched);
            list.add(book);
        }
        JsonObject o = new JsonObject();
        o.add("dataList", list);
        o.addProperty("hasMore", false);
        return o;
    }

    /** The user's follows as one page of "content" (favourite list 1417: no further page). */
    private JsonObject favorites(Request r) {
        JsonObject o = bookList(r, r.user.follows);
        for (JsonElement book : o.getAsJsonArray("dataList")) { // this list types tags as one string
            JsonObject b = book.getAsJsonObject();
            List<String> tags = new ArrayList<>();
            for (JsonElement tag : b.remove("tags").getAsJsonArray()) tags.add(tag.getAsString());
            b.addProperty("tags", String.join(",", tags));
        }
        o.add("content", o.remove("dataList"));
        o.addProperty("pageFlag", "");
        return o;
    }

    /** Follow ("operateType" 1, the default) or unfollow (2) the drama of "bookId". */
    private JsonObject follow(Request r) {
        String bookId = str(drama(r.param("bookId")), "bookId");
        if (r.params.has("operateType") && num(r.params, "operateType") == 2) {
            r.user.follows.remove(bookId);
        } else {
            r.user.follows.add(bookId);
        }
        JsonObject o = new JsonObject();
        o.addProperty("bookId", bookId);
        o.addProperty("inBookShelf", r.user.follows.contains(bookId));
        o.addProperty("followNum", followers(bookId));
        o.addProperty("status", 1);
        return o;
    }

    /**
     * Reserves ("opType" 0) or cancels the reservation of (1) the upcoming dramas of the list "initBookIds":
     * status 1 (reservation 0: no push-permission offer), or status 0 with msg when one is not upcoming.
     */
    private JsonObject reservation(Request r) {
        JsonObject o = new JsonObject();
        for (JsonElement id : array(r.params, "initBookIds")) {
            if (upcoming(id.getAsString()) == null) {
                o.addProperty("status", 0);
                o.addProperty("msg", "not upcoming: " + id.getAsString());
                return o;
            }
        }
        for (JsonElement id : array(r.params, "initBookIds")) {
            if (num(r.params, "opType") == 1) r.user.reservations.remove(id.getAsString());
            else r.user.reservations.add(id.getAsString());
        }
        o.addProperty("status", 1);
        o.addProperty("reservation", 0);
        return o;
    }

    /** reportReasons: the data file's reportReasons, as {reportingTypes}. */
    private JsonObject reportReasons() {
        JsonObject o = new JsonObject();
        o.add("reportingTypes", array(data, "reportReasons"));
        return o;
    }

    /**
     * feedback: a report ("type" 举报, its "reportingType" one of reportReasons, the reviewId,
     * commentId or roomId reported, an optional "content") or a feedback message, kept with the
     * sender's userId. A report without a reason or a target is refused.
     */
    private JsonObject feedback(Request r) {
        if (r.param("type").equals("举报")) {
            if (!array(data, "reportReasons").contains(r.params.get("reportingType"))) throw new Failure("请选择举报原因");
            if (!r.params.has("reviewId") && !r.params.has("commentId") && !r.params.has("roomId")) throw new Failure("举报对象为空");
        }
        JsonObject kept = r.params.deepCopy();
        kept.addProperty("userId", r.user.userId);
        feedback.add(kept);
        return new JsonObject();
    }

    /** The push id (1105: cid, pushType, ...) or notification switches (1106: signIn 1 | 0, ...) sent: kept on the user. */
    private JsonObject push(Request r) {
        r.user.push.putAll(r.params.asMap());
        return new JsonObject();
    }

    /** The reports and feedback received so far (feedback), oldest first. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The push id and notification switches that the user {@code userId} last sent (push). */
    public synchronized Map<String, JsonElement> push(String userId) {
        return new LinkedHashMap<>(users.get(userId).push);
    }

    /**
     * Teen mode's password (TeenPasswordRequest: password, policy): policy 1 sets it and turns the user's teen mode
     * on; any other policy checks it and turns teen mode off when it matches. status 1 done, 0 refused (msg why).
     */
    private JsonObject teenPassword(Request r) {
        JsonObject o = new JsonObject();
        String password = r.param("password");
        boolean set = num(r.params, "policy") == 1;
        if (password.isEmpty() || !set && !password.equals(r.user.teenPassword)) {
            o.addProperty("status", 0);
            o.addProperty("msg", "密码错误");
            return o;
        }
        if (set) r.user.teenPassword = password;
        r.user.teen = set;
        o.addProperty("status", 1);
        return o;
    }

    /** The upcoming drama of bookId (data file "upcoming"), or null. */
    private JsonObject upcoming(String bookId) {
        for (JsonElement element : array(data, "upcoming")) {
            if (str(element.getAsJsonObject(), "bookId").equals(bookId)) return element.getAsJsonObject();
        }
        return null;
    }

    /** An upcoming drama's search card: reserveStatus 2 once this user reserved it, else 1; how many users did. */
    private void reservable(Request r, JsonObject drama, JsonObject vo) {
        String bookId = str(drama, "bookId");
        int count = 0;
        for (User user : users.values()) {
            if (user.reservations.contains(bookId)) count++;
        }
        vo.addProperty("initBookId", bookId);
        vo.addProperty("reserveStatus", r.user.reservations.contains(bookId) ? 2 : 1);
        vo.addProperty("reservationNum", count);
        vo.addProperty("expectLaunchTimeStr", str(drama, "expectLaunchTimeStr"));
    }

    /** Takes the dramas of the list "bookIds" (the theatre's 1112: "bookList") off the user's shelf. */
    private JsonObject unfollow(Request r) {
        JsonElement ids = r.params.get(r.params.has("bookList") ? "bookList" : "bookIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) r.user.follows.remove(id.getAsString());
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        return o;
    }

    /** Like ("operateType" 1, the default) or take back the like (2) of chapter "chapterId". */
    private JsonObject like(Request r) {
        String chapterId = r.param("chapterId");
        int at = chapterId.lastIndexOf('_');
        JsonObject drama = drama(at > 0 ? chapterId.substring(0, at) : "");
        int index = chapterIndexOf(chapterId);
        if (index < 1 || index > num(drama, "chapters")) throw new Failure("剧集不存在: " + chapterId);
        if (r.params.has("operateType") && num(r.params, "operateType") == 2) {
            r.user.likes.remove(chapterId);
        } else {
            r.user.likes.add(chapterId);
        }
        return chapter(r, drama, index);
    }

    /** The app's like report (1702): "likesType" 2 takes back the like of chapter "partId", any other likes it. */
    private JsonObject likeReport(Request r) {
        String chapterId = r.param("partId");
        if (chapterId.isEmpty()) throw new Failure("partId 为空");
        if (r.params.has("likesType") && num(r.params, "likesType") == 2) {
            r.user.likes.remove(chapterId);
        } else {
            r.user.likes.add(chapterId);
        }
        return new JsonObject();
    }

    /** The index i of a chapter id "<bookId>_<i>" (0 when it isn't one). */
    private static int chapterIndexOf(String chapterId) {
        String index = chapterId.substring(chapterId.lastIndexOf('_') + 1);
        return index.matches("\\d{1,6}") ? Integer.parseInt(index) : 0;
    }

    // ---- comments ----

    private String commentKey(Request r) {
        String chapterId = r.param("chapterId");
        return chapterId.isEmpty() ? r.param("bookId") : chapterId;
    }

    private JsonObject commentPost(Request r) {
        String content = r.param("content").trim();
        if (content.isEmpty()) throw new Failure("评论内容为空");
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", nextCommentId.getAndIncrement());
        comment.addProperty("userId", r.user.userId);
        comment.addProperty("nickName", r.user.nickName);
        comment.addProperty("content", content);
        comment.addProperty("likeNum", 0);
        comment.addProperty("criticizeTime", LocalDate.now().toString());
        if (!r.param("replyCommentId").isEmpty()) {
            comment.addProperty("replyCommentId", num(r.params, "replyCommentId"));
            comment.addProperty("replyNickName", r.param("replyNickName"));
        }
        comments.computeIfAbsent(commentKey(r), k -> new ArrayList<>()).add(0, comment);
        JsonObject o = new JsonObject();
        o.add("commentInfo", comment);
        return o;
    }

    private JsonObject commentList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject comment : comments.getOrDefault(commentKey(r), List.of())) {
            JsonObject o = comment.deepCopy();
            o.addProperty("likeStatus", r.user.likes.contains("c" + num(comment, "commentId")) ? 1 : 0);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("commentList", list);
        o.addProperty("total", list.size());
        o.addProperty("hasMore", false);
        return o;
    }

    /**
     * Comment "commentId": "operateType" 1 (the default) likes it, 2 takes the like back, 3 deletes
     * it (own comments only), 4 steps on it (a like is taken back), 5 takes the step back. The app reads the outcome from data.result (0 done) and data.msg.
     */
    private JsonObject commentOperate(Request r) {
        int commentId = num(r.params, "commentId");
        List<JsonObject> holder = null;
        JsonObject comment = null;
        for (List<JsonObject> list : comments.values()) {
            for (JsonObject c : list) {
                if (num(c, "commentId") == commentId) {
                    holder = list;
                    comment = c;
                }
            }
        }
        if (comment == null) return commentResult(1, "评论不存在");
        int operateType = r.params.has("operateType") ? num(r.params, "operateType") : 1;
        if (operateType == 3) {
            if (!str(comment, "userId").equals(r.user.userId)) return commentResult(1, "只能删除自己的评论");
            holder.remove(comment);
            return commentResult(0, "");
        }
        if (operateType == 4 || operateType == 5) {
            if (operateType == 4 && r.user.likes.remove("c" + commentId)) comment.addProperty("likeNum", num(comment, "likeNum") - 1);
            return commentResult(0, "");
        }
        boolean unlike = operateType == 2;
        boolean changed = unlike ? r.user.likes.remove("c" + commentId) : r.user.likes.add("c" + commentId);
        if (changed) comment.addProperty("likeNum", num(comment, "likeNum") + (unlike ? -1 : 1));
        JsonObject o = commentResult(0, "");
        o.addProperty("commentId", commentId);
        o.addProperty("likeNum", num(comment, "likeNum"));
        o.addProperty("likeStatus", unlike ? 0 : 1);
        return o;
    }

    private static JsonObject commentResult(int result, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("msg", msg);
        return o;
    }

    private JsonObject commentNum(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("commentNum", comments.getOrDefault(commentKey(r), List.of()).size());
        return o;
    }

    /** A drama's score summary: counts of each recLevel (10 recommend, 6 ordinary, 4 bad) and the asker's own. */
    private JsonObject scoreVo(String bookId, User user) {
        List<JsonObject> list = reviews.getOrDefault(bookId, List.of());
        int rec = 0, ord = 0, bad = 0, mine = 0;
        for (JsonObject review : list) {
            int level = num(review, "recLevel");
            if (level == 10) rec++; else if (level == 6) ord++; else if (level == 4) bad++;
            if (str(review, "userId").equals(user.userId)) mine = level;
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalNum", list.size());
        o.addProperty("recNum", rec);
        o.addProperty("ordNum", ord);
        o.addProperty("badNum", bad);
        o.addProperty("recRate", (list.isEmpty() ? 0 : rec * 100 / list.size()) + "%");
        o.addProperty("score", mine);
        o.addProperty("unlockScoreLimit", 0);
        return o;
    }

    private JsonObject review(int reviewId) {
        for (List<JsonObject> list : reviews.values()) {
            for (JsonObject review : list) if (num(review, "reviewId") == reviewId) return review;
        }
        return null;
    }

    /** Reviews of "bookId", newest first, with the asker's likeStatus, and the score summary. */
    private JsonObject reviewList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject review : reviews.getOrDefault(r.param("bookId"), List.of())) {
            JsonObject o = review.deepCopy();
            o.addProperty("likeStatus", r.user.likes.contains("r" + num(review, "reviewId")) ? 1 : 0);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("videoScoreVo", scoreVo(r.param("bookId"), r.user));
        o.add("reviewInfoList", list);
        o.addProperty("hasMore", false);
        return o;
    }

    /** The asker's review of "bookId" ("score" is its recLevel, "content" its text): written, or replaced. */
    private JsonObject reviewPublish(Request r) {
        String bookId = r.param("bookId");
        List<JsonObject> list = reviews.computeIfAbsent(bookId, k -> new ArrayList<>());
        list.removeIf(review -> str(review, "userId").equals(r.user.userId));
        JsonObject review = new JsonObject();
        review.addProperty("reviewId", nextCommentId.getAndIncrement());
        review.addProperty("userId", Long.parseLong(r.user.userId));
        review.addProperty("nickname", r.user.nickName);
        review.addProperty("vip", r.user.vip); // the list marks a member's review
        review.addProperty("recLevel", num(r.params, "score"));
        review.addProperty("content", r.param("content"));
        review.addProperty("criticizeTime", LocalDate.now().toString());
        review.addProperty("likeNum", 0);
        list.add(0, review);
        JsonObject o = commentResult(0, "发布成功");
        JsonObject score = scoreVo(bookId, r.user);
        score.add("reviewInfo", review);
        o.add("videoScoreVo", score);
        o.add("reviewInfo", review);
        return o;
    }

    /** "reviewId": "type" 1 likes it, 2 takes the like back. */
    private JsonObject reviewLike(Request r) {
        JsonObject review = review(num(r.params, "reviewId"));
        if (review == null) return commentResult(1, "评论不存在");
        boolean unlike = num(r.params, "type") == 2;
        String key = "r" + num(review, "reviewId");
        boolean changed = unlike ? r.user.likes.remove(key) : r.user.likes.add(key);
        if (changed) review.addProperty("likeNum", num(review, "likeNum") + (unlike ? -1 : 1));
        return commentResult(0, "");
    }

    /**
     * A community post "discussId": "ctype" 1 collects it, 2 takes the collect back, 3 likes it, 4 takes
     * the like back. Answers {status: 1} (the app flips its own like/collect flag on status 1).
     */
    private JsonObject postCollectOrLike(Request r) {
        String discussId = r.param("discussId");
        if (discussId.isEmpty()) throw new Failure("帖子不存在");
        int type = num(r.params, "ctype");
        if (type < 1 || type > 4) throw new Failure("操作类型错误: " + type);
        String key = (type <= 2 ? "pc" : "pl") + discussId;
        if (type == 1 || type == 3) r.user.likes.add(key); else r.user.likes.remove(key);
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", "");
        return o;
    }

    /** Deletes "reviewId" (own reviews only). */
    private JsonObject reviewDelete(Request r) {
        JsonObject review = review(num(r.params, "reviewId"));
        if (review == null) return commentResult(1, "评论不存在");
        if (!str(review, "userId").equals(r.user.userId)) return commentResult(1, "只能删除自己的剧评");
        for (List<JsonObject> list : reviews.values()) list.remove(review);
        return commentResult(0, "删除成功");
    }

    /**
     * Theatre page (1125) and a channel's columns (1126): one channel group holding the channels
     * of the data file; the selected channel ("selectCh", else "channelId", else the first) gets
     * one column with its dramas, then the data file's theatreColumns of that channel; the group
     * carries the fields of theatreGroup too.
     */
    private JsonObject theatre(Request r) {
        JsonArray channels = array(data, "channels");
        String wanted = r.params.has("selectCh") ? r.param("selectCh") : r.param("channelId");
        JsonArray channelData = new JsonArray();
        JsonObject selected = null;
        for (JsonElement element : channels) {
            JsonObject ch = element.getAsJsonObject();
            if (selected == null && (wanted.isEmpty() || str(ch, "channelId").equals(wanted))) selected = ch;
        }
        if (selected == null && channels.size() > 0) selected = channels.get(0).getAsJsonObject();
        for (int i = 0; i < channels.size(); i++) {
            JsonObject ch = channels.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("channelId", ch.get("channelId"));
            o.add("channelName", ch.get("channelName"));
            o.addProperty("checkedFlag", ch == selected);
            o.addProperty("index", i);
            channelData.add(o);
        }
        JsonObject group = new JsonObject();
        group.addProperty("channelGroupId", 1);
        group.addProperty("channelGroupName", "剧场");
        group.addProperty("channelGroupType", "1");
        group.addProperty("checkedFlag", true);
        group.addProperty("bdChannelGroupPos", 0);
        group.add("channelData", channelData);
        for (Map.Entry<String, JsonElement> e : object(data, "theatreGroup").entrySet()) group.add(e.getKey(), e.getValue());
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonArray columns = new JsonArray();
        if (selected != null) {
            JsonArray books = new JsonArray();
            for (JsonObject drama : dramas()) {
                if (num(drama, "channelId") == num(selected, "channelId")) books.add(book(r, drama));
            }
            JsonObject column = new JsonObject();
            column.addProperty("columnId", "c" + str(selected, "channelId"));
            column.add("columnTitle", selected.get("channelName"));
            column.addProperty("styleType", 1);
            column.add("videoData", books);
            columns.add(column);
            for (JsonElement element : array(data, "theatreColumns")) {
                JsonObject extra = element.getAsJsonObject();
                if (num(extra, "channelId") != num(selected, "channelId")) continue;
                JsonArray rowBooks = new JsonArray();
                for (JsonElement bookId : array(extra, "bookIds")) rowBooks.add(book(r, drama(bookId.getAsString())));
                JsonObject row = new JsonObject();
                row.addProperty("columnId", "c" + str(selected, "channelId") + "_" + str(extra, "styleType"));
                row.add("columnTitle", extra.get("columnTitle"));
                row.add("styleType", extra.get("styleType"));
                row.add("videoData", rowBooks);
                columns.add(row);
            }
        }
        JsonObject o = new JsonObject();
        o.add("channelGroupData", groups);
        o.add("columnData", columns);
        o.addProperty("hasMore", false);
        o.addProperty("pageFlag", "");
        return o;
    }

    /**
     * Cover videos (2120): a play link for each drama of the list "bookIds" that the data file
     * knows (a placeholder mp4 under files/), as the theatre cards' auto-play reads it.
     */
    private JsonObject coverVideos(Request r) {
        JsonArray links = new JsonArray();
        for (JsonElement id : array(r.params, "bookIds")) {
            String bookId = id.getAsString();
            if (dramas().stream().noneMatch(d -> str(d, "bookId").equals(bookId))) continue;
            JsonObject link = new JsonObject();
            link.addProperty("bookId", bookId);
            link.addProperty("playLink", r.root + "/files/cover_" + bookId + ".mp4");
            link.addProperty("linkType", "mp4");
            links.add(link);
        }
        JsonObject o = new JsonObject();
        o.add("videoData", links);
        return o;
    }

    private JsonObject channels() {
        JsonObject o = new JsonObject();
        o.add("channelList", array(data, "channels"));
        return o;
    }

    // ---- placeholder files ----

    /** A placeholder for a file name handed out above, or null for another name. */
    static byte[] placeholder(String name) {
        if (name.endsWith(".png")) return png(16, 16, 0x404040 | (name.hashCode() & 0xBFBFBF));
        if (name.endsWith(".mp4")) return mp4();
        if (name.endsWith(".zip")) return zip();
        return null;
    }

    /** A PNG of one solid RGB colour. */
    static byte[] png(int width, int height, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) packed.write(buffer, 0, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.writeBytes(new byte[] {8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        writeInt(out, body.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(typeBytes);
        out.writeBytes(body);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16 & 0xFF);
        out.write(value >>> 8 & 0xFF);
        out.write(value & 0xFF);
    }

    /** A zip holding one page, index.html. */
    static byte[] zip() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write("<html><body>offline</body></html>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** An MP4 container with a file-type box and an empty movie box: no tracks, no media. */
    static byte[] mp4() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeInt(out, 20);
        out.writeBytes("ftypisom".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, 0x200);
        out.writeBytes("isom".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, 8);
        out.writeBytes("moov".getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }

    /**
     * messages: the data file's messages of the param type that this user has not deleted, newest
     * (highest id) first, only those below fromId when it is above 0, at most pageSize (default 20).
     * Answers {userMessageList}.
     */
    private JsonObject messages(Request r) {
        int type = num(r.params, "type");
        long fromId = num(r.params, "fromId");
        int pageSize = num(r.params, "pageSize") > 0 ? num(r.params, "pageSize") : 20;
        Set<Long> deleted = deletedMessages.getOrDefault(r.user.userId, Set.of());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(data, "messages")) {
            JsonObject m = e.getAsJsonObject();
            long id = num(m, "id");
            if (num(m, "type") == type && (fromId <= 0 || id < fromId) && !deleted.contains(id)) list.add(m);
        }
        list.sort((a, b) -> Integer.compare(num(b, "id"), num(a, "id")));
        JsonArray page = new JsonArray();
        list.stream().limit(pageSize).forEach(page::add);
        JsonObject out = new JsonObject();
        out.add("userMessageList", page);
        return out;
    }

    /** messageDelete: the message deleteId is no longer listed for this user. Answers {}. */
    private JsonObject messageDelete(Request r) {
        deletedMessages.computeIfAbsent(r.user.userId, k -> new LinkedHashSet<>()).add((long) num(r.params, "deleteId"));
        return new JsonObject();
    }

    /** notices: the data file's notices as they stand. Answers {noticeList}. */
    private JsonObject notices() {
        JsonObject out = new JsonObject();
        out.add("noticeList", array(data, "notices"));
        return out;
    }

    /** profileCollectTabs: the categories of a profile's collect tab (the data file's profileCollectTabs). Answers {categoryList}. */
    private JsonObject profileCollectTabs() {
        JsonObject out = new JsonObject();
        out.add("categoryList", array(data, "profileCollectTabs"));
        return out;
    }

    /**
     * profileCollectList: the collected entries of category "categoryId" of the user "userId" (the
     * asking user when empty or unknown): category 21 (video) lists the dramas the user follows;
     * the stand-in holds no manga, novels or audiobooks, so other categories answer none. One page:
     * {dataList, hasMore false, pageFlag}.
     */
    private JsonObject profileCollectList(Request r) {
        User owner = users.getOrDefault(r.param("userId"), r.user);
        JsonObject out = num(r.params, "categoryId") == 21 ? bookList(r, owner.follows) : bookList(r, new ArrayList<String>());
        out.addProperty("pageFlag", "");
        return out;
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject object(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
