// Backend stand-in: the paths of this area (see BackendServer): categories, supply and demand posts
// (list, detail, recommendations, contact phone, collect, remove, enable/disable, report).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class SupplyRoutes {

    private static final String NOT_OWN = "只能操作自己发布的信息";

    private SupplyRoutes() {
    }

    static void register(BackendServer server) {
        // root categories of a module (6 supply and demand, 1 offers)
        server.route("/category/getList/root/all", r -> BackendServer.page(server.filter("categories", r, "module"), r));
        // posts of a category, type, status and user, by title; pinned first, then newest
        server.route("/supply/getList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject row : BackendServer.newest(BackendServer.contains(
                    server.filter("supplies", r, "category", "supplyType", "status", "userId"), r, "title", "title"), true)) {
                out.add(view(server, row, r));
            }
            return BackendServer.page(out, r);
        });
        server.route("/supply/getDetail", r -> view(server, server.require("supplies", "id", r.param("supplyId")), r));
        // the newest enabled posts of a type, as many as asked
        server.route("/supply/getRecommendList", r -> {
            List<JSONObject> rows = server.filter("supplies", r, "supplyType");
            rows.removeIf(row -> row.getIntValue("status") != 1);
            BackendServer.newest(rows, false);
            JSONArray out = new JSONArray();
            for (JSONObject row : rows.subList(0, Math.min(Integer.parseInt(r.param("number")), rows.size()))) {
                out.add(view(server, row, r));
            }
            return out;
        });
        // the unmasked phone, for members
        server.route("/supply/getUserPhone", r -> {
            r.requireMember();
            return server.require("supplies", "id", r.param("supplyId")).getString("userPhone");
        });
        server.route("/supply/collect/add", server.collect("supplies", "supplyId", "collectors", true));
        server.route("/supply/collect/cancel", server.collect("supplies", "supplyId", "collectors", false));
        // the owner removes, blocks (0) or starts (1) posts
        server.route("/supply/remove", r -> {
            server.table("supplies").removeAll(server.own("supplies", r, NOT_OWN));
            return null;
        });
        server.route("/supply/enable", server.status("supplies", 1, NOT_OWN));
        server.route("/supply/disable", server.status("supplies", 0, NOT_OWN));
        server.route("/supply/complain/add", server.complaint("supplies", "supplyId"));
    }

    /** A post as the app reads it: the caller's collect flag, the phone masked, the share address. */
    private static JSONObject view(BackendServer server, JSONObject row, BackendServer.Request r) {
        JSONObject me = r.user();
        JSONObject post = (JSONObject) row.clone();
        JSONArray collectors = post.getJSONArray("collectors");
        post.remove("collectors");
        post.put("collect", me != null && collectors != null && collectors.contains(me.getString("userId")));
        String phone = row.getString("userPhone");
        // the owner sees the own phone (the edit form is filled from it)
        boolean own = me != null && me.getString("userId").equals(row.getString("userId"));
        post.put("userPhone", phone == null || phone.length() < 7 || own ? phone
                : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        post.put("shareUrl", server.baseUrl() + "/supply/getDetail?supplyId=" + row.getString("id"));
        return post;
    }
}
