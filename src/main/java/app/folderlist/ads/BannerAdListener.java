package app.folderlist.ads;

import android.view.View;
import android.widget.LinearLayout;

import d.g.b.a.a.c_2;
import d.g.b.a.a.m;

/**
 * Listener that toggles the banner container's visibility. It keeps no reference to the
 * FolderListView it is given.
 */
public class BannerAdListener extends c_2 {


    public final LinearLayout bannerContainer;

    public BannerAdListener (FolderListView folderlistview, LinearLayout bannercontainer){
        this.bannerContainer = bannercontainer;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(m i){
        // Hides the whole container, not just the ad view, so no empty strip is left in the
        // layout.
        bannerContainer.setVisibility(View.GONE);

    }

    @Override
    public void c() {
        // Undoes the hide in a(m).
        bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void d() {

    }

    @Override
    public void D() {

    }
}
