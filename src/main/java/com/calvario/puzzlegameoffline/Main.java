/*
 * Hosts the puzzle pager in immersive fullscreen and reads the shared "crosswords" preferences for
 * the last page and the rating flag. onCreate posts a PagerSetupTask to the root view. onResume
 * re-attaches the adapter and the saved page once the pager exists, and back opens a rating dialog
 * until a "rate" key is present.
 */
package com.calvario.puzzlegameoffline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class Main extends Activity
{
	SharedPreferences prefs;
	ViewPager pager;
	PuzzlePagerAdapter adapter;

	void hideSystemUi()
	{
		if (Build.VERSION.SDK_INT >= 19)
		{
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
					View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	float scaleToScreen(float size)
	{
		return size * Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) / 540f;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
			hideSystemUi();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		prefs = getSharedPreferences("crosswords", 0);
		hideSystemUi();

		findViewById(R.id.root).setOnSystemUiVisibilityChangeListener(new UiVisibilityListener2(this));
		findViewById(R.id.root).post(new PagerSetupTask(this));
	}

	/**
	 * The dialog closes only through its buttons. The message view is looked up after show(),
	 * because the dialog builds its views then.
	 */
	void showRateDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.rate);
		builder.setPositiveButton(getString(R.string.yes), new RateDialogListener(this));
		builder.setNegativeButton(getString(R.string.no), new ExitDialogListener(this));
		AlertDialog d = builder.create();
		d.setCancelable(false);
		d.setCanceledOnTouchOutside(false);
		d.show();
		((TextView)d.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
	}

	@Override
	public void onBackPressed()
	{
		// While no "rate" key is present, the dialog replaces the normal back action.
		if (!prefs.contains("rate"))
			showRateDialog();
		else
			super.onBackPressed();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// The null check covers resumes before the pager is assigned. Setting the adapter again
		// makes the ViewPager recreate its pages, and the saved "page" index is then restored.
		if (pager != null)
		{
			pager.setAdapter(adapter);
			pager.setCurrentItem(prefs.getInt("page", 0));
		}
	}
}
