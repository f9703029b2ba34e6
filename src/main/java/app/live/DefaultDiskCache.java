/*
 * FileCache that stores files under a given directory; the one-argument constructor takes its file
 * name generator from ImageLoaderFactory, and removing an entry does nothing extra.
 */
package app.live;

import java.io.File;

public class DefaultDiskCache extends FileCache {


    public DefaultDiskCache(File cacheDir) {
        this(cacheDir, ImageLoaderFactory.createFileNameGenerator());
    }

    public DefaultDiskCache(File cacheDir, UrlTransformer fileNameGenerator) {
        super(cacheDir, fileNameGenerator);
    }

    @Override
    public void onEntryRemoved(String url, File file) {

    }

}
