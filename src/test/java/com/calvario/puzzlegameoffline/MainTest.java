package com.calvario.puzzlegameoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
	@Test
	public void startAddsPagerOnSavedPage()
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("crosswords", Context.MODE_PRIVATE).edit().putInt("page", 2).commit();
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		ViewPager pager = (ViewPager)((ViewGroup)main.findViewById(R.id.root)).getChildAt(0);
		assertSame(main.pager, pager);
		assertEquals(2, pager.getCurrentItem());
		// The page on screen starts at puzzle 41.
		View first = pager.findViewWithTag(41);
		assertEquals(pager.getScrollX(), ((View)first.getParent()).getLeft());
		assertEquals("41", ((TextView)first.findViewById(R.id.txt_title)).getText().toString());
	}
}
