package com.dz.business.personal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import com.dz.business.personal.ui.page.qrcode.component.FlashlightButton;
import com.dz.business.personal.ui.page.qrcode.component.NoCameraPermissionComp;
import com.dz.business.personal.ui.page.qrcode.component.ScannerLineView;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;


/**
 * Concrete binding for personal_activity_scan_qrcode. It has no variables and no expressions; it maps the views by id.
 */
public class PersonalActivityScanQrcodeBindingImpl extends PersonalActivityScanQrcodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.flashlight_button, 3);
        sViewsWithIds.put(R.id.barcode_scanner, 4);
        sViewsWithIds.put(R.id.scanner_line_view, 5);
        sViewsWithIds.put(R.id.layout_no_permission, 6);
    }

    public PersonalActivityScanQrcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PersonalActivityScanQrcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DzImageView) bindings[1]
            , (DzTextView) bindings[2]
            , (FlashlightButton) bindings[3]
            , (DecoratedBarcodeView) bindings[4]
            , (ScannerLineView) bindings[5]
            , (NoCameraPermissionComp) bindings[6]
            );
        // Removes the inflation tag from the root before setRootTag tags it with this binding.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
