package com.alnelin.core.converter.key;

import com.alnelin.json.serial.format.Formatter;

/**
 * The name formatter that JSONObject2 hands to its map renderer.
 */
public interface KeyFormatter extends Formatter {
}
