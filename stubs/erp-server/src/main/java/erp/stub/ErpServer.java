// Stand-in for the ERP server (the real one can't be had): HTTPS on 127.0.0.1:443 (the address
// erp.address sets, with a hosts file that maps the app's hosts to it), any host,
// JSON POST calls routed on the path after index.php/, file GETs for uploads and generated images.
package erp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ErpServer {

  /** Set (JVM-wide, so across Robolectric class loaders) once the server runs. */
  public static final String STARTED = "erp.stub.started";
  public static final String PASSWORD = "changeit";
  private static final String ADDRESS = System.getProperty("erp.address", "127.0.0.1");
  /** System property holding the running server's control function (a JDK type, shared by all class loaders). */
  private static final String CONTROL = "erp.stub.control";

  /** One handler per API path. */
  public interface Route {
    JsonObject handle(Call call) throws Exception;
  }

  /** A group of routes; add new modules to MODULES below. */
  public interface Module {
    void register(Routes routes);
  }

  /** The route table: paths are normalised as requests are. */
  public static final class Routes {
    final Map<String, Route> map = new HashMap<String, Route>();

    public void add(String path, Route route) {
      map.put(normalise(path), route);
    }
  }

  private static final Module[] MODULES = { new ShellModule(), new InvoiceModule(), new SalesCommonModule(),
    new SalesOrderModule(), new SalesInvoiceModule(), new ProjectTaskModule(), new TaskFormModule() };

  private static final Routes ROUTES = new Routes();
  private static Store store;

  private ErpServer() {
  }

  /** Starts the server once per JVM; a port already bound counts as running. */
  public static synchronized void ensureStarted() {
    if ("true".equals(System.getProperty(STARTED))) {
      return;
    }
    try {
      start();
    } catch (BindException e) {
      System.err.println("erp-stub: 443 already bound, using the server there");
    } catch (Exception e) {
      throw new IllegalStateException("erp-stub: cannot start", e);
    }
    System.setProperty(STARTED, "true");
  }

  public static void main(String[] args) throws Exception {
    start();
    System.setProperty(STARTED, "true");
    System.out.println("erp-stub: listening on https://" + ADDRESS + ":443 (seed " + file("erp.seed", "seed.json") + ")");
    Thread.currentThread().join();
  }

  static void start() throws Exception {
    for (Module m : MODULES) {
      m.register(ROUTES);
    }
    store = new Store(file("erp.seed", "seed.json"));
    final HttpsServer s = HttpsServer.create(new InetSocketAddress(ADDRESS, 443), 0);
    s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
    s.setExecutor(Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "erp-stub");
      t.setDaemon(true);
      return t;
    }));
    s.createContext("/", ErpServer::exchange);
    // started from a daemon thread so that the dispatcher thread is a daemon too
    Thread starter = new Thread(s::start);
    starter.setDaemon(true);
    starter.start();
    starter.join();
    System.getProperties().put(CONTROL, (Function<String, String>) ErpServer::control);
  }

  /** A stand-in file: system property, else stubs/erp-server/NAME under the working directory, else NAME. */
  static File file(String property, String name) {
    String p = System.getProperty(property);
    if (p != null && !p.isEmpty()) {
      return new File(p);
    }
    File f = new File("stubs/erp-server/" + name);
    return f.exists() ? f : new File(name);
  }

  static SSLContext sslContext() throws Exception {
    KeyStore ks = KeyStore.getInstance("PKCS12");
    InputStream in = new FileInputStream(file("erp.keystore", "erp-stub.p12"));
    try {
      ks.load(in, PASSWORD.toCharArray());
    } finally {
      in.close();
    }
    SSLContext ctx = SSLContext.getInstance("TLS");
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, PASSWORD.toCharArray());
    ctx.init(kmf.getKeyManagers(), null, null);
    return ctx;
  }

  /** Path after index.php/ (else after /app/ or /talriren/), no doubled or edge slashes, trimmed, lower case. */
  static String normalise(String path) {
    String p = path == null ? "" : path;
    String low = p.toLowerCase();
    int i = low.indexOf("index.php");
    if (i >= 0) {
      p = p.substring(i + "index.php".length());
    } else if (low.startsWith("/app/") || low.startsWith("/talriren/")) {
      p = p.substring(p.indexOf('/', 1));
    }
    return p.replaceAll("/+", "/").replaceAll("^[/\\s]+|[/\\s]+$", "").toLowerCase();
  }

  private static void exchange(HttpExchange ex) {
    try {
      String path = ex.getRequestURI().getPath();
      if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
        get(ex, path);
      } else {
        byte[] out = post(ex, path).toString().getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "application/json; charset=utf-8", out);
      }
    } catch (Throwable t) {
      t.printStackTrace();
      try {
        send(ex, 200, "application/json; charset=utf-8", Call.fail("Server error: " + t).toString().getBytes(StandardCharsets.UTF_8));
      } catch (Exception ignored) {
        // the client has gone
      }
    } finally {
      ex.close();
    }
  }

  private static JsonObject post(HttpExchange ex, String path) throws Exception {
    String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
    JsonObject body;
    try {
      JsonElement e = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
      if (e.isJsonPrimitive()) {
        e = JsonParser.parseString(e.getAsString()); // a JSON string holding the object
      }
      body = e.getAsJsonObject();
    } catch (Exception e) {
      return Call.fail("Invalid JSON body");
    }
    String route = normalise(path);
    synchronized (ErpServer.class) {
      Route r = ROUTES.map.get(route);
      if (r == null) {
        System.err.println("erp-stub: no route for " + path);
        return Call.fail("Unknown endpoint: " + route);
      }
      String token = ex.getRequestHeaders().getFirst("authorization");
      token = token == null ? "" : token.trim();
      if ("null".equals(token)) {
        token = "";
      }
      Call call = new Call(store, body, token);
      if (!token.isEmpty() && call.session == null) {
        return Call.fail("Invalid token");
      }
      return r.handle(call);
    }
  }

  /** For tests: "records/NAME" gives that collection as JSON text, "reset" reloads the seed. */
  private static String control(String what) {
    synchronized (ErpServer.class) {
      if (what.equals("reset")) {
        try {
          store.reload();
        } catch (java.io.IOException e) {
          throw new IllegalStateException(e);
        }
        return "[]";
      }
      return store.list(what.substring("records/".length())).toString();
    }
  }

  private static void get(HttpExchange ex, String path) throws Exception {
    byte[] data = null;
    String type = "image/png";
    if (path.startsWith("/uploads/")) {
      String key = path.substring("/uploads/".length());
      data = store.files.get(key);
      type = Store.contentType(key);
    } else if (path.startsWith("/images/")) {
      data = Store.png(path.hashCode() & 0xFFFFFF, 48);
    }
    if (data == null) {
      send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    } else {
      send(ex, 200, type, data);
    }
  }

  private static void send(HttpExchange ex, int code, String type, byte[] data) throws Exception {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, data.length);
    OutputStream os = ex.getResponseBody();
    os.write(data);
    os.close();
  }

  // ---- for tests, from any class loader: the JVM-wide CONTROL function reaches the running store ----

  /** The current records of a store collection (e.g. "tasks"), as the running server holds them. */
  public static JsonArray records(String collection) {
    return JsonParser.parseString(control().apply("records/" + collection)).getAsJsonArray();
  }

  /** Reloads seed.json into the running server (tokens stay valid, uploads are dropped). */
  public static void reset() {
    control().apply("reset");
  }

  @SuppressWarnings("unchecked")
  private static Function<String, String> control() {
    ensureStarted();
    return (Function<String, String>) System.getProperties().get(CONTROL);
  }
}
