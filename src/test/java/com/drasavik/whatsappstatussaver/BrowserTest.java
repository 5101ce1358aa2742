/*
 * Checks the in-app browser activity, which is opened with a url or navigate extra. It covers page
 * loading, the visited-pages history, and downloads fetched from a local HTTP server into the
 * app's download folder. download() links the parts: it fires the web view's download listener,
 * captures the service intent the activity starts, then runs DownloadManager itself and waits
 * until the service stops itself. Files and history written earlier in a test are seen by its
 * later steps.
 */
package com.drasavik.whatsappstatussaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;

import com.drasavik.whatsappstatussaver.download_feature.DownloadManager;
import com.drasavik.whatsappstatussaver.videoplayer.VideoPlayer.VideoPlayerActivity;
import com.hstudios.tapshooter.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    /**
     * Builds and fully starts MainActivity with a single string extra; the tests use the key url
     * to load a page and navigate to show a list.
     */
    private static MainActivity open(String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent.putExtra(key, value)).setup().get();
    }

    /**
     * Collects the list adapter's items as strings, in adapter order.
     */
    private static List<String> rows(MainActivity activity) {
        ListAdapter adapter = activity.listView.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }

    /** The page offers a file at path that 127.0.0.1 answers with status and body; waits for the service. */
    private static File download(String path, String disposition, int status, byte[] body) throws Exception {
        Intent started;
        // Port 0 lets the system pick a free port, read back later through getAddress; a backlog
        // of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every path gets the same status and body, with the body size as the declared length.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
            MainActivity browser = open("url", "https://www.dailymotion.com");
            shadowOf(browser.webView).getDownloadListener()
                    .onDownloadStart(url, "agent", disposition, "video/mp4", body.length);
            // The listener must start a service carrying the exact url; its name extra is the file
            // name used for the returned path.
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(url, started.getStringExtra("url"));
            // Robolectric does not run a started service by itself, so it is built from the
            // captured intent and given startId 1.
            DownloadManager service = Robolectric.buildService(DownloadManager.class, started)
                    .create().startCommand(0, 1).get();
            // Waits up to 10 s of real time because the transfer is real socket I/O. Stopping
            // itself marks the end, after a 404 as well as after a 200.
            long end = System.currentTimeMillis() + 10000;
            while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertTrue(shadowOf(service).isStoppedBySelf());
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the port bound.
            server.stop(0);
        }
        // The path comes from the intent's name extra, not from the URL.
        return new File(DownloadManager.getFolder(RuntimeEnvironment.getApplication()), started.getStringExtra("name"));
    }

    @Test
    public void urlIsLoaded() {
        MainActivity browser = open("url", "https://www.dailymotion.com");
        assertEquals("https://www.dailymotion.com", shadowOf(browser.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, browser.webView.getVisibility());
    }

    @Test
    public void historyListsVisitedPagesNewestFirstOnceAndATapOpensOne() {
        MainActivity browser = open("url", "https://a.example/");
        WebViewClient client = shadowOf(browser.webView).getWebViewClient();
        client.onPageFinished(browser.webView, "https://a.example/");
        client.onPageFinished(browser.webView, "https://b.example/");
        // Visiting a again keeps one entry for it, at the top.
        client.onPageFinished(browser.webView, "https://a.example/");

        MainActivity history = open("navigate", "history");
        assertEquals(Arrays.asList("https://a.example/", "https://b.example/"), rows(history));
        // Position 1 is b; tapping it loads that page and swaps the list for the web view.
        history.listView.performItemClick(null, 1, 1);
        assertEquals("https://b.example/", shadowOf(history.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, history.webView.getVisibility());
        assertEquals(View.GONE, history.listView.getVisibility());
    }

    @Test
    public void downloadArrivesInTheFolderIsListedAndATapPlaysIt() throws Exception {
        byte[] body = "video bytes".getBytes("UTF-8");
        File file = download("/media/clip.mp4", null, 200, body);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        // The last path segment here is get.php, so the listed name movie.mp4 must come from the
        // Content-Disposition filename.
        File movie = download("/get.php?id=7", "attachment; filename=\"movie.mp4\"", 200, body);

        MainActivity downloads = open("navigate", "downloads");
        assertEquals(Arrays.asList("clip.mp4", "movie.mp4"), rows(downloads));
        assertEquals(View.GONE, downloads.emptyView.getVisibility());
        // Downloads are listed by name, and a tap passes every absolute path plus the tapped index
        // to the player.
        downloads.listView.performItemClick(null, 0, 0);
        Intent play = shadowOf(downloads).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Arrays.asList(file.getAbsolutePath(), movie.getAbsolutePath()),
                play.getStringArrayListExtra("VIDEO_URLs"));
        assertEquals(0, play.getIntExtra("VIDEO_POS", -1));
    }

    @Test
    public void failedDownloadWritesNothingAndKeepsAnEarlierFile() throws Exception {
        File earlier = new File(DownloadManager.getFolder(RuntimeEnvironment.getApplication()), "clip.mp4");
        Files.write(earlier.toPath(), "earlier".getBytes("UTF-8"));
        // A 404 must not overwrite the existing file of the same name, so its bytes stay as
        // earlier.
        File file = download("/media/clip.mp4", null, 404, "not found".getBytes("UTF-8"));
        assertEquals("earlier", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void emptyDownloadsListShowsItsNote() {
        MainActivity downloads = open("navigate", "downloads");
        assertEquals(0, downloads.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, downloads.emptyView.getVisibility());
        assertEquals(downloads.getString(R.string.browser_no_downloads), downloads.emptyView.getText().toString());
    }
}
