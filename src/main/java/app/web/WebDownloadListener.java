/*
 * Starts a file download for a URL that a web view hands over, through the system DownloadManager.
 * onDownloadStart first scans every known download for the same URI with a status other than
 * failed, and enqueues a new request only if none is found. Any thrown error along that path turns
 * into a false result. When the URL is empty or the download path fails, the code tries to open
 * the URL with an ACTION_VIEW intent instead.
 */
package app.web;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;

import app.ui.AppHelpers;
import com.zalnevan.weather.module.web.WebViewActivity;

import dranerel.weather.R;

import app.report.ArrayUtils;
import app.log2.AppLogger;
import app.resource.util.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;
import com.dordenia.common.utils.AppUtils;
import com.dordenia.common.utils.ChartUtils;

public final class WebDownloadListener implements DownloadListener {
    public final WebViewActivity activity;

    public WebDownloadListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Context context = this.activity;
        WebViewActivity.WebViewLauncher webViewLauncher = WebViewActivity.launcher;
        boolean started = false;
        // An empty or null URL skips the whole download block, so started stays false.
        if (!(url == null || url.length() == 0)) {
            Object success;
            try {
                boolean queued = false;
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                if (downloadManager != null && !(url == null || url.length() == 0)) {
                    // The query has no filter, so the cursor lists every download the manager
                    // knows of, not only this app's recent ones.
                    DownloadManager.Query query = new DownloadManager.Query();
                    Cursor cursor = downloadManager.query(query);
                    if (cursor != null) {
                        int uriColumn = cursor.getColumnIndex("uri");
                        int statusColumn = cursor.getColumnIndex("status");
                        // A download of this URL that has not failed is already queued
                        while (cursor.moveToNext()) {
                            String queuedUri = cursor.getString(uriColumn);
                            int status = cursor.getInt(statusColumn);
                            if (Intrinsics.areEqual(url, queuedUri)) {
                                // A failed earlier download of the same URI is ignored, so
                                // retrying a failed URL queues it again.
                                if (status != DownloadManager.STATUS_FAILED) {
                                    queued = true;
                                    break;
                                }
                            }
                        }
                    }
                    ChartUtils.closeQuietly(cursor);
                }
                // A match shows a toast and enqueues nothing, but control still reaches success =
                // TRUE, so the start-download toast below follows as well.
                if (queued) {
                    AppHelpers.showToast("已加入下载队列");
                } else {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    String fileName;
                    if (url == null || url.length() == 0) {
                        started = true;
                    }
                    if (started) {
                        fileName = String.valueOf(System.currentTimeMillis());
                    } else {
                        try {
                            fileName = url.substring(url.lastIndexOf("/") + 1);
                            if (fileName.length() == 0) {
                                fileName = String.valueOf(System.currentTimeMillis());
                            }
                        } catch (Exception e) {
                            fileName = String.valueOf(System.currentTimeMillis());
                        }
                    }
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // An .apk suffix takes precedence over the server's mimeType and sets the
                    // package-archive type.
                    if (url.endsWith(".apk")) {
                        request.setMimeType("application/vnd.android.package-archive");
                    } else if (mimeType != null) {
                        request.setMimeType(mimeType);
                    }
                    if (downloadManager != null)
                        downloadManager.enqueue(request);
                }
                success = Boolean.TRUE;
            } catch (Throwable throwable) {
                success = ArrayUtils.toFailure(throwable);
            }
            // After a throw, success holds toFailure's result, and anything that is not a Boolean
            // becomes false, which sends control to the browser fallback.
            if (!(success instanceof Boolean))
                success = Boolean.FALSE;
            started = (Boolean) success;
        }
        if (started)
            AppHelpers.showToast(ResourceUtils.getString2(R.string.app_string_start_download));
        else if (url != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                AppUtils.INSTANCE.startActivitySafely(context, intent);
            } catch (Throwable throwable) {
                AppLogger.errorWithThrowable("Utils.runSafety", throwable);
            }
        }
    }
}
