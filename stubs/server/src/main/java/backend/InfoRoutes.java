// Backend stand-in: the paths of this area (see BackendServer).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class InfoRoutes {

    private InfoRoutes() {
    }

    /** Copies of the offers, each with its share title, text and detail page address. */
    static JSONArray withShareFields(BackendServer server, List<Object> offers) {
        JSONArray shared = new JSONArray();
        for (Object o : offers) {
            JSONObject offer = (JSONObject) ((JSONObject) o).clone();
            offer.put("shareTitle", offer.getString("title"));
            offer.put("shareContent", offer.getString("content"));
            offer.put("shareUrl", server.baseUrl() + "/price/page?id=" + offer.getString("id"));
            shared.add(offer);
        }
        return shared;
    }

    static void register(BackendServer server) {
        // offers of a category and status, by title, newest first; with their share fields
        server.route("/price/getList", r -> {
            JSONObject page = BackendServer.page(BackendServer.newest(BackendServer.contains(
                    server.filter("prices", r, "category", "status"), r, "title", "title"), false), r);
            page.put("content", withShareFields(server, page.getJSONArray("content")));
            return page;
        });
        // an offer's detail page address, for members
        server.route("/price/getDetail", r -> {
            r.requireMember();
            return server.baseUrl() + "/price/page?id=" + server.require("prices", "id", r.param("priceId")).getString("id");
        });
        server.route("/price/page", r -> {
            JSONObject offer = server.require("prices", "id", r.param("id"));
            return html(offer.getString("title"), "报价：" + offer.getString("price"), offer.getString("content"));
        });
        // the owner starts (1) or blocks (0) offers
        server.route("/price/enable", server.status("prices", 1, "只能操作自己的报价"));
        server.route("/price/disable", server.status("prices", 0, "只能操作自己的报价"));
        // a user allowed to publish adds an offer
        server.route("/price/add", r -> {
            JSONObject user = r.requireUser();
            if (!user.getBooleanValue("publish")) {
                throw new BackendServer.Refusal(BackendServer.MEMBERS_ONLY, "您没有发布报价的权限");
            }
            for (String field : new String[]{"title", "category", "price", "content"}) {
                if (r.param(field) == null || r.param(field).isEmpty()) {
                    throw new BackendServer.Refusal(BackendServer.BAD_REQUEST, "缺少" + field);
                }
            }
            JSONObject offer = new JSONObject();
            offer.put("id", server.nextId("prices"));
            for (String field : new String[]{"title", "category", "price", "content"}) {
                offer.put(field, r.param(field));
            }
            offer.put("status", 1);
            offer.put("userId", user.getString("userId"));
            offer.put("updateTime", System.currentTimeMillis());
            server.table("prices").add(offer);
            return offer.getString("id");
        });
        // news by status and title, newest first
        server.route("/news/getList", r -> BackendServer.page(BackendServer.newest(BackendServer.contains(
                server.filter("news", r, "status"), r, "title", "title"), false), r));
        server.route("/news/getDetail", r ->
                server.baseUrl() + "/news/page?id=" + server.require("news", "id", r.param("newsId")).getString("id"));
        server.route("/news/page", r -> {
            JSONObject news = server.require("news", "id", r.param("id"));
            return html(news.getString("title"), "来源：" + news.getString("source"), news.getString("content"));
        });
        // up to size ads of a position, in random order
        server.route("/ad/getRandomAd", r -> {
            List<JSONObject> ads = new ArrayList<>();
            for (Object o : server.table("ads")) {
                if (String.valueOf(r.param("adPosition")).equals(((JSONObject) o).getString("position"))) {
                    ads.add((JSONObject) o);
                }
            }
            Collections.shuffle(ads);
            String size = r.param("size");
            int n = size == null || size.isEmpty() ? ads.size() : Math.min(Integer.parseInt(size), ads.size());
            return new JSONArray(new ArrayList<Object>(ads.subList(0, n)));
        });
        server.route("/futures/getList", r -> BackendServer.page(server.filter("futures", r), r));
        // a share: what was shared, from which module, to where, by whom
        server.route("/share/add", r -> {
            JSONObject share = new JSONObject();
            share.put("id", server.nextId("shares"));
            share.put("detailsId", r.param("detailsId"));
            share.put("moduleType", r.param("moduleType"));
            share.put("shareTarget", r.param("shareTarget"));
            JSONObject user = r.user();
            share.put("userId", user == null ? null : user.getString("userId"));
            share.put("createTime", System.currentTimeMillis());
            server.table("shares").add(share);
            return share.getString("id");
        });
    }

    private static BackendServer.RawFile html(String title, String line, String content) {
        String page = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + title + "</h3><p>" + line
                + "</p><p>" + content + "</p></body></html>";
        return new BackendServer.RawFile(page.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }
}
