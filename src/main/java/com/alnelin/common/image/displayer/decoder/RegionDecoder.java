package com.alnelin.common.image.displayer.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * (部分加载图片)的图片解码器接口
 *
 */
public interface RegionDecoder {

    /**
     * 返回图片大小
     *
     * @return (width x height)
     */
    Point getSize(Context context, Uri uri) throws Exception;

    /**
     * 从给定的矩形剪切出一个新的图片
     *
     * @param sRect      剪切的区域(单位像素)
     * @param sampleSize 降采样倍数{@link android.graphics.BitmapFactory.Options#inSampleSize } ,
     *                   如果采用了降采样以保持图片的原始清晰度请做必要的优化
     * @return 返回一个矩形内的图片内容
     */
    Bitmap decodeRegion(Rect sRect, int sampleSize);

    /**
     * 判断当前对象是否有可用
     */
    boolean isReady();

    /**
     * 回收内存资源
     */
    void recycle();
}
