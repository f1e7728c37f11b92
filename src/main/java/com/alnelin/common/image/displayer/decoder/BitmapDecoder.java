package com.alnelin.common.image.displayer.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * 采用 {@link android.graphics.BitmapFactory} 构造的图如何的接口
 */
public interface BitmapDecoder {

    /**
     * 使用 BitmapFactory 创建的 Bitmap
     *
     * @param context 上下文
     * @param uri     图片地址
     * @return 返回一个 Bitmap
     */
    Bitmap decode(Context context, Uri uri) throws Exception;
}
