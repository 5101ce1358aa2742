/*
 * Feeds an expandable list in which each group is a video folder and each child is a video path
 * inside it. updateData copies the model's shown folder list, keeps its folder-to-videos map and
 * the model, and notifies the list. Group and child lookups go by position through folders and
 * then through videosByFolder by folder path. getChildView binds a row much like the flat file
 * list; its popup advances the activity's cycleCount before handing the chosen item to
 * onVideoSelected. Group rows show the last path segment, the parent path and the video count.
 */
package app.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hstudios.tapshooter.R;
import com.drasavik.whatsappstatussaver.videoplayer.VideoListing.activity.presenter.VideoListingActivity;
import com.drasavik.whatsappstatussaver.videoplayer.VideoListing.utils.thumbnailutils.CustomImageView;

import app.video.listing.loader.model.VideoListModel;

import app.player.core.util.FormatUtils;

import common.util.ContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FolderListAdapter extends BaseExpandableListAdapter {

    public Context context;
    /**
     * This is a copy of the model's folder collection, so later changes to that collection do not
     * shift group positions. It is null until updateData runs.
     */
    public ArrayList<String> folders;
    /**
     * Shared with the model, not copied. Every entry of folders is looked up here by its path.
     */
    public HashMap<String, List<String>> videosByFolder;

    public VideoListModel videoInfo;

    public FolderListAdapter(Context context) {
        this.context = context;

    }

    /**
     * Shows data.shownFolders as the folders and data.shownVideosByFolder as their videos, with data
     * as videoInfo.
     */
    public void updateData(VideoListModel data) {
        this.folders = new ArrayList<String>(data.shownFolders);
        this.videosByFolder = data.shownVideosByFolder;
        this.videoInfo = data;
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and these change whenever updateData swaps in new data.
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {

        final String videoFilePath = (String) getChild(groupPosition, childPosition);
        FolderViewHolder clickHolder;

        // The views, including the options button, are looked up once when the row is inflated and
        // are then reused through the tag.
        if (view == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.tab_child, viewGroup, false);

            clickHolder = new FolderViewHolder();

            clickHolder.title = (TextView) view.findViewById(R.id.VideoTitleNew);
            clickHolder.resolution = (TextView) view.findViewById(R.id.VideoResolutionNew);
            clickHolder.size = (TextView) view.findViewById(R.id.VideoSizeNew);
            clickHolder.thumbnail = (CustomImageView) view.findViewById(R.id.VideoThumbnailNew);
            clickHolder.duration = (TextView) view.findViewById(R.id.VideoDurationNew);
            clickHolder.options = (ImageView) view.findViewById(R.id.VideoOptions);

            view.setTag(clickHolder);
        } else {
            clickHolder = (FolderViewHolder) view.getTag();

        }


        // Each child path needs an entry in the model's displayNames, sizes, widths, heights and
        // durations.
        String title = videoInfo.displayNames.get(videoFilePath);
        long sizeBytes = videoInfo.sizes.get(videoFilePath);
        String sizeText = FormatUtils.formatSize(sizeBytes);
        int width = videoInfo.widths.get(videoFilePath);
        int height = videoInfo.heights.get(videoFilePath);

        // A lower-case x is used here, so 1280 and 720 give "1280x720".
        String resolution = width + "x" + height;

        clickHolder.title.setText(title);
        clickHolder.size.setText(sizeText);

        // INVISIBLE keeps the room of the size text, so rows line up whether or not a size is
        // known.
        if (sizeBytes <= 0)
            clickHolder.size.setVisibility(View.INVISIBLE);
        else
            clickHolder.size.setVisibility(View.VISIBLE);

        clickHolder.resolution.setText(resolution);

        final FolderViewHolder finalClickHolder = clickHolder;
        // Set on each bind, so a reused row's menu acts on the path it currently shows.
        clickHolder.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must resolve to a VideoListingActivity for this cast to succeed.
                final VideoListingActivity videoActivity = (VideoListingActivity) ContextUtils.getActivity(FolderListAdapter.this.context);

                android.widget.PopupMenu popup = new android.widget.PopupMenu(FolderListAdapter.this.context, finalClickHolder.options);

                popup.inflate(R.menu.menu_video_long_press);

                popup.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        // cycleCount goes up by one for each chosen item and wraps to 0 once it
                        // equals cycleLimit. With cycleLimit 3 it runs 0, 1, 2, 3, 0.
                        videoActivity.cycleCount = videoActivity.cycleCount == videoActivity.cycleLimit ? 0 : videoActivity.cycleCount + 1;

                        videoActivity.onVideoSelected(videoFilePath, item.getItemId());

                        return true;
                    }
                });

                popup.show();
            }
        });


        int duration = videoInfo.durations.get(videoFilePath);

        clickHolder.duration.setText(FormatUtils.formatDuration(duration));

        Glide.with(this.context).load(videoFilePath).into(clickHolder.thumbnail);

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only videosByFolder is checked; updateData sets it together with folders.
        if (videosByFolder == null) return 0;
        return videosByFolder.get(folders.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return folders.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if (folders == null) return 0;
        return folders.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        // Expects a path with at least one slash: "/storage/Movies" gives the title "Movies" and
        // the folder path "/storage".
        String folderName = folders.get(groupPosition);

        int lastSlashIndex = folderName.lastIndexOf("/");
        String name = folderName.substring(lastSlashIndex + 1);

        int videoCount = getChildrenCount(groupPosition);

        // Group rows keep no holder, so their three text views are looked up on every bind.
        if (view == null) {
            LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inf.inflate(R.layout.tab_folderlist_parent, viewGroup, false);
        }

        TextView tv_title = (TextView) view.findViewById(R.id.parent_txt);


        TextView tv_count = (TextView) view.findViewById(R.id.videoCount);
        TextView tv_folderName = (TextView) view.findViewById(R.id.folder_path);

        tv_title.setText(name);
        // Concatenating with "" passes a string, because setText with a bare int would be read as
        // a resource id.
        tv_count.setText("" + videoCount);
        tv_folderName.setText(folderName.substring(0, lastSlashIndex));

        return view;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // A folder with no list in videosByFolder makes the second get fail on null.
        return videosByFolder.get(folders.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // Child ids restart at zero in each group, so children of different groups share ids.
        return childPosition;
    }

    public class FolderViewHolder {
        public TextView title;
        public TextView resolution;
        public TextView size;
        public CustomImageView thumbnail;
        public TextView duration;

        public ImageView options;
    }

}
