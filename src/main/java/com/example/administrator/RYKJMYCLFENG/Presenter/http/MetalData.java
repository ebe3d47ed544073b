/*
 * Loads one day's quote for a metal on a worker thread through GoldAndSillverKImp. It writes the
 * quote into five text views on the handler's thread. Row 0 gives a millisecond timestamp, shown
 * as a yyyy-MM-dd date in the heading, and four values copied into text[1] to text[4]. metalType
 * "j" selects one heading text, and any other value selects the other.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.http;

import android.os.Handler;
import android.widget.TextView;

import com.example.administrator.RYKJMYCLFENG.Model.user.GoldAndSilverK.GoldAndSillverKImp;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MetalData {
    private String metalType;
    private Handler handler;
    /**
     * Must hold at least five views, because indexes 0 to 4 are written.
     */
    private TextView[] text;

    public MetalData(String metalType, Handler handler,TextView[] text) {
        this.metalType=metalType;
        this.handler=handler;
        this.text=text;
    }

    public void go() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GoldAndSillverKImp goldAndSillverKImp = new GoldAndSillverKImp();
                final String[][] rows = goldAndSillverKImp.Data(metalType);
                // A failed fetch leaves the row as it was.
                if (rows == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Formats in the device's default time zone. For example, a timestamp of 0
                        // prints as 1970-01-01 under UTC.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // rows[0][0] must be decimal milliseconds since the epoch. Any other text
                        // makes parseLong throw on the handler's thread.
                        long millis = Long.parseLong(rows[0][0]);
                        Date d = new Date(millis);
                        if ("j".equals(metalType))
                        {
                            text[0].setText("   伦敦金当日行情:" + simpleDateFormat.format(d));
                        }
                        else
                        {
                            text[0].setText("   伦敦银当日行情:" + simpleDateFormat.format(d));
                        }
                        text[1].setText(rows[0][1]);
                        text[2].setText(rows[0][2]);
                        text[3].setText(rows[0][3]);
                        text[4].setText(rows[0][4]);

                    }
                });

            }
        }).start();





    }
}
