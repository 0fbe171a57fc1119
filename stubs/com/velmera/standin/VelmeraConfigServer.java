/* Stand-in for the Velmera ad server (not served by any registry, no public server): answers the
 * SDK's configuration request (POST /config) on 127.0.0.1 with the configuration held in a data
 * file, in the server's envelope {"code":200,"msg":"ok","data":...}. A request for another
 * application id gets code 404. The SDK reaches it through its server setting
 * (VelmeraInitConfig.Builder.setServerUrl). */
package com.velmera.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class VelmeraConfigServer {
    private final HttpServer server;

    /** Listens on a free port of 127.0.0.1; the configuration file's "appId" names its application. */
    public VelmeraConfigServer(Path configFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/config", exchange -> {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(configFile), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject answer = new JsonObject();
            boolean known = request.has("application_id") && config.has("appId")
                    && request.get("application_id").getAsString().equals(config.get("appId").getAsString());
            answer.addProperty("code", known ? 200 : 404);
            answer.addProperty("msg", known ? "ok" : "unknown application");
            if (known) {
                answer.add("data", config);
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
