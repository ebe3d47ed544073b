/*
 * Login screen. The dengru button reads the typed name and password and passes them, with a new
 * Handler and an Intent for MainActivity, to Loginss; the register button opens the register
 * activity.
 */
package com.example.administrator.RYKJMYCLFENG.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;

import com.example.administrator.RYKJMYCLFENG.Presenter.Onclick.onclickImp;
import com.example.administrator.RYKJMYCLFENG.Presenter.Onclick.setfs;
import com.example.administrator.RYKJMYCLFENG.Presenter.http.Loginss;
import com.example.administrator.RYKJMYCLFENG.Presenter.immersive.StatusBar;
import com.example.administrator.RYKJMYCLFENG.R;

public class longs extends AppCompatActivity
{
        /**
         * These views come from R.layout.longs, which PasswordModification also loads under
         * different labels.
         */
        private Button register,dengru;
        private EditText username,password;
        private String name,pass;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.longs);
        StatusBar statusBar=new StatusBar(this);
        statusBar.initState();

        register=(Button)findViewById(R.id.register);
        dengru=(Button)findViewById(R.id.dengru);
        username=(EditText)findViewById(R.id.username);
        password=(EditText)findViewById(R.id.password);
        //登入
        onclickImp onimp=new onclickImp();
        onimp.Button(dengru, new setfs() {
            @Override
            public void onClick()
            {
                // The fields are read on each click, so the latest input is used; empty fields are
                // passed on as empty strings.
                name=username.getText()+"";
                pass=password.getText()+"";
                Intent in=new Intent(longs.this,MainActivity.class);
                // A new Handler and Intent are built on each click and given to Loginss with the
                // credentials; hdr receives this activity and the name.
                Handler handler=new Handler();
                Loginss ls=new Loginss(name,pass,handler,in);

                ls.hdr(longs.this,name);
            }
        });
        //注册
        onimp.Button(register, new setfs() {
            @Override
            public void onClick() {

                // The field named register hides the class of the same name inside this class, so
                // the class must be written fully qualified here.
                Intent intent= new Intent(longs.this, com.example.administrator.RYKJMYCLFENG.ui.register.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no result from a started activity is handled.
        super.onActivityResult(requestCode, resultCode, data);

    }

}
