/*
 * Creates an account after an SMS check. The code button requests a code for the typed phone
 * through SMSSDK, runs the same 30-second countdown as PasswordModification and keeps the number
 * in codePhone. The register button requires a code and matching passwords, then checks the code
 * with Verification on a worker thread. When index 0 of the reply is "0", it runs registration,
 * which checks the passwords again and passes the fields, codePhone and a handler to Registerh. eh
 * shows SMSSDK results as toasts between onCreate and onDestroy.
 */
package com.example.administrator.RYKJMYCLFENG.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.example.administrator.RYKJMYCLFENG.Model.user.SMSVerification.Verification;
import com.example.administrator.RYKJMYCLFENG.Presenter.Onclick.onclickImp;
import com.example.administrator.RYKJMYCLFENG.Presenter.Onclick.setfs;
import com.example.administrator.RYKJMYCLFENG.Presenter.http.Registerh;
import com.example.administrator.RYKJMYCLFENG.Presenter.immersive.StatusBar;
import com.example.administrator.RYKJMYCLFENG.R;

public class register extends AppCompatActivity
{
        private EditText username,password,passwordok,telephone,xm,yzm;
        private Button registerButton;
        /**
         * codePhone is set only by the code-request click and is what registration sends, while
         * verification reads the phone field again at submit time; changing the number after
         * requesting a code makes the two differ.
         */
        private String usernameText,passwordText,passwordOkText,codePhone,realName;
        /**
         * eh uses this field Handler. Later in onCreate, a local handler of the same name hides it
         * for the registration and mismatch code; both are created on the main thread.
         */
        private Handler handler;
        private Button hqyzm;
        private EventHandler eh;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        //沉浸式头部
        StatusBar statusBar=new StatusBar(this);
        statusBar.initState();
        username=(EditText)findViewById(R.id.username);
        password=(EditText)findViewById(R.id.password);
        passwordok=(EditText)findViewById(R.id.passwordok);
        telephone=(EditText)findViewById(R.id.telephone);
        xm=(EditText)findViewById(R.id.xm);
        yzm=(EditText)findViewById(R.id.yzm);
        registerButton=(Button)findViewById(R.id.register);
        hqyzm=(Button)findViewById(R.id.hqyzm);
        handler=new Handler();


        // eh is registered before the buttons get listeners, so the result of the first code
        // request can be shown.
        inSDK();
        //获取验证码
        hqyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent with country code 86 and stored, so that registration later submits the
                // number the code was sent to.
                codePhone=telephone.getText()+"";

                //请求短信
                SMSSDK.getVerificationCode("86",  codePhone);
                //设置按钮不可以点击
                hqyzm.setEnabled(false);
                //暂停30秒
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Same countdown as the password screen: i=1 shows 29秒后可重发 and i=30 shows
                        // 0. The label and enabled state reset about 30 seconds after the click.
                        for(int i=1;i<=30;i++)
                        {
                            final int finalI = i;
                            //更新数据到文字
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    hqyzm.setText((30-finalI)+"秒后可重发");
                                }
                            });
                            try {
                                // An interruption is only logged, and the loop moves on to the
                                // next second.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        //暂停完成以后恢复初始状态
                        handler.post(new Runnable() {
                            @Override
                            public void run()
                            {
                                hqyzm.setText("获取验证码");
                                hqyzm.setEnabled(true);
                            }
                        });
                    }
                }).start();
            }
        });
        //提交注册的用户信息，得到注册成功的结果
        final Handler handler=new Handler();
        //点击注册
        onclickImp onimp=new onclickImp();
        //注册子线程
        final Thread registration=new Thread(new Runnable() {
            @Override
            public void run()
            {
                //得到输入框中的数据
                usernameText=username.getText()+"";
                // The fields are read again when the thread runs, so values changed during
                // verification are the ones registered, and the passwords are compared a second
                // time.
                passwordText=password.getText()+"";
                passwordOkText=passwordok.getText()+"";
                realName=xm.getText()+"";
                //判断密码是否正确
                if(passwordText.equals(passwordOkText))
                {
                    // Registerh receives the local handler made on the main thread, and hdr
                    // receives this activity.
                    Registerh rt=new Registerh(usernameText,passwordText,codePhone,realName,handler);
                    rt.hdr(register.this);
                }
                else
                {
                    //在主线程中更新界面
                    handler.post(new Runnable() {
                        // A mismatch found only at this later check, after the fields were edited,
                        // is reported through the main-thread handler.
                        public void run() {
                            //弹出吐司
                            Toast.makeText(register.this,"密码不符，请检查密码",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        // The click checks in this order: non-empty code, matching passwords, then the remote code
        // check, so empty or mismatched input never reaches the network.
        onimp.Button(registerButton, new setfs() {
            @Override
            public void onClick()
            {
                String code=yzm.getText()+"";
                // The phone is captured at click time for Verification and kept final for use in
                // the worker thread; code is effectively final for the same reason.
                final String phone=telephone.getText()+"";
                //判断是否填写验证码
                if(!code.equals(""))
                {
                    //得到输入框中的数据
                    passwordText=password.getText()+"";
                    passwordOkText=passwordok.getText()+"";
                    //判断密码是否正确
                    if(passwordText.equals(passwordOkText))
                    {
                            //子线程
                            new Thread(new Runnable() {
                                public void run()
                                {
                                    //验证码验证
                                    Verification Verification = new Verification();
                                    // Here index 0 equal to "0" counts as success and starts
                                    // registration in a new thread; any other reply ends the
                                    // attempt with no message from this code.
                                    String[] check=Verification.Data(phone,code);
                                    //验证成功
                                    if(check[0].equals("0"))
                                    {
//注册
                                        new Thread(registration).start();

                                    }
                                }
                            }).start();
                    }
                    else
                    {
                        //在主线程中更新界面
                        handler.post(new Runnable() {
                            public void run() {
                                //弹出吐司
                                Toast.makeText(register.this,"密码不符，请检查密码",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                else
                {
                    Toast.makeText(register.this, "请填写验证码", Toast.LENGTH_SHORT).show();
                }
         }
        });
    }
    public void inSDK()
    {
        // 创建EventHandler对象
        eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data)
            {
                // The switch runs through handler, so the toasts appear on the main thread
                // whichever thread calls afterEvent.
                handler.post(new Runnable() {
                    public void run()
                    {
        switch (event) {
            //获取验证码
            case SMSSDK.EVENT_GET_VERIFICATION_CODE:
                if (result == SMSSDK.RESULT_COMPLETE) {
                    Toast.makeText(register.this,"获取验证码成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(register.this,"获取验证码失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE:
                // Only a failed submit event is shown; a successful one stays silent.
                if (result != SMSSDK.RESULT_COMPLETE) {

                    Toast.makeText(register.this,"验证失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
                    }
                });
            }
        };
        SMSSDK.registerEventHandler(eh);
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases eh when the activity is destroyed, so SMSSDK no longer calls into it.
        SMSSDK.unregisterEventHandler(eh);
    }
}
