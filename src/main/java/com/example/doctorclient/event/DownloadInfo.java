/*
 * Immutable result of a download: a status code and the path the file was saved to.
 */
package com.example.doctorclient.event;

public class DownloadInfo {
    private final int error;
    private final String savepath;

    public DownloadInfo(int error, String savepath) {
        this.error = error;
        this.savepath = savepath;
    }

    /**
     * 200 when the download finished.
     */
    public int getError() {
        return error;
    }

    public String getSavepath() {
        return savepath;
    }
}
