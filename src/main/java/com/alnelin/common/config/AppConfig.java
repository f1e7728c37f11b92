package com.alnelin.common.config;

/**
 * Settings of the base library.
 */
public class AppConfig {

    /**
     * The server every API path is relative to. The system property heartbeat.baseUrl overrides
     * it (runs and tests point it at the stand-in server on this machine).
     */
    public static String BASE_URL = System.getProperty("heartbeat.baseUrl", "http://127.0.0.1:8080");

    /**
     * The LiteOrm database the login data is kept in.
     */
    public static final String DB_NAME = "heartbeat_user.db";
}
