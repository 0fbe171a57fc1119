/*
 * Declares a single contract for supplying a title string on request.
 */
package com.dz.business.theatre.refactor.page.filter

interface FilterTitleProvider {
    fun getTitle(): String
}
