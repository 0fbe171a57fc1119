package com.dz.business.base.vm.event

/** 标记接口：页面回调接口继承它，EventHandler 为其生成代理，回调经 LiveData 送回页面生命周期内执行 */
interface EventCallback
