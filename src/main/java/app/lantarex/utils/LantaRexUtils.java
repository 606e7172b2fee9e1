/*
 * Static Android helpers for signing request URLs with HMAC-SHA1, hex and MD5 encoding, finding
 * the current process name, checking connectivity, tracking retry entries in the "pw_log"
 * SharedPreferences, and posting a file as multipart form data. signUrl builds the query with
 * appendQueryParams, cuts the URL down to path and query, and passes it to signWithToken, which
 * appends the token and calls hmacSha1, whose bytes go through bytesToHex. recordRetry and
 * getCachedUrl share entries under one key: a two-element string set holding a value and a
 * "time:count" stamp.
 */
package app.lantarex.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.fenrerex.lantarex.PLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class LantaRexUtils {
    private static String appendQueryParams(String origin, Map<String, String> params) {
        Objects.requireNonNull(origin, "origin is not allowed null");
        Uri.Builder builder = Uri.parse(origin).buildUpon();
        if (params == null || params.isEmpty())
            return builder.build().toString();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /**
     * Returns the URL with its query plus an "opaque" signature parameter, or null when any step
     * throws, for example on a malformed URL.
     */
    public static String signUrl(Context context, String url, HashMap<String, String> params){
        try {
            StringBuilder uploadFileUrlFinal = new StringBuilder(appendQueryParams(url, params));

            String verifyStr = uploadFileUrlFinal.toString();
            String url_path = new URL(verifyStr).getPath();
            verifyStr = verifyStr.substring(verifyStr.indexOf(url_path));
            String opaque = signWithToken(verifyStr, "YOUR_TOKEN", "YOUR_SECRET");

            // Uses "&" when a query already exists and "?" otherwise; the hex signature needs no
            // encoding.
            uploadFileUrlFinal.append(uploadFileUrlFinal.indexOf("?") < 0 ? "?opaque=" : "&opaque=").append(opaque);
            return uploadFileUrlFinal.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Masking with 0xff stops negative bytes from sign-extending, and single digits are padded, so
     * -1 becomes "ff" and 5 becomes "05". A null array throws NullPointerException.
     */
    public static String bytesToHex(byte[] hash) {
        String hexString = "";
        for (int j = 0; j < hash.length; j++) {
            String hex = Integer.toHexString(0xff & hash[j]);
            if (hex.length() == 1) {
                hexString += "0" + hex;
            } else {
                hexString += hex;
            }
        }
        return hexString.toLowerCase().trim();
    }

    public static String bytesToHexPadded(byte[] bytes) {
        if (bytes == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(0xFF & b);
            while (hex.length() < 2) {
                hex = "0" + hex;
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Close failures are printed, not thrown, so a finally block can close several resources
     * without one failure skipping the rest.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String signWithToken(String params, String token, String secret) {
        String signatureString = null;

        // String.valueOf turns null params into "null"; the signed message is params + "&token=" +
        // token, e.g. "/up?a=1&token=t".
        StringBuilder msg = new StringBuilder(String.valueOf(params));
        msg.append("&token=").append(token);
        params = msg.toString();

        try {
            // The key is the UTF-8 bytes of the secret, while the message uses the platform
            // default charset; any failure, including a null secret, is printed and null is
            // returned.
            signatureString = hmacSha1(params.getBytes(), secret.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signatureString;
    }

    /**
     * Returns the url cached under the key if its stamp ("time:retryCount")
     * is less than 24h old; otherwise the entry is removed and null returned.
     */
    public static String getCachedUrl(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        SharedPreferences sp = PLog.getContext().getSharedPreferences("pw_log", Context.MODE_PRIVATE);
        Set<String> urlCache = sp.getStringSet(key, null);
        if (urlCache == null) {
            return null;
        }
        // An entry must hold exactly one URL and one stamp; any other size is deleted.
        if (urlCache.size() != 2) {
            sp.edit().remove(key).commit();
            return null;
        }
        String url = null, stamp = null;
        for (String str : urlCache) {
            // The element beginning with "http" is the URL and the other is the stamp; if both
            // begin with "http", stamp stays null and the entry is deleted below.
            if (str.startsWith("http")) {
                url = str;
            } else {
                stamp = str;
            }
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(stamp)) {
            sp.edit().remove(key).commit();
            return null;
        }
        long lastTime = 0;
        try {
            // Only the time before the colon is read; the retry count is ignored here, and a parse
            // failure falls through to the removal after the catch.
            lastTime = Long.parseLong(stamp.split(":")[0]);
            long interval = System.currentTimeMillis() - lastTime;
            Log.d("lantarex_utils", "interval : " + interval);
            // 86400000 ms is 24 hours; an age of exactly 24 hours, or a stamp in the future, still
            // returns the URL.
            if (interval > 86400000L) {
                sp.edit().remove(key).commit();
                return null;
            } else
                return url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        sp.edit().remove(key).commit();
        return null;
    }

    /**
     * get md5 string of a file.
     */
    public static String md5File(File file) {
        if (file == null) {
            return "";
        }
        try {
            // A missing file yields "" like a null one; otherwise md5Stream reads and closes the
            // stream.
            return md5Stream(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * get md5 string of a stream
     */
    public static String md5Stream(InputStream inputStream) {
        if (inputStream == null)
            return "";
        try {
            byte[] buffer = new byte[1024];
            int len = 0;
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // len starts at 0 so the first read always happens; reads returning 0 add nothing, and
            // the loop ends on -1.
            while ((len != -1)) {
                len = inputStream.read(buffer);
                if (len > 0) {
                    md5.update(buffer, 0, len);
                }
            }
            // The 16-byte digest becomes 32 hex characters; an empty stream still gives the digest
            // of empty input.
            return bytesToHexPadded(md5.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getProcessName() {
        try {
            // cmdline separates arguments with NUL bytes; trim strips the trailing ones because it
            // removes characters up to U+0020. An empty file makes readLine return null, and the
            // resulting exception returns null.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getProcessNameByPid(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
        if (processList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : processList) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    public static String hmacSha1(byte[] msg, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException {
        // The 20-byte HMAC-SHA1 result becomes 40 hex characters; an empty key throws
        // IllegalArgumentException from SecretKeySpec.
        final SecretKeySpec signingKey = new SecretKeySpec(key, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(msg);
        return bytesToHex(rawHmac);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }

        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            // True only when an active network is both available and connected; any Throwable is
            // logged and yields false.
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                return activeNetworkInfo.isConnected();
            }
        } catch (Throwable t) {
            Log.e("lantarex_utils", t.getMessage());
        }
        return false;
    }

    /**
     * Stores the value together with a "time:retryCount" stamp under the key,
     * increasing the retry count of an existing entry.
     *
     * @return true if an entry was stored, false once the retries are used up
     * and the entry was removed.
     */
    public static boolean recordRetry(String path, String fileName) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)) {
            return false;
        }
        Set<String> newSet = new LinkedHashSet<>();
        SharedPreferences sp = PLog.getContext().getSharedPreferences("pw_log", Context.MODE_PRIVATE);
        Set<String> urlCache = sp.getStringSet(path, null);
        String value = null;
        if (urlCache != null) {
            for (String string : urlCache) {
                // The stamp is the first element that does not start with "http" and contains a
                // colon.
                if (!string.startsWith("http") && string.contains(":")) {
                    value = string;
                    break;
                }
            }
            if (value != null) {
                String[] split = value.split(":");
                if (split.length == 2) {
                    String valueTime = split[0];
                    int count = -1;
                    try {
                        // An unparsable count stays -1 and fails the range check below, so the
                        // entry is dropped.
                        count = Integer.parseInt(split[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PLog.debug("lantarex_utils", "retry = " + count);
                    // Counts 0 to 2 are incremented and kept with the original time, so
                    // getCachedUrl's 24-hour window runs from the first record: "T:0" becomes
                    // "T:1", "T:2", then "T:3", and the next call removes the entry and returns
                    // false. The new fileName replaces the stored value.
                    if (count >= 0 && count <= 2) {
                        newSet.add(fileName);
                        newSet.add(valueTime + ":" + (count + 1));
                    }
                }
            }
        } else {
            newSet.add(fileName);
            newSet.add(System.currentTimeMillis() + ":" + 0);
        }
        PLog.debug("lantarex_utils", "set new = " + newSet.size());
        // An empty set means the stamp was missing, malformed or out of retries, so the key is
        // deleted.
        if (newSet.size() > 0) {
            sp.edit().putStringSet(path, newSet).commit();
            return true;
        } else {
            PLog.debug("lantarex_utils", "rm : " + path);
            sp.edit().remove(path).commit();
        }
        return false;
    }

    /**
     * Posts the file as one multipart "file" part and returns true only when the response body is
     * JSON with "status" equal to 0; any exception returns false.
     */
    public static boolean uploadFile(String uploadUrl, String filePath, String fileName) {
        if (TextUtils.isEmpty(uploadUrl)) {
            return false;
        }
        final String newLine = "\r\n";
        final String prefix = "--";
        final String boundary = "12345689abce123";
        HttpURLConnection conn = null;
        boolean uploadSuccess = false;
        DataOutputStream ds = null;
        BufferedReader reader = null;
        InputStream is = null;
        PLog.info("lantarex_utils", "upload, " + " final url: " + uploadUrl + ", fileName: " + fileName + "path = " + filePath);

        try {
            URL url = new URL(uploadUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);

            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data; " + "boundary=" + boundary);
            // Request properties must be set before getOutputStream, which opens the connection.
            ds = new DataOutputStream(conn.getOutputStream());
            StringBuilder sb = new StringBuilder(prefix + boundary + newLine);
            sb.append("Content-Disposition: form-data;name=\"file\"");
            sb.append(";filename=").append(fileName).append(newLine);
            sb.append(newLine);
            ds.write(sb.toString().getBytes());
            FileInputStream fStream = new FileInputStream(filePath);
            is = fStream;
            BufferedInputStream bufferInput = new BufferedInputStream(fStream);
            byte[] buffer = new byte[4096];
            int size = bufferInput.read(buffer, 0, 4096);
            while (size != -1) {
                ds.write(buffer, 0, size);
                size = bufferInput.read(buffer, 0, 4096);
            }
            ds.write(newLine.getBytes());
            // The closing delimiter is the boundary with "--" on both sides, ending the multipart
            // body.
            ds.write((prefix + boundary + prefix + newLine).getBytes());
            ds.flush();

            // getResponseCode sends the request; for status codes of 400 and above getInputStream
            // throws, which lands in the catch and returns false.
            Log.i("lantarex_utils", "respCode = " + conn.getResponseCode());
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuffer result = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line).append("\n");
            }

            Log.i("lantarex_utils", "response: "+result.toString());
            // A non-JSON body or a missing "status" throws JSONException and also yields false.
            int status = new JSONObject(result.toString()).getInt("status");
            if (status == 0) {
                uploadSuccess = true;
            }
        } catch (Exception e) {
            Log.e("lantarex_utils", "httpUploadFile failed", e);
            e.printStackTrace();
        } finally {
            closeQuietly(ds);
            closeQuietly(reader);
            closeQuietly(is);
        }

        return uploadSuccess;
    }

}
