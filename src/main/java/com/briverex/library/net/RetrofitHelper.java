/*
 * Builds one Retrofit instance on an OkHttp client with a 5 MB HTTP cache, optional logging,
 * minute-based timeouts, caller interceptors and an optional BKS trust store. It adds a Gson
 * converter and the Rx2CacheCallAdapterFactory built from a cache helper and a response
 * interceptor. initRetrofit must run before getRetrofit is useful, and only the first successful
 * call builds the instance. A static helper adds a file part to a multipart part map.
 */
package com.briverex.library.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.briverex.library.BaseApplication;
import com.briverex.library.android.LogHelper;
import com.briverex.library.net.Interceptor.HttpLoggingInterceptor;
import com.briverex.library.net.cache.DefaultCacheHelper;
import com.briverex.library.net.cache.ICacheHelper;
import com.briverex.library.net.factory.ResponseInterceptor;
import com.briverex.library.net.factory.Rx2CacheCallAdapterFactory;
import com.briverex.library.util.StringHelper;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    private Retrofit retrofit;

    public void initRetrofit(RetrofitConfig config
            , List<Interceptor> interceptors, ICacheHelper cacheHelper, ResponseInterceptor responseInterceptor){
        // Once the instance is built, later calls change nothing, even with a different config or
        // different interceptors.
        if (retrofit == null){
// 设置okhttp
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // 设置缓存
            File cacheFile = new File(BaseApplication.getApplication().getExternalCacheDir()
                    , config.getCacheFileName() + "/okhttp" );
            // The OkHttp cache lives in <external cache dir>/<cacheFileName>/okhttp with a limit
            // of 1024*1024*5 = 5,242,880 bytes.
            Cache cache = new Cache(cacheFile, 1024 * 1024 * 5);
            builder.cache(cache);
            // 添加拦截器
            if (config.getHttpLogLevl() != HttpLoggingInterceptor.Level.NONE){
                // Messages reach LogHelper only while LogHelper.canLog() is true. As a network
                // interceptor it sees each request actually sent, including redirects.
                HttpLoggingInterceptor logHttpInterceptor = new HttpLoggingInterceptor(message -> {
                    if (LogHelper.canLog()) {
                        LogHelper.info("okhttp info:" + message);
                    }
                });
                logHttpInterceptor.setLevel(config.getHttpLogLevl());
                builder.addNetworkInterceptor(logHttpInterceptor);
            }

            // All three timeouts are in minutes, so a config value of 2 means 120 seconds.
            builder.connectTimeout(config.getConnectTimeout(), TimeUnit.MINUTES);
            builder.readTimeout(config.getReadTimeout(), TimeUnit.MINUTES);
            builder.writeTimeout(config.getWriteTimeout(), TimeUnit.MINUTES);

            if (interceptors != null  && interceptors.size() > 0) {
                // Caller interceptors run as application interceptors, before OkHttp's cache and
                // network stages.
                builder.interceptors().addAll(interceptors);
            }
            // 添加证书验证
            if (config.getBksResId() != 0
                    && StringHelper.contain(config.getBaseUrl(), "https://")) {
                SSLContext sslContext = null;
                X509TrustManager trustManager = null;
                try {
                    sslContext = SSLContext.getInstance("TLS");
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    KeyStore tks = KeyStore.getInstance("BKS");

                    InputStream is = BaseApplication.getApplication().getResources().openRawResource(config.getBksResId());
                    try {
                        // A null password from getTrustPasswrod fails here and, like a wrong
                        // password, ends in the IllegalStateException below.
                        tks.load(is, config.getTrustPasswrod().toCharArray());
                    } finally {
                        // Closing in finally releases the raw resource stream even when loading
                        // the keystore throws.
                        is.close();
                    }
                    trustManagerFactory.init(tks);
                    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                    // OkHttp's sslSocketFactory needs the X509TrustManager that matches the socket
                    // factory, so anything but exactly one such manager is refused.
                    if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                        throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                    }
                    trustManager = (X509TrustManager) trustManagers[0];
                    sslContext.init(null,trustManagerFactory.getTrustManagers(), null);
                } catch (Exception e) {
                    // Any failure in the trust setup aborts initRetrofit and leaves retrofit null.
                    throw new IllegalStateException("Unable to set up the trust store", e);
                }
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            }

            // Without a helper from the caller, a DiskLruCache-backed one uses <external cache
            // dir>/<cacheFileName>, which is the parent of the OkHttp cache directory.
            if (cacheHelper == null) {
                cacheFile = new File(BaseApplication.getApplication().getExternalCacheDir()
                        , config.getCacheFileName());
                cacheHelper = new DefaultCacheHelper(cacheFile, config.getCacheMaxSize());
            }
            // Dates follow a fixed pattern with a literal Z, null fields are written out, and only
            // @Expose fields are converted.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .serializeNulls()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
            retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .baseUrl(config.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(Rx2CacheCallAdapterFactory.create(cacheHelper, responseInterceptor))
                    .build();
        }
    }

    /**
     * Null until initRetrofit has succeeded.
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * 添加上传文件的part
     * @param file
     * @param partMap
     */
    public static void addUploadBody (File file, Map<String, RequestBody> partMap){
        String FORM_DATA_TYPE = "multipart/form-data;charset=UTF-8";
        RequestBody body = RequestBody.create(MediaType.parse(FORM_DATA_TYPE), file);
        // Retrofit's @PartMap writes the key into Content-Disposition as name="key", so the
        // embedded quotes add a filename. For report.pdf the header becomes form-data;
        // name="file"; filename="report.pdf";". Two files with the same name replace each other in
        // the map.
        partMap.put("file\"; filename=\""+file.getName()+"\";", body);
    }
}
