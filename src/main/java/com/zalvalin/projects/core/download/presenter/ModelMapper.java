/*
 * Converts the contract's download parameters into the system downloader's parameters by copying
 * the file name, title, description and MIME type in that order. map simply delegates to convert.
 * A null argument throws NullPointerException at the first getter.
 */
package com.zalvalin.projects.core.download.presenter;

import app.download.SystemFileDownloader;
import com.zalvalin.projects.core.download.DownloadContract;

public final class ModelMapper {

    public static final SystemFileDownloader.DownloadParams map(DownloadContract.DownloadParams params) {
        return convert(params);
    }

    private static final SystemFileDownloader.DownloadParams convert(DownloadContract.DownloadParams params) {
        return new SystemFileDownloader.DownloadParams(params.getFileName(), params.getTitle(),
                params.getDescription(), params.getMimeType());
    }
}
