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
 * Adapter over saved live TV links. getItemCount adds extra type-1 positions, and onBindViewHolder
 * fills in only type-0 rows.
 */
public class LiveTvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public PlayerDatabase database;
    public Context context;
    public List<LiveTvChannel> channels = new ArrayList();
    public ArrayList<String> paths = new ArrayList<>();
    public ArrayList<String> names = new ArrayList<>();

    /**
     * The given list is stored as is. paths and names are filled once from it, index-aligned with
     * channels.
     */
    public LiveTvAdapter(List<LiveTvChannel> list, Context context) {
        channels = list;
        this.context = context;
        database = new PlayerDatabase(context);
        for (int i = 0; i < channels.size(); i++) {
            paths.add(channels.get(i).url);
            names.add(channels.get(i).name);
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        final LiveTvViewHolder liveTvViewHolder = (LiveTvViewHolder) viewHolder;
        // Positions 4, 8, 12 and so on are type 1 and are left unbound.
        if (getItemViewType(i) == 0) {
            // The channel index is i - i / 4. For example, position 5 maps to channel 4 and
            // position 7 to channel 6.
            int i2 = i / 4;
            String str = this.channels.get(i - i2).name;
            // A null name gets a generated fallback, so a title and an initial can still be shown.
            if (str == null) {
                str = "video" + System.currentTimeMillis();
            }
            if (str.length() > 15) {
                str = str.substring(0, 15) + "...";
            }
            // The initial is the first character of the shortened name.
            String initial = String.valueOf(str.charAt(0));
            String str2 = this.channels.get(i - i2).url;
            liveTvViewHolder.title.setText(str);
            liveTvViewHolder.initials.setText(initial);
            liveTvViewHolder.initialsImage.setVisibility(View.VISIBLE);

            liveTvViewHolder.optionsButton.setOnClickListener(new LiveTvOptionsListener(this, liveTvViewHolder, i));
            liveTvViewHolder.itemView.setOnClickListener(new LiveTvPlayListener(this, i));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = null;
        // Only type 0 inflates tab_child_live_tv.
        if (i == 0) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tab_child_live_tv, viewGroup, false);
        } else {
            // Type 1 (the slot kept for an ad) gets a plain empty view.
            inflate = new View(viewGroup.getContext());
        }
        return new LiveTvViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // For example, 8 channels give 8 + 8 / 4 = 10 positions, while 4 or fewer channels give no
        // extra positions.
        int size = this.channels.size();
        // one extra slot for every four channels once there are more than four
        return size + (size > 0 ? (size > 4 ? size / 4 : 0) : 0);
    }

    @Override
    public int getItemViewType(int i) {
        // Position 0 and every position not divisible by 4 are type 0. Positions 4, 8 and so on
        // are type 1.
        return (i <= 0 || i % 4 != 0) ? 0 : 1;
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
