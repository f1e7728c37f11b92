package com.alnelin.common.image.displayer.decoder;

/**
 * 创建器
 *
 * @param <T> 创建的对象类型
 */
public interface Factory<T> {

    /**
     * 创建一个对象
     *
     * @return 返回一个对象
     * @throws IllegalAccessException 一般由非法的访问造成,比如访问了一个私有的
     * @throws InstantiationException 当一个类没有无参构造的时候会抛出该异常
     */
    T create() throws IllegalAccessException, InstantiationException;
}
