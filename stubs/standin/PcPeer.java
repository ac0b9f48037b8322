package standin;

import android.os.Bundle;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import cooperation.qqdataline.MpFileConstant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the user's PC. As a host peer it answers the plug-in's C2C session messages
 * (DatalineHandler_sendC2CMessage_ToService; sub command = session type 1/2 connect, 3 forgotten
 * password; body {"pwd": md5(nonce + password)} when given) through the host's onReceive: result 0
 * with its address and relay info, or 5 with a fresh nonce when a password is needed (wrong flag
 * when one was given and did not match). With the setting "pcRefusesFirst" the PC's owner declines
 * the first connect request (result 1). A password change on the PC (setPassword) is told to the
 * last session as result 6. Its HTTP server on 127.0.0.1 (port chosen at start) serves the shared
 * folder at /qqmpfile/?action=fileList&offset&limit&fileId, action=thumbnail&fileid and
 * action=download&fileid (with Range); file ids are the hex of "/" + the path under the folder.
 */
public class PcPeer implements PluginInterface.Peer {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final File root;
    private final HttpServer server;
    private final ExecutorService workers = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "pc-peer");
        thread.setDaemon(true);
        return thread;
    });
    private volatile String password;
    private volatile String nonce;
    private volatile long lastSession;
    private volatile boolean stopped;
    private volatile int resetRequests;
    private volatile boolean refuseNext = Boolean.getBoolean("pcRefusesFirst");

    private PcPeer(File root, String password) throws IOException {
        this.root = root.getCanonicalFile();
        this.password = password;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/qqmpfile/", this::serve);
        server.setExecutor(workers);
        server.start();
    }

    public static PcPeer start(File sharedFolder, String passwordOrNull) throws IOException {
        return new PcPeer(sharedFolder, passwordOrNull);
    }

    public void stop() {
        stopped = true;
        server.stop(0);
        workers.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The id of the shared folder itself. */
    public static String rootId() {
        return idOf("/");
    }

    public static String idOf(String path) {
        StringBuilder hex = new StringBuilder();
        for (byte b : path.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** How many forgotten-password requests the PC's owner was shown. */
    public int getResetRequests() {
        return resetRequests;
    }

    /** The PC's owner changes the password; the phone is told. */
    public void setPassword(String newPassword) {
        password = newPassword;
        answer(lastSession, 6, new JSONObject(Map.of("changePwd", 1)), false);
    }

    @Override
    public Bundle onCommand(Bundle command, PluginInterface host) {
        if (stopped || !"DatalineHandler_sendC2CMessage_ToService".equals(command.getString("invoke_cmd"))) {
            return null;
        }
        long session = command.getLong("nSessionId");
        int type = command.getInt("subCmd");
        lastSession = session;
        JSONObject body;
        try {
            body = new JSONObject(new String(command.getByteArray("bodyContent"), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            body = new JSONObject();
        }
        String given = body.optString("pwd", null);
        if (type == 3) {
            resetRequests++;
            askPassword(session, false);
        } else if (refuseNext) {
            refuseNext = false;
            answer(session, 1, new JSONObject(), false);
        } else if (password != null && (given == null || !given.equals(md5(nonce + password)))) {
            askPassword(session, given != null);
        } else {
            try {
                // The relay details are random on each accepted connect and point back at this
                // same loopback HTTP port, not at a separate relay.
                JSONObject relay = new JSONObject().put("chnid", RANDOM.nextInt(1 << 16)).put("sig", Long.toHexString(RANDOM.nextLong()))
                        .put("key", Long.toHexString(RANDOM.nextLong())).put("svrip", "127.0.0.1").put("svrport", getPort())
                        .put("roomno", RANDOM.nextInt(1000));
                answer(session, 0, relay, false);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Bundle reply = new Bundle();
        reply.putParcelable("ToServiceMsg", new ToServiceMsg("dataline.c2c"));
        return reply;
    }

    private void askPassword(long session, boolean wrong) {
        nonce = Long.toHexString(RANDOM.nextLong());
        answer(session, 5, new JSONObject(Map.of("nonce", nonce)), wrong);
    }

    /** The PC's answer reaches the plug-in through the host's onReceive notification. */
    private void answer(long session, int result, JSONObject content, boolean wrongPassword) {
        FromServiceMsg from = new FromServiceMsg("dataline.c2c");
        from.resultCode = 1000;
        from.extraData.putInt(MpFileConstant.EXTRA_TYPE, 0);
        from.extraData.putLong(MpFileConstant.EXTRA_SESSION_ID, session);
        from.extraData.putInt("result", result);
        // 127.0.0.1 as a number, first octet in the lowest byte
        from.extraData.putLong("ip", 0x0100007FL);
        from.extraData.putInt("port", getPort());
        from.extraData.putInt("power", 2);
        from.extraData.putBoolean("inputPwdError", wrongPassword);
        Bundle notify = new Bundle();
        notify.putString("notify_cmd", "onReceive");
        notify.putParcelable("ToServiceMsg", new ToServiceMsg("dataline.c2c"));
        notify.putParcelable("FromServiceMsg", from);
        notify.putByteArray("data", content.toString().getBytes(StandardCharsets.UTF_8));
        PluginInterface.host().notifyPlugin(notify);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : (raw == null ? "" : raw).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String action = String.valueOf(query.get("action"));
            if (action.equals("fileList")) {
                list(exchange, query);
            } else if (action.equals("thumbnail") || action.equals("download")) {
                File file = resolve(query.get("fileid"));
                if (file == null || !file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    send(exchange, file);
                }
            } else {
                exchange.sendResponseHeaders(400, -1);
            }
        } catch (JSONException e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** The file an id names, or null when the id is not one of this folder's. */
    private File resolve(String id) throws IOException {
        if (id == null || id.length() % 2 != 0 || !id.matches("[0-9a-f]*")) {
            return null;
        }
        byte[] bytes = new byte[id.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(id.substring(2 * i, 2 * i + 2), 16);
        }
        String path = new String(bytes, StandardCharsets.UTF_8);
        File file = new File(root, path).getCanonicalFile();
        return path.startsWith("/") && (file.equals(root) || file.getPath().startsWith(root.getPath() + File.separator)) ? file : null;
    }

    private void list(HttpExchange exchange, Map<String, String> query) throws IOException, JSONException {
        File folder = resolve(query.get("fileId"));
        JSONObject reply = new JSONObject();
        if (folder == null || !folder.exists()) {
            reply.put("result", 3);
        } else if (!folder.isDirectory()) {
            reply.put("result", 4);
        } else {
            File[] entries = folder.listFiles();
            Arrays.sort(entries, Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(File::getName));
            int offset = Math.max(0, Integer.parseInt(query.getOrDefault("offset", "0")));
            int limit = Math.max(0, Integer.parseInt(query.getOrDefault("limit", "40")));
            JSONArray items = new JSONArray();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            String base = folder.equals(root) ? "/" : folder.getPath().substring(root.getPath().length()) + "/";
            for (int i = offset; i < Math.min(entries.length, offset + limit); i++) {
                File entry = entries[i];
                items.put(new JSONObject().put("name", entry.getName()).put("fileid", idOf(base + entry.getName()))
                        .put("type", entry.isDirectory() ? 0 : 1).put("group", entry.isDirectory() ? 0 : 1)
                        .put("size", entry.isDirectory() ? 0 : entry.length()).put("time", format.format(new Date(entry.lastModified()))));
            }
            reply.put("result", 0).put("offset", offset).put("currentcount", items.length()).put("totalcount", entries.length)
                    .put("items", items);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(body);
            }
            body = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
    }

    /** The file's bytes, from the Range's start when one is asked ("bytes=N-"). */
    private void send(HttpExchange exchange, File file) throws IOException {
        long length = file.length();
        long start = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            start = Long.parseLong(range.substring(6, range.length() - 1));
            if (start >= length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (length - 1) + "/" + length);
        }
        exchange.sendResponseHeaders(start > 0 ? 206 : 200, length - start);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(start);
            OutputStream out = exchange.getResponseBody();
            byte[] buffer = new byte[32 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
