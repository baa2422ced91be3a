/*
 * Runs an in-memory HTTP JSON server on a free loopback port. start() loads seed.json and
 * generates the PNG images, day-topic WAV audio and download bytes into the files map. handle()
 * records each request in seen, answers from the answers map when a path suffix matches, and
 * otherwise routes under the instance lock by the lower-cased path from its /api/, /v1/, /files/
 * or /protocol/ part. useAsHttpProxy() points the JVM's HTTP proxy properties here, and close()
 * restores them. Handlers check tokens issued at login or register, change the shared lists and
 * maps, queue messages for the users affected, and page lists ten at a time.
 */
package com.landetec.epwp.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * Test-scope stand-in for the app's HTTP JSON backend (hosts api.service-a.example,
 * api.service-b.example, api.example). It listens on 127.0.0.1:&lt;free port&gt; and is used as the
 * JVM's HTTP proxy (useAsHttpProxy), so every plain-HTTP request for any host arrives here in
 * absolute form and is routed by its path alone, case-insensitively. It keeps users, tokens, SMS
 * codes, feeds, comments, diggs, follows, activities, applications, messages, uploaded files and
 * the rest in memory, starting from seed.json beside it, and answers in the JSON shapes of the
 * app's entity classes. Images, the day topic's audio and the APK are generated in code and served
 * by URL under /files/ and /v1/download/load. Not named *Test, so the test run skips it.
 */
public final class StandInServer implements AutoCloseable {

    /** Where stored files are served; any host reaching this server works the same. */
    public static final String FILE_BASE = "http://api.service-a.example/files/";
    /** Page size of every paged list, as the app assumes (pageSize = 10). */
    public static final int PAGE_SIZE = 10;
    /** SMS codes and request timestamps older than this are refused. */
    static final long CODE_TTL_SEC = 600;

    // ------------------------------------------------------------------ model

    public static final class User {
        public String uid, phone, uname, passwordMd5, sex = "0", intro, location, email, avatar;
        public long ctime;
        public int usergroupId;
        public String verifiedCategory, company, realname, info, address, telephone;
        public String openType, openid;
        public final List<Leaguer> leaguers = new ArrayList<>();
        public boolean isOrg() { return usergroupId == 6; }
    }

    public static final class Leaguer {
        public String id, name, head, info;
    }

    public static final class Feed {
        public String id, uid, content, sourceId;
        public long ctime;
        public boolean deleted;
        public int repostCount;
        public final List<String> attachIds = new ArrayList<>();
        /** uid -> time of the digg, in order. */
        public final Map<String, Long> diggs = new LinkedHashMap<>();
        /** uid -> time of the help application, in order. */
        public final Map<String, Long> applies = new LinkedHashMap<>();
    }

    public static final class Comment {
        public String id, table, rowId, uid, toUid, toCommentId, content;
        public long ctime;
        public boolean deleted;
    }

    /** Day topics (cid 1), activities (cid 5) and help applications (cid 6, status 0 until audited). */
    public static final class Weiba {
        public String id, cid, name, intro, notify, uid, sponsor, organizer, address, personCount, lampDate;
        public String logo, audio, status = "1";
        public int audioSeconds;
        public long ctime, start, end;
        public final Map<String, Long> diggs = new LinkedHashMap<>();
        public final Map<String, Long> applicants = new LinkedHashMap<>();
    }

    public static final class Message {
        /** type: comment, digg or sys_notify; appname: public (feeds) or weiba. */
        public String id, uid, type, appname, rowId, title, body, fromUid, feedContent;
        public long ctime;
        public boolean read;
    }

    public static final class Follow {
        public String id, uid, fid;
        public long ctime;
    }

    public static final class Report {
        public String id, uid, feedId, reason;
        public long ctime;
    }

    public static final class Feedback {
        public String uid, versionId, content;
        public long ctime;
    }

    public static final class SmsCode {
        public String phone, type, code;
        public long time;
        public boolean used;
    }

    public static final class Attach {
        public String id, uid, name, url;
        public int width, height;
        public long ctime;
    }

    public static final class StoredFile {
        public final String name, contentType;
        public volatile byte[] bytes;
        StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static final class Category {
        public String id, name, des;
        public long ctime;
    }

    public static final class InsType {
        public String title, categoryId;
    }

    public static final class Initiator {
        public String name, head, introduction, sort;
    }

    public static final class StartPage {
        public String id, title, image;
    }

    public static final class AppVersion {
        public String id, name, version, versionId, filename, introduce, notes, updateDate;
        public byte[] apk;
    }

    public static final class About {
        public String siteName, logo, text;
    }

    /** One request as the server saw it, with its decoded parameters. */
    public static final class Seen {
        public final String method, host;
        public final URI uri;
        public final Map<String, String> params;
        Seen(String method, URI uri, String host, Map<String, String> params) {
            this.method = method;
            this.uri = uri;
            this.host = host;
            this.params = params;
        }
        @Override public String toString() { return method + " " + uri + " " + params.keySet(); }
    }

    // ------------------------------------------------------------------ state (public for tests)

    public final Map<String, User> users = new LinkedHashMap<>();
    /** token -> uid; a token is issued at each login and register. */
    public final Map<String, String> tokens = new HashMap<>();
    public final List<Feed> feeds = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Weiba> weibas = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Follow> follows = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final List<SmsCode> smsSent = new ArrayList<>();
    public final Map<String, Attach> attaches = new LinkedHashMap<>();
    /** name -> file, served at FILE_BASE + name. */
    public final Map<String, StoredFile> files = new HashMap<>();
    public final List<Category> categories = new ArrayList<>();
    public final List<InsType> insTypes = new ArrayList<>();
    public final List<Initiator> initiators = new ArrayList<>();
    public final List<StartPage> startPages = new ArrayList<>();
    public final Map<String, String> protocols = new HashMap<>();
    public AppVersion appVersion;
    public About about;
    public final List<Seen> seen = new CopyOnWriteArrayList<>();
    /** For tests: a request whose path ends with a key (any case) gets that JSON body instead; "" answers HTTP 500. */
    public final Map<String, String> answers = new java.util.concurrent.ConcurrentHashMap<>();
    /** For tests: answer with chunked transfer encoding, so no Content-Length header is sent. */
    public volatile boolean chunked;

    private final Map<String, Integer> lastIds = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService pool;
    private final String[] saved = new String[3];
    private boolean proxySet;
    private static final String[] PROPS = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts"};

    private StandInServer(HttpServer server, ExecutorService pool) {
        this.server = server;
        this.pool = pool;
    }

    /** Starts a server holding the seed data, on a free port of 127.0.0.1. */
    public static StandInServer start() throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        StandInServer me = new StandInServer(s, pool);
        me.loadSeed();
        s.createContext("/", me::handle);
        s.setExecutor(pool);
        s.start();
        return me;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Sets http.proxyHost/http.proxyPort to this server and clears http.nonProxyHosts; close() restores them. */
    public StandInServer useAsHttpProxy() {
        for (int i = 0; i < PROPS.length; i++) saved[i] = System.getProperty(PROPS[i]);
        proxySet = true;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.clearProperty("http.nonProxyHosts");
        return this;
    }

    @Override
    public void close() {
        server.stop(0);
        pool.shutdownNow();
        if (proxySet) {
            for (int i = 0; i < PROPS.length; i++) {
                if (saved[i] == null) System.clearProperty(PROPS[i]); else System.setProperty(PROPS[i], saved[i]);
            }
        }
    }

    // ------------------------------------------------------------------ read access for tests

    /** The code most recently sent to this phone (used or not), or null. */
    public synchronized String lastSmsCode(String phone) {
        for (int i = smsSent.size() - 1; i >= 0; i--) {
            if (smsSent.get(i).phone.equals(phone)) return smsSent.get(i).code;
        }
        return null;
    }

    public synchronized User user(String uid) {
        return users.get(uid);
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    public synchronized User userByName(String uname) {
        for (User u : users.values()) if (uname != null && uname.equals(u.uname)) return u;
        return null;
    }

    public synchronized Feed feed(String id) {
        for (Feed f : feeds) if (f.id.equals(id)) return f;
        return null;
    }

    public synchronized Weiba weiba(String id) {
        for (Weiba w : weibas) if (w.id.equals(id)) return w;
        return null;
    }

    public synchronized List<Message> messagesOf(String uid) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages) if (m.uid.equals(uid)) out.add(m);
        return out;
    }

    /** Signs the user in as a login would and returns the new token. */
    public synchronized String issueToken(String uid) {
        String token = hex(16);
        tokens.put(token, uid);
        return token;
    }

    /** Bytes of a file this server serves, by its URL (or name), or null. */
    public synchronized byte[] fileBytes(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        StoredFile f = files.get(name);
        return f == null ? null : f.bytes;
    }

