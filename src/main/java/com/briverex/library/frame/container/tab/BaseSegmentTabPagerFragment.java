/*
 * Fragment base that pairs a segment tab strip with a ViewPager. initView loads tab titles from
 * getTabEntitys and links the two in both directions: selecting a tab moves the pager, and pager
 * scrolling moves the tab highlight. Subclasses supply pages through setAdapter and can hide the
 * strip or jump to a page.
 */
package com.briverex.library.frame.container.tab;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.R2;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.res.R;

public abstract class BaseSegmentTabPagerFragment extends BaseFragment {
    @BindView(R2.id.segmentTabLayout)
    SegmentTabLayout segmentTabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    private String[] mTabEntityList;


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // getView is null until the layout is inflated, and in that case nothing is wired.
        if(getView()!=null){
            mTabEntityList= getTabEntitys();
            // A null title array leaves the strip without tabs, but both listeners are still
            // attached.
            if(mTabEntityList!=null){
                segmentTabLayout.setTabData(mTabEntityList);
            }
            segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    viewPager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // onPageScrolled is used instead of onPageSelected, so the highlight tracks
                    // the leftmost visible page during a drag and can change before a swipe
                    // settles.
                    segmentTabLayout.setCurrentTab(position);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }
    public abstract String[] getTabEntitys();

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_tab_no_slide_pager;
    }

    /**
     * 隐藏tab
     */
    public void hideTabLayout(){
        // Only the strip is hidden; the pager keeps its pages and swiping still works.
        ViewHelper.goneView(segmentTabLayout);
    }

    public void setAdapter(FragmentStatePagerAdapter adapter){
        viewPager.setAdapter(adapter);
    }
    public void setCurrentItem(int i){
        viewPager.setCurrentItem(i);
    }

    @Override
    public void stopLoadingView() {

    }
}
