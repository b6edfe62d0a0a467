/*
 * Checks the tale list screen. Before each test, the app is started as the device's launcher would
 * start it, and the test keeps the list activity and its ListView. A tap does two things: it
 * starts the story screen with the one-based row number, and it decides what sendEmail and
 * readRiddle return afterwards. For that reason each of those calls comes after a tap. Row 0, row
 * 12 and the last row, 42, are checked by title.
 */
package com.elneren.FairyTales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FairyTalesListTest
{
	private FairyTalesList list;
	private ListView listView;

	@Before
	public void launch() throws Exception
	{
		list = (FairyTalesList)Launcher.launch();
		listView = list.getListView();
	}

	@Test
	public void listsTheTalesAndATapOpensThatStory()
	{
		assertEquals("Fairy Tales", ((TextView)list.findViewById(R.id.TextView01)).getText().toString());
		assertEquals(43, listView.getCount());
		assertEquals("Tom Tit Tot", Launcher.rowText(listView, 0));
		assertEquals("Jack and The Beanstalk", Launcher.rowText(listView, 12));
		assertEquals("The Three Heads of the Well", Launcher.rowText(listView, 42));

		// Position 12 is zero-based, so the book must receive "13".
		Launcher.tap(listView, 12);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(FairyTalesBook.class.getName(), started.getComponent().getClassName());
		assertEquals("13", started.getStringExtra("param1"));
	}

	@Test
	public void sharesTheTappedEntry()
	{
		Launcher.tap(listView, 12);
		// Takes the book intent off the queue so the next started activity read is the share
		// chooser.
		shadowOf(list).getNextStartedActivity();
		list.sendEmail();

		Intent chooser = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text is the tapped title followed by the entry's summary, keeping the
		// newlines from its source.
		assertEquals("Jack and The Beanstalk\n\n\nJack swaps a cow for beans and climbs the plant that"
			+ " grows from them. \n\n", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void readRiddleStopsAtTheNextEntryOrAtTheEndOfTheFile()
	{
		Launcher.tap(listView, 0);
		// The first entry's summary ends with the blank line before the next entry begins.
		assertEquals("\nA small black creature spins flax for a girl who must guess its name. \n\n",
			list.readRiddle());
		Launcher.tap(listView, 42);
		// The last entry's summary keeps one trailing newline because the file ends there.
		assertEquals("\nTwo sisters meet three heads in a well and are rewarded as they treat"
			+ " them. \n", list.readRiddle());
	}
}
