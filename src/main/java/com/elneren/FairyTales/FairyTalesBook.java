/*
 * Shows one story chosen by number. onCreate reads the number from the launching intent's "param1"
 * extra, shows a spinner dialog and starts a background thread whose body is this activity's
 * run(). run() loads the matching UTF-8 raw resource through readStory into the shared text field,
 * then hands control to the main-thread handler, which dismisses the dialog and renders the text
 * as HTML. The numbers 1 to 43 in readStory must stay aligned with the list order built by
 * FairyTalesList, which passes the clicked position plus one. A private adapter that writes Trivia
 * names into list rows is also declared here.
 */
package com.elneren.FairyTales;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class FairyTalesBook extends Activity implements Runnable 
{
	
	/**
	 * Created in onCreate before the loader thread starts, so it already exists when the handler
	 * dismisses it.
	 */
	private ProgressDialog dialog;
	private AdView example_adview;
	/**
	 * Written by the loader thread in run() and read on the main thread by the handler; holds the
	 * whole story with a "\n" after each line.
	 */
	private String text;
	/**
	 * Looked up in onCreate before the thread starts; both the posted runnable and handleMessage
	 * write into it.
	 */
	private TextView textView;
	int story;
	int riddleNumber;
	private TextView title;
	
	//after becomes done, dialog dismisses
		private Handler handler = new Handler()
			{
				// The handler is built as a field while the activity is constructed on the main
				// thread, so it is bound to the main looper and this runs there. It is the last
				// loading step, triggered by sendEmptyMessage in run(), and it replaces the plain
				// text set just before with the HTML-parsed form of the same string.
				public void handleMessage(Message msg)
				{
					dialog.dismiss();
					// Html.fromHtml interprets tags in the raw file, so markup in a story is shown
					// styled rather than as literal text.
					textView.setText(Html.fromHtml(text));
				}
			};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The full-screen flag hides the status bar on this reading screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		// requestWindowFeature has to come before setContentView; Android throws if a feature is
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view1);
		
		AdView adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    
	    adView.loadAd(adRequest);
		
		// This local shadows the riddleNumber field, which stays 0; the parsed value is stored
		// only in story.
		Integer riddleNumber;
		// The bundle comes from FairyTalesList and carries the 1-based row number as a decimal
		// string, for example "5" for the fifth row; if the intent has no extras, getExtras()
		// returns null and this line throws.
		String temp = getIntent().getExtras().getString("param1"); 
		// new Integer(String) parses decimal text and throws NumberFormatException for anything
		// else; nothing here catches it.
		riddleNumber = new Integer(temp);
		
		// Auto-unboxed. For example, "5" becomes story 5, which readStory maps to
		// R.raw.howjackwenttoseek.
		story = riddleNumber;
		textView = (TextView)findViewById(R.id.TextView02);
		// allows diaslogue to be displayed
		dialog = ProgressDialog.show(this,"", "Loading story...", true);
		// Reading happens off the main thread. This activity is itself the Runnable, so run()
		// below is the thread body.
		Thread thread = new Thread(this);
		thread.start();
	}
	
	@Override
	public void run()
	{
		// Assigned before either main-thread step is queued, so both of them see the loaded
		// string.
		this.text = readStory();
		
		//thread gets executed
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// Queued first, this shows the raw string as plain text. The message sent next is
				// handled after it on the same queue and overwrites it with the HTML version.
				textView.setText(text);
			}
		});
		// The what value 0 is never inspected; any message reaching the handler triggers dismissal
		// and HTML display.
		handler.sendEmptyMessage(0);
	}
	
	/**
	 * Blocking read, run from the worker thread. Each number from 1 to 43 maps to one raw
	 * resource, and the numbers follow the list order in FairyTalesList.getOrders, so reordering
	 * either side changes which file a row opens.
	 */
	public String readStory()
	{
	       String completeText = "";
	        try{
	            //open the file for reading
	        	InputStream i = null;
	        	// These are independent ifs, and at most one matches because story holds a single
	        	// value; for any number outside 1 to 43, i stays null.
	        	if(story == 1)
	        	{
	        		i = getResources().openRawResource(R.raw.tomtitot);	   

	        	}
	        	if(story == 2)
	        	{
	        		i = getResources().openRawResource(R.raw.thetreesillies);	        	               
	        	}

	        	
	        	if(story == 3)
	        	{
	        		i = getResources().openRawResource(R.raw.therosetree);	        	               
	        	}
	        	
	        	if(story == 4)
	        	{
	        		i = getResources().openRawResource(R.raw.oldwomanpig);	        	               
	        	}
	        	
	        	if(story == 5)
	        	{
	        		i = getResources().openRawResource(R.raw.howjackwenttoseek);	        	               
	        	}
	        	
	        	if(story == 6)
	        	{
	        		i = getResources().openRawResource(R.raw.mrvinegar);	        	               
	        	}
	        	
	        	if(story == 7)
	        	{
	        		i = getResources().openRawResource(R.raw.nixnoughtnothing);	        	               
	        	}
	        	
	        	if(story == 8)
	        	{
	        		i = getResources().openRawResource(R.raw.jackhannaford);	        	               
	        	}
	        	
	        	if(story == 9)
	        	{
	        		i = getResources().openRawResource(R.raw.binnorie);	        	               
	        	}
	        	
	        	if(story == 10)
	        	{
	        		i = getResources().openRawResource(R.raw.mouseandmouser);	        	               
	        	}
	        	
	        	if(story == 11)
	        	{
	        		i = getResources().openRawResource(R.raw.caporushes);	        	               
	        	}
	        	
	        	if(story == 12)
	        	{
	        		i = getResources().openRawResource(R.raw.teenytiny);	        	               
	        	}
	        	
	        	if(story == 13)
	        	{
	        		i = getResources().openRawResource(R.raw.jackandthebeanstalk);	        	               
	        	}
	        	
	        	if(story == 14)
	        	{
	        		i = getResources().openRawResource(R.raw.threelittlepigs);	        	               
	        	}
	        	
	        	if(story == 15)
	        	{
	        		i = getResources().openRawResource(R.raw.masterandhispupils);	        	               
	        	}
	        	
	        	if(story == 16)
	        	{
	        		i = getResources().openRawResource(R.raw.tittymouseandtattymouse);	        	               
	        	}
	        	
	        	if(story == 17)
	        	{
	        		i = getResources().openRawResource(R.raw.jackandhisgoldensnuffbox);	        	               
	        	}
	        	
	        	if(story == 18)
	        	{
	        		i = getResources().openRawResource(R.raw.threebears);	        	               
	        	}
	        	
	        	if(story == 19)
	        	{
	        		i = getResources().openRawResource(R.raw.jackthegiantkiller);	        	               
	        	}
	        	
	        	if(story == 20)
	        	{
	        		i = getResources().openRawResource(R.raw.hennypenny);	        	               
	        	}
	        	
	        	if(story == 21)
	        	{
	        		i = getResources().openRawResource(R.raw.childerowland);	        	               
	        	}
	        	
	        	if(story == 22)
	        	{
	        		i = getResources().openRawResource(R.raw.mollywhuppie);	        	               
	        	}
	        	
	        	if(story == 23)
	        	{
	        		i = getResources().openRawResource(R.raw.redettin);	        	               
	        	}
	        	
	        	if(story == 24)
	        	{
	        		i = getResources().openRawResource(R.raw.goldenarm);	        	               
	        	}
	        	
	        	if(story == 25)
	        	{
	        		i = getResources().openRawResource(R.raw.historyoftomthumb);	        	               
	        	}
	        	
	        	if(story == 26)
	        	{
	        		i = getResources().openRawResource(R.raw.mrfox);	        	               
	        	}
	        	
	        	if(story == 27)
	        	{
	        		i = getResources().openRawResource(R.raw.lazyjack);	        	               
	        	}
	        	
	        	if(story == 28)
	        	{
	        		i = getResources().openRawResource(R.raw.jhonnycake);	        	               
	        	}
	        	
	        	if(story == 29)
	        	{
	        		i = getResources().openRawResource(R.raw.earlmarsdaughter);	        	               
	        	}
	        	
	        	if(story == 30)
	        	{
	        		i = getResources().openRawResource(R.raw.mrmiacca);	        	               
	        	}
	        	
	        	if(story == 31)
	        	{
	        		i = getResources().openRawResource(R.raw.whittingtonandhiscat);	        	               
	        	}
	        	
	        	if(story == 32)
	        	{
	        		i = getResources().openRawResource(R.raw.strangevisitor);	        	               
	        	}
	        	
	        	if(story == 33)
	        	{
	        		i = getResources().openRawResource(R.raw.laidlyworm);	        	               
	        	}
	        	
	        	if(story == 34)
	        	{
	        		i = getResources().openRawResource(R.raw.catandthemouse);	        	               
	        	}
	        	
	        	if(story == 35)
	        	{
	        		i = getResources().openRawResource(R.raw.fishandthering);	        	               
	        	}
	        	
	        	if(story == 36)
	        	{
	        		i = getResources().openRawResource(R.raw.magpiesnest);	        	               
	        	}
	        	
	        	if(story == 37)
	        	{
	        		i = getResources().openRawResource(R.raw.katecrackernuts);	        	               
	        	}
	        	
	        	if(story == 38)
	        	{
	        		i = getResources().openRawResource(R.raw.cauldladoghilton);	        	               
	        	}
	        	
	        	if(story == 39)
	        	{
	        		i = getResources().openRawResource(R.raw.asstablestick);	        	               
	        	}
	        	
	        	if(story == 40)
	        	{
	        		i = getResources().openRawResource(R.raw.fairyointment);	        	               
	        	}
	        	
	        	if(story == 41)
	        	{
	        		i = getResources().openRawResource(R.raw.welloftheworldsend);	        	               
	        	}
	        	
	        	if(story == 42)
	        	{
	        		i = getResources().openRawResource(R.raw.masterofallmasters);	        	               
	        	}
	        	
	        	if(story == 43)
	        	{
	        		i = getResources().openRawResource(R.raw.threeheadsofthewell);	        	               
	        	}
	        	
	            // With i null, building the reader throws NullPointerException, which the catch
	            // swallows, so the method returns "". The explicit UTF-8 keeps decoding
	            // independent of the device's default charset.
	            InputStreamReader isr = new InputStreamReader(i,Charset.forName("UTF-8"));
	            
	            BufferedReader in = new BufferedReader(isr);
	            
	            //insert lines of text until finished
	            Boolean end = false;
	            // readLine strips line terminators, so each line is re-terminated with "\n" below;
	            // an empty file yields "".
	            while(!end)
	            {
	    	        String s = in.readLine();
	    	        if(s != null){
	    	            //add a line
	    	            completeText=completeText.concat(s);
	    	            completeText=completeText.concat("\n");
	    	        }
	    	        else{
	    	            end=true;
	    	        }
	            }
	            in.close(); //close reader
	        }
	        catch(Exception e){
	        	
	        }
	        
			// On any exception, close is skipped and whatever text was gathered so far, possibly
			// empty, is returned without reporting an error.
			return completeText;
	}
	
	
	//behind the scenes of adapter class
		private class RiddleAdapter extends ArrayAdapter<Trivia> 
		{

			/**
			 * This is the same list reference handed to ArrayAdapter, so positions here match the
			 * adapter's positions.
			 */
			private ArrayList<Trivia> items;
			
			/**
			 * textViewResourceId is passed to ArrayAdapter, but getView below inflates
			 * R.layout.row itself.
			 */
			public RiddleAdapter(Context context, int textViewResourceId,
					ArrayList<Trivia> items) 
			{
				super(context, textViewResourceId, items);
				this.items = items;
			}
		
			/**
			 * Reuses convertView when the ListView offers a recycled row and inflates R.layout.row
			 * only when it is null. Either way, toptext is overwritten with the item's name, so a
			 * reused row never shows stale text. getSystemService here is the enclosing Activity's
			 * method.
			 */
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View v = convertView;	//double-checks if view is null, and reuses view
				if(v == null)
				{
					LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					v = vi.inflate(R.layout.row, null);
				}
				
				Trivia o = items.get(position);
				if(o != null)	// fill the row with the item's name
				{
					
					TextView tt = (TextView)v.findViewById(R.id.toptext);
					
					// If the layout has no toptext view, the row is returned unchanged.
					if(tt != null)
					{
						tt.setText(o.getRiddleTypeName());
					}
				}
				
				return v;
			}
}
}
