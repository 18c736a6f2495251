// Stand-in for the bookmark sync server (the real one cannot be reached from here): a small HTTP server
// on loopback that keeps each account's folders, items and last reads in memory and answers the app's
// form POSTs to <base>/bookmark-lastread/android/<op> (login, export, import, deletefolder, deleteitem,
// renamefolder, deleteaccount) with {"result":...}. Codes: 0 ok, 11 not signed in (bad token at login,
// or an account that never logged in), 12 no such folder or item, 13 malformed request or wrong app_id.
// Export matches folders and items by their server id (id_online) or, for new ones, by name / sura+aya,
// and gives new ones server ids that import hands back; a soft delete (deleted=1) is never undone.
// Run alone: java -cp <classes>:<gson.jar> standin.SyncServer [port] [app_id]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SyncServer {
    private static final String PREFIX = "/bookmark-lastread/android/";

    private final HttpServer server;
    private final String appId;
    private final Map<String, Account> accounts = new HashMap<>();
    private int nextId = 1;

    private static final class Account {
        String email;
        final List<Folder> folders = new ArrayList<>();
        final List<JsonObject> lastReads = new ArrayList<>();
    }

    private static final class Folder {
        int id;
        String name;
        int deleted;
        final List<Item> items = new ArrayList<>();
    }

    private static final class Item {
        int id;
        int sura;
        int aya;
        int deleted;
        long timestamp;
    }

    public SyncServer(int port, String appId) throws IOException {
        this.appId = appId;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SyncServer s = new SyncServer(args.length > 0 ? Integer.parseInt(args[0]) : 8740,
                args.length > 1 ? args[1] : "com.prirovio.alquran.id");
        System.out.println("Sync server stand-in at " + s.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String op = exchange.getRequestURI().getPath().substring(PREFIX.length());
        String reply = null;
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            synchronized (this) {
                reply = answer(op, form, exchange.getRequestHeaders().getFirst("Authorization"));
            }
        }
        byte[] bytes = (reply == null ? "not found" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String result(Object code) {
        JsonObject o = new JsonObject();
        if (code instanceof String) o.addProperty("result", (String) code);
        else o.addProperty("result", (Number) code);
        return o.toString();
    }

    private String answer(String op, Map<String, String> form, String authorization) {
        String uid = form.getOrDefault("uid", "");
        String email = form.getOrDefault("email", "");
        if (!"fromAndroidClient".equals(form.get("keypost")) || uid.isEmpty() || email.isEmpty()
                || (form.containsKey("app_id") && !appId.equals(form.get("app_id")))) {
            return op.equals("import") ? result("13") : result(13);
        }
        if (op.equals("login")) {
            JsonObject claims = claimsOf(authorization);
            if (claims == null || !claims.has("sub") || !uid.equals(claims.get("sub").getAsString())
                    || !claims.has("email") || !email.equals(claims.get("email").getAsString())) {
                return result(11);
            }
            Account account = accounts.computeIfAbsent(uid, k -> new Account());
            account.email = email;
            return result(0);
        }
        Account account = accounts.get(uid);
        if (account == null || !account.email.equals(email)) {
            return op.equals("import") ? result("11") : result(11);
        }
        try {
            switch (op) {
                case "export":
                    exportInto(account, form.getOrDefault("bookmark", "{}"), form.getOrDefault("lastread", "{}"));
                    return result(0);
                case "import":
                    return importOf(account);
                case "deletefolder": {
                    Folder folder = folder(account, Integer.parseInt(form.get("id_online")));
                    if (folder == null) return result(12);
                    folder.deleted = 1;
                    for (Item item : folder.items) item.deleted = 1;
                    return result(0);
                }
                case "deleteitem": {
                    Folder folder = folder(account, Integer.parseInt(form.get("folder_id_online")));
                    Item item = folder == null ? null : item(folder, Integer.parseInt(form.get("id_online")));
                    if (item == null) return result(12);
                    item.deleted = 1;
                    return result(0);
                }
                case "renamefolder": {
                    Folder folder = folder(account, Integer.parseInt(form.get("id_online")));
                    String name = form.getOrDefault("foldername_new", "").trim();
                    if (name.isEmpty()) return result(13);
                    if (folder == null) return result(12);
                    folder.name = name;
                    return result(0);
                }
                case "deleteaccount":
                    accounts.remove(uid);
                    return result(0);
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return op.equals("import") ? result("13") : result(13);
        }
    }

    private void exportInto(Account account, String bookmark, String lastread) {
        JsonElement folders = JsonParser.parseString(bookmark);
        if (folders.isJsonArray()) {
            for (JsonElement e : folders.getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject();
                String name = f.get("name").getAsString();
                int deleted = intOf(f, "deleted");
                Folder folder = folder(account, intOf(f, "id_online"));
                if (folder == null) {
                    for (Folder candidate : account.folders) {
                        if (candidate.deleted == 0 && candidate.name.equals(name)) folder = candidate;
                    }
                }
                if (folder == null) {
                    if (deleted == 1) continue;
                    folder = new Folder();
                    folder.id = nextId++;
                    account.folders.add(folder);
                }
                folder.name = name;
                folder.deleted = Math.max(folder.deleted, deleted);
                JsonArray items = f.has("items") && f.get("items").isJsonArray() ? f.getAsJsonArray("items") : new JsonArray();
                for (JsonElement ie : items) {
                    JsonObject i = ie.getAsJsonObject();
                    int sura = intOf(i, "sura");
                    int aya = intOf(i, "aya");
                    int itemDeleted = Math.max(intOf(i, "deleted"), folder.deleted);
                    Item item = null;
                    for (Folder any : account.folders) {
                        Item found = item(any, intOf(i, "id_online"));
                        if (found != null) {
                            any.items.remove(found);
                            folder.items.add(found);
                            item = found;
                        }
                    }
                    if (item == null) {
                        for (Item candidate : folder.items) {
                            if (candidate.deleted == 0 && candidate.sura == sura && candidate.aya == aya) item = candidate;
                        }
                    }
                    if (item == null) {
                        if (itemDeleted == 1) continue;
                        item = new Item();
                        item.id = nextId++;
                        folder.items.add(item);
                    }
                    item.sura = sura;
                    item.aya = aya;
                    item.timestamp = i.has("timestamp") ? i.get("timestamp").getAsLong() : System.currentTimeMillis();
                    item.deleted = Math.max(item.deleted, itemDeleted);
                }
            }
        }
        JsonElement reads = JsonParser.parseString(lastread);
        if (reads.isJsonArray()) {
            for (JsonElement e : reads.getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                JsonObject read = new JsonObject();
                read.addProperty("sura", intOf(r, "sura"));
                read.addProperty("aya", intOf(r, "aya"));
                read.addProperty("date_timestamp", r.get("date_timestamp").getAsLong());
                if (!account.lastReads.contains(read)) account.lastReads.add(read);
            }
            account.lastReads.sort((a, b) -> Long.compare(b.get("date_timestamp").getAsLong(), a.get("date_timestamp").getAsLong()));
            while (account.lastReads.size() > 100) account.lastReads.remove(100);
        }
    }

    private static String importOf(Account account) {
        JsonArray folders = new JsonArray();
        for (Folder folder : account.folders) {
            JsonObject f = new JsonObject();
            f.addProperty("id", folder.id);
            f.addProperty("name", folder.name);
            f.addProperty("deleted", folder.deleted);
            JsonArray items = new JsonArray();
            for (Item item : folder.items) {
                JsonObject i = new JsonObject();
                i.addProperty("id", item.id);
                i.addProperty("folder_id", folder.id);
                i.addProperty("sura", item.sura);
                i.addProperty("aya", item.aya);
                i.addProperty("deleted", item.deleted);
                i.addProperty("date_timestamp", item.timestamp);
                items.add(i);
            }
            f.add("item", items);
            folders.add(f);
        }
        JsonArray reads = new JsonArray();
        for (JsonObject read : account.lastReads) reads.add(read.deepCopy());
        JsonObject datas = new JsonObject();
        datas.add("folder", folders);
        datas.add("lastread", reads);
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "0");
        reply.add("datas", datas);
        return reply.toString();
    }

    private static Folder folder(Account account, int id) {
        for (Folder folder : account.folders) {
            if (id != 0 && folder.id == id) return folder;
        }
        return null;
    }

    private static Item item(Folder folder, int id) {
        for (Item item : folder.items) {
            if (id != 0 && item.id == id) return item;
        }
        return null;
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static JsonObject claimsOf(String authorization) {
        try {
            String token = authorization.substring("Bearer ".length());
            String payload = new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8);
            return JsonParser.parseString(payload).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
