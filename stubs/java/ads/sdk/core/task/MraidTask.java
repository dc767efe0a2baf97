/*
 * start runs doInBackground on AsyncTask's shared pool; the worker leaves its failure text in
 * error, which onPostExecute reads on the main thread to pick onSuccess or onFailure.
 */
package ads.sdk.core.task;

import ads.sdk.core.log.Logger;
import ads.sdk.core.util.AssetPaths;
import ads.sdk.core.util.FileUtils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

/**
 * Stand-in for the Pokkt SDK's MRAID loader: downloads the MRAID script into the cache folder
 * (creatives/mraid.js) and reports its path, or the error, on the main thread.
 */
public class MraidTask extends AsyncTask<Void, Void, String> {

    public interface MraidListener {
        void onSuccess(String mraidPath);

        void onFailure(String errorMessage);
    }

    private final String url;
    private final File file;
    private final MraidListener listener;
    private String error;

    public MraidTask(Context context, String url, MraidListener listener) {
        this.url = url;
        this.file = file(context);
        this.listener = listener;
    }

    public static File file(Context context) {
        return new File(AssetPaths.baseDir(context, AssetPaths.defaultDir()), "mraid.js");
    }

    public void start() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            FileUtils.download(url, file, null);
            Logger.info("MRAID script downloaded to " + file);
            return file.getPath();
        } catch (Exception e) {
            error = "MRAID download failed: " + e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            listener.onSuccess(path);
        } else {
            listener.onFailure(error);
        }
    }
}
