/*
 * Feeds a RecyclerView from two string arrays read once in the constructor. The names array sets
 * the row count and each label. A tap starts MainActivity with the URL at the same index as its
 * "url" extra, and MainActivity loads that extra in its WebView.
 */
package d.i.a;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.whatsappstatussaver.MainActivity;
import com.drasavik.whatsappstatussaver.NavigationActivity;
import com.hstudios.tapshooter.R;

/**
 * The home screen's grid of video sites (names and URLs from string-array resources). A tap
 * opens the browser screen on that site's URL.
 */
public class VideoSitesAdapter extends RecyclerView.Adapter<VideoSitesAdapter.SiteHolder> {

    public NavigationActivity activity;
    public String[] names;
    public String[] urls;

    public VideoSitesAdapter(NavigationActivity activity) {
        this.activity = activity;
        names = activity.getResources().getStringArray(R.array.video_site_names);
        // The arrays are paired by index, so video_site_urls must hold at least as many entries as
        // video_site_names; otherwise tapping a later row indexes past its end.
        urls = activity.getResources().getStringArray(R.array.video_site_urls);
    }

    @Override
    public SiteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_video_site, parent, false);
        return new SiteHolder(view);
    }

    @Override
    public void onBindViewHolder(SiteHolder holder, final int position) {
        holder.name.setText(names[position]);
        // The listener captures the position at bind time; binding the holder again replaces it
        // with one for the new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent launchBrowser = new Intent(activity, MainActivity.class);
                launchBrowser.putExtra("url", urls[position]);
                activity.startActivity(launchBrowser);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only names sets the count; extra URLs are never shown.
        return names.length;
    }

    public static class SiteHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public SiteHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_site_name);
        }
    }
}
