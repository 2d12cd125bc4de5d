// Part of the stand-ins for the AMap location and search SDKs (their servers can't be had): places come from the app's
// own city table, the Room table china_city in the app database file (com.dordenia.database.core.room.AppDatabase),
// read here with plain SQLite because that DAO is not in the build yet.
package com.amap.api.location;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CityTable {
    /** The file name AppDatabase gives Room. */
    static final String DATABASE = "dragonfly_weather_march.db";

    /** One row of china_city: district (name), city (leader), province, id and position. */
    public static final class Place {
        public final String id, name, city, province;
        public final double latitude, longitude;
        public double distance;

        Place(String id, String name, String city, String province, double latitude, double longitude) {
            this.id = id;
            this.name = name;
            this.city = city;
            this.province = province;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private CityTable() {
    }

    /** The place nearest to the point, or null without a table. */
    public static Place nearest(Context context, double latitude, double longitude) {
        List<Place> places = around(context, latitude, longitude, Double.MAX_VALUE, 1);
        return places.isEmpty() ? null : places.get(0);
    }

    /** Places within radius metres of the point, nearest first, at most limit. */
    public static List<Place> around(Context context, double latitude, double longitude, double radius, int limit) {
        List<Place> places = query(context, null, null);
        List<Place> found = new ArrayList<>();
        for (Place p : places) {
            p.distance = distance(latitude, longitude, p.latitude, p.longitude);
            if (p.distance <= radius) found.add(p);
        }
        Collections.sort(found, (a, b) -> Double.compare(a.distance, b.distance));
        return found.size() > limit ? new ArrayList<>(found.subList(0, limit)) : found;
    }

    /** Places whose name, city or province contains the keyword, within the city or province named by area if given. */
    public static List<Place> search(Context context, String keyword, String area) {
        String like = "%" + (keyword == null ? "" : keyword) + "%";
        if (area == null || area.isEmpty()) {
            return query(context, "(name LIKE ? OR leader LIKE ? OR province LIKE ?)", new String[]{like, like, like});
        }
        return query(context, "(name LIKE ? OR leader LIKE ? OR province LIKE ?) AND (city_id = ? OR leader LIKE ? OR province LIKE ?)",
                new String[]{like, like, like, area, "%" + area + "%", "%" + area + "%"});
    }

    private static List<Place> query(Context context, String where, String[] args) {
        List<Place> places = new ArrayList<>();
        File file = context.getDatabasePath(DATABASE);
        if (!file.exists()) return places;
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.query("china_city", new String[]{"city_id", "name", "leader", "province", "lat", "lon"},
                where, args, null, null, "city_id")) {
            while (c.moveToNext()) {
                try {
                    places.add(new Place(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                            Double.parseDouble(c.getString(4)), Double.parseDouble(c.getString(5))));
                } catch (RuntimeException noPosition) {
                    // a row without coordinates can't be placed
                }
            }
        } finally {
            db.close();
        }
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
