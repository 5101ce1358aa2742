/*
 * Feeds a flat list view with one row per video path. updateData stores the model's shown paths
 * and the model itself, getCount reports how many paths there are, and getView fills each row from
 * the model's per-path maps for name, duration, size and resolution. Each row's options button
 * opens a popup menu, and the chosen item id is passed with the row's path to the hosting
 * VideoListingActivity. Thumbnails are loaded from the path itself with Glide.
 */
package app.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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

import java.util.List;

public class FileListAdapter extends ArrayAdapter<String> {

    /**
     * Holds the same list object as the model, not a copy. It is null until updateData runs, and
     * getCount treats that as zero rows.
     */
    public List<String> items;
    public Context context;
    public int layoutResId;
    public VideoListModel videoInfo;

    /**
     * The ArrayAdapter's own list is never filled here; the row count comes from items through the
     * overridden getCount.
     */
    public FileListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
        this.layoutResId = layoutResId;

    }

    /**
     * Shows data.shownPaths, with data as videoInfo.
     */
    public void updateData(VideoListModel data) {
        this.items = data.shownPaths;
        this.videoInfo = data;
        notifyDataSetChanged();
    }

    public int getCount() {
        if (this.items != null)
            return this.items.size();
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final String videoFilePath = this.items.get(position);
        // A fresh holder is made on each call, but on a recycled row the tagged holder replaces
        // it, so the child views are looked up only when a row is inflated.
        FileViewHolder clickHolder = new FileViewHolder();

        if (view == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(this.layoutResId, viewGroup, false);

            clickHolder.title = (TextView) view.findViewById(R.id.VideoTitleNew);
            clickHolder.resolution = (TextView) view.findViewById(R.id.VideoResolutionNew);
            clickHolder.size = (TextView) view.findViewById(R.id.VideoSizeNew);
            clickHolder.thumbnail = (CustomImageView) view.findViewById(R.id.VideoThumbnailNew);
            clickHolder.duration = (TextView) view.findViewById(R.id.VideoDurationNew);

            view.setTag(clickHolder);
        } else {
            clickHolder = (FileViewHolder) view.getTag();
        }


        clickHolder.title.setText(videoFilePath);

        // Every value is looked up by path, so each path in items needs an entry in displayNames,
        // durations, sizes, widths and heights.
        String title = videoInfo.displayNames.get(videoFilePath);

        int duration = videoInfo.durations.get(videoFilePath);
        long sizeBytes = videoInfo.sizes.get(videoFilePath);
        int width = videoInfo.widths.get(videoFilePath);
        int height = videoInfo.heights.get(videoFilePath);

        String sizeText = FormatUtils.formatSize(sizeBytes);
        // For a 1280 by 720 video this gives "1280X720", with an upper-case X.
        String resolution = width + "X" + height;

        clickHolder.title.setText(title);
        clickHolder.size.setText(sizeText);

        // INVISIBLE rather than GONE keeps the space of the size text, so rows without a known
        // size keep the same layout.
        if (sizeBytes <= 0)
            clickHolder.size.setVisibility(View.INVISIBLE);
        else
            clickHolder.size.setVisibility(View.VISIBLE);

        clickHolder.duration.setText(FormatUtils.formatDuration(duration));
        clickHolder.resolution.setText(resolution);

        final FileViewHolder finalClickHolder = clickHolder;
        // The listener is set again on every bind, so a recycled row opens the menu for the path
        // it now shows, not the one it was first made for.
        clickHolder.options = (ImageView) view.findViewById(R.id.VideoOptions);
        clickHolder.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter's context must resolve to a VideoListingActivity for this cast to
                // succeed when the button is tapped.
                final VideoListingActivity videoActivity = (VideoListingActivity) ContextUtils.getActivity(FileListAdapter.this.context);

                PopupMenu popup = new PopupMenu(FileListAdapter.this.context, finalClickHolder.options);

                popup.inflate(R.menu.menu_video_long_press);

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        videoActivity.onVideoSelected(videoFilePath, item.getItemId());

                        return true;
                    }
                });
                popup.show();
            }
        });

        Glide.with(this.context).load(videoFilePath).into(clickHolder.thumbnail);

        return view;
    }


    public class FileViewHolder {

        public TextView title;
        public TextView resolution;
        public TextView size;
        public CustomImageView thumbnail;
        public TextView duration;

        public ImageView options;
    }
}
