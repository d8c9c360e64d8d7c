package wia.util;

import com.wm.app.b2b.server.ServiceException;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataUtil;
import com.wrightia.amabr.util.Time;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The date class is used to hold date
 * related services.
 *
 */
public final class date {

    // shared instance and factory helpers for the service framework
    static final date _instance = new date();

    static date _newInstance() {
        return new date();
    }

    /**
     * A null argument casts to null; any other type that is not date throws ClassCastException.
     */
    static date _cast(Object o) {
        return (date) o;
    }

    /**
     * Adds a date in to a number of days.
     *
     * @param pipeline - (required) (Date) 'date' - Contains the date value to add days to.
     * - (required) (String or Integer) 'days' - Integer number of days to add to the date value. If a String is
     * passed a conversion to Integer is attempted, a ServiceException is thrown in the case of a String that cannot
     * be converted into an Integer.
     * @return pipeline contains:
     * (Date) 'result' - Represents the date after the addition of the number of days.
     *
     * @throws ServiceException the service exception
     *
     * @see #addHoursToDate
     * @see #addSecondsToDate
     * @see #addMillisecondsToDate
     */
    public static final void addDaysToDate(IData pipeline)
            throws ServiceException {

        IDataCursor cursor = pipeline.getCursor();
        Date       date    = (Date)IDataUtil.get(cursor, "date");
        Object     days    = IDataUtil.get(cursor, "days");
        int        daysInt = 0;

        //convert the input integer if required
        if (days instanceof Integer) {

            daysInt = ((Integer)days).intValue();

        } else if (days instanceof String) {

            try {

                daysInt = Integer.parseInt((String)days);

            } catch (NumberFormatException e) {

                cursor.destroy();
                // Only the message is passed on; the NumberFormatException is not attached as the
                // cause.
                throw new ServiceException(e.getMessage());

            }

        }

        // A missing 'date' makes date.getTime() throw NullPointerException, not ServiceException.
        Time time = new Time(date.getTime());
        // Time unit 1: days
        time.add(daysInt, 1);

        IDataUtil.put(cursor, "result", new Date(time.getAsMilliseconds()));
        cursor.destroy();

    } // end addDaysToDate()


    /**
     * Adds a date in to a number of hours.
     *
     * @param pipeline - (required) (Date) 'date' - Contains the date value to add hours to.
     * - (required) (String or Integer) 'hours' - Integer number of hours to add to the date value. If a String is
     * passed a conversion to Integer is attempted, a ServiceException is thrown in the case of a String that cannot
     * be converted into an Integer.
     * @return pipeline contains:
     * (Date) 'result' - Represents the date after the addition of the number of hours.
     *
     * @throws ServiceException the service exception
     *
     * @see #addDaysToDate
     * @see #addMinutesToDate
     * @see #addSecondsToDate
     * @see #addMillisecondsToDate
     */
    public static final void addHoursToDate(IData pipeline)
            throws ServiceException {

        IDataCursor cursor = pipeline.getCursor();
        Date       date     = (Date)IDataUtil.get(cursor, "date");
        Object     hours    = IDataUtil.get(cursor, "hours");
        // The same conversion rules apply as in addDaysToDate: other types leave 0, and
        // surrounding spaces make parsing fail.
        int        hoursInt = 0;

        //convert the input integer if required
        if (hours instanceof Integer) {

            hoursInt = ((Integer)hours).intValue();

        } else if (hours instanceof String) {

            try {

                hoursInt = Integer.parseInt((String)hours);

            } catch (NumberFormatException e) {

                cursor.destroy();
                throw new ServiceException(e.getMessage());

            }

        }

        Time time = new Time(date.getTime());
        // Time unit 2: hours
        time.add(hoursInt, 2);

        IDataUtil.put(cursor, "result", new Date(time.getAsMilliseconds()));
        cursor.destroy();

    } // end addHoursToDate()


