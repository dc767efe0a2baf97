package ads.sdk.state;

import ads.sdk.core.task.MraidTask;
import ads.sdk.core.util.AssetPaths;

import android.content.Context;

import java.io.File;

/** Stand-in for the Pokkt SDK's global state: the cache folders and the MRAID script's path. */
public final class AdState {
    public static String mraidPath;

    /** Makes the cache folders. */
    public static void prepare(Context context) {
        for (String dir : new String[] {AssetPaths.dir(), AssetPaths.arDir(), AssetPaths.defaultDir(), AssetPaths.offersDir()}) {
            new File(AssetPaths.baseDir(context, dir)).mkdirs();
        }
    }

    /** Takes up an MRAID script that an earlier run left in the cache. */
    public static void load(Context context) {
        File mraid = MraidTask.file(context);
        if (mraidPath == null && mraid.isFile()) {
            mraidPath = mraid.getPath();
        }
    }

    /** Forgets the MRAID script when its file is gone. */
    public static void refresh(Context context) {
        if (mraidPath != null && !new File(mraidPath).isFile()) {
            mraidPath = null;
        }
    }
}
