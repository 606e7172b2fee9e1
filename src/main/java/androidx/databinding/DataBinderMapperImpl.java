package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name. The data-binding compiler writes it in an
 * Android build; here it is written by hand. It hands each layout on to the per-package mappers of
 * the project. They are named by package, not referenced, so a package whose mapper is not in the
 * build yet is skipped (MergedDataBinderMapper loads each package's DataBinderMapperImpl when asked
 * and drops the ones it cannot find).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.miui.xm_base");
    addMapper("com.miui.talvorix");
    addMapper("com.miui.lib_arch");
    addMapper("com.miui.lib_common");
    addMapper("com.miui.lib_net");
    addMapper("com.xiaomi.children");
    addMapper("com.xiaomi.businesslib");
    addMapper("com.xiaomi.commonlib");
    addMapper("com.xiaomi.feature");
    addMapper("com.xiaomi.feature.account");
    addMapper("com.xiaomi.h5bridge");
    addMapper("com.xiaomi.statistic");
    addMapper("com.xiaomi.kidspace.pullrefresh");
    addMapper("com.fenrerex.tvhome.imageloader");
    addMapper("com.mi.playerlib");
    addMapper("com.mi.pay");
    addMapper("com.mi.privacy");
    addMapper("androidx.databinding.library.baseAdapters");
  }
}
