/*
 * Shows economic calendar entries for a date, loading today's date on open and any date picked in
 * a DatePickerDialog after that. Without a logged-in user it opens the longs screen and finishes
 * instead. Each load runs on a new thread and passes year, month and day as strings to
 * listview_EconomicCalendar, which also receives the ListView and a Handler made on the UI thread.
 * Month and day are zero-padded to two digits before the call.
 */
package com.example.administrator.RYKJMYCLFENG.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.RYKJMYCLFENG.Presenter.list.listview_EconomicCalendar;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.common;

import java.util.Calendar;

public class EconomicCalendar extends AppCompatActivity {
    private TextView date;
    private ListView listview;
    private int year,month,day;
    private listview_EconomicCalendar listview_economicCalendar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.economic_calendar);
        // The login check gates everything below; on the redirect path no views or listeners are
        // set up.
        if (common.UserName == null) {
            Toast.makeText(this, "请先登入帐号，才能看见信息", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(EconomicCalendar.this, longs.class);
            startActivity(intent);
            finish();
        } else {
            date = (TextView) findViewById(R.id.date);
            listview = (ListView) findViewById(R.id.listview);
            // Created on the main thread, so anything posted to it runs on the UI thread.
            Handler handler = new Handler();
            listview_economicCalendar = new listview_EconomicCalendar(handler,listview,this);
            //当前日期
            Calendar now= Calendar.getInstance();
            year=now.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added here; the dialog below subtracts it
            // again.
            month=now.get(Calendar.MONTH)+1;
            day=now.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog.OnDateSetListener setting = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                    // DatePicker的月份从0开始
                    final int pickedMonth = monthOfYear + 1;
                    // Each pick starts a new thread for its load.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // A one-digit number gets a leading zero: month 3 and day 7 go out as
                            // "03" and "07", while 11 and 25 pass through unchanged.
                            if(("" + pickedMonth).length() != 1){
                                if(("" + dayOfMonth).length() != 1){
                                    listview_economicCalendar.getData("" + year, "" + pickedMonth, "" + dayOfMonth);
                                }else {
                                    listview_economicCalendar.getData("" + year, "" + pickedMonth, "0" + dayOfMonth);
                                }
                            }else{
                                if(("" + dayOfMonth).length() != 1){
                                    listview_economicCalendar.getData("" + year, "0" + pickedMonth, "" + dayOfMonth);
                                }else {
                                    listview_economicCalendar.getData("" + year, "0" + pickedMonth, "0" + dayOfMonth);
                                }
                            }
                        }
                    }).start();
                    // The toast shows the unpadded date at once, before the load finishes.
                    Toast.makeText(getApplicationContext(), year+"年"+pickedMonth+"月"+dayOfMonth+"日",Toast.LENGTH_SHORT).show();
                }
            };
            // Opens on today's date; month - 1 converts back to the picker's zero-based month.
            final DatePickerDialog dialog = new DatePickerDialog(this, setting, year, month - 1, day);

            date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.show();
                }
            });

            //加载默认值
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Same padding as for a picked date, applied to today's fields; on 5 March,
                    // month and day become "03" and "05".
                    if(("" + month).length() != 1){
                        if(("" + day).length() != 1){
                            listview_economicCalendar.getData("" + year, "" + month, "" + day);
                        }else {
                            listview_economicCalendar.getData("" + year, "" + month, "0" + day);
                        }
                    }else{
                        if(("" + day).length() != 1){
                            listview_economicCalendar.getData("" + year, "0" + month, "" + day);
                        }else {
                            listview_economicCalendar.getData("" + year, "0" + month, "0" + day);
                        }
                    }
                }
            }).start();
        }
    }
}
