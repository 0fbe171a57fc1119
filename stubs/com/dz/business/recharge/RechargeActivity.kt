package com.dz.business.recharge

import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dz.business.base.recharge.intent.RechargeIntent
import com.dz.business.base.view.DzTitleBar
import com.dz.platform.common.base.ui.PBaseActivity

/**
 * Stand-in for the recharge page of the recharge/billing module, which is not in the tree (no products, prices or
 * orders). It says that payment is not available here; its pay button asks [BillingStandIn], which answers unpaid,
 * and the page says so and stays. Only once a test has set the stand-in to paid does the page tell its opener
 * through the intent's callback ([RechargeIntent.OnRechargeSuccessListener]) and close.
 */
class RechargeActivity : PBaseActivity() {
    private lateinit var status: TextView

    override fun initData() {}

    override fun initView() {
        val pad = (16 * resources.displayMetrics.density).toInt()
        status = TextView(this).apply { text = "此处无法支付"; setPadding(pad, pad, pad, pad) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(DzTitleBar(this@RechargeActivity).apply { setTitle("充值") })
            addView(status)
            addView(Button(this@RechargeActivity).apply { text = "支付"; setOnClickListener { pay() } },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER_HORIZONTAL })
        })
    }

    override fun initListener() {}

    private fun pay() {
        if (!BillingStandIn.pay()) {
            status.text = "未支付：此处无法支付"
            return
        }
        ((routeIntent as? RechargeIntent)?.routeCallback as? RechargeIntent.OnRechargeSuccessListener)?.onRechargeSuccess()
        finish()
    }
}

/** Stand-in for the billing service: a payment answers unpaid. Only a test's own call sets [paid]. */
object BillingStandIn {
    @Volatile
    var paid = false

    fun pay(): Boolean = paid
}
