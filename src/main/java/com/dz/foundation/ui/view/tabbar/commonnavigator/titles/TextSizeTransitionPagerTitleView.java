package com.dz.foundation.ui.view.tabbar.commonnavigator.titles;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dz.foundation.ui.theme.SkinThemeSupport;
import com.dz.foundation.ui.theme.ThemeColors;
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerTitleView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A tab title whose colour switches between the normal and the selected colour resource, and whose
 * text size moves between the deselected and the selected size as the pager swipes (sizes in px;
 * a size of 0 leaves the text size alone). With the skin, the colours take their night forms.
 */
public class TextSizeTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView, SkinThemeSupport {
    private int normalColorId;
    private int selectedColorId;
    private float selectTextSize;
    private float deselectTextSize;
    private Function1<? super Boolean, Unit> selectStatusChanged;

    public TextSizeTransitionPagerTitleView(Context context) {
        super(context, null);
        setGravity(android.view.Gravity.CENTER);
        setSingleLine();
    }

    public int getNormalColorId() {
        return normalColorId;
    }

    public void setNormalColorId(int normalColorId) {
        this.normalColorId = normalColorId;
    }

    public int getSelectedColorId() {
        return selectedColorId;
    }

    public void setSelectedColorId(int selectedColorId) {
        this.selectedColorId = selectedColorId;
    }

    public float getSelectTextSize() {
        return selectTextSize;
    }

    public void setSelectTextSize(float selectTextSize) {
        this.selectTextSize = selectTextSize;
    }

    public void setSelectTextSize(int selectTextSize) {
        this.selectTextSize = selectTextSize;
    }

    public float getDeselectTextSize() {
        return deselectTextSize;
    }

    public void setDeselectTextSize(float deselectTextSize) {
        this.deselectTextSize = deselectTextSize;
    }

    public void setDeselectTextSize(int deselectTextSize) {
        this.deselectTextSize = deselectTextSize;
    }

    public void setSelectStatusChanged(Function1<? super Boolean, Unit> listener) {
        this.selectStatusChanged = listener;
    }

    @Override
    public boolean supportSkinTheme() {
        return false;
    }

    protected int colorOf(int colorId) {
        if (colorId == 0) return getCurrentTextColor();
        int id = supportSkinTheme() ? ThemeColors.resolve(colorId).getFirst() : colorId;
        return ContextCompat.getColor(getContext(), id);
    }

    private void applySize(float size) {
        if (size > 0f) setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(colorOf(getSelectedColorId()));
        applySize(selectTextSize);
        if (selectStatusChanged != null) selectStatusChanged.invoke(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(colorOf(getNormalColorId()));
        applySize(deselectTextSize);
        if (selectStatusChanged != null) selectStatusChanged.invoke(false);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (selectTextSize > 0f && deselectTextSize > 0f) {
            applySize(selectTextSize + (deselectTextSize - selectTextSize) * leavePercent);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (selectTextSize > 0f && deselectTextSize > 0f) {
            applySize(deselectTextSize + (selectTextSize - deselectTextSize) * enterPercent);
        }
    }
}
