/*
 * Runs one crossword: it loads the grid from a JSON asset named by the "id" intent extra, draws
 * each cell as an absolutely placed TextView in the frame and each clue as a row in the list, and
 * writes keyboard letters into the current cell. onCreate posts LayoutRunnable so that buildBoard
 * runs once view sizes are known, and resizeBoard refits the cells when the game area's height
 * changes. The click listeners set selectedWord, currentCell and scrollOnSelect before calling
 * selectWord, and onKey depends on that state. Progress lives in a preferences file named by the
 * id and in the shared "crosswords" file.
 */
package com.calvario.puzzlegameoffline;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Crossword extends Activity
{
	/**
	 * Cells are numbered row-major, so cell h sits at column h % columns and row h / columns.
	 */
	int rows;
	int columns;
	/**
	 * Indexes both wordCells and the clue list. It is -1 until the first selection, and onKey
	 * ignores keys while it is -1.
	 */
	int selectedWord = -1;
	int currentCell;
	/**
	 * True when the selection came from a board cell, so selectWord scrolls the clue list to the
	 * matching row; clue taps clear it.
	 */
	boolean scrollOnSelect;
	InterstitialAd interstitialAd;
	AdRequest adRequest;
	/**
	 * onKey raises the per-puzzle "admob" counter once for each key press that completes a word,
	 * and an interstitial is shown when the counter reaches this value.
	 */
	int adThreshold = 5;
	AdView adView;
	int gameWidth, gameHeight;
	/**
	 * Holds the solution letter for each cell. An empty string marks a block cell, which gets no
	 * tag, listener or cell background.
	 */
	final List<String> cellLetters = new ArrayList<>();
	/**
	 * Holds the cell indices of each word in entry order; word h pairs with clue h and with list
	 * row h.
	 */
	final List<List<Integer>> wordCells = new ArrayList<>();
	final List<String> clues = new ArrayList<>();
	/**
	 * prefs holds this puzzle's letters, cell_disabled, word_completed and admob keys.
	 * progressPrefs holds each puzzle's completed and total word counts.
	 */
	SharedPreferences prefs, progressPrefs;

	@Override
	protected void onDestroy()
	{
		if (adView != null)
		{
			adView.setAdListener(null);
			adView.destroyDrawingCache();
			adView.destroy();
			adView = null;
		}
		if (interstitialAd != null)
		{
			interstitialAd.setAdListener(null);
			interstitialAd = null;
		}
		adRequest = null;
		super.onDestroy();
	}

	/**
	 * Returns the MD5 of the string's default-charset bytes as 32 uppercase hex digits, or null if
	 * the platform has no MD5.
	 */
	String md5Hex(String Source)
	{
		final byte[] Digest;
		try
		{
			Digest = MessageDigest.getInstance("MD5").digest(Source.getBytes());
		}
		catch (NoSuchAlgorithmException e)
		{
			return null;
		}
		final StringBuffer Hex = new StringBuffer();
		for (int i = 0; i < Digest.length; i++)
		{
			// Adding 0x100 forces three hex digits, so substring(1, 3) keeps a leading zero: byte
			// 0x0A becomes "10a" and then "0a".
			Hex.append(Integer.toHexString(0x0100 + (Digest[i] & 0x00FF)).substring(1, 3));
		}
		return Hex.toString().toUpperCase(Locale.ENGLISH);
	}

	/**
	 * Immersive sticky mode needs API 19; older devices only get FLAG_FULLSCREEN from onCreate.
	 */
	void hideSystemUi()
	{
		if (Build.VERSION.SDK_INT >= 19)
		{
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
					View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	/**
	 * Scales a size designed for a 540-pixel long screen edge: 24 on a 1920x1080 display becomes
	 * 24 * 1920 / 540, about 85.3 px.
	 */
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
		setContentView(R.layout.crossword);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The "id" extra names this puzzle's preferences file and, with ".txt" appended, its
		// asset.
		prefs = getSharedPreferences(getIntent().getStringExtra("id"), 0);
		progressPrefs = getSharedPreferences("crosswords", 0);

		hideSystemUi();

		findViewById(R.id.root).setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(this));

		((TextView)findViewById(R.id.mess)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(24));

		setupAds();

		// Posting defers buildBoard until after the first layout pass, when the buttons and the
		// game area report real sizes.
		findViewById(R.id.root).post(new LayoutRunnable(this));
	}

	void setupAds()
	{
		// When the show_admob flag is false, adView and interstitialAd stay null, and onKey and
		// onDestroy skip their ad code.
		if (getResources().getBoolean(R.bool.show_admob))
		{
			MobileAds.initialize(this);
			AdRequest.Builder builder = new AdRequest.Builder();
			if (getResources().getBoolean(R.bool.admob_test))
			{
				builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
						.addTestDevice(md5Hex(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
			}
			// This one request serves the banner, the interstitial and the later reloads in onKey.
			adRequest = builder.build();

			adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.adMob_banner));
			adView.setAdSize(AdSize.SMART_BANNER);
			((ViewGroup)findViewById(R.id.admob)).addView(adView);
			adView.loadAd(adRequest);

			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.adMob_interstitial));
			interstitialAd.setAdListener(new AdReloadListener(this));
			interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Joins the asset's lines without separators, parses the JSON, and appends to the lists
	 * without clearing them. Each "words" entry is a comma-separated string of cell indices, such
	 * as "0,1,2".
	 */
	void loadPuzzle(String name) throws IOException, JSONException
	{
		StringBuilder data = new StringBuilder();
		InputStream in = getAssets().open(name);
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String line;
		while ((line = br.readLine()) != null)
			data.append(line);
		br.close();

		JSONObject obj = new JSONObject(data.toString());
		columns = obj.getInt("cols");
		rows = obj.getInt("rows");
		for (int i = 0; i < obj.getJSONArray("cells").length(); i++)
			cellLetters.add(obj.getJSONArray("cells").getString(i));
		for (int i = 0; i < obj.getJSONArray("questions").length(); i++)
			clues.add(obj.getJSONArray("questions").getString(i));
		for (int i = 0; i < obj.getJSONArray("words").length(); i++)
		{
			String[] arr = obj.getJSONArray("words").getString(i).split(",");
			List<Integer> w = new ArrayList<>();
			for (int j = 0; j < arr.length; j++)
			{
				w.add(Integer.parseInt(arr[j]));
			}
			wordCells.add(w);
		}

		// The total is stored so that completion can be detected by comparing it with
		// "words_completed" for the same id.
		progressPrefs.edit().putInt("words_all" + getIntent().getStringExtra("id"), wordCells.size()).commit();
	}

	void buildBoard()
	{
		// Sets each keyboard button's text to 60% of its shorter side, for example 24 px on a
		// 50x40 button.
		for (int l = 0; l < ((ViewGroup)findViewById(R.id.keyboard)).getChildCount(); l++)
		{
			for (int o = 0; o < ((ViewGroup)((ViewGroup)findViewById(R.id.keyboard)).getChildAt(l)).getChildCount(); o++)
			{
				Button b = (Button)((ViewGroup)((ViewGroup)findViewById(R.id.keyboard)).getChildAt(l)).getChildAt(o);
				b.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.6f * Math.min(b.getWidth(), b.getHeight()));
			}
		}

		try
		{
			loadPuzzle(getIntent().getStringExtra("id") + ".txt");

			// A puzzle that is already fully solved shows the message view at once, and the board
			// is still built.
			if (progressPrefs.contains("words_completed" + getIntent().getStringExtra("id")) &&
					progressPrefs.getInt("words_completed" + getIntent().getStringExtra("id"), 0) == progressPrefs
							.getInt("words_all" + getIntent().getStringExtra("id"), 0))
			{
				findViewById(R.id.mess).setVisibility(View.VISIBLE);
			}
		}
		catch (IOException e)
		{
			((TextView)findViewById(R.id.mess)).setText(getString(R.string.error));
			// On a load error the game area is hidden, so tapping the message then leaves the
			// activity through onClick.
			findViewById(R.id.all).setVisibility(View.GONE);
			findViewById(R.id.mess).setVisibility(View.VISIBLE);

			return;
		}
		catch (JSONException e)
		{
			((TextView)findViewById(R.id.mess)).setText(getString(R.string.error));
			findViewById(R.id.all).setVisibility(View.GONE);
			findViewById(R.id.mess).setVisibility(View.VISIBLE);

			return;
		}

		findViewById(R.id.all).setVisibility(View.VISIBLE);

		gameWidth = findViewById(R.id.game).getWidth();
		gameHeight = findViewById(R.id.game).getHeight();

		// Picks the largest square cell that fits: 1080x900 with 12 columns and 15 rows gives
		// min(90, 60) = 60, and the frame becomes 720x900.
		int size = Math.min(gameWidth / columns, gameHeight / rows);
		findViewById(R.id.frame).getLayoutParams().width = columns * size;
		findViewById(R.id.frame).getLayoutParams().height = rows * size;
		// Each cell gets the comma-joined indices of the words through it, such as "2,5", which
		// CellClickListener later reads from the tag.
		String[] cellWords = new String[columns * rows];
		for (int h = 0; h < wordCells.size(); h++)
		{
			for (int j = 0; j < wordCells.get(h).size(); j++)
			{
				if (cellWords[wordCells.get(h).get(j)] == null)
					cellWords[wordCells.get(h).get(j)] = String.valueOf(h);
				else
					cellWords[wordCells.get(h).get(j)] += "," + String.valueOf(h);
			}
		}

		// The clue rows alternate backgrounds, and each row's tag is its word index for
		// WordClickListener.
		boolean colored = false;
		for (int h = 0; h < clues.size(); h++)
		{
			TextView t = new TextView(this);
			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(14));
			t.setPadding((int)scaleToScreen(3), (int)scaleToScreen(3), (int)scaleToScreen(3), (int)scaleToScreen(3));
			t.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			t.setBackgroundResource(colored ? R.drawable.row1 : R.drawable.row2);
			colored = !colored;
			t.setTag(h);
			t.setText((h + 1) + ". " + clues.get(h));
			t.setTypeface(Typeface.DEFAULT);
			t.setOnClickListener(new WordClickListener(this));

			((ViewGroup)findViewById(R.id.list)).addView(t);
		}

		int x = 0, y = 0;

		// Adds views in row-major order, so frame child h is cell h; selectWord, onKey and
		// resizeBoard rely on this.
		for (int h = 0; h < rows * columns; h++)
		{
			TextView t = new TextView(this);
			t.setLayoutParams(new ActionBar.LayoutParams(size, size));
			// Only letter cells get the player's saved letter, a background, a click listener and
			// a tag such as "2,5,17" (words 2 and 5, cell 17).
			if (!cellLetters.get(h).equals(""))
			{
				t.setText(prefs.getString("cell_letter" + h, ""));
				t.setBackgroundResource(R.drawable.cell_default);
				t.setTag(cellWords[h] + "," + h);
				t.setOnClickListener(new CellClickListener(this));
			}

			if (prefs.getBoolean("cell_disabled" + h, false))
				t.setBackgroundResource(R.drawable.cell_disabled);

			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.65f);
			// With 3 columns, cell 4 lands at x=1, y=1.
			t.setX(x * size);
			t.setY(y * size);

			((ViewGroup)findViewById(R.id.frame)).addView(t);

			x++;

			if (x == columns)
			{
				x = 0;
				y++;
			}
		}

		findViewById(R.id.game).addOnLayoutChangeListener(new LayoutChangeListener(this));
	}

	void resizeBoard()
	{
		// A change in width alone leaves the cells as they are. An empty frame means the board was
		// never built.
		if (gameHeight == findViewById(R.id.game).getHeight() || ((ViewGroup)findViewById(R.id.frame)).getChildCount() == 0)
			return;

		gameWidth = findViewById(R.id.game).getWidth();
		gameHeight = findViewById(R.id.game).getHeight();

		int size = Math.min(gameWidth / columns, gameHeight / rows);
		findViewById(R.id.frame).getLayoutParams().width = columns * size;
		findViewById(R.id.frame).getLayoutParams().height = rows * size;

		int x = 0, y = 0;

		for (int h = 0; h < rows * columns; h++)
		{
			TextView t = (TextView)((ViewGroup)findViewById(R.id.frame)).getChildAt(h);

			t.getLayoutParams().width = size;
			t.getLayoutParams().height = size;
			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.65f);
			t.setX(x * size);
			t.setY(y * size);

			x++;

			if (x == columns)
			{
				x = 0;
				y++;
			}
		}
	}

	/**
	 * The previous word's cells return to the default or greyed look and the new word's cells are
	 * marked selected. currentCell, which callers must set first, is then marked current unless it
	 * is solved. Re-striping the clue list clears the old row highlight before row w is coloured.
	 */
	void selectWord(int w)
	{
		if (selectedWord != -1)
		{
			for (int h = 0; h < wordCells.get(selectedWord).size(); h++)
			{
				((TextView)((ViewGroup)findViewById(R.id.frame)).getChildAt(wordCells.get(selectedWord).get(h)))
						.setTextColor(getResources().getColor(R.color.text_color));
				if (!prefs.getBoolean("cell_disabled" + wordCells.get(selectedWord).get(h), false))
					((ViewGroup)findViewById(R.id.frame)).getChildAt(wordCells.get(selectedWord).get(h))
							.setBackgroundResource(R.drawable.cell_default);
				else
					((ViewGroup)findViewById(R.id.frame)).getChildAt(wordCells.get(selectedWord).get(h))
							.setBackgroundResource(R.drawable.cell_disabled);
			}
		}

		selectedWord = w;

		for (int h = 0; h < wordCells.get(selectedWord).size(); h++)
			((ViewGroup)findViewById(R.id.frame)).getChildAt(wordCells.get(selectedWord).get(h))
					.setBackgroundResource(R.drawable.cell_selected);

		if (!prefs.getBoolean("cell_disabled" + currentCell, false))
		{
			((TextView)((ViewGroup)findViewById(R.id.frame)).getChildAt(currentCell)).setTextColor(getResources().getColor(R.color.button_text));
			((ViewGroup)findViewById(R.id.frame)).getChildAt(currentCell).setBackgroundResource(R.drawable.cell_current);
		}

		boolean colored = false;

		for (int s = 0; s < ((ViewGroup)findViewById(R.id.list)).getChildCount(); s++)
		{
			((ViewGroup)findViewById(R.id.list)).getChildAt(s).setBackgroundResource(colored ? R.drawable.row1 : R.drawable.row2);
			colored = !colored;
		}

		((ViewGroup)findViewById(R.id.list)).getChildAt(selectedWord).setBackgroundColor(getResources().getColor(R.color.select_bg));

		if (scrollOnSelect)
			new Handler().post(new ScrollToWordRunnable(this));
	}

	/**
	 * Over a visible game a tap only hides the message; after a load error it leaves the activity.
	 */
	public void onClick(final View v)
	{
		if (v.getId() == R.id.mess)
		{
			if (findViewById(R.id.all).getVisibility() == View.VISIBLE)
				v.setVisibility(View.GONE);
			else
				onBackPressed();
		}
	}

	public void onKey(View v)
	{
		// Solved cells accept no letters.
		if (selectedWord == -1 || prefs.getBoolean("cell_disabled" + currentCell, false))
			return;

		prefs.edit().putString("cell_letter" + currentCell, ((Button)v).getText().toString()).commit();
		((TextView)((ViewGroup)findViewById(R.id.frame)).getChildAt(currentCell)).setText(((Button)v).getText().toString());

		int m = 0;

		// m ends at the word length when every cell matches its solution, ignoring case, and at -1
		// on the first mismatch.
		for (m = 0; m < wordCells.get(selectedWord).size(); m++)
		{
			if (!((TextView)((ViewGroup)findViewById(R.id.frame)).getChildAt(wordCells.get(selectedWord).get(m))).getText()
					.toString().equalsIgnoreCase(cellLetters.get(wordCells.get(selectedWord).get(m))))
			{
				m = -1;
				break;
			}
		}

		// Word not solved yet: move the cursor to the next free cell of the word
		if (m == -1)
		{
			// Moves the cursor to the next unsolved cell after currentCell in the word and leaves
			// it in place if there is none. The return skips the progress and ad updates.
			for (m = wordCells.get(selectedWord).indexOf(currentCell) + 1; m < wordCells.get(selectedWord).size(); m++)
			{
				if (prefs.getBoolean("cell_disabled" + wordCells.get(selectedWord).get(m), false))
					continue;

				((ViewGroup)findViewById(R.id.frame)).getChildAt(currentCell).setBackgroundResource(R.drawable.cell_selected);
				((TextView)((ViewGroup)findViewById(R.id.frame)).getChildAt(currentCell))
						.setTextColor(getResources().getColor(R.color.text_color));
				currentCell = wordCells.get(selectedWord).get(m);
				((ViewGroup)findViewById(R.id.frame)).getChildAt(currentCell).setBackgroundResource(R.drawable.cell_current);
				((TextView)((ViewGroup)findViewById(R.id.frame)).getChildAt(currentCell))
						.setTextColor(getResources().getColor(R.color.button_text));
				break;
			}
			return;
		}

		// The clue list loses its highlight, the completed count rises, and each cell of the word
		// is greyed and disabled.
		if (m == wordCells.get(selectedWord).size())
		{
			boolean colored = false;

			for (m = 0; m < ((ViewGroup)findViewById(R.id.list)).getChildCount(); m++)
			{
				((ViewGroup)findViewById(R.id.list)).getChildAt(m).setBackgroundResource(colored ? R.drawable.row1 : R.drawable.row2);
				colored = !colored;
			}

			progressPrefs.edit().putInt("words_completed" + getIntent().getStringExtra("id"),
					progressPrefs.getInt("words_completed" + getIntent().getStringExtra("id"), 0) + 1).commit();
			prefs.edit().putBoolean("word_completed" + selectedWord, true).commit();

			for (m = 0; m < wordCells.get(selectedWord).size(); m++)
			{
				((TextView)((ViewGroup)findViewById(R.id.frame)).getChildAt(wordCells.get(selectedWord).get(m)))
						.setTextColor(getResources().getColor(R.color.text_color));
				((ViewGroup)findViewById(R.id.frame)).getChildAt(wordCells.get(selectedWord).get(m))
						.setBackgroundResource(R.drawable.cell_disabled);
				prefs.edit().putBoolean("cell_disabled" + wordCells.get(selectedWord).get(m), true).commit();
			}
		}

		// Crossing words may have been solved by the same letter
		for (m = 0; m < wordCells.size(); m++)
		{
			if (prefs.getBoolean("word_completed" + m, false))
				continue;

			boolean solved = true;

			for (int s = 0; s < wordCells.get(m).size(); s++)
			{
				if (!((TextView)((ViewGroup)findViewById(R.id.frame)).getChildAt(wordCells.get(m).get(s))).getText().toString()
						.equalsIgnoreCase(cellLetters.get(wordCells.get(m).get(s))))
				{
					solved = false;
					break;
				}
			}

			if (solved)
			{
				progressPrefs.edit().putInt("words_completed" + getIntent().getStringExtra("id"),
						progressPrefs.getInt("words_completed" + getIntent().getStringExtra("id"), 0) + 1).commit();
				prefs.edit().putBoolean("word_completed" + m, true).commit();

				for (int s = 0; s < wordCells.get(m).size(); s++)
				{
					((TextView)((ViewGroup)findViewById(R.id.frame)).getChildAt(wordCells.get(m).get(s)))
							.setTextColor(getResources().getColor(R.color.text_color));
					((ViewGroup)findViewById(R.id.frame)).getChildAt(wordCells.get(m).get(s))
							.setBackgroundResource(R.drawable.cell_disabled);
					prefs.edit().putBoolean("cell_disabled" + wordCells.get(m).get(s), true).commit();
				}
			}
		}

		if (progressPrefs.contains("words_completed" + getIntent().getStringExtra("id")) &&
				progressPrefs.getInt("words_completed" + getIntent().getStringExtra("id"), 0) == progressPrefs
						.getInt("words_all" + getIntent().getStringExtra("id"), 0))
		{
			findViewById(R.id.mess).setVisibility(View.VISIBLE);
		}

		// When the counter reaches adThreshold and an ad is loaded, the ad shows and the counter
		// resets to 0. With no ad loaded the counter keeps growing, and a new load starts unless
		// one is already running.
		if (interstitialAd != null)
		{
			prefs.edit().putInt("admob", prefs.contains("admob") ? prefs.getInt("admob", 0) + 1 : 1).commit();
			if (interstitialAd.isLoaded())
			{
				if (prefs.getInt("admob", 0) >= adThreshold)
				{
					prefs.edit().putInt("admob", 0).commit();
					interstitialAd.show();
				}
			}
			else if (!interstitialAd.isLoading())
				interstitialAd.loadAd(adRequest);
		}
	}
}
