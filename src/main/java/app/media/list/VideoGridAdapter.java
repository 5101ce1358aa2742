package app.media.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hstudios.tapshooter.R;

import app.core.file.util.FileHelper;
import app.db.PlayerDatabase;
import app.db.model.RecentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that shows RecentItem entries as cards, each with a file name and a
 * thumbnail loaded by Glide. The constructor builds a list of URLs that matches videos index for
 * index. The click and options listeners it attaches read and shrink both lists together and pass
 * the URLs to the player. Every item uses one view type and the same card layout.
 */
public class VideoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public PlayerDatabase database;
    public Context context;
    public String fileName;
    /**
     * Only the item listeners change cycleCount. They cycle it between 0 and cycleLimit.
     */
    public int cycleCount = 0;
    public int cycleLimit = 1;
    public List<RecentItem> videos = new ArrayList();
    /**
     * Kept index for index with videos. Each listener removes from both lists at the same
     * position.
     */
    public ArrayList<String> paths = new ArrayList<>();

    /**
     * The passed list itself becomes videos, so removals made by the listeners also change the
     * caller's list.
     */
    public VideoGridAdapter(List<RecentItem> recentItems, Context context) {
        videos = recentItems;
        this.context = context;
        database = new PlayerDatabase(context);
        for (int i = 0; i < videos.size(); i++) {
            paths.add(videos.get(i).url);
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final GridVideoViewHolder videoViewHolder = (GridVideoViewHolder) viewHolder;
        // Set only once. With a 13-digit millisecond clock the name is 18 characters long.
        if (this.fileName == null) {
            this.fileName = "video" + System.currentTimeMillis();
        }
        // Keeps the first 15 characters and appends three dots, so 18 characters in gives 18 out.
        // Later binds repeat this and produce the same string.
        if (this.fileName.length() > 15) {
            fileName = this.fileName.substring(0, 15) + "...";
        }
        String path = this.videos.get(position).url;
        // The title comes from the item's URL through FileHelper, not from fileName.
        videoViewHolder.title.setText(FileHelper.getFileName(path));
        Glide.with(context).load(path).into(videoViewHolder.thumbnail);

        // Both listeners capture the bound position. They are recreated on every bind, and
        // notifyDataSetChanged rebinds all items, so the indices are refreshed.
        videoViewHolder.optionsButton.setOnClickListener(new GridVideoOptionsListener(this, videoViewHolder, position));
        videoViewHolder.itemView.setOnClickListener(new GridVideoItemClickListener(this, path, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so that RecyclerView adds the card to the parent itself.
        return new GridVideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tab_child, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class GridVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView optionsButton;
        public TextView title;

        public GridVideoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.VideoThumbnailNew);
            optionsButton = view.findViewById(R.id.VideoOptions);
            title = view.findViewById(R.id.VideoTitleNew);
        }
    }
}
