/*
 * Checks the story screen under Robolectric. Each test puts a story number in the "param1" extra,
 * opens the book activity through Launcher.open, which waits out its loading dialog, and reads the
 * text it shows. The tests hold the screen to three rules: number 13 shows its raw markup rendered
 * as plain text, an unknown number shows empty text, and each number from 1 to 43 opens the tale
 * titled at list position number minus one.
 */
package com.elneren.FairyTales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class FairyTalesBookTest
{
	private static String shown(String param1) throws Exception
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FairyTalesBook.class)
			.putExtra("param1", param1);
		Activity book = Launcher.open(intent);
		// The dialog must have closed, so the text is read only after loading has finished.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return ((TextView)book.findViewById(R.id.TextView02)).getText().toString();
	}

	@Test
	public void showsTheRenderedTale() throws Exception
	{
		InputStream raw = RuntimeEnvironment.getApplication().getResources()
			.openRawResource(R.raw.jackandthebeanstalk);
		String markup = new String(raw.readAllBytes(), StandardCharsets.UTF_8);
		String text = shown("13");
		// Html.fromHtml renders the same markup here, so equal strings mean the screen shows
		// rendered text rather than tags.
		assertEquals(Html.fromHtml(markup).toString(), text);
		assertFalse(text.contains("<"));
	}

	@Test
	public void anUnknownNumberShowsNothing() throws Exception
	{
		// 44 is one past the 43 listed tales.
		assertEquals("", shown("44"));
	}

	@Test
	public void storyNOpensTheTaleTitledAtListPositionNMinusOne() throws Exception
	{
		ListView listView = Launcher.launch().getListView();
		for(int story = 1; story <= 43; story++)
		{
			String title = Launcher.rowText(listView, story - 1);
			// The title plus a newline must start the text, so the title is the whole first line;
			// story 13 must begin with "Jack and The Beanstalk\n".
			assertTrue(story + ": " + title, shown(Integer.toString(story)).startsWith(title + "\n"));
		}
	}
}
