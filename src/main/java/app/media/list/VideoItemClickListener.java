package app.media.list;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.drasavik.whatsappstatussaver.videoplayer.VideoPlayer.VideoPlayerActivity;

import app.core.file.util.FileHelper;

/**
 * Handles a tap on a VideoListAdapter row. When FileHelper.isFileValid accepts the path, it starts
 * VideoPlayerActivity with every favourite path and this row's index. When it does not, it deletes
 * the FavouriteEntry through removeFavourite, removes it from both adapter lists, shows a toast
 * and rebinds all rows.
 */
public class VideoItemClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final String path;
    public final int position;

    public VideoItemClickListener(VideoListAdapter adapter, String path, int position) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.cycleCount == adapter.cycleLimit) {
            adapter.cycleCount = 0;
        } else {
            adapter.cycleCount++;
        }
        if (FileHelper.isFileValid(this.path)) {
            Intent intent = new Intent(this.adapter.context, VideoPlayerActivity.class);
            intent.putExtra("VIDEO_URLs", this.adapter.paths);
            intent.putExtra("VIDEO_POS", position);
            // NEW_TASK lets the adapter's context start the activity even when that context is not
            // an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.adapter.context.startActivity(intent);
            return;
        }
        // The entry is read for the database call before anything is removed. The paths and videos
        // entries are then removed at the same index to keep the two lists paired.
        adapter.database.removeFavourite(adapter.videos.get(position));
        adapter.paths.remove(position);
        adapter.videos.remove(position);
        ToastUtils.showShort("Corrupted file was removed from list!");
        this.adapter.notifyDataSetChanged();
    }
}
