package com.xiaomi.library.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small file cache: each key is one file holding one serialized object, under
 * files/&lt;dir&gt;/&lt;name&gt; of the app's private storage.
 */
public class ACache {
    private final File folder;

    private ACache(File folder) {
        this.folder = folder;
    }

    public static ACache get(Context context, String dir, String name) {
        File folder = new File(context.getFilesDir(), dir);
        if (name != null && !name.isEmpty()) {
            folder = new File(folder, name);
        }
        folder.mkdirs();
        return new ACache(folder);
    }

    private File fileOf(String key) {
        return new File(folder, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            Logger.error("ACache", "put " + key + ": " + e);
        }
    }

    /** The stored object, or null when nothing (readable) is stored under the key. */
    public synchronized Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream fis = new FileInputStream(file); ObjectInputStream in = new ObjectInputStream(fis)) {
            return in.readObject();
        } catch (Exception e) {
            Logger.error("ACache", "get " + key + ": " + e);
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        return fileOf(key).delete();
    }
}
