/*
 * Small working replacement of the company's mobile service, which cannot be had here. It speaks
 * the wire format the app's APIClient and SenkronRemoteServiceManager use,
 * listens on 127.0.0.1 on the port its caller chooses (0 = any free one), reads its users, units,
 * plans, lookup lists and current version from a JSON data file and keeps what it is sent in
 * memory, answering from that.
 */
package mobileservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobileService {

    public static final String TAG = "/MobileService/Rest/";

    /** No HTML escaping: the app turns every backslash of an answer into a space. */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String[][] TURKISH = {{"&&C", "ºC"}, {"&c", "ç"}, {"&C", "Ç"}, {"&g", "ğ"}, {"&G", "Ğ"},
            {"&i", "ı"}, {"&I", "İ"}, {"&o", "ö"}, {"&O", "Ö"}, {"&s", "ş"}, {"&S", "Ş"}, {"&u", "ü"}, {"&U", "Ü"}};

    public final JsonObject data;
    public final List<JsonObject> reports = new ArrayList<>();
    public final List<JsonObject> files = new ArrayList<>();
    public final List<JsonObject> errors = new ArrayList<>();
    public final Map<String, JsonObject> tokens = new HashMap<>();
    public final Map<String, String> identities = new HashMap<>();
    public final List<String> calls = new ArrayList<>();
    private final HttpServer server;
    private int nextId = 1000;

    public MobileService(Path dataFile, int port) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        SimpleDateFormat days = new SimpleDateFormat("dd.MM.yyyy");
        for (JsonElement e : data.getAsJsonArray("Planlar")) {
            JsonObject plan = e.getAsJsonObject().deepCopy();
            // "GunFarki" places a plan that many days from today, at its "Saat".
            if (plan.has("GunFarki")) {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, plan.remove("GunFarki").getAsInt());
                plan.addProperty("BaslangicSaatiText", days.format(day.getTime()) + " " + plan.remove("Saat").getAsString() + ":00");
            }
            reports.add(plan);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(TAG, this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String name = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8).substring(TAG.length());
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String piece : query == null ? new String[0] : query.split("&")) {
            String[] pair = piece.split("=", 2);
            params.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : body.keySet())
                params.put(key, decodeTurkish(body.get(key).getAsString()));
        }
        calls.add(name);
        Object answer = answer(name, params);
        byte[] bytes = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : bytes.length);
        if (answer != null)
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        exchange.close();
    }

    private static String decodeTurkish(String text) {
        for (String[] pair : TURKISH)
            text = text.replace(pair[0], pair[1]);
        return text;
    }

    private static JsonArray array(JsonObject object, String name) {
        return object.has(name) && object.get(name).isJsonArray() ? object.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonObject object(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static JsonObject refusal(String reason) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Sended", false);
        JsonObject message = new JsonObject();
        message.addProperty("Aciklama", reason);
        JsonArray messages = new JsonArray();
        messages.add(message);
        answer.add("HataMesajlari", messages);
        return answer;
    }

    private JsonObject lists(String listName, JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Sended", true);
        answer.add(listName, list);
        for (String lookup : new String[]{"HizmetTurleri", "ArizaTurleri", "YapilmamaSebepleri"})
            answer.add(lookup, data.get(lookup));
        answer.add("HataMesajlari", new JsonArray());
        return answer;
    }

    private JsonObject user(JsonObject sent) {
        for (JsonElement e : data.getAsJsonArray("Kullanicilar")) {
            JsonObject stored = e.getAsJsonObject();
            if (stored.get("kullaniciId").getAsInt() == sent.get("kullaniciId").getAsInt())
                return stored;
        }
        return null;
    }

    private static JsonObject withoutPassword(JsonObject stored) {
        JsonObject answer = stored.deepCopy();
        answer.remove("kullaniciAdi");
        answer.remove("sifre");
        answer.addProperty("Sended", true);
        return answer;
    }

    private Object answer(String name, Map<String, String> params) {
        switch (name) {
            case "PostLogin": {
                JsonObject sent = object(params.get("Kullanici"));
                for (JsonElement e : data.getAsJsonArray("Kullanicilar")) {
                    JsonObject stored = e.getAsJsonObject();
                    if (stored.get("kullaniciAdi").equals(sent.get("kullaniciAdi")) && stored.get("sifre").equals(sent.get("sifre")))
                        return withoutPassword(stored);
                }
                return refusal("Kullanıcı adı veya şifre hatalı");
            }
            case "PostSetKullanici": {
                JsonObject sent = object(params.get("Kullanici"));
                JsonObject stored = user(sent);
                if (stored == null)
                    return refusal("Kullanıcı bulunamadı");
                stored.add("sifre", sent.get("sifre"));
                return withoutPassword(stored);
            }
            case "PostCihazdaOlusanHatalariKaydet": {
                JsonObject error = object(params.get("CihazHataMesaji"));
                error.addProperty("Sended", true);
                errors.add(error);
                return error;
            }
            case "Post_MTH_GetOperasyonBirimleri":
                return lists("OperasyonBirimleri", data.getAsJsonArray("OperasyonBirimleri"));
            case "Post_MTH_GetServisRaporlari": {
                String day = params.get("TarihText").substring(0, 10);
                JsonArray dayReports = new JsonArray();
                for (JsonObject report : reports)
                    if (report.get("BaslangicSaatiText").getAsString().startsWith(day)) {
                        JsonObject copy = report.deepCopy();
                        copy.addProperty("LocalID", 0);
                        dayReports.add(copy);
                    }
                return lists("ServisRaporlari", dayReports);
            }
            case "Post_MTH_SetServisRaporlari":
                return setServisRaporlari(object(params.get("servisraporlari")));
            case "Post_GetDosyalar": {
                JsonObject answer = lists("Dosyalar", new JsonArray());
                for (JsonElement e : array(object(params.get("dosyalar")), "Dosyalar")) {
                    JsonObject asked = e.getAsJsonObject();
                    for (JsonObject file : files)
                        if (asked.get("DosyaID").getAsInt() > 0 ? file.get("DosyaID").equals(asked.get("DosyaID")) : file.get("DosyaAdi").equals(asked.get("DosyaAdi"))) {
                            JsonObject binary = new JsonObject();
                            for (String field : new String[]{"DosyaID", "DosyaAdi", "Tablo", "ID", "DosyaBoyutu"})
                                binary.add(field, file.get(field));
                            binary.add("LocalID", asked.get("LocalID"));
                            binary.add("DosyaArray", GSON.toJsonTree(Base64.getMimeDecoder().decode(file.get("DosyaBase64").getAsString())));
                            binary.addProperty("Sended", true);
                            answer.getAsJsonArray("Dosyalar").add(binary);
                        }
                }
                return answer;
            }
            case "Post_SetToken": {
                JsonObject token = object(params.get("settoken"));
                tokens.put(token.get("FCMToken").getAsString(), token);
                token.addProperty("Sended", true);
                return token;
            }
            case "Get_GetCihazKimligi":
                return GSON.toJson(identities.computeIfAbsent(params.get("fcmToken"), token -> "CK" + (nextId++)));
            case "GetCihazFCMTokenKaydet":
                tokens.put(String.valueOf(params), GSON.toJsonTree(params).getAsJsonObject());
                return "true";
            case "GetGuncelVersiyon":
                return GSON.toJson(data.getAsJsonObject("GuncelVersiyonlar").get(params.get("ApplicationID")));
            default:
                return null;
        }
    }

    /**
     * Stores each sent report (a plan by its PlanID, a new report under a new positive id) and
     * each sent file under a new DosyaID, then answers them as sent.
     */
    private JsonObject setServisRaporlari(JsonObject sent) {
        Map<Integer, Integer> newIds = new HashMap<>();
        JsonArray answered = new JsonArray();
        for (JsonElement e : array(sent, "ServisRaporlari")) {
            JsonObject report = e.getAsJsonObject();
            int oldId = report.get("ServisRaporID").getAsInt();
            JsonObject stored = null;
            for (JsonObject candidate : reports)
                if (report.get("PlanID").getAsInt() > 0 ? candidate.get("PlanID").equals(report.get("PlanID")) : candidate.get("ServisRaporID").getAsInt() == oldId)
                    stored = candidate;
            int id = stored != null && stored.has("ServisRaporID") && stored.get("ServisRaporID").getAsInt() > 0 ? stored.get("ServisRaporID").getAsInt()
                    : oldId > 0 ? oldId : nextId++;
            newIds.put(oldId, id);
            report.addProperty("ServisRaporID", id);
            report.addProperty("Sended", true);
            reports.remove(stored);
            reports.add(report);
            answered.add(report);
        }
        JsonArray answeredFiles = new JsonArray();
        for (JsonElement e : array(sent, "Dosyalar")) {
            JsonObject file = e.getAsJsonObject();
            if (file.get("DosyaID").getAsInt() <= 0)
                file.addProperty("DosyaID", nextId++);
            file.addProperty("MasterID", newIds.getOrDefault(file.get("MasterID").getAsInt(), file.get("MasterID").getAsInt()));
            files.add(file);
            JsonObject answer = file.deepCopy();
            answer.remove("DosyaBase64");
            answer.addProperty("Sended", true);
            answeredFiles.add(answer);
        }
        JsonObject answer = lists("ServisRaporlari", answered);
        answer.add("Dosyalar", answeredFiles);
        return answer;
    }

    /** Starts the service on 127.0.0.1: arguments are the data file and the port (0 = any free one). */
    public static void main(String[] args) throws IOException {
        MobileService service = new MobileService(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Mobile service on http://127.0.0.1:" + service.getPort() + TAG);
    }
}
