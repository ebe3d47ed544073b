/*
 * Attaches click listeners that forward to a setfs callback. Each of the three methods sets a new
 * anonymous listener on the given widget, and that listener calls setfs.onClick() with no
 * arguments.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.Onclick;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class onclickImp implements onclick
{

    public void Textonclick(TextView textView,final setfs setfs)
    {
        // setOnClickListener replaces any listener already on the view, so binding the same widget
        // twice keeps only the last setfs.
        textView.setOnClickListener(new View.OnClickListener()
        {
            // Every click calls onClick(); the clicked view is ignored, so one setfs can serve
            // several widgets.
            @Override
            public void onClick(View v) {
                setfs.onClick();
            }
        });
    }
    /**
     * This is the same forwarding for a layout. setOnClickListener also marks the view clickable,
     * so a plain layout starts reacting to taps once it is bound.
     */
    public void LinearLayoutonclick(LinearLayout LinearLayout,final setfs setfs)
    {
        LinearLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                setfs.onClick();
            }
        });
    }
    public void Button(Button button,final setfs setfs)
    {
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                setfs.onClick();
            }
        });
    }

}
