/*
 * Image-load listener that, after a successful load, prints the URL and stores the bitmap in the
 * application image cache under a key the caller supplies.
 */
package app.live;

import android.graphics.Bitmap;
import android.view.View;

import com.torrizo.live.activity.base.MyApplication;

final class CacheLogListener extends ImageLoadingAdapter {
    
    /**
     * url appears only in the printed line; the cache entry is chosen by cacheKey alone.
     */
    final String url, cacheKey;
    
    CacheLogListener(String url, String cacheKey) {
        this.url = url;
        this.cacheKey = cacheKey;
    }
    
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);

        System.out.println("-------------礼物列表缓存-----" + url);

        MyApplication.getInstance().cacheImage(cacheKey, loadedImage); //缓存图片
    }

}
