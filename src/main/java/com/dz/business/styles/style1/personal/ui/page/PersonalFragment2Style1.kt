/*
 * Adapts the inherited personal-center fragment for style1 when initView runs: after the base
 * setup, entrance views are hidden, a PersonalTopView menu is appended to topContainer below
 * bannerOperation, and the scan button is re-anchored to the status bar. Every layout edit follows
 * ConstraintSet clone, connect, applyTo, which keeps the constraints of untouched siblings. The
 * menu items only open other pages or dialogs, and the class keeps no state of its own.
 */
package com.dz.business.styles.style1.personal.ui.page

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.recharge.RechargeMR
import com.dz.business.base.teen.TeenMR
import com.dz.business.base.view.ViewHelper
import com.dz.business.personal.R
import com.dz.business.personal.ui.page.PersonalFragment2
import com.dz.business.styles.style1.personal.ui.view.PersonalTopView
import com.dz.foundation.base.utils.DensityUtil
import com.dz.platform.common.router.SchemeRouter

/**
 * Style1 个人中心Fragment
 *
 * 继承PersonalFragment2，实现style1定制：
 * 1. 隐藏推送、入口栏、运营位、主题切换和设置入口
 * 2. 使用新的TopView布局
 * 3. 扫二维码按钮与状态栏底部、右侧对齐
 * 4. 顶部菜单提供观看偏好、会员中心、客服、青少年模式和系统设置入口
 */
class PersonalFragment2Style1 : PersonalFragment2() {
    /**
     * Returning false switches off the community tab option that the base fragment checks.
     */
    override fun isCommunityTabEnabled(): Boolean {
        return false
    }

    /**
     * The base initView runs first so the edits below land on top of its setup; setupTopView
     * anchors the menu to bannerOperation, which hideEntranceViews has already hidden by then.
     */
    override fun initView() {
        super.initView()
        hideEntranceViews()
        setupTopView()
        setupScanButton()
    }

    /**
     * 隐藏推送、入口栏、运营位、主题切换、设置等入口
     */
    fun hideEntranceViews() {
        ViewHelper.hide(mViewBinding.layoutPush)
        ViewHelper.hide(mViewBinding.svEntrances)
        ViewHelper.hide(mViewBinding.pbEntrance)
        ViewHelper.hide(mViewBinding.shadowEntranceStart)
        ViewHelper.hide(mViewBinding.shadowEntranceEnd)
        ViewHelper.hide(mViewBinding.bannerOperation)
        ViewHelper.hide(mViewBinding.btnThemeSwitch)
        ViewHelper.hide(mViewBinding.ivSetting)
    }

    /**
     * 添加顶部菜单视图并绑定点击事件
     */
    fun setupTopView() {
        val topContainer = mViewBinding.topContainer
        val context = requireContext()
        
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            marginStart = DensityUtil.dp2px(10)
            marginEnd = DensityUtil.dp2px(10)
            bottomMargin = DensityUtil.dp2px(0)
        }

        // 添加到容器
        topContainer.addView(
            PersonalTopView(context).apply {
                // ConstraintSet addresses views by id and clone throws if any child lacks one, so
                // the id is generated before the view is added and cloned.
                id = View.generateViewId()
                this.layoutParams = layoutParams
            }
        )

        // 重新布局
        val constraintSet = ConstraintSet()
        // Cloning copies every child's current constraints so applyTo keeps the existing layout;
        // the new view starts with none.
        constraintSet.clone(topContainer)
        // The last child is the PersonalTopView just appended by addView, which holds only while
        // nothing else is added in between. Constraining its top to bannerOperation's bottom and
        // its bottom to the parent centers the wrap_content view in that span.
        constraintSet.connect(
             topContainer.getChildAt(topContainer.childCount - 1).id,
            ConstraintSet.TOP,
            mViewBinding.bannerOperation.id,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
             topContainer.getChildAt(topContainer.childCount - 1).id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
             topContainer.getChildAt(topContainer.childCount - 1).id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.connect(
             topContainer.getChildAt(topContainer.childCount - 1).id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraintSet.applyTo(topContainer)

        // 绑定点击事件
        (topContainer.getChildAt(topContainer.childCount - 1) as? PersonalTopView)?.let {
            bindTopViewClicks(it)
        }

        ( topContainer.getChildAt(topContainer.childCount - 1) as? PersonalTopView)?.mViewBinding?.itemPersonalization?.visibility = View.GONE

    }


    /**
     * 为PersonalTopView绑定点击事件
     */
    fun bindTopViewClicks(topView: PersonalTopView) {
        val binding = topView.mViewBinding

        // Builds the deep link from the configured scheme plus a fixed path and hands it to
        // SchemeRouter.
        binding.itemViewingPreferences.clickN {
            SchemeRouter.dispatchUrl(BBaseMC.getDeepLinkScheme()+"://app.client?action=flutter/userPreferencesPage&routerType=2")
        }

        // 会员中心
        binding.itemMemberCenter.clickN {
            val intent = RechargeMR.get().recharge()
            intent.sourceType = 2
            intent.start()
        }

        // 客服
        binding.itemCustomerService.clickN {
            // The number is stored as an Int. 0 becomes an empty string, so no dialog opens, while
            // 12345 becomes "12345" and is shown.
            val hotLineTel = AppSettings.getCustomerServiceTel().let { if (it == 0) "" else it.toString() }
            if (hotLineTel.isNotEmpty()) {
                // The dialog builder may be null, so every setter and start() is a safe call and
                // nothing opens in that case. Selectable content lets the user copy the number.
                val intent = PersonalMR.get().telephoneNumDialog()
                intent?.title = resources.getString(R.string.personal_customer_service_telephone_numbers)
                intent?.content = hotLineTel
                intent?.contentIsSelectable = true
                intent?.sureText = resources.getString(R.string.personal_closed)
                intent?.start()
            }
        }

        // 青少年模式
        binding.itemTeenMode.clickN {
            TeenMR.get().enterTeen()?.start()
        }

        // 系统设置
        binding.itemSystemSetting.clickN {
            PersonalMR.get().setting()?.start()
        }
    }

    /**
     * 设置扫二维码按钮
     */
    fun setupScanButton() {
        val binding = mViewBinding

        // 设置FitXY
        binding.btnScanQrcode.scaleType = ImageView.ScaleType.FIT_XY

        // 对齐到状态栏右下
        (binding.btnScanQrcode.parent as? ConstraintLayout)?.let { parent ->
            val constraintSet = ConstraintSet()
            constraintSet.clone(parent)

            // 清除原来的约束
            constraintSet.clear(binding.btnScanQrcode.id, ConstraintSet.TOP)
            // TOP and START are cleared because keeping them beside the new BOTTOM and END anchors
            // would center the button between both sides instead of aligning it to the status
            // bar's bottom-right.
            constraintSet.clear(binding.btnScanQrcode.id, ConstraintSet.START)

            // 添加新约束：底部与 statusBar 底部对齐，右侧与 statusBar 右侧间隔 8dp
            constraintSet.connect(
                binding.btnScanQrcode.id, ConstraintSet.BOTTOM,
                binding.statusBar.id, ConstraintSet.BOTTOM,
                DensityUtil.dp2px(0)
            )
            constraintSet.connect(
                binding.btnScanQrcode.id, ConstraintSet.END,
                binding.statusBar.id, ConstraintSet.END,
                DensityUtil.dp2px(8)
            )

            // This runs only when the button's parent is a ConstraintLayout, and statusBar must
            // share that parent for the connections to take effect.
            constraintSet.applyTo(parent)
        }
    }
}
