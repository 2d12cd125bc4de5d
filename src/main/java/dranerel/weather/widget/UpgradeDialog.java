/*
 * Shows an upgrade prompt filled from an UpgradeBean and drives the download and install of the
 * new APK. The update button checks the network and storage permission first; when permission must
 * be requested, the work resumes in onStoragePermissionGranted. The force-update value picks the
 * path. With 1, the download goes to DownLoadService and the dialog closes. With 2, the download
 * runs through ApkDownloader while the dialog stays open and reacts to the download callbacks
 * below. An APK already on disk with the matching MD5 is installed directly, even offline.
 */
package dranerel.weather.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import dranerel.weather.R;
import dranerel.weather.bean.UpgradeBean;
import dranerel.weather.download.ApkDownloader;
import dranerel.weather.permission.PermissionHelper;
import dranerel.weather.util.AppInfo;
import dranerel.weather.util.DensityUtils;
import dranerel.weather.util.ToastUtils;
import dranerel.weather.listener.DownloadListener2;
import dranerel.weather.listener.MultiClickListener;
import dranerel.weather.service.DownLoadService;

/**
 * 升级弹框
 */
public class UpgradeDialog extends Dialog implements PermissionHelper.ExplainPermissionCallback, DownloadListener2 {

    private FragmentActivity mContext;
    private String mContent, mVersionName, mDownloadUrl, mMD5;
    /**
     * Static, so the bean passed to the most recently constructed dialog is shared by every
     * instance.
     */
    private static UpgradeBean mUpgradeBean;
    private TextView tvUpdate, tvNotUpdate;//更新，不更新
    private long mSize;
    /**
     * Only 1 (recommended) and 2 (forced) change the buttons and the download path; any other
     * value leaves the layout defaults, and the update button then starts nothing.
     */
    private int mForceUpdate;//是否强制更新或推荐更新
    private ProgressBar upgradeProgress;
    /**
     * Constructed with this dialog, which implements the download callbacks handled below.
     */
    private ApkDownloader mDownloadAppHelper;

