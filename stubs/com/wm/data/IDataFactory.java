/*
 * Stand-in for Integration Server's API: makes an empty pipeline, held as a
 * plain ordered list of key/value pairs.
 */
package com.wm.data;

import java.util.ArrayList;
import java.util.List;

public final class IDataFactory {

    private IDataFactory() {
    }

    public static IData create() {
        return new Pipeline();
    }

    static final class Pipeline implements IData {

        private final List<Object[]> pairs = new ArrayList<Object[]>();

        public IDataCursor getCursor() {
            return new Cursor(pairs);
        }

        /**
         * Unlike Integration Server's cursor, this one has no position or navigation methods; it
         * only finds pairs by key.
         */
        static final class Cursor implements IDataCursor {

            List<Object[]> pairs;

            Cursor(List<Object[]> pairs) {
                this.pairs = pairs;
            }

            public void destroy() {
                pairs = null;
            }

            Object[] find(String key) {
                for (Object[] pair : pairs) {
                    if (pair[0].equals(key)) {
                        return pair;
                    }
                }
                return null;
            }
        }
    }

}
