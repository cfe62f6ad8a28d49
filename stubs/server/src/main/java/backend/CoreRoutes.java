// Backend stand-in: the paths of this area (see BackendServer).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

final class CoreRoutes {

    private CoreRoutes() {
    }

    static void register(BackendServer server) {
        // 登录：手机号和密码，答用户信息和新的令牌
        server.route("/user/login", r -> {
            JSONObject user = server.find("users", "phone", r.param("phone"));
            if (user == null || !user.getString("password").equals(r.param("password"))) {
                throw new BackendServer.Refusal(BackendServer.BAD_REQUEST, "手机号或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            server.tokens.put(token, user.getString("userId"));
            JSONObject data = details(user);
            data.put("token", token);
            return data;
        });
        // 当前登录用户的信息
        server.route("/user/getDetail", r -> details(r.requireUser()));
        // 系统配置
        server.route("/system/getConfig", r -> server.table("config").getJSONObject(0));
    }

    /** The user record without its password. */
    private static JSONObject details(JSONObject user) {
        JSONObject data = (JSONObject) user.clone();
        data.remove("password");
        return data;
    }
}
