/*
 * Declares three ways to bind a setfs callback to clicks on a text view, a linear layout or a
 * button.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.Onclick;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface onclick
{
    public void Textonclick(TextView textView,setfs setfs);
    public void LinearLayoutonclick(LinearLayout LinearLayout,setfs setfs);
    public void Button(Button button,setfs setfs);
}
