package com.alrira.photo.frames.magic.free;

import android.app.Application;

/**
 * Holds the screen width set in LauncherActivity.onCreate. Reads made before that return 0.
 */
public class MyApplicationClass extends Application{
    
  
    private int screenWidth;


    /**
     * @return the screenWidth
     */
    public final int getScreenWidth()
    {
        return screenWidth;
    }

    /**
     * @param screenWidth the screenWidth to set
     */
    public final void setScreenWidth(int screenWidth)
    {
        this.screenWidth = screenWidth;
    }

       
}
