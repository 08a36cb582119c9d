/*
 * Builds the puzzle pager on the main activity: it creates the adapter and pager, restores the
 * saved page and adds the pager under the root view.
 */
package com.calvario.puzzlegameoffline;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

class PagerSetupTask implements Runnable {
	final Main main;

	PagerSetupTask(Main main) {
		this.main = main;
	}

	@Override
	public void run() {
		main.adapter = new PuzzlePagerAdapter(main);
		main.pager = new ViewPager(main);
		main.pager.setAdapter(main.adapter);
		main.pager.setOffscreenPageLimit(1);
		main.pager.setCurrentItem(main.prefs.getInt("page", 0));
		((ViewGroup)main.findViewById(R.id.root)).addView(main.pager);
		// The listener is added last, so restoring the saved page above does not write it straight
		// back.
		main.pager.addOnPageChangeListener(new PageChangeListener(this));
	}
}
