package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name. The data-binding compiler writes it in an
 * Android build; here it is written by hand. It hands each layout on to the per-package mappers of
 * the project. They are named, not referenced, so a package whose mapper is not in the build yet is
 * skipped (MergedDataBinderMapper loads each name when asked and drops the ones it cannot find).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.miui.xm_base.DataBinderMapperImpl");
    addMapper("com.miui.talvorix.DataBinderMapperImpl");
    addMapper("com.miui.lib_arch.DataBinderMapperImpl");
    addMapper("com.miui.lib_common.DataBinderMapperImpl");
    addMapper("com.miui.lib_net.DataBinderMapperImpl");
    addMapper("com.xiaomi.children.DataBinderMapperImpl");
    addMapper("com.xiaomi.businesslib.DataBinderMapperImpl");
    addMapper("com.xiaomi.commonlib.DataBinderMapperImpl");
    addMapper("com.xiaomi.feature.DataBinderMapperImpl");
    addMapper("com.xiaomi.feature.account.DataBinderMapperImpl");
    addMapper("com.xiaomi.h5bridge.DataBinderMapperImpl");
    addMapper("com.xiaomi.statistic.DataBinderMapperImpl");
    addMapper("com.xiaomi.kidspace.pullrefresh.DataBinderMapperImpl");
    addMapper("com.fenrerex.tvhome.imageloader.DataBinderMapperImpl");
    addMapper("com.mi.playerlib.DataBinderMapperImpl");
    addMapper("com.mi.pay.DataBinderMapperImpl");
    addMapper("com.mi.privacy.DataBinderMapperImpl");
    addMapper("androidx.databinding.library.baseAdapters.DataBinderMapperImpl");
  }
}
