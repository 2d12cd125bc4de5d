/*
 * Holds one air-quality reading for serialization: an integer index, six pollutant values kept as
 * strings, and two lists of time-stamped index values, one hourly and one daily. Every field is
 * reached through a plain getter and setter with no checks, so fields that are never set read as 0
 * or null.
 */
package dranerel.weather.bean;

import java.io.Serializable;
import java.util.List;

public class WeatherAqiBean implements Serializable{
     private int aqi;
     private String pm25C;
     private String pm10C;
     private String so2C;
     private String no2C;
     private String coC;
     private String o3C;

    /**
     * Either list stays null until its setter is called with a value; callers must check before
     * iterating.
     */
    private List<AirQuality> hourlyAQI;
    private List<AirQuality> dailyAQI;


     public int getAqi() {
          return aqi;
     }

     public void setAqi(int aqi) {
          this.aqi = aqi;
     }

     public String getPm25C() {
          return pm25C;
     }

     public void setPm25C(String pm25C) {
          this.pm25C = pm25C;
     }

     public String getPm10C() {
          return pm10C;
     }

     public void setPm10C(String pm10C) {
          this.pm10C = pm10C;
     }

     public String getSo2C() {
          return so2C;
     }

     public void setSo2C(String so2C) {
          this.so2C = so2C;
     }

     public String getNo2C() {
          return no2C;
     }

     public void setNo2C(String no2C) {
          this.no2C = no2C;
     }

     public String getCoC() {
          return coC;
     }

     public void setCoC(String coC) {
          this.coC = coC;
     }

     public String getO3C() {
          return o3C;
     }

     public void setO3C(String o3C) {
          this.o3C = o3C;
     }

     public List<AirQuality> getHourlyAQI() {
          return hourlyAQI;
     }

     public void setHourlyAQI(List<AirQuality> hourlyAQI) {
          this.hourlyAQI = hourlyAQI;
     }

     public List<AirQuality> getDailyAQI() {
          return dailyAQI;
     }

     public void setDailyAQI(List<AirQuality> dailyAQI) {
          this.dailyAQI = dailyAQI;
     }

     /**
      * Entry type for both lists, pairing a long time with an int value; it is static, so it can
      * be built and serialized without an enclosing WeatherAqiBean.
      */
     public static class AirQuality implements Serializable{
          private long time;
          private int airQuality;

          public long getTime() {
               return time;
          }

          public void setTime(long time) {
               this.time = time;
          }

          public int getAirQuality() {
               return airQuality;
          }

          public void setAirQuality(int airQuality) {
               this.airQuality = airQuality;
          }
     }
}
