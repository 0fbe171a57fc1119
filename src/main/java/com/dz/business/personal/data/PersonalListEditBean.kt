package com.dz.business.personal.data

/** One entry of an editable personal list: its data, whether the list is in edit mode and whether this entry is checked. */
class PersonalListEditBean<T> {
    var data: T? = null
    var isEditing: Boolean = false
    var isChecked: Boolean = false
    var pageName: String? = null
}
