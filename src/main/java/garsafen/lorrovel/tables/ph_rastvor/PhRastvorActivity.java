/*
 * Shows three table fragments in a ViewPager, stepped with previous and next buttons, while the
 * toolbar title follows the current page. onCreate wires the pager, the buttons and a page
 * listener. It starts with the first page's title and the previous button hidden, because the
 * listener only fires on later page changes. Each button moves the pager one page with a smooth
 * scroll, and the listener shows or hides the buttons and sets the title for positions 0 to 2.
 */
package garsafen.lorrovel.tables.ph_rastvor;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.s_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import app.ViewIds;

import utils.AdConfig;

import fragments.TableFragment;
import fragments.TableFragment2;
import fragments.TableFragment3;

import java.util.LinkedHashMap;
import java.util.Map;

import transitions.ViewTransitions;

import garsafen.lorrovel.R;
import garsafen.lorrovel.ui.BaseActivity;

public final class PhRastvorActivity extends BaseActivity {
    
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private static final void onBackClick(PhRastvorActivity phRastvorActivity, View view) {
        phRastvorActivity.finish();
    }

    /**
     * Moves forward one page with smooth scrolling; ViewPager clamps a target past the last page
     * to the last page.
     */
    private static final void onNextClick(PhRastvorActivity phRastvorActivity, View view) {
        ((ViewPager) phRastvorActivity.findViewCached(ViewIds.phViewPager)).setCurrentItem(((ViewPager) phRastvorActivity.findViewCached(ViewIds.phViewPager)).getCurrentItem() + 1, true);
    }

    /**
     * Moves back one page; a target of -1 is clamped to page 0.
     */
    private static final void onPrevClick(PhRastvorActivity phRastvorActivity, View view) {
        ((ViewPager) phRastvorActivity.findViewCached(ViewIds.phViewPager)).setCurrentItem(((ViewPager) phRastvorActivity.findViewCached(ViewIds.phViewPager)).getCurrentItem() - 1, true);
    }

    public View findViewCached(int index) {
        Map<Integer, View> map = viewCache;
        View view = map.get(index);
        if (view == null) {
            view = findViewById(index);
            if (view == null) {
                view = null;
            } else {
                map.put(index, view);
            }
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ph_rastvor);
        // setNavigationBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.dark));
        }
        ((AdView) findViewById(R.id.banner_ad)).loadAd(AdConfig.request());
        final PhRastvorActivity activity = this;
        ((Toolbar) findViewCached(ViewIds.phToolbar)).setNavigationOnClickListener(view -> onBackClick(activity, view));
        ((Toolbar) findViewCached(ViewIds.phToolbar)).setTitle(getResources().getString(R.string.ph_rastvor_name1));
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        ((ViewPager) findViewCached(ViewIds.phViewPager)).setAdapter(adapter);
        ((ViewPager) findViewCached(ViewIds.phViewPager)).addOnPageChangeListener(new PageChangeListener());
        ((RelativeLayout) findViewCached(ViewIds.phPrevButton)).setVisibility(8);
        ((RelativeLayout) findViewCached(ViewIds.phNextButton)).setOnClickListener(view -> onNextClick(activity, view));
        ((RelativeLayout) findViewCached(ViewIds.phPrevButton)).setOnClickListener(view -> onPrevClick(activity, view));
    }

    private final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        public PageChangeListener() {
            super();
        }

        @Override
        public void onPageSelected(int position) {
            String str;
            // First page: hide previous and show next. animateNextChange is applied before the
            // visibility change.
            if (position == 0) {
                ViewTransitions.animateNextChange((RelativeLayout) PhRastvorActivity.this.findViewCached(ViewIds.phPrevButton));
                ((RelativeLayout) PhRastvorActivity.this.findViewCached(ViewIds.phPrevButton)).setVisibility(8);
                ((RelativeLayout) PhRastvorActivity.this.findViewCached(ViewIds.phNextButton)).setVisibility(0);
                str = PhRastvorActivity.this.getResources().getString(R.string.ph_rastvor_name1);
            } else if (position != 1) {
                if (position != 2) {
                    // Positions other than 0, 1 and 2 blank the title; the adapter creates only
                    // three pages.
                    str = "";
                } else {
                    ((RelativeLayout) PhRastvorActivity.this.findViewCached(ViewIds.phPrevButton)).setVisibility(0);
                    ViewTransitions.animateNextChange((RelativeLayout) PhRastvorActivity.this.findViewCached(ViewIds.phNextButton));
                    ((RelativeLayout) PhRastvorActivity.this.findViewCached(ViewIds.phNextButton)).setVisibility(8);
                    str = PhRastvorActivity.this.getResources().getString(R.string.ph_rastvor_name3);
                }
            } else {
                ((RelativeLayout) PhRastvorActivity.this.findViewCached(ViewIds.phPrevButton)).setVisibility(0);
                ((RelativeLayout) PhRastvorActivity.this.findViewCached(ViewIds.phNextButton)).setVisibility(0);
                str = PhRastvorActivity.this.getResources().getString(R.string.ph_rastvor_name2);
            }
            ((Toolbar) PhRastvorActivity.this.findViewCached(ViewIds.phToolbar)).setTitle(str);
        }
    }

    public final class PagerAdapter extends s_2 {
        /**
         * Used only for the page count.
         */
        private final String[] titles = {"1", "2", "3"};

        public PagerAdapter(FragmentManager fm) {
            super(fm, 1);
        }

        @Override
        public int getCount() {
            return this.titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives TableFragment, 1 gives TableFragment2, and any other gives
            // TableFragment3, each a new instance.
            return position != 0 ? position != 1 ? new TableFragment3() : new TableFragment2() : new TableFragment();
        }
    }
}
