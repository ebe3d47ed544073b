/*
 * Wires a five-tab bar to a NoScrollViewPager. fill() gives each tab image a
 * ViewPagerOnClickListener that switches to the matching page and restyles the tabs. It then
 * builds an adapter over the five supplied page views. Every listener shares the same image array
 * and Title, so any tab's click updates the same widgets.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.ViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FillViewPager {
    private NoScrollViewPager viewPager;
    private Context context;
    private List<View> views;
    private TextView Title;
    private ImageView[] image;
    private View[] view;

    /**
     * image and view must each hold at least five entries, because fill() reads indexes 0 to 4 of
     * both.
     */
    public FillViewPager(Context context, NoScrollViewPager viewPager, ImageView[] image, View[] view,
                         TextView Title)
    {
        this.viewPager=viewPager;
        this.view=view;
        this.image=image;
        this.context=context;
        this.Title=Title;
    }




    public void fill()
    {

        // The index given to each listener is both the page number and the tab to highlight, so
        // image[i] must belong with view[i].
        image[0].setOnClickListener(new ViewPagerOnClickListener(0,image,viewPager,context,Title));
        image[1].setOnClickListener(new ViewPagerOnClickListener(1,image,viewPager,context,Title));
        image[2].setOnClickListener(new ViewPagerOnClickListener(2,image,viewPager,context,Title));
        image[3].setOnClickListener(new ViewPagerOnClickListener(3,image,viewPager,context,Title));
        image[4].setOnClickListener(new ViewPagerOnClickListener(4,image,viewPager,context,Title));





            // views is rebuilt on each call to fill(), and the adapter below reads it by position.
            views = new ArrayList<View>();
            views.add(view[0]);
            views.add(view[1]);
            views.add(view[2]);
            views.add(view[3]);
            views.add(view[4]);



            PagerAdapter mPagerAdapter = new PagerAdapter() {

                @Override
                public boolean isViewFromObject(View arg0, Object arg1) {
                    // Each page object is its own view, as instantiateItem returns it, so identity
                    // comparison is the match.
                    return arg0 == arg1;
                }

                @Override
                public int getCount() {
                    return views.size();
                }

                // Removes a page's view when the pager drops it. The same View object is added
                // back later by instantiateItem.
                @Override
                public void destroyItem(View container, int position, Object object) {
                    ((ViewPager) container).removeView(views.get(position));
                }

                @Override
                public Object instantiateItem(View container, int position) {
                    ((ViewPager) container).addView(views.get(position));
                    return views.get(position);
                }

            };
            viewPager.setAdapter(mPagerAdapter);






    }
}
