package app.video.listing.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.player.core.feature.video.pages.folders.fragment.VideoGridFragment;

/**
 * getCount() fixes the page count at 2, so titles needs at least two entries, because getPageTitle(int) indexes it
 * directly.
 */
public class VideoPagerAdapter extends FragmentPagerAdapter {

	public CharSequence[] titles;

	public VideoPagerAdapter(FragmentManager fm, CharSequence[] titles) {
		super(fm);
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	/**
	 * Page 0 is the folder list, page 1 the flat list; both are a VideoGridFragment.
	 */
	@Override
	public Fragment getItem(int position) {
		VideoGridFragment fragment = new VideoGridFragment();
		Bundle args = new Bundle();
		args.putInt("page", position);
		fragment.setArguments(args);
		return fragment;
	}
}
