/*
 * Builds a ten-tab live-news pager: ten LiveNewsX pages in a ViewPager, with a row of ten TextView
 * tabs in a HorizontalScrollView above it. Tapping a tab and swiping a page both set
 * common.LiveNewsClassification from the index and highlight the matching tab. Swiping also
 * scrolls the tab row. onPageScrolled records the drag direction in lastValue and isLeft, and
 * onPageSelected reads isLeft to decide whether to scroll.
 */
package com.example.administrator.RYKJMYCLFENG.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.common;
import com.example.administrator.RYKJMYCLFENG.ui.MyWidth;
import com.example.administrator.RYKJMYCLFENG.ui.fragment.LiveNews.AS.FragmentAdapter;
import com.example.administrator.RYKJMYCLFENG.ui.fragment.LiveNews.LiveNewsX;

import java.util.ArrayList;
import java.util.List;

public class Personal extends Fragment {
    /**
     * A field, so it outlives a recreated view. It is cleared before it is refilled so that it
     * stays at ten pages.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;
    private ViewPager mPageVp;
    private HorizontalScrollView horizontalScrollView;
    private  LiveNewsX[] liveNewsX = new LiveNewsX[10];
    private TextView[] text = new TextView[10];
    /**
     * Last positionOffsetPixels seen. It starts at -1, so the first nonzero offset always counts
     * as a move with isLeft true.
     */
    private int lastValue = -1;
    /**
     * Direction of the latest drag. onPageSelected reads it to choose between a conditional scroll
     * and an unconditional one.
     */
    private boolean isLeft = true;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_personal, container, false);
        text[0] = (TextView) view.findViewById(R.id.qb);
        text[1] = (TextView) view.findViewById(R.id.ag);
        text[2] = (TextView) view.findViewById(R.id.hg);
        text[3] = (TextView) view.findViewById(R.id.hy);
        text[4] = (TextView) view.findViewById(R.id.gs);
        text[5] = (TextView) view.findViewById(R.id.sj);
        text[6] = (TextView) view.findViewById(R.id.sc);
        text[7] = (TextView) view.findViewById(R.id.gd);
        text[8] = (TextView) view.findViewById(R.id.yh);
        text[9] = (TextView) view.findViewById(R.id.qt);
        mPageVp = (ViewPager) view.findViewById(R.id.id_page_vp);
        horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.Hscroll);

        mFragmentList.clear();
        for(int i = 0; i < 10; i++){
            liveNewsX[i] = new LiveNewsX();
            mFragmentList.add(liveNewsX[i]);
        }

        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragmentList);
        mPageVp.setAdapter(mFragmentAdapter);
        mPageVp.setCurrentItem(0);//设置当前显示标签页为第一页
        // Matches the page shown first. It is set here because onPageSelected may not fire for the
        // initial item.
        common.LiveNewsClassification = "0";

        for(int i = 0; i < 10; i++){
            final int finalI = i;
            text[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPageVp.setCurrentItem(finalI);
                    resetTextView();
                    text[finalI].setTextColor(Color.argb(255,152,13,17));
                    // Indexes 0 to 8 map to the same digit string, and index 9 maps to "10", so
                    // "9" is never stored. onPageSelected uses the same mapping.
                    if(finalI == 9){
                        common.LiveNewsClassification = "10";
                    }else{
                        common.LiveNewsClassification = ""+finalI;
                    }
                }
            });
        }

        mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A zero offset means the page is at rest. In that case only lastValue is updated,
                // and isLeft keeps its last value.
                if(positionOffset != 0.0){
                    if (lastValue >= positionOffsetPixels) {
                        isLeft = false;
                    }
                    else if (lastValue < positionOffsetPixels) {
                        isLeft = true;
                    }
                }
                lastValue = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                final float scale = getContext().getResources().getDisplayMetrics().density;
                // The tab row position is 100 dp per tab, converted to pixels and rounded. For
                // example, position 3 at density 2.0 gives 3 × 100 × 2 + 0.5 = 600.5, which
                // becomes 600.
                int px = (int) (100 * position * scale + 0.5f);

                if(position == 9){
                    common.LiveNewsClassification = "10";
                }else {
                    common.LiveNewsClassification = "" + position;
                }

                if(isLeft){
                    // When the drag set isLeft, the row scrolls only if the right edge of the
                    // selected tab, (position + 1) × 100, goes past the value from MyWidth.data.
                    // For example, position 4 gives 500. In the other direction the row always
                    // scrolls to px.
                    if((position + 1) * 100 > new MyWidth().data(getActivity())){
                        horizontalScrollView.scrollTo(px, 0);
                    }
                }else{
                    horizontalScrollView.scrollTo(px, 0);
                }
                resetTextView();
                text[position].setTextColor(Color.argb(255,152,13,17));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    /**
     * Sets all ten tabs to grey (137,137,137) before the caller highlights one tab in red.
     */
    private void resetTextView() {
        for(int i = 0; i < 10; i++){
            text[i].setTextColor(Color.argb(255,137,137,137));
        }
    }
}
