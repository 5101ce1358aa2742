/*
 * Scan-completion callback that runs once the media scanner has a content URI for a file, then
 * opens a chooser to share that video, adding a store-page link in an extra.
 */
package app.videolist.actions;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.hstudios.tapshooter.R;

public class ShareVideoListener implements MediaScannerConnection.OnScanCompletedListener{

    public final Context context;
    public ShareVideoListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScanCompleted(String path, Uri uri)
    {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra("VSMP", "https://play.google.com/store/apps/details?id="+context.getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Wrapping the intent in a chooser makes the user pick the receiving app each time.
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_text)));
    }
}
