/*
 * Year boundaries as Date values in the JVM default time zone, built with GregorianCalendar;
 * milliseconds are zero, so the last day ends at 23:59:59.000.
 */
package cn.com.qj.bff.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {

    /** 1 January of the year, 00:00:00. */
    public static Date getYearFirstDay(int year) {
        return new GregorianCalendar(year, Calendar.JANUARY, 1).getTime();
    }

    /** 31 December of the year, 23:59:59. */
    public static Date getYearLastDay(int year) {
        return new GregorianCalendar(year, Calendar.DECEMBER, 31, 23, 59, 59).getTime();
    }
}
