// Stand-in data for the zxw area library (com.zxw.arealibrary): a small province / city /
// district set with administrative codes, in a fixed order.
package com.zxw.arealibrary.until;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AreaData {

    /** province name → code, city name → code, "province/city" → (district name → code). */
    private static final Map<String, String> PROVINCES = new LinkedHashMap<>();
    private static final Map<String, Map<String, String>> CITIES = new LinkedHashMap<>();
    private static final Map<String, Map<String, String>> DISTRICTS = new LinkedHashMap<>();

    static {
        province("浙江省", "330000");
        city("浙江省", "杭州市", "330100", "萧山区", "330109", "西湖区", "330106", "余杭区", "330110");
        city("浙江省", "宁波市", "330200", "海曙区", "330203", "鄞州区", "330212");
        city("浙江省", "绍兴市", "330600", "柯桥区", "330603", "越城区", "330602");
        province("江苏省", "320000");
        city("江苏省", "苏州市", "320500", "吴江区", "320509", "姑苏区", "320508", "吴中区", "320506");
        city("江苏省", "南京市", "320100", "玄武区", "320102", "江宁区", "320115");
        province("广东省", "440000");
        city("广东省", "广州市", "440100", "番禺区", "440113", "天河区", "440106", "越秀区", "440104");
        city("广东省", "深圳市", "440300", "南山区", "440305", "福田区", "440304");
        province("福建省", "350000");
        city("福建省", "泉州市", "350500", "晋江市", "350582", "石狮市", "350581");
        city("福建省", "福州市", "350100", "鼓楼区", "350102", "长乐区", "350112");
    }

    private AreaData() {
    }

    private static void province(String name, String code) {
        PROVINCES.put(name, code);
        CITIES.put(name, new LinkedHashMap<>());
    }

    private static void city(String province, String name, String code, String... districts) {
        CITIES.get(province).put(name, code);
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < districts.length; i += 2) {
            map.put(districts[i], districts[i + 1]);
        }
        DISTRICTS.put(province + "/" + name, map);
    }

    public static List<String> provinces() {
        return new ArrayList<>(PROVINCES.keySet());
    }

    public static String provinceCode(String province) {
        return PROVINCES.get(province);
    }

    /** The cities of the province; empty when there is no such province. */
    public static List<String> cities(String province) {
        Map<String, String> map = province == null ? null : CITIES.get(province.trim());
        return map == null ? Collections.emptyList() : new ArrayList<>(map.keySet());
    }

    public static String cityCode(String province, String city) {
        Map<String, String> map = province == null ? null : CITIES.get(province.trim());
        return map == null || city == null ? null : map.get(city.trim());
    }

    /** The districts of the city; empty when there is no such city. */
    public static List<String> districts(String province, String city) {
        Map<String, String> map = districtMap(province, city);
        return map == null ? Collections.emptyList() : new ArrayList<>(map.keySet());
    }

    public static String districtCode(String province, String city, String district) {
        Map<String, String> map = districtMap(province, city);
        return map == null || district == null ? null : map.get(district.trim());
    }

    private static Map<String, String> districtMap(String province, String city) {
        if (province == null || city == null) {
            return null;
        }
        return DISTRICTS.get(province.trim() + "/" + city.trim());
    }
}
