/*
 * Converts durations and timestamps to and from display strings. The duration formatters take
 * seconds or milliseconds and split them into hours, minutes and seconds by integer division and
 * remainder. Most of them zero-pad each part to at least two digits, and each one turns negative
 * input into an all-zero string. The timestamp helpers build a SimpleDateFormat on each call in
 * the default time zone. Only toDate and isToday reuse formatter instances, one per thread, held
 * in two ThreadLocal fields.
 */
package com.seltavex.zzhx.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeTools {
    // 将时间转换为字符串： 00:00:00
    public static String SecondToString0(long time) {
        String str_time;
        // Only negative input takes this branch; zero goes through the normal path and gives the
        // same text.
        if (time < 0) {
            str_time = "00:00:00";
        } else {
            // Worked example: 3725 seconds gives hour 1, minute 62 - 60 = 2 and second 5, so
            // "01:02:05". Hours are not capped, so 360000 seconds prints "100:00:00".
            int hour = (int) (time / 3600);
            String str_hour;
            if (hour >= 10) {
                str_hour = "" + hour;
            } else {
                str_hour = "0" + hour;
            }

            int minute = (int) (time / 60);
            // Removing the minutes held in whole hours keeps the minute part within 0 to 59.
            minute -= hour * 60;
            String str_minute;
            if (minute >= 10) {
                str_minute = "" + minute;
            } else {
                str_minute = "0" + minute;
            }

            int second = (int) (time % 60);
            String str_second;
            if (second >= 10) {
                str_second = "" + second;
            } else {
                str_second = "0" + second;
            }

            str_time = str_hour + ":" + str_minute + ":" + str_second;
        }
        return str_time;
    }

    // 将时间转换为字符串： 00:00:00
    public static String SecondToString0(int time) {
        String str_time;
        if (time < 0) {
            str_time = "00:00:00";
        } else {
            // Same steps as the long overload, using int arithmetic without casts.
            int hour = time / 3600;
            String str_hour;
            if (hour >= 10) {
                str_hour = "" + hour;
            } else {
                str_hour = "0" + hour;
            }

            int minute = time / 60;
            minute -= hour * 60;
            String str_minute;
            if (minute >= 10) {
                str_minute = "" + minute;
            } else {
                str_minute = "0" + minute;
            }

            int second = time % 60;
            String str_second;
            if (second >= 10) {
                str_second = "" + second;
            } else {
                str_second = "0" + second;
            }

            str_time = str_hour + ":" + str_minute + ":" + str_second;
        }
        return str_time;
    }

    // 将时间转换为字符串： 00:00
    public static String SecondToString1(long time) {
        String str_time;
        if (time < 0) {
            str_time = "00:00";
        } else {
            // Minutes are not folded into hours, so 3725 seconds gives "62:05".
            int minute = (int) (time / 60);
            String str_minute;
            if (minute >= 10) {
                str_minute = "" + minute;
            } else {
                str_minute = "0" + minute;
            }

            int second = (int) (time % 60);
            String str_second;
            if (second >= 10) {
                str_second = "" + second;
            } else {
                str_second = "0" + second;
            }

            str_time = str_minute + ":" + str_second;
        }
        return str_time;
    }


    // 将毫秒时间转换为字符串： 00:00
    public static String SecondToStringMilli(long time) {
        // Milliseconds become fractional seconds as a float before the split. For example, 125500
        // becomes 125.5, so minute 2 and second 5 give "02:05" and the half second is dropped.
        float time_ = (float) time / 1000;
        String str_time;
        if (time < 0) {
            str_time = "00:00";
        } else {
            int minute = (int) (time_ / 60);
            String str_minute;
            if (minute >= 10) {
                str_minute = "" + minute;
            } else {
                str_minute = "0" + minute;
            }

            int second = (int) (time_ % 60);
            String str_second;
            if (second >= 10) {
                str_second = "" + second;
            } else {
                str_second = "0" + second;
            }

            str_time = str_minute + ":" + str_second;
        }
        return str_time;
    }


    // 将毫秒时间转换为字符串： 00:00.000
    public static String SecondToStringMillis(long time) {
        // The SSS pattern, applied to the raw millisecond value, prints its millisecond-of-second
        // field. So 125500 ends in ".500" and the whole result is "02:05.500".
        SimpleDateFormat millisFormat = new SimpleDateFormat("SSS");
        float time_ = (float) time / 1000;
        String str_time;
        // A negative value returns "00:00" with no millisecond part, unlike the positive format.
        if (time < 0) {
            str_time = "00:00";
        } else {
            int minute = (int) (time_ / 60);
            String str_minute;
            if (minute >= 10) {
                str_minute = "" + minute;
            } else {
                str_minute = "0" + minute;
            }

            int second = (int) (time_ % 60);
            String str_second;
            if (second >= 10) {
                str_second = "" + second;
            } else {
                str_second = "0" + second;
            }

            str_time = str_minute + ":" + str_second + "." + millisFormat.format(time);
        }
        return str_time;
    }

    // 将毫秒时间转换为字符串： 00:00:00.000
    public static String SecondToStringMillisHour(long time) {
        SimpleDateFormat millisFormat = new SimpleDateFormat("SSS");
        String str_time;
        if (time < 0) {
            // Negative input gives "00:00:00" without the millisecond suffix.
            str_time = "00:00:00";
        } else {
            float time_ = (float) time / 1000;
            // Example: 3725042 ms is 3725.042 s. That gives hour 1, minute 62 - 60 = 2 and second
            // 5, so "01:02:05.042" once the SSS field is appended.
            int hour = (int) (time_ / 3600);
            String str_hour;
            if (hour >= 10) {
                str_hour = "" + hour;
            } else {
                str_hour = "0" + hour;
            }

            int minute = (int) (time_ / 60);
            minute -= hour * 60;
            String str_minute;
            if (minute >= 10) {
                str_minute = "" + minute;
            } else {
                str_minute = "0" + minute;
            }

            int second = (int) (time_ % 60);
            String str_second;
            if (second >= 10) {
                str_second = "" + second;
            } else {
                str_second = "0" + second;
            }

            str_time = str_hour + ":" + str_minute + ":" + str_second + "." + millisFormat.format(time);
        }
        return str_time;
    }


    // 将时间转换为字符串： 00:00
    public static String SecondToString1(double time) {
        String str_time;
        if (time < 0) {
            str_time = "00:00";
        } else {
            // The double is truncated toward zero at each step, so 125.9 gives minute 2 and second
            // 5.9 cut to 5, printed "02:05".
            int minute = (int) (time / 60);
            String str_minute;
            if (minute >= 10) {
                str_minute = "" + minute;
            } else {
                str_minute = "0" + minute;
            }

            int second = (int) (time % 60);
            String str_second;
            if (second >= 10) {
                str_second = "" + second;
            } else {
                str_second = "0" + second;
            }

            str_time = str_minute + ":" + str_second;
        }
        return str_time;
    }

    // 将时间转换为字符串： 00:00
    public static String SecondToString1(int time) {
        String str_time;
        if (time < 0) {
            str_time = "00:00";
        } else {
            // Int form of the same minute and second split, with no hour part.
            int minute = time / 60;
            String str_minute;
            if (minute >= 10) {
                str_minute = "" + minute;
            } else {
                str_minute = "0" + minute;
            }

            int second = time % 60;
            String str_second;
            if (second >= 10) {
                str_second = "" + second;
            } else {
                str_second = "0" + second;
            }

            str_time = str_minute + ":" + str_second;
        }
        return str_time;
    }

    // 将时间转换为字符串： 0分0秒
    public static String SecondToString2(long time) {
        String str_time;
        if (time < 0) {
            str_time = "0分0秒";
        } else {
            // Parts are not zero-padded and minutes are not wrapped into hours: 125 gives "2分5秒".
            // Below one minute the minute part is left out, so 5 gives "5秒".
            int minute = (int) (time / 60);
            String str_minute = "" + minute;

            int second = (int) (time % 60);
            String str_second = "" + second;

            if (minute == 0) {
                str_time = str_second + "秒";
            } else {
                str_time = str_minute + "分" + str_second + "秒";
            }
        }
        return str_time;
    }


    // 将时间转换为字符串：00:00:00
    public static String SecondToStringAccurate(float time) {
        String str_time;
        if (time < 0) {
            str_time = "00:00:00";
        } else {
            // Hours, minutes and whole seconds come from the float exactly as in SecondToString0.
            int hour = (int) (time / 3600);
            String str_hour;
            if (hour >= 10) {
                str_hour = "" + hour;
            } else {
                str_hour = "0" + hour;
            }

            int minute = (int) (time / 60);
            minute -= hour * 60;
            String str_minute;
            if (minute >= 10) {
                str_minute = "" + minute;
            } else {
                str_minute = "0" + minute;
            }

            int second = (int) (time % 60);
            String str_second;
            if (second >= 10) {
                str_second = "" + second;
            } else {
                str_second = "0" + second;
            }

            // The fraction is copied from the float's decimal text rather than computed. So
            // 3725.5f gives "01:02:05.5", and 65f, whose text is "65.0", gives "00:01:05.0".
            String time_str = String.valueOf(time);
            if (time_str.contains(".")) {
                String[] str = time_str.split("\\.");
                str_time = str_hour + ":" + str_minute + ":" + str_second + "." + str[1];
            } else {
                str_time = str_hour + ":" + str_minute + ":" + str_second;
            }

        }
        return str_time;
    }


    public static long getTimestamp(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long times = 0;
        try {
            // The text is read to the minute in the default time zone. Any exception, including a
            // parse failure, is printed and leaves the result at 0.
            Date date = sdr.parse(time);
            times = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    public static long getTimestamp2(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long times = 0;
        try {
            // Same as getTimestamp, but the text must include seconds; any failure also returns 0.
            Date date = sdr.parse(time);
            times = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }


    /**
     * 时间戳：  --》  yyyy/MM/dd HH:mm
     */
    public static String timeslash(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // The input is a decimal count of seconds, scaled by 1000 to milliseconds before
        // formatting. Non-numeric text throws NumberFormatException to the caller.
        long seconds = Long.valueOf(time);
        return sdr.format(new Date(seconds * 1000L));
    }

    /**
     * 时间戳转为 yyyy年MM月
     */
    public static String transForDateInChinese(long time) {
        String str = "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        try {
            // The long is read as epoch milliseconds; if formatting throws, the empty string is
            // returned.
            str = sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String toyyyyMMddHHmmss(long time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Epoch milliseconds shown in the default time zone with 24-hour time.
        return sdr.format(time);
    }

    /**
     * 时间戳转 HH:mm
     */
    public static String toDataString(long time) {
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // Only the hour and minute of the epoch-millisecond value are kept, in 24-hour form.
        return sdr.format(time);
    }

    /**
     * 获取当前日期， 年月日--》 yyyy-MM-dd
     */
    public static String getCurrentTime_Today() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    /**
     * 获取当前日期， 年月日时分秒--》 yyyy-MM-dd-HH-mm-ss
     */
    public static String getCurrentTime_Time() {
        // Every field is separated by a hyphen, so the result has no colons or spaces.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return sdf.format(new Date());
    }

    /**
     * 获取当前日期， 年月日--》 yyyyMMdd
     */
    public static String getCurrentTimeToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date());
    }

    /**
     * 获取当前日期， 年--》 yyyy
     */
    public static String getCurrentTimeYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(new Date());
    }

    /**
     * 获取当前日期， 时分秒数--》 HHmmssSSS
     */
    public static String getTimeNumber() {
        // Nine digits with no separators: a time of 13:05:07.042 gives "130507042".
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmssSSS");
        return sdf.format(new Date());
    }


    /**
     * Each thread lazily gets its own formatter from initialValue on its first get, because one
     * SimpleDateFormat used by several threads at once can give corrupt results.
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Per-thread full date-time formatter used by toDate.
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
        }
    };


    public static Date toDate(String sdate) {
        Date date = null;
        try {
            // Returns null when the start of the text cannot be read as yyyy-MM-dd HH:mm:ss,
            // because the ParseException is caught and ignored.
            date = dateFormater.get().parse(sdate);
        } catch (ParseException e) {
        }
        return date;
    }

    public static boolean isToday(final String sdate) {
        boolean b = false;
        Date time = toDate(sdate);
        Date today = new Date();
        // Unparseable input counts as not today.
        if (time != null) {
            // Both dates are reduced to yyyy-MM-dd text in the default time zone, so any time on
            // the current calendar day matches.
            String nowDate = dateFormater2.get().format(today);
            String timeDate = dateFormater2.get().format(time);
            if (nowDate.equals(timeDate)) {
                b = true;
            }
        }
        return b;
    }


}
