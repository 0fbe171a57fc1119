/*
 * Builds the privacy notice for the privacy dialog. The two agreement titles are formatted into a
 * string resource, and each title becomes a clickable span that opens its agreement in the web
 * view page.
 */
package com.dz.business.web.vm

import android.content.Context
import android.view.View
import com.dz.business.base.network.AgreementUrls
import com.dz.business.base.vm.PageVM
import com.dz.business.base.web.WebMR
import com.dz.business.base.web.intent.ShowPrivacyIntent
import com.dz.business.web.R
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.UrlUtils
import com.dz.foundation.ui.utils.span.SpanClickListener
import com.dz.foundation.ui.utils.span.SpanUtil

class ShowPrivacyVM : PageVM<ShowPrivacyIntent>() {

  /**
   * The titles are built once from the app name. They are both the inserted text and the keys
   * matched in the click handler, so each pair must stay identical.
   */
  companion object {
    val userAgreementTitle = "《${AppModule.getAppName()}用户协议》"
    val privacyPolicyTitle = "《${AppModule.getAppName()}隐私政策》"
  }

  /**
   * 构建隐私政策文本
   * 依据内容及点击的关键字
   */
  fun buildPrivacyText(context: Context): CharSequence {
    val content =
      String.format(context.getString(R.string.web_privacy_content), userAgreementTitle, privacyPolicyTitle)
    return buildClickableText(context, content)
  }

  /**
   * 构建可点击的文本内容。
   * @param context 上下文
   * @param content 文本内容
   * @return 可点击的文本内容
   */
  fun buildClickableText(context: Context, content: String): CharSequence {
    // Clicked content is matched against the two titles; any other content is ignored.
    val clickListener: SpanClickListener = object : SpanClickListener {
      override fun onSpanClick(view: View, clickContent: String) {
        when (clickContent) {
          userAgreementTitle -> openWebPage(UrlUtils.formatUrl(AgreementUrls.getUserAgreementUrl()))
          privacyPolicyTitle -> openWebPage(UrlUtils.formatUrl(AgreementUrls.getPrivacyPolicyUrl()))
        }
      }
    }
    // 添加用户协议、隐私政策内容，并设置对应的点击事件
    val agreementText = SpanUtil.createClickSpan(
      content,
      context,
      userAgreementTitle,
      clickListener,
      R.color.common_FF161718,
      true
    )
    // The second span is added to the text that already carries the first, so both titles are
    // clickable in the same color.
    return SpanUtil.addClickSpan(
      agreementText,
      context,
      privacyPolicyTitle,
      clickListener,
      R.color.common_FF161718,
      true
    )
  }

  /**
   * 打开网页
   */
  private fun openWebPage(link: String?) {
    // Opens the web view page with the formatted agreement link, which may be null.
    WebMR.instance.webViewPage().apply {
      url = link
    }.start()
  }


}
