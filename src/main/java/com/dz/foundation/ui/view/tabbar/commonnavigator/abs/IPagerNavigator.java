package com.dz.foundation.ui.view.tabbar.commonnavigator.abs;

/** What a DzTabBar shows and hands the pager's events to. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToTabBar();

    void onDetachFromTabBar();

    void notifyDataSetChanged();
}
