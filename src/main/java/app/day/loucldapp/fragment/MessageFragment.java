/*
 * Builds the message screen, which has a title bar above a tab strip and a ViewPager holding three
 * child fragments. onCreateView creates the page list and styles the strip. It then links the
 * strip and the pager through IndicatorViewPager and gives them MyAdapter. The tab count comes
 * from tabTitles while each page comes from mFragments, so the two must stay index-aligned. The
 * other lifecycle methods only log.
 */
package app.day.loucldapp.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.day.loucldapp.R;
import app.day.loucldapp.util.DisplayUtil;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MessageFragment extends Fragment {

    CommonTitleBar titlebar;
    ScrollIndicatorView scrollIndicatorView;
    ViewPager viewPager;
    /**
     * Rebuilt on every onCreateView, so a recreated view gets new page fragments; entry i is shown
     * under tabTitles[i].
     */
    List<Fragment> mFragments;
    private IndicatorViewPager indicatorViewPager;//导航控制器

    public MessageFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflate = LayoutInflater.from(getContext());
        View view = inflate.inflate(R.layout.frag_message, container, false);
        titlebar = view.findViewById(R.id.titlebar);
        titlebar.setBackgroundResource(R.drawable.shape_gradient);
        viewPager = view.findViewById(R.id.moretab_viewPager);
        scrollIndicatorView = view.findViewById(R.id.moretab_indicator);
        mFragments = new ArrayList<>();
        mFragments.add(new NoMessageFragment());
        mFragments.add(new NoYapYueFragment());
        mFragments.add(new SCareFullyFragment());
        // The selected tab text is 1.3 times the unselected size (12 * 1.3 = 15.6), and the
        // listener blends size and color between the two as the pager scrolls.
        float unSelectSize = 12;
        float selectSize = unSelectSize * 1.3f;

        int selectColor = 0xFF2196F3;
        int unSelectColor = Color.GRAY;
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        // Underline slider in the selected color, with a thickness of 4.
        scrollIndicatorView.setScrollBar(new ColorBar(getContext(), selectColor, 4));
        // Any of the three pages has at most two neighbours, so a limit of 4 keeps every page
        // alive once it has loaded.
        viewPager.setOffscreenPageLimit(4);
        indicatorViewPager=new IndicatorViewPager(scrollIndicatorView,viewPager);
        indicatorViewPager.setPageOffscreenLimit(4);
        // The child fragment manager keeps the page fragments nested under this fragment instead
        // of the activity.
        indicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
        indicatorViewPager.notifyDataSetChanged();
        Log.w("执行顺序","onCreateView");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w("执行顺序","onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w("执行顺序","onDestroy");
    }

    /**
     * getCount returns tabTitles.length, so mFragments needs at least that many entries or
     * getFragmentForPage throws.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] tabTitles = {"系统通知", "工作邀请", "兼职须知"};

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // The root of item_tab_top must be a TextView, because it is cast directly below.
                convertView = getLayoutInflater().inflate(R.layout.item_tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            // Width is the text width times 1.3, truncated, plus what DisplayUtil.dipToPix returns
            // for 8. For example, 50 px text and a 16 px result give (int)65.0 + 16 = 81. The 1.3
            // factor matches selectSize, so the text still fits when it grows on selection.
            textView.setWidth((int) (getTextWidth(textView) * 1.3f) + DisplayUtil.dipToPix(getContext(), 8));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_UNCHANGED keeps the existing pages when the adapter is notified, so
            // notifyDataSetChanged never recreates or reorders them.
            return PagerAdapter.POSITION_UNCHANGED;
        }
        /**
         * 获取text的显示长度
         */
        private int getTextWidth(TextView textView) {
            // Returns left plus width of the text's tight bounds, which is its right edge from the
            // draw origin in pixels; a null view gives 0.
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            return bounds.left + bounds.width();
        }
    }
}
