/*
 * Stand-in for the oblatix ad SDK's ad servers (configuration, ad requests, statistics and
 * tracking), which can't be had. A plain JDK HTTP server on 127.0.0.1, answering in the JSON form
 * the SDK's parser (OblatixHttpCallBack, BaseResp and its subclasses) reads.
 *
 * Reaching it: the SDK builds its URLs from its own domain setting. With the international mode on
 * (OblatixAdSdkConfig.Builder().isIntl(true)) the base is the stored API_DOMAIN plus
 * "/api/service/adx/"; store getBaseUrl() there (OblatixAdVariable.API_DOMAIN.set(...)) before
 * the SDK starts. No address of the real servers is called.
 *
 * Answers (all {"resultCode": 0, ...} unless said):
 *   GET  .../query/sdkConfig  the configuration of defaults: own ads on (adYsFlag 1), third-party
 *                             SDKs off (adThirdFlag 0), no SDK configs, no app or budget lists.
 *   POST .../reqAd, .../reqAd/getAds
 *                             with fill off: no ads ("ad": []), which the SDK reports as empty.
 *                             With fill on: one plain placeholder ad built from the request: an
 *                             own (API) image ad, with a video for the players that take one (reward
 *                             and full-screen video), whose ids come from the request's sequence number
 *                             and its "sessionId" header (the body is encrypted to the real
 *                             server's key, which this stand-in does not hold, so it is not read).
 *                             With an error code set (setAdError): that resultCode, with its
 *                             resultDes, and no ads.
 *   POST .../reqAd/info       no bidding info.
 *   GET  /files/<name>.png    a solid 16x16 PNG that it makes itself (the placeholder's image).
 *   GET  /files/<name>.mp4    a few placeholder bytes standing for the placeholder's video (the
 *                             tests play it through Robolectric's media player shadow).
 *   POST .../sdk_config/v3/config
 *                             the Stars SDK's configuration ({"code": 0, "encrypted": false, "data":
 *                             the config's JSON}): media id 1, slots 1 to 6 with a 5 s request
 *                             timeout and the slots' default interaction settings.
 *   POST .../bid              a Stars ad request: with fill off no ad ({"code": 204, "ads": []}, or
 *                             the code set by setNoFillCode);
 *                             with fill on one plain placeholder image ad ({"code": 0}, price 100)
 *                             whose image, landing page and tracking URLs point back at this server.
 *   POST /track, /log         the Stars SDK's statistics events and log files (its
 *                             CoreConstant.LOG_BASE_URL, set through the system property
 *                             "oblatix.stars.base" to getBaseUrl()): {"resultCode": 0}.
 *   anything else             {"resultCode": 0} (statistics, tracking and feedback reports, and
 *                             the carrier lookup by IP when AdSdkManager.ispLookupUrl points here:
 *                             no carrier data).
 * Every request's path is kept in requests(), in the order they came, and its body in bodies().
 */
