// Replacement for the app's server (not the real one): a small in-memory HTTP server on loopback built on the JDK's
// com.sun.net.httpserver and fastjson. It answers the app's API ({code, errorMsg, data}) through Store, and is the
// file store under /files/ (PUT stores the bytes, GET serves them) with generated placeholder images for the seed data.
package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class AppServer {
    /** Request header that carries the stored USER_TOKEN. */
    public static final String TOKEN_HEADER = "token";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private AppServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String fileBase = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
        store = new Store(fileBase);
        store.fileSize = url -> {
            byte[] bytes = url != null && url.startsWith(fileBase) ? files.get(url.substring(fileBase.length())) : null;
            return bytes == null ? -1 : bytes.length;
        };
        seedFiles();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port). */
    public static AppServer start(int port) {
        try {
            return new AppServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The SMS inbox: the last code sent to this phone number, or null. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** Replaces the Android version record that config/getLastVersion answers. */
    public void setLastVersion(int versionCode, String versionName, String downloadUrl) {
        store.setLastVersion(versionCode, versionName, downloadUrl);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        AppServer appServer = start(port);
        System.out.println("AppServer listening on http://127.0.0.1:" + appServer.getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            byte[] in = ex.getRequestBody().readAllBytes();
            JSONObject out = new JSONObject(true);
            try {
                JSONObject body = in.length == 0 ? null : parse(new String(in, StandardCharsets.UTF_8));
                Object data = store.handle(path, body == null ? new JSONObject() : body, ex.getRequestHeaders().getFirst(TOKEN_HEADER));
                out.put("code", 200);
                out.put("errorMsg", null);
                out.put("data", data);
            } catch (Store.Fail f) {
                out.put("code", f.code);
                out.put("errorMsg", f.getMessage());
                out.put("data", null);
            } catch (JSONException | NumberFormatException e) {
                out.put("code", 400);
                out.put("errorMsg", "请求参数格式错误");
                out.put("data", null);
            }
            send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(out, SerializerFeature.WriteMapNullValue,
                    SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    "{\"code\":500,\"errorMsg\":\"服务器错误\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JSONObject parse(String text) {
        try {
            Object o = JSON.parse(text);
            if (o == null || o instanceof JSONObject) return (JSONObject) o;
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new Store.Fail(400, "请求格式错误");
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        String method = ex.getRequestMethod();
        if (name.isEmpty()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else if ("PUT".equals(method) || "POST".equals(method)) {
            files.put(name, ex.getRequestBody().readAllBytes());
            String host = ex.getRequestHeaders().getFirst("Host");
            String url = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + ex.getRequestURI().getRawPath();
            send(ex, 200, "text/plain;charset=utf-8", url.getBytes(StandardCharsets.UTF_8));
        } else {
            byte[] bytes = files.get(name);
            if (bytes == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if ("HEAD".equals(method)) {
                ex.getResponseHeaders().set("Content-Type", contentType(name));
                ex.sendResponseHeaders(200, -1);
            } else {
                send(ex, 200, contentType(name), bytes);
            }
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Placeholder art for the seed data (one solid shape each) and the dummy APK of the version record. */
    private void seedFiles() throws IOException {
        Object[][] images = {
                {"avatar_default.png", 160, 160, 0x7E8CA0, true}, {"avatar_service.png", 160, 160, 0xF08C2E, true},
                {"avatar_seller.png", 160, 160, 0x3AA57A, true}, {"group_trade.png", 160, 160, 0x0515ED, true},
                {"banner_1.png", 750, 300, 0xD9443A, false}, {"banner_2.png", 750, 300, 0x2F6FD6, false},
                {"banner_3.png", 750, 300, 0x8A4FC7, false},
                {"account_1_1.png", 500, 500, 0xC0392B, false}, {"account_1_2.png", 500, 500, 0x16A085, false},
                {"account_2_1.png", 500, 500, 0x2980B9, false}, {"account_3_1.png", 500, 500, 0xD68910, false},
                {"plate_all.png", 120, 120, 0x34495E, true}, {"plate_1.png", 120, 120, 0xE74C3C, true},
                {"plate_2.png", 120, 120, 0x27AE60, true}, {"plate_3.png", 120, 120, 0x8E44AD, true},
                {"post_1.png", 600, 400, 0x1ABC9C, false},
        };
        for (Object[] image : images) {
            files.put((String) image[0], png((Integer) image[1], (Integer) image[2], new Color((Integer) image[3]), (Boolean) image[4]));
        }
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Placeholder package served by the replacement server.".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        files.put("sanzhanmao-1.1.1.apk", apk.toByteArray());
    }

    private static byte[] png(int w, int h, Color color, boolean circle) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF4F5F7));
        g.fillRect(0, 0, w, h);
        g.setColor(color);
        if (circle) {
            g.fillOval(0, 0, w, h);
        } else {
            g.fillRect(w / 10, h / 10, w * 8 / 10, h * 8 / 10);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
