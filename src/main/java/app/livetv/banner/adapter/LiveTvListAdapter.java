package app.livetv.banner.adapter;

import android.widget.Filterable;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import app.livetv.banner.model.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the channel items next to two title lists, one full and one filtered.
 */
public class LiveTvListAdapter extends RecyclerView.e_2<Object> implements Filterable,
		SectionIndexer {

	public List<ChannelInfo> items;
	public ArrayList<String> titles;
	public ArrayList<String> filteredTitles;
}
