/*
 * Builds a video list tab without ads. It inflates the tab layout and attaches a file adapter for
 * tab_child rows to its list view; the list stays empty until the adapter receives data through
 * updateData.
 */
package app.video.tabview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.hstudios.tapshooter.R;

import app.video.adapter.FileListAdapter;

public class VideoListTabView {
    public View view;

    public FileListAdapter adapter;

    public ObservableListView listView;


    public VideoListTabView(Context context, ViewGroup root, LayoutInflater inflater) {
        this.view = inflater.inflate(R.layout.tab_videolist, root, false);


        adapter = new FileListAdapter(context, R.layout.tab_child);

        listView = (ObservableListView) view.findViewById(R.id.ListView);
        listView.setAdapter(adapter);
    }
}
