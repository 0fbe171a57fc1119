/*
 * Exposes the template list and selecting a template by its name and numeric id.
 */
package com.dz.business.community.interfaces

import com.dz.business.community.data.PublishTemplateItemBean

interface PublishTemplateActions {
    fun selectTemplate(name: String, id: Int)
    val templates: List<PublishTemplateItemBean>
}
