package com.miui.lib_arch

/**
 * @desc: 作为一个无数据 ViewModel 的占位空实现，表示不需要通过 ViewModel 获取数据
 */
class NoViewModel : BaseViewModel()
