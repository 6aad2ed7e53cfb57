package com.briverex.util;

import com.briverex.R;
import com.briverex.library.viewutil.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载
 */
public class DownloadHelper {

    /**
     * The url can be on any host, so the download does not go through the app's Retrofit client
     * and its session headers.
     */
    private static final OkHttpClient mClient = new OkHttpClient();

    /**
     * Downloads url to filePath on an io thread and hands filePath to onSuccess on the main
     * thread. The data is written to a ".tmp" file first and renamed when complete, so a failed
     * download never leaves a partial file at filePath. A failure shows the network error toast.
     */
    public static Disposable downLoad(String url, String filePath, Consumer<String> onSuccess) {
        return Observable.fromCallable(() -> download(url, filePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, throwable -> ToastHelper.getInstance().showLongToast(R.string.netError));
    }

    private static String download(String url, String filePath) throws IOException {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File tmpFile = new File(filePath + ".tmp");
        Request request = new Request.Builder().url(url).build();
        try (Response response = mClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download failed: " + response.code() + " " + url);
            }
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(tmpFile)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            tmpFile.delete();
            throw e;
        }
        if (file.exists()) {
            file.delete();
        }
        if (!tmpFile.renameTo(file)) {
            tmpFile.delete();
            throw new IOException("cannot write " + filePath);
        }
        return filePath;
    }
}
