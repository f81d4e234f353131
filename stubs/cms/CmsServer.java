package cms;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the app's CMS server (the host of AppConfig, which can't be had here): an HTTP
 * server on a free 127.0.0.1 port answering the paths that CTMediaCloudRequest posts to. Each
 * answer is computed from cms-data.json (beside this file; "{base}" in it becomes this server's
 * URL) and from what the app posted since the start: lists page by page/pagesize and filter by
 * the ids sent; posted questions, reports, comments, likes, collections and deletions change what
 * the next answer holds. An unknown id or a refused action answers 404/400 with
 * {"state":false,"message":...}. img/WxH/RRGGBB.png answers a plain PNG of that size and colour,
 * news/ID.html a plain page of the item, poster/make?id=ID&sign=... the item's share poster,
 * app/download/NAME-VERSION.apk a small package of that version.
 */
public final class CmsServer {
    private final HttpServer server;
    private final String baseUrl;
    private final JSONObject data;
    private int nextId = 90001;

    private CmsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try (InputStream in = CmsServer.class.getResourceAsStream("cms-data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl));
        }
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts a server with the data file's contents.
     */
    public static CmsServer start() throws IOException {
        return new CmsServer();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** A refused request: its status and message. */
    private static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            if (path.startsWith("img/")) {
                type = "image/png";
                body = png(path.substring(4));
            } else if (path.startsWith("news/")) {
                type = "text/html; charset=utf-8";
                body = newsPage(path.substring(5).replace(".html", ""));
            } else if (path.startsWith("app/download/")) {
                type = "application/vnd.android.package-archive";
                body = apk(path.substring(13));
            } else if (path.equals("poster/make")) {
                type = "image/png";
                body = poster(params(exchange));
            } else {
                body = JSON.toJSONString(answer(path, params(exchange))).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Refused e) {
            status = e.status;
            body = JSON.toJSONString(result(false, e.getMessage())).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new HashMap<>();
        for (String pair : (form + "&" + (query == null ? "" : query)).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private Object answer(String path, Map<String, String> params) {
        String id;
        JSONObject item;
        JSONArray items;
        switch (path) {
            case "consult/start":
                return data.get("start");
            case "consult/list":
                items = where(where(list("consults"), "type", "0".equals(params.get("type")) ? null : params.get("type")), "memberid", params.get("memberid"));
                items.sort((a, b) -> ((JSONObject) b).getString("published").compareTo(((JSONObject) a).getString("published")));
                if (!"1".equals(params.get("order"))) {
                    Collections.reverse(items);
                }
                JSONObject consults = page(items, params, "data");
                if (num(params, "page", 1) == 1) {
                    consults.put("flash", list("consultFlash"));
                }
                return consults;
            case "consult/grouptype":
                return object("lists", list("departmentTypes"));
            case "consult/grouplist":
                return object("lists", where(list("departments"), "type_id", params.get("typeid")));
            case "consult/deptype":
                return object("app", list("depTypes"));
            case "consult/department":
                id = find("departments", "id", params.get("departmentid"), "部门").getString("id");
                return page(where(list("consults"), "departmentid", id), params, "answer");
            case "consult/add":
                item = find("departments", "id", params.get("departmentid"), "部门");
                required(params, "title", "请填写问题");
                list("consults").add(0, stored(params, "status", "待回复", "departmentid", item.getString("id"), "name", item.getString("name"), "type", "1"));
                return result(true, "提交成功");
            case "content/list":
                if ((params.get("contentid") != null || params.get("keyword") == null) && !data.getJSONObject("lists").containsKey(params.get("contentid"))) {
                    throw new Refused(404, "栏目不存在");
                }
                items = where(list("news"), "contentlistid", params.get("contentid"));
                if (params.get("keyword") != null) {
                    items.removeIf(news -> !((JSONObject) news).getString("title").contains(params.get("keyword")));
                }
                return page(items, params, "lists");
            case "video/list":
                items = where(list("news"), "appid", "4");
                items.addAll(list("videos"));
                params.putIfAbsent("pagesize", "3"); // the feed takes three videos a page
                if (data.getJSONObject("lists").containsKey(params.get("contentid"))) {
                    items = where(items, "contentlistid", params.get("contentid"));
                }
                return page(items, params, "lists");
            case "menu/modules":
                items = where(list("modules"), "menuid", params.get("menuid"));
                if (items.isEmpty()) {
                    throw new Refused(404, "菜单不存在");
                }
                return object("lists", expand(items), "nextpage", false);
            case "special/list":
                item = find("specials", "contentid", params.get("contentid"), "专题");
                JSONArray tags = new JSONArray();
                for (Object t : item.getJSONArray("tags")) {
                    JSONObject tag = (JSONObject) ((JSONObject) t).clone();
                    if (tags.isEmpty() && params.get("tagid") == null || tag.getString("tagid").equals(params.get("tagid"))) {
                        tag.putAll(page(where(list("news"), "tagid", tag.getString("tagid")), params, "lists"));
                    }
                    tags.add(tag);
                }
                JSONObject top = item.getJSONObject("toparea");
                if (top != null) {
                    top = (JSONObject) top.clone();
                    top.put("lists", expand(top.getJSONArray("lists")));
                }
                return object("list", tags, "toparea", top, "themecolor", item.get("themecolor"));
            case "oa/home":
                if (params.get("accountid") != null) {
                    find("accounts", "accountid", params.get("accountid"), "政务号");
                }
                return object("content", page(where(list("accountNews"), "accountid", params.get("accountid")), params, "data"));
            case "oa/faq/list":
                items = where(where(list("faqs"), "accountid", params.get("accountid")), "memberId", params.get("memberid"));
                if ("2".equals(params.get("status"))) {
                    items = where(items, "hasAnswer", "false");
                }
                JSONObject faqs = page(items, params, "data");
                if (params.get("accountid") != null) {
                    faqs.put("account", find("accounts", "accountid", params.get("accountid"), "政务号"));
                }
                return faqs;
            case "oa/faq/delete":
                item = find("faqs", "faqid", params.get("faqid"), "提问");
                if (!item.getString("memberId").equals(params.get("memberid"))) {
                    throw new Refused(400, "只能删除自己的提问");
                }
                list("faqs").remove(item);
                return object("data", 1);
            case "report/add":
                required(params, "title", "请填写标题");
                item = stored(params, "status", "待审核");
                list("reports").add(0, item);
                return object("contentid", item.get("contentid"));
            case "report/list":
                return page(where(list("reports"), "typeid", params.get("menuid")), params, "lists");
            case "goods/detail":
                item = find("goods", "goods_id", params.get("goodsid"), "商品");
                return object("goods_detail", item, "html", item.get("html"));
            case "goods/exchange":
                item = find("goods", "goods_id", params.get("goodsid"), "商品");
                required(params, "memberid", "请先登录");
                if (item.getIntValue("stock") <= 0) {
                    throw new Refused(400, "商品已兑完");
                }
                return result(true, "可以兑换");
            case "live/comment/add":
                required(params, "content", "请填写评论");
                boolean sensitive = list("sensitiveWords").stream().anyMatch(word -> params.get("content").contains((String) word));
                list("liveComments").add(0, stored(params, "nickname", params.get("memberid"))); // members go by their id here
                return object("hasSensitive", sensitive ? 1 : 0);
            case "live/comment/list":
                return page(where(list("liveComments"), "liveid", params.get("liveid")), params, "lists");
            case "comment/list":
                return page(where(list("comments"), "contentid", params.get("contentid")), params, "lists");
            case "comment/support":
                item = findComment(list("comments"), params.get("commentid"));
                if (item == null) {
                    throw new Refused(404, "评论不存在");
                }
                item.put("support_count", item.getIntValue("support_count") + 1);
                return result(true, "点赞成功");
            case "collect/add":
                Object posted = JSON.parse(params.get("json"));
                for (Object o : posted instanceof JSONArray ? (JSONArray) posted : new JSONArray(Collections.singletonList(posted))) {
                    JSONObject collect = (JSONObject) o;
                    list("collects").removeIf(c -> ((JSONObject) c).getString("contentid").equals(collect.getString("contentid")));
                    collect.put("memberid", params.get("memberid"));
                    list("collects").add(0, collect);
                }
                return result(true, "收藏成功");
            case "collect/cancel":
                list("collects").remove(find("collects", "contentid", params.get("contentid"), "收藏"));
                return result(true, "已取消收藏");
            case "collect/check":
                find("collects", "contentid", params.get("contentid"), "收藏");
                return new JSONObject();
            case "collect/list":
                return page(where(list("collects"), "appid", "0".equals(params.get("appid")) ? null : params.get("appid")), params, "lists");
            case "stat/add":
                JSONObject stats = data.getJSONObject("stats");
                String key = params.get("contentid") + ":" + params.get("type");
                stats.put(key, stats.getIntValue(key) + 1);
                return result(true, null);
            case "area/list":
                return object("info", list("areas"));
            case "report/media":
                item = find("reports", "contentid", params.get("contentid"), "爆料");
                required(params, "data", "请选择文件");
                item.computeIfAbsent("media", k -> new JSONArray());
                item.getJSONArray("media").add(object("type", params.get("type"), "name", params.get("name"), "size", Base64.getDecoder().decode(params.get("data")).length));
                return result(true, "上传成功");
            case "oa/accounts":
                return object("ctmedia", list("accounts"));
            case "oa/content":
                return find("accountNews", "contentId", params.get("contentid"), "文章");
            case "live/goods/list":
                return object("lists", where(list("liveGoods"), "liveid", params.get("liveid")));
            case "goods/modules":
                JSONObject mall = (JSONObject) data.getJSONObject("mall").clone();
                JSONArray modules = new JSONArray();
                for (Object m : mall.getJSONArray("modules")) {
                    JSONObject module = (JSONObject) ((JSONObject) m).clone();
                    JSONArray goods = new JSONArray();
                    for (Object goodsId : module.getJSONArray("module_data")) {
                        goods.add(find("goods", "goods_id", (String) goodsId, "商品"));
                    }
                    module.put("module_data", goods);
                    modules.add(module);
                }
                mall.put("modules", modules);
                return mall;
            case "goods/order":
                item = find("goods", "goods_id", params.get("goodsid"), "商品");
                required(params, "memberid", "请先登录");
                required(params, "address", "请填写收货地址");
                if (item.getIntValue("stock") <= 0) {
                    throw new Refused(400, "商品已兑完");
                }
                item.put("stock", item.getIntValue("stock") - 1);
                list("goodsOrders").add(stored(params));
                return result(true, "兑换成功");
            case "qrcode/login":
                required(params, "memberid", "请先登录");
                item = find("qrLogins", "qrcode", params.get("qrcode"), "二维码");
                if (!item.getString("code").equals(params.get("code")) || item.containsKey("memberid")) {
                    throw new Refused(400, "二维码已失效");
                }
                item.put("memberid", params.get("memberid"));
                return result(true, "登录成功");
            case "consult/rank":
                items = new JSONArray();
                for (Object d : list("departments")) {
                    item = (JSONObject) d;
                    JSONArray asked = where(list("consults"), "departmentid", item.getString("id"));
                    int replied = where(asked, "status", "已回复").size();
                    int rate = !"reply".equals(params.get("type")) ? item.getIntValue("satisfaction") : asked.isEmpty() ? 0 : replied * 100 / asked.size();
                    items.add(object("name", item.get("name"), "total", asked.size(), "replynumber", replied, "rate", rate));
                }
                items.sort((a, b) -> ((JSONObject) b).getIntValue("rate") - ((JSONObject) a).getIntValue("rate"));
                return object("lists", items);
            case "app/update":
                items = list("versions");
                return items.getJSONObject(items.size() - 1);
            default:
                throw new Refused(404, "未知接口 " + path);
        }
    }

    /** The stored list of that name (e.g. "reports"), as the next answers will read it. */
    public JSONArray list(String name) {
        return data.getJSONArray(name);
    }

    private static JSONObject object(Object... keysAndValues) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    private static JSONObject result(boolean state, String message) {
        return object("state", state, "message", message);
    }

    private static int num(Map<String, String> params, String key, int def) {
        return params.get(key) == null ? def : Integer.parseInt(params.get(key));
    }

    private static void required(Map<String, String> params, String key, String message) {
        if (params.get(key) == null || params.get(key).trim().isEmpty()) {
            throw new Refused(400, message);
        }
    }

    /** The items whose key equals value; all of them when value is null or empty. */
    private static JSONArray where(JSONArray items, String key, String value) {
        JSONArray found = new JSONArray();
        for (Object item : items) {
            if (value == null || value.isEmpty() || value.equals(String.valueOf(((JSONObject) item).get(key)))) {
                found.add(item);
            }
        }
        return found;
    }

    private JSONObject find(String name, String key, String value, String what) {
        JSONArray found = value == null ? new JSONArray() : where(list(name), key, value);
        if (found.isEmpty()) {
            throw new Refused(404, what + "不存在");
        }
        return found.getJSONObject(0);
    }

    /** The comment with that id, among the comments and their replies; null if none. */
    private static JSONObject findComment(JSONArray comments, String id) {
        for (Object c : comments == null ? new JSONArray() : comments) {
            JSONObject comment = (JSONObject) c;
            JSONObject found = String.valueOf(comment.get("comment_id")).equals(id) ? comment : findComment(comment.getJSONArray("comments"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** One page of the items under listKey, and whether a next page exists. */
    private static JSONObject page(JSONArray items, Map<String, String> params, String listKey) {
        int size = num(params, "pagesize", 10);
        int from = Math.min(items.size(), (Math.max(num(params, "page", 1), 1) - 1) * size);
        int to = Math.min(items.size(), from + size);
        return object(listKey, new JSONArray(items.subList(from, to)), "nextpage", to < items.size());
    }

    /** Modules name their news by id in contents, items and videos: the ids become the items. */
    private JSONArray expand(JSONArray modules) {
        JSONArray expanded = new JSONArray();
        for (Object m : modules) {
            if (!(m instanceof JSONObject)) {
                expanded.add(find("news", "contentid", String.valueOf(m), "新闻"));
                continue;
            }
            JSONObject module = (JSONObject) ((JSONObject) m).clone();
            for (String key : new String[]{"contents", "items", "videos", "readmes", "individuations", "lists", "service"}) {
                if (module.containsKey(key)) {
                    module.put(key, expand(module.getJSONArray(key)));
                }
            }
            expanded.add(module);
        }
        return expanded;
    }

    /** What the app posted, as a new item with an id, the time and a page of its own. */
    private JSONObject stored(Map<String, String> params, String... more) {
        JSONObject item = new JSONObject(new HashMap<String, Object>(params));
        String id = String.valueOf(nextId++);
        item.put("contentid", id);
        item.put("published", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        item.put("url", baseUrl + "news/" + id + ".html");
        for (int i = 0; i < more.length; i += 2) {
            item.put(more[i], more[i + 1]);
        }
        return item;
    }

    private byte[] newsPage(String contentId) {
        for (String name : new String[]{"news", "consults", "reports", "accountNews"}) {
            JSONArray found = where(list(name), name.equals("accountNews") ? "contentId" : "contentid", contentId);
            if (!found.isEmpty()) {
                JSONObject item = found.getJSONObject(0);
                String text = item.getString(item.containsKey("content") ? "content" : item.containsKey("facts") ? "facts" : "summary");
                return ("<html><head><meta charset=\"utf-8\"><title>" + item.getString("title") + "</title></head><body><h1>"
                        + item.getString("title") + "</h1><p>" + item.getString("published") + "</p><p>" + (text == null ? "" : text)
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
        }
        throw new Refused(404, "新闻不存在");
    }

    /** The share poster of a news item (id; the request is signed): a PNG of the theme colour. */
    private byte[] poster(Map<String, String> params) {
        required(params, "sign", "签名错误");
        find("news", "contentid", params.get("id"), "新闻");
        return png("300x500/f7423c.png");
    }

    /** The package of a version ("news-1.1.0.apk"): a zip holding the version's number. */
    private static byte[] apk(String name) {
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(name.replaceAll(".*-|\\.apk$", "").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return apk.toByteArray();
    }

    /** A PNG of one colour: "WxH/RRGGBB.png". */
    private static byte[] png(String spec) {
        String[] parts = spec.replace(".png", "").split("[x/]");
        int width = Integer.parseInt(parts[0]);
        int height = Integer.parseInt(parts[1]);
        int rgb = Integer.parseInt(parts[2], 16);
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < height; y++) {
                deflater.write(row);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(content);
        out.writeBytes(ByteBuffer.allocate(4).putInt(content.length).array());
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(content);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
