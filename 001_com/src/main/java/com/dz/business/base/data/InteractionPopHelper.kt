package com.dz.business.base.data

object InteractionPopHelper
