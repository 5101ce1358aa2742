package app.livetv.banner.adapter;

import android.content.Context;
import android.widget.Filterable;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import app.livetv.banner.model.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The country channel list's adapter: the same rows, search and playback as ChannelsListAdapter.
 */
public class LiveTvListAdapter extends ChannelsListAdapter implements Filterable,
		SectionIndexer {

	public LiveTvListAdapter(Context context) {
		super(context);
	}
}
