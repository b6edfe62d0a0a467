/*
 * Shows the 43 tale titles as a full-screen list and opens FairyTalesBook for the tapped one.
 * onCreate fills riddleTypes through getOrders, wraps it in RiddleAdapter and sets the heading.
 * onListItemClick turns the 0-based position into a 1-based number, keeps it in riddleNumber and
 * passes it as the "param1" string extra. sendEmail and readRiddle form a separate path:
 * readRiddle extracts the riddleNumber-th entry, delimited by "G:" tokens, from the raw
 * drinking_games file, and sendEmail shares it with its list title through the chooser. Both rely
 * on riddleNumber having been set by an earlier click.
 */
package com.elneren.FairyTales;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class FairyTalesList extends ListActivity {
	
	private TextView title;
	/**
	 * Wraps the list produced by getOrders; it is built only after getOrders so that it holds the
	 * final list.
	 */
	private RiddleAdapter m_adapter;
	public static ProgressDialog dialog;
	/**
	 * Index i holds tale number i+1; FairyTalesBook.readStory uses this same numbering.
	 */
	private ArrayList<Trivia> riddleTypes = null;
	/**
	 * A 1-based number that stays 0 until the first click. onListItemClick writes it, and
	 * sendEmail and readRiddle read it.
	 */
	private int riddleNumber;
	private AdView example_adview;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		// As in FairyTalesBook, this must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main); 
		
		//advertisement view
		AdView adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    
	    adView.loadAd(adRequest);
	    
		// getOrders replaces this list with a new one, so the object created here is discarded.
		riddleTypes = new ArrayList<Trivia>();
		getOrders();
		// Must run after getOrders, because the adapter keeps the reference it is given and
		// getOrders reassigns the field.
		m_adapter = new RiddleAdapter(this,	R.layout.row, riddleTypes);
		setListAdapter(m_adapter);
		
		title = (TextView)findViewById(R.id.TextView01);
		title.setText("Fairy Tales");
		// The adapter already holds the full list, so this only asks the ListView to redraw.
		m_adapter.notifyDataSetChanged();
	}
	
	/**
	 * Requires an earlier list click; while riddleNumber is still 0, get(-1) throws
	 * IndexOutOfBoundsException. The body is the entry title, a blank line, then readRiddle's
	 * text; for example, after tapping the first row it starts with "Tom Tit Tot".
	 */
	protected void sendEmail()
	{
			String[] mailto = { "" }; 
			Intent sendIntent = new Intent(Intent.ACTION_SEND); 
		    sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto); 	
		    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Party & Drinking Games");	   	
	        String textString = readRiddle();
	        sendIntent.putExtra(Intent.EXTRA_TEXT, riddleTypes.get(riddleNumber-1).getRiddleTypeName()+"\n\n"+textString); 
	        // The text/plain type with ACTION_SEND lets the chooser offer apps that accept shared
	        // text.
	        sendIntent.setType("text/plain"); 
	        startActivity(Intent.createChooser(sendIntent, "SendMessage"));  
	}
	
	/**
	 * Splits each line into whitespace-separated tokens. Each "G:" token starts a new entry,
	 * counted in tempRiddleNumber, and the text of entry riddleNumber is returned with tokens
	 * rejoined by single spaces. Trace for riddleNumber 3: the first two markers raise the counter
	 * to 1 and 2; the third resets completeText and raises it to 3; tokens then accumulate until a
	 * fourth marker finds the counter equal to 3 and stops reading.
	 */
	public String readRiddle()
	{
		int tempRiddleNumber = 0;
        String completeText = "";
        try
        {
            //open the file for reading
        	InputStream i = getResources().openRawResource(R.raw.drinking_games);	 
        	InputStreamReader isr = new InputStreamReader(i,Charset.forName("UTF-8"));            
            BufferedReader in = new BufferedReader(isr);
            
            //insert lines of text until finished
            Boolean end = false;
            while(!end)
            {
    	        String s = in.readLine();
    	        if(s != null)
    	        {
    	        	StringTokenizer st = new StringTokenizer(s);
        	        while(st.hasMoreTokens())
        	        {
        	        	String temp = st.nextToken();
        	        	// compareTo == 0 is an exact match, so only a whole "G:" token counts as a
        	        	// marker; "G:x" or "g:" is treated as ordinary text.
        	        	if(temp.compareTo("G:")==0)
        	        	{
        	        		// While the counter is below the entry before the target, the marker
        	        		// is counted and the rest of its line is skipped.
        	        		if(tempRiddleNumber < riddleNumber - 1)
        	        		{
        	        			tempRiddleNumber++;
        	        			break;
        	        		}
        	        		else if(tempRiddleNumber == riddleNumber)
        	        		{
        	        			// next entry reached, stop reading
        	        			end = true;
        	        			// Breaking here still lets the newline below be appended, so the
        	        			// result ends with one extra "\n" for this marker line.
        	        			break;
        	        		}
        	        		else
        	        		{
        	        			// This is the target marker. The counter becomes riddleNumber and
        	        			// earlier text is dropped, including the previous entry's text,
        	        			// which is collected while the counter equals riddleNumber-1, and
        	        			// any lines before the first marker when riddleNumber is 1. Later
        	        			// tokens on this line belong to the entry.
        	        			tempRiddleNumber++;
        	        			completeText = "";
        	        		}
        	        	}
        	        	else if(tempRiddleNumber < riddleNumber -1)
        	        		break;
        	        	else
        	        	{
        	        		// Each token is followed by one space, so the original spacing and
        	        		// tabs collapse to single spaces.
        	        		completeText=completeText.concat(temp+" ");
        	        	}
        	        }
    	            // Appended for each line read, including skipped ones; newlines gathered
    	            // before the target marker are cleared by the reset.
    	            completeText=completeText.concat("\n");
    	        }
    	        else{
    	            // End of file also closes the last entry, so the final entry needs no trailing
    	            // marker.
    	            end=true;
    	        }
            }
            in.close(); //close reader
        }
        catch(Exception e){
        	
        }
        
		// As in readStory, an exception skips close, and the partial text is returned.
		return completeText;
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
		// Converts the 0-based position to the 1-based number FairyTalesBook expects; row 0
		// becomes 1, which is Tom Tit Tot.
		riddleNumber = position+1;
		riddleTypes.get(position).getRiddleTypeName();
		Integer in = new Integer(riddleNumber);	
		Bundle bundle = new Bundle(); 
	    // Sent as a string and parsed back with new Integer in FairyTalesBook.onCreate; the
	    // "param1" key has to match on both sides.
	    bundle.putString("param1", in.toString()); 
		Intent i = new Intent(this, FairyTalesBook.class);
		i.putExtras(bundle); 	
		startActivity(i);	
	}
	
	/**
	 * Builds 43 Trivia objects with only the name set and adds them in order o1 to o43. The list
	 * position is a tale's identity, so a new tale must be added here and under the same number in
	 * FairyTalesBook.readStory.
	 */
	private void getOrders()
	{
		riddleTypes = new ArrayList<Trivia>();
		Trivia o1 = new Trivia();
		o1.setRiddleTypeName("Tom Tit Tot");
		
		Trivia o2 = new Trivia();
		o2.setRiddleTypeName("The Three Sillies");
		
		Trivia o3 = new Trivia();
		o3.setRiddleTypeName("The Rose-Three");
		
		Trivia o4 = new Trivia();
		o4.setRiddleTypeName("The Old Woman and Her Pig");
		
		Trivia o5 = new Trivia();
		o5.setRiddleTypeName("How Jack Went to Seek His Fortune");
		
		Trivia o6 = new Trivia();
		o6.setRiddleTypeName("Mr. Vinegar");
		
		Trivia o7 = new Trivia();
		o7.setRiddleTypeName("Nix Nought Nothing");
		
		Trivia o8 = new Trivia();
		o8.setRiddleTypeName("Jack Hannaford");
		
		Trivia o9 = new Trivia();
		o9.setRiddleTypeName("Binnorie");
		
		Trivia o10 = new Trivia();
		o10.setRiddleTypeName("Mouse and Mouser");
		
		Trivia o11 = new Trivia();
		o11.setRiddleTypeName("Cap O' Rushes");
		
		Trivia o12 = new Trivia();
		o12.setRiddleTypeName("Teeny-Tiny");
		
		Trivia o13 = new Trivia();
		o13.setRiddleTypeName("Jack and The Beanstalk");
		
		Trivia o14 = new Trivia();
		o14.setRiddleTypeName("The Story of the Three Little Pigs");
		
		Trivia o15 = new Trivia();
		o15.setRiddleTypeName("The Master and His Pupil");
		
		Trivia o16 = new Trivia();
		o16.setRiddleTypeName("Titty Mouse and Tatty Mouse");
		
		Trivia o17 = new Trivia();
		o17.setRiddleTypeName("Jack and His Golden Snuff-Box");
		
		Trivia o18 = new Trivia();
		o18.setRiddleTypeName("The Story of the Three Bears");
		
		Trivia o19 = new Trivia();
		o19.setRiddleTypeName("Jack the Giant-Killer");
		
		Trivia o20 = new Trivia();
		o20.setRiddleTypeName("Henny-Penny");
		
		Trivia o21 = new Trivia();
		o21.setRiddleTypeName("Childe Rowland");
		
		Trivia o22 = new Trivia();
		o22.setRiddleTypeName("Molly Whuppie");
		
		Trivia o23 = new Trivia();
		o23.setRiddleTypeName("The Red Ettin");
		
		Trivia o24 = new Trivia();
		o24.setRiddleTypeName("The Golden Arm");
		
		Trivia o25 = new Trivia();
		o25.setRiddleTypeName("The History of Tom Thumb");
		
		Trivia o26 = new Trivia();
		o26.setRiddleTypeName("Mr. Fox");
		
		Trivia o27 = new Trivia();
		o27.setRiddleTypeName("Lazy Jack");
		
		Trivia o28 = new Trivia();
		o28.setRiddleTypeName("Jhonny-Cake");
		
		Trivia o29 = new Trivia();
		o29.setRiddleTypeName("Earl Mar's Daughter");
		
		Trivia o30 = new Trivia();
		o30.setRiddleTypeName("Mr. Miacca");
		
		Trivia o31 = new Trivia();
		o31.setRiddleTypeName("Whittington and His Cat");
		
		Trivia o32 = new Trivia();
		o32.setRiddleTypeName("The Strange Visitor");
		
		Trivia o33 = new Trivia();
		o33.setRiddleTypeName("Laidly Worm of Spindleston Heugh");
		
		Trivia o34 = new Trivia();
		o34.setRiddleTypeName("The Cat and the Mouse");
		
		Trivia o35 = new Trivia();
		o35.setRiddleTypeName("The Fish and the Ring");
		
		Trivia o36 = new Trivia();
		o36.setRiddleTypeName("The Magpie's Nest");
		
		Trivia o37 = new Trivia();
		o37.setRiddleTypeName("Kate Crackernuts");
		
		Trivia o38 = new Trivia();
		o38.setRiddleTypeName("The Cauld Lad of Hilton");
		
		Trivia o39 = new Trivia();
		o39.setRiddleTypeName("The Ass, the Table, and the Stick");
		
		Trivia o40 = new Trivia();
		o40.setRiddleTypeName("Fairy Ointment");
		
		Trivia o41 = new Trivia();
		o41.setRiddleTypeName("The Well of the World's End");
		
		Trivia o42 = new Trivia();
		o42.setRiddleTypeName("Master of All Masters");
		
		Trivia o43 = new Trivia();
		o43.setRiddleTypeName("The Three Heads of the Well");
		
		riddleTypes.add(o1);
		riddleTypes.add(o2);
		riddleTypes.add(o3);
		riddleTypes.add(o4);
		riddleTypes.add(o5);
		riddleTypes.add(o6);
		riddleTypes.add(o7);
		riddleTypes.add(o8);
		riddleTypes.add(o9);
		riddleTypes.add(o10);
		riddleTypes.add(o11);
		riddleTypes.add(o12);
		riddleTypes.add(o13);
		riddleTypes.add(o14);
		riddleTypes.add(o15);
		riddleTypes.add(o16);
		riddleTypes.add(o17);
		riddleTypes.add(o18);
		riddleTypes.add(o19);
		riddleTypes.add(o20);
		riddleTypes.add(o21);
		riddleTypes.add(o22);
		riddleTypes.add(o23);
		riddleTypes.add(o24);
		riddleTypes.add(o25);
		riddleTypes.add(o26);
		riddleTypes.add(o27);
		riddleTypes.add(o28);
		riddleTypes.add(o29);
		riddleTypes.add(o30);
		riddleTypes.add(o31);
		riddleTypes.add(o32);
		riddleTypes.add(o33);
		riddleTypes.add(o34);
		riddleTypes.add(o35);
		riddleTypes.add(o36);
		riddleTypes.add(o37);
		riddleTypes.add(o38);
		riddleTypes.add(o39);
		riddleTypes.add(o40);
		riddleTypes.add(o41);
		riddleTypes.add(o42);
		riddleTypes.add(o43);
	}
	
	//behind the scenes of adapter class
	private class RiddleAdapter extends ArrayAdapter<Trivia> 
	{

		/**
		 * The same list object that onCreate passes in, namely riddleTypes.
		 */
		private ArrayList<Trivia> items;
		
		public RiddleAdapter(Context context, int textViewResourceId,
				ArrayList<Trivia> items) 
		{
			super(context, textViewResourceId, items);
			this.items = items;
		}
	
		/**
		 * Uses the same recycling as the adapter in FairyTalesBook: R.layout.row is inflated only
		 * when no recycled view is offered, and toptext is then overwritten, so a reused row never
		 * keeps an old title.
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
				
				if(tt != null)
				{
					tt.setText(o.getRiddleTypeName());
				}
			}
			
			return v;
		}
	}
}
