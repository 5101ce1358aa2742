package com.drasavik.whatsappstatussaver.download_feature;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the "url" of each start intent (HTTP or HTTPS) on a worker thread into getFolder,
 * naming the file by its "name" extra, which MainActivity guesses from the link and its headers.
 */
public class DownloadManager extends Service {

    /** The app's external-files Downloads folder, which MainActivity lists under "downloads". */
    public static File getFolder(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("url");
        final String name = intent.getStringExtra("name");
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, name);
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    public void download(String url, String name) {
        File file = new File(getFolder(this), name);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // getInputStream throws on an HTTP error, before the file is opened.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // No connection or an HTTP error: the download is dropped.
        }
    }
}
