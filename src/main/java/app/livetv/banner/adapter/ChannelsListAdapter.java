/*
 * Binds channel rows into a RecyclerView and starts the video player on a tap, handing it the
 * whole urls and names lists plus the index of the tapped channel's url. channels is what gets
 * displayed, searched and section-indexed. A finished search replaces it with the matches, so each
 * search narrows the list as it stood when getFilter was called. Section initials are not cached
 * and are rebuilt from channels on every section call.
 */
package app.livetv.banner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.whatsappstatussaver.videoplayer.VideoPlayer.VideoPlayerActivity;
import com.hstudios.tapshooter.R;

import app.livetv.banner.model.ChannelInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the channels by name. urls and names are the player's playlist: a tap plays it from the
 * tapped channel's index in urls, so channels may be a filtered part of it.
 */
public class ChannelsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable,
		SectionIndexer {

	public Context context;
	public List<ChannelInfo> channels = new ArrayList<>();
	public ArrayList<String> urls = new ArrayList<>();
	public ArrayList<String> names = new ArrayList<>();

	public ChannelsListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_list_item, parent, false);
		// ViewHolder is abstract, so an empty anonymous subclass is used, and the name view is
		// looked up again on every bind.
		return new RecyclerView.ViewHolder(view) { };
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		TextView name = holder.itemView.findViewById(R.id.channel_name);
		name.setText(channels.get(position).name);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read when the click happens rather than captured at bind time,
				// so the channel matches the row even after the list has changed.
				ChannelInfo channel = channels.get(holder.getAdapterPosition());
				Intent intent = new Intent(context, VideoPlayerActivity.class);
				intent.putExtra("VIDEO_URLs", urls);
				// indexOf gives the first equal url, or -1 when it is absent. For example, urls
				// [a, b, c] and a tapped url c give 2, counted in the full playlist and not in the
				// displayed rows.
				intent.putExtra("VIDEO_POS", urls.indexOf(channel.url));
				intent.putExtra("VIDEO_NAME", names);
				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		return channels.size();
	}

	/** Narrows the channels now shown to those whose name contains the query, ignoring case. */
	@Override
	public Filter getFilter() {
		// The list shown at this moment is captured; performFiltering runs off the UI thread and
		// only reads it.
		final List<ChannelInfo> shown = channels;
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// Both sides are lower-cased, so the match ignores case, and an empty query
				// matches every name because every string contains "".
				String query = constraint.toString().toLowerCase();
				ArrayList<ChannelInfo> matches = new ArrayList<>();
				for (ChannelInfo channel : shown) {
					if (channel.name.toLowerCase().contains(query)) {
						matches.add(channel);
					}
				}
				FilterResults results = new FilterResults();
				results.values = matches;
				results.count = matches.size();
				return results;
			}

			@Override
			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// publishResults runs on the UI thread, so swapping the list and notifying here is
				// ordered with what RecyclerView reads.
				channels = (List<ChannelInfo>) results.values;
				notifyDataSetChanged();
			}
		};
	}

	/** The distinct upper-case initials of the channels' names, in list order. */
	@Override
	public Object[] getSections() {
		// Keeps the first occurrence of each initial. For example, names "abc", "Bbc", "alpha"
		// give ["A", "B"].
		ArrayList<String> sections = new ArrayList<>();
		for (ChannelInfo channel : channels) {
			String initial = initial(channel);
			if (!sections.contains(initial)) {
				sections.add(initial);
			}
		}
		return sections.toArray();
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// sectionIndex must lie within the rebuilt sections, or the array access throws. The
		// result is the first row with that initial, or 0 when none matches.
		Object[] sections = getSections();
		for (int i = 0; i < channels.size(); i++) {
			if (initial(channels.get(i)).equals(sections[sectionIndex])) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// For example, initials A, B, A put position 2 in section 0, since sections hold each
		// initial once in first-seen order.
		return Arrays.asList(getSections()).indexOf(initial(channels.get(position)));
	}

	public static String initial(ChannelInfo channel) {
		// An empty name gives "", which becomes its own section.
		return channel.name.isEmpty() ? "" : channel.name.substring(0, 1).toUpperCase();
	}
}
