/*
 * Supplies five pager pages, each a FrameLayout of twenty inflated puzzle cells placed by absolute
 * x and y in a 4x5 grid sized from the root view. Each cell shows its puzzle number, a highlight
 * if it was the last one opened, and its solved-word progress read from preferences; a tap hands
 * off to PageItemClickListener.
 */
package com.calvario.puzzlegameoffline;

import android.app.ActionBar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

public class PuzzlePagerAdapter extends PagerAdapter {
	final Main main;

	public PuzzlePagerAdapter(Main main) {
		this.main = main;
	}

	@Override
	public int getCount() {
		// Five pages of 20 cells cover puzzles 1 to 100.
		return 5;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		FrameLayout layout = new FrameLayout(main.getApplicationContext());
		// 4 columns x 5 rows of puzzles per page
		int w = (int)Math.ceil(main.findViewById(R.id.root).getWidth()/4.0F);
		// Cell sizes are rounded up: a 1080x1920 root gives 270x384 cells, and a root not yet laid
		// out gives 0 for both.
		int h = (int)Math.ceil(main.findViewById(R.id.root).getHeight()/5.0F);
		// Page 2 (0-based) follows 40 puzzles, so it shows puzzles 41 to 60; numbers start at 1.
		int puzzlesBefore = position*4*5;
		// The flag flips for every cell and again at each row end. Each row therefore starts on
		// the opposite background, and the cells form a checkerboard.
		boolean alternate = false;
		int x = 0;
		int y = 0;

		for(int i = puzzlesBefore+1; i <= puzzlesBefore+20; i++) {
			View view = main.getLayoutInflater().inflate(R.layout.item, layout, false);
			alternate = !alternate;
			view.setTag(Integer.valueOf(i));
			view.setX(x*w);
			view.setY(y*h);
			view.setLayoutParams(new ActionBar.LayoutParams(w, h));
			((TextView)view.findViewById(R.id.txt_title)).setText(String.valueOf(i));
			((TextView)view.findViewById(R.id.txt_title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, main.scaleToScreen(24.0F));
			((TextView)view.findViewById(R.id.txt_completed)).setTextSize(TypedValue.COMPLEX_UNIT_PX, main.scaleToScreen(14.0F));
			if(main.prefs.contains("last") && main.prefs.getInt("last", 0) == i)
				view.setBackgroundColor(main.getResources().getColor(R.color.select_bg));
			else
				view.setBackgroundResource(alternate ? R.drawable.row1 : R.drawable.row2);
			// A puzzle is complete when its solved words equal its total. A puzzle never opened
			// has no words_completed key and shows no count; otherwise a partial count such as "3
			// / 12" is shown.
			if(main.prefs.contains("words_completed" + i) && main.prefs.getInt("words_completed" + i, 0) == main.prefs.getInt("words_all" + i, 0)) {
				view.findViewById(R.id.txt_completed).setVisibility(View.INVISIBLE);
				((TextView)view.findViewById(R.id.txt_title)).setTextColor(main.getResources().getColor(R.color.button_bg));
			}
			else if(main.prefs.contains("words_completed" + i)) {
				view.findViewById(R.id.txt_completed).setVisibility(View.VISIBLE);
				((TextView)view.findViewById(R.id.txt_completed)).setText(main.prefs.getInt("words_completed" + i, 0) + " / " + main.prefs.getInt("words_all" + i, 0));
			}
			else {
				view.findViewById(R.id.txt_completed).setVisibility(View.INVISIBLE);
			}
			view.setOnClickListener(new PageItemClickListener(this));
			layout.addView(view);
			if(++x == 4) {
				x = 0;
				y++;
				alternate = !alternate;
			}
		}

		collection.addView(layout);
		return layout;
	}

	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) {
		collection.removeView((View)view);
	}
}
