package standin;

import com.dranonia.litetransfersdk.CheckPCCallback;
import com.dranonia.mpfile.RelayHttpMgrInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the PC transfer engine behind CheckPCWrapper's native methods (the JNI shim
 * stubs/native/checkpcengine.c hands every call here). Each operator keeps its callback; each
 * request runs on a worker thread as plain HTTP and answers through the callback: a list with
 * onProcReply, a file or thumbnail with onDownloadStart / onDownloadProgress / onDownloadComplete,
 * a cancel with onHandleCancel. A connection built "with relay info" goes to the relay's address
 * when the type is 1.
 */
public final class CheckPCEngine {
    private static final Map<Long, Operator> OPERATORS = new ConcurrentHashMap<>();
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "checkpc-engine");
        thread.setDaemon(true);
        return thread;
    });

    private static final class Operator {
        final CheckPCCallback callback;
        final Map<Long, Job> jobs = new ConcurrentHashMap<>();
        volatile byte[] header;

        Operator(CheckPCCallback callback) {
            this.callback = callback;
        }
    }

    private static final class Job {
        volatile boolean cancelled;
    }

    private interface Work {
        void run(Operator op, Job job) throws IOException;
    }

    static long createOperator(CheckPCCallback callback) {
        long handle = HANDLES.incrementAndGet();
        OPERATORS.put(handle, new Operator(callback));
        return handle;
    }

    static long initGlobalFunc() {
        return 0;
    }

    static void forceDestoryResource(long handle) {
        Operator op = OPERATORS.remove(handle);
        if (op != null) {
            stopAll(op);
        }
    }

    static void exitMPFile(long handle) {
        Operator op = OPERATORS.get(handle);
        if (op != null) {
            stopAll(op);
            op.callback.onClearDownloadTask();
        }
    }

    static void cancelAllDownloadToJNI(long handle) {
        Operator op = OPERATORS.get(handle);
        if (op != null) {
            for (Long taskId : op.jobs.keySet()) {
                cancelDownloadToJNI(handle, taskId);
            }
        }
    }

    static void cancelDownloadToJNI(long handle, long taskId) {
        Operator op = OPERATORS.get(handle);
        Job job = op == null ? null : op.jobs.remove(taskId);
        if (job != null) {
            job.cancelled = true;
            op.callback.onHandleCancel(taskId);
        }
    }

    static void setHeaderInfoToJNI(long handle, byte[] keyInfo) {
        Operator op = OPERATORS.get(handle);
        if (op != null) {
            op.header = keyInfo;
        }
    }

    static void downloadFilelistToJNI(long handle, long taskId, String info, String url) {
        submit(handle, taskId, (op, job) -> list(op, job, taskId, url));
    }

    static void downFilelistWithBuildConnToJNI(long handle, long taskId, String info, String url, RelayHttpMgrInfo relay, int type) {
        submit(handle, taskId, (op, job) -> list(op, job, taskId, buildConnection(op, url, relay, type)));
    }

    static void downloadThumbToJNI(long handle, long taskId, String info, String url, String savePath) {
        submit(handle, taskId, (op, job) -> file(op, job, taskId, url, savePath));
    }

    static void downloadFileToJNI(long handle, long taskId, String info, String url, String savePath) {
        submit(handle, taskId, (op, job) -> file(op, job, taskId, url, savePath));
    }

    static void downFileWithBuildConnToJNI(long handle, long taskId, String info, String url, String savePath,
                                           RelayHttpMgrInfo relay, int type) {
        submit(handle, taskId, (op, job) -> file(op, job, taskId, buildConnection(op, url, relay, type), savePath));
    }

    private static void stopAll(Operator op) {
        for (Job job : op.jobs.values()) {
            job.cancelled = true;
        }
        op.jobs.clear();
    }

    private static void submit(long handle, long taskId, Work work) {
        Operator op = OPERATORS.get(handle);
        if (op == null) {
            return;
        }
        Job job = new Job();
        op.jobs.put(taskId, job);
        WORKERS.execute(() -> {
            try {
                work.run(op, job);
            } catch (IOException | RuntimeException e) {
                if (!job.cancelled) {
                    op.callback.onDownloadComplete(taskId, false, -1, 0, 0);
                }
            } finally {
                op.jobs.remove(taskId, job);
            }
        });
    }

    /** Type 1 goes through the relay's address, any other type straight to the PC. */
    private static String buildConnection(Operator op, String url, RelayHttpMgrInfo relay, int type) throws IOException {
        URL target = new URL(url);
        if (type == 1 && relay != null && relay.svrip != null && !relay.svrip.isEmpty()) {
            target = new URL(target.getProtocol(), relay.svrip, relay.svrport, target.getFile());
        }
        op.callback.onSelectChannel(type);
        op.callback.onHelloSuccess();
        return target.toString();
    }

    private static HttpURLConnection open(Operator op, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(15000);
        byte[] header = op.header;
        if (header != null) {
            connection.setRequestProperty("X-Mpfile-Key", java.util.Base64.getEncoder().encodeToString(header));
        }
        return connection;
    }

    private static void list(Operator op, Job job, long taskId, String url) throws IOException {
        HttpURLConnection connection = open(op, url);
        connection.setRequestProperty("Accept-Encoding", "gzip");
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + code);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            copy(in, body, job, null, taskId, 0, 0);
        }
        if (!job.cancelled) {
            byte[] bytes = body.toByteArray();
            op.callback.onProcReply(taskId, bytes, bytes.length, "gzip".equals(connection.getContentEncoding()));
        }
    }

    /** Fetches into savePath, continuing after the bytes already there when the server allows. */
    private static void file(Operator op, Job job, long taskId, String url, String savePath) throws IOException {
        File target = new File(savePath);
        long have = target.length();
        HttpURLConnection connection = open(op, url);
        if (have > 0) {
            connection.setRequestProperty("Range", "bytes=" + have + "-");
        }
        int code = connection.getResponseCode();
        if (code == 416 && have > 0) {
            op.callback.onDownloadStart(taskId);
            op.callback.onDownloadComplete(taskId, true, code, 0, 0);
            return;
        }
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
            throw new IOException("HTTP " + code);
        }
        boolean append = code == HttpURLConnection.HTTP_PARTIAL;
        long start = append ? have : 0;
        long total = start + connection.getContentLengthLong();
        op.callback.onDownloadStart(taskId);
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target, append)) {
            copy(in, out, job, op.callback, taskId, start, total);
        }
        if (!job.cancelled) {
            op.callback.onDownloadComplete(taskId, true, code, 0, 0);
        }
    }

    private static void copy(InputStream in, OutputStream out, Job job, CheckPCCallback progress, long taskId, long pos,
                             long total) throws IOException {
        byte[] buffer = new byte[32 * 1024];
        int read;
        while (!job.cancelled && (read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            pos += read;
            if (progress != null) {
                progress.onDownloadProgress(taskId, pos, total);
            }
        }
    }
}
