package com.garviren.easyphotoandvideolocker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garviren.Fragment.AboutUsFragment;
import com.garviren.Fragment.ImageFolderFragment;
import com.garviren.Fragment.VideoFolderFragment;
import com.garviren.easyphotoandvideolocker.utils.Utils;
import com.garviren.tba_easyphotoandvideolocker.R;

/**
 * The locker itself, opened after a good login: pages for the photo folders, the video folders
 * and the about screen, and a button that creates a folder on the page on show.
 */
public class TabHolderActivity extends BaseActivity {

	/**
	 * Set once the app went to the background or the screen turned off; every open screen then
	 * closes on resume, so the PIN is asked for again.
	 */
	public static boolean finishOnResume = false;

	/**
	 * The order fixes the page positions: 0 photos, 1 videos, 2 about. getItem, refreshPager and
	 * the create button's visibility all depend on it.
	 */
	private static final int[] TITLES = { R.string.tab_photos, R.string.tab_videos, R.string.text_about_us };

	/**
	 * Filled by instantiateItem. An entry stays null until its page has been instantiated.
	 */
	private final Fragment[] pages = new Fragment[TITLES.length];
	private ViewPager pager;
	private Button btnCreateFolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tab_holder);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#12709c")));

		btnCreateFolder = (Button) findViewById(R.id.btnCreateFolder);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				if (position == 0) {
					return new ImageFolderFragment();
				}
				// Every position other than 0 and 1 gets the about page.
				return position == 1 ? new VideoFolderFragment() : new AboutUsFragment();
			}

			// Also called for pages that the fragment manager restored, so pages always holds the
			// fragments on show.
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				pages[position] = (Fragment) super.instantiateItem(container, position);
				return pages[position];
			}

			@Override
			public int getCount() {
				return TITLES.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return getString(TITLES[position]);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The about page has no folders to create.
				btnCreateFolder.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
			}
		});

		btnCreateFolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogueCreateFolder_Fragment dialog = DialogueCreateFolder_Fragment.newInstance(
						getString(R.string.create_new_folder), pager.getCurrentItem());
				dialog.setSelectLockerActivity(TabHolderActivity.this);
				dialog.show(getSupportFragmentManager(), "fragment_edit_name");
			}
		});
	}

	/**
	 * Lists the folders of the page at this position again, 0 for photos and 1 for videos.
	 */
	public void refreshPager(int position) {
		// Any other position does nothing. The casts depend on the TITLES order, and they need the
		// page to have been instantiated already.
		if (position == 0) {
			((ImageFolderFragment) pages[0]).onRefreshimagefragment();
		} else if (position == 1) {
			((VideoFolderFragment) pages[1]).onrefreshvideofragment();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (finishOnResume) {
			finish();
		}
	}

	@Override
	public void onPause() {
		// The flag set here makes every other open screen close on its next resume, not just this
		// one.
		if (Utils.isApplicationSentToBackground(this)) {
			finishOnResume = true;
			finish();
		}
		super.onPause();
	}
}
