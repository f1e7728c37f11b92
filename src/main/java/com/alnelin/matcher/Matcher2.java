package com.alnelin.matcher;

import com.alnelin.collect.JSONObject2;
import com.alnelin.collect.ObjectCreatorConfig;

/**
 * Binds a JSON key to a field: match fills the shared ObjectCreatorConfig, and assign then writes
 * the value using that same config.
 */
public interface Matcher2 {

    /**
     * 匹配键值对应于成员变量
     *
     * @param objectConfig 匹配配置
     */
    ObjectCreatorConfig match(ObjectCreatorConfig objectConfig);

    /**
     * 分配匹配到的对应的字段
     *
     * @param object          匹配到的对应的 成员变量所在的实例
     * @param jsonObject      {@link JSONObject2#entries} 内部持有的 字段
     * @param objectOrmConfig 匹配配置类{@link ObjectCreatorConfig}
     */
    void assign(Object object, JSONObject2 jsonObject, ObjectCreatorConfig objectOrmConfig) throws IllegalAccessException, ClassNotFoundException, InstantiationException;

    /**
     * 解开验证的包装类
     *
     * @param obj 验证的包装类
     * @return 获取
     */
    Object unwrap(Object obj);
}
