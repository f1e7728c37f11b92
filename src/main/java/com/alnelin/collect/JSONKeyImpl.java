/*
 * Wraps a JSON object key. The constructor strips one pair of surrounding double quotes, getKey
 * also trims whitespace, and equality and hashing use the stored unquoted string so keys can index
 * a map.
 */
package com.alnelin.collect;

import com.alnelin.core.JsonContext;

public class JSONKeyImpl implements JSONKey {

    /**
     * Json map key
     * <br/>
     * String 类型的封装
     */
    private final JsonContext config;
    private String key;

    public JSONKeyImpl(JsonContext config, String key) {
        this.key = trimQuotes(key);
        this.config = config;
    }

    /**
     * 去掉 key 两端的引号
     *
     * @param key Key
     * @return 如果去掉了引号,则返回去掉引号后的值
     */
    private String trimQuotes(String key) {
        StringBuilder builder = new StringBuilder(key);
        // Both ends must be quotes, so "id" becomes id, while id stays as it is. Whitespace
        // outside the quotes stops the stripping because the checks run on the untrimmed text.
        if (key.startsWith("\"") && key.endsWith("\"")) {
            builder.deleteCharAt(0);
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }


    /**
     * 获取key
     *
     * @return 解析去掉引号后的的key的值
     */
    @Override
    public String getKey() {
        return key.trim();
    }

    /**
     * 设置 key
     *
     * @param key key
     */
    @Override
    public void setKey(String key) {
        // Stored as given, without the quote stripping done in the constructor.
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }

        JSONKeyImpl jsonKey = (JSONKeyImpl) o;

        // Compares the stored string without trimming, so a and " a" are different keys even
        // though getKey returns the same text for both.
        return key != null ? key.equals(jsonKey.key) : jsonKey.key == null;

    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "JSONKeyImpl{" +
                "key='" + key + '\'' +
                '}';
    }
}
