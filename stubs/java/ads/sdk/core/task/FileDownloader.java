/*
 * start queues the download on a shared pool of daemon threads; progress, completion and failure
 * are each posted to the main looper, and report drops all of them when listener is null.
 */
package ads.sdk.core.task;

import ads.sdk.core.log.Logger;
import ads.sdk.core.util.AssetPaths;
import ads.sdk.core.util.FileUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Pokkt SDK's asset downloader: downloads a URL into the cache folder
 * (AssetPaths.baseDir(context, storageDir)/fileName) on a worker thread and reports progress and
 * the outcome to the listener, if any, on the main thread.
 */
public class FileDownloader {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "pokkt-download");
        thread.setDaemon(true);
        return thread;
    });

    public interface DownloadListener {
        void onDownloadProgress(double progress);

        void onDownloadFailed(String error);

        void onDownloadComplete(String path);
    }

    private final String url;
    private final File file;
    private final DownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileDownloader(Context context, String url, String fileName, String storageDir, DownloadListener listener) {
        this.url = url;
        this.file = new File(AssetPaths.baseDir(context, storageDir), fileName);
        this.listener = listener;
    }

    public void start() {
        WORKERS.execute(() -> {
            try {
                FileUtils.download(url, file, progress -> report(() -> listener.onDownloadProgress(progress)));
                Logger.debug("downloaded " + url + " to " + file);
                report(() -> listener.onDownloadComplete(file.getPath()));
            } catch (Exception e) {
                report(() -> listener.onDownloadFailed(e.getMessage()));
            }
        });
    }

    private void report(Runnable call) {
        if (listener != null) {
            mainHandler.post(call);
        }
    }
}
