/*
 * Reads the activity's current display metrics once per call.
 */
package com.example.administrator.RYKJMYCLFENG.ui;

import android.app.Activity;
import android.util.DisplayMetrics;

public class MyWidth {
    /**
     * The screen's width in dp.
     */
    public int data(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Truncates rather than rounds: 1080 px at density 2.75 is 392.7, giving 392.
        return (int) (metrics.widthPixels / metrics.density);
    }
}
