/*
 * Reports a teen status of 1 to every caller, unconditionally.
 */
package com.dz.business.styles.style1.teen

import com.dz.business.base.teen.TeenStatusService

class TeenStyle1ModeProvider : TeenStatusService {
    override fun getTeenStatus(): Int = 1
}
