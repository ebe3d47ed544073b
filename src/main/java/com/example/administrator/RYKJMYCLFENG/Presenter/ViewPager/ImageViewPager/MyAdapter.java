/*
 * The page count is Integer.MAX_VALUE, so the pager never reaches an end. instantiateItem reuses
 * the same ImageView objects, chosen by position modulo their count. uri and id are indexed with
 * that same number, so both arrays need at least images.length entries.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.ViewPager.ImageViewPager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.administrator.RYKJMYCLFENG.ui.webpage;

/**
 * Endless banner: position p shows image p % images.length, and tapping it opens that article.
 */
public class MyAdapter extends PagerAdapter {
    private ImageView[] tips;
    private ImageView[] images;
    private Activity activity;
    private String[] uri;
    private String[] id;

    public MyAdapter(ImageView[] tips, ImageView[] images, Activity activity, String[] uri, String[] id) {
        this.tips = tips;
        this.images = images;
        this.activity = activity;
        this.uri = uri;
        this.id = id;
    }

    @Override
    public int getCount() {
        // Gives an endless strip of pages; the real number of images comes in only through the
        // modulo below.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page key is the ImageView that instantiateItem returns.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The same three views serve every position; instantiateItem moves them.
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With three images, position 7 gives index 1, and so does position 4.
        final int i = position % images.length;
        ImageView imageView = images[i];
        // destroyItem never detaches views, so this view may still sit in the container or
        // elsewhere. A view with a parent cannot be added again, so it is removed first.
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        container.addView(imageView);
        // The listener is replaced on every reuse, so a tap opens the article for the index this
        // view was placed at most recently.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, webpage.class);
                intent.putExtra("uri", uri[i]);
                intent.putExtra("id", id[i]);
                activity.startActivity(intent);
            }
        });
        return imageView;
    }
}
