/*
 * Opens the crossword screen for a tapped puzzle cell, passing the cell's Integer tag as a string
 * "id" extra, after saving that number as "last" so the grid highlights it.
 */
package com.calvario.puzzlegameoffline;

import android.content.Intent;
import android.view.View;

class PageItemClickListener implements View.OnClickListener {
	final PuzzlePagerAdapter adapter;

	PageItemClickListener(PuzzlePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		adapter.main.prefs.edit().putInt("last", (Integer)view.getTag()).commit();
		adapter.main.startActivity(new Intent(adapter.main, Crossword.class).putExtra("id", view.getTag().toString()));
	}
}
