package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import com.dz.business.personal.ui.page.qrcode.component.FlashlightButton;
import com.dz.business.personal.ui.page.qrcode.component.NoCameraPermissionComp;
import com.dz.business.personal.ui.page.qrcode.component.ScannerLineView;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;


/**
 * Base binding for R.layout.personal_activity_scan_qrcode: the views the code reads.
 */
public abstract class PersonalActivityScanQrcodeBinding extends ViewDataBinding {
    @NonNull
    public final DzImageView ivBack;

    @NonNull
    public final DzTextView tvTip;

    @NonNull
    public final FlashlightButton flashlightButton;

    @NonNull
    public final DecoratedBarcodeView barcodeScanner;

    @NonNull
    public final ScannerLineView scannerLineView;

    @NonNull
    public final NoCameraPermissionComp layoutNoPermission;

    public PersonalActivityScanQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount, DzImageView ivBack, DzTextView tvTip, FlashlightButton flashlightButton, DecoratedBarcodeView barcodeScanner, ScannerLineView scannerLineView, NoCameraPermissionComp layoutNoPermission) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTip = tvTip;
        this.flashlightButton = flashlightButton;
        this.barcodeScanner = barcodeScanner;
        this.scannerLineView = scannerLineView;
        this.layoutNoPermission = layoutNoPermission;
    }

    @NonNull
    public static PersonalActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalActivityScanQrcodeBinding>inflateInternal(inflater, R.layout.personal_activity_scan_qrcode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalActivityScanQrcodeBinding bind(@NonNull View view) {
        return (PersonalActivityScanQrcodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_activity_scan_qrcode);
    }
}
