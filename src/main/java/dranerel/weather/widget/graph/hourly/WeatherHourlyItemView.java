/*
 * One hourly column: it inflates weather_hourly_item, keeps references to its text, image and
 * temperature subviews, and exposes setters that push the forecast values into them. It also
 * reports its temperature view's position so GraphWeatherHourlyView can join the points across
 * columns. Only the single-argument constructor builds the subviews.
 */
package dranerel.weather.widget.graph.hourly;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dranerel.weather.R;

public class WeatherHourlyItemView extends LinearLayout {
    private TextView tvDate;
    private View rootView;
    private TextView tvDayWeather;
    private ImageView ivDayWeather;
    private TextView tvAirLevel;
    private TemperatureViewHourly ttvTemp;

    /**
     * Only this constructor calls init. The XML constructors leave every child field null, so the
     * null-checked setters do nothing and getTempX and getTempY return 0.
     */
    public WeatherHourlyItemView(Context context) {
        super(context);
        init(context, null);
    }

    public WeatherHourlyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherHourlyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with a null root drops the XML root's layout params, so they are set
        // explicitly before the view is added.
        rootView = LayoutInflater.from(context).inflate(R.layout.weather_hourly_item, null);
        ttvTemp = (TemperatureViewHourly) rootView.findViewById(R.id.ttv_day_hourly);
        tvDayWeather = (TextView) rootView.findViewById(R.id.tv_day_weather);
        tvAirLevel = (TextView) rootView.findViewById(R.id.tv_air_level);
        tvDate = (TextView) rootView.findViewById(R.id.tv_date);
        ivDayWeather = (ImageView) rootView.findViewById(R.id.iv_day_weather);
        rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.addView(rootView);
    }

    /**
     * 设置日期
     *
     * @param date 日期
     */
    public void setDate(String date) {
        if (tvDate != null) {
            tvDate.setText(date);
        }
    }

    /**
     * 获取气温横坐标
     *
     * @return 横坐标
     */
    public int getTempX() {
        // Position relative to the temperature view's parent inside the inflated layout, truncated
        // to int. The graph view adds the column offset and the marker offset to it.
        if (ttvTemp != null) {
            return (int) ttvTemp.getX();
        }
        return 0;
    }

    /**
     * 获取气温纵坐标
     *
     * @return 纵坐标
     */
    public int getTempY() {
        if (ttvTemp != null) {
            return (int) ttvTemp.getY();
        }
        return 0;
    }

    /**
     * 设置白日天气
     *
     * @param dayWeather 白日天气
     */
    public void setDayWeather(String dayWeather) {
        if (tvDayWeather != null) {
            tvDayWeather.setText(dayWeather);
        }
    }

    public void setAirLevel(int airLevel) {
        if (tvAirLevel != null) {
            // Bands are checked from the lowest upward, with inclusive bounds at 50, 100, 150, 200
            // and 300. For example, 120 passes the first two tests and lands in the <= 150 band,
            // getting "轻度" in 0xFFFE8800.
            if (airLevel <= 50) {
                tvAirLevel.setText("优");
                tvAirLevel.setTextColor(0xFF6BCD07);
            } else if (airLevel <= 100) {
                tvAirLevel.setText("良");
                tvAirLevel.setTextColor(0xFFFBD029);
            } else if (airLevel <= 150) {
                tvAirLevel.setText("轻度");
                tvAirLevel.setTextColor(0xFFFE8800);
            } else if (airLevel <= 200) {
                tvAirLevel.setText("中度");
                tvAirLevel.setTextColor(0xFFFE0000);
            } else if (airLevel <= 300) {
                tvAirLevel.setText("重度");
                tvAirLevel.setTextColor(0xFF970454);
            } else {
                tvAirLevel.setText("爆表");
                tvAirLevel.setTextColor(0xFF62001E);
            }
        }
    }

    /**
     * 设置白日温度
     *
     * @param dayTemp 白日温度
     */
    public void setDayTemp(int dayTemp) {
        if (ttvTemp != null) {
            ttvTemp.setTemperatureDay(dayTemp);
        }
    }

    public void setText(String text) {
        tvAirLevel.setText(text);
    }

    /**
     * img is a drawable resource id; GraphWeatherHourlyView passes the mipmap chosen from the
     * condition id.
     */
    public void setDayImg(int img) {
        if (ivDayWeather != null) {
            ivDayWeather.setImageResource(img);
        }
    }

    /**
     * Together with setMinTemp, this gives the temperature view the shared scale computed across
     * the whole list.
     */
    public void setMaxTemp(int maxTemp) {
        if (ttvTemp != null) {
            ttvTemp.setMaxTemp(maxTemp);
        }
    }

    public void setMinTemp(int minTemp) {
        if (ttvTemp != null) {
            ttvTemp.setMinTemp(minTemp);
        }
    }
}
