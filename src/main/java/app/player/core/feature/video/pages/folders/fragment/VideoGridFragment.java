/*
 * Builds one page of the video library from the "page" argument, a folder list for 0 and a flat
 * video list otherwise, and ties it to the hosting VideoListingActivity. Each page hands its
 * adapter to the activity, routes its scrolling to activity.searchPresenter and fills itself from
 * activity.videoData if that has already loaded. A tap copies the page's current paths into a new
 * list and passes it with the tapped index to activity.onVideosSelected.
 */
package app.player.core.feature.video.pages.folders.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.drasavik.whatsappstatussaver.videoplayer.VideoListing.activity.presenter.VideoListingActivity;

import java.util.ArrayList;

import app.ads.banner.VideoListTab;
import app.folderlist.ads.FolderListView;
import app.video.listing.loader.model.VideoListModel;

/**
 * One page of the video library: page 0 lists the folders, page 1 every video.
 */
public class VideoGridFragment extends Fragment {

    public VideoListTab tabView;
    public VideoListModel videoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final VideoListingActivity activity = (VideoListingActivity) getActivity();

        // getArguments() must be set and carry "page"; any value other than 0 falls through to the
        // flat list.
        if (getArguments().getInt("page") == 0) {
            final FolderListView folderView = new FolderListView(activity, container, inflater);
            activity.tabAdapter = folderView.adapter;
            folderView.expandableList.setScrollViewCallbacks(activity.searchPresenter);
            folderView.expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    String folder = folderView.adapter.folders.get(groupPosition);
                    // childPosition counts within one folder, so that folder's own paths are sent,
                    // not every video. The new ArrayList is a snapshot, so later changes to the
                    // adapter's map do not reach the list handed over.
                    activity.onVideosSelected(new ArrayList<String>(folderView.adapter.videosByFolder.get(folder)), childPosition);
                    return true;
                }
            });
            if (activity.videoData != null) {
                folderView.adapter.updateData(activity.videoData);
            }
            return folderView.rootView;
        }

        tabView = new VideoListTab(activity, container, inflater);
        // Only the flat page registers itself as gridFragment; the folder page sets tabAdapter
        // alone.
        activity.gridFragment = this;
        activity.listAdapter = tabView.adapter;
        tabView.listView.setScrollViewCallbacks(activity.searchPresenter);
        tabView.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                activity.onVideosSelected(new ArrayList<String>(tabView.adapter.items), position);
            }
        });
        if (activity.videoData != null) {
            tabView.adapter.updateData(activity.videoData);
            // Only this page calls refreshVideoList after filling from already loaded data.
            activity.refreshVideoList();
        }
        return tabView.view;
    }
}
