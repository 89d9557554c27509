/*
 * Stand-in for xUtils 2's BitmapUtils, which no registry serves: it hands on to Universal Image
 * Loader, which Util.initImageLoader sets up.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapUtils {
    /**
     * Starts false, so disk caching stays off until configured; xUtils 2 starts with it on.
     */
    private boolean diskCacheEnabled;

    public BitmapUtils(Context context) {
    }

    public void configDiskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
    }

    public void display(ImageView view, String uri) {
        ImageLoader.getInstance().displayImage(uri, view, new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(diskCacheEnabled).build());
    }
}
