package com.dz.business.base.bcommon

/** Told about the share panel being shown (handed through to the share; no event is called on it yet). */
interface ShareShowListener
