/*
 * Tests the wia.util.date services by filling a new pipeline through call, invoking a service by
 * method reference and reading its outputs back with read. The add tests compare millisecond
 * offsets from the fixed DATE. The isLastDayOfMonth and stringToDate tests compare against dates
 * built with GregorianCalendar in the default time zone. Each test builds its own pipeline, so no
 * state passes from one test to another.
 */
package wia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.wm.app.b2b.server.ServiceException;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.data.IDataUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;

/**
 * Calls the date services as the host does: with a pipeline, reading the outputs back from it.
 * Expected dates are built in the default time zone, the one that the services use.
 */
public class DateTest {

    /**
     * A fixed instant keeps the results repeatable, and the add tests only check differences from
     * it.
     */
    private static final Date DATE = new Date(1700000000000L);
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * java.util.function types cannot throw checked exceptions, so this interface lets method
     * references such as date::addDaysToDate declare ServiceException.
     */
    interface Service {
        void invoke(IData pipeline) throws ServiceException;
    }

    /** Puts the key/value pairs into a new pipeline, calls the service and returns the pipeline. */
    private static IData call(Service service, Object... keysAndValues) throws ServiceException {
        IData pipeline = IDataFactory.create();
        IDataCursor cursor = pipeline.getCursor();
        // The arguments must alternate String key and value; an odd count throws
        // ArrayIndexOutOfBoundsException at i + 1.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            IDataUtil.put(cursor, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        cursor.destroy();
        service.invoke(pipeline);
        return pipeline;
    }

    /**
     * Gives null for a key the service never wrote, which the assertNull test relies on.
     */
    private static Object read(IData pipeline, String key) {
        return IDataUtil.get(pipeline.getCursor(), key);
    }

    private static long resultMilliseconds(IData pipeline) {
        // A missing result makes this throw NullPointerException, so the test fails instead of
        // comparing.
        return ((Date) read(pipeline, "result")).getTime();
    }

    // add...ToDate

    @Test
    public void addDaysToDateAddsDays() throws ServiceException {
        // A day is expected to be exactly 24 hours: 2 days adds 172,800,000 ms whatever the
        // calendar does.
        assertEquals(DATE.getTime() + 2 * DAY,
                resultMilliseconds(call(date::addDaysToDate, "date", DATE, "days", 2)));
    }

    @Test
    public void addHoursToDateAddsHours() throws ServiceException {
        // The L suffix makes the product a long: 3 hours is 10,800,000 ms.
        assertEquals(DATE.getTime() + 3 * 60 * 60 * 1000L,
                resultMilliseconds(call(date::addHoursToDate, "date", DATE, "hours", 3)));
    }

    @Test
    public void addMinutesToDateAddsMinutes() throws ServiceException {
        assertEquals(DATE.getTime() + 4 * 60 * 1000L,
                resultMilliseconds(call(date::addMinutesToDate, "date", DATE, "minutes", 4)));
    }

    @Test
    public void addSecondsToDateAddsSeconds() throws ServiceException {
        assertEquals(DATE.getTime() + 5 * 1000L,
                resultMilliseconds(call(date::addSecondsToDate, "date", DATE, "seconds", 5)));
    }

    @Test
    public void addMillisecondsToDateAddsMilliseconds() throws ServiceException {
        assertEquals(DATE.getTime() + 6,
                resultMilliseconds(call(date::addMillisecondsToDate, "date", DATE, "milliseconds", 6)));
    }

    @Test
    public void addServicesParseAStringAmount() throws ServiceException {
        // "-7" must be parsed to -7 days, which is -604,800,000 ms.
        assertEquals(DATE.getTime() - 7 * DAY,
                resultMilliseconds(call(date::addDaysToDate, "date", DATE, "days", "-7")));
        // 5,000,000,000 is above Integer.MAX_VALUE (2,147,483,647), so the milliseconds amount
        // must be parsed as a long.
        assertEquals(DATE.getTime() + 5000000000L,
                resultMilliseconds(call(date::addMillisecondsToDate, "date", DATE, "milliseconds", "5000000000")));
    }

    @Test(expected = ServiceException.class)
    public void addServicesThrowServiceExceptionForAStringThatIsNotANumber() throws ServiceException {
        // Text that is not a number must come out as ServiceException, not as
        // NumberFormatException.
        call(date::addSecondsToDate, "date", DATE, "seconds", "ten");
    }

    @Test
    public void addDaysToDateGoesBeyondTheIntRangeOfMilliseconds() throws ServiceException {
        // 30 days is 2,592,000,000 ms, which overflows int if the product is not computed in long.
        assertEquals(DATE.getTime() + 30 * DAY,
                resultMilliseconds(call(date::addDaysToDate, "date", DATE, "days", 30)));
    }

    // isLastDayOfMonth

    @Test
    public void isLastDayOfMonthIsTrueOnlyOnTheLastDay() throws ServiceException {
        // 2024 is a leap year, so February 29 is the last day of the month; noon keeps both dates
        // well inside their day.
        Date leapDay = new GregorianCalendar(2024, Calendar.FEBRUARY, 29, 12, 0).getTime();
        Date dayBefore = new GregorianCalendar(2024, Calendar.FEBRUARY, 28, 12, 0).getTime();
        assertEquals(Boolean.TRUE, read(call(date::isLastDayOfMonth, "date", leapDay), "isLastDay"));
        assertEquals(Boolean.FALSE, read(call(date::isLastDayOfMonth, "date", dayBefore), "isLastDay"));
    }

    @Test
    public void isLastDayOfMonthLeavesFalseForAValueThatIsNotADate() throws ServiceException {
        // A String under date is not a Date, and the output must still be written, as FALSE.
        assertEquals(Boolean.FALSE, read(call(date::isLastDayOfMonth, "date", "2024-02-29"), "isLastDay"));
    }

    // stringToDate

    @Test
    public void stringToDateParsesWithThePattern() throws ServiceException {
        // GregorianCalendar leaves seconds and milliseconds at zero, so Date.equals matches a
        // parse of a pattern without seconds.
        assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 17, 13, 45).getTime(),
                read(call(date::stringToDate, "value", "2026-12-17 13:45", "pattern", "yyyy-MM-dd HH:mm"), "result"));
    }

    @Test
    public void stringToDateParsesAMonthNameInTheLocale() throws ServiceException {
        assertEquals(new GregorianCalendar(2026, Calendar.MARCH, 5).getTime(),
                read(call(date::stringToDate, "value", "5 März 2026", "pattern", "d MMMM yyyy",
                        "locale", Locale.GERMAN), "result"));
    }

    @Test
    public void stringToDateUsesTheTrimmedDefaultWhenValueIsMissing() throws ServiceException {
        // value is absent, so the default is used once its surrounding spaces are trimmed.
        assertEquals(new GregorianCalendar(2025, Calendar.JULY, 1).getTime(),
                read(call(date::stringToDate, "default", "  2025-07-01 ", "pattern", "yyyy-MM-dd"), "result"));
    }

    @Test
    public void stringToDateWritesNoResultForTextThatCannotBeParsed() throws ServiceException {
        // Unparsable text throws nothing; the result key is simply left unwritten.
        assertNull(read(call(date::stringToDate, "value", "not a date", "pattern", "yyyy-MM-dd"), "result"));
    }

}
