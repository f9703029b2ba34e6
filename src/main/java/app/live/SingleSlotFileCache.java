/*
 * A size-limited file cache that gives every file a size of 1, so any size total the superclass
 * keeps equals the number of files: 20 files sum to 20 against the given capacity.
 */
package app.live;

import java.io.File;

public class SingleSlotFileCache extends SizeLimitedFileCache {

    public SingleSlotFileCache(File directory, UrlTransformer transformer,
                               int capacity) {
        super(directory, transformer, capacity);
    }

    // Every file counts as one unit
    @Override
    protected int sizeOf(File f) {
        return 1;
    }

}
