/*
 * Subclasses com.a.a.c.a_2 with List<WeatherCity> as its type argument and keeps the given
 * InitService in a final field.
 */
package dranerel.weather.service;

import java.util.List;

import dranerel.weather.bean.WeatherCity;

/**
 * 捕获 List<WeatherCity> 的泛型类型
 */
final class WeatherCityListToken extends com.a.a.c.a_2<List<WeatherCity>> {

    final InitService service;

    WeatherCityListToken(InitService service) {
        this.service = service;
    }

}
