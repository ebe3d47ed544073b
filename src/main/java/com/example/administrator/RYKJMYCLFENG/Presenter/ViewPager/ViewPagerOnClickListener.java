/*
 * Handles a click on one tab of a five-tab bar. It switches the pager to its stored index, gives
 * that tab's icon its selected drawable and every other icon its plain one, and sets the title
 * text. Each index from 0 to 4 has its own branch that sets all five icons, so the result never
 * depends on which tab was lit before. An index outside 0 to 4 only moves the pager.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.ViewPager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.RYKJMYCLFENG.R;

public class ViewPagerOnClickListener implements View.OnClickListener {
    private NoScrollViewPager viewPager;
    /**
     * Serves as both the tab position and the pager page, fixed at construction.
     */
    private int index = 0;
    private ImageView[] image;
    private Context context;
    private TextView Title;

    /**
     * image must hold at least five views, since every branch writes indexes 0 to 4.
     */
    public ViewPagerOnClickListener(int index, ImageView[] image, NoScrollViewPager viewPager,
                                    Context context, TextView Title) {
        this.index = index;
        this.image = image;
        this.viewPager = viewPager;
        this.context = context;
        this.Title=Title;
    }

    @Override
    public void onClick(View v) {
        // The page switches first. For an index outside 0 to 4, this is the only effect.
        viewPager.setCurrentItem(index);
        if (index == 0) {
            // Drawables ending in 2 mark the selected tab and those ending in 1 the unselected
            // ones. Here tab 0 alone gets its 2 variant.
            image[0].setImageDrawable(context.getResources().getDrawable(R.drawable.homepage2));
            image[1].setImageDrawable(context.getResources().getDrawable(R.drawable.yaowen1));
            image[2].setImageDrawable(context.getResources().getDrawable(R.drawable.personal1));
            image[3].setImageDrawable(context.getResources().getDrawable(R.drawable.customerservice1));
            image[4].setImageDrawable(context.getResources().getDrawable(R.drawable.tothe1));
            // Each branch also sets Title to the label of its own tab.
            Title.setText("首页");
        } else if (index == 1) {
            image[0].setImageDrawable(context.getResources().getDrawable(R.drawable.homepage1));
            image[1].setImageDrawable(context.getResources().getDrawable(R.drawable.yaowen2));
            image[2].setImageDrawable(context.getResources().getDrawable(R.drawable.personal1));
            image[3].setImageDrawable(context.getResources().getDrawable(R.drawable.customerservice1));
            image[4].setImageDrawable(context.getResources().getDrawable(R.drawable.tothe1));
            Title.setText("新闻直播");
        } else if (index == 2) {
            image[0].setImageDrawable(context.getResources().getDrawable(R.drawable.homepage1));
            image[1].setImageDrawable(context.getResources().getDrawable(R.drawable.yaowen1));
            image[2].setImageDrawable(context.getResources().getDrawable(R.drawable.personal2));
            image[3].setImageDrawable(context.getResources().getDrawable(R.drawable.customerservice1));
            image[4].setImageDrawable(context.getResources().getDrawable(R.drawable.tothe1));
            Title.setText("行情订阅");
        } else if (index == 3) {
            image[0].setImageDrawable(context.getResources().getDrawable(R.drawable.homepage1));
            image[1].setImageDrawable(context.getResources().getDrawable(R.drawable.yaowen1));
            image[2].setImageDrawable(context.getResources().getDrawable(R.drawable.personal1));
            image[3].setImageDrawable(context.getResources().getDrawable(R.drawable.customerservice2));
            image[4].setImageDrawable(context.getResources().getDrawable(R.drawable.tothe1));
            Title.setText("在线客服");
        } else  if (index == 4)
        {
            image[0].setImageDrawable(context.getResources().getDrawable(R.drawable.homepage1));
            image[1].setImageDrawable(context.getResources().getDrawable(R.drawable.yaowen1));
            image[2].setImageDrawable(context.getResources().getDrawable(R.drawable.personal1));
            image[3].setImageDrawable(context.getResources().getDrawable(R.drawable.customerservice1));
            image[4].setImageDrawable(context.getResources().getDrawable(R.drawable.tothe2));
            Title.setText("个人");
        }
    }
}
