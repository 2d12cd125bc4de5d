/*
 * Runs an APK download in the background and mirrors its state in a single notification. onCreate
 * creates an ApkDownloader with this service, which implements DownloadListener2, and prepares a
 * notification builder. On Android O and later it also registers a low-importance channel. Each
 * start intent supplies a download URL and an MD5 value, posts the notification and starts the
 * download. The listener callbacks then update the progress bar. On success they attach an install
 * intent, vibrate and open the installer. On failure they cancel the download, clear the
 * notification and show a toast.
 */
package dranerel.weather.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.text.DecimalFormat;

import dranerel.weather.R;
import dranerel.weather.download.ApkDownloader;
import dranerel.weather.listener.DownloadListener2;
import dranerel.weather.util.AppInfo;
import dranerel.weather.util.Logger;
import dranerel.weather.util.ToastUtils;

public class DownLoadService extends Service implements DownloadListener2 {

    /**
     * Both are set in onCreate and reused by every callback, so one notification under
     * notificationId is updated in place.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;


    // 自定义通知ID
    private final int notificationId = 1 << 16;
    private ApkDownloader downloader;

    public DownLoadService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloader = new ApkDownloader(this);

        // 初始化通知
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; on that branch the builder is also tied to the
        // download_01 channel through setChannelId.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("download_01", "download_channel", NotificationManager.IMPORTANCE_LOW);
            Logger.info("DownAPKService", notificationChannel.toString());
            notificationManager.createNotificationChannel(notificationChannel);
            // 设置通知内容
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
            notificationBuilder.setSmallIcon(R.mipmap.ic_logo)
                    .setTicker("正在下载新版本")
                    .setContentTitle(AppInfo.getAppName())
                    .setContentText("正在下载,请稍后...")
                    .setNumber(0)
                    .setChannelId("download_01")//设置点击后取消Notification
            .setAutoCancel(true);

        } else {
            // 设置通知内容
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
            notificationBuilder.setSmallIcon(R.mipmap.ic_logo)
                    .setTicker("正在下载新版本")
                    .setContentTitle(AppInfo.getAppName())
                    .setContentText("正在下载,请稍后...")
                    .setNumber(0)//设置点击后取消Notification
            .setAutoCancel(true);
        }



    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Either extra may be null; both are handed to the downloader as they are.
        String downloadUrl = intent.getStringExtra("download_url");
        String md5 = intent.getStringExtra("md5");

        Logger.debug("TAG", "DownloadService download_url=" + downloadUrl);
        Logger.debug("TAG", "DownloadService md5=" + md5);
        // Posts the initial notification before the download starts, so later progress updates
        // replace it.
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notificationBuilder.build());// 通知启动
        }
        if (downloader != null) {
            downloader.download(downloadUrl, md5);


        }

        // The restart mode is left to the base Service.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDownloadSuccess(File file) {
        // A null file returns early and leaves the progress notification showing.
        if (file == null) {
            return;
        }

        // 下载完毕后变换通知形式
        Uri uri;
        // From API 24, a file URI exposed to another app throws, so a content URI comes from the
        // FileProvider registered under this authority; getUriForFile throws if the file is
        // outside that provider's configured paths.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "dranerel.weather.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the installer read the content URI built above.
        if (Build.VERSION.SDK_INT >= 24) { //android 7.0以上 ，安装时候获取文件uri权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        // Request code 0 and no flags are used.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        notificationBuilder.setContentText("下载完成,请点击安装");
        notificationBuilder.setContentIntent(pendingIntent);

        notificationManager.notify(notificationId, notificationBuilder.build());
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        assert vibrator != null;
        vibrator.vibrate(250);

        // The service is asked to stop before the installer is opened, and the notification just
        // posted is then removed.
        stopSelf();
        startActivity(intent);
        notificationManager.cancel(notificationId);

    }

    @Override
    public void onDownloadProgress(long progress, long total) {
        // 设置进度
        notificationBuilder.setProgress((int) total, (int) progress, false);
        // Both values are narrowed to int, so they must fit in int range; for example, 512 of 2048
        // bytes gives 0.25, shown as 25.00%.
        notificationBuilder.setContentInfo(new DecimalFormat("0.00%").format(1.0 * (int) progress / (int) total));
        notificationManager.notify(notificationId, notificationBuilder.build());// 通知启动
    }

    @Override
    public void onDownloadFailed() {

        // The static cancel runs only if onCreate has created a downloader.
        if (downloader != null) {
            ApkDownloader.cancel();
        }
        if (notificationManager != null) {
            // The progress notification is removed before the toast is shown.
            notificationManager.cancel(notificationId);
        }
        ToastUtils.show("下载失败，请检查网络！");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }
}
