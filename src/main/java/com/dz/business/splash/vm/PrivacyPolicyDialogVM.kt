/*
 * Builds the privacy-policy dialog text and handles clicks on it. A string resource template is
 * filled with bracketed document titles, and setSpanText then turns each title into a clickable
 * span. Clicking a span opens that document's agreement URL in the web view page. Both the span
 * lookup and the click dispatch depend on the exact title strings, so the formatted text, the span
 * calls and the when branches must all use identical titles.
 */
package com.dz.business.splash.vm

import android.content.Context
import android.view.View
import com.dz.business.base.network.AgreementUrls
import com.dz.business.base.splash.intent.PrivacyPolicyIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.base.web.WebMR
import com.dz.business.splash.R
import com.dz.foundation.base.utils.UrlUtils
import com.dz.foundation.ui.utils.span.SpanClickListener
import com.dz.foundation.ui.utils.span.addClickableSpan
import com.dz.foundation.ui.utils.span.toClickableSpan

class PrivacyPolicyDialogVM : PageVM<PrivacyPolicyIntent>() {

    /** The intent the dialog was opened with: it carries the caller's agree/refuse callback. */
    fun getPolicyIntent(): PrivacyPolicyIntent? = getRouteIntent()

    /**
     * The six titles fill the template's placeholders in the order given, so each title appears
     * verbatim where setSpanText looks for it.
     */
    fun getPolicyContent(context: Context): CharSequence {
        val contentBuilder = StringBuilder()
        var pattern = context.getString(R.string.splash_privacy_policy_content)
        pattern = String.format(
            pattern,
            "《用户协议》",
            "《隐私政策》",
            "《收集个人信息明示清单》",
            "《个人信息第三方共享清单》",
            "《儿童个人信息保护规则》",
            "《青少年文明公约》"
        )
        contentBuilder.append(pattern)

        return setSpanText(context, contentBuilder.toString())
    }

    /**
     * This text passes only two titles, privacy policy first and then user agreement, to a
     * different template, but it shares the same span and click handling.
     */
    fun getPolicyHoldContent(context: Context): CharSequence {
        val contentBuilder = StringBuilder()
        var pattern = context.getString(R.string.splash_privacy_policy_hold_content)
        pattern = String.format(
            pattern,
            "《隐私政策》",
            "《用户协议》"
        )
        contentBuilder.append(pattern)
        return setSpanText(context, contentBuilder.toString())
    }

    /**
     * One listener is shared by every span; it picks the URL from the clicked title text.
     */
    fun setSpanText(context: Context, contentStr: String): CharSequence {
        val clickListener: SpanClickListener = object : SpanClickListener {
            override fun onClick(widget: View, clickContent: String) {
                // The when has no else branch, so clicking text that matches none of the six
                // titles does nothing.
                when (clickContent) {
                    "《用户协议》" -> {
                        openUrl(UrlUtils.wrapUrl(AgreementUrls.getAgreementUrl()))
                    }

                    "《隐私政策》" -> {
                        openUrl(UrlUtils.wrapUrl(AgreementUrls.getPrivacyUrl()))
                    }

                    "《收集个人信息明示清单》" -> {
                        openUrl(UrlUtils.wrapUrl(AgreementUrls.getCollectListUrl()))
                    }

                    "《个人信息第三方共享清单》" -> {
                        openUrl(UrlUtils.wrapUrl(AgreementUrls.getThirdPartyListUrl()))
                    }

                    "《儿童个人信息保护规则》" -> {
                        openUrl(UrlUtils.wrapUrl(AgreementUrls.getPrivacyPolicyUrl()))
                    }

                    "《青少年文明公约》" -> {
                        openUrl(UrlUtils.wrapUrl(AgreementUrls.getYouthConventionUrl()))
                    }
                }
            }
        }
        // The chain starts from the plain string with toClickableSpan; each addClickableSpan then
        // works on the previous result, so spans accumulate. Every title gets the same color and
        // the same true flag.
        var spannableString: CharSequence = contentStr.toClickableSpan(
            context, "《用户协议》", clickListener, R.color.common_FF161718, true
        )
        spannableString =
            spannableString.addClickableSpan(
                context, "《隐私政策》", clickListener, R.color.common_FF161718, true
            )
        spannableString =
            spannableString.addClickableSpan(
                context,
                "《收集个人信息明示清单》",
                clickListener,
                R.color.common_FF161718,
                true
            )
        spannableString =
            spannableString.addClickableSpan(
                context,
                "《个人信息第三方共享清单》",
                clickListener,
                R.color.common_FF161718,
                true
            )
        spannableString =
            spannableString.addClickableSpan(
                context,
                "《儿童个人信息保护规则》",
                clickListener,
                R.color.common_FF161718,
                true
            )
        spannableString =
            spannableString.addClickableSpan(
                context,
                "《青少年文明公约》",
                clickListener,
                R.color.common_FF161718,
                true
            )

        return spannableString
    }

    /**
     * The URL arrives already wrapped by UrlUtils.wrapUrl. It is set on a fresh web view route
     * intent, which is then started.
     */
    fun openUrl(url: String) {
        val routeIntent = WebMR.get().webViewPage()
        routeIntent.setUrl(url)
        routeIntent.start()
    }

    companion object
}
