// Stand-in for the company's server (every api.*.example host) and the maps geocode call, for tests.
/*
 * Listens on 127.0.0.1:80 (http) and :443 (https, keystore target/stub.jks, storepass changeit), routes on the
 * path whatever the host, and holds its data in memory, seeded from stubs/server/seed.json (run from the project
 * root). Every reply comes from that data and the request; the calls change the data as the app expects.
 *
 * Seed users (UserName / Password):
 *   surucu / 1234    driver Mehmet Yılmaz (LoginDriverInfo filled)
 *   yonetici / 1234  admin (LoginUserInfo only)
 *   musteri / 1234   customer Anadolu Gıda A.Ş. (LoginCustomerInfo filled; sees only positions with a load of theirs)
 *   surucu2 / 1234   driver Kemal Aydın, with positions and loads of his own (November 19-21) for the legacy screens' tests
 *
 * A position's and a load's last action, IsActivePositionForMobile and UseableActionTypes follow from their
 * history and the rules in seed.json (PositionActionRules, LoadActionRules: "after action X the useable actions
 * are [...]"; "" is the start). A load has its own useable actions while its position is active; before the start it offers the start.
 */
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves every route from one in-memory JSON tree loaded at start, which handlers both read and
 * change, so handle runs each route inside a lock on the class to keep that tree consistent across
 * the thread pools of both listeners. Each request passes through Req, which merges body and
 * query, and route then picks a handler by path alone; an unmatched path gives a 404 failure and
 * any exception a 500. Most handlers check UserName and Password on every call, filter by role,
 * and work out a position's or load's state from its history each time instead of storing it.
 */
public class StubServer {

    static final String BAD_LOGIN = "Kullanıcı adı veya şifre hatalı.";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static JsonObject data;

