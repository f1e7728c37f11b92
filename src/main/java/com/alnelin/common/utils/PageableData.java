package com.alnelin.common.utils;

import java.util.List;

/**
 * A payload that carries its own page number with the page's items.
 */
public interface PageableData {

    int getNowpage();

    List getJSONArrayList();
}