package com.oblatix.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class OblatixAdServer {

    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger sequence = new AtomicInteger();
    private volatile boolean fill;
    private volatile int adError;
    private volatile int noFillCode = 204;

    public OblatixAdServer(boolean fill) throws IOException {
        this.fill = fill;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The domain to store as the SDK's API_DOMAIN: http://127.0.0.1:port */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }

    /** A non-zero code answers the ad requests with that resultCode (0 answers them as usual). */
    public void setAdError(int resultCode) {
        this.adError = resultCode;
    }

    /** The code of a Stars bid answered with no ad while fill is off (204 unless set). */
    public void setNoFillCode(int code) {
        this.noFillCode = code;
    }

    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public List<String> bodies() {
        synchronized (bodies) {
            return new ArrayList<>(bodies);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        bodies.add(new String(drain(exchange.getRequestBody()), StandardCharsets.UTF_8));
        requests.add(path);
        if (path.startsWith("/files/") && path.endsWith(".png")) {
            send(exchange, "image/png", solidPng(path.hashCode()));
            return;
        }
        if (path.startsWith("/files/") && path.endsWith(".mp4")) {
            send(exchange, "video/mp4", ("placeholder video " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String json;
        if (path.endsWith("/query/sdkConfig")) {
            json = "{\"resultCode\":0,\"resultDes\":\"\",\"adYsFlag\":1,\"adThirdFlag\":0,"
                    + "\"sdkConfigVoList\":[],\"appList\":[],\"budgetCacheImgList\":[]}";
        } else if (path.endsWith("/sdk_config/v3/config")) {
            json = starsConfig();
        } else if (path.endsWith("/bid")) {
            json = fill ? "{\"code\":0,\"ads\":[" + starsAd() + "]}" : "{\"code\":" + noFillCode + ",\"ads\":[]}";
        } else if (adError != 0 && (path.endsWith("/reqAd") || path.endsWith("/reqAd/getAds"))) {
            json = "{\"resultCode\":" + adError + ",\"resultDes\":\"standin error " + adError + "\",\"ad\":[]}";
        } else if (path.endsWith("/reqAd") || path.endsWith("/reqAd/getAds")) {
            json = "{\"resultCode\":0,\"resultDes\":\"\",\"ad\":["
                    + (fill ? placeholderAd(exchange.getRequestHeaders().getFirst("sessionId")) : "") + "]}";
        } else {
            json = "{\"resultCode\":0,\"resultDes\":\"\"}";
        }
        send(exchange, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** One own image ad (adType 1, category 1 = API) that points its image back at this server. */
    private String placeholderAd(String sessionId) {
        int n = sequence.incrementAndGet();
        String id = "standin-" + n;
        return "{\"adId\":\"" + id + "\",\"adType\":1,\"adCategory\":1,\"adOrderId\":\"order-" + n + "\","
                + "\"reqId\":\"" + (sessionId == null ? "" : sessionId) + "-" + n + "\","
                + "\"adTitle\":\"Placeholder ad " + n + "\",\"adContent\":\"Placeholder\",\"adTip\":\"AD\","
                + "\"adImageUrl\":\"" + getBaseUrl() + "/files/" + id + ".png\","
                + "\"adVideoUrl_2\":\"" + getBaseUrl() + "/files/" + id + ".mp4\","
                + "\"hasVideo\":0,\"adTemplateType\":1,\"openScreenDuring\":5,\"forceDuration\":3,"
                + "\"expireTime\":\"2099-12-31 23:59:59\",\"redirectUrl\":\"" + getBaseUrl() + "/landing/" + id + "\"}";
    }

    /** The Stars configuration: media 1, slots 1 to 6 (its data is the config JSON as a string). */
    private static String starsConfig() {
        StringBuilder slots = new StringBuilder();
        for (int slot = 1; slot <= 6; slot++) {
            slots.append(slot == 1 ? "" : ",").append("{\\\"slotId\\\":").append(slot)
                    .append(",\\\"timeout\\\":5000,\\\"countdown\\\":5,\\\"closeCountdown\\\":3,\\\"videoSound\\\":1}");
        }
        return "{\"code\":0,\"message\":\"\",\"encrypted\":false,\"data\":\"{\\\"appConfig\\\":{\\\"mediaId\\\":\\\"1\\\",\\\"appList\\\":[]},"
                + "\\\"slotConfig\\\":[" + slots + "]}\"}";
    }

    /** One Stars image ad (price 100) that points its image, landing page and trackers back at this server. */
    private String starsAd() {
        int n = sequence.incrementAndGet();
        String id = "stars-" + n;
        return "{\"id\":\"" + id + "\",\"dspType\":\"standin\",\"adType\":1,\"actionType\":0,\"ecpm\":100,"
                + "\"material\":{\"url\":\"" + getBaseUrl() + "/landing/" + id + "\",\"content\":{"
                + "\"title\":{\"text\":\"Placeholder ad " + n + "\"},\"desc\":{\"text\":\"Placeholder\"},"
                + "\"images\":[{\"url\":\"" + getBaseUrl() + "/files/" + id + ".png\",\"width\":16,\"height\":16}]}},"
                + "\"tracking\":{\"impUrls\":[\"" + getBaseUrl() + "/imp/" + id + "\"],\"clickUrls\":[\"" + getBaseUrl() + "/click/" + id + "\"]}}";
    }

    private static byte[] drain(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 16x16 RGBA PNG of one colour taken from seed. */
    static byte[] solidPng(int seed) throws IOException {
        int size = 16;
        byte[] pixel = {(byte) (seed >> 16), (byte) (seed >> 8), (byte) seed, (byte) 0xff};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(pixel);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            compressed.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 6, 0, 0, 0};
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
