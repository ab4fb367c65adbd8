/*
 * Small working replacement for the app's backend (appAdmin), which can't be reached here: a plain
 * Java program on a loopback port, built on the JDK's HttpServer.
 *   POST <base>/index.php/api/setdownload  {"aId": pkg}  counts downloads per aId and answers
 *                                           {"status":true,"downloads":N}
 *   POST <base>/index.php/api/apps         {"aId": pkg}  answers {"data":[{"name":..,"package":..}]}
 *                                           from apps.txt (name<TAB>package a line), leaving out pkg
 * It prints one line per request. Start: java stubs/backend/Backend.java [port] [apps file]
 * and point CommonUtilities.BASE_URL at the printed base URL.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    private static final Pattern A_ID = Pattern.compile("\"aId\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final HttpServer server;
    private final List<String> apps;
    private final Map<String, Integer> downloads = new HashMap<>();

    private Backend(int port, Path appsFile) throws IOException {
        apps = Files.readAllLines(appsFile, StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/appAdmin/index.php/api/", this::handle);
        server.start();
    }

    /** Starts the backend on the given loopback port (0: a free one) with the given apps file. */
    public static Backend start(int port, Path appsFile) throws IOException {
        return new Backend(port, appsFile);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/appAdmin/";
    }

    public synchronized int downloads(String aId) {
        return downloads.getOrDefault(aId, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher matcher = A_ID.matcher(body);
        String aId = matcher.find() ? matcher.group(1) : "";
        String path = exchange.getRequestURI().getPath();
        String call = path.substring(path.lastIndexOf('/') + 1);
        int status = 200;
        String answer;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            answer = "{\"status\":false,\"message\":\"POST only\"}";
        } else if (call.equals("setdownload")) {
            answer = "{\"status\":true,\"downloads\":" + countDownload(aId) + "}";
        } else if (call.equals("apps")) {
            answer = appsJson(aId);
        } else {
            status = 404;
            answer = "{\"status\":false,\"message\":\"unknown call\"}";
        }
        System.out.println("backend: " + exchange.getRequestMethod() + " " + path + " aId=" + aId + " -> " + status);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized int countDownload(String aId) {
        return downloads.merge(aId, 1, Integer::sum);
    }

    private String appsJson(String aId) {
        StringBuilder json = new StringBuilder("{\"data\":[");
        String separator = "";
        for (String line : apps) {
            String[] app = line.split("\t");
            if (app.length == 2 && !app[1].equals(aId)) {
                json.append(separator).append("{\"name\":").append(quote(app[0]))
                        .append(",\"package\":").append(quote(app[1])).append('}');
                separator = ",";
            }
        }
        return json.append("]}").toString();
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path appsFile = Paths.get(args.length > 1 ? args[1] : "stubs/backend/apps.txt");
        System.out.println("backend: " + start(port, appsFile).baseUrl());
    }
}
