package com.dz.business.teen.ui.compoment

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import com.dz.business.teen.databinding.TeenModeCompBinding
import com.dz.business.teen.vm.TeenModeCompVM
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * 青少年模式说明：模式内容、儿童个人信息保护规则链接、关闭青少年模式按钮。
 */
class TeenModeComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UIConstraintComponent<TeenModeCompBinding, Any>(context, attrs, defStyleAttr),
    ActionListenerOwner<TeenModeComp.ActionListener> {

    override var mActionListener: ActionListener? = null

    // A getter: initView runs from the superclass constructor, before this class's fields are set.
    private val compVM: TeenModeCompVM
        get() = TeenModeCompVM()

    override fun initData() {
    }

    override fun initView() {
        mViewBinding.tvContent.text = compVM.loadTeenModeContents(context).joinToString("\n")
        mViewBinding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.tvPolicy.text = compVM.buildPolicyText(context)
    }

    override fun initListener() {
        registerClickAction(mViewBinding.ivBack) {
            mActionListener?.onBackClick()
        }
        registerClickAction(mViewBinding.tvTurnOff) {
            mActionListener?.turnOffTeenMode()
        }
    }

    interface ActionListener : com.dz.foundation.ui.view.custom.ActionListener {
        fun turnOffTeenMode()

        fun onBackClick()
    }
}