    public static void main(String[] args) throws Exception {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();

        KeyStore ks = KeyStore.getInstance("JKS");
        ks.load(new FileInputStream("target/stub.jks"), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpHandler handler = StubServer::handle;
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", handler);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        System.out.println("StubServer: listening on 127.0.0.1:80 and 127.0.0.1:443");
    }

    static void handle(HttpExchange x) {
        JsonElement reply;
        int code = 200;
        try {
            Req r = new Req(x);
            synchronized (StubServer.class) {
                reply = route(x.getRequestURI().getPath(), r);
            }
            if (reply == null) {
                code = 404;
                reply = fail("Bulunamadı: " + x.getRequestURI().getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            reply = fail("Sunucu hatası: " + e);
        }
        try {
            byte[] b = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            x.sendResponseHeaders(code, b.length);
            OutputStream o = x.getResponseBody();
            o.write(b);
            o.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.close();
    }

    static JsonElement route(String path, Req r) {
        switch (path) {
            case "/api/TransmapLogon/Post": return login(r);
            case "/api/DomMobileLogon/PostLogOut": return logout(r);
            case "/api/TransmapMobilePositionList/Post": return positionList(r, false);
            case "/api/TransmapMobilePositionList/PostEndedPosition": return positionList(r, true);
            case "/api/TransmapMobilePositionList/PostAdminPositions":
            case "/api/TransmapMobilePositionList/PostCustomerPositions": return rangePositions(r);
            case "/api/TransmapMobilePositionList/RetrieveInvoiceImage": return positionImages(r);
            case "/api/TransmapLoadList/Post": return loadList(r);
            case "/api/TransmapLoadDetail/Post": return loadDetail(r);
            case "/api/TransmapLoadDetail/SetLoadActionType": return setComeStatus(r);
            case "/api/TransmapSendLoadDriverAction/Post": return driverAction(r);
            case "/api/TransmapComplete/Post": return complete(r);
            case "/api/TransmapComplete/UploadInvoiveImagesForPosition": return uploadInvoiceImages(r);
            case "/api/DomMobileComplete/Post": return mobileComplete(r);
            case "/api/MobileGPSLog/Post": return gpsLog(r);
            case "/maps/api/geocode/json": return geocode(r);
            default: return null;
        }
    }

    // ---- logon

    static JsonElement login(Req r) {
        JsonObject user = auth(r);
        if (user == null) return fail(BAD_LOGIN);
        if (r.str("DeviceNotificationToken") != null) user.addProperty("DeviceNotificationToken", r.str("DeviceNotificationToken"));
        if (r.str("DeviceId") != null) user.addProperty("DeviceId", r.str("DeviceId"));
        return ok(user);
    }

    static JsonElement logout(Req r) {
        JsonObject user = auth(r);
        if (user == null) return fail(BAD_LOGIN);
        user.addProperty("DeviceNotificationToken", "");
        return ok(user);
    }

    // ---- positions

    static JsonElement positionList(Req r, boolean ended) {
        JsonObject user = auth(r);
        if (user == null) return fail(BAD_LOGIN);
        LocalDate day = ended ? day(r.str("PlaningDate")) : null;
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Positions")) {
            JsonObject p = e.getAsJsonObject();
            if (!canSee(user, p) || isEnded(p) != ended) continue;
            if (ended && day != null && !day.equals(day(str(p, "PlaningDate"))) && !day.equals(day(endTime(p)))) continue;
            list.add(positionItem(p, user));
        }
        JsonObject o = ok(user);
        o.add("PositionList", list);
        return o;
    }

    static JsonElement rangePositions(Req r) {
        JsonObject user = auth(r);
        if (user == null) return fail(BAD_LOGIN);
        if ("Driver".equals(str(user, "Role"))) return fail("Bu listeyi görme yetkiniz yok.");
        LocalDate from = day(r.str("PlaningDateStart"));
        LocalDate to = day(r.str("PlaningDateEnd"));
        String customerId = "Customer".equals(str(user, "Role")) ? str(user, "CustomerId") : r.str("CustomerId");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Positions")) {
            JsonObject p = e.getAsJsonObject();
            LocalDate d = day(str(p, "PlaningDate"));
            if ((from != null && d.isBefore(from)) || (to != null && d.isAfter(to))) continue;
            if (customerId != null && !customerId.isEmpty() && loadsOf(p, customerId).size() == 0) continue;
            list.add(positionItem(p, user));
        }
        JsonObject o = ok(user);
        o.add("PositionList", list);
        return o;
    }

    static JsonElement positionImages(Req r) {
        JsonObject user = auth(r);
        if (user == null) return fail(BAD_LOGIN);
        JsonObject p = find("Positions", r.str("PositionId"));
        if (p == null || !canSee(user, p)) return fail("Pozisyon bulunamadı.");
        List<JsonObject> images = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("InvoiceImages")) images.add(e.getAsJsonObject());
        for (JsonObject l : loadsOf(p, null))
            for (JsonElement e : l.getAsJsonArray("DeliveredImages")) images.add(e.getAsJsonObject());
        JsonArray list = new JsonArray();
        for (JsonObject i : images) {
            JsonObject o = new JsonObject();
            String description = str(i, "Description");
            o.addProperty("Description", description == null || description.isEmpty() ? "null" : description);
            o.add("PositionImage", GSON.toJsonTree(bytes(str(i, "Image"))));
            o.addProperty("ImageType", str(i, "Type"));
            list.add(o);
        }
        JsonObject o = ok(user);
        o.add("PositionImage", list);
        return o;
    }

    static JsonObject positionItem(JsonObject p, JsonObject user) {
        JsonObject o = copy(p, "Id", "PositionRefNo", "PlateNumber", "PlaningDate", "LoadingDate", "UnloadingDate", "PositionTime",
                "DepartureCityName", "DepartureCountyName", "ArrivalCityName", "ArrivalCountyName", "VehicleFullnessRate");
        JsonObject driver = find("Drivers", str(p, "DriverId"));
        o.addProperty("DriverFullName", driver == null ? "" : str(driver, "Name") + " " + str(driver, "Surname"));
        List<JsonObject> loads = loadsOf(p, "Customer".equals(str(user, "Role")) ? str(user, "CustomerId") : null);
        o.addProperty("LoadCount", String.valueOf(loads.size()));
        JsonArray goods = new JsonArray();
        for (JsonObject l : loads) goods.addAll(goodsItems(l));
        o.add("GoodsItems", goods);
        JsonObject info = positionInformation(p);
        o.add("LastActionTypeItem", info.get("LastActionTypeItem"));
        o.add("LastActionTime", info.get("LastActionTime"));
        o.add("PositionHistory", info.get("PositionHistory"));
        o.add("UseableActionTypes", info.get("UseableActionTypes"));
        String state = isEnded(p) ? "Ended" : isActive(p) ? "Active" : "Planned";
        o.addProperty("IsActivePositionForMobile", isActive(p));
        o.addProperty("ActivePositionForMobileDescription", str(data.getAsJsonObject("PositionStateDescriptions"), state));
        o.addProperty("InvoiceImageCount", p.getAsJsonArray("InvoiceImages").size());
        o.addProperty("BillImageExists", hasDeliveredImage(p, "Bill"));
        o.addProperty("DamageImageExists", hasDeliveredImage(p, "Damage"));
        return o;
    }

    static JsonObject positionInformation(JsonObject p) {
        JsonObject o = new JsonObject();
        JsonObject last = lastAction(p.getAsJsonArray("PositionHistory"), data.getAsJsonObject("PositionActionRules"));
        o.add("LastActionTypeItem", actionItem(last == null ? null : str(last, "ActionType")));
        o.add("LastActionTime", last == null ? JsonNull.INSTANCE : last.get("ProcessDate"));
        o.add("PositionHistory", positionHistory(p));
        o.add("UseableActionTypes", actionItems(positionUseable(p)));
        return o;
    }

    /** The position's own actions and its loads' actions, in time order. */
    static JsonArray positionHistory(JsonObject p) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("PositionHistory")) all.add(e.getAsJsonObject());
        for (JsonObject l : loadsOf(p, null))
            for (JsonElement e : l.getAsJsonArray("LoadHistory")) all.add(e.getAsJsonObject());
        all.sort((a, b) -> str(a, "ProcessDate").compareTo(str(b, "ProcessDate")));
        JsonArray a = new JsonArray();
        for (JsonObject e : all) a.add(e.deepCopy());
        return a;
    }

    static JsonArray positionUseable(JsonObject p) {
        JsonObject last = lastAction(p.getAsJsonArray("PositionHistory"), data.getAsJsonObject("PositionActionRules"));
        return data.getAsJsonObject("PositionActionRules").getAsJsonArray(last == null ? "" : str(last, "ActionType"));
    }

    static boolean isEnded(JsonObject p) {
        JsonObject last = lastAction(p.getAsJsonArray("PositionHistory"), data.getAsJsonObject("PositionActionRules"));
        return last != null && positionUseable(p).size() == 0;
    }

    static boolean isActive(JsonObject p) {
        return lastAction(p.getAsJsonArray("PositionHistory"), data.getAsJsonObject("PositionActionRules")) != null && !isEnded(p);
    }

    static String endTime(JsonObject p) {
        JsonObject last = lastAction(p.getAsJsonArray("PositionHistory"), data.getAsJsonObject("PositionActionRules"));
        return last == null ? null : str(last, "ProcessDate");
    }

    static boolean hasDeliveredImage(JsonObject p, String type) {
        for (JsonObject l : loadsOf(p, null))
            for (JsonElement e : l.getAsJsonArray("DeliveredImages"))
                if (type.equals(str(e.getAsJsonObject(), "Type"))) return true;
        return false;
    }

    // ---- loads

    static JsonElement loadList(Req r) {
        JsonObject user = auth(r);
        if (user == null) return fail(BAD_LOGIN);
        JsonObject p = find("Positions", r.str("PositionId"));
        if (p == null || !canSee(user, p)) return fail("Pozisyon bulunamadı.");
        JsonArray list = new JsonArray();
        String lastStatus = "";
        String lastTime = "";
        for (JsonObject l : loadsOf(p, "Customer".equals(str(user, "Role")) ? str(user, "CustomerId") : null)) {
            list.add(loadItem(l));
            JsonObject last = lastAction(l.getAsJsonArray("LoadHistory"), data.getAsJsonObject("LoadActionRules"));
            if (last != null && str(last, "ProcessDate").compareTo(lastTime) > 0) {
                lastTime = str(last, "ProcessDate");
                lastStatus = str(last, "ActionType");
            }
        }
        JsonObject o = ok(user);
        o.addProperty("PositionId", str(p, "Id"));
        o.addProperty("PositionRefNo", str(p, "PositionRefNo"));
        o.addProperty("LoadLastStatusFromDriverMovement", lastStatus);
        o.add("PositionInformation", positionInformation(p));
        o.add("LoadList", list);
        return o;
    }

    static JsonObject loadItem(JsonObject l) {
        JsonObject o = copy(l, "Id", "RefNo", "OrderDate", "LoadingDate", "StatusName", "ReceiverCustomerName", "ReceiverCustomerTel1",
                "ReceiverCustomerTel2", "BranchName", "ArrivalBranchName", "DepartureCityName", "DepartureCountyName", "ArrivalCityName",
                "ArrivalCountyName", "UnloadingCustomerAddressType", "ArrivalDate", "FactoryArrivalDate");
        JsonObject customer = find("Customers", str(l, "CustomerId"));
        o.addProperty("CustomerName", customer == null ? "" : str(customer, "Name"));
        o.add("DestinationAddress", address(l, "DestinationAddress"));
        o.add("UnloadingCustomerAddress", address(l, "UnloadingCustomerAddress"));
        o.add("GoodsItems", goodsItems(l));
        o.addProperty("OrderContent", barcodeCount(l) + " Adet");
        JsonObject last = lastAction(l.getAsJsonArray("LoadHistory"), data.getAsJsonObject("LoadActionRules"));
        o.addProperty("LoadLastStatusFromDriverMovement", last == null ? "" : str(last, "ActionType"));
        o.add("LoadInformation", loadInformation(l));
        return o;
    }

    static JsonObject loadInformation(JsonObject l) {
        JsonObject o = new JsonObject();
        JsonObject last = lastAction(l.getAsJsonArray("LoadHistory"), data.getAsJsonObject("LoadActionRules"));
        o.add("LastActionTypeItem", actionItem(last == null ? null : str(last, "ActionType")));
        o.add("LastActionTime", last == null ? JsonNull.INSTANCE : last.get("ProcessDate"));
        o.add("LoadHistory", l.getAsJsonArray("LoadHistory").deepCopy());
        o.add("UseableActionTypes", actionItems(loadUseable(l)));
        return o;
    }

    static JsonArray loadUseable(JsonObject l) {
        JsonObject p = find("Positions", str(l, "PositionId"));
        // a load of a position not yet started offers the position's start, as the popup's undo-start entry implies
        if (!isActive(p)) return positionUseable(p);
        JsonObject last = lastAction(l.getAsJsonArray("LoadHistory"), data.getAsJsonObject("LoadActionRules"));
        return data.getAsJsonObject("LoadActionRules").getAsJsonArray(last == null ? "" : str(last, "ActionType"));
    }

    static JsonElement loadDetail(Req r) {
        JsonObject user = auth(r);
        if (user == null) return fail(BAD_LOGIN);
        JsonObject l = visibleLoad(user, r.str("LoadId"));
        if (l == null) return fail("Yük bulunamadı.");
        JsonObject o = ok(user);
        JsonObject item = loadItem(l);
        for (String k : item.keySet()) o.add(k, item.get(k));
        o.remove("LoadInformation");
        o.add("BarcodeMustRead", l.get("BarcodeMustRead"));
        o.add("BarcodeReaded", l.get("BarcodeReaded"));
        o.add("IsComeStatusSet", l.get("IsComeStatusSet"));
        JsonArray details = new JsonArray();
        for (JsonElement e : l.getAsJsonArray("Details")) {
            JsonObject d = copy(e.getAsJsonObject(), "Id", "ProductGroupName", "CaseTypeName", "ParcelPalletTypeName");
            JsonArray barcodes = new JsonArray();
            for (JsonElement b : e.getAsJsonObject().getAsJsonArray("Barcodes")) {
                JsonObject bo = b.getAsJsonObject().deepCopy();
                bo.remove("Images");
                barcodes.add(bo);
            }
            d.addProperty("Count", barcodes.size());
            d.add("Barcodes", barcodes);
            details.add(d);
        }
        o.add("Details", details);
        JsonArray statuses = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("UseableStatuses")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.add("SubStatues", s.getAsJsonArray("SubStatuses").deepCopy());
            statuses.add(s);
        }
        o.add("UseableStatuses", statuses);
        JsonObject info = loadInformation(l);
        for (String k : info.keySet()) o.add(k, info.get(k));
        JsonObject p = find("Positions", str(l, "PositionId"));
        o.addProperty("PositionId", str(p, "Id"));
        o.addProperty("PositionRefNo", str(p, "PositionRefNo"));
        o.add("PositionInformation", positionInformation(p));
        return o;
    }

    static JsonElement setComeStatus(Req r) {
        JsonObject user = auth(r);
        if (user == null) return fail(BAD_LOGIN);
        JsonObject l = driverLoad(user, r.str("LoadId"));
        if (l == null) return fail("Yük bulunamadı.");
        if (isDelivered(l)) return fail("Bu yükün teslimatı tamamlanmış.");
        l.addProperty("IsComeStatusSet", true);
        l.addProperty("ComeDate", now());
        l.addProperty("ComeLocationText", nz(r.str("LocationText")));
        l.addProperty("ComeLat", nz(r.str("Lat")));
        l.addProperty("ComeLon", nz(r.str("Lon")));
        return ok(user);
    }

    // ---- driver actions

    static JsonElement driverAction(Req r) {
        JsonObject user = auth(r);
        if (user == null) return fail(BAD_LOGIN);
        JsonObject p = driverPosition(user, r.str("PositionId"));
        String action = nz(r.str("ActionType"));
        String loadId = r.str("LoadId");
        JsonObject l = null;
        if (p == null && loadId != null && !loadId.isEmpty()) {
            l = driverLoad(user, loadId);
            if (l != null) p = find("Positions", str(l, "PositionId"));
        }
        if (p == null) return fail("Pozisyon bulunamadı.");
        String message;
        if (data.getAsJsonObject("PositionUndoActions").has(action)) {
            message = undo(p, str(data.getAsJsonObject("PositionUndoActions"), action));
        } else if (isPositionAction(action)) {
            message = apply(p, null, action, positionUseable(p), r.str("Lat"), r.str("Lon"), r.str("LocationText"));
        } else if (loadId == null || loadId.isEmpty()) {
            message = notUseable(action);
        } else {
            if (l == null) l = driverLoad(user, loadId);
            if (l == null || !str(l, "PositionId").equals(str(p, "Id"))) return fail("Yük bulunamadı.");
            message = apply(p, l, action, loadUseable(l), r.str("Lat"), r.str("Lon"), r.str("LocationText"));
        }
        if (message != null) return fail(message);
        JsonObject o = ok(user);
        o.add("PositionInformation", positionInformation(p));
        if (l != null) o.add("LoadInformation", loadInformation(l));
        return o;
    }

    /** Adds the action to the load's (or, without a load, the position's) history; null or the refusal. */
    static String apply(JsonObject p, JsonObject l, String action, JsonArray useable, String lat, String lon, String text) {
        boolean allowed = contains(useable, action);
        if (!allowed && l != null) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("LoadActionStandIns").entrySet())
                if (e.getValue().getAsString().equals(action) && contains(useable, e.getKey())) allowed = true;
        }
        if (!allowed) return notUseable(action);
        JsonObject e = new JsonObject();
        e.addProperty("ProcessDate", now());
        e.addProperty("ActionType", action);
        e.addProperty("ActionTypeDisplay", display(action));
        e.addProperty("LocationText", nz(text));
        e.addProperty("Lat", nz(lat));
        e.addProperty("Lon", nz(lon));
        e.addProperty("OrderRefNumber", l == null ? "" : str(l, "RefNo"));
        e.addProperty("BarcodeCount", l == null ? "" : String.valueOf(barcodeCount(l)));
        (l == null ? p.getAsJsonArray("PositionHistory") : l.getAsJsonArray("LoadHistory")).add(e);
        if (l != null && statusFor(action) != null) l.addProperty("StatusName", str(statusFor(action), "Name"));
        return null;
    }

    /** Takes back the position's last action when it is the given one and nothing came after it. */
    static String undo(JsonObject p, String action) {
        JsonArray all = positionHistory(p);
        JsonArray own = p.getAsJsonArray("PositionHistory");
        if (all.size() == 0 || !action.equals(str(all.get(all.size() - 1).getAsJsonObject(), "ActionType")))
            return "Geri alınacak " + display(action) + " işlemi yok.";
        own.remove(own.size() - 1);
        return null;
    }

    static boolean isPositionAction(String action) {
        JsonObject rules = data.getAsJsonObject("PositionActionRules");
        if (rules.has(action) && !action.isEmpty()) return true;
        for (Map.Entry<String, JsonElement> e : rules.entrySet())
            if (contains(e.getValue().getAsJsonArray(), action)) return true;
        return false;
    }

    // ---- deliveries and images

    static JsonElement complete(Req r) {
        JsonObject user = auth(r);
        if (user == null) return fail(BAD_LOGIN);
        JsonObject l = driverLoad(user, r.str("LoadId"));
        if (l == null) return fail("Yük bulunamadı.");
        String action = nz(r.str("ActionType"));
        JsonObject status = statusFor(action);
        if (status == null) return fail(notUseable(action));
        List<JsonObject> images = images(r.body.get("DeliveredImages"), str(data.getAsJsonObject("DeliveryImageTypes"), action));
        if (images == null) return fail("Resim okunamadı.");
        JsonObject p = find("Positions", str(l, "PositionId"));
        String message = apply(p, l, action, loadUseable(l), r.str("Lat"), r.str("Lon"), r.str("LocationText"));
        if (message != null) return fail(message);
        for (JsonObject i : images) l.getAsJsonArray("DeliveredImages").add(i);
        return ok(user);
    }

    static JsonElement uploadInvoiceImages(Req r) {
        JsonObject user = auth(r);
        if (user == null) return fail(BAD_LOGIN);
        JsonObject p = driverPosition(user, r.str("PositionId"));
        if (p == null) return fail("Pozisyon bulunamadı.");
        List<JsonObject> images = images(r.body.get("InvoiceImages"), "Invoice");
        if (images == null) return fail("Resim okunamadı.");
        if (images.isEmpty()) return fail("Yüklenecek resim yok.");
        for (JsonObject i : images) p.getAsJsonArray("InvoiceImages").add(i);
        return ok(user);
    }

    static JsonElement mobileComplete(Req r) {
        JsonObject user = auth(r);
        if (user == null) return fail(BAD_LOGIN);
        JsonObject l = driverLoad(user, r.str("LoadId"));
        if (l == null) return fail("Yük bulunamadı.");
        JsonElement se = r.body.get("Status");
        JsonObject st = se != null && se.isJsonObject() ? se.getAsJsonObject() : null;
        JsonObject status = st == null ? null : find("UseableStatuses", str(st, "StatusId"));
        if (status == null) return fail("Teslimat durumu bulunamadı.");
        String action = str(status, "ActionType");
        List<JsonObject> images = images(st.get("Image"), str(data.getAsJsonObject("DeliveryImageTypes"), action));
        if (images == null) return fail("Resim okunamadı.");
        JsonElement barcodes = st.get("Barcodes");
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> changes = new ArrayList<>();
        if (barcodes != null && barcodes.isJsonArray()) {
            for (JsonElement e : barcodes.getAsJsonArray()) {
                JsonObject sent = e.getAsJsonObject();
                JsonObject b = barcode(l, str(sent, "BarcodeId"), str(sent, "Barcode"));
                if (b == null) return fail("Barkod bulunamadı: " + nz(str(sent, "Barcode")));
                List<JsonObject> barcodeImages = images(sent.get("BarcodeImage"), "Barcode");
                if (barcodeImages == null) return fail("Resim okunamadı.");
                JsonObject c = new JsonObject();
                c.addProperty("StatusId", str(status, "Id"));
                c.addProperty("SubStatusId", nz(str(sent, "SubStatusId")));
                c.addProperty("Description", nz(str(sent, "Description")));
                JsonArray a = new JsonArray();
                for (JsonObject i : barcodeImages) a.add(i);
                c.add("Images", a);
                found.add(b);
                changes.add(c);
            }
        }
        for (int i = 0; i < found.size(); i++)
            for (String k : changes.get(i).keySet()) found.get(i).add(k, changes.get(i).get(k));
        for (JsonObject i : images) l.getAsJsonArray("DeliveredImages").add(i);
        if (st.has("BarcodeReaded") && !st.get("BarcodeReaded").isJsonNull()) l.addProperty("BarcodeReaded", st.get("BarcodeReaded").getAsBoolean());
        l.addProperty("StatusName", str(status, "Name"));
        JsonObject e = new JsonObject();
        e.addProperty("ProcessDate", now());
        e.addProperty("ActionType", action);
        e.addProperty("ActionTypeDisplay", display(action));
        e.addProperty("LocationText", nz(str(st, "LocationText")));
        e.addProperty("Lat", nz(str(st, "Lat")));
        e.addProperty("Lon", nz(str(st, "Lon")));
        e.addProperty("OrderRefNumber", str(l, "RefNo"));
        e.addProperty("BarcodeCount", String.valueOf(barcodeCount(l)));
        l.getAsJsonArray("LoadHistory").add(e);
        return ok(user);
    }

    /** The images of an array, a single object or null, those with no picture left out; null if one can't be read. */
    static List<JsonObject> images(JsonElement sent, String type) {
        List<JsonObject> list = new ArrayList<>();
        if (sent == null || sent.isJsonNull()) return list;
        JsonArray a = new JsonArray();
        if (sent.isJsonArray()) a = sent.getAsJsonArray();
        else if (sent.isJsonObject()) a.add(sent);
        for (JsonElement e : a) {
            if (!e.isJsonObject()) return null;
            String image = str(e.getAsJsonObject(), "Image");
            if (image == null || image.isEmpty()) continue;
            try {
                bytes(image);
            } catch (IllegalArgumentException ex) {
                return null;
            }
            JsonObject i = new JsonObject();
            i.addProperty("FileName", nz(str(e.getAsJsonObject(), "FileName")));
            i.addProperty("Description", nz(str(e.getAsJsonObject(), "Description")));
            i.addProperty("Type", type);
            i.addProperty("Image", image);
            list.add(i);
        }
        return list;
    }

    // ---- GPS, geocode

    static JsonElement gpsLog(Req r) {
        JsonObject user = r.str("UserId") != null ? find("Users", r.str("UserId")) : auth(r);
        if (user == null) return fail(r.str("UserId") != null ? "Kullanıcı bulunamadı." : BAD_LOGIN);
        JsonArray logs = data.getAsJsonArray("GpsLogs");
        JsonElement details = r.body.get("Details");
        if (details != null && details.isJsonArray()) {
            for (JsonElement e : details.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                JsonObject c = d.has("Coordinate") && d.get("Coordinate").isJsonObject() ? d.getAsJsonObject("Coordinate") : new JsonObject();
                JsonObject log = new JsonObject();
                log.addProperty("UserId", str(user, "Id"));
                log.addProperty("ActiveDeviceId", nz(r.str("ActiveDeviceId")));
                log.add("Status", d.get("Status"));
                log.add("Latitude", c.get("Latitude"));
                log.add("Longitude", c.get("Longitude"));
                log.add("LastInfoDate", d.get("LastInfoDate"));
                log.addProperty("ReceivedDate", now());
                logs.add(log);
            }
        }
        JsonElement items = r.body.get("mobileGPSLogRequestItems");
        if (items != null && items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject log = e.getAsJsonObject().deepCopy();
                log.addProperty("UserId", str(user, "Id"));
                log.addProperty("ActiveDeviceId", nz(str(user, "DeviceId")));
                log.addProperty("PositionId", nz(r.str("PositionId")));
                log.addProperty("ReceivedDate", now());
                logs.add(log);
            }
        }
        // The reply carries the points stored for this user and device.
        String device = items != null ? nz(str(user, "DeviceId")) : nz(r.str("ActiveDeviceId"));
        JsonArray stored = new JsonArray();
        for (JsonElement e : logs)
            if (str(user, "Id").equals(str(e.getAsJsonObject(), "UserId")) && device.equals(str(e.getAsJsonObject(), "ActiveDeviceId"))) stored.add(e);
        JsonObject o = ok(user);
        o.add("GpsLogs", stored);
        return o;
    }

    /**
     * Unlike the public Geocoding API, which may give several results with address components,
     * place ids and types, this answers with at most one result, the nearest seeded place or load
     * address, holding only formatted_address and geometry.location, and it ignores any key
     * parameter.
     */
    static JsonElement geocode(Req r) {
        JsonObject o = new JsonObject();
        JsonArray results = new JsonArray();
        o.add("results", results);
        String[] ll = nz(r.str("latlng")).split(",");
        double lat, lon;
        try {
            lat = Double.parseDouble(ll[0].trim());
            lon = Double.parseDouble(ll[1].trim());
        } catch (Exception e) {
            o.addProperty("status", "INVALID_REQUEST");
            return o;
        }
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("Places")) places.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("Loads")) places.add(e.getAsJsonObject().getAsJsonObject("Address"));
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject a : places) {
            double dLat = Double.parseDouble(str(a, "Lat")) - lat;
            double dLon = (Double.parseDouble(str(a, "Lon")) - lon) * Math.cos(Math.toRadians(lat));
            double d = dLat * dLat + dLon * dLon;
            if (d < bestDistance) {
                bestDistance = d;
                best = a;
            }
        }
        if (Math.sqrt(bestDistance) * 111.2 > data.get("GeocodeMaxDistanceKm").getAsDouble()) {
            o.addProperty("status", "ZERO_RESULTS");
            return o;
        }
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", addressText(best));
        JsonObject location = new JsonObject();
        location.addProperty("lat", Double.parseDouble(str(best, "Lat")));
        location.addProperty("lng", Double.parseDouble(str(best, "Lon")));
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        result.add("geometry", geometry);
        results.add(result);
        o.addProperty("status", "OK");
        return o;
    }

    // ---- helpers

    static JsonObject auth(Req r) {
        String userName = r.str("UserName");
        String password = r.str("Password");
        for (JsonElement e : data.getAsJsonArray("Users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "UserName").equals(userName) && str(u, "Password").equals(password)) return u;
        }
        return null;
    }

    static boolean canSee(JsonObject user, JsonObject p) {
        switch (str(user, "Role")) {
            case "Driver": return str(p, "DriverId").equals(str(user, "DriverId"));
            case "Customer": return loadsOf(p, str(user, "CustomerId")).size() > 0;
            default: return true;
        }
    }

    static JsonObject driverPosition(JsonObject user, String id) {
        JsonObject p = find("Positions", id);
        return p != null && "Driver".equals(str(user, "Role")) && canSee(user, p) ? p : null;
    }

    static JsonObject driverLoad(JsonObject user, String id) {
        JsonObject l = find("Loads", id);
        return l != null && driverPosition(user, str(l, "PositionId")) != null ? l : null;
    }

    static JsonObject visibleLoad(JsonObject user, String id) {
        JsonObject l = find("Loads", id);
        if (l == null) return null;
        if ("Customer".equals(str(user, "Role"))) return str(l, "CustomerId").equals(str(user, "CustomerId")) ? l : null;
        return canSee(user, find("Positions", str(l, "PositionId"))) ? l : null;
    }

    static List<JsonObject> loadsOf(JsonObject p, String customerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("Loads")) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "PositionId").equals(str(p, "Id")) && (customerId == null || customerId.equals(str(l, "CustomerId")))) list.add(l);
        }
        return list;
    }

    static JsonObject barcode(JsonObject l, String id, String text) {
        for (String key : new String[]{"Id", "Barcode"}) {
            String wanted = key.equals("Id") ? id : text;
            if (wanted == null || wanted.isEmpty()) continue;
            for (JsonElement d : l.getAsJsonArray("Details"))
                for (JsonElement b : d.getAsJsonObject().getAsJsonArray("Barcodes"))
                    if (wanted.equals(str(b.getAsJsonObject(), key))) return b.getAsJsonObject();
        }
        return null;
    }

    static int barcodeCount(JsonObject l) {
        int n = 0;
        for (JsonElement d : l.getAsJsonArray("Details")) n += d.getAsJsonObject().getAsJsonArray("Barcodes").size();
        return n;
    }

    static JsonArray goodsItems(JsonObject l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l.getAsJsonArray("Details")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject g = new JsonObject();
            g.addProperty("GoodsDescription", str(d, "ProductGroupName") + " (" + str(d, "CaseTypeName") + ")");
            g.addProperty("Count", String.valueOf(d.getAsJsonArray("Barcodes").size()));
            a.add(g);
        }
        return a;
    }

    static boolean isDelivered(JsonObject l) {
        JsonObject last = lastAction(l.getAsJsonArray("LoadHistory"), data.getAsJsonObject("LoadActionRules"));
        return last != null && statusFor(str(last, "ActionType")) != null;
    }

    static JsonObject statusFor(String action) {
        for (JsonElement e : data.getAsJsonArray("UseableStatuses"))
            if (action.equals(str(e.getAsJsonObject(), "ActionType"))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject address(JsonObject l, String type) {
        JsonObject a = l.getAsJsonObject("Address").deepCopy();
        a.addProperty("AddressType", type);
        return a;
    }

    static String addressText(JsonObject a) {
        StringBuilder s = new StringBuilder();
        for (String k : new String[]{"AddressLine1", "AddressLine2", "AddressLine3"})
            if (!nz(str(a, k)).isEmpty()) s.append(s.length() == 0 ? "" : " ").append(str(a, k));
        return s + ", " + str(a, "CountyName") + "/" + str(a, "CityName") + ", " + str(a, "CountryName");
    }

    /** The last history entry whose action is one the rules know, or null. */
    static JsonObject lastAction(JsonArray history, JsonObject rules) {
        for (int i = history.size() - 1; i >= 0; i--) {
            String action = str(history.get(i).getAsJsonObject(), "ActionType");
            if (!action.isEmpty() && rules.has(action)) return history.get(i).getAsJsonObject();
        }
        return null;
    }

    static JsonElement actionItem(String action) {
        if (action == null) return JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        o.addProperty("ActionType", action);
        o.addProperty("ActionTypeDisplay", display(action));
        return o;
    }

    static JsonArray actionItems(JsonArray actions) {
        JsonArray a = new JsonArray();
        for (JsonElement e : actions) a.add(actionItem(e.getAsString()));
        return a;
    }

    static String display(String action) {
        String d = str(data.getAsJsonObject("ActionDisplays"), action);
        return d == null ? action : d;
    }

    static String notUseable(String action) {
        return "Bu işlem şu anda yapılamaz: " + display(action);
    }

    static boolean contains(JsonArray a, String s) {
        for (JsonElement e : a) if (e.getAsString().equals(s)) return true;
        return false;
    }

    static JsonObject find(String list, String id) {
        if (id == null) return null;
        for (JsonElement e : data.getAsJsonArray(list))
            if (id.equals(str(e.getAsJsonObject(), "Id"))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.has(k) ? from.get(k).deepCopy() : JsonNull.INSTANCE);
        return o;
    }

    static JsonObject ok(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", true);
        o.addProperty("Message", "");
        JsonObject info = copy(user, "Id", "Name", "Surname", "UserName");
        o.add("LoginUserInfo", info);
        JsonObject driver = find("Drivers", str(user, "DriverId"));
        o.add("LoginDriverInfo", driver == null ? JsonNull.INSTANCE : driver.deepCopy());
        JsonObject customer = find("Customers", str(user, "CustomerId"));
        o.add("LoginCustomerInfo", customer == null ? JsonNull.INSTANCE : customer.deepCopy());
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", false);
        o.addProperty("Message", message);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** Base64 as the app sends it (Android Base64.DEFAULT breaks lines). */
    static byte[] bytes(String base64) {
        return Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.ofHours(3)).withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /** The day of "2017-11-07T..." or "07.11.2017" / "07-11-2017"; null if none. */
    static LocalDate day(String s) {
        if (s == null) return null;
        Matcher m = Pattern.compile("^(\\d{4})-(\\d{2})-(\\d{2})").matcher(s);
        if (m.find()) return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        m = Pattern.compile("^(\\d{2})[.\\-/](\\d{2})[.\\-/](\\d{4})").matcher(s);
        if (m.find()) return LocalDate.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)));
        return null;
    }

    /** A request's JSON body (any content type) and query string; the body wins. */
    static class Req {
        JsonObject body = new JsonObject();
        Map<String, String> query = new HashMap<>();

        Req(HttpExchange x) throws Exception {
            InputStream in = x.getRequestBody();
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            try {
                JsonElement e = new JsonParser().parse(text);
                if (e.isJsonObject()) body = e.getAsJsonObject();
            } catch (Exception ignored) {
            }
            String q = x.getRequestURI().getRawQuery();
            if (q == null) return;
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                if (i < 0) continue;
                query.put(pair.substring(0, i), decode(pair.substring(i + 1)));
            }
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        String str(String key) {
            String s = StubServer.str(body, key);
            return s != null ? s : query.get(key);
        }
    }
}
