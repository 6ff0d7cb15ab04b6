/*
 * Stand-in for the app's own server (http://app.jobs.example/app.ashx), which can't be had here: a
 * small HTTP server on 127.0.0.1 at the port of the JVM's http.proxyPort, so that the app's
 * requests, sent through that proxy setting, reach it. It answers the two actions the app posts
 * from a JSON file of jobs (stubs/jobs.json) and keeps the orders it is sent.
 */
package example.jobs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JobServer {
    private final List<Job> jobs;
    private final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public JobServer(Path jobsFile) throws IOException {
        jobs = Arrays.asList(new Gson().fromJson(Files.readString(jobsFile), Job[].class));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The orders taken by UpdateOrderByJson, oldest first. */
    public List<JsonObject> orders() {
        return orders;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        int status = 200;
        JsonObject answer;
        try {
            JsonObject body = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (query.equals("action=GetCommonListByJson")) {
                answer = list(body.get("channelId").getAsInt(), body.get("page").getAsInt(), body.get("limit").getAsInt());
            } else if (query.equals("action=UpdateOrderByJson")) {
                answer = order(body.get("channelId").getAsInt(), body.get("id").getAsInt(), body.get("jobId").getAsInt());
                status = answer == null ? 404 : 200;
            } else {
                answer = null;
                status = 404;
            }
        } catch (RuntimeException e) {
            answer = null;
            status = 400;
        }
        byte[] bytes = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Page {@code page} (from 1) of {@code limit} jobs of a channel, as {"data":[{"id":..,"title":..}]}. */
    private JsonObject list(int channelId, int page, int limit) {
        JsonArray data = new JsonArray();
        jobs.stream().filter(job -> job.channelId == channelId).skip((long) (page - 1) * limit).limit(limit)
                .forEach(job -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", job.id);
                    row.addProperty("title", job.title);
                    data.add(row);
                });
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** Records and returns the order of a known job; null for an unknown one. */
    private JsonObject order(int channelId, int userId, int jobId) {
        if (jobs.stream().noneMatch(job -> job.id == jobId)) {
            return null;
        }
        JsonObject order = new JsonObject();
        order.addProperty("channelId", channelId);
        order.addProperty("id", userId);
        order.addProperty("jobId", jobId);
        orders.add(order);
        return order;
    }

    private static class Job {
        int id;
        int channelId;
        String title;
    }
}
