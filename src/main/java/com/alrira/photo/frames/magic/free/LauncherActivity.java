/*
 * Start screen of the app: offers camera and gallery buttons, sets up several ad networks, and on
 * first run schedules the daily reminder handled by AlarmReceiver. A camera or gallery tap leads
 * to the walkthrough until it has been seen once, then to an image source, and the returned image
 * Uri goes to PhotoResizeActivity through openPhotoResize. Two preference flags link the screens:
 * "icon_created" in the "one_time" file is set by WalkThrough, and "startAppAdShown" in the
 * default preferences is set here and read by PhotoResizeActivity.
 */
package com.alrira.photo.frames.magic.free;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusOneButton;
import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.MobileCore.AD_UNIT_TRIGGER;
import com.ironsource.mobilcore.MobileCore.EStickeezPosition;
import com.ironsource.mobilcore.MobileCore.LOG_TYPE;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.util.Calendar;

public class LauncherActivity extends Activity implements View.OnClickListener
{

    final int requestCodeCamera = 101;
    final int requestCodeGallery = 102;
    
	private PlusOneButton plusOneButton;
    
    final int requestCodeExtra = 107;
    /**
     * Static so that the capture request in onClick and the result handling in onActivityResult
     * point at the same file; the camera app writes the full photo here.
     */
    static final String outputImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/FrameMagic/"+"frame_magic.png";
    private MyApplicationClass app;
    private AdView adView;
    /**
     * Counts back presses since this activity was created, so the first press can show an ad
     * instead of leaving.
     */
    private int backPressCount;
	/**
	 * Built when the field is initialised, before onCreate runs, and loaded only after
	 * StartAppSDK.init in onCreate.
	 */
	private StartAppAd startAppAd = new StartAppAd(LauncherActivity.this);
	private InterstitialAd interstitialAd;
	

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        StartAppSDK.init(this, getResources().getString(R.string.startapp_dev_id), getResources().getString(R.string.startapp_app_id), true);
        startAppAd.loadAd(); 
        
        findViewById(R.id.camera).setOnClickListener(this);
        findViewById(R.id.gallery).setOnClickListener(this);
        findViewById(R.id.temp_view).setOnClickListener(this);
        findViewById(R.id.help).setOnClickListener(this);
       
    
       int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
       
       app = (MyApplicationClass)this.getApplication();
       // The width is kept in the Application object because PhotoResizeActivity later sizes its
       // layout and decode targets from it.
       app.setScreenWidth(screenWidth);
       
       // Displays 240 pixels wide or narrower hide this button.
       if(screenWidth<=240){
           findViewById(R.id.temp_view).setVisibility(View.GONE);

       }
       
      
       AppLovinSdk.initializeSdk(this);

		// Preloads the shared interstitial that PhotoResizeActivity may show later.
		InterstitialHelper.loadInterstitial(this);
		
		MobileCore.init(this, getResources().getString(R.string.dev_hash_id)    , LOG_TYPE.PRODUCTION, AD_UNITS.INTERSTITIAL, AD_UNITS.STICKEEZ);
        // Stickeez is loaded only once its init succeeds, and shown only when the ready event
        // carries the GAME_LEVEL_END_WIN trigger it was loaded with.
        MobileCore.setAdUnitEventListener(new AdUnitEventListener() {
            @Override
            public void onAdUnitEvent(AD_UNITS adUnit, EVENT_TYPE adUnitEvent, AD_UNIT_TRIGGER... triggers) {
                if(adUnit == AD_UNITS.STICKEEZ && adUnitEvent == EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED) {
                    MobileCore.loadAdUnit(AD_UNITS.STICKEEZ, AD_UNIT_TRIGGER.GAME_LEVEL_END_WIN);
                }
                else if(adUnit == AD_UNITS.STICKEEZ && adUnitEvent == EVENT_TYPE.AD_UNIT_READY) {
                    for(AD_UNIT_TRIGGER trigger : triggers) {
                        if(trigger.equals(AD_UNIT_TRIGGER.GAME_LEVEL_END_WIN)) {
                            MobileCore.setStickeezPosition(EStickeezPosition.BOTTOM_LEFT);
                            MobileCore.showStickee(LauncherActivity.this, AD_UNIT_TRIGGER.GAME_LEVEL_END_WIN);
                        }
                    }
                }

                
            }
        });
        
        adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
    	plusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
        
        // A second, activity-local interstitial reserved for the first back press; it is separate
        // from the one in InterstitialHelper.
        interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(this.getResources().getString(R.string.admob_interestial_id));

