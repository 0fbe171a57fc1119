package com.dz.foundation.ui.view.tabbar.commonnavigator.abs;

/** A tab title of a CommonNavigator: told when its page is selected, left or entered while swiping. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
