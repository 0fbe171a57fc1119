package com.dz.platform.common.service

/**
 * Marker of a module service interface: looked up through ServiceRegistry.
 */
interface ServiceBase
