/*
 * The four caching strategies a service method can pick through CachePolicy.
 */
package com.briverex.library.net.annotation;

public enum CachePolicyType {
/** 不进行缓存 */
    NONE,
/** 先获取线程缓存数据，在获取网络端数据重新更新缓存 */
    SYNC_CACHE_REFRESH,
/** 有缓存数据，直接获取缓存数据，否则获取网络端数据更新缓存 */
    CACHE_IF,
/** 只获取网络端，获取到数据后再更新缓存 */
    REFRESH_CACHE
}
