/*
 * Stand-in for com.shizhefei.view.indicator.IndicatorViewPager of the indicator library, which no
 * registry serves: it joins a ScrollIndicatorView and a ViewPager, so that a tab tap turns the
 * pager and a swipe moves the tab selection.
 */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class IndicatorViewPager {
    private final ScrollIndicatorView indicatorView;
    private final ViewPager viewPager;
    private IndicatorFragmentPagerAdapter adapter;

    public IndicatorViewPager(final ScrollIndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentItem(position);
            }
        });
    }

    public void setPageOffscreenLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
    }

    /**
     * Builds the tabs anew from the adapter and refreshes the pages.
     */
    public void notifyDataSetChanged() {
        indicatorView.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            // Here convertView is always null, so every rebuild makes each tab anew; the library
            // can pass back an earlier tab view for reuse.
            View tab = adapter.getViewForTab(i, null, indicatorView);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            indicatorView.addView(tab);
        }
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
        adapter.notifyDataSetChanged();
    }

    public abstract static class IndicatorFragmentPagerAdapter extends FragmentPagerAdapter {

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragmentForPage(position);
        }

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);
    }
}
