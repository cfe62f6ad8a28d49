// Backend stand-in: the paths of this area (see BackendServer): categories, supply and demand posts
// (list, detail, recommendations, contact phone, collect, remove, enable/disable, report).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

final class SupplyRoutes {

    private SupplyRoutes() {
    }

    static void register(BackendServer server) {
        servePictures(server);
        // root categories of a module (6 supply and demand, 1 offers)
        server.route("/category/getList/root/all", r -> BackendServer.page(server.filter("categories", r, "module"), r));
        // posts of a category, type, status and user, by title; pinned first, then newest
        server.route("/supply/getList", r -> {
            List<JSONObject> rows = BackendServer.contains(
                    server.filter("supplies", r, "category", "supplyType", "status", "userId"), r, "title", "title");
            rows.sort(Comparator.comparing((JSONObject row) -> !row.getBooleanValue("top"))
                    .thenComparing(Comparator.comparingLong((JSONObject row) -> row.getLongValue("updateTime")).reversed()));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject row : rows) {
                out.add(view(server, row, r));
            }
            return BackendServer.page(out, r);
        });
        server.route("/supply/getDetail", r -> view(server, server.require("supplies", "id", r.param("supplyId")), r));
        // the newest enabled posts of a type, as many as asked
        server.route("/supply/getRecommendList", r -> {
            List<JSONObject> rows = server.filter("supplies", r, "supplyType");
            rows.removeIf(row -> row.getIntValue("status") != 1);
            rows.sort(Comparator.comparingLong((JSONObject row) -> row.getLongValue("updateTime")).reversed());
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
        server.route("/supply/collect/add", r -> {
            String userId = r.requireUser().getString("userId");
            JSONArray collectors = collectors(server.require("supplies", "id", r.param("supplyId")));
            if (!collectors.contains(userId)) {
                collectors.add(userId);
            }
            return null;
        });
        server.route("/supply/collect/cancel", r -> {
            String userId = r.requireUser().getString("userId");
            collectors(server.require("supplies", "id", r.param("supplyId"))).remove(userId);
            return null;
        });
        // the owner removes, blocks (0) or starts (1) posts
        server.route("/supply/remove", r -> {
            server.table("supplies").removeAll(own(server, r));
            return null;
        });
        server.route("/supply/enable", r -> status(server, r, 1));
        server.route("/supply/disable", r -> status(server, r, 0));
        server.route("/supply/complain/add", r -> {
            JSONObject me = r.user();
            server.require("supplies", "id", r.param("supplyId"));
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new BackendServer.Refusal(BackendServer.BAD_REQUEST, "请输入举报内容");
            }
            JSONObject complaint = new JSONObject();
            complaint.put("id", server.nextId("complaints"));
            complaint.put("supplyId", r.param("supplyId"));
            complaint.put("content", content.trim());
            complaint.put("userId", me == null ? null : me.getString("userId"));
            complaint.put("createTime", System.currentTimeMillis());
            server.table("complaints").add(complaint);
            return null;
        });
    }

    /** A post as the app reads it: the caller's collect flag, the phone masked, the share address. */
    private static JSONObject view(BackendServer server, JSONObject row, BackendServer.Request r) {
        JSONObject me = r.user();
        JSONObject post = (JSONObject) row.clone();
        post.remove("collectors");
        post.put("collect", me != null && collectors(row).contains(me.getString("userId")));
        String phone = row.getString("userPhone");
        // the owner sees the own phone (the edit form is filled from it)
        boolean own = me != null && me.getString("userId").equals(row.getString("userId"));
        post.put("userPhone", phone == null || phone.length() < 7 || own ? phone
                : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        post.put("shareUrl", server.baseUrl() + "/supply/getDetail?supplyId=" + row.getString("id"));
        return post;
    }

    /** The users who collected the post (a new post has none yet). */
    private static JSONArray collectors(JSONObject post) {
        if (post.getJSONArray("collectors") == null) {
            post.put("collectors", new JSONArray());
        }
        return post.getJSONArray("collectors");
    }

    /** The posts named by ids, which must all be the caller's. */
    private static List<JSONObject> own(BackendServer server, BackendServer.Request r) throws BackendServer.Refusal {
        String userId = r.requireUser().getString("userId");
        List<JSONObject> posts = new ArrayList<>();
        for (String id : String.valueOf(r.param("ids")).split(",")) {
            JSONObject post = server.require("supplies", "id", id);
            if (!userId.equals(post.getString("userId"))) {
                throw new BackendServer.Refusal(BackendServer.BAD_REQUEST, "只能操作自己发布的信息");
            }
            posts.add(post);
        }
        return posts;
    }

    private static Object status(BackendServer server, BackendServer.Request r, int status) throws BackendServer.Refusal {
        List<JSONObject> posts = own(server, r);
        for (JSONObject post : posts) {
            post.put("status", status);
        }
        return posts.size();
    }

    /** The seed's pictures are file names: each is served as a plain picture and its post gets the full address. */
    private static void servePictures(BackendServer server) {
        for (Object o : server.table("supplies")) {
            JSONObject post = (JSONObject) o;
            if (post.getString("pic") == null || post.getString("pic").isEmpty()) {
                continue;
            }
            List<String> urls = new ArrayList<>();
            for (String name : post.getString("pic").split(",")) {
                byte[] png = picture(name.hashCode() & 0xFFFFFF);
                server.route("/supply/pic/" + name, q -> new BackendServer.RawFile(png, "image/png"));
                urls.add(server.baseUrl() + "/supply/pic/" + name);
            }
            post.put("pic", String.join(",", urls));
        }
    }

    static byte[] picture(int rgb) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            image.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
