/*
 * Decides whether a URL may be loaded by combining scheme rules, a host whitelist and a path
 * whitelist. sanitizeUrl parses the URL, rejects opaque and relative forms and dispatches on the
 * scheme. File URLs go through isLocalFileAllowed, while https, and http when allowHttp is set, go
 * through isAllowedByRules, which tries the whitelisted paths before the whitelisted hosts.
 * isAllowUrlLoading is the public yes/no entry point built on sanitizeUrl. The whitelists are
 * filled by addWhiteHost and addWhitePath, skip duplicates and only grow.
 */
package com.xiaomi.origin.talvorix.webview;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Vector;

import app.common.KspLog;

public class UrlSafetyChecker {

    private List<String> whiteHosts = new Vector<>();
    private List<String> whitePaths = new Vector<>();
    private boolean allowHttp = false;
    private boolean enabled = false;
    private String rootDir;

    private boolean isHostInWhiteList(String url) {
        String host;
        int start;
        start = url.indexOf(":");
        boolean i = false;
        // Reject backslashes before the authority part ends
        for (int index = start + 1; index < url.length(); ++index) {
            char c = url.charAt(index);
            if (c == '/') {
                if (index - start > 1) {
                    i = true;
                } else {
                    start = index;
                }
                if (i) {
                    break;
                }
            } else if (c == '\\') {
                KspLog.debug("SafeUri", url + " is unsafe: " + c);
                return false;
            }
        }
        try {
            host = new URI(url).getHost();
        } catch (URISyntaxException e) {
            return false;
        }

        // A host matches an entry equal to it or ending in a dot plus the entry, so m.example.com
        // matches example.com but badexample.com does not.
        for (String str : whiteHosts) {
            if (host.endsWith("." + str) || str.equals(host)) {
                return true;
            }
        }
        KspLog.debug("SafeUri", host + " not in white host list");
        return false;
    }

    private boolean isAllowedByRules(String url) {
        // A whitelisted path is enough on its own; otherwise the host must be whitelisted.
        if (whitePaths.size() > 0 && isPathAllowed(url)) {
            return true;
        }
        return isHostInWhiteList(url);
    }

    private boolean isPathAllowed(String url) {
        for (String whitePath : whitePaths) {
            if (matchesWhitePath(url, whitePath)) {
                return true;
            }
        }
        return false;
    }

    private boolean isLocalFileAllowed(String url) {
        // Any .. is refused up front, before canonicalization, which also blocks asset and
        // resource URLs that contain it.
        if (url.contains("..")) {
            return false;
        }
        if (url.startsWith("file:///android_asset/") || url.startsWith("file:///android_res/")) {
            return true;
        }
        if (url.startsWith("file:///")) {
            try {
                String filePath = "/" + url.substring(8);
                int idx = filePath.indexOf("?");
                int hashIdx = filePath.indexOf("#");
                if (hashIdx != -1 && (idx == -1 || hashIdx < idx)) {
                    idx = hashIdx;
                }
                if (idx != -1) {
                    filePath = filePath.substring(0, idx);
                }
                // The canonical form resolves links before the prefix test. With no rootDir every
                // such file is refused, and an IOException also ends in false.
                return rootDir != null && new File(filePath).getCanonicalPath().startsWith(rootDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private boolean matchesWhitePath(String url, String path) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return false;
        }

        if (url.contains("..") || url.contains("@")) {
            KspLog.error("SafeUri", "url contains unsafe char");
            return false;
        }

        if (!path.equals(url) && !url.startsWith(path + "?") && !url.startsWith(path + "#")) {
            if (path.endsWith("/")) {
                Uri parsedUrl = Uri.parse(url);
                Uri parsedPath = Uri.parse(path);
                return parsedUrl.getPathSegments().size() - parsedPath.getPathSegments().size() == 1
                        && url.startsWith(path);
            } else {
                return false;
            }
        }
        return true;
    }

    public void addWhiteHost(String host) {
        if (whiteHosts.contains(host)) return;
        whiteHosts.add(host);
    }

    public void addWhitePath(String path) {
        if (whitePaths.contains(path)) return;

        whitePaths.add(path);
    }

    protected boolean isSecureSchemeAllowed(String scheme) {
        if (!enabled) return false;
        return isAllowHttp() && scheme.startsWith("http://") || scheme.startsWith("https://");
    }

    public boolean isAllowUrlLoading(String url) {
        if (TextUtils.isEmpty(url)) {
            KspLog.debug("SafeUri", "isAllowUrlLoading: url is empty");
            return false;
        }
        return sanitizeUrl(url) != null || isSecureSchemeAllowed(url);
    }

    public String sanitizeUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri.isOpaque() || uri.isRelative()) {
            KspLog.debug("SafeUri", url + " not support");
            return null;
        }

        // Relative URIs were rejected above, so the scheme is non-null here; the String switch is
        // case-sensitive, so HTTPS falls to default.
        String scheme = uri.getScheme();
        switch (scheme) {
            case "file":
                if (isLocalFileAllowed(url)) {
                    return uri.toString();
                } else {
                    KspLog.debug("SafeUri", url + " is not allow to load");
                    return null;
                }

            case "http":
                if (allowHttp) {
                    KspLog.error("SafeUri", "allow http url, only for debug " + url);
                    // fall through
                } else {
                    KspLog.debug("SafeUri", url + " scheme is not support");
                    return null;
                }

            case "https":
                if (isAllowedByRules(url)) {
                    return uri.toString();
                } else {
                    KspLog.debug("SafeUri", "is unsafe url: " + url);
                    return null;
                }

            default:
                KspLog.debug("SafeUri", url + " scheme is not support");
                return null;
        }
    }

    protected boolean isAllowHttp() {
        return allowHttp;
    }

    protected void setAllowHttp(boolean allowHttp) {
        this.allowHttp = allowHttp;
    }

}
