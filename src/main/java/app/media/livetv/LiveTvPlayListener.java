/*
 * Starts VideoPlayerActivity for a tapped channel. It passes every stream URL, the full list of
 * channel names and the tapped channel's index.
 */
package app.media.livetv;

import android.content.Intent;
import android.view.View;

import com.drasavik.whatsappstatussaver.videoplayer.VideoPlayer.VideoPlayerActivity;

public class LiveTvPlayListener implements View.OnClickListener {
    public final LiveTvAdapter adapter;
    public final int position;

    public LiveTvPlayListener(LiveTvAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, VideoPlayerActivity.class);
        intent.putExtra("VIDEO_URLs", this.adapter.paths);
        // Converts the adapter position into a channel index. Position 9 sends index 7, skipping
        // the blank slots at 4 and 8.
        intent.putExtra("VIDEO_POS", position - (position / 4));
        intent.putExtra("VIDEO_NAME", adapter.names);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(intent);
    }
}
