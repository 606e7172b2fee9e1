package com.calrovo.common.filetransfer.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import app.filetransfer.TaskListener;

import com.sun.net.httpserver.HttpServer;

import filetransfer.util.FileMd5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.filetransfer.TaskCommand;

/** TransferManager fetches files from a loopback HTTP server: resume by Range, then the MD5 check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransferManagerTest {
    private HttpServer server;
    private final byte[] body = new byte[300_000];
    private final List<String> ranges = new ArrayList<>();
    private final Map<String, String> done = new ConcurrentHashMap<>();
    private final CountDownLatch release = new CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 31 + 7);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(exchange.getRequestURI().getPath() + " " + range);
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (range != null) {
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            }
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                if (range == null && exchange.getRequestURI().getPath().endsWith("slow.bin")) {
                    // the first 100000 bytes, then a stall until the test lets the rest go
                    out.write(body, 0, 100_000);
                    out.flush();
                    try {
                        release.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException ignored) {
                    }
                    from = 100_000;
                }
                out.write(body, from, body.length - from);
            }
        });
        server.start();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 1_000_000, 1_000_000);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private TransferTask task(String name, String md5) {
        DownloadTask.DownloadTaskBuilder b = new DownloadTask.DownloadTaskBuilder()
                .setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name)
                .setListener(new TaskListener() {
                    @Override public void onProgress(String uri, int max, int progress) { }
                    @Override public void onError(String uri, int err, String msg) { done.put(uri, "error " + err); }
                    @Override public void onSpeed(String uri, float curSpeed, float patchSpeed) { }
                    @Override public void onComplete(String uri) { }
                    @Override public void onTaskInfo(String uri, String path) { done.put(uri, path); }
                });
        b.md5 = md5;
        return b.build();
    }

    private String await(TransferTask task) throws InterruptedException {
        for (int i = 0; i < 500 && !done.containsKey(task.getUrl()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.get(task.getUrl());
    }

    private static TransferConfig config(File dir) {
        return new TransferConfig.TransferConfigBuilder()
                .setDownloadThreads(3).setUploadThreads(2).setSaveDir(dir.getPath()).setRetryCount(1).build();
    }

    private static TransferManager newManager(Application app, File dir) throws Exception {
        // the manager is one per process; each Robolectric test has a new application
        java.lang.reflect.Field single = com.calrovo.common.filetransfer.core.TransferManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        TransferManager manager = TransferManager.getInstance(app);
        manager.initSafely(config(dir));
        return manager;
    }

    /** A stored scheduled (type 2) transfer that failed past its retries is dropped on the next reschedule. */
    @Test
    public void failedScheduledTransferIsRemovedWithItsRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "up");
        UploadTask.UploadTaskBuilder b = new UploadTask.UploadTaskBuilder().setUrl("http://127.0.0.1/up/a.bin");
        b.saveDir = new File(dir, "a.bin").getPath();
        TransferTask upload = b.build();
        TransferRecord failed = new TransferRecord(upload, config(dir), app);
        failed.setState(60);
        failed.setAttempts(2);
        download.DownloadTaskDao storage = new download.DownloadTaskDao(app);
        storage.insert(failed);

        TransferManager manager = newManager(app, dir);
        for (int i = 0; i < 500 && manager.getUploadMap().isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(60, manager.getUploadMap().get(upload.getUrl()).getState());
        manager.scheduleReschedule(2, 0L);
        for (int i = 0; i < 500 && !manager.getUploadMap().isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertTrue(manager.getUploadMap().isEmpty());
        for (TransferRecord stored : storage.queryAll()) {
            assertNotEquals(upload.getUrl(), stored.getUrl());
        }
    }

    @Test
    public void resumesPartialFileAndChecksMd5() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "dl");
        dir.mkdirs();
        File partial = new File(dir, "a.bin");
        try (FileOutputStream out = new FileOutputStream(partial)) {
            out.write(body, 0, 100_000);
        }
        File whole = new File(dir, "whole.tmp");
        Files.write(whole.toPath(), body);
        String md5 = FileMd5.md5(whole);

        TransferManager manager = newManager(app, dir);

        TransferTask good = task("a.bin", md5);
        manager.addDownload(good);
        assertEquals(partial.getPath(), await(good));
        assertEquals("/files/a.bin bytes=100000-", ranges.get(0));
        assertArrayEquals(body, Files.readAllBytes(partial.toPath()));

        TransferTask bad = task("b.bin", "0123456789abcdef0123456789abcdef");
        manager.addDownload(bad);
        assertEquals("error 400", await(bad));
        assertEquals("/files/b.bin null", ranges.get(1));
        assertNull(done.get("unused"));

        // pause while the body stalls, then resume from the bytes on disk
        TransferTask slow = task("slow.bin", md5);
        TransferRecord record = pauseWhileStalled(manager, slow, md5);
        assertEquals(40, record.getState());
        long paused = new File(record.getFilePath()).length();

        done.clear();
        manager.postMessage(new TaskCommand(3, task("slow.bin", md5)));
        assertEquals(record.getFilePath(), await(slow));
        assertEquals("/files/slow.bin bytes=" + paused, ranges.get(ranges.size() - 1).replace("-", ""));
        assertArrayEquals(body, Files.readAllBytes(new File(record.getFilePath()).toPath()));
    }

    /** A paused download resumed with another save folder goes on from its bytes, moved there. */
    @Test
    public void resumeIntoAnotherFolderKeepsThePartialFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "dl");
        TransferManager manager = newManager(app, dir);
        TransferTask slow = task("slow.bin", null);
        TransferRecord record = pauseWhileStalled(manager, slow, null);
        long paused = new File(record.getFilePath()).length();

        done.clear();
        File moved = new File(app.getFilesDir(), "moved");
        TransferTask resume = task("slow.bin", null);
        resume.saveDir = moved.getPath();
        manager.postMessage(new TaskCommand(3, resume));
        assertEquals(new File(moved, "slow.bin").getPath(), await(slow));
        assertEquals("/files/slow.bin bytes=" + paused, ranges.get(ranges.size() - 1).replace("-", ""));
    }

    /** A target file left empty (a run that failed before any byte) is downloaded from the start. */
    @Test
    public void emptyTargetFileIsDownloadedWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "dl");
        dir.mkdirs();
        File empty = new File(dir, "c.bin");
        assertTrue(empty.createNewFile());
        TransferTask task = task("c.bin", null);
        newManager(app, dir).addDownload(task);
        assertEquals(empty.getPath(), await(task));
        assertArrayEquals(body, Files.readAllBytes(empty.toPath()));
    }

    /** Starts the download of slow.bin, pauses it while its body stalls and waits for its "error 500". */
    private TransferRecord pauseWhileStalled(TransferManager manager, TransferTask slow, String md5) throws Exception {
        manager.addDownload(slow);
        TransferRecord record = null;
        for (int i = 0; i < 500 && (record == null || record.getDownloadedBytes() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            record = manager.getDownloadMap().get(slow.getUrl());
        }
        manager.postMessage(new TaskCommand(4, task("slow.bin", md5)));
        for (int i = 0; i < 500 && record.getThreadCount() != 40; i++) {
            Thread.sleep(10);
        }
        release.countDown();
        assertEquals("error 500", await(slow));
        return record;
    }
}
