/*
 * Shows the empty state of a history list, choosing its content by the bound HistoryContentType.
 * THEATRE gets the theatre empty text and a visible go-to-theatre button whose click calls the
 * ActionListener. Any other value, including null, gets the book empty text with the button
 * hidden.
 */
package com.dz.business.personal.ui.component

import android.content.Context
import android.util.AttributeSet

import com.dz.business.personal.R
import com.dz.business.personal.data.HistoryContentType
import com.dz.business.personal.databinding.PersonalHistoryHomeEmptyCompBinding
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class HistoryHomeEmptyComp @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<PersonalHistoryHomeEmptyCompBinding, HistoryContentType>(
    context,
    attr,
    defStyleAttr
), ActionListenerOwner<HistoryHomeEmptyComp.ActionListener> {
    override var mActionListener: ActionListener? = null

    interface ActionListener : com.dz.foundation.ui.view.custom.ActionListener {
        fun onGoTheatreClick()
    }

    override fun initData() {
    }

    override fun initView() {
    }

    override fun initListener() {
        // With no listener set, the click is ignored.
        registerClickAction(mViewBinding.tvGoTheatre) {
            mActionListener?.onGoTheatreClick()
        }
    }

    override fun bindData(data: HistoryContentType?) {
        super<UIConstraintComponent>.bindData(data)
        // Only an exact THEATRE match counts, so null falls into the book branch.
        val isTheatre = data == HistoryContentType.THEATRE
        mViewBinding.tvEmpty.text = context.getString(
            if (isTheatre)
                R.string.personal_history_home_theatre_empty
            else
                R.string.personal_history_home_book_empty
        )
        mViewBinding.tvGoTheatre.visibility = if (isTheatre) VISIBLE else GONE
    }

    override fun supportSkinTheme(): Boolean {
        return false
    }
}
