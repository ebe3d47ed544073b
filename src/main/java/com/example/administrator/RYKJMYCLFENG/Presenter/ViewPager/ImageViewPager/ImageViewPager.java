/*
 * Builds an image banner from server data. ScrollPictures fetches a list and downloads the first
 * three images. On the UI thread it then creates one dot indicator per image in viewGroup and one
 * ImageView per image for the pager. As a page-change listener, the class lights the dot that
 * matches the selected page modulo the image count. tips and mImageViews are only set inside that
 * UI runnable, so the page callbacks depend on ScrollPictures having finished.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.ViewPager.ImageViewPager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.administrator.RYKJMYCLFENG.Presenter.http.GetWeb;
import com.example.administrator.RYKJMYCLFENG.Presenter.httpimg.img;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.common;

public class ImageViewPager implements ViewPager.OnPageChangeListener
{

    /**
     * Holds one bitmap per banner slot. It is filled on the calling thread before the UI runnable
     * reads it.
     */
    private Bitmap[] imgIdArray = null;
    private ImageView[] tips;
    private ImageView[] mImageViews;
    private Activity activity;
    private ViewPager viewPager;
    private ViewGroup viewGroup;

    public ImageViewPager(Activity activity, ViewPager viewPager, ViewGroup viewGroup)
    {
        this.activity = activity;
        this.viewPager = viewPager;
        this.viewGroup = viewGroup;
    }

    /**
     * Blocks the calling thread until hdr() and all three image loads return, then hands the views
     * to the UI thread. Needs at least three rows of at least five columns.
     */
    public void ScrollPictures()
    {
        GetWeb GetWeb = new GetWeb("2", "","0");
        String[][] responseJson = GetWeb.hdr();
        // A failed fetch leaves the banner empty.
        if (responseJson == null)
        {
            return;
        }


            imgIdArray = new Bitmap[3];
            final String[] uri=new String[3];
            final String [] MyId=new String[3];
            // For each of the first three rows, column 3 is appended to common.ImageUri to form
            // the image address. Column 2 is kept in uri and column 4 in MyId, both passed to the
            // adapter.
            for (int i=0;i<3;i++)
            {
                // DonImage() is called inline, so the three downloads run one after another on
                // this thread.
                img img=new img(common.ImageUri+responseJson[i][3]);
                imgIdArray[i]=img.DonImage();
                uri[i]=responseJson[i][2];
                MyId[i]=responseJson[i][4];

            }
            // Views are touched on the UI thread only; the downloads above ran on the caller's.
            activity.runOnUiThread(new Runnable() { @Override public void run() {
            tips = new ImageView[imgIdArray.length];
            for (int i = 0; i < tips.length; i++) {
                ImageView imageView = new ImageView(activity);
                // The 10 by 10 size is replaced by the wrap-content params that addView attaches
                // below.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
                tips[i] = imageView;
                // The first dot starts lit, matching the page chosen by setCurrentItem.
                if (i == 0) {
                    tips[i].setBackgroundResource(R.drawable.spot1);
                } else {
                    tips[i].setBackgroundResource(R.drawable.spot2);
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layoutParams.leftMargin = 5;
                layoutParams.rightMargin = 5;
                viewGroup.addView(imageView, layoutParams);
            }

            mImageViews = new ImageView[imgIdArray.length];
            for (int i = 0; i < mImageViews.length; i++)
            {
                ImageView imageView1 = new ImageView(activity);
                mImageViews[i] = imageView1;
                mImageViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView1.setImageBitmap(imgIdArray[i]);
            }

            viewPager.setAdapter(new MyAdapter(tips, mImageViews,activity,uri,MyId));
            // ImageViewPager.this names the outer object; a plain this here would be the Runnable.
            viewPager.setOnPageChangeListener(ImageViewPager.this);
            // With three images this requests item 300. onPageSelected maps it back with 300 % 3 =
            // 0, which is the first image.
            viewPager.setCurrentItem(mImageViews.length * 100);
            } });

    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }

    @Override
    public void onPageSelected(int arg0)
    {
        // The position is reduced modulo the image count. For example, position 301 with three
        // images lights dot 1.
        setImageBackground(arg0 % mImageViews.length);
    }

    /**
     * Lights only the dot at selectItems and resets every other dot, so exactly one is lit.
     */
    private void setImageBackground(int selectItems)
    {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.spot1);
            } else {
                tips[i].setBackgroundResource(R.drawable.spot2);
            }
        }
    }

}
