// Stand-in data for the zxw area library (com.zxw.arealibrary): a small province / city /
// district set, in a fixed order.
package com.zxw.arealibrary.until;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AreaData {

    /** province → (city → districts). */
    private static final Map<String, Map<String, List<String>>> AREAS = new LinkedHashMap<>();

    static {
        province("浙江省", "杭州市", "萧山区,西湖区,余杭区", "宁波市", "海曙区,鄞州区", "绍兴市", "柯桥区,越城区");
        province("江苏省", "苏州市", "吴江区,姑苏区,吴中区", "南京市", "玄武区,江宁区");
        province("广东省", "广州市", "番禺区,天河区,越秀区", "深圳市", "南山区,福田区");
        province("福建省", "泉州市", "晋江市,石狮市", "福州市", "鼓楼区,长乐区");
    }

    private AreaData() {
    }

    private static void province(String name, String... cities) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < cities.length; i += 2) {
            map.put(cities[i], Arrays.asList(cities[i + 1].split(",")));
        }
        AREAS.put(name, map);
    }

    public static List<String> provinces() {
        return new ArrayList<>(AREAS.keySet());
    }

    /** The cities of the province; empty when there is no such province. */
    public static List<String> cities(String province) {
        Map<String, List<String>> map = province == null ? null : AREAS.get(province.trim());
        return map == null ? Collections.emptyList() : new ArrayList<>(map.keySet());
    }

    /** The districts of the city; empty when there is no such city. */
    public static List<String> districts(String province, String city) {
        Map<String, List<String>> map = province == null ? null : AREAS.get(province.trim());
        List<String> list = map == null || city == null ? null : map.get(city.trim());
        return list == null ? Collections.emptyList() : list;
    }
}
