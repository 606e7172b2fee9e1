/*
 * Base route interceptor that accepts every request, builds an explicit intent from the subclass,
 * adds the original URI and source extras, and starts it through RouterDispatcher. The chain ends
 * with the dispatch status, or with 301 after a redirect request is swapped in.
 */
package app.router;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.core.StringUtils;
import welvilio.core.BaseInterceptor;
import welvilio.core.ChainCallback;
import welvilio.core.Logger;
import welvilio.core.RouteContext;
import welvilio.core.UriRequest;
import welvilio.core.UriResponse;

/**
 * 抽象Activity处理器.
 */
public abstract class BaseActivityHandler extends BaseInterceptor {

    @Override
    protected boolean shouldHandle(@NonNull RouteContext context) {
        return true;
    }

    @Override
    protected void handleInternal(@NonNull RouteContext context, @NonNull ChainCallback chain) {
        Intent intent = createIntent(context);
        // Without a component the intent isn't explicit, so routing stops with status 500.
        if (intent == null || intent.getComponent() == null) {
            Logger.info("AbsActivityHandler.createIntent()应返回的带有ClassName的显式跳转Intent");
            chain.onInterrupt(500);
            return;
        }
        UriRequest request = context.getRequest();
        intent.setData(request.getOriginalUri());
        FromExtras.attachFrom(intent, request);
        // The package-limit choice is stored as a request param before dispatch.
        context.getRequest().putParam("com.lanmera.welvilio.activity.limit_package", isPackageLimited());
        // 跳转
        int status = RouterDispatcher.route(context, intent);
        // 处理结果回调
        onResult(context, status);
        boolean needRedirect = false;
        String uriPath = request.getParam(String.class, "uri_param_fragment");
        if (!TextUtils.isEmpty(uriPath) && uriPath.startsWith("/")) {
            needRedirect = true;
            String redirect = uriPath.substring(1);
            // path是相对路径, 加到原始Uri中.
            if (!StringUtils.isUri(redirect)) {
                redirect = request.getEncodedUri() + uriPath;
            }
            context.setRequest(new UriRequest(redirect));
            context.setResponse(new UriResponse());
        }
        chain.onInterrupt(needRedirect ? 301 : status);
    }

    /**
     * 跳转启动参数.
     */
    @NonNull
    protected abstract Intent createIntent(@NonNull RouteContext context);

    /**
     * 结果回调.
     */
    protected void onResult(@NonNull RouteContext context, int status) {
    }

    /**
     * 是否启动包名限制.
     */
    protected boolean isPackageLimited() {
        return true;
    }
}