    /**
     * Adds a date in to a number of milliseconds.
     *
     * @param pipeline - (required) (Date) 'date' - Contains the date value to add milliseconds to.
     * - (required) (String or Integer) 'milliseconds' - Number of milliseconds to add to the date value. If
     * a String is passed a conversion to Long is attempted, a ServiceException is thrown in the case of a String
     * that cannot be converted into a Long.
     * @return pipeline contains:
     * (Date) 'result' - Represents the date after the addition of the number of milliseconds.
     *
     * @throws ServiceException the service exception
     *
     * @see #addDaysToDate
     * @see #addHoursToDate
     * @see #addMinutesToDate
     * @see #addSecondsToDate
     */
    public static final void addMillisecondsToDate(IData pipeline)
            throws ServiceException {

        IDataCursor cursor      = pipeline.getCursor();
        Date       date          = (Date)IDataUtil.get(cursor, "date");
        Object     milliseconds  = IDataUtil.get(cursor, "milliseconds");
        // A Long input falls to the 0 default like any type that is neither Integer nor String.
        long       millisecondsLong = 0;

        //convert the input integer if required
        if (milliseconds instanceof Integer) {

            // The int widens to long here. A String is parsed as a long, so it may exceed the int
            // range that the other add services accept.
            millisecondsLong = ((Integer)milliseconds).intValue();

        } else if (milliseconds instanceof String) {

            try {

                millisecondsLong = Long.parseLong((String)milliseconds);

            } catch (NumberFormatException e) {

                cursor.destroy();
                throw new ServiceException(e.getMessage());

            }

        }

        Time time = new Time(date.getTime());
        time.add(millisecondsLong);

        IDataUtil.put(cursor, "result", new Date(time.getAsMilliseconds()));
        cursor.destroy();

    } // end addMillisecondsToDate()


    /**
     * Adds a date in to a number of minutes.
     *
     * @param pipeline - (required) (Date) 'date' - Contains the date value to add minutes to.
     * - (required) (String or Integer) 'minutes' - Integer number of minutes to add to the date value. If a String is
     * passed a conversion to Integer is attempted, a ServiceException is thrown in the case of a String that cannot
     * be converted into an Integer.
     * @return pipeline contains:
     * (Date) 'result' - Represents the date after the addition of the number of minutes.
     *
     * @throws ServiceException the service exception
     *
     * @see #addDaysToDate
     * @see #addHoursToDate
     * @see #addSecondsToDate
     * @see #addMillisecondsToDate
     */
    public static final void addMinutesToDate(IData pipeline)
            throws ServiceException {

        IDataCursor cursor      = pipeline.getCursor();
        Date       date          = (Date)IDataUtil.get(cursor, "date");
        Object     minutes       = IDataUtil.get(cursor, "minutes");
        // The same conversion rules apply as in addDaysToDate: other types leave 0, and
        // surrounding spaces make parsing fail.
        int        minutesInt     = 0;

        //convert the input integer if required
        if (minutes instanceof Integer) {

            minutesInt = ((Integer)minutes).intValue();

        } else if (minutes instanceof String) {

            try {

                minutesInt = Integer.parseInt((String)minutes);

            } catch (NumberFormatException e) {

                cursor.destroy();
                throw new ServiceException(e.getMessage());

            }

        }

        Time time = new Time(date.getTime());
        // Time unit 3: minutes
        time.add(minutesInt, 3);

        IDataUtil.put(cursor, "result", new Date(time.getAsMilliseconds()));
        cursor.destroy();

    } // end addMinutesToDate()


    /**
     * Adds a date in to a number of seconds.
     *
     * @param pipeline - (required) (Date) 'date' - Contains the date value to add seconds to.
     * - (required) (String or Integer) 'seconds' - Integer number of seconds to add to the date value. If a String is
     * passed a conversion to Integer is attempted, a ServiceException is thrown in the case of a String that cannot
     * be converted into an Integer.
     * @return pipeline contains:
     * (Date) 'result' - Represents the date after the addition of the number of seconds.
     *
     * @throws ServiceException the service exception
     *
     * @see #addDaysToDate
     * @see #addHoursToDate
     * @see #addMillisecondsToDate
     */
    public static final void addSecondsToDate(IData pipeline)
            throws ServiceException {

        IDataCursor cursor      = pipeline.getCursor();
        Date       date          = (Date)IDataUtil.get(cursor, "date");
        Object     seconds       = IDataUtil.get(cursor, "seconds");
        // The same conversion rules apply as in addDaysToDate: other types leave 0, and
        // surrounding spaces make parsing fail.
        int        secondsInt     = 0;

        //convert the input integer if required
        if (seconds instanceof Integer) {

            secondsInt = ((Integer)seconds).intValue();

        } else if (seconds instanceof String) {

            try {

                secondsInt = Integer.parseInt((String)seconds);

            } catch (NumberFormatException e) {

                cursor.destroy();
                throw new ServiceException(e.getMessage());

            }

        }

        Time time = new Time(date.getTime());
        // Time unit 4: seconds
        time.add(secondsInt, 4);

        IDataUtil.put(cursor, "result", new Date(time.getAsMilliseconds()));
        cursor.destroy();

    } // end addSecondsToDate()


