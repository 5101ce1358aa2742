package app.media.livetv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hstudios.tapshooter.R;

import app.db.PlayerDatabase;
import app.db.model.LiveTvChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for saved LiveTvChannel entries that inserts a blank slot among the channel
 * rows. Each adapter position is turned into a channel index by subtracting position / 4, the same
 * formula the options and play listeners use. The paths and names lists, built once from the
 * channels, are what the player receives. Channel rows show the name, its first letter and an
 * options button.
 */
public class LiveTvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public PlayerDatabase database;
    public Context context;
    public List<LiveTvChannel> channels = new ArrayList();
    /**
     * names and paths follow channels index for index. The options listener removes from all three
     * lists at one index.
     */
    public ArrayList<String> paths = new ArrayList<>();
    public ArrayList<String> names = new ArrayList<>();

    public LiveTvAdapter(List<LiveTvChannel> list, Context context) {
        channels = list;
        this.context = context;
        // Used by LiveTvOptionsListener to delete a channel's link.
        database = new PlayerDatabase(context);
        for (int i = 0; i < channels.size(); i++) {
            paths.add(channels.get(i).url);
            names.add(channels.get(i).name);
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final LiveTvViewHolder liveTvViewHolder = (LiveTvViewHolder) viewHolder;
        // Type 1 slots are left unbound, because their plain View holds none of the row widgets.
        if (getItemViewType(position) == 0) {
            // The channel index is position - position / 4. For example, position 5 maps to
            // channel 4 and position 7 to channel 6.
            int slotsBefore = position / 4;
            String name = this.channels.get(position - slotsBefore).name;
            // A null name gets a placeholder beginning with 'video'.
            if (name == null) {
                name = "video" + System.currentTimeMillis();
            }
            // For example, a 20-character name becomes its first 15 characters plus '...'.
            if (name.length() > 15) {
                name = name.substring(0, 15) + "...";
            }
            String initial = String.valueOf(name.charAt(0));
            liveTvViewHolder.title.setText(name);
            liveTvViewHolder.initials.setText(initial);
            liveTvViewHolder.initialsImage.setVisibility(View.VISIBLE);

            // Both listeners receive the adapter position, not the channel index, and each
            // converts it with the same subtraction.
            liveTvViewHolder.optionsButton.setOnClickListener(new LiveTvOptionsListener(this, liveTvViewHolder, position));
            liveTvViewHolder.itemView.setOnClickListener(new LiveTvPlayListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = null;
        if (viewType == 0) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tab_child_live_tv, viewGroup, false);
        } else {
            // Type 1 (the slot kept for an ad) gets a plain empty view.
            inflate = new View(viewGroup.getContext());
        }
        return new LiveTvViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // For example, 8 channels give 8 + 8 / 4 = 10 positions, with blank slots at 4 and 8. Four
        // or fewer channels get no blank slot.
        int size = this.channels.size();
        // one extra slot for every four channels once there are more than four
        return size + (size > 0 ? (size > 4 ? size / 4 : 0) : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a channel. Every other multiple of 4 is a blank slot.
        return (position <= 0 || position % 4 != 0) ? 0 : 1;
    }

    public class LiveTvViewHolder extends RecyclerView.ViewHolder {
        public ImageView initialsImage;
        public TextView initials;
        public ImageView optionsButton;
        public TextView title;

        public LiveTvViewHolder(View view) {
            super(view);
            initialsImage = (ImageView) view.findViewById(R.id.VideoInitialsImage);
            title = (TextView) view.findViewById(R.id.VideoTitleNew);
            initials = (TextView) view.findViewById(R.id.VideoInitials);
            optionsButton = (ImageView) view.findViewById(R.id.VideoOptions);
        }
    }
}