    /** The most recent request whose path ends with the given one (case-insensitive), or null. */
    public Seen last(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        for (int i = seen.size() - 1; i >= 0; i--) {
            if (seen.get(i).uri.getPath().toLowerCase(Locale.ROOT).endsWith(p)) return seen.get(i);
        }
        return null;
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ HTTP

    private static final class Req {
        final String method;
        final URI uri;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<byte[]> fileParts = new ArrayList<>();

        Req(String method, URI uri) {
            this.method = method;
            this.uri = uri;
        }

        String get(String name) {
            String v = params.get(name);
            return v == null || v.equals("null") ? null : v;
        }

        String get(String name, String def) {
            String v = get(name);
            return blank(v) ? def : v;
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = readRequest(ex);
            seen.add(new Seen(r.method, r.uri, ex.getRequestHeaders().getFirst("Host"), Collections.unmodifiableMap(r.params)));
            String canned = null;
            for (Map.Entry<String, String> a : answers.entrySet()) {
                if (r.uri.getPath().toLowerCase(Locale.ROOT).endsWith(a.getKey().toLowerCase(Locale.ROOT))) canned = a.getValue();
            }
            if (canned != null) {
                reply = canned.isEmpty() ? new Reply(500, "text/plain; charset=utf-8", new byte[0])
                        : new Reply(200, "application/json; charset=utf-8", canned.getBytes(StandardCharsets.UTF_8));
            } else synchronized (this) {
                reply = route(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(reply.status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : chunked ? 0 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Req readRequest(HttpExchange ex) throws IOException {
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI());
        parseForm(r.uri.getRawQuery(), r.params);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (body.length > 0) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(type, body, r);
            } else if (!type.toLowerCase(Locale.ROOT).contains("json")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
        }
        return r;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Text parts become parameters, parts with a filename are kept as uploaded files. */
    private static void parseMultipart(String contentType, byte[] body, Req r) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) return;
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next boundary
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (head.contains("filename=")) {
                r.fileParts.add(data);
            } else if (name.find()) {
                r.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Path from its /api/, /v1/, /files/ or /protocol/ part on, lower case: hosts and prefixes do not matter. */
    private static String routeOf(String path) {
        String p = path == null ? "/" : path.toLowerCase(Locale.ROOT);
        for (String mark : new String[]{"/api/", "/v1/", "/files/", "/protocol/"}) {
            int i = p.indexOf(mark);
            if (i >= 0) return p.substring(i);
        }
        return p;
    }

    private Reply route(Req r) {
        String p = routeOf(r.uri.getPath());
        if (p.startsWith("/files/")) return serveFile(p.substring("/files/".length()));
        if (p.startsWith("/protocol/")) return protocol(p.substring("/protocol/".length()));
        switch (p) {
            // accounts
            case "/api/user/login": return json(login(r));
            case "/api/sms/time": return json(timestamp());
            case "/api/sms/sendscode": return json(sendSmsCode(r));
            case "/api/user/register": return json(register(r));
            case "/api/user/openlogin": return json(openLogin(r));
            case "/api/user/index": return json(userIndex(r));
            case "/api/user/setting": return json(setting(r));
            case "/api/user/avatar": return json(editAvatar(r));
            case "/api/user/uppass": return json(changePassword(r));
            case "/api/user/verify": return json(bindPhone(r));
            case "/api/user/forgot": return json(forgotPassword(r));
            case "/api/user/data": return json(userData(r));
            case "/api/user/getlist": return json(userHome(r));
            case "/api/avatar": return avatarUrl(r);
            // organisations
            case "/api/user/getinstitype": return json(insTypes());
            case "/api/user/getinstitution": return json(institutions(r));
            case "/api/user/getinstitutiondeil": return json(institutionDetail(r));
            case "/api/user/getorganiserlist": return json(organisers());
            // feeds
            case "/api/feed/index": return json(feedIndex(r));
            case "/api/feed/detail": return json(feedDetail(r));
            case "/api/feed/post": return json(feedPost(r));
            case "/api/feed/forward": return json(feedForward(r));
            case "/api/feed/delete": return json(feedDelete(r));
            case "/api/feed/digg": return json(feedDigg(r));
            case "/api/feed/digglist": return json(feedDiggList(r));
            case "/api/feed/list": return json(feedCategories());
            case "/api/feed/apply": return json(feedApply(r));
            case "/api/feed/applylist": return json(feedApplyList(r));
            case "/api/topic/tip": return json(report(r));
            // comments and uploads
            case "/api/comment/index": return json(commentIndex(r));
            case "/api/comment/add": return json(commentAdd(r));
            case "/api/comment/delete": return json(commentDelete(r));
            case "/api/attach/upload": return json(attachUpload(r));
            case "/api/attach/delete": return json(attachDelete(r));
            // follows and messages
            case "/api/follow/index": return json(followIndex(r));
            case "/api/follow/follow": return json(follow(r));
            case "/api/follow/unfollow": return json(unfollow(r));
            case "/api/follow/isfollow": return json(followList(r));
            case "/api/notifymessage/list": return json(messageList(r));
            case "/api/notifymessage/count": return json(messageCount(r));
            // weiba: day topics, activities, help applications
            case "/api/weiba/info": return json(dayTopic(r));
            case "/api/weiba/glist":
            case "/api/weiba/list": return json(weibaList(r));
            case "/api/weiba/detail": return json(weibaDetail(r));
            case "/api/weiba/myapply": return json(weibaApply(r));
            case "/api/weiba/followlist": return json(weibaApplicants(r));
            case "/api/weiba/digg": return json(weibaDigg(r));
            case "/api/weiba/digglist": return json(weibaDiggList(r));
            case "/api/weiba/bangfu": return json(sendHelp(r));
            case "/api/weiba/category": return json(weibaCategories());
            // site
            case "/api/about/about": return json(aboutUs());
            case "/v1/download/checkupdate": return json(checkUpdate(r));
            case "/v1/download/load": return downloadApk(r);
            case "/v1/download/feedback": return json(feedback(r));
            case "/v1/download/startup": return json(startup());
            default:
                if (p.startsWith("/api/") || p.startsWith("/v1/")) {
                    return new Reply(404, "application/json; charset=utf-8",
                            gson.toJson(fail("接口不存在: " + r.uri.getPath())).getBytes(StandardCharsets.UTF_8));
                }
                return new Reply(404, "text/plain; charset=utf-8", ("no route for " + r.uri.getPath()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Reply json(JsonElement e) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    private Reply serveFile(String name) {
        StoredFile f = files.get(name);
        if (f == null) return new Reply(404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        return new Reply(200, f.contentType, f.bytes);
    }

    private Reply protocol(String name) {
        String text = protocols.get(name);
        if (text == null) return new Reply(404, "text/plain", ("no page " + name).getBytes(StandardCharsets.UTF_8));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + about.siteName
                + "</title></head><body><p>" + text + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ replies: helpers

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        if (message != null) o.addProperty("message", message);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    private static final String RELOGIN = "登录已失效，请重新登录";

    /** The user a token belongs to; when uid is sent too it must be the same user. */
    private User auth(Req r) {
        String token = r.get("token");
        if (blank(token)) return null;
        String uid = tokens.get(token);
        if (uid == null) return null;
        String sentUid = r.get("uid");
        if (!blank(sentUid) && !sentUid.equals(uid)) return null;
        return users.get(uid);
    }

    /** The signed-in user if a valid token came along, without requiring one. */
    private User viewer(Req r) {
        String token = r.get("token");
        if (blank(token)) return null;
        String uid = tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    private static int pageOf(Req r) {
        try {
            return Math.max(1, Integer.parseInt(r.get("page", "1").trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> slice(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static int allPages(int count) {
        return Math.max(1, (count + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** Paging fields typed as each entity declares them. */
    private static void paging(JsonObject o, int page, int count, boolean pageAsText, boolean countAsText) {
        if (pageAsText) o.addProperty("page", String.valueOf(page)); else o.addProperty("page", page);
        if (countAsText) o.addProperty("allcount", String.valueOf(count)); else o.addProperty("allcount", count);
        o.addProperty("allpage", allPages(count));
    }

    private String nextId(String kind) {
        int n = lastIds.getOrDefault(kind, 0) + 1;
        lastIds.put(kind, n);
        return String.valueOf(n);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private String newToken(User u) {
        String token = hex(16);
        tokens.put(token, u.uid);
        return token;
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private User byPhoneOrName(String name) {
        for (User u : users.values()) if (name.equals(u.phone)) return u;
        for (User u : users.values()) if (name.equals(u.uname)) return u;
        return null;
    }

    private String nameOf(String uid) {
        User u = users.get(uid);
        return u == null ? "" : (u.isOrg() && u.company != null ? u.company : u.uname);
    }

    private String avatarOf(String uid) {
        User u = users.get(uid);
        return u == null ? null : u.avatar;
    }

    private void message(String toUid, String type, String appname, String rowId, String fromUid, String title,
                         String body, String feedContent) {
        if (toUid == null || !users.containsKey(toUid) || toUid.equals(fromUid)) return;
        Message m = new Message();
        m.id = nextId("message");
        m.uid = toUid;
        m.type = type;
        m.appname = appname;
        m.rowId = rowId;
        m.fromUid = fromUid;
        m.title = title;
        m.body = body;
        m.feedContent = feedContent;
        m.ctime = now();
        messages.add(m);
    }

    private void systemMessage(String toUid, String body) {
        message(toUid, "sys_notify", "public", null, "0", "系统消息", body, null);
    }

    // ------------------------------------------------------------------ JSON of the entities

    /** UserBean; the token only for the user's own session. */
    private JsonObject userJson(User u, String token) {
        JsonObject o = new JsonObject();
        if (token != null) o.addProperty("token", token);
        o.addProperty("uid", u.uid);
        if (u.phone != null) o.addProperty("phone", u.phone);
        o.addProperty("avatar", u.avatar);
        o.addProperty("uname", u.uname);
        if (u.email != null) o.addProperty("email", u.email);
        o.addProperty("sex", u.sex);
        if (u.location != null) o.addProperty("location", u.location);
        if (u.intro != null) o.addProperty("intro", u.intro);
        o.addProperty("is_audit", "1");
        o.addProperty("is_active", "1");
        o.addProperty("is_init", "1");
        o.addProperty("is_del", "0");
        o.addProperty("ctime", String.valueOf(u.ctime));
        if (u.company != null) o.addProperty("company", u.company);
        o.addProperty("usergroup_id", u.usergroupId);
        o.addProperty("user_verified_category_id", intOf(u.verifiedCategory));
        return o;
    }

    private static int intOf(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private List<String> imageUrls(Feed f) {
        List<String> urls = new ArrayList<>();
        for (String id : f.attachIds) {
            Attach a = attaches.get(id);
            if (a != null) urls.add(a.url);
        }
        return urls;
    }

    private int commentCount(String table, String rowId) {
        int n = 0;
        for (Comment c : comments) if (!c.deleted && c.table.equals(table) && c.rowId.equals(rowId)) n++;
        return n;
    }

    /** A feed as FeedsResponse.FeedEntity / PublicWelfareDetailsResponse.FeedEntity read it. */
    private JsonObject feedJson(Feed f, User viewer) {
        User author = users.get(f.uid);
        JsonObject o = new JsonObject();
        String comments = String.valueOf(commentCount("feed", f.id));
        o.addProperty("feed_id", f.id);
        o.addProperty("uid", f.uid);
        o.addProperty("type", f.sourceId != null ? "repost" : "post");
        o.addProperty("app", "public");
        o.addProperty("app_row_table", "feed");
        o.addProperty("app_row_id", f.sourceId != null ? f.sourceId : "0");
        o.addProperty("publish_time", String.valueOf(f.ctime));
        o.addProperty("is_del", f.deleted ? "1" : "0");
        o.addProperty("from", "2");
        o.addProperty("comment_count", comments);
        o.addProperty("comment_all_count", comments);
        o.addProperty("repost_count", String.valueOf(f.repostCount));
        o.addProperty("digg_count", String.valueOf(f.diggs.size()));
        o.addProperty("apply_count", String.valueOf(f.applies.size()));
        o.addProperty("is_repost", f.sourceId != null ? "1" : "0");
        o.addProperty("is_audit", "1");
        o.addProperty("is_recommend", "0");
        o.addProperty("recommend_time", "0");
        o.addProperty("uname", author == null ? "" : author.uname);
        o.addProperty("user_avatar", author == null ? null : author.avatar);
        o.addProperty("feed_content", f.content);
        o.addProperty("is_zan", viewer != null && f.diggs.containsKey(viewer.uid));
        o.addProperty("usergroup_id", author == null ? 0 : author.usergroupId);
        o.addProperty("user_verified_category_id", author == null ? 0 : intOf(author.verifiedCategory));
        if (author != null && author.company != null) o.addProperty("company", author.company);
        List<String> urls = imageUrls(f);
        if (!urls.isEmpty()) {
            JsonObject attach = new JsonObject();
            attach.addProperty("attach_id", f.attachIds.get(0));
            attach.addProperty("attach_url", urls.get(0));
            JsonArray path = new JsonArray();
            for (String u : urls) path.add(u);
            attach.add("path", path);
            o.add("attach", attach);
        }
        JsonObject data = new JsonObject();
        data.addProperty("content", f.content);
        data.addProperty("body", f.content);
        if (f.sourceId != null) {
            Feed src = feedOrNull(f.sourceId);
            if (src != null) data.add("sourceInfo", sourceJson(src));
        }
        o.add("feed_data", data);
        return o;
    }

    /** The forwarded post inside feed_data.sourceInfo. */
    private JsonObject sourceJson(Feed s) {
        JsonObject o = new JsonObject();
        String content = s.deleted ? "此内容已被删除" : s.content;
        o.addProperty("feed_id", s.id);
        o.addProperty("uid", s.uid);
        o.addProperty("type", "post");
        o.addProperty("app", "public");
        o.addProperty("publish_time", String.valueOf(s.ctime));
        o.addProperty("ctime", String.valueOf(s.ctime));
        o.addProperty("is_del", s.deleted ? "1" : "0");
        o.addProperty("comment_count", String.valueOf(commentCount("feed", s.id)));
        o.addProperty("repost_count", String.valueOf(s.repostCount));
        o.addProperty("digg_count", String.valueOf(s.diggs.size()));
        o.addProperty("feed_content", content);
        o.addProperty("uname", nameOf(s.uid));
        o.addProperty("user_avatar", avatarOf(s.uid));
        o.addProperty("source_user", nameOf(s.uid));
        o.addProperty("source_content", content);
        o.addProperty("source_table", "feed");
        o.addProperty("source_id", s.id);
        List<String> urls = s.deleted ? new ArrayList<>() : imageUrls(s);
        o.addProperty("has_attach", urls.isEmpty() ? 0 : 1);
        JsonArray list = new JsonArray();
        for (int i = 0; i < urls.size(); i++) {
            JsonObject a = new JsonObject();
            a.addProperty("attach_id", s.attachIds.get(i));
            a.addProperty("attach_url", urls.get(i));
            a.addProperty("attach_small", urls.get(i));
            a.addProperty("attach_middle", urls.get(i));
            list.add(a);
        }
        o.add("attach", list);
        return o;
    }

    /** A weiba as DayDetailResponse / PublicWelfareActivityListResponse / WeiBaDetailResponse read it. */
    private JsonObject weibaJson(Weiba w, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("weiba_id", w.id);
        o.addProperty("cid", w.cid);
        o.addProperty("weiba_name", w.name);
        o.addProperty("name", w.name);
        o.addProperty("uid", w.uid);
        o.addProperty("admin_uid", w.uid);
        o.addProperty("ctime", String.valueOf(w.ctime));
        o.addProperty("starttime", String.valueOf(w.start));
        o.addProperty("endtime", String.valueOf(w.end));
        if (w.lampDate != null) {
            o.addProperty("lamp_date", w.lampDate);
            o.addProperty("new_day", w.lampDate);
        }
        o.addProperty("logo", w.logo);
        o.addProperty("avatar_url", w.logo);
        o.addProperty("avatar_big", w.logo);
        o.addProperty("avatar_middle", w.logo);
        o.addProperty("intro", w.intro == null ? "" : w.intro);
        if (w.notify != null) o.addProperty("notify", w.notify);
        if (w.sponsor != null) o.addProperty("sponsor", w.sponsor);
        if (w.organizer != null) o.addProperty("organizer", w.organizer);
        if (w.address != null) o.addProperty("address", w.address);
        if (w.personCount != null) o.addProperty("person_count", w.personCount);
        o.addProperty("follower_count", String.valueOf(w.applicants.size()));
        o.addProperty("thread_count", String.valueOf(commentCount("weiba", w.id)));
        o.addProperty("digg_count", String.valueOf(w.diggs.size()));
        o.addProperty("status", w.status);
        o.addProperty("is_del", "0");
        o.addProperty("type_id", w.cid);
        o.addProperty("who_can_post", "0");
        o.addProperty("who_can_reply", "0");
        o.addProperty("recommend", "0");
        o.addProperty("new_count", "0");
        if (w.audio != null) {
            o.addProperty("audio", w.audio);
            o.addProperty("audio_time", String.valueOf(w.audioSeconds));
        }
        o.addProperty("is_zan", viewer != null && w.diggs.containsKey(viewer.uid));
        return o;
    }

    private JsonObject commentJson(Comment c) {
        JsonObject o = new JsonObject();
        o.addProperty("comment_id", c.id);
        o.addProperty("to_comment_id", c.toCommentId == null ? "0" : c.toCommentId);
        o.addProperty("to_uid", c.toUid == null ? "0" : c.toUid);
        o.addProperty("type", "1");
        o.addProperty("app", "weiba".equals(c.table) ? "weiba" : "public");
        o.addProperty("table", c.table);
        o.addProperty("row_id", c.rowId);
        o.addProperty("app_uid", ownerOf(c.table, c.rowId));
        o.addProperty("uid", c.uid);
        o.addProperty("content", c.content);
        o.addProperty("ctime", String.valueOf(c.ctime));
        o.addProperty("is_del", "0");
        o.addProperty("client_type", "2");
        o.addProperty("is_audit", "1");
        o.addProperty("digg_count", "0");
        o.addProperty("uname", nameOf(c.uid));
        o.addProperty("avatar", avatarOf(c.uid));
        return o;
    }

    private String ownerOf(String table, String rowId) {
        if ("weiba".equals(table)) {
            Weiba w = weibaOrNull(rowId);
            return w == null ? null : w.uid;
        }
        Feed f = feedOrNull(rowId);
        return f == null ? null : f.uid;
    }

    private JsonObject orgJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.uid);
        o.addProperty("uid", u.uid);
        o.addProperty("usergroup_id", String.valueOf(u.usergroupId));
        o.addProperty("user_verified_category_id", u.verifiedCategory);
        o.addProperty("company", u.company);
        o.addProperty("realname", u.realname);
        o.addProperty("info", u.info == null ? "" : u.info);
        o.addProperty("verified", "1");
        o.addProperty("ctime", String.valueOf(u.ctime));
        o.addProperty("address", u.address == null ? "" : u.address);
        o.addProperty("telephone", u.telephone == null ? "" : u.telephone);
        o.addProperty("phone", u.telephone != null ? u.telephone : (u.phone == null ? "" : u.phone));
        o.addProperty("sex", u.sex);
        o.addProperty("uname", u.realname != null ? u.realname : u.uname);
        JsonArray leaguers = new JsonArray();
        for (Leaguer l : u.leaguers) {
            JsonObject m = new JsonObject();
            m.addProperty("id", l.id);
            m.addProperty("uid", u.uid);
            m.addProperty("leaguer_name", l.name);
            m.addProperty("leaguer_heading", l.head);
            m.addProperty("leaguer_info", l.info);
            m.addProperty("leaguer_status", "1");
            m.addProperty("ctime", String.valueOf(u.ctime));
            leaguers.add(m);
        }
        o.add("leaguer", leaguers);
        return o;
    }

    private JsonObject messageJson(Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("uid", m.uid);
        o.addProperty("node", m.type);
        if (m.rowId != null) o.addProperty("row_id", m.rowId);
        o.addProperty("appname", m.appname);
        o.addProperty("title", m.title);
        o.addProperty("body", m.body);
        o.addProperty("ctime", String.valueOf(m.ctime));
        o.addProperty("is_read", m.read ? "1" : "0");
        o.addProperty("from_uid", m.fromUid);
        if (m.feedContent != null) o.addProperty("feed_content", m.feedContent);
        return o;
    }

    private Feed feedOrNull(String id) {
        if (id == null) return null;
        for (Feed f : feeds) if (f.id.equals(id)) return f;
        return null;
    }

    private Feed liveFeed(String id) {
        Feed f = feedOrNull(id);
        return f == null || f.deleted ? null : f;
    }

    private Weiba weibaOrNull(String id) {
        if (id == null) return null;
        for (Weiba w : weibas) if (w.id.equals(id)) return w;
        return null;
    }

    // ------------------------------------------------------------------ accounts

    private JsonObject login(Req r) {
        String username = r.get("username");
        String password = r.get("password");
        if (blank(username) || blank(password)) return fail("请输入用户名和密码");
        User u = byPhoneOrName(username.trim());
        if (u == null || u.passwordMd5 == null || !u.passwordMd5.equalsIgnoreCase(password.trim())) {
            return fail("用户名或密码错误");
        }
        JsonObject o = ok("登录成功");
        o.add("data", userJson(u, newToken(u)));
        return o;
    }

    private JsonObject timestamp() {
        JsonObject o = ok(null);
        o.addProperty("data", now());
        return o;
    }

    /** Private half (PKCS#8, Base64) of the key pair whose public half is in the app's RsaUtils. */
    private static final String RSA_PRIVATE_KEY = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgCQMnGDQUewBIUZ+MhnqaRQ6U1rS4NEmnVcx2q0SvHiRS9KvkOik3ApfVi780CqSaWPY+2yffOQVEBg7JiG28wPF2+4T+oeLBl+gUA4kFcProSvsuRDmUjZVu+HHwGUn0P4p6eti3haJ9b0lAmoFyH4a5pCWM3GNowbFotFM1QYu4/OdIaANgHJDVUHqXWZk8dNlbqTQ6cJf4WSZXQ6X59MSD0EBHiT2Pj7FniyQlxA/wjoBlm922sPkuIG1IYqy5YOxavl7qkxP2I0VUC/vUu61xt7pPOro0jt2j5IDKUaFw10jcC3S5yTPpVe48gMteW586ih49cQIVhecUAb2WVrmjPJvtiYi7ilfuZl7YLYGTNrr5NMVcqsahLIkDbdMdlCRWtdujpgsT4T748LbBtBwlp5ID3+c48ilKEZi3ubF0m7/e8SMWzo3DtVrIk+QAJrTaIM6faipqMfAwoPaGvS2PjO1ijO5X0n6iRW0tK2Jz4WgTQFyOQxqE9bMKR+DZeUQDB55a1IP/auuTciGh4OkkKftAHCHFNkYHwDe20PoY/roMRX76wlL9fVFh2z4H8UWLnJ4qt54+R+VSo0g4ARsTS+Ij+YORy6S5lc45FjI4duuVoPd+hRLGOIsA3yBFGgYT+ygDuhU/zznRg7Wbc9CG9/qmZ3J50IZ2CRiCcjEwSOpj1GmVSLrZiAesxVMcKoIiVy3z+3if3eMpMceOpvhv35LNIeDqNOgCwysTIs6sxyy5iiJ50iFokbhzRazuKBIMkVabYNCFw2W5eZbm1/rUtVAnxfmhh9gwMd";

    /**
     * Checks the request key k: the app sends the server timestamp plus a suffix, RSA-encrypted
     * with the project's public key, or in plain text when encryption failed. Either way the
     * timestamp must be recent.
     */
    private static String checkKey(Req r) {
        String k = r.get("k");
        if (blank(k)) return "请求校验失败";
        String plain = k;
        if (!plain.matches("^\\d+@.*")) {
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                        new PKCS8EncodedKeySpec(Base64.getDecoder().decode(RSA_PRIVATE_KEY))));
                plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(plain)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                return "请求校验失败";
            }
        }
        Matcher m = Pattern.compile("^(\\d+)@").matcher(plain);
        if (!m.find()) return "请求校验失败";
        long ts;
        try {
            ts = Long.parseLong(m.group(1));
        } catch (NumberFormatException e) {
            return "请求校验失败";
        }
        if (Math.abs(now() - ts) > CODE_TTL_SEC) return "请求已过期，请重试";
        return null;
    }

    private JsonObject sendSmsCode(Req r) {
        String phone = r.get("phone");
        String type = r.get("type", "1");
        if (!isPhone(phone)) return fail("请输入正确的手机号");
        String keyError = checkKey(r);
        if (keyError != null) return fail(keyError);
        User owner = userByPhoneNoLock(phone);
        if ("1".equals(type) && owner != null) return fail("该手机号已注册");
        if ("3".equals(type) && owner == null) return fail("该手机号未注册");
        if ("2".equals(type) && owner != null) return fail("该手机号已被其他账号绑定");
        int digits = 4 + random.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) code.append(random.nextInt(10));
        SmsCode s = new SmsCode();
        s.phone = phone;
        s.type = type;
        s.code = code.toString();
        s.time = now();
        smsSent.add(s);
        System.out.println("[StandInServer] SMS code for " + phone + " (type " + type + "): " + s.code);
        return ok("验证码已发送");
    }

    private User userByPhoneNoLock(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    /** Uses up the newest unused code sent to the phone for this purpose, if it matches. */
    private boolean takeCode(String phone, String type, String code) {
        if (blank(phone) || blank(code)) return false;
        for (int i = smsSent.size() - 1; i >= 0; i--) {
            SmsCode s = smsSent.get(i);
            if (!s.phone.equals(phone) || !s.type.equals(type)) continue;
            if (s.used || now() - s.time > CODE_TTL_SEC || !s.code.equals(code.trim())) return false;
            s.used = true;
            return true;
        }
        return false;
    }

    private User newUser(String uname, String phone) {
        User u = new User();
        u.uid = nextId("user");
        u.uname = uname;
        u.phone = phone;
        u.ctime = now();
        u.avatar = storeImage("avatar-" + u.uid, defaultColour(u.uid), 96, 96);
        users.put(u.uid, u);
        return u;
    }

    private static Color defaultColour(String uid) {
        float hue = (intOf(uid) * 0.137f) % 1f;
        return Color.getHSBColor(hue, 0.45f, 0.85f);
    }

    private JsonObject register(Req r) {
        String keyError = checkKey(r);
        if (keyError != null) return fail(keyError);
        String phone = r.get("username");
        String password = r.get("password");
        String scode = r.get("scode");
        String uname = r.get("uname");
        if (!isPhone(phone)) return fail("请输入正确的手机号");
        if (blank(password)) return fail("请输入密码");
        if (userByPhoneNoLock(phone) != null) return fail("该手机号已注册");
        if (!blank(uname) && byName(uname.trim()) != null) return fail("该昵称已被使用");
        if (!takeCode(phone, "1", scode)) return fail("验证码错误或已过期");
        User u = newUser(blank(uname) ? "用户" + phone.substring(7) : uname.trim(), phone);
        u.passwordMd5 = password.trim().toLowerCase(Locale.ROOT);
        systemMessage(u.uid, "欢迎加入" + about.siteName + "！");
        JsonObject o = ok("注册成功");
        o.add("data", userJson(u, newToken(u)));
        return o;
    }

    private User byName(String uname) {
        for (User u : users.values()) if (uname.equals(u.uname)) return u;
        return null;
    }

    private JsonObject openLogin(Req r) {
        String openid = r.get("openid");
        String type = r.get("open_type");
        if (blank(openid) || blank(type)) return fail("授权信息不完整");
        String keyError = checkKey(r);
        if (keyError != null) return fail(keyError);
        User u = null;
        for (User x : users.values()) if (type.equals(x.openType) && openid.equals(x.openid)) u = x;
        if (u == null) {
            String nick = blank(r.get("nickname")) ? "用户" : r.get("nickname").trim();
            String name = nick;
            for (int i = 2; byName(name) != null; i++) name = nick + i;
            u = newUser(name, null);
            u.openType = type;
            u.openid = openid;
            u.sex = r.get("sex", "0");
            if (!blank(r.get("avatar"))) u.avatar = r.get("avatar");
        }
        JsonObject o = ok("登录成功");
        o.add("data", userJson(u, newToken(u)));
        return o;
    }

    private JsonObject userIndex(Req r) {
        User u = users.get(r.get("uid", ""));
        if (u == null) return fail("用户不存在");
        String token = r.get("token");
        boolean own = token != null && u.uid.equals(tokens.get(token));
        JsonObject o = ok(null);
        o.add("data", userJson(u, own ? token : null));
        return o;
    }

    private JsonObject setting(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        String uname = r.params.get("uname");
        String sex = r.params.get("sex");
        String intro = r.params.get("intro");
        if (uname != null) {
            if (blank(uname)) return fail("昵称不能为空");
            User other = byName(uname.trim());
            if (other != null && other != u) return fail("该昵称已被使用");
            u.uname = uname.trim();
        }
        if (sex != null) {
            if (!sex.equals("1") && !sex.equals("2")) return fail("性别参数错误");
            u.sex = sex;
        }
        if (intro != null) {
            if (intro.length() > 200) return fail("简介不能超过200字");
            u.intro = intro;
        }
        JsonObject o = ok("修改成功");
        o.add("data", userJson(u, r.get("token")));
        return o;
    }

    private JsonObject editAvatar(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        byte[] img = imageFrom(r);
        if (img == null) return fail("请上传图片");
        String name = "avatar-" + u.uid;
        StoredFile f = files.get(name);
        if (f != null && f.contentType.equals(imageType(img))) {
            f.bytes = img;
        } else {
            files.put(name, new StoredFile(name, imageType(img), img));
        }
        u.avatar = FILE_BASE + name;
        JsonObject o = ok("头像上传成功");
        o.addProperty("data", u.avatar);
        return o;
    }

    /** The image of a base64 parameter or of an uploaded file part, or null when it is no image. */
    private static byte[] imageFrom(Req r) {
        byte[] bytes = null;
        String b64 = r.get("base64");
        if (!blank(b64)) {
            String s = b64.trim();
            int comma = s.indexOf(',');
            if (s.startsWith("data:") && comma > 0) s = s.substring(comma + 1);
            try {
                bytes = Base64.getMimeDecoder().decode(s.replace(' ', '+'));
            } catch (IllegalArgumentException e) {
                return null;
            }
        } else if (!r.fileParts.isEmpty()) {
            bytes = r.fileParts.get(0);
        }
        return bytes != null && imageType(bytes) != null ? bytes : null;
    }

    private static String imageType(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff) return "image/jpeg";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') return "image/gif";
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E'
                && b[10] == 'B' && b[11] == 'P') return "image/webp";
        return null;
    }

    private JsonObject changePassword(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        String oldPass = r.get("oldpaw");
        String newPass = r.get("newpaw");
        if (blank(newPass)) return fail("请输入新密码");
        if (u.passwordMd5 != null && (oldPass == null || !u.passwordMd5.equalsIgnoreCase(oldPass.trim()))) {
            return fail("原密码错误");
        }
        u.passwordMd5 = newPass.trim().toLowerCase(Locale.ROOT);
        return ok("密码修改成功");
    }

    private JsonObject bindPhone(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        String phone = r.get("phone");
        if (!isPhone(phone)) return fail("请输入正确的手机号");
        User owner = userByPhoneNoLock(phone);
        if (owner != null && owner != u) return fail("该手机号已被其他账号绑定");
        if (!takeCode(phone, "2", r.get("scode"))) return fail("验证码错误或已过期");
        u.phone = phone;
        JsonObject o = ok("绑定成功");
        o.add("data", userJson(u, r.get("token")));
        return o;
    }

    private JsonObject forgotPassword(Req r) {
        String phone = r.get("phone");
        String password = r.get("password");
        if (!isPhone(phone)) return fail("请输入正确的手机号");
        User u = userByPhoneNoLock(phone);
        if (u == null) return fail("该手机号未注册");
        if (blank(password)) return fail("请输入新密码");
        if (!takeCode(phone, "3", r.get("scode"))) return fail("验证码错误或已过期");
        u.passwordMd5 = password.trim().toLowerCase(Locale.ROOT);
        return ok("密码重置成功");
    }

    /** The counters of a user's drawer and page: hearts received, fans, followings. */
    private JsonObject userData(Req r) {
        User u = users.get(r.get("uid", ""));
        if (u == null) return fail("用户不存在");
        int diggs = 0;
        for (Feed f : feeds) if (!f.deleted && f.uid.equals(u.uid)) diggs += f.diggs.size();
        int fans = 0, following = 0;
        for (Follow f : follows) {
            if (f.fid.equals(u.uid)) fans++;
            if (f.uid.equals(u.uid)) following++;
        }
        int posts = 0;
        for (Feed f : feeds) if (!f.deleted && f.uid.equals(u.uid)) posts++;
        JsonArray data = new JsonArray();
        data.add(kv("digg_count", diggs));
        data.add(kv("follower_count", fans));
        data.add(kv("following_count", following));
        data.add(kv("feed_count", posts));
        JsonObject o = ok(null);
        o.add("data", data);
        return o;
    }

    private static JsonObject kv(String key, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", String.valueOf(value));
        return o;
    }

    /** A user page's home tab: the newest post and the newest activity the user runs or joined. */
    private JsonObject userHome(Req r) {
        User u = users.get(r.get("uid", ""));
        if (u == null) return fail("用户不存在");
        JsonObject data = new JsonObject();
        List<Feed> own = new ArrayList<>();
        for (Feed f : feeds) if (!f.deleted && f.uid.equals(u.uid)) own.add(f);
        own.sort(newestFeedFirst());
        if (!own.isEmpty()) data.add("feed", feedJson(own.get(0), viewer(r)));
        List<Weiba> acts = new ArrayList<>();
        for (Weiba w : weibas) {
            if ("5".equals(w.cid) && (u.uid.equals(w.uid) || w.applicants.containsKey(u.uid))) acts.add(w);
        }
        acts.sort(Comparator.comparingLong((Weiba w) -> w.ctime).reversed());
        if (!acts.isEmpty()) data.add("succour", weibaJson(acts.get(0), null));
        JsonObject o = ok(null);
        o.add("data", data);
        return o;
    }

    private Reply avatarUrl(Req r) {
        User u = users.get(r.get("uid", ""));
        if (u == null) return new Reply(404, "text/plain; charset=utf-8", "no such user".getBytes(StandardCharsets.UTF_8));
        return new Reply(200, "text/plain; charset=utf-8", u.avatar.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ organisations

    private JsonObject insTypes() {
        JsonArray data = new JsonArray();
        for (InsType t : insTypes) {
            JsonObject o = new JsonObject();
            o.addProperty("title", t.title);
            o.addProperty("user_verified_category_id", t.categoryId);
            data.add(o);
        }
        JsonObject o = ok(null);
        o.add("data", data);
        return o;
    }

    private JsonObject institutions(Req r) {
        String category = r.get("category_id");
        List<User> orgs = new ArrayList<>();
        for (User u : users.values()) {
            if (u.isOrg() && (blank(category) || category.equals(u.verifiedCategory))) orgs.add(u);
        }
        int page = pageOf(r);
        JsonArray data = new JsonArray();
        for (User u : slice(orgs, page)) data.add(orgJson(u));
        JsonObject o = ok(null);
        paging(o, page, orgs.size(), false, false);
        o.add("data", data);
        return o;
    }

    private JsonObject institutionDetail(Req r) {
        User u = users.get(r.get("uid", ""));
        if (u == null || !u.isOrg()) return fail("机构不存在");
        JsonObject o = ok(null);
        o.add("data", orgJson(u));
        return o;
    }

    private JsonObject organisers() {
        List<Initiator> sorted = new ArrayList<>(initiators);
        sorted.sort(Comparator.comparingInt(i -> intOf(i.sort)));
        JsonArray data = new JsonArray();
        for (Initiator i : sorted) {
            JsonObject o = new JsonObject();
            o.addProperty("name", i.name);
            o.addProperty("headeimg", i.head);
            o.addProperty("introduction", i.introduction);
            o.addProperty("sort", i.sort);
            data.add(o);
        }
        JsonObject o = ok(null);
        o.add("data", data);
        return o;
    }

    // ------------------------------------------------------------------ feeds

    private static Comparator<Feed> newestFeedFirst() {
        return (a, b) -> a.ctime != b.ctime ? Long.compare(b.ctime, a.ctime) : Integer.compare(intOf(b.id), intOf(a.id));
    }

    /**
     * type all / hot / follow / category, q a category name (posts tagged #q#), uid one author,
     * page; a token marks the viewer's own diggs and is needed for follow.
     */
    private JsonObject feedIndex(Req r) {
        String type = r.get("type", "all");
        String q = r.get("q");
        String uid = r.get("uid");
        User viewer = viewer(r);
        if ("follow".equals(type) && viewer == null) return fail("请先登录");
        List<String> followed = new ArrayList<>();
        if (viewer != null) for (Follow f : follows) if (f.uid.equals(viewer.uid)) followed.add(f.fid);
        List<Feed> list = new ArrayList<>();
        for (Feed f : feeds) {
            if (f.deleted) continue;
            if (!blank(uid) && !f.uid.equals(uid)) continue;
            if (!blank(q) && !f.content.contains("#" + q.trim() + "#")) continue;
            if ("follow".equals(type) && !followed.contains(f.uid)) continue;
            list.add(f);
        }
        list.sort(newestFeedFirst());
        if ("hot".equals(type)) {
            list.sort((a, b) -> a.diggs.size() != b.diggs.size() ? b.diggs.size() - a.diggs.size()
                    : commentCount("feed", b.id) - commentCount("feed", a.id));
        }
        int page = pageOf(r);
        JsonArray data = new JsonArray();
        for (Feed f : slice(list, page)) data.add(feedJson(f, viewer));
        JsonObject o = ok(null);
        paging(o, page, list.size(), false, true);
        o.add("data", data);
        return o;
    }

    private JsonObject feedDetail(Req r) {
        Feed f = liveFeed(r.get("feed_id"));
        if (f == null) return fail("内容不存在或已被删除");
        JsonObject o = ok(null);
        o.add("data", feedJson(f, viewer(r)));
        return o;
    }

    /** attach_id[n]=n parameters, in the order sent, that name this user's uploads. */
    private List<String> attachIdsOf(Req r, User u) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().startsWith("attach_id")) continue;
            Attach a = attaches.get(e.getValue());
            if (a != null && a.uid.equals(u.uid) && !ids.contains(a.id)) ids.add(a.id);
        }
        return ids;
    }

    private Feed newFeed(User u, String content) {
        Feed f = new Feed();
        f.id = nextId("feed");
        f.uid = u.uid;
        f.content = content;
        f.ctime = now();
        feeds.add(f);
        return f;
    }

    private JsonObject feedPost(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        String content = r.get("feed_content");
        if (blank(content)) return fail("内容不能为空");
        Feed f = newFeed(u, content.trim());
        f.attachIds.addAll(attachIdsOf(r, u));
        JsonObject o = ok("发布成功");
        o.addProperty("data", f.id);
        return o;
    }

    private JsonObject feedForward(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        Feed src = liveFeed(r.get("feed_id"));
        if (src == null) return fail("原内容不存在或已被删除");
        String content = r.get("feed_content");
        Feed f = newFeed(u, blank(content) ? "转发" : content.trim());
        Feed root = src.sourceId != null && liveFeed(src.sourceId) != null ? liveFeed(src.sourceId) : src;
        f.sourceId = root.id;
        root.repostCount++;
        if (root != src) src.repostCount++;
        message(src.uid, "sys_notify", "public", src.id, u.uid, "转发", nameOf(u.uid) + " 转发了你的动态", src.content);
        JsonObject o = ok("转发成功");
        o.addProperty("data", f.id);
        return o;
    }

    private JsonObject feedDelete(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        Feed f = liveFeed(r.get("feed_id"));
        if (f == null) return fail("内容不存在或已被删除");
        if (!f.uid.equals(u.uid)) return fail("只能删除自己发布的内容");
        f.deleted = true;
        return ok("删除成功");
    }

    private JsonObject feedDigg(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        Feed f = liveFeed(r.get("feed_id"));
        if (f == null) return fail("内容不存在或已被删除");
        JsonObject o;
        if (f.diggs.remove(u.uid) != null) {
            o = ok("已取消点赞");
        } else {
            f.diggs.put(u.uid, now());
            message(f.uid, "digg", "public", f.id, u.uid, nameOf(u.uid) + " 赞了你的动态", f.content, f.content);
            o = ok("点赞成功");
        }
        o.addProperty("data", String.valueOf(f.diggs.size()));
        return o;
    }

    /** The diggs of one feed (feed_set) or, without it, all diggs of the signed-in user. */
    private JsonObject feedDiggList(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        String feedSet = r.get("feed_set");
        List<JsonObject> items = new ArrayList<>();
        for (Feed f : feeds) {
            if (f.deleted || (!blank(feedSet) && !feedSet.equals(f.id))) continue;
            for (Map.Entry<String, Long> d : f.diggs.entrySet()) {
                if (blank(feedSet) && !d.getKey().equals(u.uid)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", f.id + "-" + d.getKey());
                o.addProperty("uid", d.getKey());
                o.addProperty("feed_id", f.id);
                o.addProperty("cTime", String.valueOf(d.getValue()));
                items.add(o);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject o : items) data.add(o);
        JsonObject o = ok(null);
        paging(o, 1, items.size(), false, true);
        o.addProperty("allpage", 1);
        o.add("data", data);
        return o;
    }

    private JsonObject feedCategories() {
        JsonArray data = new JsonArray();
        for (Category c : categories) {
            int count = 0;
            for (Feed f : feeds) if (!f.deleted && f.content.contains("#" + c.name + "#")) count++;
            JsonObject o = new JsonObject();
            o.addProperty("topic_id", c.id);
            o.addProperty("topic_name", c.name);
            o.addProperty("count", String.valueOf(count));
            o.addProperty("ctime", String.valueOf(c.ctime));
            o.addProperty("status", "0");
            o.addProperty("lock", "0");
            o.addProperty("recommend", "1");
            o.addProperty("des", c.des);
            data.add(o);
        }
        JsonObject o = ok(null);
        paging(o, 1, categories.size(), false, false);
        o.add("data", data);
        return o;
    }

    /** Applying to help on a help-centre post; data is the new number of applicants. */
    private JsonObject feedApply(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        Feed f = liveFeed(r.get("feed_id"));
        if (f == null) return fail("内容不存在或已被删除");
        if (blank(u.phone)) return fail("请先绑定手机号");
        if (f.uid.equals(u.uid)) return fail("不能申请自己发布的内容");
        if (f.applies.containsKey(u.uid)) return fail("您已经申请过了");
        f.applies.put(u.uid, now());
        message(f.uid, "sys_notify", "public", f.id, u.uid, "申请", nameOf(u.uid) + " 申请了你发布的帮扶：" + f.content, f.content);
        JsonObject o = ok("申请成功");
        o.addProperty("data", String.valueOf(f.applies.size()));
        return o;
    }

    private JsonObject feedApplyList(Req r) {
        Feed f = liveFeed(r.get("feed_id"));
        if (f == null) return fail("内容不存在或已被删除");
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Long> a : f.applies.entrySet()) {
            User u = users.get(a.getKey());
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.uid);
            o.addProperty("head", u.avatar);
            o.addProperty("uname", nameOf(u.uid));
            o.addProperty("intro", u.intro == null ? "" : u.intro);
            o.addProperty("cTime", String.valueOf(a.getValue()));
            data.add(o);
        }
        JsonObject o = ok(null);
        o.addProperty("allpage", 1);
        o.add("data", data);
        return o;
    }

    /** reason is "index:text"; index -1 means no reason was picked. */
    private JsonObject report(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        Feed f = liveFeed(r.get("feed_id"));
        if (f == null) return fail("内容不存在或已被删除");
        String reason = r.get("reason", "");
        int colon = reason.indexOf(':');
        String index = colon >= 0 ? reason.substring(0, colon) : reason;
        String text = colon >= 0 ? reason.substring(colon + 1) : "";
        if (("-1".equals(index) || blank(index)) && blank(text)) return fail("请选择举报原因或填写举报内容");
        for (Report x : reports) if (x.uid.equals(u.uid) && x.feedId.equals(f.id)) return fail("您已经举报过该内容");
        Report rep = new Report();
        rep.id = nextId("report");
        rep.uid = u.uid;
        rep.feedId = f.id;
        rep.reason = reason;
        rep.ctime = now();
        reports.add(rep);
        systemMessage(u.uid, "您的举报已收到，我们会尽快处理。");
        return ok("举报成功，我们会尽快处理");
    }

    // ------------------------------------------------------------------ comments, uploads

    /**
     * row_id (+ table=weiba for activities and day topics, or weiba=id), optional uid to show only
     * that user's side of the conversation, page. Without a row: the comments the signed-in user
     * received.
     */
    private JsonObject commentIndex(Req r) {
        String rowId = r.get("row_id");
        String table = "weiba".equalsIgnoreCase(r.get("table", "")) ? "weiba" : "feed";
        if (blank(rowId) && !blank(r.get("weiba"))) {
            rowId = r.get("weiba");
            table = "weiba";
        }
        List<Comment> list = new ArrayList<>();
        if (blank(rowId)) {
            User u = auth(r);
            if (u == null) return fail(RELOGIN);
            for (Comment c : comments) {
                if (c.deleted || c.uid.equals(u.uid)) continue;
                if (u.uid.equals(ownerOf(c.table, c.rowId)) || u.uid.equals(c.toUid)) list.add(c);
            }
        } else {
            String uid = r.get("uid");
            for (Comment c : comments) {
                if (c.deleted || !c.table.equals(table) || !c.rowId.equals(rowId)) continue;
                if (!blank(uid) && !uid.equals(c.uid) && !uid.equals(c.toUid)) continue;
                list.add(c);
            }
        }
        list.sort((a, b) -> a.ctime != b.ctime ? Long.compare(b.ctime, a.ctime) : Integer.compare(intOf(b.id), intOf(a.id)));
        int page = pageOf(r);
        JsonArray data = new JsonArray();
        for (Comment c : slice(list, page)) data.add(commentJson(c));
        JsonObject o = ok(null);
        paging(o, page, list.size(), false, true);
        o.add("data", data);
        return o;
    }

    private JsonObject commentAdd(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        String table = "weiba".equalsIgnoreCase(r.get("table", "")) ? "weiba" : "feed";
        String rowId = r.get("row_id");
        String content = r.get("content");
        String owner;
        String rowText;
        if (table.equals("weiba")) {
            Weiba w = weibaOrNull(rowId);
            if (w == null) return fail("活动不存在");
            owner = w.uid;
            rowText = w.name;
        } else {
            Feed f = liveFeed(rowId);
            if (f == null) return fail("内容不存在或已被删除");
            owner = f.uid;
            rowText = f.content;
        }
        if (blank(content)) return fail("评论内容不能为空");
        Comment c = new Comment();
        c.id = nextId("comment");
        c.table = table;
        c.rowId = rowId;
        c.uid = u.uid;
        c.content = content.trim();
        c.ctime = now();
        if (!blank(r.get("to_uid")) && users.containsKey(r.get("to_uid"))) c.toUid = r.get("to_uid");
        if (!blank(r.get("to_comment_id"))) c.toCommentId = r.get("to_comment_id");
        comments.add(c);
        String app = table.equals("weiba") ? "weiba" : "public";
        String feedContent = table.equals("weiba") ? null : rowText;
        message(owner, "comment", app, rowId, u.uid, nameOf(u.uid) + " 评论了：" + c.content, c.content, feedContent);
        if (c.toUid != null && !c.toUid.equals(owner)) {
            message(c.toUid, "comment", app, rowId, u.uid, nameOf(u.uid) + " 回复了你：" + c.content, c.content, feedContent);
        }
        JsonObject o = ok("评论成功");
        o.addProperty("data", c.id);
        return o;
    }

    private JsonObject commentDelete(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        for (Comment c : comments) {
            if (c.deleted || !c.id.equals(r.get("comment_id"))) continue;
            if (!c.uid.equals(u.uid) && !u.uid.equals(ownerOf(c.table, c.rowId))) return fail("无权删除该评论");
            c.deleted = true;
            return ok("删除成功");
        }
        return fail("评论不存在");
    }

    private JsonObject attachUpload(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        byte[] img = imageFrom(r);
        if (img == null) return fail("上传的文件不是图片");
        Attach a = new Attach();
        a.id = nextId("attach");
        a.uid = u.uid;
        String type = imageType(img);
        a.name = a.id + "." + type.substring("image/".length()).replace("jpeg", "jpg");
        a.ctime = now();
        files.put(a.name, new StoredFile(a.name, type, img));
        a.url = FILE_BASE + a.name;
        try {
            BufferedImage bi = ImageIO.read(new ByteArrayInputStream(img));
            if (bi != null) {
                a.width = bi.getWidth();
                a.height = bi.getHeight();
            }
        } catch (IOException ignored) {
        }
        attaches.put(a.id, a);
        JsonObject d = new JsonObject();
        d.addProperty("attach_id", a.id);
        d.addProperty("app_name", "public");
        d.addProperty("attach_type", "feed_image");
        d.addProperty("uid", u.uid);
        d.addProperty("ctime", String.valueOf(a.ctime));
        d.addProperty("name", a.name);
        d.addProperty("type", type);
        d.addProperty("size", String.valueOf(img.length));
        d.addProperty("extension", a.name.substring(a.name.indexOf('.') + 1));
        d.addProperty("is_del", "0");
        d.addProperty("save_path", FILE_BASE);
        d.addProperty("save_name", a.name);
        d.addProperty("save_domain", "0");
        d.addProperty("from", "2");
        d.addProperty("width", String.valueOf(a.width));
        d.addProperty("height", String.valueOf(a.height));
        JsonObject o = ok("上传成功");
        o.add("data", d);
        return o;
    }

    private JsonObject attachDelete(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        Attach a = attaches.get(r.get("attach_id", ""));
        if (a == null || !a.uid.equals(u.uid)) return fail("附件不存在");
        attaches.remove(a.id);
        files.remove(a.name);
        return ok("删除成功");
    }

    // ------------------------------------------------------------------ follows, messages

    /** type followers (fans of uid) or following (whom uid follows); data is null past the end. */
    private JsonObject followIndex(Req r) {
        String uid = r.get("uid", "");
        if (!users.containsKey(uid)) return fail("用户不存在");
        boolean fans = "followers".equals(r.get("type"));
        List<Follow> list = new ArrayList<>();
        for (Follow f : follows) if ((fans ? f.fid : f.uid).equals(uid)) list.add(f);
        list.sort(Comparator.comparingLong((Follow f) -> f.ctime).reversed());
        int page = pageOf(r);
        List<Follow> part = slice(list, page);
        JsonObject o = ok(null);
        paging(o, page, list.size(), true, true);
        if (!part.isEmpty()) {
            JsonArray data = new JsonArray();
            for (Follow f : part) {
                User u = users.get(fans ? f.uid : f.fid);
                if (u == null) continue;
                JsonObject e = new JsonObject();
                e.addProperty("uid", u.uid);
                e.addProperty("uname", u.uname);
                if (u.location != null) e.addProperty("location", u.location);
                e.addProperty("sex", u.sex);
                e.addProperty("ctime", String.valueOf(u.ctime));
                e.addProperty("intro", u.intro == null ? "" : u.intro);
                e.addProperty("usergroup_id", String.valueOf(u.usergroupId));
                if (u.verifiedCategory != null) e.addProperty("user_verified_category_id", u.verifiedCategory);
                if (u.company != null) e.addProperty("company", u.company);
                e.addProperty("user_avatar", u.avatar);
                e.addProperty("addtime", String.valueOf(f.ctime));
                data.add(e);
            }
            o.add("data", data);
        }
        return o;
    }

    private Follow findFollow(String uid, String fid) {
        for (Follow f : follows) if (f.uid.equals(uid) && f.fid.equals(fid)) return f;
        return null;
    }

    private JsonObject follow(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        String fid = r.get("fid", "");
        if (!users.containsKey(fid)) return fail("用户不存在");
        if (fid.equals(u.uid)) return fail("不能关注自己");
        if (findFollow(u.uid, fid) != null) return fail("您已经关注过了");
        Follow f = new Follow();
        f.id = nextId("follow");
        f.uid = u.uid;
        f.fid = fid;
        f.ctime = now();
        follows.add(f);
        systemMessage(fid, nameOf(u.uid) + " 关注了你");
        return ok("关注成功");
    }

    private JsonObject unfollow(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        Follow f = findFollow(u.uid, r.get("fid", ""));
        if (f == null) return fail("您还没有关注该用户");
        follows.remove(f);
        return ok("已取消关注");
    }

    /** Everyone the signed-in user follows. */
    private JsonObject followList(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        JsonArray data = new JsonArray();
        int n = 0;
        for (Follow f : follows) {
            if (!f.uid.equals(u.uid)) continue;
            JsonObject e = new JsonObject();
            e.addProperty("follow_id", f.id);
            e.addProperty("uid", f.uid);
            e.addProperty("fid", f.fid);
            e.addProperty("remark", "");
            e.addProperty("ctime", String.valueOf(f.ctime));
            data.add(e);
            n++;
        }
        JsonObject o = ok(null);
        paging(o, 1, n, false, false);
        o.add("data", data);
        return o;
    }

    /** type comment / digg / sys_notify; the page's messages are marked read; data is null past the end. */
    private JsonObject messageList(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        String type = r.get("type", "sys_notify");
        List<Message> list = new ArrayList<>();
        for (Message m : messages) if (m.uid.equals(u.uid) && m.type.equals(type)) list.add(m);
        list.sort((a, b) -> a.ctime != b.ctime ? Long.compare(b.ctime, a.ctime) : Integer.compare(intOf(b.id), intOf(a.id)));
        int page = pageOf(r);
        List<Message> part = slice(list, page);
        JsonObject o = ok(null);
        paging(o, page, list.size(), true, false);
        if (!part.isEmpty()) {
            JsonArray data = new JsonArray();
            for (Message m : part) {
                data.add(messageJson(m));
                m.read = true;
            }
            o.add("data", data);
        }
        return o;
    }

    private JsonObject messageCount(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        JsonObject counts = new JsonObject();
        for (String type : new String[]{"comment", "digg", "sys_notify"}) {
            int n = 0;
            for (Message m : messages) if (m.uid.equals(u.uid) && m.type.equals(type) && !m.read) n++;
            counts.addProperty(type, n);
        }
        JsonObject o = ok(null);
        o.add("data", counts);
        return o;
    }

    // ------------------------------------------------------------------ weiba

    /** Today's day topic: the newest cid 1 entry whose date is not in the future. */
    private JsonObject dayTopic(Req r) {
        String today = LocalDate.now().toString();
        Weiba best = null;
        for (Weiba w : weibas) {
            if (!"1".equals(w.cid) || w.lampDate == null || w.lampDate.compareTo(today) > 0) continue;
            if (best == null || w.lampDate.compareTo(best.lampDate) > 0) best = w;
        }
        if (best == null) return fail("今日暂无话题");
        JsonObject o = ok(null);
        o.add("data", weibaJson(best, viewer(r)));
        return o;
    }

    /** cid (5: activities), type all / hot, uid: the ones this user runs or joined, page. */
    private JsonObject weibaList(Req r) {
        String cid = r.get("cid", "5");
        String uid = r.get("uid");
        String type = r.get("type", "all");
        List<Weiba> list = new ArrayList<>();
        for (Weiba w : weibas) {
            if (!cid.equals(w.cid) || !"1".equals(w.status)) continue;
            if (!blank(uid) && !uid.equals(w.uid) && !w.applicants.containsKey(uid)) continue;
            list.add(w);
        }
        list.sort(Comparator.comparingLong((Weiba w) -> w.ctime).reversed().thenComparing(w -> -intOf(w.id)));
        if ("hot".equals(type)) {
            list.sort((a, b) -> (b.applicants.size() + b.diggs.size()) - (a.applicants.size() + a.diggs.size()));
        }
        int page = pageOf(r);
        JsonArray data = new JsonArray();
        User viewer = viewer(r);
        for (Weiba w : slice(list, page)) data.add(weibaJson(w, viewer));
        JsonObject o = ok(null);
        paging(o, page, list.size(), false, false);
        o.add("data", data);
        return o;
    }

    private JsonObject weibaDetail(Req r) {
        Weiba w = weibaOrNull(r.get("weiba_id"));
        if (w == null || !"1".equals(w.status)) return fail("活动不存在或已下线");
        JsonObject o = ok(null);
        o.add("data", weibaJson(w, viewer(r)));
        return o;
    }

    /** Signing up for an activity; data is the new number of participants. */
    private JsonObject weibaApply(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        Weiba w = weibaOrNull(r.get("weiba_id"));
        if (w == null || !"1".equals(w.status)) return fail("活动不存在或已下线");
        if (blank(u.phone)) return fail("请先绑定手机号");
        if (w.applicants.containsKey(u.uid)) return fail("您已经报名，请勿重复报名");
        if (w.end > 0 && w.end < now()) return fail("活动已结束");
        int limit = intOf(w.personCount);
        if (limit > 0 && w.applicants.size() >= limit) return fail("报名人数已满");
        w.applicants.put(u.uid, now());
        systemMessage(u.uid, "您已成功报名活动「" + w.name + "」");
        message(w.uid, "sys_notify", "weiba", w.id, u.uid, "报名", nameOf(u.uid) + " 报名了活动「" + w.name + "」", null);
        JsonObject o = ok("报名成功");
        o.addProperty("data", String.valueOf(w.applicants.size()));
        return o;
    }

    private JsonObject weibaApplicants(Req r) {
        Weiba w = weibaOrNull(r.get("weiba_id"));
        if (w == null) return fail("活动不存在或已下线");
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Long> a : w.applicants.entrySet()) {
            User u = users.get(a.getKey());
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("follower_uid", u.uid);
            o.addProperty("head", u.avatar);
            o.addProperty("uname", nameOf(u.uid));
            o.addProperty("intro", u.intro == null ? "" : u.intro);
            o.addProperty("addtime", String.valueOf(a.getValue()));
            data.add(o);
        }
        JsonObject o = ok(null);
        o.addProperty("allpage", 1);
        o.add("data", data);
        return o;
    }

    private JsonObject weibaDigg(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        Weiba w = weibaOrNull(r.get("weiba_id"));
        if (w == null) return fail("活动不存在或已下线");
        JsonObject o;
        if (w.diggs.remove(u.uid) != null) {
            o = ok("已取消点赞");
        } else {
            w.diggs.put(u.uid, now());
            message(w.uid, "digg", "weiba", w.id, u.uid, nameOf(u.uid) + " 赞了「" + w.name + "」", w.name, null);
            o = ok("点赞成功");
        }
        o.addProperty("data", String.valueOf(w.diggs.size()));
        return o;
    }

    private JsonObject weibaDiggList(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        String set = r.get("weiba_set");
        JsonArray data = new JsonArray();
        int n = 0;
        for (Weiba w : weibas) {
            if (!blank(set) && !set.equals(w.id)) continue;
            for (Map.Entry<String, Long> d : w.diggs.entrySet()) {
                if (blank(set) && !d.getKey().equals(u.uid)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", w.id + "-" + d.getKey());
                o.addProperty("uid", d.getKey());
                o.addProperty("weiba_id", w.id);
                o.addProperty("cTime", String.valueOf(d.getValue()));
                data.add(o);
                n++;
            }
        }
        JsonObject o = ok(null);
        paging(o, 1, n, false, true);
        o.addProperty("allpage", 1);
        o.add("data", data);
        return o;
    }

    /**
     * A help application, waiting for an organisation to audit it (status 0): weiba_name + intro
     * (+ logo, an uploaded image URL), or feed_content with attach_id[n] uploads.
     */
    private JsonObject sendHelp(Req r) {
        User u = auth(r);
        if (u == null) return fail(RELOGIN);
        String title = r.get("weiba_name");
        String intro = r.get("intro");
        String content = r.get("feed_content");
        Weiba w = new Weiba();
        if (!blank(content)) {
            w.name = content.trim().length() > 20 ? content.trim().substring(0, 20) : content.trim();
            StringBuilder html = new StringBuilder("<p>" + content.trim() + "</p>");
            for (String id : attachIdsOf(r, u)) html.append("<p><img src=\"").append(attaches.get(id).url).append("\"/></p>");
            w.intro = html.toString();
        } else {
            if (blank(title)) return fail("请输入标题");
            if (blank(intro)) return fail("请输入内容");
            w.name = title.trim();
            w.intro = intro.trim();
            String logo = r.get("logo");
            if (!blank(logo) && !"add".equals(logo)) w.logo = logo;
        }
        w.id = nextId("weiba");
        w.cid = "6";
        w.status = "0";
        w.uid = u.uid;
        w.sponsor = nameOf(u.uid);
        w.ctime = now();
        weibas.add(w);
        systemMessage(u.uid, "您的求助「" + w.name + "」已提交，等待公益组织审核。");
        JsonObject o = ok("提交成功，等待审核");
        o.addProperty("data", w.id);
        return o;
    }

    private JsonObject weibaCategories() {
        JsonArray data = new JsonArray();
        String[][] cats = {{"1", "日行一善"}, {"5", "公益活动"}, {"6", "求助申请"}};
        for (String[] c : cats) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c[0]);
            o.addProperty("name", c[1]);
            data.add(o);
        }
        JsonObject o = ok(null);
        o.add("data", data);
        return o;
    }

    // ------------------------------------------------------------------ site

    private JsonObject aboutUs() {
        JsonObject d = new JsonObject();
        d.addProperty("site_name", about.siteName);
        d.addProperty("site_logo", about.logo);
        d.addProperty("site_closed", "0");
        d.addProperty("site_closed_reason", about.text);
        d.addProperty("sys_version", appVersion.version);
        d.addProperty("site_online_count", String.valueOf(tokens.size()));
        JsonObject o = ok(null);
        paging(o, 1, 1, false, false);
        o.add("data", d);
        return o;
    }

    /** Offers the seed version when it is newer than the version the app sends. */
    private JsonObject checkUpdate(Req r) {
        double client;
        try {
            client = Double.parseDouble(r.get("version", "0").trim());
        } catch (NumberFormatException e) {
            client = 0;
        }
        JsonObject o = new JsonObject();
        if (Double.parseDouble(appVersion.version) <= client) {
            o.addProperty("success", "false");
            o.addProperty("message", "当前版本为最新版本");
            return o;
        }
        o.addProperty("success", "true");
        JsonObject d = new JsonObject();
        d.addProperty("id", appVersion.id);
        d.addProperty("name", appVersion.name);
        d.addProperty("andriod_version_id", appVersion.versionId);
        d.addProperty("introduce", appVersion.introduce);
        d.addProperty("system", r.get("system", "android"));
        d.addProperty("version", appVersion.version);
        d.addProperty("filename", appVersion.filename);
        d.addProperty("update_date", appVersion.updateDate);
        d.addProperty("notes", appVersion.notes);
        o.add("data", d);
        return o;
    }

    private Reply downloadApk(Req r) {
        if (!appVersion.versionId.equals(r.get("version_id"))) {
            return new Reply(404, "text/plain; charset=utf-8", "no such version".getBytes(StandardCharsets.UTF_8));
        }
        return new Reply(200, "application/vnd.android.package-archive", appVersion.apk);
    }

    private JsonObject feedback(Req r) {
        String content = r.get("content");
        if (blank(content)) return fail("反馈内容不能为空");
        Feedback f = new Feedback();
        f.uid = r.get("uid", "0");
        f.versionId = r.get("version_id");
        f.content = content.trim();
        f.ctime = now();
        feedbacks.add(f);
        return ok("感谢您的反馈");
    }

    private JsonObject startup() {
        JsonObject o = new JsonObject();
        o.addProperty("success", "true");
        JsonArray data = new JsonArray();
        for (StartPage s : startPages) {
            JsonObject d = new JsonObject();
            d.addProperty("id", s.id);
            d.addProperty("app_id", "1");
            d.addProperty("version_id", appVersion.versionId);
            d.addProperty("title", s.title);
            d.addProperty("image_link", s.image);
            d.addProperty("status", "1");
            d.addProperty("sort", s.id);
            data.add(d);
        }
        o.add("data", data);
        return o;
    }

    // ------------------------------------------------------------------ seed and generated files

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private void loadSeed() throws IOException {
        JsonObject s;
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not on the classpath beside StandInServer");
            s = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        long now = now();
        for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.uid = str(o, "uid");
            u.phone = str(o, "phone");
            u.uname = str(o, "uname");
            u.passwordMd5 = str(o, "password_md5");
            u.sex = str(o, "sex");
            u.location = str(o, "location");
            u.intro = str(o, "intro");
            u.ctime = now - 86400L * 30;
            u.usergroupId = num(o, "usergroup_id");
            u.verifiedCategory = str(o, "verified_category");
            u.company = str(o, "company");
            u.realname = str(o, "realname");
            u.info = str(o, "info");
            u.address = str(o, "address");
            u.telephone = str(o, "telephone");
            u.avatar = storeImage("avatar-" + u.uid, Color.decode(str(o, "avatar")), 96, 96);
            if (o.has("leaguers")) {
                for (JsonElement le : o.getAsJsonArray("leaguers")) {
                    JsonObject lo = le.getAsJsonObject();
                    Leaguer l = new Leaguer();
                    l.id = nextId("leaguer");
                    l.name = str(lo, "name");
                    l.info = str(lo, "info");
                    l.head = storeImage("leaguer-" + l.id, Color.decode(str(lo, "head")), 96, 96);
                    u.leaguers.add(l);
                }
            }
            users.put(u.uid, u);
            lastIds.put("user", Math.max(lastIds.getOrDefault("user", 0), intOf(u.uid)));
        }
        for (JsonElement e : s.getAsJsonArray("institution_types")) {
            InsType t = new InsType();
            t.title = str(e.getAsJsonObject(), "title");
            t.categoryId = str(e.getAsJsonObject(), "id");
            insTypes.add(t);
        }
        for (JsonElement e : s.getAsJsonArray("initiators")) {
            JsonObject o = e.getAsJsonObject();
            Initiator i = new Initiator();
            i.name = str(o, "name");
            i.introduction = str(o, "introduction");
            i.sort = str(o, "sort");
            i.head = storeImage("initiator-" + i.sort, Color.decode(str(o, "head")), 96, 96);
            initiators.add(i);
        }
        for (JsonElement e : s.getAsJsonArray("categories")) {
            Category c = new Category();
            c.id = nextId("category");
            c.name = str(e.getAsJsonObject(), "name");
            c.des = str(e.getAsJsonObject(), "des");
            c.ctime = now - 86400L * 30;
            categories.add(c);
        }
        for (JsonElement e : s.getAsJsonArray("weibas")) {
            JsonObject o = e.getAsJsonObject();
            Weiba w = new Weiba();
            w.id = nextId("weiba");
            w.cid = str(o, "cid");
            w.name = str(o, "name");
            w.intro = str(o, "intro");
            w.notify = str(o, "notify");
            w.uid = str(o, "uid");
            w.sponsor = str(o, "sponsor");
            w.organizer = str(o, "organizer");
            w.address = str(o, "address");
            w.personCount = str(o, "person_count");
            w.logo = storeImage("weiba-" + w.id, Color.decode(str(o, "image")), 320, 200);
            if ("1".equals(w.cid)) {
                LocalDate day = LocalDate.now().plusDays(num(o, "day"));
                w.lampDate = day.toString();
                w.start = now + 86400L * num(o, "day");
                w.end = w.start + 86400L;
                w.ctime = w.start;
                w.audioSeconds = Math.max(1, num(o, "audio_seconds"));
                String name = "day-" + w.id + ".wav";
                files.put(name, new StoredFile(name, "audio/wav", wav(w.audioSeconds)));
                w.audio = FILE_BASE + name;
            } else {
                w.start = now + 86400L * num(o, "start_day");
                w.end = now + 86400L * num(o, "end_day") + 3600L * 8;
                w.ctime = now - 3600L * intOf(w.id);
            }
            weibas.add(w);
        }
        for (JsonElement e : s.getAsJsonArray("feeds")) {
            JsonObject o = e.getAsJsonObject();
            Feed f = new Feed();
            f.id = nextId("feed");
            f.uid = str(o, "uid");
            f.content = str(o, "content");
            f.ctime = now - 60L * num(o, "min");
            for (JsonElement img : o.getAsJsonArray("images")) {
                Attach a = new Attach();
                a.id = nextId("attach");
                a.uid = f.uid;
                a.name = a.id + ".png";
                a.width = 320;
                a.height = 240;
                a.ctime = f.ctime;
                a.url = storeImage(a.name, Color.decode(img.getAsString()), a.width, a.height);
                attaches.put(a.id, a);
                f.attachIds.add(a.id);
            }
            feeds.add(f);
        }
        for (JsonElement e : s.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = nextId("comment");
            c.table = "feed";
            c.rowId = str(o, "feed");
            c.uid = str(o, "uid");
            c.content = str(o, "content");
            c.ctime = now - 60L * num(o, "min");
            comments.add(c);
        }
        for (JsonElement e : s.getAsJsonArray("diggs")) {
            Feed f = feedOrNull(str(e.getAsJsonObject(), "feed"));
            f.diggs.put(str(e.getAsJsonObject(), "uid"), f.ctime + 60);
        }
        for (JsonElement e : s.getAsJsonArray("follows")) {
            Follow f = new Follow();
            f.id = nextId("follow");
            f.uid = str(e.getAsJsonObject(), "uid");
            f.fid = str(e.getAsJsonObject(), "fid");
            f.ctime = now - 86400L * 2;
            follows.add(f);
        }
        for (JsonElement e : s.getAsJsonArray("start_page")) {
            StartPage p = new StartPage();
            p.id = nextId("startpage");
            p.title = str(e.getAsJsonObject(), "title");
            p.image = storeImage("start-" + p.id, Color.decode(str(e.getAsJsonObject(), "image")), 360, 640);
            startPages.add(p);
        }
        JsonObject v = s.getAsJsonObject("app_version");
        appVersion = new AppVersion();
        appVersion.id = "1";
        appVersion.name = str(v, "name");
        appVersion.version = str(v, "version");
        appVersion.versionId = str(v, "version_id");
        appVersion.filename = str(v, "filename");
        appVersion.introduce = str(v, "introduce");
        appVersion.notes = str(v, "notes");
        appVersion.updateDate = LocalDate.now().toString();
        appVersion.apk = apkBytes();
        JsonObject a = s.getAsJsonObject("about");
        about = new About();
        about.siteName = str(a, "site_name");
        about.text = str(a, "text");
        about.logo = storeImage("site-logo", Color.decode(str(a, "logo")), 128, 128);
        for (Map.Entry<String, JsonElement> p : s.getAsJsonObject("protocols").entrySet()) {
            protocols.put(p.getKey(), p.getValue().getAsString());
        }
        // the seed's comments and diggs as the messages their receivers find
        for (Comment c : comments) {
            Feed f = feedOrNull(c.rowId);
            message(f.uid, "comment", "public", f.id, c.uid, nameOf(c.uid) + " 评论了：" + c.content, c.content, f.content);
        }
        for (Feed f : feeds) {
            for (String uid : f.diggs.keySet()) {
                message(f.uid, "digg", "public", f.id, uid, nameOf(uid) + " 赞了你的动态", f.content, f.content);
            }
        }
    }

    /** Stores a generated PNG under FILE_BASE + name and returns its URL. */
    private String storeImage(String name, Color colour, int w, int h) {
        String file = name.toLowerCase(Locale.ROOT);
        files.put(file, new StoredFile(file, "image/png", png(colour, w, h)));
        return FILE_BASE + file;
    }

    /** A solid colour with a lighter inset panel, so images tell apart and show their edges. */
    static byte[] png(Color colour, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, w, h);
        g.setColor(colour.brighter());
        g.fillRect(w / 4, h / 4, w / 2, h / 2);
        g.setColor(colour.darker());
        g.drawRect(0, 0, w - 1, h - 1);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A valid PCM WAV: 8 kHz, 8 bit, mono, a 440 Hz tone. */
    static byte[] wav(int seconds) {
        int rate = 8000;
        int n = rate * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + n);
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le32(out, 36 + n);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le32(out, 16);
        le16(out, 1);      // PCM
        le16(out, 1);      // mono
        le32(out, rate);
        le32(out, rate);   // bytes per second
        le16(out, 1);      // block align
        le16(out, 8);      // bits per sample
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le32(out, n);
        for (int i = 0; i < n; i++) out.write((int) Math.round(128 + 90 * Math.sin(2 * Math.PI * 440 * i / rate)));
        return out.toByteArray();
    }

    private static void le32(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
        out.write(v >>> 16);
        out.write(v >>> 24);
    }

    private static void le16(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
    }

    /** The "APK" offered for download: any bytes do; 96 KB so a progress bar moves. */
    static byte[] apkBytes() {
        byte[] b = new byte[96 * 1024];
        b[0] = 'P';
        b[1] = 'K';
        b[2] = 3;
        b[3] = 4;
        for (int i = 4; i < b.length; i++) b[i] = (byte) (i * 31 + (i >>> 8));
        return b;
    }
}
