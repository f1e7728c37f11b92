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
        FragmentTransaction transaction = manager.beginTransaction();
        // The class name is the tag for this lookup and for the add call below, so later calls
        // find the same instance again.
        Fragment fragment = manager.findFragmentByTag(clazz.getName());
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null) {
            for (Fragment fragment1 : fragments) {
                if (fragment1 != null) {
                    transaction.hide(fragment1);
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
            transaction.add(containerId, fragment, clazz.getName());
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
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
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment;
        fragment = manager.findFragmentByTag(clazz.getName());
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null) {
            for (Fragment fragment1 : fragments) {
                if (fragment1 != null) {
                    transaction.hide(fragment1);
                }
            }
        }
        if (fragment == null) {
            try {
                // Each public newInstance taking as many parameters as params is tried in turn.
                // invoke unboxes and widens as a call does, so a factory declared with int or with a
                // supertype takes the arguments; one that cannot throws IllegalArgumentException
                // and the next is tried. If none takes them, the no-argument constructor is used and
                // params are dropped. A null params means no parameters.
                Object[] args = params != null ? params : new Object[0];
                for (Method method : clazz.getMethods()) {
                    if (fragment == null && method.getName().equals("newInstance") && method.getParameterTypes().length == args.length) {
                        try {
                            fragment = (Fragment) method.invoke(null, args);
                        } catch (IllegalArgumentException e) {
                        }
                    }
                }
                if (fragment == null) {
                    throw new NoSuchMethodException("newInstance");
                }
            } catch (Exception e) {
                try {
                    fragment = clazz.newInstance();
                } catch (Exception e1) {
                    Logger.logException(TAG, e1);
                }
            }
            transaction.add(containerId, fragment, clazz.getName());
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
        return fragment;
    }
}
