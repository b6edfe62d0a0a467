package com.elneren.FairyTales;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as the device's launcher does, prints the list, taps the row
 * given by -Dstory (default 1) and prints the story that opens.
 * Run it with: mvn -q test -Dtest=Launcher -Dstory=13
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	@Test
	public void start() throws Exception
	{
		ListActivity list = launch();
		System.out.println(((TextView)list.findViewById(R.id.TextView01)).getText());
		ListView listView = list.getListView();
		for(int position = 0; position < listView.getCount(); position++)
		{
			System.out.println((position + 1) + ". " + rowText(listView, position));
		}
		tap(listView, Integer.parseInt(System.getProperty("story", "1")) - 1);
		Activity book = open(shadowOf(list).getNextStartedActivity());
		System.out.println();
		System.out.println(((TextView)book.findViewById(R.id.TextView02)).getText());
	}

	/** Starts the activity that the package's launch intent names, as the device's launcher does. */
	static ListActivity launch() throws Exception
	{
		return (ListActivity)open(RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage("com.elneren.FairyTales"));
	}

	/** Starts the activity that the intent names and waits until its loading dialog is gone. */
	static Activity open(Intent intent) throws Exception
	{
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
			.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		while(dialog != null && dialog.isShowing())
		{
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	static String rowText(ListView listView, int position)
	{
		TextView row = (TextView)listView.getAdapter().getView(position, null, listView)
			.findViewById(R.id.toptext);
		return row.getText().toString();
	}

	static void tap(ListView listView, int position)
	{
		listView.performItemClick(listView.getAdapter().getView(position, null, listView), position,
			listView.getAdapter().getItemId(position));
	}
}
