/*
 * Shows one forecast day as a column: it inflates a fixed layout of text, icon and temperature
 * views and adds it as a child of this LinearLayout. setItemData is the main entry. It fills the
 * date, weekday, day and night conditions, icons, both temperatures and an air-quality tag from
 * one FifteenForecast, then colors the views by list position. The public setters also work on
 * their own, and each one skips a child whose lookup returned null. getTempX and getTempY report
 * where the temperature view sits inside the inflated layout.
 */
package dranerel.weather.widget.graph;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.report.ArrayUtils;
import dranerel.weather.R;
import dranerel.weather.bean.FifteenDaysBean;
import dranerel.weather.utils.DateUtils;

public class WeatherItemView extends LinearLayout {
    private View rootView;

    private TextView tvWeek;
    private TextView tvDate;
    private TextView tvDayWeather;
    private TextView tvNightWeather;

    private TemperatureView ttvTemp;

    private ImageView ivDayWeather;
    private ImageView ivNightWeather;

    private TextView tvAirLevel;

    public WeatherItemView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Inflates the child views through init, as the one-argument constructor does.
     */
    public WeatherItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WeatherItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Drops defStyleAttr; init runs through the two-argument constructor.
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with a null parent drops the layout params declared on the layout's root, so
        // an explicit MATCH_PARENT width and WRAP_CONTENT height are set before the view is added.
        rootView = LayoutInflater.from(context).inflate(R.layout.weather_item, null);
        // A lookup returns null if the id is absent from the layout, and the public setters check
        // their view for null before using it.
        tvWeek = (TextView) rootView.findViewById(R.id.tv_week);
        tvDate = (TextView) rootView.findViewById(R.id.tv_date);
        tvDayWeather = (TextView) rootView.findViewById(R.id.tv_day_weather);
        tvNightWeather = (TextView) rootView.findViewById(R.id.tv_night_weather);
        ttvTemp = (TemperatureView) rootView.findViewById(R.id.ttv_day);
        ivDayWeather = (ImageView) rootView.findViewById(R.id.iv_day_weather);
        ivNightWeather = (ImageView) rootView.findViewById(R.id.iv_night_weather);
        tvAirLevel = (TextView) rootView.findViewById(R.id.tv_air_level);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(rootView);
    }

    public void setItemData(int position, FifteenDaysBean.FifteenForecast itemData){
        // A null item or a negative position leaves every view as it was.
        if (itemData != null && position >= 0){
            setAirLevel(itemData.getAqiValue());
            // The date shows only the text after the first hyphen, so "a-b-c" becomes "b-c". An
            // empty date, or one with no hyphen, leaves the earlier date text in place.
            if (!TextUtils.isEmpty(itemData.getPredictDate())){
                int index = itemData.getPredictDate().indexOf("-");
                if (index >= 0){
                    setDate(itemData.getPredictDate().substring(index + 1));
                }
            }
            // The weekday is set even when the date is empty or null, using whatever
            // DateUtils.getWeek returns for it.
            setWeek(DateUtils.getWeek(itemData.getPredictDate()));
            setDayWeatherIcon(itemData.getConditionIdDay());
            // A decimal temperature is rounded; a missing or unreadable one shows as 0.
            setDayTemp(Math.round(ArrayUtils.parseFloat(itemData.getTempDay())));
            setDayWeather(itemData.getConditionDay());
            setNightWeatherIcon(itemData.getConditionIdNight());
            setNightTemp(Math.round(ArrayUtils.parseFloat(itemData.getTempNight())));
            setNightWeather(itemData.getConditionNight());

            // Each branch sets all seven views, so an item that is filled again for another
            // position takes on the new look completely. Position 0 is faded, position 1 uses full
            // blue for date and weekday, and any later position uses dark text with a gray
            // weekday.
            switch (position) {
                case 0:
                    // The leading 66 is the alpha byte, about 40% opacity, so this is the same
                    // blue as position 1, only faded.
                    tvDate.setTextColor(Color.parseColor("#664791FF"));
                    tvWeek.setTextColor(Color.parseColor("#664791FF"));
                    ttvTemp.setTextColor(Color.parseColor("#66333333"));
                    tvDayWeather.setTextColor(Color.parseColor("#66333333"));
                    tvNightWeather.setTextColor(Color.parseColor("#66333333"));
                    ivDayWeather.setAlpha(0.5f);
                    ivNightWeather.setAlpha(0.5f);
                    break;
                case 1:
                    tvDate.setTextColor(Color.parseColor("#4791FF"));
                    tvWeek.setTextColor(Color.parseColor("#4791FF"));
                    ttvTemp.setTextColor(Color.parseColor("#333333"));
                    tvDayWeather.setTextColor(Color.parseColor("#333333"));
                    tvNightWeather.setTextColor(Color.parseColor("#333333"));
                    ivDayWeather.setAlpha(1f);
                    ivNightWeather.setAlpha(1f);
                    break;
                default:
                    tvDate.setTextColor(Color.parseColor("#333333"));
                    tvWeek.setTextColor(Color.parseColor("#666666"));
                    ttvTemp.setTextColor(Color.parseColor("#333333"));
                    tvDayWeather.setTextColor(Color.parseColor("#333333"));
                    tvNightWeather.setTextColor(Color.parseColor("#333333"));
                    ivDayWeather.setAlpha(1f);
                    ivNightWeather.setAlpha(1f);
                    break;
            }

        }
    }

    public void setWeek(String week){
        if (tvWeek != null){
            tvWeek.setText(week);
        }
    }

    public void setDate(String date){
        if (tvDate != null){
            tvDate.setText(date);
        }
    }

    public void setDayWeather(String dayWeather){
        if (tvDayWeather != null){
            tvDayWeather.setText(dayWeather);
        }
    }

    public void setNightWeather(String nightWeather){
        if (tvNightWeather != null){
            tvNightWeather.setText(nightWeather);
        }
    }

    /**
     * Gives the temperature view's offset within its direct parent in the inflated layout, not on
     * screen, truncated to whole pixels; it returns 0 if the view was not found.
     */
    public int getTempX(){
        if (ttvTemp != null){
            return (int) ttvTemp.getX();
        }
        return 0;
    }

    public int getTempY(){
        if (ttvTemp != null){
            return (int) ttvTemp.getY();
        }
        return 0;
    }

    public void setAirLevel(int airLevel){
        // A zero or negative value changes nothing, so the tag keeps its earlier text and
        // background. Otherwise the first upper bound reached wins: 120 passes 50 and 100 and
        // stops at 150, showing 轻度 on shape_aqi_light, and anything above 500 gets the last style.
        if (tvAirLevel != null && airLevel > 0){
            if (airLevel <= 50){
                tvAirLevel.setBackgroundResource(R.drawable.shape_aqi_good);
                tvAirLevel.setText("优");
            } else if (airLevel <= 100) {
                tvAirLevel.setBackgroundResource(R.drawable.shape_aqi_liang);
                tvAirLevel.setText("良");
            } else if (airLevel <= 150) {
                tvAirLevel.setBackgroundResource(R.drawable.shape_aqi_light);
                tvAirLevel.setText("轻度");
            } else if (airLevel <= 200) {
                tvAirLevel.setBackgroundResource(R.drawable.shape_aqi_middle);
                tvAirLevel.setText("中度");
            } else if (airLevel <= 300) {
                tvAirLevel.setBackgroundResource(R.drawable.shape_aqi_heavy);
                tvAirLevel.setText("重度");
            } else if (airLevel <= 500) {
                tvAirLevel.setBackgroundResource(R.drawable.shape_aqi_heavyest);
                tvAirLevel.setText("严重");
            } else {
                tvAirLevel.setBackgroundResource(R.drawable.shape_aqi_explosion);
                tvAirLevel.setText("爆表");
            }
        }
    }

    public void setDayTemp(int dayTemp){
        if (ttvTemp != null){
            ttvTemp.setTemperatureDay(dayTemp);
        }
    }

    public void setNightTemp(int nightTemp){
        if (ttvTemp != null){
            ttvTemp.setTemperatureNight(nightTemp);
        }
    }

    public void setDayImg(int dayImg){
        if (ivDayWeather != null){
            // An id of 0 reaches setImageResource unchanged and leaves the image view with no
            // drawable.
            ivDayWeather.setImageResource(dayImg);
        }
    }

    public void setNightImg(int nightImg){
        if (ivNightWeather != null){
            ivNightWeather.setImageResource(nightImg);
        }
    }

    /**
     * setItemData never sets the scale limits, so callers must pass the maximum and minimum to the
     * temperature view separately.
     */
    public void setMaxTemp(int maxTemp){
        if (ttvTemp != null){
            ttvTemp.setMaxTemp(maxTemp);
        }

    }

    public void setMinTemp(int minTemp){
        if (ttvTemp != null){
            ttvTemp.setMinTemp(minTemp);
        }
    }

    // Maps a daytime condition id to its icon; unknown ids get no icon (0)
    private void setDayWeatherIcon(String code) {
        // A null or empty code leaves the current day icon unchanged. Ids shared with the night
        // mapping (2, 4 to 10, 14 to 17 and 19) give the same icon there, while 0, 1, 3, 13, 18,
        // 20, 29 and 45 are mapped only here.
        if (!TextUtils.isEmpty(code)) {
            int iconRes = 0;
            switch (code){
                case "0":
                    iconRes = R.mipmap.icon_blue_clear_day;
                    break;
                case "1":
                    iconRes = R.mipmap.icon_blue_duoyun_day;
                    break;
                case "2":
                    iconRes = R.mipmap.icon_blue_overcast;
                    break;
                case "3":
                case "4":
                    iconRes = R.mipmap.icon_blue_thundershower;
                    break;
                case "18":
                    iconRes = R.mipmap.icon_blue_foggy;
                    break;
                case "20":
                case "29":
                    iconRes = R.mipmap.icon_blue_dust_sand;
                    break;
                case "45":
                    iconRes = R.mipmap.icon_blue_haze;
                    break;
                case "5":
                    iconRes = R.mipmap.icon_blue_hail;
                    break;
                case "6":
                    iconRes = R.mipmap.icon_blue_sleet;
                    break;
                case "7":
                case "8":
                    iconRes = R.mipmap.icon_blue_light_rain;
                    break;
                case "9":
                case "10":
                case "19":
                    iconRes = R.mipmap.icon_blue_heavy_rain;
                    break;
                case "14":
                    iconRes = R.mipmap.icon_blue_light_snow;
                    break;
                case "13":
                case "15":
                case "16":
                case "17":
                    iconRes = R.mipmap.icon_blue_heavy_snow;
                    break;
                default:
                    break;
            }
            setDayImg(iconRes);
        }
    }


    // Maps a night condition id to its icon; unknown ids get no icon (0)
    private void setNightWeatherIcon(String code) {
        // As with the day icon, an empty code keeps the current icon. Night uses ids 30 to 36 and
        // 46 where day uses its own ids, so a day-only id such as 0 or 13 shows no icon at night.
        if (!TextUtils.isEmpty(code)) {
            int iconRes = 0;
            switch (code){
                case "30":
                    iconRes = R.mipmap.icon_blue_clear_night;
                    break;
                case "31":
                    iconRes = R.mipmap.icon_blue_duoyun_night;
                    break;
                case "2":
                    iconRes = R.mipmap.icon_blue_overcast;
                    break;
                case "33":
                case "4":
                    iconRes = R.mipmap.icon_blue_thundershower;
                    break;
                case "32":
                    iconRes = R.mipmap.icon_blue_foggy;
                    break;
                case "35":
                case "36":
                    iconRes = R.mipmap.icon_blue_dust_sand;
                    break;
                case "46":
                    iconRes = R.mipmap.icon_blue_haze;
                    break;
                case "5":
                    iconRes = R.mipmap.icon_blue_hail;
                    break;
                case "6":
                    iconRes = R.mipmap.icon_blue_sleet;
                    break;
                case "7":
                case "8":
                    iconRes = R.mipmap.icon_blue_light_rain;
                    break;
                case "9":
                case "10":
                case "19":
                    iconRes = R.mipmap.icon_blue_heavy_rain;
                    break;
                case "14":
                    iconRes = R.mipmap.icon_blue_light_snow;
                    break;
                case "15":
                case "16":
                case "17":
                case "34":
                    iconRes = R.mipmap.icon_blue_heavy_snow;
                    break;
                default:
                    break;
            }
            setNightImg(iconRes);
        }
    }
}
