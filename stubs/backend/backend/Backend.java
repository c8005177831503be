/*
 * Runs a JDK HttpServer under the path of apiUrl, logs each request as method, path and query into
 * requests, and answers from the shared JSON under one lock. GET users/me answers 401 after
 * endSession or a DELETE of session, and payments come ten per page with X-Page, X-Total and
 * X-Total-Pages headers. A paid payment gains a purchase id that GET purchases/ serves as a small
 * HTML page, and other two-part GETs look up an id in the named array or give 404.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app's REST backend: serves the endpoints that the app calls from JSON data (the
 * file stubs/data.json or a test's own). Its pay endpoint stands in for billing: it answers unpaid
 * unless a test calls acceptPayments().
 */
public class Backend {
  private static final int PAGE_SIZE = 10;

  public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
  private final JsonObject data;
  private final HttpServer server;
  private boolean session = true;
  private boolean acceptPayments;

  /** Serves data at the address and path of apiUrl until stop(). */
  public Backend(JsonObject data, String apiUrl) throws IOException {
    this.data = data;
    URL url = new URL(apiUrl);
    server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
    int prefix = url.getPath().length();
    server.createContext(url.getPath(), exchange -> {
      try {
        handle(exchange, exchange.getRequestURI().getPath().substring(prefix).split("/"));
      } finally {
        exchange.close();
      }
    });
    server.start();
  }

  public static JsonObject read(String path) throws IOException {
    try (FileReader reader = new FileReader(path)) {
      return JsonParser.parseReader(reader).getAsJsonObject();
    }
  }

  public void acceptPayments() {
    acceptPayments = true;
  }

  public void endSession() {
    session = false;
  }

  public void stop() {
    server.stop(0);
  }

  private synchronized void handle(HttpExchange exchange, String[] path) throws IOException {
    String query = exchange.getRequestURI().getQuery();
    String request = exchange.getRequestMethod() + " " + String.join("/", path)
        + (query == null ? "" : "?" + query);
    requests.add(request);
    String param = query == null ? "" : query.substring(query.indexOf('=') + 1);
    JsonArray payments = data.getAsJsonArray("suscription_payments");
    if (request.equals("GET users/me")) {
      send(exchange, session ? 200 : 401, session ? data.get("user") : errors("Session ended"));
    } else if (request.equals("DELETE session")) {
      session = false;
      exchange.sendResponseHeaders(204, -1);
    } else if (request.startsWith("GET suscription_payments?")) {
      int page = Integer.parseInt(param);
      JsonArray items = new JsonArray();
      for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, payments.size()); i++) {
        items.add(payments.get(i));
      }
      exchange.getResponseHeaders().add("X-Page", "" + page);
      exchange.getResponseHeaders().add("X-Total", "" + payments.size());
      exchange.getResponseHeaders().add("X-Total-Pages", "" + (payments.size() + PAGE_SIZE - 1) / PAGE_SIZE);
      send(exchange, 200, items);
    } else if (request.startsWith("POST suscription_payments/") && request.endsWith("/pay")) {
      JsonObject payment = find(payments, "id", path[1]);
      if (payment == null || !acceptPayments) {
        JsonObject refusal = errors("The payment method was declined");
        refusal.addProperty("payment_method_error", true);
        send(exchange, 400, refusal);
        return;
      }
      payment.addProperty("paid", true);
      payment.addProperty("resource_type", "Purchase");
      payment.addProperty("resource_id", "purchase-" + path[1]);
      send(exchange, 200, payment);
    } else if (request.startsWith("GET purchases/")) {
      JsonObject payment = find(payments, "resource_id", path[1]);
      send(exchange, payment == null ? 404 : 200, payment == null ? errors("Not found")
          : "<html><body><h1>" + payment.get("caption").getAsString() + "</h1><p>"
          + payment.get("amount").getAsString() + "</p></body></html>");
    } else if (request.startsWith("GET activities/")) {
      JsonObject days = data.getAsJsonObject("admissions").getAsJsonObject(path[1]);
      JsonElement admissions = days == null ? null : days.get(param);
      send(exchange, 200, admissions == null ? new JsonArray() : admissions);
    } else {
      JsonObject item = request.startsWith("GET ") && path.length == 2
          && data.get(path[0]) instanceof JsonArray ? find(data.getAsJsonArray(path[0]), "id", path[1]) : null;
      send(exchange, item == null ? 404 : 200, item == null ? errors("Not found") : item);
    }
  }

  private static JsonObject find(JsonArray items, String key, String value) {
    for (JsonElement item : items) {
      JsonElement field = item.getAsJsonObject().get(key);
      if (field != null && field.getAsString().equals(value)) {
        return item.getAsJsonObject();
      }
    }
    return null;
  }

  private static JsonObject errors(String error) {
    JsonObject body = new JsonObject();
    JsonArray errors = new JsonArray();
    errors.add(error);
    body.add("errors", errors);
    return body;
  }

  private static void send(HttpExchange exchange, int code, Object body) throws IOException {
    byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().add("Content-Type",
        body instanceof String ? "text/html; charset=utf-8" : "application/json");
    exchange.sendResponseHeaders(code, bytes.length);
    exchange.getResponseBody().write(bytes);
  }
}
