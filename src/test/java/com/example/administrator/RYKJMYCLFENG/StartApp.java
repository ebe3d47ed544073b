/*
 * Builds MainActivity under Robolectric on a 360×640 dp extra-high-density screen with native
 * graphics, waits until the home page shows its data, then draws the window into a bitmap and
 * writes it as a PNG. Screens.until idles the main looper between checks, so results from
 * background loads have reached the views before drawing.
 */
package com.example.administrator.RYKJMYCLFENG;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.RYKJMYCLFENG.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: MainActivity against the replacement servers, its screen saved as a PNG (the system
 * property screenshot, target/screen.png when unset). Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_homepage).getView();
        ListView list = home.findViewById(R.id.listview);
        ViewPager banner = home.findViewById(R.id.viewPager);
        TextView gold = home.findViewById(R.id.kpx);
        // All four conditions must hold in the same check. More than one row is needed because the
        // home list keeps a leading row ahead of its news rows. A non-empty gold open price shows
        // the quote load has reached the screen.
        Screens.until("the home page", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1
                && banner.getAdapter() != null && gold.getText().length() > 0);
        View root = activity.getWindow().getDecorView();
        // The decor view's size after setup gives the bitmap its dimensions, and ARGB_8888 keeps
        // full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The try-with-resources closes the file even if compress throws; PNG is lossless, so the
        // quality argument of 100 has no effect on it.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screenshot", "target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
