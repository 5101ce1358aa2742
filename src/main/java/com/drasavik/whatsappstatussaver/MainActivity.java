/*
 * One screen switches between a WebView and a list, and the launch intent's extras choose which
 * one it starts with. Both list modes go through showList, which hides the WebView and installs an
 * ArrayAdapter with an empty note; a history tap brings the WebView back through openUrl. Every
 * finished page load rewrites the "history" preference, and a WebView download passes its URL and
 * a guessed file name to a service through the application's shared downloadIntent.
 */
package com.drasavik.whatsappstatussaver;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasavik.whatsappstatussaver.download_feature.DownloadManager;
import com.drasavik.whatsappstatussaver.videoplayer.VideoPlayer.VideoPlayerActivity;
import com.hstudios.tapshooter.R;

import app.media.list.AppPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The browser. With the extra "url" it shows that page in a WebView; with "navigate" =
 * "downloads" it lists the files in DownloadManager's folder, and with "navigate" = "history"
 * the visited URLs, newest first.
 */
public class MainActivity extends AppCompatActivity {

    /** VDApp keeps a field of this type; nothing calls a member of it. */
    public interface Callback {
    }

    public WebView webView;
    public ListView listView;
    public TextView emptyView;
    public AppPreferences appPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        appPreferences = new AppPreferences(this);
        webView = findViewById(R.id.web_view);
        listView = findViewById(R.id.browser_list);
        emptyView = findViewById(R.id.browser_empty);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire on every load, and each call reads and rewrites the
                // whole history string.
                addToHistory(url);
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // The same Intent object from VDApp serves every download; putExtra replaces the
                // "url" and "name" of the previous one before startService.
                Intent intent = ((VDApp) getApplication()).downloadIntent;
                intent.putExtra("url", url);
                // guessFileName builds the name from the URL, the Content-Disposition header and
                // the MIME type; it becomes the file name inside DownloadManager's folder.
                intent.putExtra("name", URLUtil.guessFileName(url, contentDisposition, mimetype));
                startService(intent);
            }
        });

        String navigate = getIntent().getStringExtra("navigate");
        if ("downloads".equals(navigate)) {
            showDownloads();
        } else if ("history".equals(navigate)) {
            showHistory();
        } else {
            openUrl(getIntent().getStringExtra("url"));
        }
    }

    public void openUrl(String url) {
        // Both list views are hidden here so that a history tap turns this same screen back into
        // the browser.
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    public void showDownloads() {
        final ArrayList<String> paths = new ArrayList<>();
        List<String> names = new ArrayList<>();
        File[] files = DownloadManager.getFolder(this).listFiles();
        // A null from listFiles leaves both lists empty, so the list shows the no-downloads note.
        if (files != null) {
            // Sorting the File array before the loop keeps names and paths in the same order, so a
            // row position indexes paths directly.
            Arrays.sort(files);
            for (File file : files) {
                paths.add(file.getAbsolutePath());
                names.add(file.getName());
            }
        }
        showList(names, R.string.browser_no_downloads, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, VideoPlayerActivity.class);
                // The whole folder is sent so the player starts at the tapped file and can move on
                // to the others.
                intent.putExtra("VIDEO_URLs", paths);
                intent.putExtra("VIDEO_POS", position);
                startActivity(intent);
            }
        });
    }

    public void showHistory() {
        final List<String> history = readHistory();
        showList(history, R.string.browser_no_history, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built on this same list, so a row position is an index into it.
                openUrl(history.get(position));
            }
        });
    }

    public void showList(List<String> items, int emptyNote, AdapterView.OnItemClickListener listener) {
        webView.setVisibility(View.GONE);
        emptyView.setText(emptyNote);
        // The empty view is shown in place of the list while the adapter has no rows.
        listView.setEmptyView(emptyView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(listener);
    }

    /** The visited URLs, newest first, stored newline-joined under "history". */
    public List<String> readHistory() {
        String saved = appPreferences.preferences.getString("history", "");
        List<String> history = new ArrayList<>();
        if (!saved.isEmpty()) {
            // Example: saved "b\na" becomes the list [b, a].
            history.addAll(Arrays.asList(saved.split("\n")));
        }
        return history;
    }

    public void addToHistory(String url) {
        List<String> history = readHistory();
        // A page visited again moves to the front instead of standing twice.
        history.remove(url);
        // Example: history [a, b] and a visit to b: remove leaves [a], insert gives [b, a], saved
        // as "b\na".
        history.add(0, url);
        appPreferences.preferences.edit().putString("history", TextUtils.join("\n", history)).apply();
    }
}
