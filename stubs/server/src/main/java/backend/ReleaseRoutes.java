// Backend stand-in: the paths of this area (see BackendServer): units, posting and changing a
// supply or demand post, and the file upload whose files it then serves (one route for all).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class ReleaseRoutes {

    /** The fields of a post that the add and update forms send under the same name. */
    private static final String[] FIELDS = {"supplyType", "title", "district", "pic", "userName", "userPhone",
            "remark", "specs", "count", "unit", "grade", "colour", "colorLustre", "videoUrl", "videoPic",
            "shareTitle", "shareContent"};

    private ReleaseRoutes() {
    }

    static void register(BackendServer server) {
        server.route("/supply/getUnit", r -> {
            List<String> names = new ArrayList<>();
            for (JSONObject unit : server.filter("units", r, "module")) {
                names.add(unit.getString("name"));
            }
            return String.join(",", names);
        });
        server.route("/supply/add", r -> {
            JSONObject user = r.requireUser();
            JSONObject post = new JSONObject();
            post.put("id", server.nextId("supplies"));
            post.put("userId", user.getString("userId"));
            post.put("userCompany", user.getString("company"));
            post.put("status", 1);
            post.put("top", false);
            post.put("createTime", System.currentTimeMillis());
            fill(server, post, r);
            server.table("supplies").add(post);
            return post.getString("id");
        });
        server.route("/supply/update", r -> {
            JSONObject user = r.requireUser();
            JSONObject post = server.require("supplies", "id", r.param("supplyId"));
            if (!user.getString("userId").equals(post.getString("userId"))) {
                throw new BackendServer.Refusal(BackendServer.BAD_REQUEST, "只能修改自己发布的信息");
            }
            fill(server, post, r);
            return post.getString("id");
        });
        // The upload answers {code:1, url:{https:[...]}} as it is, not inside {code:"000",...}.
        server.route("/file/upload", r -> {
            JSONObject user = r.requireUser();
            List<String> urls = new ArrayList<>();
            for (Part part : Part.parse(r)) {
                if (part.filename == null) {
                    continue;
                }
                JSONObject file = new JSONObject();
                file.put("id", server.nextId("uploads"));
                file.put("userId", user.getString("userId"));
                file.put("name", part.filename);
                file.put("type", part.type);
                file.put("path", "/upload/" + file.getString("id") + "/" + part.filename.replaceAll("[^\\w.-]", "_"));
                file.put("data", part.data);
                server.table("uploads").add(file);
                urls.add(server.baseUrl() + file.getString("path"));
            }
            JSONObject answer = new JSONObject();
            answer.put("code", urls.isEmpty() ? 0 : 1);
            answer.put("url", new JSONObject().fluentPut("https", urls));
            return new BackendServer.RawFile(JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8), "application/json");
        });
        server.route("/file/delete", r -> {
            JSONObject user = r.requireUser();
            for (Object o : server.table("uploads")) {
                JSONObject file = (JSONObject) o;
                if ((server.baseUrl() + file.getString("path")).equals(r.param("url"))
                        && user.getString("userId").equals(file.getString("userId"))) {
                    server.table("uploads").remove(file);
                    return null;
                }
            }
            throw new BackendServer.Refusal(BackendServer.NO_SUCH_RECORD, "文件不存在");
        });
        // the uploaded files, each at its own path under /upload/ (its name kept, so its ending tells a video)
        server.route("/upload/", r -> {
            JSONObject file = server.find("uploads", "path", r.path);
            if (file == null) {
                throw new BackendServer.Refusal(BackendServer.NO_SUCH_RECORD, "文件不存在");
            }
            return new BackendServer.RawFile((byte[]) file.get("data"), file.getString("type"));
        });
    }

    private static void fill(BackendServer server, JSONObject post, BackendServer.Request r) {
        for (String field : FIELDS) {
            post.put(field, r.param(field));
        }
        JSONObject category = server.find("categories", "id", r.param("categoryId"));
        post.put("category", r.param("categoryId"));
        post.put("categoryDesc", category == null ? null : category.getString("categoryName"));
        post.put("updateTime", System.currentTimeMillis());
    }

    /** One part of a multipart/form-data body. */
    private static final class Part {
        String filename;
        String type = "application/octet-stream";
        byte[] data;

        static List<Part> parse(BackendServer.Request r) {
            List<Part> parts = new ArrayList<>();
            int b = r.contentType.indexOf("boundary=");
            if (b < 0) {
                return parts;
            }
            byte[] delimiter = ("\r\n--" + r.contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            byte[] body = new byte[r.body.length + 2];
            body[0] = '\r';
            body[1] = '\n';
            System.arraycopy(r.body, 0, body, 2, r.body.length);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2;
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                Part part = new Part();
                for (String line : new String(body, start, head - start, StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-type:")) {
                        part.type = line.substring(13).trim();
                    } else if (lower.startsWith("content-disposition:")) {
                        part.filename = quoted(line, "filename=\"");
                    }
                }
                part.data = java.util.Arrays.copyOfRange(body, head + 4, next);
                parts.add(part);
                at = next;
            }
            return parts;
        }

        private static String quoted(String line, String key) {
            int i = line.indexOf(key);
            return i < 0 ? null : line.substring(i + key.length(), line.indexOf('"', i + key.length()));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
