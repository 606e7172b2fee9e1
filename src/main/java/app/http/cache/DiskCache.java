package app.http.cache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps CacheEntry objects as files in one directory, one file per key, and removes the oldest
 * files once the directory holds more than maxBytes.
 */
public class DiskCache {
    private final File dir;
    private final long maxBytes;

    public DiskCache(File dir, int maxBytes) {
        this.dir = dir;
        this.maxBytes = maxBytes;
    }

    public synchronized void init() {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public synchronized CacheEntry get(String key) {
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            if (!key.equals(in.readUTF())) {
                return null;
            }
            CacheEntry entry = new CacheEntry();
            entry.receivedAtMillis = in.readLong();
            entry.maxAge = in.readLong();
            int headerCount = in.readInt();
            entry.headers = new LinkedHashMap<>();
            for (int i = 0; i < headerCount; i++) {
                entry.headers.put(in.readUTF(), in.readUTF());
            }
            entry.body = new byte[in.readInt()];
            in.readFully(entry.body);
            return entry;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    public synchronized void put(String key, CacheEntry entry) {
        init();
        File file = fileFor(key);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeUTF(key);
            out.writeLong(entry.receivedAtMillis);
            out.writeLong(entry.maxAge);
            Map<String, String> headers = entry.headers;
            out.writeInt(headers == null ? 0 : headers.size());
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    out.writeUTF(h.getKey());
                    out.writeUTF(h.getValue() == null ? "" : h.getValue());
                }
            }
            byte[] body = entry.body == null ? new byte[0] : entry.body;
            out.writeInt(body.length);
            out.write(body);
        } catch (IOException e) {
            file.delete();
            return;
        }
        trim();
    }

    private File fileFor(String key) {
        return new File(dir, Integer.toHexString(key.hashCode()) + "-" + Integer.toHexString(key.length()));
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && total > maxBytes; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
