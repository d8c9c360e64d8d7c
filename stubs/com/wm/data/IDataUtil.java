/*
 * Stand-in for Integration Server's API: reads and writes a pipeline's values
 * by key through a cursor. Only what wia.util.date calls is here.
 */
package com.wm.data;

public final class IDataUtil {

    private IDataUtil() {
    }

    /** The value of the first pair under key, or null when there is none. */
    public static Object get(IDataCursor cursor, String key) {
        Object[] pair = ((IDataFactory.Pipeline.Cursor) cursor).find(key);
        return pair == null ? null : pair[1];
    }

    /** Replaces the value of the first pair under key, else adds the pair at the end. */
    public static void put(IDataCursor cursor, String key, Object value) {
        IDataFactory.Pipeline.Cursor pipelineCursor = (IDataFactory.Pipeline.Cursor) cursor;
        Object[] pair = pipelineCursor.find(key);
        if (pair == null) {
            pipelineCursor.pairs.add(new Object[] {key, value});
        } else {
            pair[1] = value;
        }
    }

}
