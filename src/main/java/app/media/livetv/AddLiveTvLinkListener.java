package app.media.livetv;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.drasavik.whatsappstatussaver.videoplayer.LiveTV.LiveTvActivity;

/**
 * Handles the confirm button of the add-link dialog. When both fields hold text, it inserts a row
 * into the livetv_links table through the activity's database helper, closes the database and
 * recreates the activity. When either field is empty, it only shows a toast.
 */
public class AddLiveTvLinkListener implements DialogInterface.OnClickListener {
    public final LiveTvActivity activity;
    public final EditText nameField;
    public final EditText urlField;

    public AddLiveTvLinkListener(LiveTvActivity activity, EditText nameField, EditText urlField) {
        this.activity = activity;
        this.nameField = nameField;
        this.urlField = urlField;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only emptiness is checked, so a single space counts as filled in.
        if (!nameField.getText().toString().isEmpty() && !urlField.getText().toString().isEmpty()) {
            if (activity.cycleCount == activity.cycleLimit) {
                activity.cycleCount = 0;
            } else {
                activity.cycleCount++;
            }
            SQLiteOpenHelper dbHelper = this.activity.dbHelper;
            String url = urlField.getText().toString();
            String name = nameField.getText().toString();
            SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // The keys url and name must match the livetv_links column names for the insert to
            // store them.
            contentValues.put("url", url);
            contentValues.put("name", name);
            writableDatabase.insert("livetv_links", null, contentValues);
            writableDatabase.close();
            this.activity.adapter.notifyDataSetChanged();
            // recreate rebuilds the activity, which reloads the list with the new row.
            // notifyDataSetChanged alone changes nothing here, because the adapter's lists were
            // not touched.
            this.activity.recreate();
            return;
        }
        ToastUtils.showShort("Some info missing");
    }
}