    /**
     * Checks if a supplied date is the last day of the month associated with
     * that date.
     * 
     * @param pipeline - (optional) (Date) 'date' - Contains the date value to determine if it is the last day of the month.
     * If the date is not supplied, today's date will be used.
     * @return pipeline contains:
     * (Boolean) 'isLastDay' - Will be set to either True if the date is the last day of the associated month or False.
     *
     * @throws ServiceException the service exception
     */
    public static final void isLastDayOfMonth(IData pipeline) throws ServiceException {
        IDataCursor cursor = pipeline.getCursor();
        Object dateObj = IDataUtil.get(cursor, "date");
        boolean isLast = false;

        try {
            Date date = null;
            if (null == dateObj) {
                date = new Date();
            } else if (dateObj instanceof Date) {
                date = (Date) dateObj;
            }

            if (null != date) {
                // Calendar.getInstance uses the default time zone of the JVM, so the day is judged
                // in that zone. For example, 28 February in a leap year gives False because the
                // month's maximum is 29.
                Calendar c = Calendar.getInstance();
                c.setTime(date);

                isLast = (c.get(Calendar.DAY_OF_MONTH) == c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }

        } finally {
            // This runs in finally so 'isLastDay' is always written, even if the check throws. A
            // missing date means now, and a value that is not a Date leaves it False.
            IDataUtil.put(cursor, "isLastDay", new Boolean(isLast));
            cursor.destroy();
        }
    } // end isLastDayOfMonth


    /**
     * Converts a string based date value into a Date object.
     * 
     * @param pipeline - (optional) (String) 'pattern' - The pattern describing the date and time format.
     * - (optional) (Locale) 'locale' - Locale object.
     * - (optional) (String) 'value' - The string to be parsed and returned as a Date object. If none is passed,
     * the 'default' value is used.
     * - (optional) (String) 'default' - The string to be parsed and returned as a Date object if no value is passed.
     * @return pipeline contains:
     * (Date) 'result' - Represents the parsed result of the String 'value' parameter.
     *
     * @throws ServiceException the service exception
     */
    public static final void stringToDate(IData pipeline)
            throws ServiceException {

        IDataCursor cursor      = pipeline.getCursor();
        Locale locale       = (Locale)IDataUtil.get(cursor, "locale");
        String pattern      = (String)IDataUtil.get(cursor, "pattern");
        String stringValue  = (String)IDataUtil.get(cursor, "value");
        String defaultValue = (String)IDataUtil.get(cursor, "default");

        Date date = null;

        // if no value passed, check for a default
        if (stringValue == null && defaultValue != null) {
            String trimmedDefValue = defaultValue.trim();
            if (trimmedDefValue.length() > 0) {
                stringValue = trimmedDefValue;
            }
        }

        // only process non-null values
        if (stringValue != null) {
            SimpleDateFormat dateFormatter = null;

            // Without a pattern the locale is ignored and the default short date style of the
            // platform is used. A new formatter is built on each call because SimpleDateFormat
            // must not be shared between threads.
            if(pattern == null) {
                dateFormatter = new SimpleDateFormat();
            } else if(locale == null) {
                dateFormatter = new SimpleDateFormat(pattern);
            } else {
                // SimpleDateFormat is lenient by default, so out-of-range fields roll over. For
                // example, month 13 becomes January of the following year.
                dateFormatter = new SimpleDateFormat(pattern,locale);
            }

            // The ParsePosition form returns null instead of throwing when no date can be read, so
            // bad input gives no 'result' and no error. Text after a successful match is ignored.
            date = dateFormatter.parse(stringValue, new ParsePosition(0));
        }

        // When parsing fails or no value is given, 'result' is not written, so any 'result'
        // already in the pipeline stays as it was.
        if (date != null) {
            IDataUtil.put(cursor, "result", date);
        }

        cursor.destroy();

    } // end stringToDate()

} // end date
