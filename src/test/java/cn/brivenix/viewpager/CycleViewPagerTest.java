/*
 * Uses Robolectric to check a CycleViewPager that has five views for three images, padded as last,
 * all three, then first. Each padded page's click must report the index of the image it repeats.
 * Landing on a padding page must move the pager to the real page of the same image.
 */
package cn.brivenix.viewpager;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import cn.brivenix.data.vo.ImageVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CycleViewPagerTest {

    /** Three ads padded as HomeFragment pads them: last, all, first. */
    @Test
    public void paddedPagesMapToTheirImages() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CycleViewPager cycle = new CycleViewPager();
        // commitNow runs the transaction synchronously, so the fragment's view exists when getView
        // is read below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cycle).commitNow();
        List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < 5; i++) views.add(new ImageView(host));
        final List<Integer> clicked = new ArrayList<>();
        cycle.setCycle(true);
        cycle.setData(views, Collections.<ImageVo.Image>nCopies(3, null), (position, v) -> clicked.add(position));
        for (ImageView v : views) v.performClick();
        // Each padding copy reports the image it repeats: view 0 gives 2 and view 4 gives 0.
        assertEquals("[2, 0, 1, 2, 0]", clicked.toString());

        ViewPager pager = (ViewPager) cycle.getView();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(4, false);
        // Idling the main looper runs any work the pager posted, so the assertion sees the settled
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 0 repeats image 2, whose real page is 3.
        assertEquals(3, pager.getCurrentItem());
    }
}
