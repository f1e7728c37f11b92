package com.alnelin.common.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.lang.reflect.Method;
import java.util.List;

public class FragmentHelper {

    private static final String TAG = "FragmentHelper";

    /**
     * 显示fragment并隐藏其它fragment,fragment不存在时创建并添加
     *
     * @param manager      fragment管理器
     * @param clazz        Fragment class
     * @param containerId  布局
     */
    public static Fragment showFragment(FragmentManager manager, Class<? extends Fragment> clazz, int containerId) {
        FragmentTransaction transaction = manager.a();
        // The class name is the tag for this lookup and for the add call below, so later calls
        // find the same instance again.
        Fragment fragment = manager.a(clazz.getName());
        List<Fragment> fragments = manager.g();
        if (fragments != null) {
            for (Fragment fragment1 : fragments) {
                if (fragment1 != null) {
                    transaction.b(fragment1);
                }
            }
        }
        if (fragment == null) {
            // Tries a public static no-argument newInstance() first. If that method is missing or
            // not static, the call throws and the public no-argument constructor is tried instead.
            try {
                Method method = clazz.getMethod("newInstance");
                fragment = (Fragment) method.invoke(null);
            } catch (Exception e) {
                try {
                    fragment = clazz.newInstance();
                } catch (Exception e1) {
                    Logger.logException(TAG, e1);
                }
            }
            transaction.a(containerId, fragment, clazz.getName());
        }
        transaction.c(fragment);
        transaction.j();
        return fragment;
    }

    /**
     * 显示fragment并隐藏其它fragment,fragment不存在时创建并添加
     *
     * @param manager     fragment管理器
     * @param clazz       Fragment class
     * @param containerId 布局
     * @param params      构造器的参数
     */
    public static Fragment showFragment(FragmentManager manager, Class<? extends Fragment> clazz, int containerId, Object... params) {
        FragmentTransaction transaction = manager.a();
        Fragment fragment;
        fragment = manager.a(clazz.getName());
        List<Fragment> fragments = manager.g();
        if (fragments != null) {
            for (Fragment fragment1 : fragments) {
                if (fragment1 != null) {
                    transaction.b(fragment1);
                }
            }
        }
        if (fragment == null) {
            try {
                // Parameter types come from the runtime classes of the arguments, so getMethod
                // needs an exact match. A factory declared with int will not match a boxed
                // Integer, and a null argument throws here. Both cases fall back to the
                // no-argument constructor and drop params. When params is null, clz is null, which
                // getMethod treats as no parameters.
                Class<?>[] clz = params != null ? new Class<?>[params.length] : null;
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        clz[i] = params[i].getClass();
                    }
                }

                Method method = clazz.getMethod("newInstance", clz);
                fragment = (Fragment) method.invoke(null, params);
            } catch (Exception e) {
                try {
                    fragment = clazz.newInstance();
                } catch (Exception e1) {
                    Logger.logException(TAG, e1);
                }
            }
            transaction.a(containerId, fragment, clazz.getName());
        }
        transaction.c(fragment);
        transaction.j();
        return fragment;
    }
}
