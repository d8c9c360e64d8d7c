package com.wrightia.amabr.util;

/**
 * The Time class holds an instant in milliseconds
 * and adds amounts of time to it.
 *
 */
public class Time {

    // length of each time unit in milliseconds, by unit: 1 days, 2 hours, 3 minutes, 4 seconds
    private static final long[] UNIT_MILLISECONDS = {24L * 60 * 60 * 1000, 60L * 60 * 1000, 60L * 1000, 1000L};

    private long milliseconds;

    /**
     * Creates a time that holds the given instant.
     *
     * @param milliseconds - the instant in milliseconds since 1970-01-01T00:00:00Z.
     */
    public Time(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    /**
     * Adds an amount of a time unit, each unit at its fixed length (a day is 24 hours).
     *
     * @param amount - the number of units to add; negative to subtract.
     * @param unit - the time unit: 1 days, 2 hours, 3 minutes, 4 seconds.
     */
    public void add(int amount, int unit) {
        milliseconds += amount * UNIT_MILLISECONDS[unit - 1];
    } // end add()

    /**
     * Adds a number of milliseconds.
     *
     * @param milliseconds - the number of milliseconds to add; negative to subtract.
     */
    public void add(long milliseconds) {
        this.milliseconds += milliseconds;
    } // end add()

    /**
     * @return the instant in milliseconds since 1970-01-01T00:00:00Z.
     */
    public long getAsMilliseconds() {
        return milliseconds;
    } // end getAsMilliseconds()

} // end Time
