// Backend stand-in: the paths of this area (see BackendServer).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class CircleRoutes {

    private CircleRoutes() {
    }

    static void register(BackendServer server) {
        // Circle posts, top ones first, then newest first; each with its author, the caller's collect flag, counts and comments.
        server.route("/circle/getList", r -> {
            JSONObject me = r.user();
            List<JSONObject> rows = server.filter("circles", r, "status", "userId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject row : BackendServer.newest(rows, true)) {
                JSONObject circle = (JSONObject) row.clone();
                JSONObject user = author(server, circle, row.getString("userId"), "userName", "avatar");
                circle.put("userType", user == null ? null : user.getString("identity"));
                JSONArray collects = row.getJSONArray("collects");
                circle.remove("collects");
                circle.put("collect", me != null && collects.contains(me.getString("userId")));
                circle.put("countCollect", collects.size());
                JSONArray comments = new JSONArray();
                for (Object o : row.getJSONArray("comments")) {
                    JSONObject comment = (JSONObject) ((JSONObject) o).clone();
                    author(server, comment, comment.getString("userId"), "userName", "userAvatar");
                    comments.add(comment);
                }
                circle.put("comments", comments);
                circle.put("countComment", comments.size());
                out.add(circle);
            }
            return BackendServer.page(out, r);
        });
        server.route("/circle/collect/add", server.collect("circles", "circleId", "collects", true));
        server.route("/circle/collect/cancel", server.collect("circles", "circleId", "collects", false));
        server.route("/circle/comment/add", r -> {
            String userId = r.requireUser().getString("userId");
            JSONObject circle = server.require("circles", "id", r.param("circleId"));
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new BackendServer.Refusal(BackendServer.BAD_REQUEST, "请输入评论内容");
            }
            JSONObject comment = new JSONObject();
            comment.put("userId", userId);
            comment.put("content", content.trim());
            comment.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            circle.getJSONArray("comments").add(comment);
            return null;
        });
        // Only the author removes a post.
        server.route("/circle/remove", r -> {
            String userId = r.requireUser().getString("userId");
            JSONObject circle = server.require("circles", "id", r.param("ids"));
            if (!userId.equals(circle.getString("userId"))) {
                throw new BackendServer.Refusal(BackendServer.BAD_REQUEST, "只能删除自己发布的圈子");
            }
            server.table("circles").remove(circle);
            return null;
        });
        server.route("/circle/complain/add", server.complaint("circles", "circleId"));
        server.route("/video/getList", r -> {
            List<JSONObject> rows = server.filter("videos", r);
            rows.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
            return BackendServer.page(rows, r);
        });
    }

    /** Puts the name and avatar of the user into the record; answers the user. */
    private static JSONObject author(BackendServer server, JSONObject record, String userId, String nameField, String avatarField) {
        JSONObject user = server.find("users", "userId", userId);
        if (user != null) {
            record.put(nameField, user.getString("name"));
            record.put(avatarField, user.getString("avatar"));
        }
        return user;
    }
}
