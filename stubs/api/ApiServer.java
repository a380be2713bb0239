/*
 * Serves the app's HTTP requests on localhost from one JSON document read once at start, so every
 * answer comes from that fixed data. Each request's path and query choose a branch in answer(URI);
 * a path no branch accepts, or a JSON error, gives status 404 with the body "null". Entries are
 * matched by comparing their field as text with the requested value, so a request that lacks the
 * package query finds no application.
 */
package api;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the events web API, which can't be had here. It answers the app's requests from one
 * JSON data file: {"Applications": [application with "Package", "Messages", "Notifications"],
 * "Games": [game with "EventId"], "Teams": [team with "DivisionId"]}.
 * On its own: java -cp target/classes:ANDROID_ALL_JAR api.ApiServer [port] [data file]
 */
public class ApiServer {
    private final JSONObject data;
    private final HttpServer server;

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : "stubs/api.json");
    }

    public static ApiServer start(int port, String file) throws IOException, JSONException {
        return new ApiServer(port, new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
    }

    private ApiServer(int port, JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            JSONObject answer;
            try {
                answer = answer(exchange.getRequestURI());
            } catch (JSONException jsone) {
                answer = null;
            }
            byte[] body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject answer(URI uri) throws JSONException, IOException {
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null)
            for (String pair : uri.getRawQuery().split("&"))
                query.put(pair.split("=", 2)[0], URLDecoder.decode(pair.split("=", 2)[1], "UTF-8"));
        String[] path = uri.getPath().substring(1).split("/");
        JSONArray applications = data.getJSONArray("Applications");
        JSONObject application = first(matching(applications, "Package", query.get("package")));

        if (path[0].equals("applications") && path.length == 1) {
            if (application == null)
                return new JSONObject().put("Application", JSONObject.NULL);
            application = new JSONObject(application.toString());
            String sportType = query.get("sportType");
            if (sportType != null) {
                application.put("Events", matching(application.getJSONArray("Events"), "SportId", sportType));
                application.put("SportType", Integer.parseInt(sportType));
            }
            return new JSONObject().put("Application", application);
        }
        if (path[0].equals("applications") && application != null) {
            String name = path[1].equals("messages") ? "Messages" : "Notifications";
            return new JSONObject().put(name, application.getJSONArray(name));
        }
        if (path[0].equals("events") && path.length == 3) {
            // Groups the event's games by their Date, in the order the dates first come.
            Map<String, JSONArray> days = new LinkedHashMap<>();
            JSONArray games = matching(data.getJSONArray("Games"), "EventId", path[1]);
            for (int i = 0; i < games.length(); i++)
                days.computeIfAbsent(games.getJSONObject(i).getString("Date"), date -> new JSONArray()).put(games.getJSONObject(i));
            JSONArray groups = new JSONArray();
            for (Map.Entry<String, JSONArray> day : days.entrySet())
                groups.put(new JSONObject().put("Name", day.getKey()).put("List", day.getValue()));
            return new JSONObject().put("Groups", groups);
        }
        if (path[0].equals("events") && path.length == 4)
            return answer("Game", first(matching(matching(data.getJSONArray("Games"), "EventId", path[1]), "Id", path[3])));
        if (path[0].equals("divisions") && path.length == 4)
            return answer("Team", first(matching(matching(data.getJSONArray("Teams"), "DivisionId", path[1]), "Id", path[3])));
        if (path[0].equals("messages") && path.length == 2) {
            JSONArray messages = new JSONArray();
            for (int i = 0; i < applications.length(); i++)
                for (String name : new String[]{"Messages", "Notifications"}) {
                    JSONArray list = applications.getJSONObject(i).getJSONArray(name);
                    for (int j = 0; j < list.length(); j++)
                        messages.put(list.get(j));
                }
            return answer("Message", first(matching(messages, "Id", path[1])));
        }
        return null;
    }

    /**
     * {name: item}, or {} when there is no such item.
     */
    private static JSONObject answer(String name, JSONObject item) throws JSONException {
        return item == null ? new JSONObject() : new JSONObject().put(name, item);
    }

    private static JSONArray matching(JSONArray list, String key, String value) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < list.length(); i++)
            if (String.valueOf(list.getJSONObject(i).opt(key)).equals(value))
                found.put(list.getJSONObject(i));
        return found;
    }

    private static JSONObject first(JSONArray list) {
        return list.optJSONObject(0);
    }
}
