package com.cmstopcloud.librarys.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.cj.yun.laohekou.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Updates the app: downloads the new version's APK from its URL into the app's download folder
 * on a worker thread, tells the callback the progress on the main thread, then hands the file to
 * the system installer.
 */
public class UpdateApkManager {
    private final Activity activity;
    private final String downloadUrl;
    private final File apkFile;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UploadProgressCallback callback;

    public interface UploadProgressCallback {
        void onLoading(long total, long current);

        void onFinish(UpdateApkManager updateApkManager);
    }

    public UpdateApkManager(Activity activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
        // The file is named after the URL's last path segment, e.g. ".../app.apk" gives app.apk in
        // the app's external Downloads folder.
        apkFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Uri.parse(downloadUrl).getLastPathSegment());
    }

    /**
     * Whether the system lets this app install packages; if not (Android 8 on), opens the
     * setting where the user allows it.
     */
    public static boolean canPackageInstall(Context context) {
        // Before Android 8 no per-app install permission exists; from Android 8 on, the app needs
        // the user's grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls()) {
            return true;
        }
        // NEW_TASK lets this start from a context that is not an activity.
        context.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return false;
    }

    public void setUploadProgressCallback(UploadProgressCallback callback) {
        this.callback = callback;
    }

    /** Starts the download; the installer opens when it is done. */
    public void startUpadateApk() {
        // Network access is not allowed on the main thread, so the download runs on a thread of
        // its own.
        new Thread(this::download).start();
    }

    private void download() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            // getContentLength is -1 when the server sends no length, and the callback then gets a
            // total of -1.
            final long total = connection.getContentLength();
            // The Downloads folder may not exist yet.
            apkFile.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    // A final copy for the lambda, since current keeps changing.
                    final long loaded = current;
                    // Progress is posted once per read, up to 8 KB each. The callback is read on
                    // the main thread, so it may be set at any time.
                    handler.post(() -> {
                        if (callback != null) {
                            callback.onLoading(total, loaded);
                        }
                    });
                }
            }
            // Runs only after both streams are closed, so the installer sees the whole file.
            handler.post(() -> {
                if (callback != null) {
                    callback.onFinish(this);
                }
                installApk();
            });
        } catch (IOException e) {
            // ToastUtils posts to the main thread itself, so it can be called from this worker
            // thread.
            ToastUtils.show(activity, R.string.load_fail);
        }
    }

    /** Opens the system installer on the downloaded APK. */
    public void installApk() {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
        // The read grant lets the installer open the content URI. NEW_TASK is set because the
        // installer runs as a task of its own.
        activity.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
