package com.jude.rollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for RollPagerView (com.jude:rollviewpager, not served by any registry): a layout holding
 * one ViewPager that shows the pages of the adapter given to setAdapter.
 */
public class RollPagerView extends RelativeLayout {
    private final ViewPager pager;

    /**
     * Unlike RollPagerView, pages here never turn by themselves.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
    }
}
