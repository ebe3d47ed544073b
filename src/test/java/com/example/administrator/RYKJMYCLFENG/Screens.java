package com.example.administrator.RYKJMYCLFENG;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.RYKJMYCLFENG.ui.fragment.LiveNews.AS.FragmentAdapter;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper until what the app does on its own threads has shown, and reads it.
 */
public class Screens {
    public static void until(String what, BooleanSupplier condition) {
        waitFor(what, condition, true);
    }

    /** Waits without running the main looper, so what the app posts to it is not shown yet. */
    public static void untilUnshown(String what, BooleanSupplier condition) {
        waitFor(what, condition, false);
    }

    private static void waitFor(String what, BooleanSupplier condition, boolean show) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            if (show) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The list of a pager's page, once it shows that many rows. */
    public static ListView pageList(FragmentAdapter pages, int position, final int rows) {
        final ListView list = pages.getItem(position).getView().findViewById(R.id.listview);
        until(rows + " rows on page " + position, () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
