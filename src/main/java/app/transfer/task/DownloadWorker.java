/*
 * Downloads one TransferRecord over HttpURLConnection into its file path, resuming from the bytes
 * already on disk. transfer runs resumeState, skips the request when the file already matches
 * totalBytes, and otherwise loops over connections, following redirects by hand until a 200 or 206
 * arrives. The body is streamed by transferData, and the download ends with verifyLength and
 * verifyMd5. Failures leave as a StopRequestException whose code marks the cause, such as 495 for
 * network errors, 492 for write errors and 489 for range mismatches; the handler gets the state
 * after every chunk.
 */
package app.transfer.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.filetransfer.TransferConstants;

import com.calrovo.common.filetransfer.core.StopRequestException;
import com.calrovo.common.filetransfer.core.TransferRecord;

import filetransfer.util.DebugLog;
import filetransfer.util.FileMd5;
import filetransfer.util.IoUtils;
import filetransfer.util.StorageUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DownloadWorker extends AbstractTransferTask {
    public DownloadWorker(Context ctx, TransferRecord task, TaskStatusHandler handler) {
        super(ctx, task, handler);
    }

    /**
     * A redirect is the only response that continues the loop; 200 and 206 return after streaming,
     * and 503, 500 and 416 throw.
     */
    @Override
    public void transfer(TaskState state) throws StopRequestException {
        state.startTime = System.currentTimeMillis();

        resumeState(state);

        // Equal counts after resumeState mean the file on disk is already whole, so only the MD5
        // check runs; a reset state has 0 and -1 and never matches.
        if (state.downloadedBytes == state.totalBytes) {
            DebugLog.info(
                    "FileTransfer",
                    "Skipping initiating request for download "
                            + state.filePath
                            + "; already completed"
            );
            verifyMd5(state);
            return;
        }

        // state.responseCode serves as the pass counter and rises before each connection, so
        // running out of passes ends with code 497.
        while (state.responseCode++ < TransferConstants.maxRetries) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) state.parsedUrl.openConnection();
                // Automatic redirects are off so that each hop goes through this loop and is
                // counted.
                conn.setInstanceFollowRedirects(false);
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);

                addRequestHeaders(state, conn);

                final int responseCode = conn.getResponseCode();
                DebugLog.debug("FileTransfer", "response code is:" + responseCode);
                switch (responseCode) {
                    case 303:
                    case 301:
                    case 302:
                    case 307:
                        // Location is resolved against the current URL, so a relative value such
                        // as /files/a.bin keeps the scheme and host; only a 301 also stores the
                        // new address in state.url.
                        final String location = conn.getHeaderField("Location");
                        state.parsedUrl = new URL(state.parsedUrl, location);
                        if (responseCode == 301) {
                            state.url = state.parsedUrl.toString();
                        }
                        continue;
                    // A 206 is accepted only when resumeState found a partial file and set
                    // state.cancelled, the same condition under which addRequestHeaders sent a
                    // Range; readResponseHeaders is skipped, so totalBytes keeps its earlier
                    // value.
                    case 206:
                        if (state.cancelled) {
                            transferStream(state, conn);
                        } else {
                            throw new StopRequestException(489, "Expected OK, but received partial");
                        }
                        return;
                    // A full 200 reply to a Range request would append the whole body after the
                    // bytes on disk, so it is rejected with 489; a fresh download reads the length
                    // and checks space before streaming.
                    case 200:
                        if (state.cancelled) {
                            throw new StopRequestException(489, "Expected partial, but received OK");
                        }

                        readResponseHeaders(state, conn);
                        transferStream(state, conn);
                        return;

                    case 503:
                        throw new StopRequestException(503, conn.getResponseMessage());

                    case 500:
                        throw new StopRequestException(500, conn.getResponseMessage());

                    // A 416 is reported with 489, the same code as the other range mismatches.
                    case 416:
                        throw new StopRequestException(489,
                                "Requested range not satisfiable");

                    default:
                        StopRequestException.throwUnhandledHttpError(responseCode, conn.getResponseMessage());
                        break;
                }

            } catch (IOException ioe) {
                ioe.printStackTrace();
                throw new StopRequestException(495, ioe);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        throw new StopRequestException(497, "Too many redirects");
    }

    /**
     * The record's expected MD5 is compared ignoring case; an empty value skips the check.
     */
    private void verifyMd5(TaskState state) throws StopRequestException {
        if (!TextUtils.isEmpty(task.getMd5())) {
            String finalFileName = state.filePath;
            handler.setStatus(task, 45);
            String md5 = FileMd5.md5(new File(finalFileName));
            if (!(task.getMd5().equalsIgnoreCase(md5))) {
                throw new StopRequestException(400,
                        "downloaded file md5 check error, "
                                + "need re-download, stored md5 : "
                                + task.getMd5() + ", culculated md5 : " + md5
                                + ", current size : " + state.downloadedBytes
                                + ", total size : " + state.totalBytes
                                + ", file path : " + state.filePath
                );
            }

            DebugLog.debug("FileTransfer", "do md5 check success for " + finalFileName);
        }
    }

    /**
     * A totalBytes of -1, set when Content-Length is absent, unparsable or overridden by
     * Transfer-Encoding, skips the size check; for example, 10,000 expected and 9,500 received
     * throws 495 before any MD5 work.
     */
    private void verifyLength(TaskState state) throws StopRequestException {
        boolean lengthMismatched = (state.totalBytes != -1) && (state.downloadedBytes != state.totalBytes);
        if (lengthMismatched) {
            throw new StopRequestException(495, "closed socket before end of file");
        }

        verifyMd5(state);
    }

    /**
     * Returns the count read, or -1 at end of stream; an IOException with exactly the message
     * "unexpected end of stream" also yields -1, leaving verifyLength to catch a short body when
     * the length is known.
     */
    private int readChunk(TaskState state, byte[] buffer, InputStream in) throws StopRequestException {
        try {
            return in.read(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
            if ("unexpected end of stream".equals(ex.getMessage())) {
                return -1;
            }

            throw new StopRequestException(495, "Failed reading response: " + ex, ex);
        }
    }

    /**
     * Write failures become code 492, kept apart from the 495 used for network read failures.
     */
    private void writeChunk(byte[] buffer, int size, OutputStream out) throws StopRequestException {
        try {
            out.write(buffer, 0, size);
            out.flush();
        } catch (IOException ioe) {
            throw new StopRequestException(
                    492,
                    "Failed to write data: " + ioe
            );
        }
    }

    /**
     * Each chunk is written before downloadedBytes grows, so the count never runs ahead of what
     * reached the stream; state.endTime adds up only the bytes of this run, while downloadedBytes
     * also includes resumed bytes.
     */
    private void transferData(TaskState state, InputStream in, OutputStream out) throws StopRequestException {
        final byte data[] = new byte[TransferConstants.maxBufferSize];
        while (true) {
            int bytesRead = readChunk(state, data, in);
            if (bytesRead == -1) { // success, end of stream already reached
                verifyLength(state);
                return;
            }

            state.resumable = true;
            writeChunk(data, bytesRead, out);
            state.downloadedBytes += bytesRead;
            state.endTime += bytesRead;

            // Speed is in KiB per whole second of this run: 2,048,000 bytes after 4 s gives
            // 2,048,000 / 1024 / 4 = 500, and during the first second spent is 0 and progress is
            // left as it was.
            long spent = (System.currentTimeMillis() - state.startTime) / 1000;
            if (spent > 0) {
                state.progress = state.endTime / 1024f / spent;
            }

            handler.applyTaskState(state, task);
        }
    }

    /**
     * A failure opening the input maps to 495 and a failure opening the file maps to 492; the file
     * opens in append mode, so a resumed body lands after the bytes already on disk.
     */
    private void transferStream(TaskState state, HttpURLConnection conn) throws StopRequestException {
        InputStream in = null;
        FileOutputStream out = null;
        FileDescriptor outFd = null;

        try {
            try {
                in = conn.getInputStream();
            } catch (IOException ex) {
                ex.printStackTrace();
                throw new StopRequestException(495, ex);
            }

            try {
                out = new FileOutputStream(state.filePath, true);
                outFd = out.getFD();
            } catch (IOException ex) {
                ex.printStackTrace();
                throw new StopRequestException(492, ex);
            }

            transferData(state, in, out);

        } finally {

            // The input closes first; then the output is flushed and its descriptor synced to
            // storage, with errors from those two ignored so that close still runs.
            IoUtils.closeQuietly(in);

            try {
                if (out != null) out.flush();
                if (outFd != null) outFd.sync();
            } catch (IOException e) { /* ignore */
            } finally {
                IoUtils.closeQuietly(out);
            }
        }
    }

    /**
     * A User-Agent already set on the connection is kept.
     */
    private void addRequestHeaders(TaskState state, HttpURLConnection client) {
        if (client.getRequestProperty("User-Agent") == null) {
            client.addRequestProperty("User-Agent", userAgent());
        }

        // Identity encoding keeps the body uncompressed, so byte counts line up with
        // Content-Length and with Range offsets on disk.
        client.setRequestProperty("Accept-Encoding", "identity");

        // When resuming, Range asks for the rest: with 4,096 bytes on disk it sends bytes=4096-,
        // and If-Match carries state.tag when one is known.
        if (state.cancelled) {
            if (state.tag != null) {
                client.addRequestProperty("If-Match", state.tag);
            }

            DebugLog.debug("FileTransfer", "state.mCurrentBytes = " + state.downloadedBytes);
            client.addRequestProperty("Range", "bytes=" + state.downloadedBytes + "-");
        }
    }

    /**
     * The three header values are stored as returned, which is null when a header is absent.
     */
    @SuppressLint("NewApi")
    private void readResponseHeaders(TaskState state, HttpURLConnection conn) throws StopRequestException {
        state.mimeType = conn.getHeaderField("Content-Disposition");
        state.etag = conn.getHeaderField("Content-Location");
        state.tag = conn.getHeaderField("ETag");

        String transferEncoding = conn.getHeaderField("Transfer-Encoding");
        // When Transfer-Encoding is present, Content-Length is ignored and the size is treated as
        // unknown (-1).
        if (transferEncoding == null) {
            state.totalBytes = getHeaderFieldLong(conn, "Content-Length", -1);
        } else {
            DebugLog.info(
                    "FileTransfer", "Ignoring Content-Length since Transfer-Encoding is also defined");
            state.totalBytes = -1;
        }

        // Space is checked only for a known positive size, against external storage when the path
        // is outside the app files dir and data storage otherwise; with 1,000 MB free, any file of
        // 800 MB or more fails with 1007.
        if (state.totalBytes > 0) {
            boolean isCustomFileDir = StorageUtils.isOutsideFilesDir(context, state.filePath);
            long bytesAvailable = (isCustomFileDir
                    ? StorageUtils.getAvailableExternalBytes()
                    : StorageUtils.getAvailableDataBytes());

            if (state.totalBytes >= (bytesAvailable * 0.8)) {
                String description = "no sufficient space to storage downloaded file";
                throw new StopRequestException(1007, description);
            }
        }
    }

    private String userAgent() {
        String userAgent = task.getUserAgent();
        if (userAgent != null) {
            return userAgent;
        } else {
            return TransferConstants.userAgent;
        }
    }

    /**
     * Long.parseLong throws NumberFormatException on null as well as on bad text, so a missing
     * header also yields defaultValue.
     */
    private static long getHeaderFieldLong(URLConnection conn, String field, long defaultValue) {
        try {
            return Long.parseLong(conn.getHeaderField(field));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Sets the starting point from the file on disk: a nonempty file gives its length as
     * downloadedBytes and sets state.cancelled, which turns the request into a range request,
     * while a missing file or an empty path resets to 0 bytes with an unknown total (-1).
     */
    private void resumeState(TaskState state) throws StopRequestException {
        if (!TextUtils.isEmpty(state.filePath)) {
            DebugLog.info("FileTransfer", "have run thread before for state.mFilename: " + state.filePath);
            File fp = new File(state.filePath);
            if (fp.exists()) {
                DebugLog.info("FileTransfer", "resuming download for state.mFilename: " + state.filePath);
                long bytes = fp.length();
                // An empty file counts as no progress: the count is reset and the path kept.
                if (bytes == 0) {
                    state.downloadedBytes = 0;
                } else {
                    state.downloadedBytes = bytes;
                    state.cancelled = true;
                }

            } else {
                DebugLog.error("FileTransfer", "file not exists, reset state info");
                state.downloadedBytes = 0;
                state.totalBytes = -1;
            }
        } else {
            state.downloadedBytes = 0;
            state.totalBytes = -1;
        }
    }
}
