package com.alnelin.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

public class BitmapUtils {
    /**
     * 将图片缩放为指定边长的正方形
     *
     * @param oldBmp   原图
     * @param newWidth 新的宽和高
     * @return 返回缩放后的图
     */
    public static final Bitmap scaleBitmap(Bitmap oldBmp, int newWidth) {
        return Bitmap.createScaledBitmap(oldBmp, newWidth, newWidth, false);
    }

    /**
     * 缩放图片到指定大小
     *
     * @param oldBmp    原图
     * @param newWidth  新的宽
     * @param newHeight 新的高
     * @return 返回缩放后的图
     */
    public static final Bitmap resizeBitmap(Bitmap oldBmp, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(oldBmp, newWidth, newHeight, false);
    }

    /**
     * 采样的形式加载图片,几在一定程度上提高图片加载速度
     *
     * @param path      文件路径
     * @param reqWidth  请求的宽
     * @param reqHeight 请求的高
     * @return 返回采样结果
     */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        //请求得到原来图片的宽与高
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(path, options);
        // An axis is scaled only when the source is at least the requested size; a smaller source
        // keeps 1.
        float scaleX = 1f, scaleY = 1f;
        if (options.outWidth >= reqWidth)
            scaleX = options.outWidth * 1f / reqWidth;
        if (options.outHeight >= reqHeight)
            scaleY = options.outHeight * 1f / reqHeight;

        //请求图片原始数据
        options.inJustDecodeBounds = false;
        // Truncated smaller ratio. For example, 4000x3000 requested at 1000x1000 gives ratios 4
        // and 3, so 3. The decoder may round this down to a power of two.
        options.inSampleSize = (int) Math.min(scaleX, scaleY);
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 用于计算压缩比
     *
     * @param scaleP 高的压缩比
     * @param isOdd  算偶系数还是奇系数
     * @return 输入参数的压缩比
     */
    public static int calculateSampleSize(float scaleP, boolean isOdd) {
        // j is 1 divided by the product of every i so far. For scaleP 0.3 with isOdd, i goes 2
        // then 4 (j 0.125) and 2 is returned. Without isOdd, i goes 2 then 3 and 2 is returned. A
        // scaleP above 1 skips the loop and returns 0.
        int i = 1;
        float j = 1;
        while (j >= scaleP) {
            if (isOdd) {
                i *= 2;
            } else {
                i++;
            }
            j /= i;
        }
        if (isOdd)
            i = i / 2;
        else
            i = i - 1;
        return i;
    }

    /**
     * 计算 OPTION
     *
     * @param options   已解析出原始宽高的选项
     * @param reqWidth  目标宽
     * @param reqHeight 目标高
     * @return 采样率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 取到图片原来的High和with
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Only computed when a side exceeds its target; otherwise 1. Math.round rounds half up:
        // 3000x2000 requested at 1000x800 gives 3 and round(2.5)=3.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 用于从资源中加载图片,并且显示成想要的形式
     *
     * @param res       资源类
     * @param resId     图片资源id
     * @param reqWidth  想要的宽度
     * @param reqHeight 想要的高度
     * @return 返回图片
     */
    public static Bitmap decodeSampledResource(Resources res, int resId,
                                               int reqWidth, int reqHeight) {

        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass that fills the size read by calculateInSampleSize. The same options
        // object is then reused for the real decode.
        BitmapFactory.decodeResource(res, resId, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // 使用获取到的InSampleSize再次解析图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * view转bitmap,使用高质量绘制缓存
     *
     * @param view 要转换的view
     * @return view的绘制缓存
     */
    public static Bitmap viewToBitmap(View view) {
        // Caching stays enabled after this returns, and the result is the view's own drawing cache
        // bitmap.
        view.setDrawingCacheEnabled(true);
        //设置绘制缓存为高质量
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //得到view的bitmap并且返回
        return view.getDrawingCache();
    }
}
