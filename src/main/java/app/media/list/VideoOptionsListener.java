package app.media.list;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.hstudios.tapshooter.R;

/**
 * Opens the clear popup menu on a favourites row's options button. Choosing an entry deletes the
 * FavouriteEntry through removeFavourite, removes it from paths and videos at the captured index,
 * and rebinds every row.
 */
public class VideoOptionsListener implements View.OnClickListener {

    public final VideoListAdapter adapter;
    public final int position;
    public final VideoListAdapter.VideoViewHolder holder;

    public VideoOptionsListener(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, holder.optionsButton);
        popupMenu.inflate(R.menu.clear_menu);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // cycleCount cycles from 0 up to cycleLimit and back. With cycleLimit 1 it goes 0, 1,
                // 0, 1.
                if (adapter.cycleCount == adapter.cycleLimit) {
                    adapter.cycleCount = 0;
                } else {
                    adapter.cycleCount++;
                }
                // Any menu item leads here, because the item is not inspected. Removing from both
                // lists at the same index keeps paths lined up with videos for the player.
                adapter.database.removeFavourite(adapter.videos.get(position));
                adapter.paths.remove(position);
                adapter.videos.remove(position);
                adapter.notifyDataSetChanged();
                // true tells PopupMenu that the click was consumed.
                return true;
            }

        });
        popupMenu.show();
    }
}
