/*
 * Account tab of MainActivity. Its view shows either a sign-in prompt or the stored user name, and
 * panels open a chat link, the dialer, the first main tab, sign-out and password change. The login
 * state lives in the static common fields. onStart and onActivityResult switch the view to the
 * signed-in look. The SignOut handler clears those fields and restores the signed-in-out look, and
 * an empty common.UserName is also what makes MyVidaoList send the user to longs.
 */
package com.example.administrator.RYKJMYCLFENG.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.RYKJMYCLFENG.Presenter.Onclick.onclickImp;
import com.example.administrator.RYKJMYCLFENG.Presenter.Onclick.setfs;
import com.example.administrator.RYKJMYCLFENG.Presenter.ViewPager.NoScrollViewPager;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.common;
import com.example.administrator.RYKJMYCLFENG.ui.MainActivity;
import com.example.administrator.RYKJMYCLFENG.ui.PasswordModification;
import com.example.administrator.RYKJMYCLFENG.ui.longs;

public class ToThe extends Fragment {

    private TextView Login, anniu;
    private LinearLayout CustomerService, Telephone, AboutUs, SignOut, xgPassword;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_layout_tothe, container, false);
        Login = (TextView) view.findViewById(R.id.Login);
        anniu = (TextView) view.findViewById(R.id.anniu);
        CustomerService = (LinearLayout) view.findViewById(R.id.CustomerService);
        Telephone = (LinearLayout) view.findViewById(R.id.Telephone);
        AboutUs = (LinearLayout) view.findViewById(R.id.AboutUs);
        SignOut = (LinearLayout) view.findViewById(R.id.SignOut);
        xgPassword = (LinearLayout) view.findViewById(R.id.xgPassword);
        onclickImp onclickImp = new onclickImp();

        onclickImp.Textonclick(Login, new setfs() {
            @Override
            public void onClick() {
                Intent intent = new Intent(ToThe.this.getActivity(), longs.class);
                // Uses request code 1. onActivityResult only reacts to request code 1 with result
                // code 1.
                startActivityForResult(intent, 1);
            }
        });

        onclickImp.LinearLayoutonclick(CustomerService, new setfs() {
            @Override
            public void onClick() {
                String url="mqqwpa://im/chat?chat_type=wpa&uin=100000000";
                // Opens the chat URI with ACTION_VIEW through the host activity. The handler has
                // no fallback for when no app can handle the scheme.
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        onclickImp.LinearLayoutonclick(Telephone, new setfs() {
            @Override
            public void onClick() {
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call, so no call permission is needed.
                Uri uri = Uri.parse("tel:10000000000 ");
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);
            }
        });

        onclickImp.LinearLayoutonclick(AboutUs, new setfs() {
            @Override
            public void onClick() {
                // The cast assumes this fragment is hosted by MainActivity. Any other host throws
                // ClassCastException on this click.
                MainActivity mainActivity = (MainActivity) getActivity();
                NoScrollViewPager viewPager = mainActivity.viewpagers();
                ImageView image[] = mainActivity.image();
                // Switches MainActivity to page 0. Only image[0] gets its "2" drawable, and the
                // other four get their "1" drawables.
                viewPager.setCurrentItem(0);
                image[0].setImageDrawable(getResources().getDrawable(R.drawable.homepage2));
                image[1].setImageDrawable(getResources().getDrawable(R.drawable.yaowen1));
                image[2].setImageDrawable(getResources().getDrawable(R.drawable.personal1));
                image[3].setImageDrawable(getResources().getDrawable(R.drawable.customerservice1));
                image[4].setImageDrawable(getResources().getDrawable(R.drawable.tothe1));
            }
        });

        onclickImp.LinearLayoutonclick(SignOut, new setfs() {
            @Override
            public void onClick() {
                // Restores the signed-out view and re-enables Login. It then clears all three
                // common login fields, so a later onStart leaves this state unchanged.
                Login.setText("登入/注册");
                anniu.setText("未登入");
                xgPassword.setVisibility(View.GONE);
                Login.setEnabled(true);
                common.UserName = null;
                common.user_id = null;
                common.Password = null;
            }
        });
        onclickImp.LinearLayoutonclick(xgPassword, new setfs() {
            @Override
            public void onClick() {
                Intent intent = new Intent(ToThe.this.getActivity(), PasswordModification.class);
                // Uses the same request code 1 as Login. A result code 1 from this screen
                // therefore also runs the signed-in branch and sets Login from the extra named
                // "data".
                startActivityForResult(intent, 1);
            }
        });
        return view;
    }

    /**
     * Only switches to the signed-in look when a user name is stored. With a null name it leaves
     * the current texts as they are.
     */
    public void onStart(){
        super.onStart();
        if(common.UserName != null){
            this.Login.setText(common.UserName);
            this.anniu.setText("退出帐号");
            this.Login.setEnabled(false);
            xgPassword.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On a match, the result intent must carry extras with a string under "data", which becomes
     * the Login text. Without extras, getExtras returns null and the getString call fails.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 1) {
            Bundle bundle = data.getExtras();
            Login.setText(bundle.getString("data"));
            anniu.setText("退出帐号");
            Login.setEnabled(false);
            xgPassword.setVisibility(View.VISIBLE);
        }
    }

}
