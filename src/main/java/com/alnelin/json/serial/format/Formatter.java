package com.alnelin.json.serial.format;

/**
 * Escapes the names the serializer writes.
 */
public interface Formatter {

    String escape(String name);
}
