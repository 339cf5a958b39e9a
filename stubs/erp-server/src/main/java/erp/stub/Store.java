// Stand-in for the ERP server: its in-memory store, loaded from seed.json (collections of JSON
// objects by name), plus issued tokens, uploaded files and generated PNG images.
package erp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Store {
  public static final String FILE_BASE = "https://erp.example/uploads/";

  private final File seed;
  private JsonObject data;
  /** token -> {employee_id, company_id}; kept across reload(). */
  final Map<String, JsonObject> tokens = new HashMap<String, JsonObject>();
  /** "id/name" under /uploads/ -> bytes. */
  final Map<String, byte[]> files = new HashMap<String, byte[]>();

  Store(File seed) throws IOException {
    this.seed = seed;
    reload();
  }

  void reload() throws IOException {
    data = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    files.clear();
  }

  /** A collection, created empty if the seed has none. */
  public JsonArray list(String name) {
    JsonArray a = data.getAsJsonArray(name);
    if (a == null) {
      a = new JsonArray();
      data.add(name, a);
    }
    return a;
  }

  public List<JsonObject> all(String name) {
    List<JsonObject> out = new ArrayList<JsonObject>();
    for (JsonElement e : list(name)) {
      out.add(e.getAsJsonObject());
    }
    return out;
  }

  public List<JsonObject> where(String name, String key, String value) {
    List<JsonObject> out = new ArrayList<JsonObject>();
    for (JsonObject o : all(name)) {
      if (s(o, key).equals(value)) {
        out.add(o);
      }
    }
    return out;
  }

  public JsonObject byId(String name, String id) {
    List<JsonObject> l = where(name, "id", id == null ? "" : id);
    return id == null || id.isEmpty() || l.isEmpty() ? null : l.get(0);
  }

  public JsonObject membership(String employeeId, String companyId) {
    for (JsonObject m : where("memberships", "employee_id", employeeId)) {
      if (s(m, "company_id").equals(companyId) && s(m, "status").equals("1")) {
        return m;
      }
    }
    return null;
  }

  public String nextId(String name) {
    long max = 0;
    for (JsonObject o : all(name)) {
      try {
        max = Math.max(max, Long.parseLong(s(o, "id")));
      } catch (NumberFormatException ignored) {
        // non-numeric ids do not count
      }
    }
    return String.valueOf(max + 1);
  }

  /** Adds a record, giving it the next id and date_added/date_updated when it has none. */
  public JsonObject add(String name, JsonObject rec) {
    if (s(rec, "id").isEmpty()) {
      rec.addProperty("id", nextId(name));
    }
    if (!rec.has("date_added")) {
      rec.addProperty("date_added", now());
    }
    if (!rec.has("date_updated")) {
      rec.addProperty("date_updated", now());
    }
    list(name).add(rec);
    return rec;
  }

  public String newToken(String employeeId, String companyId) {
    String t = UUID.randomUUID().toString().replace("-", "");
    JsonObject o = new JsonObject();
    o.addProperty("employee_id", employeeId);
    o.addProperty("company_id", companyId);
    tokens.put(t, o);
    return t;
  }

  /** Keeps a base64 upload (data: prefix and line breaks allowed) and returns the URL that serves it. */
  public String saveUpload(String fileName, String base64, String employeeId, String companyId) {
    String b = base64.substring(base64.indexOf(',') + 1);
    byte[] bytes = Base64.getMimeDecoder().decode(b);
    if (bytes.length == 0) {
      throw new IllegalArgumentException("empty upload");
    }
    String name = fileName.isEmpty() ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
    String id = nextId("uploads");
    String url = FILE_BASE + id + "/" + name;
    files.put(id + "/" + name, bytes);
    JsonObject rec = new JsonObject();
    rec.addProperty("id", id);
    rec.addProperty("file_name", name);
    rec.addProperty("url", url);
    rec.addProperty("size", bytes.length);
    rec.addProperty("added_by", employeeId);
    rec.addProperty("company_id", companyId);
    add("uploads", rec);
    return url;
  }

  /** A value as text; "" when absent or null (arrays and objects as JSON). */
  public static String s(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    if (e == null || e.isJsonNull()) {
      return "";
    }
    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  /** How many of the records have key == value. */
  public static int count(List<JsonObject> records, String key, String value) {
    int n = 0;
    for (JsonObject o : records) {
      if (s(o, key).equals(value)) {
        n++;
      }
    }
    return n;
  }

  /** Copies keys from one object to another as text ("" when absent); returns the target. */
  public static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
    for (String k : keys) {
      to.addProperty(k, s(from, k));
    }
    return to;
  }

  /** Whether the array o[key] holds value (strings, or objects whose employee_id is value). */
  public static boolean has(JsonObject o, String key, String value) {
    JsonElement a = o.get(key);
    if (a == null || !a.isJsonArray()) {
      return false;
    }
    for (JsonElement e : a.getAsJsonArray()) {
      String v = e.isJsonObject() ? s(e.getAsJsonObject(), "employee_id") : e.getAsString();
      if (v.equals(value)) {
        return true;
      }
    }
    return false;
  }

  public static String today() {
    return LocalDate.now().toString();
  }

  public static String now() {
    return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
  }

  static String contentType(String name) {
    String t = URLConnection.guessContentTypeFromName(name);
    return t == null ? "application/octet-stream" : t;
  }

  /** A solid colour size x size PNG, encoded by hand (no AWT). */
  static byte[] png(int rgb, int size) {
    try {
      ByteArrayOutputStream raw = new ByteArrayOutputStream();
      for (int y = 0; y < size; y++) {
        raw.write(0);
        for (int x = 0; x < size; x++) {
          raw.write(rgb >> 16 & 255);
          raw.write(rgb >> 8 & 255);
          raw.write(rgb & 255);
        }
      }
      Deflater d = new Deflater();
      d.setInput(raw.toByteArray());
      d.finish();
      ByteArrayOutputStream z = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      while (!d.finished()) {
        z.write(buf, 0, d.deflate(buf));
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      out.write(new byte[] {(byte) 137, 80, 78, 71, 13, 10, 26, 10});
      ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
      DataOutputStream h = new DataOutputStream(ihdr);
      h.writeInt(size);
      h.writeInt(size);
      h.write(new byte[] {8, 2, 0, 0, 0});
      chunk(out, "IHDR", ihdr.toByteArray());
      chunk(out, "IDAT", z.toByteArray());
      chunk(out, "IEND", new byte[0]);
      return out.toByteArray();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
    DataOutputStream d = new DataOutputStream(out);
    byte[] t = type.getBytes(StandardCharsets.US_ASCII);
    CRC32 crc = new CRC32();
    crc.update(t);
    crc.update(body);
    d.writeInt(body.length);
    d.write(t);
    d.write(body);
    d.writeInt((int) crc.getValue());
  }
}
