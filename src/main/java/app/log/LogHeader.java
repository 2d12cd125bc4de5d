/*
 * Holds four caller-supplied strings and renders them on each toString call into a comma-separated
 * line led by the current timestamp, the device model and a fixed SDK name and version.
 */
package app.log;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.report.ArrayUtils;

/**
 * 拼装以逗号分隔的首行：时间、机型、appKey、SDK 标识、版本，以及最多 20 个字符的三段详情
 * */
public final class LogHeader {

    public String appKey;
    public String detail1;
    public String detail2;
    public String detail3;

    public LogHeader(String appKey, String detail1, String detail2, String detail3) {
        this.appKey = appKey;
        this.detail1 = detail1;
        this.detail2 = detail2;
        this.detail3 = detail3;
    }

    @Override
    public final String toString() {
        // The timestamp is 17 digits from year down to milliseconds in the default time zone,
        // taken fresh on every call.
        final String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Calendar.getInstance().getTime());
        StringBuffer buffer = new StringBuffer()
                .append(time)
                .append("," + Build.MODEL)
                .append("," + appKey)
                .append("," + "APPSecuritySDK-ALIPAYSDK")
                .append("," + "3.4.0.201910161639");
        // A detail of 20 or more chars is cut to its first 20, so a 25-char value keeps 20 while
        // shorter values pass through unchanged.
        buffer.append("," + (!ArrayUtils.isEmpty(detail1) && detail1.length() >= 20 ? detail1.substring(0, 20) : detail1));
        buffer.append("," + (!ArrayUtils.isEmpty(detail2) && detail2.length() >= 20 ? detail2.substring(0, 20) : detail2));
        buffer.append("," + (!ArrayUtils.isEmpty(detail3) && detail3.length() >= 20 ? detail3.substring(0, 20) : detail3));
        return buffer.toString();
    }
}
