package com.briverex.library.net.factory;

import com.briverex.library.android.LogHelper;
import com.briverex.library.net.annotation.CachePolicy;
import com.briverex.library.net.annotation.CachePolicyType;
import com.briverex.library.net.cache.ICacheHelper;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Retrofit call adapter for service methods declared as {@code Observable<RxCacheResult<T>>}.
 * <p>
 * The HTTP call runs when the Observable is subscribed, on the subscribing thread. A non-2xx
 * status fails with RxHttpException; otherwise the ResponseInterceptor turns the response into
 * the result (or a business error). The method's @CachePolicy picks how the cache takes part
 * (none without the annotation): the cache holds the converted body of the last successful
 * response, keyed by the request as Retrofit builds it, and a cached value arrives as
 * RxCacheResult(true, body), with a null body when nothing is cached.
 */
public final class Rx2CacheCallAdapterFactory extends CallAdapter.Factory {

    private final ICacheHelper mCacheHelper;

    private final ResponseInterceptor mResponseInterceptor;

    private final CacheNetOnSubscribeFactory mOnSubscribeFactory = new CacheNetOnSubscribeFactory();

    private Rx2CacheCallAdapterFactory(ICacheHelper cacheHelper, ResponseInterceptor responseInterceptor) {
        mCacheHelper = cacheHelper;
        mResponseInterceptor = responseInterceptor;
    }

    public static Rx2CacheCallAdapterFactory create(ICacheHelper cacheHelper, ResponseInterceptor responseInterceptor) {
        return new Rx2CacheCallAdapterFactory(cacheHelper, responseInterceptor);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as Observable<RxCacheResult<Foo>>");
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) != RxCacheResult.class) {
            return null;
        }
        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalStateException("RxCacheResult must be parameterized as RxCacheResult<Foo>");
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) observableType);
        CachePolicyType cachePolicyType = CachePolicyType.NONE;
        for (Annotation annotation : annotations) {
            if (annotation instanceof CachePolicy) {
                cachePolicyType = ((CachePolicy) annotation).value();
            }
        }
        return new RxCacheCallAdapter<>(responseType, annotations, retrofit, cachePolicyType);
    }

    private final class RxCacheCallAdapter<R> implements CallAdapter<R, Observable<RxCacheResult<R>>> {

        private final Type mResponseType;
        private final CachePolicyType mCachePolicyType;
        /**
         * Reads a cached body back into the model, the same way a server body is read.
         */
        private final Converter<ResponseBody, R> mResponseConverter;
        /**
         * Writes the model back to JSON for the cache.
         */
        private final Converter<R, RequestBody> mCacheConverter;

        RxCacheCallAdapter(Type responseType, Annotation[] annotations, Retrofit retrofit, CachePolicyType cachePolicyType) {
            mResponseType = responseType;
            mCachePolicyType = cachePolicyType;
            mResponseConverter = retrofit.responseBodyConverter(responseType, annotations);
            mCacheConverter = retrofit.requestBodyConverter(responseType, new Annotation[0], new Annotation[0]);
        }

        @Override
        public Type responseType() {
            return mResponseType;
        }

        /**
         * Each subscription gets its own cache read, network call and ordering state.
         */
        @Override
        public Observable<RxCacheResult<R>> adapt(Call<R> call) {
            return Observable.defer(() -> {
                // The request as Retrofit builds it, before the OkHttp interceptors; it is the
                // cache key for reading and writing alike.
                Request request = call.request();
                Observable<RxCacheResult<R>> cacheObservable = Observable.create(emitter -> {
                    emitter.onNext(new RxCacheResult<>(true, readCache(request)));
                    emitter.onComplete();
                });
                Observable<RxCacheResult<R>> netObservable = Observable.<Response<R>>create(emitter -> {
                    Call<R> netCall = call.clone();
                    emitter.setCancellable(netCall::cancel);
                    try {
                        Response<R> response = netCall.execute();
                        if (!emitter.isDisposed()) {
                            emitter.onNext(response);
                            emitter.onComplete();
                        }
                    } catch (Throwable t) {
                        Exceptions.throwIfFatal(t);
                        // A cancelled call throws here too; after disposal the error is dropped.
                        emitter.tryOnError(t);
                    }
                }).flatMap(response -> {
                    if (!response.isSuccessful()) {
                        return Observable.error(new RxHttpException(response));
                    }
                    // The wire-level request, with the headers the interceptors added.
                    return mResponseInterceptor.intercept(response, response.raw().request());
                });
                Consumer<RxCacheResult<R>> storeCacheAction = result -> writeCache(request, result);
                return Observable.create(mOnSubscribeFactory.create(cacheObservable, netObservable, storeCacheAction, mCachePolicyType));
            });
        }

        /**
         * The cached model, or null on a miss or when the cached text cannot be read.
         */
        private R readCache(Request request) {
            ResponseBody body = null;
            try {
                body = mCacheHelper.getFromCache(request, getCacheTag(request));
                if (body != null) {
                    return mResponseConverter.convert(body);
                }
            } catch (Exception e) {
                LogHelper.printThrowable(e, null);
            } finally {
                if (body != null) {
                    body.close();
                }
            }
            return null;
        }

        /**
         * Results without a model are not stored, so they never replace a good cache entry.
         */
        private void writeCache(Request request, RxCacheResult<R> result) throws Exception {
            if (result == null || result.getResultModel() == null) {
                return;
            }
            RequestBody body = mCacheConverter.convert(result.getResultModel());
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            mCacheHelper.addInCache(request, buffer, getCacheTag(request));
        }

        /**
         * The endpoint path, e.g. "/wisdom-server-park/park/getParkList.json".
         */
        private String getCacheTag(Request request) {
            return request.url().encodedPath();
        }
    }
}
