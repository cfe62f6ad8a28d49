// Backend stand-in: the paths of this area (see BackendServer).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class HomeRoutes {

    /** How many of the newest offers, supplies or demands the home page gets. */
    private static final int NEWEST = 5;

    private HomeRoutes() {
    }

    static void register(BackendServer server) {
        // the ads of a position, a page of them
        server.route("/ad/getList", r -> BackendServer.page(server.filter("ads", r, "position"), r));
        // the notices of a position
        server.route("/notice/getList", r -> new JSONArray(new ArrayList<Object>(server.filter("notices", r, "position"))));
        // the newest enabled offers, with their share fields as /price/getList gives them
        server.route("/price/getNewPriceList", r -> InfoRoutes.withShareFields(server, newest(server.filter("prices", r))));
        // the recommended and the top manufacturers' cards
        server.route("/card/getRecommendList", r -> flagged(server, "recommend"));
        server.route("/card/getTopManufactor", r -> flagged(server, "top"));
        // the newest enabled supplies (supplyType 2) or demands (4)
        server.route("/supply/getNewSupplyList", r -> newest(server.filter("supplies", r, "supplyType")));
        // a click on the circle entry is counted
        server.route("/circle/circleStatistics", r -> {
            JSONObject click = new JSONObject();
            JSONObject user = r.user();
            click.put("userId", user == null ? null : user.getString("userId"));
            click.put("time", System.currentTimeMillis());
            server.table("circleClicks").add(click);
            return server.table("circleClicks").size();
        });
    }

    private static JSONArray flagged(BackendServer server, String flag) {
        JSONArray cards = new JSONArray();
        for (Object o : server.table("cards")) {
            if (((JSONObject) o).getBooleanValue(flag)) {
                cards.add(o);
            }
        }
        return cards;
    }

    private static JSONArray newest(List<JSONObject> rows) {
        rows.removeIf(row -> !"1".equals(row.getString("status")));
        BackendServer.newest(rows, false);
        return new JSONArray(new ArrayList<Object>(rows.subList(0, Math.min(NEWEST, rows.size()))));
    }
}
