/*
 * Renders one welfare-mall order record as a list cell: bindData takes the item from the bound
 * view model, stores its order id on the claim button, then fills the amount fields and the status
 * fields. The status date, text and badge come from one decision over flowPoint and goldStatus,
 * and the claim button shows only for a received order whose coins are still claimable. A click on
 * that button reads the stored id back and passes it to the view model's onClaimClick callback.
 * The exposure and recycler hooks hand this component to RecyclerExposeHelper.
 */
package com.dz.business.web.ui.page

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.dz.business.web.R
import com.dz.business.web.data.OrderRecordItem
import com.dz.business.web.databinding.WebWelfareMallOrderRecordItemBinding
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.foundation.ui.view.recycler.RecyclerExposeHelper
import com.dz.platform.common.base.ui.component.UIConstraintComponent

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 福利商城订单记录列表单项
 *
 * 状态（由 flowPoint + goldStatus 推导）：
 * - 支付成功(时间)
 * - 订单已收货(时间) 预计 MM-dd 可领取金币
 * - 订单已收货(时间) + "领取" 按钮
 * - 领取成功(时间) + 成功图标
 * - 订单全部退款(时间) + 失效图标
 */
class WelfareMallOrderRecordItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : UIConstraintComponent<WebWelfareMallOrderRecordItemBinding, OrderRecordItemVM>(
    context, attrs, defStyleAttr
) {

    /**
     * 绘制并设置金额数据
     */
    private fun bindAmounts(item: OrderRecordItem) {
        // 金币数
        val coinCount = item.award ?: 0
        // A null award shows as "0".
        mViewBinding.tvCoinCount.text = coinCount.toString()
        // 支付金额
        mViewBinding.tvPrice.text = formatFen(item.payAmount)
        // A null order id leaves only the label text.
        val orderId = item.orderId ?: ""
        mViewBinding.tvOrderNo.text = "订单号：$orderId"
        val productName = item.productName ?: ""
        mViewBinding.tvGoodsName.text = productName
        // The elvis operator binds tighter than the comparison, so a null refund counts as 0 and
        // hides the label; both branches set visibility so a rebound view drops the previous
        // item's refund.
        if (item.refundAmount ?: 0 > 0) {
            mViewBinding.tvRefundAmount.visibility = View.VISIBLE
            mViewBinding.tvRefundAmount.text = "退款 ${formatFen(item.refundAmount ?: 0)}"
        } else {
            mViewBinding.tvRefundAmount.visibility = View.GONE
        }
    }

    /**
     * 绘制并设置状态
     */
    private fun bindStatus(item: OrderRecordItem) {
        // 正常收货订单，且金币未领取。
        val isConfirmUnClaimed = item.flowPoint == "confirm"
                && item.goldStatus == "grant"
        // Triple order is date, text, optional badge resource; the claim-button check above picks
        // the same case as the "grant" branch, which has no badge.
        val statusInfo = resolveStatusDisplay(item)

        mViewBinding.tvStatusDate.text = statusInfo.first
        mViewBinding.tvStatusText.text = statusInfo.second
        mViewBinding.tvClaim.isVisible = isConfirmUnClaimed

        // A null badge hides the icon instead of leaving an earlier image showing.
        statusInfo.third?.let {
            mViewBinding.ivBadge.setImageResource(it)
            mViewBinding.ivBadge.visibility = VISIBLE
        } ?: run {
            mViewBinding.ivBadge.visibility = GONE
        }
    }

    /**
     * 格式化时间为 "YYYY-MM-DD"
     */
    private fun formatDate(dateTime: String?): String {
        // Null or empty input gives "", a null parse result returns the input unchanged, and a
        // throwing parse keeps the text before the first space, or the whole string if there is
        // none.
        if (dateTime.isNullOrEmpty()) return ""
        return try {
            val date = DATE_PARSER.parse(dateTime)
            DATE_DISPLAY.format(date ?: return dateTime)
        } catch (e: Exception) {
            // 解析失败时取空格前的部分
            dateTime.substringBefore(" ")
        }
    }

    /**
     * 格式化金额（分→元字符串，保留两位小数）
     * 例：100 → ¥1.00，250 → ¥2.50，380 → ¥3.80
     */
    private fun formatFen(fen: Int): String {
        // Integer division splits the fen value into digits, for example 1234 gives 12, 3 and 4,
        // so "¥12.34", and 5 gives "¥0.05".
        val yuan = fen / 100
        val jiao = (fen % 100) / 10
        val fen2 = fen % 10
        return "¥$yuan.${jiao.toString().padStart(1, '0')}${fen2.toString().padStart(1, '0')}"
    }

    /**
     * 格式化日期为 MM-dd 格式（用于预计可领取时间展示）
     */
    private fun formatMonthDay(dateTime: String?): String {
        // Every failure, whether empty, unparsable or null from the parser, yields "", which
        // leaves an empty gap in the expected-claim sentence.
        if (dateTime.isNullOrEmpty()) return ""
        return try {
            val date = DATE_PARSER.parse(dateTime) ?: return ""
            MONTH_DAY_DISPLAY.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    companion object {
        /**
         * All three formats use the device locale, and input strings must match the parser pattern
         * for the formatted branches to be used.
         */
        private val DATE_PARSER = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        private val DATE_DISPLAY = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        private val MONTH_DAY_DISPLAY = SimpleDateFormat("MM-dd", Locale.getDefault())
    }

    /**
     * 解析状态文字类型和时间内容。
     * 根据订单的flowPoint（订单节点：支付状态、收货状态、退款状态）和goldStatus（金币状态：领取成功、可领取、等待收货）来确定。
     * @return 三元组，分别为：时间、文字和状态图标
     */
    private fun resolveStatusDisplay(item: OrderRecordItem): Triple<String, String, Int?> {
        // Refund is tested first, so it wins over any goldStatus; any flowPoint other than refund
        // or confirm, including null, falls through to payment success dated by payTime.
        if (item.flowPoint == "refund") {
            // 订单全额退款
            return Triple(
                formatDate(item.refundTime), "订单全部退款",
                R.drawable.web_welfare_mall_order_record_invalid
            )
        } else if (item.flowPoint == "confirm") {
            // 已收货
            return when (item.goldStatus) {
                "finish" -> // 已领取金币
                    Triple(
                        formatDate(item.confirmTime), "领取成功",
                        R.drawable.web_welfare_mall_order_record_granted
                    )

                "grant" -> // 待领取金币
                    Triple(formatDate(item.confirmTime), "订单已收货", null)

                else -> {
                    // Any other goldStatus, null included, shows the expected-claim date taken
                    // from grantReadyTime.
                    val preGrantDate = formatMonthDay(item.grantReadyTime)
                    Triple(
                        formatDate(item.confirmTime),
                        "订单已收货 预计 $preGrantDate 可领取金币", null
                    )
                }
            }
        } else {
            // 支付成功
            return Triple(formatDate(item.payTime), "支付成功", null)
        }
    }

    override fun initListener() {
        mViewBinding.tvClaim.setOnClickListener {
            // The id is read at click time, so a single listener serves whatever item was bound
            // last; a missing or non-String tag ignores the click.
            val orderId = mViewBinding.tvClaim.getTag() as? String ?: return@setOnClickListener
            mData?.onClaimClick?.invoke(orderId)
        }
    }

    override fun bindData(data: OrderRecordItemVM?) {
        super.bindData(data)
        // A null view model returns after the superclass call and leaves the previous content on
        // screen.
        val vm = data ?: return
        val item = vm.item
        // 存储 orderId 到 View 标签中供点击监听读取
        mViewBinding.tvClaim.setTag(item.orderId)
        bindAmounts(item)
        bindStatus(item)
    }

    override fun decideExposeView() {
        // This and the overrides below pass the component itself to RecyclerExposeHelper and
        // return its result unchanged.
        RecyclerExposeHelper.decideExposeView(this)
    }

	override fun getNestRecyclerView(v: View?): DzRecyclerView? {
        return RecyclerExposeHelper.getNestRecyclerView(this, v)
    }

	override fun getRecyclerCell(): RecyclerCell2<*>? {
        return RecyclerExposeHelper.getRecyclerCell(this)
    }

	override fun getRecyclerView(): DzRecyclerView {
        return RecyclerExposeHelper.getRecyclerView(this)
    }

	override fun getRecyclerViewItemPosition(): Int {
        return RecyclerExposeHelper.getRecyclerViewItemPosition(this)
    }

	override fun initData() {

    }

	override fun initView() {

    }

	override fun nestExpose(list: DzRecyclerView?) {
        RecyclerExposeHelper.nestExpose(this, list)
    }

	override fun onCreateRecyclerViewItem(view: DzRecyclerView, itemView: View): RecyclerView.LayoutParams {
        return RecyclerExposeHelper.onCreateRecyclerViewItem(this, view, itemView)
    }

	override fun onExpose(isShow: Boolean) {
        RecyclerExposeHelper.onExpose(this, isShow)
    }
}
