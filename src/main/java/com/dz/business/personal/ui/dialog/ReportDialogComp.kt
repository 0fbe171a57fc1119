package com.dz.business.personal.ui.dialog

import android.content.Context
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.base.vm.event.VmEvent2
import com.dz.business.personal.databinding.PersonalReportDialogBinding
import com.dz.business.personal.network.FeedbackRequest
import com.dz.business.personal.vm.ReportDialogVM
import com.dz.foundation.network.requester.RequestException
import com.dz.platform.common.toast.ToastManager

/**
 * 举报弹窗 (PersonalMR.reportDialog()): the reasons from 1405 to choose one of, an optional note;
 * submit sends the report of the intent's review, comment or room (ReportDialogVM.report), then
 * shows the intent's toast, tells its reportResult and closes. A failed report says why and
 * tells reportResult false.
 */
class ReportDialogComp(context: Context) :
    BaseDialogComp<PersonalReportDialogBinding, ReportDialogVM>(context), VmEvent2 {

    private var reason: String? = null

    override fun initData() {
        mViewModel.uiCallback = this
        mViewModel.reqPageData()
    }

    override fun initView() {}

    override fun initListener() {
        registerClickAction(mViewBinding.ivClose) { dismiss() }
        mViewBinding.rgReasons.setOnCheckedChangeListener { group, id ->
            reason = group.findViewById<RadioButton>(id)?.text?.toString()
            mViewBinding.tvSubmit.isEnabled = reason != null
            mViewBinding.tvSubmit.alpha = if (reason != null) 1f else 0.4f
        }
        registerClickAction(mViewBinding.tvSubmit) {
            val chosen = reason ?: return@registerClickAction
            onLoadingChanged(true)
            mViewModel.report(chosen, mViewBinding.edtContent.text?.toString()?.trim()?.ifEmpty { null })
        }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        mViewModel.reportListLiveData.observe(lifecycleOwner) { list ->
            mViewBinding.rgReasons.removeAllViews()
            list?.reportingTypes.orEmpty().forEach { text ->
                mViewBinding.rgReasons.addView(RadioButton(context).apply {
                    id = View.generateViewId()
                    this.text = text
                })
            }
        }
        mViewModel.feedbackLiveData.observe(lifecycleOwner) {
            val intent = mViewModel.getRouteIntent()
            ToastManager.showTextIfActive(intent?.resultToastContent ?: "举报成功")
            intent?.reportResult?.invoke(true)
            dismiss()
        }
    }

    override fun onLoadingChanged(loading: Boolean) {
        if (loading) mViewBinding.compLoading.show() else mViewBinding.compLoading.dismiss()
    }

    override fun onRequestError(e: RequestException, isLoadMoreMode: Boolean) {
        ToastManager.showTextIfActive(e.message)
        if (e.dataRequest is FeedbackRequest) {
            mViewModel.getRouteIntent()?.reportResult?.invoke(false)
        }
    }
}
