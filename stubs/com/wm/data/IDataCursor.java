/*
 * Stand-in for Integration Server's API: a cursor over the key/value pairs of
 * a pipeline. Only what wia.util.date calls is here.
 */
package com.wm.data;

public interface IDataCursor {

    /** Releases the cursor; it is not used again. */
    void destroy();

}
