/*
 * Configures the shared ImageLoader, builds display options, and wraps displayImage calls with
 * listeners that either cache the result or guard against views that have been reused.
 * initImageLoader must run before ImageLoader.getInstance() is used, and it installs
 * buildDisplayOptions(true, defaultRes) as the default. buildRoundedDisplayOptions replaces the
 * fade-in displayer with RoundCornerProcessor, which calls roundBitmap.
 */
package app.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;

public class ImageLoaderUtil {

    public static void initImageLoader(Context context, String cacheDir, int defaultRes) {
        // CacheFiles resolves the disk cache directory from the name passed in cacheDir; that
        // directory backs DefaultDiskCache.
        File cacheDirFile = CacheFiles.getCacheDirectory(context, cacheDir);
        ImageLoaderConfigBuilder imgLConfBuilder = new ImageLoaderConfigBuilder(context);
        imgLConfBuilder.threadPoolSize(3);// 线程池内最大并发线程数
        imgLConfBuilder.memoryCacheCount(5);// 内存缓存中最多缓存多少个file 图片
        imgLConfBuilder.diskCache(new DefaultDiskCache(cacheDirFile));
        imgLConfBuilder.hasher(new HashCodeHasher());
        imgLConfBuilder.imageDownloader(new ImageDownloader2(context, 10000, 60000));

        DisplayOptions displayOption = buildDisplayOptions(true, defaultRes);
        imgLConfBuilder.defaultDisplayOptions(displayOption);
        ImageLoader.getInstance().init(imgLConfBuilder.build());
    }

    /**
     * When showImage is false, no placeholder is set, so these options show nothing for an empty
     * URL, a pending load or a failure. Both caches are on, and RGB_565 decodes at two bytes per
     * pixel with no alpha.
     */
    public static DisplayOptions buildDisplayOptions(boolean showImage, int defaultRes) {
        DisplayOptionsBuilder displayOptionBuilder = new DisplayOptionsBuilder();
        displayOptionBuilder.imageScaleType(ImageScaleType.EXACTLY);
        if (showImage) {
            displayOptionBuilder.showStubImage(defaultRes);// 默认图片
            displayOptionBuilder.showImageForEmptyUri(defaultRes);// url为空的图片
            displayOptionBuilder.showImageOnFail(defaultRes);// 加载失败的图片
        }
        displayOptionBuilder.cacheInMemory(true);// 内存缓存
        displayOptionBuilder.cacheOnDisk(true);// 磁盘缓存
        displayOptionBuilder.bitmapConfig(Bitmap.Config.RGB_565);// 设置图片的解码类型
        displayOptionBuilder.displayer(new FadeInDisplayer());
        return displayOptionBuilder.build();
    }

    @SuppressLint("NewApi")
	public static Bitmap roundBitmap(Bitmap bitmap,ImageView imageView) {
            if (bitmap != null) {
                    if (imageView.getMeasuredWidth() != 0 && imageView.getMeasuredHeight() != 0) {
                            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(output);
                    
                            final Paint paint = new Paint();
                            paint.setFlags(Paint.FILTER_BITMAP_FLAG); 
                            canvas.drawBitmap(bitmap, 0, 0, paint);
                            
                            bitmap = BitmapUtils.blur(output, 45, true);
                    } else {
                            bitmap = null;
                    }
            }
            
            return bitmap;
    }
    /**
     * Uses the same settings as buildDisplayOptions except the displayer, so every displayed
     * bitmap passes through RoundCornerProcessor.
     */
    public static DisplayOptions buildRoundedDisplayOptions(boolean showImage, int defaultRes) {
        DisplayOptionsBuilder displayOptionBuilder = new DisplayOptionsBuilder();
        displayOptionBuilder.imageScaleType(ImageScaleType.EXACTLY);
        if (showImage) {
            displayOptionBuilder.showStubImage(defaultRes);// 默认图片
            displayOptionBuilder.showImageForEmptyUri(defaultRes);// url为空的图片
            displayOptionBuilder.showImageOnFail(defaultRes);// 加载失败的图片
        }
        displayOptionBuilder.cacheInMemory(true);// 内存缓存
        displayOptionBuilder.cacheOnDisk(true);// 磁盘缓存
        displayOptionBuilder.bitmapConfig(Bitmap.Config.RGB_565);// 设置图片的解码类型
        displayOptionBuilder.displayer(new RoundCornerProcessor());
        return displayOptionBuilder.build();
    }
    
    /*
     * 通过url显示图, 同时缓存图片
     */
    public static void displayImage(ImageLoader imageLoader, String prefix,
            String url, ImageView imageView, DisplayOptions options) {
        // prefix becomes CacheLogListener's cache key, so the bitmap is cached under prefix alone
        // and not under prefix plus url. Exceptions thrown while the load is being started are
        // caught and not rethrown.
        try {
            imageLoader.displayImage(url, imageView, options, new CacheLogListener(url, prefix));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
    
    public static void displayImageWithTag(ImageLoader imageLoader, 
            String url, ImageView imageView, DisplayOptions options) {
        
        // The tag lets ImageViewLoadingListener check, when a load finishes, whether the view
        // still wants that URL. An empty url leaves any earlier tag in place.
        if (!ValidateUtil.isAnyEmpty(url)) {
            imageView.setTag(url);
        }
        
        //在loader完成前，imageView可能被其他item使用，重复使用造成显示错误
        imageLoader.displayImage(url, imageView, options, new ImageViewLoadingListener(options, imageView));
    }

    
}
