/*
 * Edit-mode contract: delete, LiveData for the select-all and delete-enabled states, and leaving
 * edit mode.
 */
package com.dz.business.base.personal.interfaces

import androidx.lifecycle.LiveData

interface PersonalEditable {

    fun delete() : Boolean

    fun observeSelectAll(): LiveData<Boolean>

    fun observeDeleteEnabled(): LiveData<Boolean>

    fun exitEdit()
}
