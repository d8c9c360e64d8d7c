/*
 * Stand-in for Integration Server's API: the pipeline that the host hands to
 * each service. Only what wia.util.date calls is here; IDataFactory makes one.
 */
package com.wm.data;

public interface IData {

    IDataCursor getCursor();

}
