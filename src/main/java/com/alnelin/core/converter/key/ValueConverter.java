package com.alnelin.core.converter.key;

import com.alnelin.json.serial.format.Formatter;

/**
 * The name formatter that JSONObject2 and JSONArray hand to their renderers.
 */
public interface ValueConverter extends Formatter {
}