    public UpgradeDialog(FragmentActivity context, UpgradeBean upgradeBean) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        mUpgradeBean = upgradeBean;
        mDownloadAppHelper = new ApkDownloader(this);
        // The layout must be set before initView, because handleView looks up its views with
        // findViewById.
        setContentView(R.layout.dialog_upgrade);
        initView(context);
    }

    private void initView(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.PopupNormalAnimation);
        // Fixed 270 x 340 dp window, converted to pixels for the current screen density.
        lp.width = DensityUtils.dpToPx(context, 270.0F);
        lp.height = DensityUtils.dpToPx(context, 340.0F);
        window.setAttributes(lp);
        // With a null bean the fields keep their defaults: null strings, size 0 and force-update
        // 0, so neither button branch in handleView runs.
        if (mUpgradeBean != null) {
            mVersionName = mUpgradeBean.getVersionName();
            mMD5 = mUpgradeBean.getMd5();
            mSize = mUpgradeBean.getSize();
            mContent = mUpgradeBean.getContent();
            mDownloadUrl = mUpgradeBean.getUrl();
            mForceUpdate = mUpgradeBean.getForceUpdate();
        }
        handleView();
    }

    private void handleView() {
        TextView tvVersion = (TextView) findViewById(R.id.update_tv_version);
        TextView tvSize = (TextView) findViewById(R.id.update_tv_size);
        TextView dialogContent = (TextView) findViewById(R.id.update_tv_update_info);
        //更新
        tvUpdate = (TextView) findViewById(R.id.tv_upgrade);
        //不更新
        tvNotUpdate = (TextView) findViewById(R.id.tv_upgrade_update);
        //进度条
        upgradeProgress = (ProgressBar) findViewById(R.id.upgrade_progress);

        tvVersion.setText("V " + mVersionName);
        tvSize.setText(AppInfo.formatSize(Long.valueOf(mSize)));
        dialogContent.setText(mContent);
        //是否强制更新。1，推荐更新。2，强制更新
        if (mForceUpdate == 1) {
            tvUpdate.setVisibility(View.VISIBLE);
            tvNotUpdate.setVisibility(View.VISIBLE);
            if (upgradeProgress != null) {
                upgradeProgress.setVisibility(View.GONE);
            }
            // A recommended update can be closed with back or an outside touch.
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        } else if (mForceUpdate == 2) {
            tvUpdate.setVisibility(View.VISIBLE);
            // INVISIBLE hides the skip button but keeps its layout space; a forced update also
            // blocks back and outside touch below.
            tvNotUpdate.setVisibility(View.INVISIBLE);
            if (upgradeProgress != null) {
                upgradeProgress.setVisibility(View.GONE);
            }
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        tvUpdate.setOnClickListener(new MultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (mContext == null) return;
                // Offline, only an APK already on disk with a matching MD5 can be installed;
                // otherwise the no-network hint is shown.
                if (!AppInfo.isNetworkAvailable(mContext)) {
                    if (mDownloadAppHelper != null && ApkDownloader.isApkDownloaded(mMD5)) {
                        if (!PermissionHelper.hasStoragePermission(mContext)) {//无存储权限
                            // The request result comes back through the permission callbacks; on a
                            // grant, onStoragePermissionGranted installs the cached APK.
                            PermissionHelper.requestStoragePermission(mContext, UpgradeDialog.this);
                        } else {
                            ApkDownloader.installApk();
                        }
                    } else {
                        ToastUtils.show(R.string.webview_no_network_hint);
                    }
                    return;
                }
                // The online path also needs storage permission before downloading; a grant
                // continues in onStoragePermissionGranted.
                if (!PermissionHelper.hasStoragePermission(mContext)) {
                    PermissionHelper.requestStoragePermission(mContext, UpgradeDialog.this);
                    return;
                }
                confirmDownload();
            }
        });
        tvNotUpdate.setOnClickListener(new MultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onStoragePermissionGranted() {
        // Shared resume point for both request sites: installs an already downloaded APK,
        // otherwise starts the download.
        if (mDownloadAppHelper != null && ApkDownloader.isApkDownloaded(mMD5)) {
            ApkDownloader.installApk();
            return;
        }
        confirmDownload();
    }

    /**
     * A forced update keeps the dialog open so the progress callbacks can update it. A recommended
     * one closes it, since DownLoadService does the download.
     */
    private void confirmDownload() {
        onUpgradeConfirm();
        if (mForceUpdate == 1) {
            dismiss();
        }
    }

    private void onUpgradeConfirm() {
        if (mForceUpdate == 1) {
            // The service receives the URL and MD5 through the "download_url" and "md5" extras.
            Intent intent = new Intent(mContext, DownLoadService.class);
            intent.putExtra("download_url", mDownloadUrl);
            intent.putExtra("md5", mMD5);
            mContext.startService(intent);
        } else if (mForceUpdate == 2) {
            mDownloadAppHelper.startDownload(mDownloadUrl, mMD5);
        }
    }

    @Override
    public void onStoragePermissionRationale() {
        ToastUtils.show(R.string.storage_text);
    }

    @Override
    public void onStoragePermissionFailed() {
        ToastUtils.show(R.string.storage_text);
    }

    @Override
    public void onDownloadFailed() {
        if (mDownloadAppHelper != null) {
            ApkDownloader.cancelDownload();
        }
        ToastUtils.show("文件下载失败，请稍后再试");
        // A recommended update just closes. A forced one hides the progress bar and shows the
        // update button again for a retry, with the skip button still hidden.
        if (mForceUpdate == 1) {
            dismiss();
        } else if (mForceUpdate == 2) {
            if (upgradeProgress != null) {
                upgradeProgress.setVisibility(View.GONE);
            }
            if (tvUpdate != null) {
                tvUpdate.setVisibility(View.VISIBLE);
            }
            if (tvNotUpdate != null) {
                tvNotUpdate.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDownloadSuccess(File apkFile) {
        ApkDownloader.installApk();
        dismiss();
    }

    @Override
    public void onDownloadProgress(long currentSize, long totalSize) {
        // Every progress callback swaps the buttons for the progress bar, so the first one puts
        // the dialog into download mode.
        if (upgradeProgress != null) {
            upgradeProgress.setVisibility(View.VISIBLE);
        }
        if (tvUpdate != null) {
            tvUpdate.setVisibility(View.GONE);
        }
        if (tvNotUpdate != null) {
            tvNotUpdate.setVisibility(View.GONE);
        }
        updateDownloadProgress(currentSize, totalSize);
    }

    /**
     * Sizes are scaled to KiB to fit ProgressBar's int range. For example, 10,485,760 bytes gives
     * max 10240, and 5,242,880 bytes gives progress 5120, half the bar. A total under 1024 bytes
     * gives max 0.
     */
    private void updateDownloadProgress(long currentSize, Long totalSize) {
        if (upgradeProgress != null) {
            upgradeProgress.setMax((int) (totalSize / 1024));
            upgradeProgress.setProgress((int) (currentSize / 1024));
        }
    }
}
