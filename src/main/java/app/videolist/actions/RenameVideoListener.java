/*
 * Dialog button handler that renames a video file to the typed title plus the original extension,
 * keeping it in the same folder, and then updates its MediaStore row to match. When a file with
 * the target name already exists, it shows a message and changes nothing.
 */
package app.videolist.actions;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Toast;

import com.hstudios.tapshooter.R;

import java.io.File;

import app.video.listing.loader.VideoLoadHandler;
import app.video.listing.loader.VideoLoader;

public class RenameVideoListener implements DialogInterface.OnClickListener {


    public final String oldPath;
    public final String oldTitle;
    public final EditText titleInput;
    public final Context context;
    public final String extension;
    public final VideoLoadHandler host;
    public final int videoId;

    public RenameVideoListener(String oldPath, String oldTitle, EditText titleInput, Context context, String extension, VideoLoadHandler host, int videoId){

        this.oldPath = oldPath;
        this.oldTitle = oldTitle;
        this.titleInput = titleInput;
        this.context = context;
        this.extension =extension;
        this.host = host;
        this.videoId = videoId;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        File from = new File(oldPath);
        // The extension is appended as given, with no separator added; for example, title clip and
        // extension .mp4 in folder Movies give Movies/clip.mp4.
        File to= new File(from.getParent(), titleInput.getText().toString()+extension);
        if(to.exists())
        {
            Toast.makeText(context,context.getResources().getString(R.string.same_title_exists),Toast.LENGTH_LONG).show();
        }
        else {
            // The display name is the typed title plus extension, as is the new file name.
            String newTitle = titleInput.getText().toString()+extension;
            // A failed rename leaves MediaStore as it was.
            if (!from.renameTo(to))
                return;
            String newPath = to.toString();
            // Both the stored path and the display name change, so MediaStore lists the file under
            // its new location and name; the capacity of 2 fits these two values.
            ContentValues values = new ContentValues(2);
            values.put("_data", newPath);
            values.put("_display_name", newTitle);
            ((VideoLoader) host).context.getContentResolver()
                    .update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, "_id=" + videoId, null);
        }
    }

}
