/*
 * Remembers the selected pager page in preferences under "page", the key the pager setup reads for
 * its starting page; scroll callbacks do nothing.
 */
package com.calvario.puzzlegameoffline;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerSetupTask task;

	PageChangeListener(PagerSetupTask task) {
		this.task = task;
	}

	@Override
	public void onPageSelected(int position) {
		task.main.prefs.edit().putInt("page", position).commit();
	}

	@Override
	public void onPageScrollStateChanged(int state) { }

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
}
