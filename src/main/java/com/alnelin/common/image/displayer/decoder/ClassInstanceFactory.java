/*
 * Builds objects of a class fixed at construction by calling its no-argument constructor via
 * Class.newInstance; each create call returns a new instance or throws the declared exceptions.
 */
package com.alnelin.common.image.displayer.decoder;

import android.support.annotation.NonNull;

/**
 * 基于 Class 的工厂,使用 Class 的无参构造方法创建对象,如果需要定制创建方式请实现子类
 *
 * @param <T>
 */
public class ClassInstanceFactory<T> implements Factory<T> {

    /**
     * 目标对象的 Class
     */
    private Class<? extends T> targetClass;

    public ClassInstanceFactory(@NonNull Class<? extends T> targetClass) {
        this.targetClass = targetClass;
    }

    @Override
    public T create() throws IllegalAccessException, InstantiationException {
        return targetClass.newInstance();
    }
}
