/*
 * Prepares a picked or captured image for editing: decodes it at a reduced size from its Uri,
 * turns it upright using the stored orientation, and shows it in an EditorView inside a square
 * area. On Done, the whole relative_view layout is drawn into a bitmap, stored in the static
 * editedBitmap and handed on to PicEditActivity. Creation may also show an interstitial, chosen
 * among several networks by preference flags shared with LauncherActivity. The decode targets and
 * layout size come from the screen width that LauncherActivity stored in MyApplicationClass.
 */
package com.alrira.photo.frames.magic.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore.Images;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.MobileCore.LOG_TYPE;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class PhotoResizeActivity extends Activity implements View.OnClickListener
{

    EditorView editorView;
    private MyApplicationClass app;
    /**
     * Static so other activities can reach the finished image; LauncherActivity recycles it and
     * sets it to null before a new camera capture.
     */
    static Bitmap editedBitmap = null;
    /**
     * Derived from screen width in onCreate; not read in this class.
     */
    static int iconSize;
    private int screenDensity;

    private AdView adView;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picresize);
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        // Skipped while LauncherActivity's flag says a StartApp ad was just shown.
        if (!prefs.getBoolean("startAppAdShown", false)) {
			
			MobileCore.init(this, getResources().getString(R.string.dev_hash_id),
					LOG_TYPE.PRODUCTION, AD_UNITS.INTERSTITIAL);
	        AppLovinSdk.initializeSdk(this);
				
				// The "show" flag alternates between visits: when set, it is cleared and a
				// MobileCore interstitial is shown; when clear, it is set and the AppLovin, AdMob,
				// MobileCore chain below is tried.
				if(prefs.getBoolean("show", false)){					
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("show", false);
					editor.commit();
					MobileCore.showInterstitial(PhotoResizeActivity.this, null);
				}
	            
				else {
					
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("show", true);
					editor.commit();

					// Tried in order: AppLovin if ready, else the shared AdMob ad, else
					// MobileCore.
					if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
						AppLovinInterstitialAd.show(this);
					} 
					
					else if (InterstitialHelper.isInterstitialLoaded()) {
						InterstitialHelper.showInterstitial();
						// Showing consumes the shared AdMob ad, so a new one is requested at once.
						InterstitialHelper.loadInterstitial(this);
					} else {
						MobileCore.showInterstitial(PhotoResizeActivity.this, null);
					}
				}
			
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("startAppAdShown", false);
			editor.commit();
		}
        
        adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
        
        this.screenDensity = getResources().getDisplayMetrics().densityDpi;
        
        Log.d("check", "density Dpi :"+screenDensity);
        
        
        // DENSITY_MEDIUM is 160 dpi; screens at or below it hide the adjust control.
        if(this.screenDensity<=DisplayMetrics.DENSITY_MEDIUM){
        	findViewById(R.id.adjust_image).setVisibility(View.GONE);
        }
        
        findViewById(R.id.done_).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        app = (MyApplicationClass)this.getApplication();

        // For a 720-pixel screen: 720 plus 260 is 980, times 1.2 is 1176, divided by 180 is about
        // 6.53, truncated to 6.
        iconSize =(int)(1.2f*(app.getScreenWidth()+260)/180);
        

        Uri uri = getIntent().getData();
        if (uri != null)
        {
             editorView = new EditorView(getApplicationContext());
            float rotation = 0;
            Bitmap tempBitmap;

                // Camera results arrive as file Uris and are read through EXIF; gallery results
                // arrive as content Uris and are read from the MediaStore column.
                rotation = getImageRotation(this, uri);
         
            // Extra-high density screens and above decode to 1.25 times the screen width, others
            // to 1.5 times; on a 1080-pixel xhdpi screen the target is 1080 plus 270, which is
            // 1350 on each side.
            if(this.screenDensity>=DisplayMetrics.DENSITY_XHIGH){
                
                tempBitmap = decodeSampledBitmap(uri, app.getScreenWidth()+(app.getScreenWidth()/4), app.getScreenWidth()+(app.getScreenWidth()/4));
                  
            }
            
            else{
                 
                tempBitmap = decodeSampledBitmap(uri, app.getScreenWidth()+(app.getScreenWidth()/2), app.getScreenWidth()+(app.getScreenWidth()/2));

            }

                   
    
            
            RelativeLayout.LayoutParams params;
            RelativeLayout imageLayout = (RelativeLayout) findViewById(R.id.resize_View);
            imageLayout.removeAllViews();
            // Square area as wide as the screen minus 10 dp, so 5 dp of space is left on each side
            // when centred.
            params = new RelativeLayout.LayoutParams(app.getScreenWidth() - dpToPx(10), app.getScreenWidth() - dpToPx(10));

            params.topMargin = dpToPx(5);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imageLayout.setLayoutParams(params);
            imageLayout.addView(editorView);

            // A failed decode returns null, leaving the editor with no bitmap.
            if (tempBitmap != null)
            {
                if (rotation!=0)
                {
                    // rotateBitmap has already recycled the source if it made a new bitmap; the
                    // unrotated copy is not used after this.
                    Bitmap newImage = rotateBitmap(tempBitmap, (int) rotation);
                	tempBitmap.recycle();
					tempBitmap = null;
					editorView.bitmap = newImage;
					editorView.refresh();
                }
                else{

                editorView.bitmap = tempBitmap;
                editorView.refresh();
                }
            }
        }
        
        Toast.makeText(this, "Use your finger to tap and zoom the image", Toast.LENGTH_SHORT).show();
    
            
    }
    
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
    
    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.done_:

        RelativeLayout relativeView = (RelativeLayout) findViewById(R.id.relative_view);

			// Measured at exactly its layout-param size and laid out at the origin, so the drawing
			// below has defined dimensions.
			relativeView.measure(View.MeasureSpec.makeMeasureSpec(relativeView
					.getLayoutParams().width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(relativeView.getLayoutParams().height,
							View.MeasureSpec.EXACTLY));
			relativeView.layout(0, 0, relativeView.getMeasuredWidth(),
					relativeView.getMeasuredHeight());
			// RGB_565 uses two bytes per pixel and keeps no alpha, so any transparency is lost in
			// the result.
			Bitmap b = Bitmap.createBitmap(relativeView.getWidth(),
					relativeView.getHeight(), Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(b);
			relativeView.draw(canvas);
			editedBitmap = b;
			
			if(editedBitmap!=null){
			    startActivity(new Intent(PhotoResizeActivity.this, PicEditActivity.class));
			}
			else{
			    break;
			}
            
        // With no break after starting PicEditActivity, the done branch also arrives here, so this
        // activity closes in both cases.
        case R.id.cancel:
            this.finish();

        }
    }

    /**
     * Converts density-independent pixels to pixels and truncates; 10 dp at a density factor of
     * 1.5 gives 15.
     */
    private int dpToPx(float dp)
    {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());

        return (int) px;
    }
    
    
    /**
     * Reads the image twice from the Uri: first only its bounds, then the pixels with a
     * power-of-size reduction so the bitmap fits the requested size. Returns null if the Uri
     * cannot be opened or decoded.
     */
    private final Bitmap decodeSampledBitmap(final Uri uri, final int reqWidth, final int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap  bitmap = null;
        
        options.inJustDecodeBounds = true;
        try {
            InputStream stream = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(stream,null,options);
            stream.close();
            int height = options.outHeight;
            int width = options.outWidth;
            // Calculate inSampleSize from the shorter side
            int inSampleSize = 1;
            // A 4000x3000 image with a 1350 target takes the first branch: 3000 divided by 1350 is
            // about 2.22, rounded to 2, so it decodes at 2000x1500.
            if (height > reqHeight || width > reqWidth) {
                if (width > height) {
                    inSampleSize = Math.round((float)height / (float)reqHeight);
                } else {
                    inSampleSize = Math.round((float)width / (float)reqWidth);
                }
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            // The first stream was consumed by the bounds pass, so a fresh one is opened for the
            // real decode.
            stream = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
        } catch (FileNotFoundException e) {
            Log.e("check","decodeBitmap: "+ e.toString() );
            Toast.makeText(getApplicationContext(),"The file doesnot exist on phone. Please download it and then try",Toast.LENGTH_SHORT).show();
        }catch (Exception e) {
            Log.e("check","decodeBitmap: "+ e.toString() );
        }
        return bitmap;
    }
    
    
    
    /**
     * Returns a copy turned by the given degrees about the image centre, with filtering; for 0
     * degrees or a null bitmap the input is returned as is.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        if (rotation != 0 && bitmap!=null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation, ((float) bitmap.getWidth()) / 2, ((float) bitmap.getHeight()) / 2);
            try {
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
                // createBitmap can return the same object; the source is recycled only when a new
                // one was made.
                if (bitmap != rotatedBitmap) {
                    bitmap.recycle();
                    bitmap = rotatedBitmap;
                }
            } 
            
            catch (OutOfMemoryError ex) {
                throw ex;
            }
        }
        return bitmap;
    }

    /**
     * Reports the clockwise degrees needed to show the image upright, or 0 when the scheme is
     * neither content nor file or no value can be read.
     */
    private static float getImageRotation(Context c, Uri uri) {
        int rotation = 0;
        // For content Uris the MediaStore orientation column already holds degrees.
        if (uri.getScheme().equals("content")) {
            String[] projection = { Images.ImageColumns.ORIENTATION };
            Cursor cursor = c.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    rotation = cursor.getInt(0);
                }
                cursor.close();
            }
        } else if (uri.getScheme().equals("file")) {
            try {
                // For file Uris the EXIF orientation code is mapped to degrees; flipped or unknown
                // codes count as 0.
                ExifInterface exif = new ExifInterface(uri.getPath());
                int rotationParam = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (rotationParam) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
                    break;
                }
            } catch (IOException e) {
                Log.e("Image", "Error checking exif", e);
            }
        }
        return rotation;
    }
    
    
}
