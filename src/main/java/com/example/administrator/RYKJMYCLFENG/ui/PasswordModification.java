/*
 * Lets a logged-in user change the password after a phone number is confirmed by SMS code. The
 * 获取验证码 button asks SMSSDK to send a code to the typed number, then runs a 30-second countdown on
 * a worker thread and posts each label change through handler. The 修改 button checks the typed code
 * with Verification on a worker thread. On success it runs modifyPassword, which sends
 * common.UserName and the new password through SMSModifyPassword. SMSSDK results reach eh and
 * appear as toasts; eh is registered in onCreate and released in onDestroy.
 */
package com.example.administrator.RYKJMYCLFENG.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.example.administrator.RYKJMYCLFENG.Model.user.SMSVerification.SMSModifyPassword;
import com.example.administrator.RYKJMYCLFENG.Model.user.SMSVerification.Verification;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.common;

public class PasswordModification extends AppCompatActivity
{
    /**
     * Row holding the new-password field; onCreate makes it visible because this screen reuses the
     * login layout.
     */
    private LinearLayout MyXmm;
    private TextView Title;
    private Button ok,hqyzm;
    private EditText telephone,yzm,xmm;
    private Handler handler;
    private EventHandler eh;
    /**
     * phone is assigned only by the code-request click, so the submit click relies on that click
     * having happened first; code and newPassword are read again on each submit.
     */
    private String phone,code,newPassword;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reuses the login layout with new roles: register becomes the 修改 button, dengru the code
        // button, username the phone field and password the code field.
        setContentView(R.layout.longs);
        ok=(Button)findViewById(R.id.register);
        hqyzm=(Button)findViewById(R.id.dengru);
        telephone=(EditText)findViewById(R.id.username);
        yzm=(EditText)findViewById(R.id.password);
        xmm=(EditText)findViewById(R.id.xmm);
        MyXmm=(LinearLayout)findViewById(R.id.MyXmm);
        Title=(TextView)findViewById(R.id.Title);
        // Created on the main thread in onCreate, so every Runnable posted to it runs on the UI
        // thread; the countdown, eh and the failure toast all depend on that.
        handler=new Handler();
        Title.setText("修改密码");
        SpannableString ss = new SpannableString("请输入手机号码");
        telephone.setHint(ss);

        SpannableString s = new SpannableString("请输入验证码");
        yzm.setHint(s);

        hqyzm.setText("获取验证码");
        ok.setText("修改");
        //显示修改密码
        MyXmm.setVisibility(View.VISIBLE);
        // eh is registered before any button listener exists, so the result of the first code
        // request reaches it.
        inSDK();
        hqyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns the Editable into a String; the request that follows goes out
                // with country code 86, and the number is kept in phone for the later verification
                // step.
                phone=telephone.getText()+"";

                //请求短信
                SMSSDK.getVerificationCode("86",  phone);
                //设置按钮不可以点击
                hqyzm.setEnabled(false);
                //暂停30秒
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Runs 30 one-second steps: i=1 shows 29秒后可重发 and i=30 shows 0秒后可重发. The
                        // button then resets about 30 seconds after the click.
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
                                // Sleeping on the worker thread keeps the UI responsive; an
                                // interrupt only shortens that step, and the count carries on.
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
                                // Re-enabled only after the full loop, so this button can send at
                                // most one request per countdown.
                                hqyzm.setEnabled(true);
                            }
                        });
                    }
                }).start();
            }
        });
        //子线程
        final Thread modifyPassword=new Thread(new Runnable() {
            @Override
            public void run()
            {
                // Read when the thread runs, after the code has been verified, so edits made
                // during verification are included.
                newPassword=xmm.getText()+"";
                //修改密码
                SMSModifyPassword SMSModifyPassword=new SMSModifyPassword();
                final String reply=SMSModifyPassword.Data(common.UserName,newPassword);

                // Any reply other than exactly ok, including a server message, is shown as a
                // toast. On ok, common.Password is updated before the screen closes.
                if(reply.equals("ok"))
                {
                    common.Password=newPassword;
                    finish();
                }
                else
                {
                    //已存在或者失败
                    handler.post(new Runnable() {
                        public void run() {
                            //提示返回的信息
                            Toast.makeText(PasswordModification.this,reply,Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        //点击修改
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取验证码
                code=yzm.getText()+"";
                // An empty code is rejected without any network call; any non-empty text is sent
                // for checking.
                if(!code.equals(""))
                {
                    //子线程
                    new Thread(new Runnable() {
                        public void run()
                        {

                            //验证码验证
                            Verification Verification = new Verification();
                            // Here index 2 holding "1" counts as verified; any other value ends
                            // this path without a message.
                            String[] check=Verification.Data(phone,code);
                            //验证成功
                            if(check[2].equals("1"))
                            {
                                // modifyPassword is used only as a Runnable inside a fresh Thread,
                                // so each successful submit gets its own thread running the same
                                // body.
                                new Thread(modifyPassword).start();
                            }
                        }
                    }).start();
                }
                else
                {
                    Toast.makeText(PasswordModification.this, "请填写验证码", Toast.LENGTH_SHORT).show();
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
                // Posting through handler puts the switch and its toasts on the main thread,
                // whatever thread the SDK calls afterEvent on.
                handler.post(new Runnable() {
                    public void run()
                    {
                        switch (event) {
                            //获取验证码
                            case SMSSDK.EVENT_GET_VERIFICATION_CODE:
                                if (result == SMSSDK.RESULT_COMPLETE) {
                                    Toast.makeText(PasswordModification.this,"获取验证码成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(PasswordModification.this,"获取验证码失败", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE:
                                // A successful submit event shows nothing; only failures produce a
                                // toast.
                                if (result != SMSSDK.RESULT_COMPLETE) {

                                    Toast.makeText(PasswordModification.this,"验证失败", Toast.LENGTH_SHORT).show();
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
        // Unregistering stops eh, which refers to this activity, from receiving SDK events after
        // the screen is destroyed.
        SMSSDK.unregisterEventHandler(eh);
    }
}
