// Backend stand-in: the paths of this area (see BackendServer).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class CardRoutes {

    /** The card fields that the enterprise update path takes from the form. */
    private static final String[] FIELDS = {"userName", "headPortrait", "userType", "companyName", "district",
            "enterpriseIntroduction", "mainBusiness", "supplyInformation", "demandInformation", "rawMaterial",
            "productPicIntroduce", "companyMap", "topPoster", "mainPublicityPic", "productPic", "rawMaterialPic"};

    private CardRoutes() {
    }

    static void register(BackendServer server) {
        // 名片列表：身份精确匹配，地区（省/市/区 中的一段）与关键字按包含匹配
        server.route("/card/getList", r -> {
            List<JSONObject> rows = server.filter("cards", r, "userType");
            rows = BackendServer.contains(rows, r, "district", "district");
            rows = BackendServer.contains(rows, r, "keyWord", "companyName", "userName", "mainBusiness");
            return BackendServer.page(rows, r);
        });
        // 名片详情（也是首页厂家的详情）：仅会员
        BackendServer.Handler detail = r -> {
            r.requireMember();
            return server.require("cards", "userId", r.param("userId"));
        };
        server.route("/card/getDetail", detail);
        server.route("/card/getFabricantDetail", detail);
        server.route("/identity/getList", r -> server.table("identities"));
        // 自己的企业信息（编辑页）：没有名片时给出只带用户信息的一张
        server.route("/card/getInfo", r -> ownCard(server, r.requireUser()));
        // 保存企业信息：写入自己的名片，身份、公司、姓名同时写回用户
        server.route("/card/update", r -> {
            JSONObject user = r.requireUser();
            JSONObject card = ownCard(server, user);
            if (server.find("cards", "userId", user.getString("userId")) == null) {
                card.put("id", server.nextId("cards"));
                server.table("cards").add(card);
            }
            for (String field : FIELDS) {
                if (r.param(field) != null) {
                    card.put(field, r.param(field));
                }
            }
            user.put("name", card.getString("userName"));
            user.put("identity", card.getString("userType"));
            user.put("company", card.getString("companyName"));
            return card;
        });
    }

    private static JSONObject ownCard(BackendServer server, JSONObject user) {
        JSONObject card = server.find("cards", "userId", user.getString("userId"));
        if (card == null) {
            card = new JSONObject();
            card.put("userId", user.getString("userId"));
            card.put("userName", user.getString("name"));
            card.put("userType", user.getString("identity"));
            card.put("companyName", user.getString("company"));
            card.put("phone", user.getString("phone"));
        }
        return card;
    }
}
