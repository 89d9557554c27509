/*
 * Sets up the shared Universal Image Loader with its default configuration; this has to run before
 * ImageLoader displays any image.
 */
package com.torbevel.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class Util {

    /**
     * 初始化图片加载器
     */
    public static void initImageLoader(Context context) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }
}
