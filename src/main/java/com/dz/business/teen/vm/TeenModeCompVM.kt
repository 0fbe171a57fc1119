/*
 * Supplies teen-mode page texts: five content lines from resources and a policy sentence whose
 * bracketed title becomes clickable. buildPolicyText passes the resource string to
 * applyPolicyLinks, which hands it to SpanUtil with one clickable phrase, its color and a listener
 * that opens the privacy policy URL in the web-view page.
 */
package com.dz.business.teen.vm

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.dz.business.base.network.AgreementUrls
import com.dz.business.base.vm.ComponentVM
import com.dz.business.base.web.WebMR
import com.dz.business.teen.R
import com.dz.foundation.ui.utils.span.SpanClickListener
import com.dz.foundation.ui.utils.span.SpanUtil

/**
 * 青少年模式组件 ViewModel（协议文案构建与跳转）
 */
class TeenModeCompVM : ComponentVM() {
    /**
     * Lines come back in resource order 1 to 5, in a new list each call.
     */
    fun loadTeenModeContents(context: Context): MutableList<String> {
        val resources = context.resources
        val contentStr1 = resources.getString(R.string.teen_mode_content1)
        val contentStr2 = resources.getString(R.string.teen_mode_content2)
        val contentStr3 = resources.getString(R.string.teen_mode_content3)
        val contentStr4 = resources.getString(R.string.teen_mode_content4)
        val contentStr5 = resources.getString(R.string.teen_mode_content5)
        return mutableListOf(contentStr1, contentStr2, contentStr3, contentStr4, contentStr5)
    }

    @SuppressLint("ResourceType")
    fun buildPolicyText(context: Context): CharSequence {
        val privacyContent = context.getString(R.string.teen_policy_content)
        return applyPolicyLinks(context, String.format(privacyContent))
    }

    private fun applyPolicyLinks(context: Context, text: String): CharSequence {
        return SpanUtil.buildClickableSpan(
            text,
            context,
            "《儿童个人信息保护规则》",
            object : SpanClickListener {
                override fun onSpanClick(widget: View, clickContent: String) {
                    // The clicked text is checked again, so only this exact title, brackets
                    // included, opens the page.
                    if (clickContent == "《儿童个人信息保护规则》") {
                        val privacyUrl = AgreementUrls.getPrivacyPolicyUrl()
                        openWebView(privacyUrl)
                    }
                }
            },
            R.color.common_FF7B8288
        )
    }

    /**
     * 跳转网页
     */
    private fun openWebView(url: String) {
        // The URL must be set on the route intent before start() launches the page.
        val routeIntent = WebMR.get().webViewPage()
        routeIntent.url = url
        routeIntent.start()
    }

    companion object
}
