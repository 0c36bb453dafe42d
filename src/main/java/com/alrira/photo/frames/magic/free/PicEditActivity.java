/*
 * Runs the photo editing screen. It shows the bitmap left in PhotoResizeActivity.editedBitmap, and
 * a row of five buttons switches between a frame gallery, an effect gallery, a text editor, a
 * sticker gallery and a final render. Frames set a square background image. Effects replace the
 * shown bitmap with EffectList output computed from the unchanged original. Stickers are added as
 * draggable ImageViews, and holding one still for a second offers to delete it. Text is typed into
 * an EditText and copied to a styled TextView whose size, font and color can be changed. Done
 * draws the main layout into a bitmap kept in a static field and opens LastActivity.
 */
package com.alrira.photo.frames.magic.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.adapter.FontAdapter;
import com.adapter.FrameAdapter;
import com.adapter.SelectIconAdapter;
import com.adapter.StickerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import yuku.ambilwarna.AmbilWarnaDialog;

 public class PicEditActivity extends Activity implements OnClickListener
  {
 /**
  * Container that holds the photo, the frame background and every added sticker; addSticker adds
  * views to it, and the Done button renders it to a bitmap.
  */
 RelativeLayout mainLayout;
	EffectList effectList;
	/**
	 * Bitmap that every effect is applied to. It starts as the same object as workingBitmap, and
	 * the effect listener never recycles it.
	 */
	Bitmap originalBitmap;
	/**
	 * Bitmap currently shown in imageView. After an effect it is a separate bitmap that is
	 * recycled before the next effect replaces it.
	 */
	Bitmap workingBitmap;
	ImageView imageView;
	TextView textView;
	int textSize=30;
	protected ProgressDialog progressDialog;
	private MyApplicationClass app;
	/**
	 * Static so LastActivity can read the rendered edit after this activity finishes.
	 */
	static Bitmap resultBitmap;

	/**
	 * Shared by all stickers: touching a sticker sets it, lifting the finger clears it, and
	 * deleteTimer reads it when its second runs out.
	 */
	boolean stickerTouched=true;
	/**
	 * The first Text tap opens the text editor itself; later taps show only the text tool bar.
	 */
	boolean firstTextEdit=true;
	/**
	 * Source of view ids for stickers. It counts up from 1 so each sticker added in this activity
	 * gets its own id.
	 */
	private int nextViewId=1;
	/**
	 * Last sticker touched, which the delete dialog hides.
	 */
	View touchedView;
    /**
     * Static; onCreate sets it from the screen width.
     */
    static int textMargin;
    /**
     * Color the color picker opens with.
     */
    static int defaultTextColor=Color.RED;
 
    
	

	/**
	 * Indexed directly by the position clicked in the sticker gallery.
	 */
	int[] stickerIds={R.drawable.stitch_sticker1,R.drawable.stitch_sticker2,R.drawable.stitch_sticker3,R.drawable.stitch_sticker4,R.drawable.stitch_sticker5,R.drawable.stitch_sticker6,R.drawable.stitch_sticker7,R.drawable.stitch_sticker8,R.drawable.stitch_sticker9,R.drawable.stitch_sticker10,R.drawable.stitch_sticker11,R.drawable.stitch_sticker12,R.drawable.stitch_sticker13,R.drawable.stitch_sticker14,R.drawable.stitch_sticker15,R.drawable.stitch_sticker16,R.drawable.stitch_sticker17,R.drawable.stitch_sticker18,R.drawable.stitch_sticker19,R.drawable.stitch_sticker20,R.drawable.stitch_sticker21,R.drawable.stitch_sticker22,R.drawable.stitch_sticker23,R.drawable.stitch_sticker24,R.drawable.stitch_sticker25,R.drawable.stitch_sticker26,R.drawable.stitch_sticker27,R.drawable.stitch_sticker28,R.drawable.stitch_sticker29,R.drawable.stitch_sticker30,R.drawable.stitch_sticker31,R.drawable.stitch_sticker32,R.drawable.stitch_sticker33,R.drawable.stitch_sticker34,R.drawable.stitch_sticker35,R.drawable.stitch_sticker36,R.drawable.stitch_sticker37,R.drawable.stitch_sticker38,R.drawable.stitch_sticker39,R.drawable.stitch_sticker40,R.drawable.stitch_sticker41,R.drawable.stitch_sticker42,R.drawable.stitch_sticker43,R.drawable.stitch_sticker44,R.drawable.stitch_sticker45,R.drawable.stitch_sticker46,R.drawable.stitch_sticker47,R.drawable.stitch_sticker48,R.drawable.stitch_sticker49,R.drawable.stitch_sticker50,R.drawable.stitch_sticker51,R.drawable.stitch_sticker52,R.drawable.stitch_sticker53,R.drawable.stitch_sticker54,R.drawable.stitch_sticker55,R.drawable.stitch_sticker56,R.drawable.stitch_sticker57,R.drawable.stitch_sticker58,R.drawable.stitch_sticker59,R.drawable.stitch_sticker60,R.drawable.stitch_sticker61,R.drawable.stitch_sticker62,R.drawable.stitch_sticker63,R.drawable.stitch_sticker64,R.drawable.stitch_sticker65,R.drawable.stitch_sticker66,R.drawable.stitch_sticker67,R.drawable.stitch_sticker69,R.drawable.stitch_sticker70,R.drawable.stitch_sticker71,R.drawable.stitch_sticker72,R.drawable.stitch_sticker73,R.drawable.stitch_sticker74
	,R.drawable.stitch_sticker75,R.drawable.stitch_sticker76,R.drawable.stitch_sticker77,R.drawable.stitch_sticker78,R.drawable.stitch_sticker79,R.drawable.stitch_sticker80,R.drawable.stitch_sticker81,R.drawable.stitch_sticker82,R.drawable.stitch_sticker83,R.drawable.stitch_sticker84,R.drawable.stitch_sticker85,R.drawable.stitch_sticker86,R.drawable.stitch_sticker87,R.drawable.stitch_sticker88,R.drawable.stitch_sticker89,R.drawable.stitch_sticker90,R.drawable.stitch_sticker91,R.drawable.stitch_sticker92,R.drawable.stitch_sticker93,R.drawable.stitch_sticker94,R.drawable.stitch_sticker95,R.drawable.stitch_sticker96,R.drawable.stitch_sticker97,R.drawable.stitch_sticker98,R.drawable.stitch_sticker99,R.drawable.stitch_sticker100,R.drawable.stitch_sticker101,R.drawable.stitch_sticker102,R.drawable.stitch_sticker103,R.drawable.stitch_sticker104,R.drawable.stitch_sticker105,R.drawable.stitch_sticker106,R.drawable.stitch_sticker107,R.drawable.stitch_sticker108,R.drawable.stitch_sticker109,R.drawable.stitch_sticker110,R.drawable.stitch_sticker111,R.drawable.stitch_sticker112,R.drawable.stitch_sticker113,R.drawable.stitch_sticker114,R.drawable.stitch_sticker115,R.drawable.stitch_sticker116,R.drawable.stitch_sticker117,R.drawable.stitch_sticker118,R.drawable.stitch_sticker119,R.drawable.stitch_sticker120,R.drawable.stitch_sticker121,R.drawable.stitch_sticker122,R.drawable.stitch_sticker123,R.drawable.stitch_sticker124,R.drawable.stitch_sticker125,R.drawable.stitch_sticker126,R.drawable.stitch_sticker127,R.drawable.stitch_sticker128,R.drawable.stitch_sticker129,R.drawable.stitch_sticker130,R.drawable.stitch_sticker131,R.drawable.stitch_sticker132,R.drawable.stitch_sticker133,R.drawable.stitch_sticker134,R.drawable.stitch_sticker135,R.drawable.stitch_sticker136,R.drawable.stitch_sticker137,R.drawable.stitch_sticker138,R.drawable.stitch_sticker139,R.drawable.stitch_sticker140};
	
	/**
	 * Index 0 is the no-frame entry; the frame gallery listener hides the background instead of
	 * loading it when position 0 is clicked.
	 */
	int[] frameIds={R.drawable.no_frame,R.drawable.stitch_frame1,R.drawable.stitch_frame2,R.drawable.stitch_frame3,R.drawable.stitch_frame4,R.drawable.stitch_frame5,R.drawable.stitch_frame6,R.drawable.stitch_frame7,R.drawable.stitch_frame8,R.drawable.stitch_frame9,R.drawable.stitch_frame10,R.drawable.stitch_frame11,R.drawable.stitch_frame12,R.drawable.stitch_frame13,R.drawable.stitch_frame14,R.drawable.stitch_frame15,R.drawable.stitch_frame16,R.drawable.stitch_frame17,R.drawable.stitch_frame18,R.drawable.stitch_frame19,R.drawable.stitch_frame20,R.drawable.stitch_frame21,R.drawable.stitch_frame22,R.drawable.stitch_frame23,R.drawable.stitch_frame24,R.drawable.stitch_frame25,R.drawable.stitch_frame26,R.drawable.stitch_frame27,R.drawable.stitch_frame28,R.drawable.stitch_frame29,R.drawable.stitch_frame30,R.drawable.stitch_frame31,R.drawable.stitch_frame32,R.drawable.stitch_frame33,R.drawable.stitch_frame34,R.drawable.stitch_frame35,R.drawable.stitch_frame36,R.drawable.stitch_frame37,R.drawable.stitch_frame38,R.drawable.stitch_frame39,R.drawable.stitch_frame40,R.drawable.stitch_frame41,R.drawable.stitch_frame42,R.drawable.stitch_frame43,R.drawable.stitch_frame44,R.drawable.stitch_frame45,R.drawable.stitch_frame46,R.drawable.stitch_frame47,R.drawable.stitch_frame48,R.drawable.stitch_frame49,R.drawable.stitch_frame50,R.drawable.stitch_frame51,R.drawable.stitch_frame52,R.drawable.stitch_frame53,R.drawable.stitch_frame54,R.drawable.stitch_frame55,R.drawable.stitch_frame56,R.drawable.stitch_frame57,R.drawable.stitch_frame58,R.drawable.stitch_frame59,R.drawable.stitch_frame60,R.drawable.stitch_frame61,R.drawable.stitch_frame62};
	
	
	int[] shapeIds={R.drawable.s_0,R.drawable.s_1,R.drawable.s_2,R.drawable.s_3,R.drawable.s_4,R.drawable.s_5,R.drawable.s_7,R.drawable.s_8,R.drawable.s_9,R.drawable.s_10,R.drawable.s_11,R.drawable.s_12,R.drawable.s_13,R.drawable.s_14,R.drawable.s_15,R.drawable.s_16,R.drawable.s_17,R.drawable.s_18,R.drawable.s_19,R.drawable.s_20,R.drawable.s_20,R.drawable.s_21,R.drawable.s_22,R.drawable.s_23,R.drawable.s_24};
	
	/**
	 * Asset font file names. They are passed with fontNames to FontAdapter, and the font list
	 * indexes this array by the row clicked.
	 */
	String[] fontFiles={"BABYBLOC.ttf","batmfa__.ttf","BrannbollFet.ttf","CaviarDreams.ttf","chinrg__.ttf","Jester.ttf","Joshe Original.ttf","Korean_Calligraphy.ttf","SimpleLife.ttf","USDeclaration.ttf","CALPHI_T.ttf","CHERI___.ttf","FLORALIE.ttf","gisele.ttf","GoodFoot.ttf","HaloHandletter.ttf","Hand writing Mutlu.ttf","handsean.ttf","ihatcs.ttf","josheoriginal.ttf","Wildflowers and Wings.ttf","OTTTRIAL.ttf","SimpleLife.ttf","tabitha.ttf","MyLuckyPenny.ttf"};
	String[] fontSizes={"20","22","24","24","26","28","30","32","34","36","38","40"};
	
	String[] fontNames={"BABYBLOC","batmfa","BrannbollFet","CaviarDreams","chinrg","Jester","Joshe Original","Korean_Calligraphy","SimpleLife","USDeclaration","CALPHI_T","CHERI","FLORALIE","gisele","GoodFoot","HaloHandletter","Hand writing Mutlu","handsean","ihatcs","josheoriginal","Wildflowers and Wings","OTTTRIAL","simplelife","tabitha","MyLuckyPenny"};
	
	/**
	 * Highlighted effect icons, parallel to normalIcons and indexed by the effect gallery
	 * position, the same index used for EffectList.effects.
	 */
	int[] selectedIcons={R.drawable.selecticon_0,R.drawable.selecticon_1,
			R.drawable.selecticon_3,R.drawable.selecticon_4,R.drawable.selecticon_5,R.drawable.selecticon_6,R.drawable.selecticon_7,R.drawable.selecticon_8,R.drawable.selecticon_9,R.drawable.selecticon_10,R.drawable.selecticon_11,R.drawable.selecticon_12,R.drawable.selecticon_13,R.drawable.selecticon_14,R.drawable.selecticon_15,R.drawable.selecticon_16,R.drawable.selecticon_17};
	
	/**
	 * Plain effect icons that the last selected effect icon is reset to when another effect is
	 * picked.
	 */
	int[] normalIcons={R.drawable.normalicon_0,R.drawable.normalicon_1,
			R.drawable.normalicon_3,R.drawable.normalicon_4,R.drawable.normalicon_5,R.drawable.normalicon_6,R.drawable.normalicon_7,R.drawable.normalicon_8,R.drawable.normalicon_9,R.drawable.normalicon_10,R.drawable.normalicon_11,R.drawable.normalicon_12,R.drawable.normalicon_13,R.drawable.normalicon_14,R.drawable.normalicon_15,R.drawable.normalicon_16,R.drawable.normalicon_17};
	
	/**
	 * Banner ad that onPause, onResume and onDestroy pause, resume and destroy along with the
	 * activity.
	 */
	private AdView adView;
	/** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.edit);
      // Each of these buttons is handled by the switch in onClick(View).
      findViewById(R.id.frame).setOnClickListener(this);
      findViewById(R.id.filter).setOnClickListener(this);
      findViewById(R.id.text).setOnClickListener(this);
      findViewById(R.id.sticker).setOnClickListener(this);
      findViewById(R.id.done).setOnClickListener(this);
      findViewById(R.id.close_btn).setOnClickListener(this);
      mainLayout=(RelativeLayout)findViewById(R.id.main_relativeView);

      //adMob ads Code
  		adView=(AdView)findViewById(R.id.adView);
  		// Builds and loads a default ad request into the layout's banner.
  		AdRequest adRequest=new AdRequest.Builder().build();
  		adView.loadAd(adRequest);
      
      textView=(TextView)findViewById(R.id.text_view); 
      textView.setTextSize(textSize);
      effectList=new EffectList(this);
      textView.setTextColor(Color.WHITE);
      // Shadow color is black with alpha 100 of 255. The shadow is offset 3 px right and 3 px down
      // with a near-zero blur radius.
      int textShadowColor=Color.argb(100, 0, 0, 0);
      textView.setShadowLayer(0.01f, 3.0f,3.0f,textShadowColor);

     //fit image now
     
      ImageView topView=(ImageView)findViewById(R.id.top_view);
      int topViewHeight=topView.getHeight();
      
      app=(MyApplicationClass)getApplication();
     // Example: a screen width of 480 gives (480 + 260) * 1.2 / 180 = 4.93, which the int cast
     // truncates to 4.
     textMargin=(int)(((app.getScreenWidth()+260)*1.2f)/180);
    
      // On screens 240 px wide or narrower the top view is removed from layout to leave room for
      // the rest.
      if(app.getScreenWidth()<=240){
    	  findViewById(R.id.top_view).setVisibility(View.GONE);
      }
      
      imageView=(ImageView)findViewById(R.id.imageView);
      // working and original point at the same Bitmap here, which is what stops the effect
      // listener from recycling the original.
      if(PhotoResizeActivity.editedBitmap!=null){
      workingBitmap=PhotoResizeActivity.editedBitmap;
      imageView.setImageBitmap(workingBitmap);
      imageView.setScaleType(ScaleType.FIT_XY);
      this.originalBitmap=workingBitmap;
      }
   
      
     // ImageFitter receives the text view, the top view height read above and the image view, and
     // fit() sizes them.
     ImageFitter imageFitter=new ImageFitter(textView, topViewHeight, imageView);   
     imageFitter.fit();
    
      Gallery frameGallery=(Gallery)findViewById(R.id.frame_gallery);
      FrameAdapter frameAdapter=new FrameAdapter(this); 
      frameGallery.setAdapter(frameAdapter);
      DisplayMetrics displayMetrics=new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    
      MarginLayoutParams params=(MarginLayoutParams)frameGallery.getLayoutParams();
      // Shifts the gallery's left edge off screen by half the display width plus a sixth of the
      // app's screen width. Example: 480 and 480 give -(240 + 80) = -320 px. Top, right and bottom
      // margins are kept.
      params.setMargins(-((displayMetrics.widthPixels/2)+(app.getScreenWidth()/6)), params.topMargin, params.rightMargin, params.bottomMargin);
      frameGallery.setOnItemClickListener(new OnItemClickListener() {
  		@Override
  		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
  				long arg3) {
  			
  			ImageView backgroundMainImageView=(ImageView)findViewById(R.id.background_imageView);
  			
  			// Position 0 is the no-frame entry, so the background view is hidden rather than given
  			// frameIds[0].
  			if(position==0){
  				backgroundMainImageView.setVisibility(View.GONE);
  			}
  			else{
  				
  				// The frame is shown as a square whose side is the app's screen width, matching
  				// the square that sticker dragging is kept inside.
  				RelativeLayout.LayoutParams params =new LayoutParams(app.getScreenWidth(), app.getScreenWidth());
  				backgroundMainImageView.setLayoutParams(params);
  				backgroundMainImageView.setVisibility(View.VISIBLE);
  				backgroundMainImageView.setImageResource(frameIds[position]);
  			}
  			
  		}
  	});
      
      Gallery stickerGallery=(Gallery)findViewById(R.id.sticker_gallery);
      StickerAdapter stickerAdapter=new StickerAdapter(this);
      stickerGallery.setAdapter(stickerAdapter);
      
      MarginLayoutParams paramSticker=(MarginLayoutParams)stickerGallery.getLayoutParams();
      // Uses the same negative left margin as the frame gallery and copies the frame gallery's
      // top, right and bottom margins, not the sticker gallery's own.
      paramSticker.setMargins(-((displayMetrics.widthPixels/2)+(app.getScreenWidth()/6)), params.topMargin, params.rightMargin, params.bottomMargin);
	  stickerGallery.setOnItemClickListener(new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			

			// Each click adds a new sticker; clicking the same item twice places two copies.
			addSticker(stickerIds[position]);
			
		}
	});
     
      MyGallery effectGallery=(MyGallery)findViewById(R.id.effect_gallery);
      SelectIconAdapter effectAdapter=new SelectIconAdapter(this);
      effectGallery.setAdapter(effectAdapter);
      
      MarginLayoutParams effectParams=(MarginLayoutParams)effectGallery.getLayoutParams();
      // Same left offset as the other two galleries, again copying the frame gallery's other
      // margins.
      effectParams.setMargins(-((displayMetrics.widthPixels/2)+(app.getScreenWidth()/6)), params.topMargin, params.rightMargin, params.bottomMargin);

     	effectGallery.setOnItemClickListener(new OnItemClickListener(){
     		// These fields live in the listener, so they carry the previously selected icon and
     		// its position from one click to the next.
     		View selectedView=null;
     		int selectedPosition=0;
			@Override
			public void onItemClick(AdapterView<?> arg0,final View selectItem, final int position,
					long arg3) {
			
				// Position 0 applies its effect without the progress dialog; every other position
				// starts a helper thread that shows one.
				if(position!=0)
					new Thread()
				      {
				  		
				  	public void run()
				  	{
				  		// ProgressDialog.show needs a Looper on the calling thread, so this thread
				  		// prepares its own before creating the dialog.
				  		Looper.prepare();			
				  		// The dialog is also stored in progressDialog so the UI thread can dismiss
				  		// it at the end of this click.
				  		final ProgressDialog dialog = progressDialog = ProgressDialog.show(PicEditActivity.this, "", "applying effect..", true,true);
				  		// Once the dialog is gone, this thread's looper quits and the thread ends.
				  		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				  			public void onDismiss(DialogInterface dialogInterface) {
				  				Looper.myLooper().quit();
				  			}
				  		});
				  		// The UI thread runs this only after the effect it is applying, even when the
				  		// dialog appears after the effect is done.
				  		runOnUiThread(new Runnable() {
				  			public void run() {
				  				dialog.dismiss();
				  			}
				  		});
				  		// Keeps the helper thread alive to run the dialog until the dismiss
				  		// listener quits this looper.
				  		Looper.loop();
				  	}
				      }.start();
				
				
				// Only a bitmap produced by an earlier effect is recycled; the original is shared
				// with workingBitmap at first and must stay usable as the source of every effect.
				if(originalBitmap!=workingBitmap)
					workingBitmap.recycle();
				
				// Asks the VM to collect garbage before the next effect bitmap is allocated.
				System.gc();
				
				try{
				
					// Effects always start from originalBitmap, so picking a second effect
					// replaces the first rather than stacking on it. Any exception is swallowed
					// and the view keeps its previous image.
					workingBitmap=EffectList.effects[position].apply(originalBitmap);
					Log.d("check","tempBitmap "+workingBitmap+" Original :"+originalBitmap);
					imageView.setImageBitmap(workingBitmap);
				}catch(Exception e)
				{
					
				}
				// Turns the previously chosen effect's icon back to its normal image before
				// highlighting the new one.
				if(selectedView!=null)
				{
					((ImageView)selectedView).setImageResource(normalIcons[selectedPosition]);
					selectedView.invalidate();
				}
				
				((ImageView)selectItem).setImageResource(selectedIcons[position]);
				selectItem.invalidate();
				selectedView=selectItem;
				selectedPosition=position;
				
				 try
				{
					// May catch the dialog from this click or from an earlier one; the check and
					// the catch keep a dialog that is already gone or never shown from throwing
					// here.
					if(progressDialog!=null &&progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
				catch(Exception e){
					
					
				}
			}
     	});
     	
     	
     	
     	((ImageView)findViewById(R.id.frame)).setImageResource(R.drawable.frames_rollover);
        // The screen opens on the Frames tab: its icon is highlighted, and the frame gallery and
        // background are shown.
        frameGallery.setVisibility(View.VISIBLE);
        findViewById(R.id.background_imageView).setVisibility(View.VISIBLE);
  }
  

  /**
   * Pauses the banner ad while the activity is not in the foreground.
   */
  @Override
protected void onPause() {
	adView.pause();
	super.onPause();
}

  @Override
protected void onDestroy() {
	adView.destroy();
	super.onDestroy();
}


/**
 * Resumes the banner ad after the activity returns to the foreground.
 */
@Override
protected void onResume() {
	super.onResume();
	adView.resume();
}

  /**
   * One-second timer shared by all stickers. Each ACTION_DOWN starts it, and a move of more than
   * 10 px cancels it, so it only finishes when a sticker is held almost still for a second.
   */
  CountDownTimer deleteTimer=new CountDownTimer(1000,1000) {
	
	@Override
	public void onTick(long millisUntilFinished) {
		
		
	}
	
	@Override
	public void onFinish() {
		// stickerTouched is cleared on ACTION_UP, so the dialog only appears while the finger is
		// still down when the second ends.
		if(stickerTouched){
		  AlertDialog.Builder builder = new AlertDialog.Builder(PicEditActivity.this);
		    builder.setMessage("Delete this sticker?")
		           .setCancelable(false)
		           .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		                  // Sets the sticker to GONE; the view stays in mainLayout but is no
		                  // longer drawn or laid out.
		                  touchedView.setVisibility(View.GONE);
		               }
		           })
		           .setNegativeButton("No", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		                    dialog.cancel();
		               }
		           });
		    AlertDialog alert = builder.create();
		    alert.show();
		}
			else{
				// Finger already lifted: nothing is asked.
				cancel();
			}
		}
};

  
  @Override
  public void onClick(View v) {
  	SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);
  	// Each tab case highlights its own button with the rollover image, resets the others to normal
  	// and shows only its own gallery or panel.
  	switch(v.getId()){
  	case R.id.frame:
  		((ImageView)findViewById(R.id.done)).setImageResource(R.drawable.done_normal);
  		((ImageView)findViewById(R.id.sticker)).setImageResource(R.drawable.stickers_normal);
  		((ImageView)findViewById(R.id.frame)).setImageResource(R.drawable.frames_rollover);
  		((ImageView)findViewById(R.id.filter)).setImageResource(R.drawable.filters_normal);
  		((ImageView)findViewById(R.id.text)).setImageResource(R.drawable.text_normal);
		findViewById(R.id.textItem_linarView).setVisibility(View.GONE);
		findViewById(R.id.background_imageView).setVisibility(View.VISIBLE);
		findViewById(R.id.frame_gallery).setVisibility(View.VISIBLE);
		findViewById(R.id.sticker_gallery).setVisibility(View.GONE);
		findViewById(R.id.effect_gallery).setVisibility(View.GONE);
		break;
  	case R.id.filter:
  		((ImageView)findViewById(R.id.done)).setImageResource(R.drawable.done_normal);
  		((ImageView)findViewById(R.id.sticker)).setImageResource(R.drawable.stickers_normal);
  		((ImageView)findViewById(R.id.text)).setImageResource(R.drawable.text_normal);
  		((ImageView)findViewById(R.id.frame)).setImageResource(R.drawable.frames_normal);
  		((ImageView)findViewById(R.id.filter)).setImageResource(R.drawable.filters_rollover);
		findViewById(R.id.textItem_linarView).setVisibility(View.GONE);
		findViewById(R.id.frame_gallery).setVisibility(View.GONE);
		findViewById(R.id.sticker_gallery).setVisibility(View.GONE);
		findViewById(R.id.effect_gallery).setVisibility(View.VISIBLE);
  		
  		break;
  	case R.id.text:
  		((ImageView)findViewById(R.id.done)).setImageResource(R.drawable.done_normal);
  		((ImageView)findViewById(R.id.sticker)).setImageResource(R.drawable.stickers_normal);
  		((ImageView)findViewById(R.id.text)).setImageResource(R.drawable.text_rollover);
  		((ImageView)findViewById(R.id.frame)).setImageResource(R.drawable.frames_normal);
  		((ImageView)findViewById(R.id.filter)).setImageResource(R.drawable.filters_normal);
  		findViewById(R.id.frame_gallery).setVisibility(View.GONE);
  		findViewById(R.id.sticker_gallery).setVisibility(View.GONE);
		findViewById(R.id.effect_gallery).setVisibility(View.GONE);
		// First tap only: opens the text editor and styles the EditText with the same shadow as
		// textView, in white at size 32.
		if(firstTextEdit){
			findViewById(R.id.done_btn).setBackgroundResource(R.drawable.done_b_normal);
			RelativeLayout textEditorLayout=(RelativeLayout)findViewById(R.id.text_smily_inner_layout);
			textEditorLayout.setVisibility(View.VISIBLE);
			EditText editText=(EditText)findViewById(R.id.edit_text);
			editText.setVisibility(View.VISIBLE);
			int textShadowColor=Color.argb(100, 0, 0, 0);
			editText.setShadowLayer(0.01f, 3.0f,3.0f,textShadowColor);
			editText.invalidate();
			editText.setTextColor(Color.WHITE);
			editText.setTextSize(32);
			firstTextEdit=false;
		}
		else
			findViewById(R.id.textItem_linarView).setVisibility(View.VISIBLE);
  		break;
  	case R.id.sticker:
  		// The default of false means the first sticker tap only stores true and shows the
  		// tutorial. The sticker gallery first appears when close_btn is tapped, and later taps
  		// open it directly.
  		if(!prefs.getBoolean("first_time", false)){
  			SharedPreferences.Editor edit=prefs.edit();
  			edit.putBoolean("first_time", true);
  			edit.commit();
  			findViewById(R.id.sticker_tutorial).setVisibility(View.VISIBLE);
  		}else{
  			
  			((ImageView)findViewById(R.id.done)).setImageResource(R.drawable.done_normal);
  	  		((ImageView)findViewById(R.id.sticker)).setImageResource(R.drawable.stickers_rollover);
  	  		((ImageView)findViewById(R.id.frame)).setImageResource(R.drawable.frames_normal);
  	  		((ImageView)findViewById(R.id.filter)).setImageResource(R.drawable.filters_normal);
  	  		((ImageView)findViewById(R.id.text)).setImageResource(R.drawable.text_normal);
  			findViewById(R.id.textItem_linarView).setVisibility(View.GONE);
  			
  			findViewById(R.id.frame_gallery).setVisibility(View.GONE);
  			findViewById(R.id.sticker_gallery).setVisibility(View.VISIBLE);
  			findViewById(R.id.effect_gallery).setVisibility(View.GONE);
  		
  		}
  		break;
  		case R.id.done:
  			((ImageView)findViewById(R.id.done)).setImageResource(R.drawable.done_rollover);
  	  		((ImageView)findViewById(R.id.filter)).setImageResource(R.drawable.filters_normal);
  	  		((ImageView)findViewById(R.id.sticker)).setImageResource(R.drawable.stickers_normal);
  	  		((ImageView)findViewById(R.id.frame)).setImageResource(R.drawable.frames_normal);
  	  		((ImageView)findViewById(R.id.text)).setImageResource(R.drawable.text_normal);  	  		
  			findViewById(R.id.textItem_linarView).setVisibility(View.GONE);
  			findViewById(R.id.frame_gallery).setVisibility(View.GONE);
  			findViewById(R.id.sticker_gallery).setVisibility(View.GONE);
  			findViewById(R.id.effect_gallery).setVisibility(View.GONE);
  			
  			RelativeLayout editArea =(RelativeLayout)findViewById(R.id.main_relativeView);
  			// Measures the edit area at exactly its layout-param width and height, lays it out at
  			// the origin and draws it, so the bitmap matches those pixel sizes.
  			final int width = editArea.getLayoutParams().width;
  			final int height = editArea.getLayoutParams().height;
  			editArea.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
  			                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  			editArea.layout(0, 0, editArea.getMeasuredWidth(), editArea.getMeasuredHeight());
  			// RGB_565 stores 2 bytes per pixel and no alpha, so transparent parts of the layout
  			// come out opaque.
  			Bitmap bitmap = Bitmap.createBitmap(editArea.getWidth(), editArea.getHeight(), Bitmap.Config.RGB_565);
  			Canvas canvas = new Canvas(bitmap);
  			editArea.draw(canvas);
  			
  			// Published before starting LastActivity, which reads it; this activity then finishes.
  			resultBitmap=bitmap;
  			if(bitmap!=null){
  				try{
  				startActivity(new Intent(this,LastActivity.class));
  				finish();
  				}catch (ActivityNotFoundException e) {
			}catch(Exception e){}
  			}
  			
  		break;
  	// Closing the sticker tutorial goes straight to the Stickers tab.
  	case R.id.close_btn:
  		findViewById(R.id.sticker_tutorial).setVisibility(View.GONE);
  		((ImageView)findViewById(R.id.done)).setImageResource(R.drawable.done_normal);
  		((ImageView)findViewById(R.id.sticker)).setImageResource(R.drawable.stickers_rollover);
  		((ImageView)findViewById(R.id.frame)).setImageResource(R.drawable.frames_normal);
  		((ImageView)findViewById(R.id.filter)).setImageResource(R.drawable.filters_normal);
  		((ImageView)findViewById(R.id.text)).setImageResource(R.drawable.text_normal);
		findViewById(R.id.textItem_linarView).setVisibility(View.GONE);
		findViewById(R.id.frame_gallery).setVisibility(View.GONE);
		findViewById(R.id.sticker_gallery).setVisibility(View.VISIBLE);
		findViewById(R.id.effect_gallery).setVisibility(View.GONE);
	  
	  
  	}
  	  	
  }
  
 
  /**
   * Adds a sticker to mainLayout from a drawable resource and makes it draggable. The touch
   * listener records the touch and margin positions on press, moves the sticker by the finger's
   * offset clamped to the square edit area, and drives deleteTimer for the hold-to-delete dialog.
   */
  final void addSticker(final int id){	
	final ImageView imageView = new ImageView(this);  
   imageView.setBackgroundResource(id);
	  // The id is used in ACTION_MOVE to find this sticker again with findViewById.
	  imageView.setId(nextViewId);
	  nextViewId++;
	  
	  RelativeLayout.LayoutParams params=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	  params.addRule(RelativeLayout.ALIGN_LEFT);
	  mainLayout.addView(imageView, params);
		imageView.setOnTouchListener(new OnTouchListener(){
			  // Per-sticker drag state: the raw touch point and the margins at ACTION_DOWN.
			  // ACTION_MOVE measures against these, not against the previous move event.
			  float startX,startY,newX,newY;
			  public boolean onTouch(View subView,MotionEvent motionEvent){

				  // touchedView and stickerTouched are shared by all stickers, so they always
				  // describe the sticker touched last.
				  touchedView=subView;
				  stickerTouched=true;
				  
				  switch(motionEvent.getAction()) {
						case MotionEvent.ACTION_DOWN:
							// Raw screen coordinates are used so that moving the sticker does not
							// shift the coordinates being measured.
							RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)subView.getLayoutParams();
							startX=motionEvent.getRawX();
							startY=motionEvent.getRawY();
							 startLeftMargin=params.leftMargin;
							 startTopMargin=params.topMargin;
							
							
							  // Starts the one-second hold to delete; start() restarts the
							  // countdown if it is already running.
							  deleteTimer.start();
							break;
						case MotionEvent.ACTION_UP:
							stickerTouched=false;
							break;
							
						case MotionEvent.ACTION_MOVE:
							
							// Finds the sticker by its id and sets a new params object with the
							// updated margins.
							ImageView imageViewMarginChange=(ImageView)findViewById(subView.getId());
							RelativeLayout.LayoutParams params2=new RelativeLayout.LayoutParams(imageViewMarginChange.getLayoutParams());
							
							  int x_cord = (int)motionEvent.getRawX();
						      int y_cord = (int)motionEvent.getRawY();
						      
						      float xMovement=x_cord-startX;
						      float yMovement=y_cord-startY;
						      
						      // More than 10 px in either direction counts as a drag and stops the
						      // delete countdown.
						      if(Math.abs(xMovement)>10||Math.abs(yMovement)>10)
						    	  deleteTimer.cancel();
						      
							// Example: start margin 350, finger moved +80 gives 430. With a screen
							// width of 480 and a sticker 100 px wide, 430 + 100 > 480, so it is
							// clamped to 380.
							newX=startLeftMargin+xMovement;
							newY=startTopMargin+yMovement;
							if((newX+imageViewMarginChange.getWidth())>app.getScreenWidth()){
								newX=app.getScreenWidth()-imageViewMarginChange.getWidth();
							}
							// The vertical limit also uses the screen width, because the edit area
							// is a square with that side.
							if((newY+imageViewMarginChange.getHeight()>app.getScreenWidth())) {
								newY=app.getScreenWidth()-imageViewMarginChange.getHeight();
							}
							
							// The lower clamp runs last, so a sticker larger than the area ends at
							// 0 rather than at a negative margin.
							if(newX<=0)
							newX=0;
							if(newY<=0)
								newY=0;
							
							params2.leftMargin=(int)newX;
			                params2.topMargin=(int)newY;
			                imageViewMarginChange.setLayoutParams(params2);
							break;
				  }

			  // Consuming every event is needed, because returning false on ACTION_DOWN would stop
			  // MOVE and UP from reaching this listener.
			  return true;
			  }
			  
			  int startLeftMargin=0,startTopMargin=0;
			  
			  
		  });	  
	  }
  
  /**
   * Back first closes the text editor if it is open; otherwise it asks before finishing the
   * activity.
   */
  @Override
  public void onBackPressed() {
	  if(findViewById(R.id.text_smily_inner_layout).getVisibility()==View.VISIBLE)
		  findViewById(R.id.text_smily_inner_layout).setVisibility(View.GONE);
	  else{
  AlertDialog.Builder builder = new AlertDialog.Builder(this);
  builder.setMessage("Are you sure you want to Quit?")
         .setCancelable(false)
         .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int id) {
                        finish();
             }
         })
         .setNegativeButton("No", new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int id) {
                  dialog.cancel();
             }
         });
  AlertDialog alert = builder.create();
  alert.show();}

}
  
  /**
   * Handles the text tool bar: edit reopens the editor, size opens a slider, font opens a font
   * list and color opens a color picker.
   */
  public void textClick(View v) {
	
	  switch(v.getId()) {
	  case R.id.edit_btn:
		  findViewById(R.id.done_btn).setBackgroundResource(R.drawable.done_b_normal);
		  // hide the view with id 111 while the text is being edited
		  ImageView hiddenView=(ImageView)findViewById(111);
		  if(hiddenView!=null)
			  hiddenView.setVisibility(View.INVISIBLE);
		  findViewById(R.id.text_smily_inner_layout).setVisibility(View.VISIBLE);
		  findViewById(R.id.edit_text).setVisibility(View.VISIBLE);
		  break;
	  case R.id.size_btn:
		  // The slider runs 0 to 35, which maps to text sizes 20 to 55. Example: the default size
		  // of 30 opens the slider at progress 10.
		  final AlertDialog.Builder builder  = new AlertDialog.Builder(this);
					builder.setTitle("Adjust Text Size");
				SeekBar seekBar=new SeekBar(this);
				seekBar.setMax(35);
				seekBar.setProgress(textSize-20);
				seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						TextView textView=(TextView)findViewById(R.id.text_view);
						// The size is applied live while dragging, and textSize keeps it for the
						// next time the slider opens.
						textSize=20+progress;
						textView.setTextSize(textSize);
						textView.invalidate();
					}
				});
	
				builder.setView(seekBar);
				// The only button is labelled Ok; it just closes the dialog, because the size was
				// already applied while dragging.
				builder
		        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
		                   public void onClick(DialogInterface dialog,int id) {
		                        dialog.dismiss();
		                   }
		               });
				      
		        	builder.create();
		        
		        	builder.show();
		        break;
	  case R.id.font_btn:
		  LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View dialogView=inflater.inflate(R.layout.font_list, null, false);
			ListView listView=(ListView)dialogView.findViewById(R.id.id_list_view);
			// fontFiles and fontNames are parallel arrays, so the row clicked indexes fontFiles to
			// load the matching asset.
			FontAdapter fontAdapter=new FontAdapter(PicEditActivity.this, fontFiles, fontNames);
			listView.setAdapter(fontAdapter);
			
			listView.setTextFilterEnabled(true);
		    listView.setCacheColorHint(Color.TRANSPARENT);
			
			listView.requestFocus(0);
			// A full-screen translucent dialog shows the font list over the editor.
			final Dialog dialog=new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.setTitle("Select Font");
			dialog.setContentView(dialogView);
			dialog.setCancelable(true);
			WindowManager.LayoutParams param=dialog.getWindow().getAttributes();
			 param.gravity = Gravity.TOP | Gravity.LEFT;
		     dialog.show();
		
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Loads the chosen font file from the app's assets.
				Typeface typeface=Typeface.createFromAsset(getAssets(), fontFiles[position]);
				int textShadowColor=Color.argb(100, 0, 0, 0);
				textView.setShadowLayer(0.01f, 3.0f,3.0f,textShadowColor);
				textView.invalidate();
				// Both branches set the typeface; the second also makes the text visible if it was
				// hidden.
				if(textView.isShown()==true){
					textView.setTypeface(typeface);
				
				}else{
					textView.setTypeface(typeface);
					textView.setVisibility(View.VISIBLE);
				}
				dialog.dismiss();
				
			}
		});
		  
		  
	  	break;
	  case R.id.color_btn:
		// initialColor is the initially-selected color to be shown in the rectangle on the left of the arrow.
	     // for example, 0xff000000 is black, 0xff0000ff is blue. Please be aware of the initial 0xff which is the alpha. 
		final int initialColor=defaultTextColor;
		
		// The picker opens with defaultTextColor, and the chosen color is handled by
		// ColorPickListener, which receives this activity.
		AmbilWarnaDialog ambilWarnaDialog=new AmbilWarnaDialog(this, initialColor, new ColorPickListener(this));
		
		ambilWarnaDialog.show();
		  
		break;
		
	  }
	  
  }
  /**
   * Handles the text editor's own bar: text shows the keyboard for typing, done closes the editor
   * and copies the typed text to the display view.
   */
  public void smilyBarClick(View v) {
	  switch(v.getId()) {
	  case R.id.text_btn:
		  findViewById(R.id.done_btn).setBackgroundResource(R.drawable.done_b_normal);
		  findViewById(R.id.text_btn).setBackgroundResource(R.drawable.text_b_selected);
		  EditText editText=(EditText)findViewById(R.id.edit_text);
		  // The cursor is shown and the soft keyboard is asked to open on the edit field.
		  editText.setCursorVisible(true);
		  InputMethodManager mMgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
		  mMgr.showSoftInput(editText,0);
		         
		break;
	  case R.id.done_btn:
		  findViewById(R.id.done_btn).setBackgroundResource(R.drawable.done_b_rollover);
		  findViewById(R.id.text_btn).setBackgroundResource(R.drawable.text_b_normal);
		  RelativeLayout textEditorLayout=(RelativeLayout)findViewById(R.id.text_smily_inner_layout);
		  textEditorLayout.setVisibility(View.GONE);
		  // After editing, the text tool bar (edit, size, font, color) replaces the editor.
		  findViewById(R.id.textItem_linarView).setVisibility(View.VISIBLE);
		  	if(v!=null)
		  	{
		  		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		  		// Hides the soft keyboard using the window token of the clicked button.
		  		imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		  	}
		  	 editText=(EditText)findViewById(R.id.edit_text);
		   // The typed text is copied to textView, the view that is drawn into the final render,
		   // and the view is made visible.
		   textView.setText(editText.getText());
		   textView.invalidate();
		   textView.setVisibility(View.VISIBLE);
		  break;
		
	  default: 
		  break;
	  }
	  
  }
	  

}
