/*
 * Stand-in for Integration Server's API: the exception that a service throws
 * to its host. Only what wia.util.date calls is here.
 */
package com.wm.app.b2b.server;

public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }

}
