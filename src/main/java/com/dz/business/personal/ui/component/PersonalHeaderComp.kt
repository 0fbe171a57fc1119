package com.dz.business.personal.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dz.business.base.data.UserInfoKV
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.personal.R
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.widget.DzConstraintLayout

/** The user header of the personal centre: avatar and name; a tap while logged out opens the login page. */
class PersonalHeaderComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DzConstraintLayout(context, attrs, defStyleAttr) {

    private val avatar = ImageView(context)
    private val name = TextView(context).apply { textSize = 18f }

    init {
        val size = DensityUtil.dp2px(56)
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(DensityUtil.dp2px(16), DensityUtil.dp2px(12), DensityUtil.dp2px(16), DensityUtil.dp2px(12))
            addView(avatar, LinearLayout.LayoutParams(size, size))
            addView(name, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginStart = DensityUtil.dp2px(12)
            })
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            if (!CommInfoUtil.isLogin()) PersonalMR.get().login().start()
        }
        bindUser()
    }

    /** Shows the stored nickname and avatar (or the login prompt while logged out). */
    fun bindUser() {
        val login = CommInfoUtil.isLogin()
        name.text = if (login) UserInfoKV.getNickName().ifEmpty { "昵称" } else "点击登录"
        val url = UserInfoKV.getAvatar()
        avatar.loadImage(url, R.drawable.personal_new_default_notzip, R.drawable.personal_new_default_notzip,
            DensityUtil.dpToPx(56), DensityUtil.dpToPx(56))
    }
}
