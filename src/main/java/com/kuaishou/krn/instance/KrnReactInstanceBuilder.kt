package com.kuaishou.krn.instance

import krnmanager.InitItem

import krnmanager.KrnManager

import reactinstance.ReactInstanceConfig

object KrnReactInstanceBuilder {

    enum class SnapshotScene {
        DISABLE,
        APP_COLD_LAUNCH,
        KRN_COLD_LAUNCH,
        ALL
    }

    // Copies the init items from the KRN init params, if there are any
    fun collectInitItems(): MutableList<InitItem> {
        // Always a new list, so callers may change it without touching the init params; it is
        // empty when there are none.
        val result = mutableListOf<InitItem>()
        val initList = KrnManager.get().krnInitParams.initItems
        if (initList != null && initList.size > 0) {
            result.addAll(initList)
        }
        return result
    }

    // Built once from the KRN config on first access
    @JvmField
    val reactInstanceLazy: Lazy<ReactInstanceConfig> = lazy {
        // Kotlin's default lazy is synchronized, so only one config is built.
        val builder = ReactInstanceConfig.Builder()
        builder.option = KrnManager.get().krnConfig.reactInstanceOption
        ReactInstanceConfig(builder)
    }

    fun getReactInstance(): ReactInstanceConfig {
        return reactInstanceLazy.value
    }

}
