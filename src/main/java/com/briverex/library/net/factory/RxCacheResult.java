package com.briverex.library.net.factory;

/**
 * One result of an API call: the converted body, and whether it came from the local cache rather
 * than from the server. A cached result may carry a null model when nothing was cached.
 */
public class RxCacheResult<T> {

    private final boolean isCache;

    private final T resultModel;

    public RxCacheResult(boolean isCache, T resultModel) {
        this.isCache = isCache;
        this.resultModel = resultModel;
    }

    public boolean isCache() {
        return isCache;
    }

    public T getResultModel() {
        return resultModel;
    }
}
