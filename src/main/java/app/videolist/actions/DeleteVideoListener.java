/*
 * Dialog button handler that deletes a video file from disk. Only if that succeeds does it ask the
 * media scanner to rescan the path and remove the video's MediaStore row by its id. The host is
 * cast to VideoLoader, whose context supplies the content resolver.
 */
package app.videolist.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import java.io.File;

import app.video.listing.loader.VideoLoadHandler;
import app.video.listing.loader.VideoLoader;

public class DeleteVideoListener implements DialogInterface.OnClickListener{


    public final String path;
    public final Context context;

    public final VideoLoadHandler host;
    public final int videoId;

    public DeleteVideoListener(String path, Context context, VideoLoadHandler host, int videoId){

        this.path = path;
        this.context = context;
        this.host = host;
        this.videoId=videoId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(new File(path).delete())
        {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
            ((VideoLoader) host).context.getContentResolver()
                    .delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=" + videoId, null);
        }

    }
}
