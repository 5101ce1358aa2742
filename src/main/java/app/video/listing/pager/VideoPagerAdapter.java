package app.video.listing.pager;

import b.n.d.c0;
import b.n.d.h0;

/**
 * a() fixes the page count at 2, so titles needs at least two entries, because a(int) indexes it
 * directly.
 */
public class VideoPagerAdapter extends h0 {

	public CharSequence[] titles;

	public VideoPagerAdapter(c0 fm, CharSequence[] titles) {
		super(fm);
		this.titles = titles;
	}

	@Override
	public int a() {
		return 2;
	}

	@Override
	public CharSequence a(int position) {
		return titles[position];
	}
}
