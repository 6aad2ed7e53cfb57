/*
 * Implements a disk-backed response cache on DiskLruCache, where each entry holds one string keyed
 * by an MD5 hash of the request URL followed by the body text. addInCache writes a drained buffer
 * under that key, and getFromCache reads it back as a ResponseBody. haveCache checks a key built
 * from a URL alone. Read failures count as misses.
 */
package com.briverex.library.net.cache;

import com.jakewharton.disklrucache.DiskLruCache;
import com.briverex.library.net.util.BodyHelper;
import com.briverex.library.util.MD5Helper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Buffer;

public class DefaultCacheHelper implements ICacheHelper {

    /**
     * Stays null when opening the cache failed.
     */
    public DiskLruCache diskCache;

    private final static long REASONABLE_DISK_SIZE = 20 * 1024 * 1024;//20mb
    private static final int REASONABLE_MEM_ENTRIES = 50;

    public DefaultCacheHelper(File diskDirectory, long maxDiskSize) {
        try {
            // Opens with app version 1 and one value per entry, capped at REASONABLE_DISK_SIZE (20
            // * 1024 * 1024 = 20,971,520 bytes).
            diskCache = DiskLruCache.open(diskDirectory
                    , 1, 1, REASONABLE_DISK_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
            diskCache = null;
        }
    }

    public String urlToKey(Request request, String cacheTag){
        String body = BodyHelper.bodyToString(request.body());
        // Because the body text is part of the hash, requests to one URL with different bodies get
        // separate entries.
        return MD5Helper.MD5Encode(request.url().uri().toString() + body, "utf-8");
    }

    @Override
    public void addInCache(Request request, Buffer buffer, String cacheTag) {
        // Reading drains the buffer, so it is empty afterwards.
        byte[] bytes = buffer.readByteArray();
        DiskLruCache.Editor editor;
        try {
            editor = diskCache.edit(urlToKey(request, cacheTag));
            // The value is stored as text in the platform default charset in slot 0; getFromCache
            // encodes it back with that same default.
            editor.set(0, new String(bytes, Charset.defaultCharset()));
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ResponseBody getFromCache(Request request, String cacheTag) {
        ResponseBody response = null;
        String key = urlToKey(request, cacheTag);
        DiskLruCache.Snapshot snapShot;
        try {
            // A miss or an IOException yields null, and the rebuilt body carries no media type.
            snapShot = diskCache.get(key);
            if (snapShot != null) {
                response = ResponseBody.create(null, snapShot.getString(0).getBytes());
            }
        } catch (IOException ignore) {
        }
        return response;
    }

    public boolean haveCache(String url){
        // The hash covers the URL string only, with no request body.
        String key = MD5Helper.MD5Encode(url, "utf-8");
        DiskLruCache.Snapshot snapShot;
        boolean isHave = false;
        try {
            snapShot = diskCache.get(key);
            if (snapShot != null) {
                isHave = true;
            }
        } catch (IOException ignore) {
        }
        return isHave;
    }

}
