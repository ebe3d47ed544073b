/*
 * Shows a six-tab expert column screen. Six of ten header TextViews get category labels, the rest
 * are hidden, and a ViewPager holds one ExpertColumnFragment per tab. When common.UserName is
 * null, it instead shows a toast, starts longs and finishes without building the pager. Otherwise,
 * tab clicks and page changes take the same steps: select the page, gray every tab, color the
 * chosen one, and write its index as a string into common.ExpertColumnCategory. On page selection,
 * the tab strip's HorizontalScrollView is scrolled using a swipe direction tracked across
 * onPageScrolled calls.
 */
package com.example.administrator.RYKJMYCLFENG.ui.ExpertColumn;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.RYKJMYCLFENG.Presenter.immersive.StatusBar;
import com.example.administrator.RYKJMYCLFENG.R;
import com.example.administrator.RYKJMYCLFENG.common;
import com.example.administrator.RYKJMYCLFENG.ui.MyWidth;
import com.example.administrator.RYKJMYCLFENG.ui.fragment.LiveNews.AS.FragmentAdapter;
import com.example.administrator.RYKJMYCLFENG.ui.fragment.LiveNews.ExpertColumnFragment;
import com.example.administrator.RYKJMYCLFENG.ui.longs;

import java.util.ArrayList;
import java.util.List;

public class ExpertColumn extends AppCompatActivity {
    private ViewPager mPageVp;

