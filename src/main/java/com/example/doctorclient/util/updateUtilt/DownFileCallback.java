/*
 * Receives a download's result, its error text, or its byte count so far.
 */
package com.example.doctorclient.util.updateUtilt;

import com.example.doctorclient.event.DownloadInfo;

public interface DownFileCallback {
    void onSuccess(DownloadInfo downloadInfo);

    void onFail(String errMsg);

    void onProgress(long total, long current);
}
