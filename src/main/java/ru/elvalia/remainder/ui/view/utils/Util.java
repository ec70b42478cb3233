/*
 * Static UI helpers. They clear the launcher badge and reset its stored counter, set up the shared
 * Universal Image Loader with disk caching and RGB_565 bitmaps, build display options with
 * placeholder drawables, and convert dp to pixels. initImageLoader configures the ImageLoader
 * singleton, which the library requires before it displays images.
 */
package ru.elvalia.remainder.ui.view.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import me.leolin.shortcutbadger.ShortcutBadger;

import ru.elvalia.remainder.R;
import ru.elvalia.remainder.service.ReminderPreferences;

public class Util {

    public static void clearBadge(Context context) {
        if (context != null) {
            ShortcutBadger.removeCount(context);
            SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sPref.edit();
            // Removing the launcher badge also resets the stored COUNT_PICTURE counter to 0. A
            // null context does nothing.
            editor.putInt(ReminderPreferences.COUNT_PICTURE, 0);
            editor.apply();
        }
    }

    public static void initImageLoader(Context activity) {

        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        // The memory cache is capped at 1920*1080*2 = 4,147,200 bytes, one full-HD frame at 2
        // bytes per RGB_565 pixel. Images saved to the disk cache are limited to 1920x1080.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(activity)
                .memoryCache(new LruMemoryCache(1920 * 1080 * 2))
                .defaultDisplayImageOptions(defaultOptions)
                .diskCacheExtraOptions(1920, 1080, null)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Unlike the loader defaults, these options do not set EXACTLY scaling, but they add
     * placeholder drawables for loading and for failure.
     */
    public static DisplayImageOptions getDisplayOption(){
        return new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.drawable.picker_ic_broken_image_black_48dp)
                .showImageOnLoading(R.drawable.picker_ic_photo_black_48dp)
                .build();
    }

    public static int convertDpToPx(Resources resources, int dp) {
        float density = resources.getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5 px.
        return (int) (dp * density + 0.5f);
    }
}
