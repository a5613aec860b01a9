// Stands in for the vendors' place-search web services the app asks: Baidu place search
// (/place/v2/search), AMap text and around search (/v3/place/text, /v3/place/around) and input tips
// (/v3/assistant/inputtips), and Tencent place search (/ws/place/v1/search). Each answers in its
// vendor's own format from the seed places (GCJ-02 coordinates; BD-09 for Baidu). Keys are ignored.
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every service here filters one in-memory list of seed places by plain substring matching and
 * returns them in seed order, with places in the region first, or by distance for around search.
 * The vendors' services search their own databases, match loosely and rank results by relevance.
 */
class Places {
    static class Place {
        int index;
        String name, category, type, typecode, province, city, district, adcode, citycode, address, tel;
        double lng, lat;
    }

    private List<Place> all = new ArrayList<>();

    void load(JsonObject seed) {
        List<Place> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject o = e.getAsJsonObject();
            Place p = new Place();
            p.index = list.size();
            p.name = o.get("name").getAsString();
            p.category = o.get("category").getAsString();
            p.type = o.get("type").getAsString();
            p.typecode = o.get("typecode").getAsString();
            p.province = o.get("province").getAsString();
            p.city = o.get("city").getAsString();
            p.district = o.get("district").getAsString();
            p.adcode = o.get("adcode").getAsString();
            p.citycode = o.get("citycode").getAsString();
            p.address = o.get("address").getAsString();
            p.tel = o.get("tel").getAsString();
            p.lng = o.get("lng").getAsDouble();
            p.lat = o.get("lat").getAsDouble();
            list.add(p);
        }
        all = list;
    }

    /** The vendor's answer for a place-search path, or null when the path is not one of them. */
    Object search(String path, Map<String, String> q) {
        switch (path) {
            case "/place/v2/search":
                return baidu(q);
            case "/v3/place/text":
                return amapText(q);
            case "/v3/place/around":
                return amapAround(q);
            case "/v3/assistant/inputtips":
                return amapTips(q);
            case "/ws/place/v1/search":
                return tencent(q);
            default:
                return null;
        }
    }

    /** The city of the nearest seed place within 100 km, else "". */
    String nearestCity(double lng, double lat) {
        Place best = null;
        double bestD = 100_000;
        for (Place p : all) {
            double d = distance(lng, lat, p.lng, p.lat);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best == null ? "" : best.city;
    }

    // ---------------------------------------------------------------------------------------- Baidu

    private Object baidu(Map<String, String> q) {
        String query = arg(q, "query");
        String region = arg(q, "region");
        if (query.isEmpty() || region.isEmpty()) {
            return obj("status", 2, "message", "Parameter Invalid");
        }
        List<Place> found = find(query, region, "true".equals(arg(q, "city_limit")));
        int size = clamp(intArg(q, "page_size", 10), 1, 20);
        int page = Math.max(0, intArg(q, "page_num", 0));
        List<Object> results = new ArrayList<>();
        for (Place p : slice(found, page * size, size)) {
            double[] bd = toBd09(p.lng, p.lat);
            results.add(obj("name", p.name, "location", obj("lat", round6(bd[1]), "lng", round6(bd[0])),
                    "address", p.address, "province", p.province, "city", p.city, "area", p.district,
                    "telephone", p.tel, "detail", 1, "uid", hex("baidu" + p.index).substring(0, 24)));
        }
        return obj("status", 0, "message", "ok", "total", found.size(), "results", results);
    }

    // ----------------------------------------------------------------------------------------- AMap

    private Object amapText(Map<String, String> q) {
        String keywords = arg(q, "keywords");
        if (keywords.isEmpty()) {
            return amapInvalid();
        }
        List<Place> found = find(keywords, arg(q, "city"), "true".equals(arg(q, "citylimit")));
        return amapPage(found, q, null, 0, 0);
    }

    private Object amapAround(Map<String, String> q) {
        double[] at = lngLat(arg(q, "location"));
        if (at == null) {
            return amapInvalid();
        }
        int radius = clamp(intArg(q, "radius", 3000), 0, 50000);
        String keywords = arg(q, "keywords");
        List<Place> found = new ArrayList<>();
        for (Place p : all) {
            if ((keywords.isEmpty() || matches(p, keywords)) && distance(at[0], at[1], p.lng, p.lat) <= radius) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingDouble(p -> distance(at[0], at[1], p.lng, p.lat)));
        return amapPage(found, q, at, at[0], at[1]);
    }

    private Object amapPage(List<Place> found, Map<String, String> q, double[] from, double lng, double lat) {
        int size = clamp(intArg(q, "offset", 20), 1, 25);
        int page = Math.max(1, intArg(q, "page", 1));
        List<Place> rows = slice(found, (page - 1) * size, size);
        List<Object> pois = new ArrayList<>();
        for (Place p : rows) {
            Map<String, Object> poi = obj("id", amapId(p), "parent", new ArrayList<>(), "name", p.name,
                    "type", p.type, "typecode", p.typecode, "biz_type", new ArrayList<>(), "address", p.address,
                    "location", lngLatText(p), "tel", p.tel.isEmpty() ? new ArrayList<>() : p.tel,
                    "pname", p.province, "cityname", p.city, "adname", p.district, "adcode", p.adcode,
                    "citycode", p.citycode);
            if (from != null) {
                poi.put("distance", String.valueOf(Math.round(distance(lng, lat, p.lng, p.lat))));
            }
            pois.add(poi);
        }
        // Past the last page AMap answers count "0": that is the client's only end signal.
        return obj("status", "1", "info", "OK", "infocode", "10000",
                "count", rows.isEmpty() ? "0" : String.valueOf(found.size()), "pois", pois);
    }

    private Object amapTips(Map<String, String> q) {
        String keywords = arg(q, "keywords");
        if (keywords.isEmpty()) {
            return amapInvalid();
        }
        String city = arg(q, "city");
        List<Place> found = new ArrayList<>();
        for (Place p : all) {
            if (matches(p, keywords) || p.address.contains(keywords)) {
                found.add(p);
            }
        }
        found = inRegion(found, city, "true".equals(arg(q, "citylimit")));
        List<Object> tips = new ArrayList<>();
        for (Place p : slice(found, 0, 10)) {
            tips.add(obj("id", amapId(p), "name", p.name, "district", p.province + (p.province.equals(p.city) ? "" : p.city) + p.district,
                    "adcode", p.adcode, "location", lngLatText(p), "address", p.address, "typecode", p.typecode));
        }
        return obj("status", "1", "info", "OK", "infocode", "10000", "count", String.valueOf(tips.size()), "tips", tips);
    }

    private static Object amapInvalid() {
        return obj("status", "0", "info", "INVALID_PARAMS", "infocode", "20000");
    }

    // -------------------------------------------------------------------------------------- Tencent

    private Object tencent(Map<String, String> q) {
        String keyword = arg(q, "keyword");
        String region = arg(q, "region");
        boolean fix = "1".equals(arg(q, "region_fix"));
        if (keyword.isEmpty() || region.isEmpty()) {
            return obj("status", 310, "message", "请求参数信息有误");
        }
        List<Place> found = find(keyword, region, fix);
        int size = clamp(intArg(q, "page_size", 10), 1, 20);
        int page = Math.max(1, intArg(q, "page_index", 1));
        List<Object> data = new ArrayList<>();
        for (Place p : slice(found, (page - 1) * size, size)) {
            String[] types = p.type.split(";");
            data.add(obj("id", tencentId(p), "title", p.name, "address", p.address, "tel", p.tel,
                    "category", types[0] + ":" + types[types.length - 1], "type", 0,
                    "location", obj("lat", p.lat, "lng", p.lng),
                    "ad_info", obj("adcode", Integer.parseInt(p.adcode), "province", p.province, "city", p.city, "district", p.district)));
        }
        return obj("status", 0, "message", "query ok", "count", found.size(),
                "request_id", hex(q.toString() + System.nanoTime()).substring(0, 20), "data", data);
    }

    // -------------------------------------------------------------------------------------- helpers

    /** Places whose name, category or type holds the keyword, in the region (only there when strict, else first). */
    private List<Place> find(String keyword, String region, boolean strict) {
        List<Place> hits = new ArrayList<>();
        for (Place p : all) {
            if (matches(p, keyword)) {
                hits.add(p);
            }
        }
        return inRegion(hits, region, strict);
    }

    private static List<Place> inRegion(List<Place> places, String region, boolean strict) {
        if (region.isEmpty()) {
            return places;
        }
        List<Place> in = new ArrayList<>();
        List<Place> out = new ArrayList<>();
        String r = bare(region);
        for (Place p : places) {
            if (r.equals(bare(p.province)) || r.equals(bare(p.city)) || r.equals(bare(p.district))
                    || region.equals(p.adcode) || region.equals(p.citycode)) {
                in.add(p);
            } else {
                out.add(p);
            }
        }
        if (!strict) {
            in.addAll(out);
        }
        return in;
    }

    /**
     * Each word split on whitespace must be found in the place's name (any case), category or
     * type, or the word must contain the category. The vendors' own services match far more
     * loosely than this.
     */
    private static boolean matches(Place p, String keyword) {
        for (String word : keyword.trim().split("\\s+")) {
            String w = word.toLowerCase();
            if (!(p.name.toLowerCase().contains(w) || p.category.contains(w) || w.contains(p.category) || p.type.contains(w))) {
                return false;
            }
        }
        return true;
    }

    /** "北京市" and "北京", "朝阳区" and "朝阳" name the same region. */
    private static String bare(String name) {
        String n = name.trim();
        for (String suffix : Arrays.asList("特别行政区", "自治区", "省", "市", "区", "县")) {
            if (n.length() > suffix.length() + 1 && n.endsWith(suffix)) {
                return n.substring(0, n.length() - suffix.length());
            }
        }
        return n;
    }

    private static <T> List<T> slice(List<T> list, int from, int size) {
        if (from >= list.size() || from < 0) {
            return Collections.emptyList();
        }
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /** "lng,lat"; a pair given latitude first (its second number beyond 90) is no location, as AMap answers it. */
    private static double[] lngLat(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double a = Double.parseDouble(parts[0].trim());
            double b = Double.parseDouble(parts[1].trim());
            return Math.abs(b) <= 90 ? new double[]{a, b} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String lngLatText(Place p) {
        return String.format("%.6f,%.6f", p.lng, p.lat);
    }

    /** Metres between two points (haversine). */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** GCJ-02 to Baidu's BD-09. */
    private static double[] toBd09(double lng, double lat) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }

    private static double round6(double v) {
        return Math.round(v * 1e6) / 1e6;
    }

    /**
     * Ids are taken from an MD5 of the seed index, so they stay the same between runs as long as
     * the seed order holds; they are not the vendors' real place ids.
     */
    private static String amapId(Place p) {
        return "B0" + hex("amap" + p.index).substring(0, 8).toUpperCase();
    }

    private static String tencentId(Place p) {
        return String.valueOf(Long.parseLong(hex("qq" + p.index).substring(0, 15), 16));
    }

    static String hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String arg(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null || "null".equals(v) ? "" : v.trim();
    }

    private static int intArg(Map<String, String> q, String key, int dflt) {
        try {
            return Integer.parseInt(arg(q, key));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
