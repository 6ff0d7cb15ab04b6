/*
 * Checks the message screen that MainActivity puts up. The indicator must hold three tabs, and a
 * tab tap or a page change must move both the text style and the bar to the selected tab. The
 * pages must show their empty texts, and all pages must return after the hosting fragment's view
 * is rebuilt. tab() assumes the indicator's children are the tab TextViews, in page order.
 */
package app.day.loucldapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.day.loucldapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MessageScreenTest {

    private static TextView tab(MainActivity activity, int position) {
        return (TextView) ((ViewGroup) activity.findViewById(R.id.moretab_indicator)).getChildAt(position);
    }

    @Test
    public void startShowsTheMessageScreenWithItsThreeTabs() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.moretab_indicator)).getChildCount());
        assertEquals("系统通知", tab(activity, 0).getText().toString());
        assertEquals("工作邀请", tab(activity, 1).getText().toString());
        assertEquals("兼职须知", tab(activity, 2).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabTapAndSwipeMoveTheSelectionAndItsStyle() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.moretab_viewPager);
        tab(activity, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        // The selected tab must show opaque blue text about 1.3 times the unselected size, within
        // half a pixel; the other tabs show grey.
        assertEquals(0xFF2196F3, tab(activity, 2).getCurrentTextColor());
        assertEquals(Color.GRAY, tab(activity, 0).getCurrentTextColor());
        assertEquals(tab(activity, 0).getTextSize() * 1.3f, tab(activity, 2).getTextSize(), 0.5f);

        View indicator = activity.findViewById(R.id.moretab_indicator);
        Bitmap drawn = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(drawn));
        int selectedMiddle = (tab(activity, 2).getLeft() + tab(activity, 2).getRight()) / 2;
        // Row height-4 under the selected tab is blue and row height-5 is transparent, so the bar
        // is 4 px tall at the bottom; under tab 0 the bottom row is empty.
        assertEquals(0xFF2196F3, drawn.getPixel(selectedMiddle, indicator.getHeight() - 4));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(selectedMiddle, indicator.getHeight() - 5));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(tab(activity, 0).getRight() / 2, indicator.getHeight() - 1));

        // Turning the pager directly, as a swipe does, is checked with no looper idle, so the page
        // listener must restyle the tabs at once.
        pager.setCurrentItem(1);
        assertEquals(0xFF2196F3, tab(activity, 1).getCurrentTextColor());
        assertEquals(Color.GRAY, tab(activity, 2).getCurrentTextColor());
    }

    @Test
    public void emptyPagesSayThereIsNothingYet() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.moretab_viewPager)).getAdapter();
        // getItem must return the fragments the pager already shows, because a freshly made
        // fragment would have no view yet.
        assertEquals("暂无消息", ((TextView) pages.getItem(0).getView()).getText().toString());
        assertEquals("暂无邀约", ((TextView) pages.getItem(1).getView()).getText().toString());
    }

    @Test
    public void pagesComeBackWhenTheScreenViewIsRebuilt() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment messages = fragments.findFragmentById(android.R.id.content);
        // Detaching and reattaching destroys and recreates the fragment's view, and commitNow
        // finishes each step before the next starts.
        fragments.beginTransaction().detach(messages).commitNow();
        fragments.beginTransaction().attach(messages).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.moretab_viewPager);
        // All three page views must be back in the new pager, with page 0 as its first child.
        assertEquals(3, pager.getChildCount());
        assertEquals("暂无消息", ((TextView) pager.getChildAt(0)).getText().toString());
    }
}