    //Fragment列表
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;
    /**
     * Sized for ten, but only indexes 0 to 5 are filled and added to the pager, one per visible
     * tab.
     */
    private ExpertColumnFragment expertColumnFragments[] = new ExpertColumnFragment[10];
    /**
     * Index order follows the view ids bound in onCreate; tabs 6 to 9 are hidden, so every loop
     * that touches tabs stops at 6.
     */
    private TextView text[] = new TextView[10];
    /**
     * Pixel offset from the previous onPageScrolled call; it starts at -1, so the first nonzero
     * offset counts as an increase.
     */
    private int lastValue = -1;
    /**
     * Set by onPageScrolled and read by onPageSelected to choose how the tab strip scrolls; true
     * when the pixel offset grew since the last callback.
     */
    private boolean isLeft = true;
    private TextView Title;
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout liner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_layout_personal);
        /***
         *创建一个沉浸式状态栏
         */
        StatusBar statusBar = new StatusBar(this);
        statusBar.initState();
        /***
         *初始化控件
         */
        Title = (TextView) findViewById(R.id.Title);
        liner = (LinearLayout) findViewById(R.id.liner);
        text[0] = (TextView) findViewById(R.id.qb);
        text[1] = (TextView) findViewById(R.id.ag);
        text[2] = (TextView) findViewById(R.id.hg);
        text[3] = (TextView) findViewById(R.id.hy);
        text[4] = (TextView) findViewById(R.id.gs);
        text[5] = (TextView) findViewById(R.id.sj);
        text[6] = (TextView) findViewById(R.id.sc);
        text[7] = (TextView) findViewById(R.id.gd);
        text[8] = (TextView) findViewById(R.id.yh);
        text[9] = (TextView) findViewById(R.id.qt);
        Title.setText("专家专栏");
        //将Gone属性改为VISIBLE
        liner.setVisibility(View.VISIBLE);
        /***
         * 隐藏剩下的控件
         */
        for (int i = 6; i < 10; i++) {
            // The loop starts at 6 because six categories are labeled below.
            text[i].setVisibility(View.GONE);
        }
        /***
         * 给控件赋值
         */
        String MyText[] = {"意见领袖", "热评中国", "海外来风", "理财投资", "管理智慧", "职场风云"};
        for (int i = 0; i < 6; i++) {
            // MyText has six entries, so this bound must not exceed its length or an index error
            // follows.
            text[i].setText(MyText[i]);
        }
        mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.Hscroll);
        /***
         * 判断common.UserName是否为空，为空跳转到登陆界面
         * 否则：就进行初始化
         *
         */
        if (common.UserName == null) {
            // The activity finishes right after starting longs, so the pager, adapter and
            // listeners are never set up on this path.
            Toast.makeText(this, "请先登入帐号，才能看见信息", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, longs.class);
            startActivity(intent);
            finish();
        } else {
            /***
             *创建FragmentAdapter、设置 FragmentAdapter、设置默认fragment
             */
            for (int i = 0; i < 6; i++) {
                // One new fragment per visible tab; list order is page order, so page i belongs to
                // tab i.
                expertColumnFragments[i] = new ExpertColumnFragment();
                mFragmentList.add(expertColumnFragments[i]);
            }
            mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
            mPageVp.setAdapter(mFragmentAdapter);
            mPageVp.setCurrentItem(0);
            // The shared category string starts at "0" to match page 0; later it is rewritten on
            // every tab click and page selection.
            common.ExpertColumnCategory = "0";
            /***
             *设置点击事件
             */
            for (int i = 0; i < 6; i++) {
                // A copy the anonymous listener can capture, since the loop variable itself
                // changes.
                final int finalI = i;
                text[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Besides moving the pager, the click recolors the tabs and records the
                        // category itself.
                        mPageVp.setCurrentItem(finalI);
                        resetTextView();
                        text[finalI].setTextColor(Color.argb(255, 152, 13, 17));//设置字体颜色
                        common.ExpertColumnCategory = "" + finalI;
                    }
                });
                /***
                 * 设置PageChangehisten监听事件
                 */
                mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    // onPageScrolled compares the current pixel offset with the previous one: 120
                    // after 80 sets isLeft true, while 60 after 80 sets it false, and so do equal
                    // values.
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        //如果positionOffset不为0，就进行下一步判断
                        if (positionOffset != 0) {
                            // A zero offset means the page is at rest, so the direction is left
                            // unchanged, though lastValue is still updated below.
                            if (lastValue >= positionOffsetPixels) {
                                isLeft = false;
                                //这里说明在向左边滑动
                            } else if (lastValue < positionOffsetPixels) {
                                isLeft = true;
                                //这里说明在向右边滑动
                            }
                        }
                        lastValue = positionOffsetPixels;
                    }

                    @Override
                    public void onPageSelected(int position) {
                        //根据屏幕密度进行调参
                        float scale = ExpertColumn.this.getResources().getDisplayMetrics().density;
                        // Each tab is treated as 100 dp wide. For position 3 on a density 2.0
                        // screen this gives (int)(600 + 0.5) = 600 pixels; adding 0.5 before the
                        // cast rounds to nearest.
                        int movingPosition = (int) (position * 100 * scale + 0.5f);
                        common.ExpertColumnCategory = "" + position;
                        /***
                         * 判断Fragment是在左右？
                         */
                        if (isLeft) {
                            // When isLeft is true, the strip only scrolls once (position + 1) *
                            // 100, in unscaled units, exceeds what MyWidth().data returns; for
                            // position 3 that is 400.
                            if ((position + 1) * 100 > new MyWidth().data(ExpertColumn.this)) {
                                horizontalScrollView.scrollTo(movingPosition, 0);
                            }
                        } else {
                            // Otherwise it scrolls to the selected tab's offset unconditionally.
                            horizontalScrollView.scrollTo(movingPosition, 0);
                        }
                        resetTextView();
                        // position indexes text directly, which relies on page i matching tab i
                        // and on there being no more than six pages.
                        text[position].setTextColor(Color.argb(255, 152, 13, 17));//设置字体颜色
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }

    /***
     * 重置Textview
     */
    private void resetTextView() {
        // Grays only the six visible tabs; callers then color the selected one.
        for (int i = 0; i < 6; i++) {
            text[i].setTextColor(Color.argb(255, 137, 137, 137));//设置字体颜色
        }
    }
}
