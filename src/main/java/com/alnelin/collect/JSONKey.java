package com.alnelin.collect;

/**
 * Used as a map key in JSONObject2, so implementations need matching equals and hashCode.
 */
public interface JSONKey {
    /**
     * 获取key
     *
     * @return 解析去掉引号后的的key的值
     */
    String getKey();

    /**
     * 设置 key
     *
     * @param key key
     */
    void setKey(String key);
}
