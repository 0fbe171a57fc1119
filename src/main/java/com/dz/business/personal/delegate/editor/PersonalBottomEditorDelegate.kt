package com.dz.business.personal.delegate.editor

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.personal.PersonalLiveEvents
import com.dz.business.base.personal.PersonalME
import com.dz.business.base.personal.interfaces.PersonalEditable
import com.dz.foundation.base.utils.DensityUtil

/**
 * The bar at the bottom of the personal centre in edit mode: "delete" (enabled while the edited
 * list has a selection) and "done". It works on the list a page posts through
 * PersonalLiveEvents.personalEdited(); it is shown only in edit mode.
 */
class PersonalBottomEditorDelegate(private val fragment: Fragment, private val container: ViewGroup) {
    private var editable: PersonalEditable? = null
    private val btnDelete = button("删除")
    private val btnDone = button("完成")

    fun attach(editable: PersonalEditable?, owner: LifecycleOwner) {
        this.editable = editable
        container.removeAllViews()
        container.addView(LinearLayout(fragment.requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(btnDelete, LinearLayout.LayoutParams(0, DensityUtil.dp2px(48), 1f))
            addView(btnDone, LinearLayout.LayoutParams(0, DensityUtil.dp2px(48), 1f))
        })
        container.visibility = View.GONE
        btnDelete.isEnabled = false
        btnDelete.setOnClickListener { this.editable?.delete() }
        btnDone.setOnClickListener { PersonalME.get().editMode().post(false) }
        PersonalME.get().editMode().observe(owner) { edit ->
            container.visibility = if (edit) View.VISIBLE else View.GONE
            if (!edit) this.editable?.exitEdit()
        }
        PersonalLiveEvents.get().personalEdited().observe(owner) { page ->
            this.editable = page
            page.observeDeleteEnabled().observe(owner) { if (this.editable === page) btnDelete.isEnabled = it == true }
        }
    }

    private fun button(text: String) = TextView(fragment.requireContext()).apply {
        this.text = text
        gravity = Gravity.CENTER
    }
}
