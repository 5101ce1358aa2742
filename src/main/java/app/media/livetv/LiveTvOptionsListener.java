/*
 * Opens the clear popup on a channel's options button. Picking any item deletes that channel's
 * link through removeLiveTvLink, removes it from the adapter's channels, paths and names lists,
 * and redraws every row.
 */
package app.media.livetv;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.hstudios.tapshooter.R;

public class LiveTvOptionsListener implements View.OnClickListener {
    public final LiveTvAdapter adapter;
    public final LiveTvAdapter.LiveTvViewHolder holder;
    public final int position;

    public LiveTvOptionsListener(LiveTvAdapter adapter, LiveTvAdapter.LiveTvViewHolder holder, int position) {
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

                // position - position / 4 turns the adapter position into the channel index, so
                // position 6 becomes channel 5. The same index is used for all four removals,
                // which keeps the three lists aligned.
                adapter.database.removeLiveTvLink(adapter.channels.get(position - position / 4));
                adapter.paths.remove(position - position / 4);
                adapter.names.remove(position - position / 4);
                adapter.channels.remove(position - position / 4);
                adapter.notifyDataSetChanged();
                return true;
            }

        });
        popupMenu.show();
    }
}
