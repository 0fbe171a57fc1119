package com.dz.foundation.ui.view.tabbar.commonnavigator.abs;

import com.dz.foundation.ui.view.tabbar.commonnavigator.model.PositionData;

import java.util.List;

/** The mark under the selected tab: follows the pager's scroll over the titles' positions. */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
