/*
 * Video library screen. VideoListingPresenter builds the layout, the view pager and the search
 * wiring. Once storage permission is granted, a VideoLoader is created with the saved sort type
 * and reports results to onVideosLoaded. Each VideoListModel keeps its full data (paths,
 * videosByFolder) plus "shown" copies filtered by the current search query. The load callback and
 * the search observer both rebuild those copies, then push the model to the folder and file
 * adapters and the grid fragment. Long-press actions favourite, share, delete or rename one video.
 * A tap opens VideoPlayerActivity with the list and position. Sort choices are saved under
 * "sort_type" and restart the loader.
 */
package com.drasavik.whatsappstatussaver.videoplayer.VideoListing.activity.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.hstudios.tapshooter.R;
import com.drasavik.whatsappstatussaver.videoplayer.Favourite_Activity;
import com.drasavik.whatsappstatussaver.videoplayer.Recent_Activity;
import com.drasavik.whatsappstatussaver.videoplayer.VideoPlayer.VideoPlayerActivity;

import app.db.PlayerDatabase;
import app.video.listing.ui.VideoListingBanner;
import app.video.listing.ui.VideoListingCallback;
import app.video.listing.loader.VideoLoader;
import app.video.listing.loader.VideosLoadedListener;
import app.video.listing.loader.model.VideoListModel;
import app.video.listing.main.VideoListingObserver;
import app.video.listing.main.VideoListingPresenter;
import app.videolist.actions.DismissClickListener;
import app.videolist.actions.RenameVideoListener;
import app.videolist.actions.ShareVideoListener;
import app.player.core.feature.video.pages.folders.fragment.VideoGridFragment;
import app.video.adapter.FileListAdapter;
import app.video.adapter.FolderListAdapter;
import app.core.file.util.FileHelper;
import d.i.a.y.AdConfig;
import app.player.core.util.FormatUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoListingActivity extends AppCompatActivity implements VideosLoadedListener, VideoListingCallback {

    /**
     * Latest model from the loader; null until the first load, so searches and actions that read
     * it have nothing to act on before then.
     */
    public VideoListModel videoData;
    public VideoLoader videoLoader;
    public int sortType;
    public FileListAdapter listAdapter;
    public FolderListAdapter tabAdapter;
    public VideoGridFragment gridFragment;
    public ViewPager viewPager;
    public VideoListingPresenter searchPresenter;
    /**
     * isFiltering and searchQuery keep the last query, so a later load, such as the one
     * applySortType starts, applies it again to fresh data.
     */
    public boolean isFiltering;
    public String searchQuery;

    @Override
    public void onVideosLoaded(VideoListModel data) {
        this.videoData = data;

        if (isFiltering) {
            // Filtered copies replace the shown collections; paths and videosByFolder stay
            // complete.
            this.videoData.shownPaths = FormatUtils.filterTitles(searchQuery, this.videoData.paths);
            this.videoData.shownVideosByFolder = FormatUtils.filterFolders(searchQuery, this.videoData.videosByFolder);
        } else {

            // The null checks only skip clear(), so shownPaths and shownVideosByFolder must already
            // exist when no filter is active.
            if (videoData.shownPaths != null)
                videoData.shownPaths.clear();
            this.videoData.shownPaths.addAll(this.videoData.paths);

            if (videoData.shownVideosByFolder != null)
                videoData.shownVideosByFolder.clear();
            this.videoData.shownVideosByFolder.putAll(this.videoData.videosByFolder);
        }

        // shownFolders is derived from shownVideosByFolder after filtering, so it follows the
        // current query.
        this.videoData.shownFolders = FormatUtils.folderNames(this.videoData.shownVideosByFolder);

        // Whichever adapters exist get the model; either may still be null.
        if (tabAdapter != null && this.videoData != null) {
            tabAdapter.updateData(this.videoData);
        }
        if (listAdapter != null && this.videoData != null) {
            listAdapter.updateData(this.videoData);
        }

        // The grid fragment is refreshed last, after the shown collections are final.
        refreshVideoList();
    }

    public final void applySortType(int sortType) {
        // The choice is saved first, so onCreate reads it back on the next launch.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt("sort_type", sortType);
        editor.apply();

        // Without storage access there is no loader, and only the choice is saved.
        if (videoLoader == null)
            return;
        videoLoader.sortType = sortType;
        // Restarting loader 0 drops the current result and loads again with the new sort, which
        // ends in onVideosLoaded.
        videoLoader.activity.getLoaderManager().restartLoader(0, null, videoLoader);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter supplies the root view, so it must exist before setContentView.
        searchPresenter = new VideoListingPresenter(VideoListingActivity.this, null);
        View content = searchPresenter.rootView;
        setContentView(content);

        viewPager = searchPresenter.viewPager;

        // When ads are off, adView stays null and no banner is added.
        if (AdConfig.adsEnabled) {
            //Banner Ad
            adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");

            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);

            adView.setAdListener(new VideoListingBanner(this, adContainer));

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adView.loadAd(adRequestBuilder.build());
//            End Banner Ad
        }


        // The default 3 matches sort_date_dsc in the menu's sort switch.
        sortType = PreferenceManager.getDefaultSharedPreferences(this).getInt("sort_type", 3);

        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

        Action<List<String>> grantedAction = new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // The loader is created only after permission is granted; until then videoLoader
                // is null. Results reach onVideosLoaded through the listener set right after
                // construction.
                videoLoader = new VideoLoader(VideoListingActivity.this, sortType);
                videoLoader.listener = VideoListingActivity.this;
            }
        };

        PermissionRequest permissionRequest = AndPermission.with(this).runtime().permission(permissions)
                .onGranted(grantedAction)
                .onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // On denial no loader exists, so the lists stay empty.
                ToastUtils.showShort("We need storage permission");
            }
        });
        // Shows any dialog and requests the permissions.
        permissionRequest.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_main_player, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        (searchPresenter.searchView = (SearchView) searchItem.getActionView()).setIconifiedByDefault(true);
        searchPresenter.searchView.setOnQueryTextListener(searchPresenter);
        searchPresenter.searchView.setOnCloseListener(searchPresenter);

        SearchObserver observer = new SearchObserver() {
            @Override
            public void onSearch(String query) {
                searchQuery = query;
                // A blank or whitespace-only query refills the full lists in place. Any other
                // query replaces shownPaths and shownVideosByFolder with filtered copies. videoData
                // must already be loaded for that; until then the query is only kept.
                if (query.trim().equals("")) {
                    isFiltering = false;
                    if (videoData == null) return;
                    videoData.shownPaths.clear();
                    videoData.shownPaths.addAll(videoData.paths);
                    videoData.shownVideosByFolder.clear();
                    videoData.shownVideosByFolder.putAll(videoData.videosByFolder);
                } else {
                    isFiltering = true;

                    if (videoData == null) return;
                    videoData.shownPaths = FormatUtils.filterTitles(query, videoData.paths);
                    videoData.shownVideosByFolder = FormatUtils.filterFolders(query, videoData.videosByFolder);
                }

                // Folder names are rebuilt from the shown map, so they follow the query in both
                // branches.
                videoData.shownFolders = FormatUtils.folderNames(videoData.shownVideosByFolder);

                if (listAdapter != null) {
                    listAdapter.updateData(videoData);
                }

                if (tabAdapter != null) {
                    tabAdapter.updateData(videoData);
                }

                // The grid is refreshed only once gridFragment has been set.
                if (gridFragment != null) {
                    refreshVideoList();
                }
            }
        };
        searchPresenter.listener = observer;

        MenuItem mItem = null;
        // The check follows sortType as read in onCreate; an item chosen later is checked in
        // onOptionsItemSelected. Unknown values fall back to newest date first, the same as 3.
        switch (sortType) {
            case 0:
                mItem = menu.findItem(R.id.sort_name_asc);
                break;
            case 1:
                mItem = menu.findItem(R.id.sort_name_dsc);
                break;
            case 2:
                mItem = menu.findItem(R.id.sort_date_asc);
                break;
            case 3:
                mItem = menu.findItem(R.id.sort_date_dsc);
                break;
            case 4:
                mItem = menu.findItem(R.id.sort_size_asc);
                break;
            case 5:
                mItem = menu.findItem(R.id.sort_size_dsc);
                break;
            default:
                mItem = menu.findItem(R.id.sort_date_dsc);
                break;
        }

        mItem.setChecked(true);

        return true;
    }

    @Override
    public void onVideoSelected(final String videoPath, int actionMenuId) {
        // Favourite opens a writable database, inserts the path into the favourite table and
        // closes it. No existing row is checked, so choosing it twice inserts the path twice
        // unless the table refuses.
        if (actionMenuId == R.id.long_press_menu_favorite) {
            PlayerDatabase mDHelper = new PlayerDatabase(this);
            SQLiteDatabase myDatabase = mDHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("url", videoPath);
            myDatabase.insert("favourite",null,values);
            myDatabase.close();
            String toastString = FileHelper.getFileName(videoPath);
            ToastUtils.showShort(toastString + " Added to Favorites");
        } else if (actionMenuId == R.id.long_press_menu_share) {
            // The file is scanned into the media store first; scanFile calls ShareVideoListener
            // once the scan completes.
            MediaScannerConnection.scanFile(this, new String[]{videoPath},
                    null, new ShareVideoListener(this));
        } else if (actionMenuId == R.id.long_press_menu_delete) {
            try{
                // The path, its media id from videoData.ids and the loader go to
                // FormatUtils.deleteVideo.
                FormatUtils.deleteVideo(this, videoPath, videoData.ids.get(videoPath), videoLoader);
                Log.d("debug123","we are here");
            }catch(Exception e){
                // deletion failures are ignored
            }
        } else if (actionMenuId == R.id.long_press_menu_rename) {
            String oldName = videoData.displayNames.get(videoPath);
            String oldExt = "";

            if (oldName != null) {
                // Splits at the last dot: "clip.final.mp4" gives oldName "clip.final" and oldExt
                // ".mp4". ".hidden" has its dot at 0, so it keeps the whole name and an empty
                // extension.
                int dotPos = oldName.lastIndexOf('.');
                oldExt = ((dotPos > 0) ?
                        (oldName.substring(dotPos, oldName.length())) :
                        (""));
                oldName = ((dotPos > 0) ?
                        (oldName.substring(0, dotPos)) :
                        (oldName));
            }

            // open dialog
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            View promptsView = LayoutInflater.from(this)
                    .inflate(R.layout.rename_video, null);

            EditText editText = promptsView.findViewById(R.id.rename_edit_text);
            // Only the base name is editable; the extension is passed to the rename listener
            // separately.
            editText.setText(oldName);

            // the inflated layout becomes the dialog's custom view
            alertDialogBuilder.setView(promptsView);

            // The id is unboxed into an int, so the path must be present in ids.
            int videoId = videoData.ids.get(videoPath);
            alertDialogBuilder.setNegativeButton("CANCEL", new DismissClickListener());

            // The listener gets the old base name, the extension and the EditText, which it can
            // read when YES is pressed, plus the loader.
            alertDialogBuilder.setPositiveButton("YES", new RenameVideoListener(videoPath, oldName, editText,
                    this, oldExt, videoLoader, videoId));

            alertDialogBuilder.show();
        }
    }

    @Override
    public void onVideosSelected(ArrayList<String> videoList, int currentPos) {
        Intent player_intent =new Intent(this, VideoPlayerActivity.class);
        player_intent.putExtra("VIDEO_URLs", videoList);
        player_intent.putExtra("VIDEO_POS", currentPos);

        // With adInterval 2, adCounter runs 0, 1, 2 and then returns to 0. Taps here and menu
        // selections share this counter.
        if (adCounter == adInterval) {
            adCounter = 0;
        } else {
            adCounter += 1;
        }

        startActivity(player_intent);
    }

    public void refreshVideoList() {
        // update list
        if (gridFragment != null && videoData != null) {
            // The grid's adapter gets the shown, possibly filtered, paths rather than every path.
            gridFragment.videoData = videoData;

            gridFragment.tabView.adapter.items = videoData.shownPaths;
            gridFragment.tabView.adapter.videoInfo = videoData;
            gridFragment.tabView.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so layout inflation in this activity goes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    //Banner Ad
    public AdView adView;
//    End Banner Ad

    public int adCounter = 0;
    public int adInterval = 2;

    // Counts the folder list's chosen video options: cycleCount runs 0 to cycleLimit, then wraps
    // to 0.
    public int cycleCount = 0;
    public int cycleLimit = 3;

    /**
     * The search callback the presenter hands each query to.
     */
    public interface SearchObserver extends VideoListingObserver {
        void onSearch(String query);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every menu selection advances the same counter as opening a video.
        if (adCounter == adInterval) {
            adCounter = 0;
        } else {
            adCounter += 1;
        }

        // only the sort items store a sort type and reload
        if (id == R.id.sort_name_asc) {
            applySortType(0);
        } else if (id == R.id.sort_name_dsc) {
            applySortType(1);
        } else if (id == R.id.sort_date_asc || id == R.id.sort_date_dsc || id == R.id.sort_size_asc || id == R.id.sort_size_dsc) {
            // The mapping is sort_date_asc to 2, sort_size_asc to 4, sort_size_dsc to 5, and every
            // other sort item to 3.
            applySortType(id == R.id.sort_date_asc ? 2 : id == R.id.sort_size_asc ? 4 : id == R.id.sort_size_dsc ? 5 : 3);
        }
        // Every selected item is checked, including items that are not sort options.
        item.setChecked(true);

        // Settings is consumed only after the item is checked.
        if (id == R.id.action_settings) {
            return true;
        }

        // Favourites and recent start their activities and still fall through to the superclass.
        if (id == R.id.nav_favorites){
            Intent fav_intent =new Intent(this, Favourite_Activity.class);
            startActivity(fav_intent);
        }

        if (id == R.id.nav_recent){
            Intent rec_intent = new Intent(this, Recent_Activity.class);
            startActivity(rec_intent);
        }

        return super.onOptionsItemSelected(item);
    }

}
