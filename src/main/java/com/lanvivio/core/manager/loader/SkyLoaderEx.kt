package com.lanvivio.core.manager.loader

import com.lanvivio.base.Sky.Sky
import com.lanvivio.base.data.loadparam.LoaderParam
import com.lanvivio.base.listener.sky.BaseSkyListener

/**
 * 接入方的链式用法：setAdLoaderParam → setAdLoadListener → setMaterialsLoadLS → load()
 */
fun <L : SkyLoader<SK, LS, LP>, SK : Sky<LS, LP>, LS : BaseSkyListener<*>, LP : LoaderParam<*, *>> L.setAdLoaderParam(param: LP): L =
    apply { setLoaderParam(param) }

fun <L : SkyLoader<SK, LS, LP>, SK : Sky<LS, LP>, LS : BaseSkyListener<*>, LP : LoaderParam<*, *>> L.setAdLoadListener(listener: LS?): L =
    apply { setLoadListener(listener) }

fun <L : SkyLoader<*, *, *>> L.setMaterialsLoadLS(listener: SkyLoader.MaterialsLoadLS?): L = apply { materialsLoadLS = listener }

/** 用已设置的参数和监听开始加载 */
fun <SK : Sky<LS, LP>, LS : BaseSkyListener<*>, LP : LoaderParam<*, *>> SkyLoader<SK, LS, LP>.load() = load(adLoaderParam, adLoadListener)
