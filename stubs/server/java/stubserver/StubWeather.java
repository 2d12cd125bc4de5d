/*
 * Stands in for the weather data and lunar servers (part of StubServer): forecasts, AQI and its rank, radar frames,
 * minutely rain and almanac days, derived deterministically from each city's base values in server.json and the date;
 * sunrise/sunset and solar terms are computed from the sun's position, lunar dates with ICU's ChineseCalendar.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.icu.util.ChineseCalendar;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static stubserver.StubServer.data;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

final class StubWeather {
    static final ZoneId ZONE = ZoneId.systemDefault();

    /** A city of the data file by id (its weather id or the app's city code, "ad_code"), else the one nearest to "lon,lat". */
    static JsonObject city(String id, String location) {
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        String[] ll = location == null ? new String[0] : location.split(",");
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "id").equals(id) || str(c, "ad_code").equals(id)) return c;
            if (ll.length < 2) continue;
            double d = Math.hypot(c.get("lon").getAsDouble() - Double.parseDouble(ll[0].trim()), c.get("lat").getAsDouble() - Double.parseDouble(ll[1].trim()));
            if (d < bestD) { bestD = d; best = c; }
        }
        if (best == null) throw StubServer.biz(404, "unknown city " + id);
        return best;
    }

    static double rnd(String id, long day, int k) {
        long h = id.hashCode() * 1_000_003L + day * 7919L + k * 104_729L;
        h ^= h >>> 33; h *= 0xff51afd7ed558ccdL; h ^= h >>> 33; h *= 0xc4ceb9fe1a85ec53L; h ^= h >>> 33;
        return (h >>> 11) / (double) (1L << 53);
    }

    /** One day of a city: temperatures follow the season at its latitude, conditions its rain share. */
    static final class Day {
        final JsonObject c;
        final String id, cDay, cNight;
        final long day;
        final int tMax, tMin, aqi, hum, wind, dir;
        final double pop;

        Day(JsonObject c, long d) {
            this.c = c;
            id = str(c, "id");
            day = d;
            double lat = c.get("lat").getAsDouble(), season = -Math.cos(2 * Math.PI * (LocalDate.ofEpochDay(d).getDayOfYear() - 20) / 365.25) * (lat < 0 ? -1 : 1);
            tMax = (int) Math.round(c.get("temp").getAsDouble() + c.get("range").getAsDouble() * season + 4 + (rnd(id, d, 1) - 0.5) * 6);
            tMin = tMax - 5 - (int) Math.round(rnd(id, d, 2) * 5);
            pop = Math.max(0, Math.min(1, c.get("rain").getAsDouble() + (rnd(id, d, 3) - 0.5) * 0.3));
            boolean wet0 = rnd(id, d, 4) < pop;
            int a = (int) Math.round(c.get("aqi").getAsDouble() * (0.6 + 0.8 * rnd(id, d, 6)) * (wet0 ? 0.6 : 1));
            aqi = a;
            cDay = a > 150 && !wet0 ? "53" : cond(4, tMax);
            cNight = cond(5, tMin);
            hum = Math.max(10, Math.min(100, c.get("humidity").getAsInt() + (wet0 ? 20 : 0) + (int) ((rnd(id, d, 7) - 0.5) * 20)));
            wind = 1 + (int) (rnd(id, d, 8) * 4);
            dir = (int) (rnd(id, d, 9) * 8);
        }

        String cond(int k, int t) {
            double r = rnd(id, day, k);
            if (r < pop) { double i = rnd(id, day, k + 20); return t <= 0 ? "14" : i < 0.6 ? "7" : i < 0.9 ? "8" : "9"; }
            double q = (r - pop) / (1 - pop);
            return q < 0.45 ? "0" : q < 0.8 ? "1" : "2";
        }

        int tempAt(int hour) { return (int) Math.round((tMax + tMin) / 2.0 + (tMax - tMin) / 2.0 * Math.cos(2 * Math.PI * (hour - 14) / 24)); }

        long start() { return LocalDate.ofEpochDay(day).atStartOfDay(ZONE).toInstant().toEpochMilli(); }
    }

    static boolean wet(String cond) { return cond.equals("7") || cond.equals("8") || cond.equals("9") || cond.equals("14"); }

    static String name(String cond) { return str(data.getAsJsonObject("conditions"), cond); }

    static String windDir(int i) { return data.getAsJsonArray("wind_dirs").get(i).getAsString(); }

    static long today() { return LocalDate.now(ZONE).toEpochDay(); }

    static JsonElement info(StubServer.Req r) {
        JsonObject c = city(r.p("city_id"), r.p("location"));
        long now = StubServer.now(), today = today();
        LocalDateTime local = LocalDateTime.now(ZONE);
        int hour = local.getHour();
        Day td = new Day(c, today);
        boolean daytime = hour >= 6 && hour < 18;
        String cond = daytime ? td.cDay : td.cNight;
        int temp = td.tempAt(hour);
        long hourStart = now - now % 3_600_000L;
        JsonArray hourly = new JsonArray();
        for (int i = 0; i < 48; i++) {
            LocalDateTime t = local.plusHours(i);
            Day d = new Day(c, t.toLocalDate().toEpochDay());
            String hc = t.getHour() >= 6 && t.getHour() < 18 ? d.cDay : d.cNight;
            hourly.add(obj("time", (hourStart + i * 3_600_000L) / 1000, "condition", name(hc), "condition_id", hc, "temp", String.valueOf(d.tempAt(t.getHour())),
                    "real_feel", String.valueOf(d.tempAt(t.getHour()) + (d.hum > 70 ? 2 : 0) - d.wind / 2), "wind_dir", windDir(d.dir),
                    "wind_level", String.valueOf(d.wind), "wind_level_desc", d.wind + "级", "humidity", String.valueOf(d.hum), "aqi", String.valueOf(d.aqi)));
        }
        JsonArray daily = new JsonArray(), daily40 = new JsonArray();
        for (long d = today - 1; d < today + 40; d++) {
            JsonObject day = daily(c, d, now);
            if (d < today + 15) daily.add(day);
            else daily40.add(day);
        }
        JsonArray alerts = new JsonArray();
        if (td.cDay.equals("9")) alerts.add(alert("暴雨", "蓝色", c.get("name").getAsString() + "气象台发布暴雨蓝色预警：预计未来12小时有大雨，局地暴雨。", now));
        if (td.tMax >= 35) alerts.add(alert("高温", "黄色", c.get("name").getAsString() + "气象台发布高温黄色预警：最高气温将达" + td.tMax + "℃。", now));
        if (c.has("alerts")) for (JsonElement a : c.getAsJsonArray("alerts")) alerts.add(alert(str(a.getAsJsonObject(), "type"), str(a.getAsJsonObject(), "level"), str(a.getAsJsonObject(), "content"), now));
        Day tomorrow = new Day(c, today + 1);
        int diff = tomorrow.tMax - td.tMax;
        String tempMsg = diff == 0 ? "明天气温与今天持平" : "明天最高气温比今天" + (diff > 0 ? "升高" : "降低") + Math.abs(diff) + "℃";
        int rainDays = 0;
        for (long d = today; d < today + 7; d++) if (wet(new Day(c, d).cDay)) rainDays++;
        String rainMsg = rainDays == 0 ? "未来7天无明显降水" : "未来7天有" + rainDays + "天有雨雪";
        String city = c.get("name").getAsString();
        double lon = c.get("lon").getAsDouble(), lat = c.get("lat").getAsDouble();
        return obj(
                "base_info", obj("server_time", now / 1000, "city_name", city),
                "condition", obj("condition", name(cond), "condition_id", cond, "temp", String.valueOf(temp),
                        "real_feel", String.valueOf(temp + (td.hum > 70 ? 2 : 0) - td.wind / 2), "wind_dir", windDir(td.dir),
                        "wind_level", String.valueOf(td.wind), "wind_level_desc", td.wind + "级", "humidity", String.valueOf(td.hum),
                        "pressure", String.valueOf(1000 + (int) (rnd(str(c, "id"), today, 10) * 25)), "ultraviolet", uv(td),
                        "tips", wet(cond) ? "出门记得带伞" : temp < 5 ? "天气寒冷，注意保暖" : "天气不错，适合出行", "publish_time", hourStart / 1000,
                        "precipitation", obj("type", "native", "key_point", minutelyKeyPoint(c, lon, lat), "h5_url", ""),
                        "background", obj("type", 0, "code", cond, "anim_width", 0, "anim_height", 0, "anim_day", null, "anim_night", null,
                                "color_day", wet(cond) ? "#5C7A99" : "#3A8EE6", "color_night", "#1E2B4D")),
                "hourly", hourly, "daily", daily, "daily_15_40", daily40,
                "air_quality", obj("base", aqiBase(td), "rank", rank(c, today), "publish_time", hourStart / 1000),
                "alert", alerts,
                "daily_tips", obj("msg", tempMsg + "，" + rainMsg, "replaces", new JsonArray(),
                        "temp", obj("title", "气温", "msg", tempMsg, "replaces", new JsonArray(), "frame_time", now / 1000, "avg", (td.tMax + td.tMin) / 2, "temp_flag", Integer.signum(diff),
                                "highest_lowest", obj("msg", "今天最高" + td.tMax + "℃，最低" + td.tMin + "℃", "replaces", new JsonArray(), "time", td.start())),
                        "snow_rain", obj("title", "降水", "msg", rainMsg, "replaces", new JsonArray(), "frame_time", now / 1000)),
                "extra", obj("satellite", frames(now), "video", obj("url_src", StubServer.fileUrl("video/" + str(c, "id") + ".mp4"), "title", str(c, "name") + "天气预报"), "city_speech", StubServer.fileUrl("voice/" + str(c, "id") + ".mp3")));
    }

    static JsonObject alert(String type, String level, String content, long now) {
        return obj("type", type, "level", level, "title", type + level + "预警", "content", content, "publish_time", now - now % 3_600_000L, "land", null);
    }

    static String uv(Day d) { return wet(d.cDay) || d.cDay.equals("2") ? "弱" : d.tMax > 25 ? "强" : "中等"; }

    static JsonObject aqiBase(Day d) {
        return obj("aqi", String.valueOf(d.aqi), "pm25_c", String.valueOf(d.aqi * 2 / 3), "pm10_c", String.valueOf(d.aqi), "no2_c", String.valueOf(10 + d.aqi / 4),
                "o3_c", String.valueOf(40 + d.aqi / 5), "so2_c", String.valueOf(3 + d.aqi / 20), "co_c", String.format("%.1f", 0.3 + d.aqi / 200.0));
    }

    static JsonObject daily(JsonObject c, long d, long now) {
        Day x = new Day(c, d), prev = new Day(c, d - 1);
        long[] sun = sunRiseSet(c.get("lat").getAsDouble(), c.get("lon").getAsDouble(), d);
        JsonArray index = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : data.getAsJsonObject("live_index").entrySet()) {
            String status;
            switch (e.getKey()) {
                case "1": status = x.tMax >= 28 ? "炎热" : x.tMax >= 18 ? "舒适" : x.tMax >= 8 ? "较冷" : "寒冷"; break;
                case "2": status = uv(x); break;
                case "3": status = wet(x.cDay) || wet(new Day(c, d + 1).cDay) ? "不宜" : "适宜"; break;
                case "4": status = x.tMax - x.tMin >= 9 || x.tMin < 0 ? "易发" : "少发"; break;
                default: status = wet(x.cDay) || x.aqi > 150 ? "不宜" : "适宜";
            }
            index.add(obj("type", e.getKey(), "update_time", now / 1000, "color", "#3A8EE6", "name", e.getValue().getAsString(), "status", status,
                    "title", e.getValue().getAsString() + "指数", "desc", e.getValue().getAsString() + status));
        }
        String dress = x.tMax >= 28 ? "短袖、短裤" : x.tMax >= 18 ? "衬衫、薄外套" : x.tMax >= 8 ? "毛衣、夹克" : "羽绒服、厚外套";
        return obj("time", x.start() / 1000, "publish_time", (now - now % 3_600_000L) / 1000, "condition_day", name(x.cDay), "condition_id_day", x.cDay,
                "condition_night", name(x.cNight), "condition_id_night", x.cNight, "temp_day", String.valueOf(x.tMax), "temp_night", String.valueOf(x.tMin),
                "temp_flag", Integer.signum(x.tMax - prev.tMax), "wind_dir_day", windDir(x.dir), "wind_dir_night", windDir((x.dir + 1) % 8),
                "wind_level_day", String.valueOf(x.wind), "wind_level_night", String.valueOf(Math.max(1, x.wind - 1)),
                "wind_level_day_desc", x.wind + "级", "wind_level_night_desc", Math.max(1, x.wind - 1) + "级", "sunrise", sun[0] / 1000, "sunset", sun[1] / 1000,
                "rain_snow", wet(x.cDay) || wet(x.cNight) ? 1 : 0, "rain_pop", String.valueOf(Math.round(x.pop * 100)), "aqi", String.valueOf(x.aqi),
                "humidity", String.valueOf(x.hum), "pressure", String.valueOf(100000 + (int) (rnd(x.id, d, 10) * 2500)),
                "visibility", String.valueOf(Math.max(1, 30 - x.aqi / 10 - (wet(x.cDay) ? 10 : 0))), "max_temp_diff", x.tMax - prev.tMax,
                "min_temp_diff", x.tMin - prev.tMin, "live_index", index, "dress_tips_rt", dress, "condition_tips", wet(x.cDay) ? "有雨，出门带伞" : "无降水",
                "dress_tips", "建议穿" + dress);
    }

    /** Sunrise and sunset (epoch ms) by the NOAA solar equations. */
    static long[] sunRiseSet(double lat, double lon, long epochDay) {
        double g = 2 * Math.PI / 365 * (LocalDate.ofEpochDay(epochDay).getDayOfYear() - 1);
        double eq = 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g) - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g));
        double decl = 0.006918 - 0.399912 * Math.cos(g) + 0.070257 * Math.sin(g) - 0.006758 * Math.cos(2 * g) + 0.000907 * Math.sin(2 * g)
                - 0.002697 * Math.cos(3 * g) + 0.00148 * Math.sin(3 * g);
        double la = Math.toRadians(lat);
        double cosH = Math.cos(Math.toRadians(90.833)) / (Math.cos(la) * Math.cos(decl)) - Math.tan(la) * Math.tan(decl);
        double ha = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosH))));
        long base = epochDay * 86_400_000L;
        return new long[]{base + Math.round((720 - 4 * (lon + ha) - eq) * 60_000), base + Math.round((720 - 4 * (lon - ha) - eq) * 60_000)};
    }

    static JsonObject rank(JsonObject c, long day) {
        List<Day> all = ranked(day, true);
        int pos = 1;
        for (Day d : all) { if (d.id.equals(str(c, "id"))) break; pos++; }
        return obj("city_count", all.size(), "city_rank", pos, "beat_city_per", all.size() <= 1 ? 100 : (all.size() - pos) * 100 / (all.size() - 1));
    }

    static List<Day> ranked(long day, boolean best) {
        List<Day> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("cities")) all.add(new Day(e.getAsJsonObject(), day));
        all.sort((a, b) -> best ? Integer.compare(a.aqi, b.aqi) : Integer.compare(b.aqi, a.aqi));
        return all;
    }

    static JsonElement aqiRank(StubServer.Req r) {
        boolean best = !r.p("order_type").equals("2");
        JsonArray list = new JsonArray();
        for (Day d : ranked(today(), best))
            list.add(obj("city_abbr_name", str(d.c, "name"), "province_abbr_name", str(d.c, "province"), "ad_code", str(d.c, "ad_code"), "aqi", d.aqi));
        return obj("list", list, "rank", r.p("city_id").isEmpty() ? null : rank(city(r.p("city_id"), null), today()));
    }

    static JsonElement menu(StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (String loc : r.p("locations").split("#")) {
            String[] f = loc.split(",");
            if (f.length < 3) continue;
            JsonObject c = city(f[0], f[1] + "," + f[2]);
            Day d = new Day(c, today());
            String cond = LocalDateTime.now(ZONE).getHour() >= 18 ? d.cNight : d.cDay;
            out.add(obj("city_id", f[0], "condition", name(cond), "condition_id", cond, "temp_day", String.valueOf(d.tMax), "temp_night", String.valueOf(d.tMin)));
        }
        return obj("server_time", StubServer.now() / 1000, "weathers", out);
    }

    /** Six radar frames, ten minutes apart, over the area of the data file's cities. */
    static JsonArray frames(long now) {
        JsonArray out = new JsonArray();
        long last = now / 600_000L * 600L;
        for (int i = 5; i >= 0; i--) out.add(obj("radar_time", last - i * 600, "url", StubServer.fileUrl("radar/" + (last - i * 600) + ".png")));
        return out;
    }

    static JsonElement radar(StubServer.Req r) {
        double minLat = 90, minLon = 180, maxLat = -90, maxLon = -180;
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            minLat = Math.min(minLat, c.get("lat").getAsDouble()); maxLat = Math.max(maxLat, c.get("lat").getAsDouble());
            minLon = Math.min(minLon, c.get("lon").getAsDouble()); maxLon = Math.max(maxLon, c.get("lon").getAsDouble());
        }
        JsonArray images = new JsonArray();
        for (JsonElement f : frames(StubServer.now())) {
            JsonObject o = f.getAsJsonObject();
            images.add(obj("coordinate", new double[]{maxLat + 2, minLon - 2, minLat - 2, maxLon + 2}, "image_time", o.get("radar_time"), "url", o.get("url")));
        }
        return obj("images", images);
    }

    /** Rain intensity (mm/h) for the next 120 minutes at a point: a shower whose start and size come from the hour. */
    static float[] minutelySeries(JsonObject c, double lon, double lat) {
        long hour = StubServer.now() / 3_600_000L;
        String key = str(c, "id") + Math.round(lon * 10) + Math.round(lat * 10);
        Day d = new Day(c, today());
        float[] out = new float[120];
        if (!wet(d.cDay) && !wet(d.cNight)) return out;
        int start = (int) (rnd(key, hour, 1) * 90), len = 15 + (int) (rnd(key, hour, 2) * 40);
        float peak = d.cDay.equals("9") ? 8f : d.cDay.equals("8") ? 3f : 1f;
        for (int i = start; i < Math.min(120, start + len); i++) out[i] = Math.round(peak * Math.sin(Math.PI * (i - start) / len) * 100) / 100f;
        return out;
    }

    static String minutelyKeyPoint(JsonObject c, double lon, double lat) {
        float[] s = minutelySeries(c, lon, lat);
        for (int i = 0; i < s.length; i++) if (s[i] > 0) return i == 0 ? "正在下雨，注意带伞" : i + "分钟后开始下雨";
        return "未来两小时不会下雨";
    }

    static JsonElement minutely(StubServer.Req r) {
        String[] ll = r.p("location").split(",");
        if (ll.length < 2) throw StubServer.biz(400, "location missing");
        JsonObject c = city(null, r.p("location"));
        double lon = Double.parseDouble(ll[0].trim()), lat = Double.parseDouble(ll[1].trim());
        return obj("minutely", obj("h5_url", "", "key_point", minutelyKeyPoint(c, lon, lat), "precipitation_2h", minutelySeries(c, lon, lat)));
    }

    // ------------------------------------------------------------------ lunar

    static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    static String dayName(int d) {
        if (d <= 10) return "初" + DIGITS[d - 1];
        if (d < 20) return "十" + DIGITS[d - 11];
        if (d == 20) return "二十";
        if (d < 30) return "廿" + DIGITS[d - 21];
        return "三十";
    }

    /** {month, day, leap} of the Chinese calendar at noon (China time) of a date. */
    static int[] lunarOf(LocalDate date) {
        ChineseCalendar cc = new ChineseCalendar(com.ibm.icu.util.TimeZone.getTimeZone("Asia/Shanghai"));
        cc.setTimeInMillis(date.atTime(12, 0).atZone(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli());
        return new int[]{cc.get(ChineseCalendar.MONTH) + 1, cc.get(ChineseCalendar.DAY_OF_MONTH), cc.get(ChineseCalendar.IS_LEAP_MONTH)};
    }

    /** The sun's apparent ecliptic longitude in degrees at an instant. */
    static double sunLongitude(long ms) {
        double n = ms / 86_400_000.0 - 10957.5;
        double g = Math.toRadians(357.528 + 0.9856003 * n);
        double l = 280.460 + 0.9856474 * n + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g);
        return ((l % 360) + 360) % 360;
    }

    static JsonElement lunar(StubServer.Req r) {
        JsonObject lunar = data.getAsJsonObject("lunar");
        JsonArray infos = new JsonArray();
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyyMMdd"), md = DateTimeFormatter.ofPattern("MMdd");
        for (String s : r.p("dates").split("#")) {
            if (s.isBlank()) continue;
            LocalDate date;
            try { date = LocalDate.parse(s.trim(), fmt); } catch (Exception e) { throw StubServer.biz(400, "bad date " + s); }
            int[] l = lunarOf(date);
            ZoneId cn = ZoneId.of("Asia/Shanghai");
            double a = sunLongitude(date.atStartOfDay(cn).toInstant().toEpochMilli()), b = sunLongitude(date.plusDays(1).atStartOfDay(cn).toInstant().toEpochMilli());
            int k = (int) Math.floor(b / 15);
            String term = (int) Math.floor(a / 15) != k ? lunar.getAsJsonArray("terms").get(k % 24).getAsString() : "";
            JsonArray fest = new JsonArray();
            String solar = str(lunar.getAsJsonObject("solar_festivals"), date.format(md));
            if (!solar.isEmpty()) fest.add(solar);
            String lm = String.format("%02d%02d", l[0], l[1]);
            if (l[2] == 0 && !str(lunar.getAsJsonObject("lunar_festivals"), lm).isEmpty()) fest.add(str(lunar.getAsJsonObject("lunar_festivals"), lm));
            int[] next = lunarOf(date.plusDays(1));
            if (next[0] == 1 && next[1] == 1 && next[2] == 0) fest.add("除夕");
            infos.add(obj("lunar", (l[2] == 1 ? "闰" : "") + MONTHS[l[0] - 1] + "月" + dayName(l[1]), "jieqi", term,
                    "day", date.atStartOfDay(ZONE).toInstant().toEpochMilli(), "yi", pick(lunar.getAsJsonArray("yi"), date.toEpochDay(), 4),
                    "ji", pick(lunar.getAsJsonArray("ji"), date.toEpochDay() * 31, 3), "jieri", fest, "action", null));
        }
        return obj("infos", infos);
    }

    static JsonArray pick(JsonArray from, long seed, int n) {
        List<JsonElement> l = new ArrayList<>();
        from.forEach(l::add);
        Collections.shuffle(l, new Random(seed));
        JsonArray out = new JsonArray();
        l.subList(0, Math.min(n, l.size())).forEach(out::add);
        return out;
    }
}
