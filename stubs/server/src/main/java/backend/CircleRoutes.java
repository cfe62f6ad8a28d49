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
            rows.sort((a, b) -> a.getBooleanValue("top") != b.getBooleanValue("top") ? (a.getBooleanValue("top") ? -1 : 1)
                    : Long.compare(b.getLongValue("updateTime"), a.getLongValue("updateTime")));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject row : rows) {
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
        server.route("/circle/collect/add", r -> {
            String userId = r.requireUser().getString("userId");
            JSONArray collects = server.require("circles", "id", r.param("circleId")).getJSONArray("collects");
            if (!collects.contains(userId)) {
                collects.add(userId);
            }
            return null;
        });
        server.route("/circle/collect/cancel", r -> {
            String userId = r.requireUser().getString("userId");
            server.require("circles", "id", r.param("circleId")).getJSONArray("collects").remove(userId);
            return null;
        });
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
        server.route("/circle/complain/add", r -> {
            JSONObject me = r.user();
            server.require("circles", "id", r.param("circleId"));
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new BackendServer.Refusal(BackendServer.BAD_REQUEST, "请输入举报内容");
            }
            JSONObject complaint = new JSONObject();
            complaint.put("id", server.nextId("complaints"));
            complaint.put("circleId", r.param("circleId"));
            complaint.put("content", content.trim());
            complaint.put("userId", me == null ? null : me.getString("userId"));
            complaint.put("createTime", System.currentTimeMillis());
            server.table("complaints").add(complaint);
            return null;
        });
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
