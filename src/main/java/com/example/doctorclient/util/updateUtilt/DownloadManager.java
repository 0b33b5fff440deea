/*
 * One shared instance holds one OkHttpClient, a main-thread Handler and the target folder.
 * downloadPath sets the folder, and download reads it at the moment it is called, so a later
 * downloadPath changes only later downloads.
 */
package com.example.doctorclient.util.updateUtilt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.doctorclient.event.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into the chosen folder, reporting progress; the result comes on the main thread.
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String path;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is used instead.
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    public DownloadManager downloadPath(String path) {
        this.path = path;
        return this;
    }

    public void download(String url, DownFileCallback callback) {
        // The file takes the URL's last path segment, so a URL ending in /files/app.apk saves to
        // app.apk inside path. path must be set before this runs.
        File target = new File(path, url.substring(url.lastIndexOf('/') + 1));
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFail(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // A non-2xx response is reported through onSuccess with the HTTP code and a
                    // null path, so callers must check the code before using the path.
                    main.post(() -> callback.onSuccess(new DownloadInfo(response.code(), null)));
                    return;
                }
                // contentLength is -1 when the server sends no length, and then no progress is
                // reported.
                long total = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            // Unlike the other callbacks, progress is called directly on OkHttp's
                            // background thread, once per buffer of up to 8192 bytes.
                            callback.onProgress(total, done);
                        }
                    }
                } catch (IOException e) {
                    main.post(() -> callback.onFail(e.toString()));
                    return;
                }
                main.post(() -> callback.onSuccess(new DownloadInfo(200, target.getAbsolutePath())));
            }
        });
    }
}
