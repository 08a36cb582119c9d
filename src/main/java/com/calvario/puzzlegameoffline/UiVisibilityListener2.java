/*
 * Asks the main activity to hide the system UI again whenever system UI visibility changes.
 */
package com.calvario.puzzlegameoffline;

import android.view.View;

class UiVisibilityListener2 implements View.OnSystemUiVisibilityChangeListener {
	final Main main;

	UiVisibilityListener2(Main main) {
		this.main = main;
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		main.hideSystemUi();
	}
}
