package com.alnelin.imageloader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * 一个关于图片加载的接口
 */
public interface ImageLoaderApi {

    /**
     * 初始化图片加载框架
     */
    void init(Context context);

    //<editor-fold desc="display functions">
    /**
     * 从网络上获取一张图片 并显示到 ImageView 中
     * 将使用默认的图片占位符
     */
    void displayImage(View imageView, String url);

    /**
     * 从网络上获取一张图片 并显示到 ImageView 中
     */
    void displayImage(View imageView, String url, ImageOptions imageOptions);

    /**
     * 从网络上获取一张图片 并显示到 ImageView 中
     * 将使用默认的图片占位符
     */
    void displayImage(ImageView imageView, String url);

    /**
     * 从网络上获取一张图片 并显示到 ImageView 中
     */
    void displayImage(ImageView imageView, String url, ImageOptions imageOptions);
    //</editor-fold>
}
