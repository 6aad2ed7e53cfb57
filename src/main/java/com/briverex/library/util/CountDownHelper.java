/*
 * Runs a once-per-second countdown with RxJava and delivers each remaining value on the Android
 * main thread; the short overload takes only the completion action.
 */
package com.briverex.library.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CountDownHelper {
    /**
     * doOnSubscribe 会在跟随者订阅之前触发
     *
     * @param time
     * @param onSubscribe
     * @param onNext
     * @param onComplete
     * @return
     */
    public static Disposable countDown(int time, Consumer<? super Disposable> onSubscribe, Consumer<Long> onNext, Action onComplete) {
        // Ticks 0, 1, 2 and so on start at once; taking time + 1 of them and mapping each to time
        // - tick emits time down to 0. For example, 3 gives 3, 2, 1, 0 over three seconds and then
        // completes. Errors are swallowed, and disposing the returned object stops the countdown.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(aLong -> time - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(onSubscribe)
                .subscribe(onNext, throwable -> {
                }, onComplete);
    }

    public static Disposable countDown(int time, Action onComplete) {
        return countDown(time, t -> {
        }, a -> {
        }, onComplete);
    }
}
