package app.imageloader.core.load.cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Disk caching of an ImageRequest, mapped onto Glide's DiskCacheStrategy. */
public enum CacheStrategy {
    /** Glide's default: remote data and transformed results cached as fits the source. */
    STANDARD(DiskCacheStrategy.AUTOMATIC);

    public final DiskCacheStrategy diskCacheStrategy;

    CacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }
}
