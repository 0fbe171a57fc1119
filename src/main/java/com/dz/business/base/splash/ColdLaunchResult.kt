package com.dz.business.base.splash

/** The names the splash module gives the results of the cold-launch level checks. */
typealias ColdLaunchResult = DebugColdLaunchResult

typealias DebugSimulateResult = DebugSimulateOneResult
