package com.alnelin.common.utils;

/**
 * One server reply as the screens see it. BaseRequest fills success, code and message from the
 * reply envelope; the API class's handler puts the payload into data and may stamp the page it
 * asked for. A screen gets it as Message.obj, with Message.what = the request code.
 */
public class Response {

    /**
     * The envelope's "success"; false also for a request that got no reply.
     */
    public boolean success;

    /**
     * The envelope's "code" (see ResponseCodes), or a client-side code when no reply came.
     */
    public int code;

    /**
     * The envelope's "message", or the text of the client-side code.
     */
    public String message;

    /**
     * The payload the API class's handler made from the reply; for execute() the whole reply
     * object (a JSONObject2).
     */
    public Object data;

    /**
     * The page the request asked for, counted from 0 by the caller.
     */
    public int page;

    /**
     * True for a reply read from a cache rather than the network.
     */
    public boolean isCache;
}
