/*
 * Builds the ordered list of parent-center menu entries, each a Function with a localized title,
 * an icon drawable and a FunctionType. The order is fixed: apps, time, usage detail, the optional
 * ears entry, safety, network, eye protection, then more settings. Titles are resolved through
 * getStringById while the list is built, so they follow the resources of the held context.
 */
package com.xiaomi.origin.talvorix.parentcenter.manager;

import com.miui.talvorix.R;
import com.xiaomi.origin.talvorix.parentcenter.function.Function;
import com.xiaomi.origin.talvorix.parentcenter.function.FunctionType;

import java.util.ArrayList;

import app.common.MiSoundUtils;
import app.context.ContextHolder;

/**
 * 生产功能列表
 */
public class FunctionListFactory {

    /**
     * Returns a new list on every call. It has eight entries when the hearing protection check
     * passes and seven otherwise, because only the ears entry is conditional.
     */
    public static ArrayList<Function> buildFunctionList() {
        ArrayList<Function> result = new ArrayList<>();
        // The variable is reused, but each entry gets a new Function, so the list holds separate
        // objects.
        Function function;
        function = new Function();
        function.setName(getStringById(R.string.app_control_title));
        function.setIconResourceId(R.drawable.ic_parent_center_app_svg);
        function.setFunctionType(FunctionType.APP_SETTING);
        result.add(function);

        function = new Function();
        function.setName(getStringById(R.string.time_control_title));
        function.setIconResourceId(R.drawable.ic_parent_center_time_svg);
        function.setFunctionType(FunctionType.TIME_SETTING);
        result.add(function);

        function = new Function();
        function.setName(getStringById(R.string.usage_detail_title));
        function.setIconResourceId(R.drawable.ic_parent_center_usage_svg);
        function.setFunctionType(FunctionType.USAGE_DETAIL);
        result.add(function);

        // The check runs on every build, so two results differ only if this check gives a
        // different answer.
        if (MiSoundUtils.isHearingProtectionSupported(ContextHolder.getContext())) {
            function = new Function();
            function.setName(getStringById(R.string.ears_protect_title));
            function.setIconResourceId(R.drawable.ic_parent_center_ears_svg);
            function.setFunctionType(FunctionType.EARS_SETTING);
            result.add(function);
        }

        function = new Function();
        function.setName(getStringById(R.string.safe_protect));
        function.setIconResourceId(R.drawable.ic_parent_center_safe_svg);
        function.setFunctionType(FunctionType.PASSWORD_SETTING);
        result.add(function);

        function = new Function();
        function.setName(getStringById(R.string.network_setting));
        function.setIconResourceId(R.drawable.ic_parent_center_net_svg);
        function.setFunctionType(FunctionType.NET_SETTING);
        result.add(function);

        function = new Function();
        function.setName(getStringById(R.string.eye_protect_title));
        function.setIconResourceId(R.drawable.ic_parent_center_eye_protect_svg);
        function.setFunctionType(FunctionType.EYE_SETTING);
        result.add(function);

        function = new Function();
        function.setName(getStringById(R.string.more_settins_title));
        function.setIconResourceId(R.drawable.ic_parent_center_more_settings_svg);
        function.setFunctionType(FunctionType.MORE_SETTING);
        result.add(function);

        return result;
    }

    /**
     * Resolves a string resource through the context held by ContextHolder.
     */
    public static String getStringById(int stringId) {
        return ContextHolder.getContext().getString(stringId);
    }
}