		AdRequest adRequest2 = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest2);
    
			
        final AlertDialog.Builder alert;
        // The Holo panel theme needs Honeycomb or later; older systems get the default dialog
        // look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { 
            alert = new AlertDialog.Builder(LauncherActivity.this,android.R.style.Theme_Holo_Light_Panel);
        } else { 
            alert = new AlertDialog.Builder(LauncherActivity.this);
        }
        alert.setMessage("I'm sure, you would love these free apps, Give it a try!");
		alert.setPositiveButton("Let's Try", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://bit.ly/1Ru4REp")));
			}

		});
		alert.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {}
		});
		// Shown on every creation of this activity; the negative button just dismisses.
		alert.create().show();
		
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		 
		if(  !prefs.getBoolean("showNotification", false) )
		{
		    // schedule the daily notification only once
		    SharedPreferences.Editor editor = prefs.edit();
		    // The flag is written before scheduling, so even if setup below fails the alarm is not
		    // registered again on a later launch.
		    editor.putBoolean("showNotification", true);
		    editor.commit();
			
		    Intent alarmIntent = new Intent(LauncherActivity.this, AlarmReceiver.class);
		    // Request code 0 and no flags, matching the broadcast AlarmReceiver handles.
		    PendingIntent pendingIntent = PendingIntent.getBroadcast(LauncherActivity.this, 0, alarmIntent, 0);
		    
		    AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		    Calendar cal = Calendar.getInstance();
		    cal.setTimeInMillis(System.currentTimeMillis());
		    // sets notification looping daily at 20:20
		    cal.set(Calendar.HOUR_OF_DAY, 20);
		    cal.set(Calendar.MINUTE, 20);
		    // The first trigger is today at 20:20, with seconds and milliseconds taken from now,
		    // and it repeats every INTERVAL_DAY; being inexact, the system may shift the delivery
		    // time.
		    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
		        AlarmManager.INTERVAL_DAY, pendingIntent);
			
		}

    }
    
    
    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
        
        startAppAd.onPause();
        
    }
    
    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    
        startAppAd.onResume();
               
        plusOneButton.initialize("https://play.google.com/store/apps/details?id="+getPackageName(),0);
    }
    
    @Override
    public void onBackPressed() {
    	
    	// The first press shows the interstitial if it has loaded and otherwise does nothing; the
    	// second and any later press leaves through the default handling.
    	this.backPressCount++;
    	
    	if(backPressCount ==1){
    		if(interstitialAd.isLoaded())interstitialAd.show();
    	}
    	else{
    		super.onBackPressed();
    	}
    }

    @Override
    public void onClick(View v)
    {
        // The same file and key WalkThrough writes, so the walkthrough shows on the first camera
        // or gallery tap only.
        SharedPreferences prefs = getSharedPreferences("one_time",Context.MODE_PRIVATE);

    	switch (v.getId())
        {
            case R.id.help:
            	startActivity(new Intent(LauncherActivity.this, WalkThrough.class));
            	break;
        
            case R.id.camera:
            
            	ImageView camera = (ImageView) findViewById(R.id.camera);
            	// Swaps in the pressed-state artwork; it is not switched back here.
            	camera.setImageResource(R.drawable.take_picture_rollover);
            	
            	if(!prefs.getBoolean("icon_created", false)){
            		startActivity(new Intent(LauncherActivity.this, WalkThrough.class));
            		break;
            	}
            	// Frees the bitmap from a previous edit before a new capture, and nulls it so that
            	// no code uses the recycled object.
            	if(PhotoResizeActivity.editedBitmap!=null){
					PhotoResizeActivity.editedBitmap.recycle();
					PhotoResizeActivity.editedBitmap = null;
					
				}
                
                String externalDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/FrameMagic/";

                // The folder is made only when external storage is mounted; mkdir creates that one
                // level, below the storage root.
                if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){

                    File dir = new File(externalDirPath);
                    if(!dir.exists()){
                        dir.mkdir();
                    }
                }
                
              	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
              	try{
                    // EXTRA_OUTPUT makes the camera write the full-size image to this file, so the
                    // result is read back from the same path rather than from the returned intent.
                    Uri fileUri = Uri.fromFile(new File(outputImagePath));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

               	startActivityForResult(intent, requestCodeCamera);
               	Log.d("check","fileUri : "+fileUri);
              	}
              	catch (Exception e) {
					e.printStackTrace();
				}
			
                break;

            case R.id.gallery:
            
            	ImageView gallery = (ImageView) findViewById(R.id.gallery);
            	gallery.setImageResource(R.drawable.gallery_rollover);
            	
            	if(!prefs.getBoolean("icon_created", false)){
            		startActivity(new Intent(LauncherActivity.this, WalkThrough.class));
            		break;
            	}
            	
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(i, requestCodeGallery);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        
        // Request codes 101 and 102 tell the two sources apart; other codes are ignored.
        if (requestCode == requestCodeCamera)
        {
            if (resultCode == RESULT_OK)
            {

            // Rebuilt from the fixed path, because with EXTRA_OUTPUT the returned intent need not
            // carry the image Uri.
            Uri fileUri = Uri.fromFile(new File(outputImagePath));
            Log.d("check","fileUri : "+fileUri);
            
            openPhotoResize(fileUri);          
            }
            
            else if(resultCode == RESULT_CANCELED)
            {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            }
            else
            {
                Toast.makeText(this, "Failed", Toast.LENGTH_LONG).show();
            }
        }
        else if (requestCode == requestCodeGallery)
        {
            if (resultCode == RESULT_OK)
            {
                // The gallery returns the picked image's content Uri as the result data; a
                // cancelled pick falls through with no message.
                Uri uri = intent.getData();

                openPhotoResize(uri);

            }
        }
    }


    /**
     * Opens the resize screen with the image Uri as intent data, then shows a StartApp ad if one
     * is ready.
     */
    private void openPhotoResize(Uri uri){
        Intent intent = new Intent(LauncherActivity.this, PhotoResizeActivity.class);
        intent.setData(uri);
        startActivity(intent);
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        // When the ad is shown, the next one is loaded and "startAppAdShown" is set, so
        // PhotoResizeActivity skips its own interstitial while the flag stays true.
        if (startAppAd.isReady()) {
			startAppAd.showAd(); // show the ad
			startAppAd.loadAd(); // load the next ad
			SharedPreferences.Editor editor = prefs.edit();
    		editor.putBoolean("startAppAdShown", true);
    		editor.commit();
		}

    }
    }
