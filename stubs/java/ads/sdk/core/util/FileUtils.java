package ads.sdk.core.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.DoubleConsumer;

/** Stand-in for the Pokkt SDK's file helpers: existence checks and HTTP downloads. */
public final class FileUtils {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Reads a URL's body as text; an answer other than 200 throws with its status. */
    public static String readText(String url) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        copy(url, body, null);
        return body.toString(StandardCharsets.UTF_8.name());
    }

    /**
     * Downloads a URL into a file: first into file.part, renamed when complete, so a file that
     * exists is whole. progress gets the fraction done when the size is known.
     */
    public static void download(String url, File file, DoubleConsumer progress) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        File part = new File(file.getPath() + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            copy(url, out, progress);
        } catch (IOException e) {
            part.delete();
            throw e;
        }
        if (!part.renameTo(file)) {
            part.delete();
            throw new IOException("cannot write " + file);
        }
    }

    private static void copy(String url, OutputStream out, DoubleConsumer progress) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            long length = connection.getContentLengthLong();
            long done = 0;
            byte[] buffer = new byte[1024];
            try (InputStream in = connection.getInputStream()) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (progress != null && length > 0) {
                        progress.accept((double) done / length);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
