package standin;

import android.os.Bundle;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.qphone.base.util.Cryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Stand-in for a router device with a photo receiver. As a host peer it answers the plug-in's CC
 * commands (RouterHandler_datalineSendCCMsg, payload {"cmd": n}): on 100 it opens a session with
 * a fresh key and answers through the host with a DoCCPush carrying its receiver's address; on
 * 101 it closes the session. The receiver is an HTTP server on 127.0.0.1 (port chosen at start):
 * POST /key=Base64(Cryptor(metadata JSON)) with "Range: bytes=off-..." stores the body at off, and
 * answers 206 with "Range: bytes=held-length", or 200 when the whole file is already held.
 * Files go to storeDir/Location/AlbumName/FileName.
 */
public class RouterPeer implements PluginInterface.Peer {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final File storeDir;
    private final HttpServer server;
    private final ExecutorService workers = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "router-receiver");
        thread.setDaemon(true);
        return thread;
    });
    /** Session keys by device din. */
    private final Map<Long, String> sessions = new ConcurrentHashMap<>();
    /** One lock per stored file. */
    private final Map<String, Object> locks = new ConcurrentHashMap<>();

    private RouterPeer(File storeDir) throws IOException {
        this.storeDir = storeDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::receive);
        server.setExecutor(workers);
        server.start();
    }

    public static RouterPeer start(File storeDir) throws IOException {
        return new RouterPeer(storeDir);
    }

    public void stop() {
        server.stop(0);
        workers.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    public Bundle onCommand(Bundle command, PluginInterface host) {
        if (!"RouterHandler_datalineSendCCMsg".equals(command.getString("invoke_cmd"))) {
            return null;
        }
        long din = command.getLong("din");
        Bundle reply = new Bundle();
        try {
            int cmd = new JSONObject(new String(command.getByteArray("buffer"), StandardCharsets.UTF_8)).getInt("cmd");
            if (cmd == 100) {
                byte[] key = new byte[12];
                RANDOM.nextBytes(key);
                String sessionKey = Base64.getEncoder().encodeToString(key);
                sessions.put(din, sessionKey);
                byte[] ip = InetAddress.getLoopbackAddress().getAddress();
                long ipNumber = (ip[0] & 0xFFL) | (ip[1] & 0xFFL) << 8 | (ip[2] & 0xFFL) << 16 | (ip[3] & 0xFFL) << 24;
                JSONObject answer = new JSONObject().put("cmd", 100).put("ip", String.valueOf(ipNumber))
                        .put("port", String.valueOf(getPort())).put("key", sessionKey).put("location", "phone_" + din);
                Bundle push = new Bundle();
                push.putString("notify_cmd", "DoCCPush");
                push.putByteArray("msgBytes", new JSONObject().put("din", din).toString().getBytes(StandardCharsets.UTF_8));
                push.putByteArray("ccBytes", answer.toString().getBytes(StandardCharsets.UTF_8));
                host.notifyPlugin(push);
            } else if (cmd == 101) {
                sessions.remove(din);
            }
            reply.putBoolean("result", true);
        } catch (Exception e) {
            reply.putBoolean("result", false);
        }
        return reply;
    }

    private void receive(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            JSONObject meta = metadata(exchange.getRequestURI().getRawPath());
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (meta == null || !"POST".equals(exchange.getRequestMethod()) || range == null) {
                exchange.sendResponseHeaders(403, -1);
                return;
            }
            long length = meta.getLong("FileLength");
            long offset = Long.parseLong(range.substring(range.indexOf('=') + 1, range.indexOf('-')));
            String md5 = meta.getString("Md5").toLowerCase();
            File album = new File(new File(storeDir, safe(meta.getString("Location"))), safe(meta.getString("AlbumName")));
            String name = safe(meta.getString("FileName"));
            synchronized (locks.computeIfAbsent(new File(album, name + md5).getPath(), k -> new Object())) {
                album.mkdirs();
                File target = new File(album, name);
                if (target.exists() && !sameContent(target, length, md5)) {
                    target = new File(album, md5.substring(0, 8) + "_" + name);
                }
                if (sameContent(target, length, md5)) {
                    exchange.sendResponseHeaders(200, -1);
                    return;
                }
                File part = new File(album, "." + target.getName() + "." + md5 + ".part");
                part.createNewFile();
                long held = part.length();
                if (offset <= held && offset < length) {
                    try (RandomAccessFile out = new RandomAccessFile(part, "rw")) {
                        out.seek(offset);
                        byte[] buffer = new byte[64 * 1024];
                        long left = length - offset;
                        int read;
                        while (left > 0 && (read = body.read(buffer, 0, (int) Math.min(buffer.length, left))) != -1) {
                            out.write(buffer, 0, read);
                            left -= read;
                        }
                        held = Math.max(held, length - left);
                    }
                }
                if (held >= length) {
                    if (!md5.equals(hex(md5Of(part)))) {
                        part.delete();
                        exchange.sendResponseHeaders(500, -1);
                        return;
                    }
                    part.renameTo(target);
                    target.setLastModified(Long.parseLong(meta.getString("ModifyTime")) * 1000);
                }
                exchange.getResponseHeaders().add("Range", "bytes=" + held + "-" + length);
                exchange.sendResponseHeaders(206, -1);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    private JSONObject metadata(String path) {
        if (path == null || !path.startsWith("/key=")) {
            return null;
        }
        byte[] sealed = Base64.getDecoder().decode(path.substring(5));
        for (String key : sessions.values()) {
            byte[] plain = new Cryptor().decrypt(sealed, key.getBytes());
            if (plain != null) {
                try {
                    return new JSONObject(new String(plain, StandardCharsets.UTF_8));
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static String safe(String part) {
        String clean = part.replace('/', '_').replace('\\', '_');
        return clean.isEmpty() || clean.equals(".") || clean.equals("..") ? "_" : clean;
    }

    private static boolean sameContent(File file, long length, String md5) throws Exception {
        return file.isFile() && file.length() == length && md5.equalsIgnoreCase(hex(md5Of(file)));
    }

    private static byte[] md5Of(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        return digest.digest();
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
