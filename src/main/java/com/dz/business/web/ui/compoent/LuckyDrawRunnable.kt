package com.dz.business.web.ui.compoent

import com.dz.business.web.R

/**
 * Ends the pressed look of the free-draw button after a free draw was tapped (the comp posts it
 * 100 ms after the tap).
 */
class LuckyDrawRunnable(private val comp: SlotMachineLuckyDrawComp) : Runnable {
    override fun run() {
        comp.ivLuckyDraw.setImageResource(R.drawable.web_slot_machine_lucky_draw_free_normal)
    }
}
