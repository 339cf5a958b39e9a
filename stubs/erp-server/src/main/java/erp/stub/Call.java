// Stand-in for the ERP server: one API call as a handler sees it (body, caller, store).
package erp.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Call {
  public final Store store;
  public final JsonObject body;
  /** The authorization header ("" when none was sent). */
  public final String token;
  /** What the token was issued for ({employee_id, company_id}), or null. */
  public final JsonObject session;
  /** The caller: from the token when one is sent, else from the body's user_id/userid/emp_id and company_id. */
  public final String userId;
  public final String companyId;

  Call(Store store, JsonObject body, String token) {
    this.store = store;
    this.body = body;
    this.token = token;
    this.session = token.isEmpty() ? null : store.tokens.get(token);
    if (session != null) {
      userId = Store.s(session, "employee_id");
      companyId = Store.s(session, "company_id");
    } else {
      String u = str("user_id");
      if (u.isEmpty() || u.equals("0")) {
        u = str("userid");
      }
      if (u.isEmpty() || u.equals("0")) {
        u = str("emp_id");
      }
      userId = u;
      companyId = str("company_id");
    }
  }

  /** A body value as text; "" when absent or null. */
  public String str(String key) {
    return Store.s(body, key);
  }

  public int num(String key, int def) {
    try {
      return Integer.parseInt(str(key).trim());
    } catch (NumberFormatException e) {
      return def;
    }
  }

  public JsonElement get(String key) {
    return body.get(key);
  }

  public JsonObject employee() {
    return store.byId("employees", userId);
  }

  public JsonObject company() {
    return store.byId("companies", companyId);
  }

  /** The caller's membership of the company, or null. */
  public JsonObject membership() {
    return store.membership(userId, companyId);
  }

  public static JsonObject ok(String message) {
    JsonObject o = new JsonObject();
    o.addProperty("status", true);
    o.addProperty("message", message);
    return o;
  }

  /** {status:true, message, response}. */
  public static JsonObject ok(String message, JsonElement response) {
    JsonObject o = ok(message);
    o.add("response", response);
    return o;
  }

  public static JsonObject fail(String message) {
    JsonObject o = new JsonObject();
    o.addProperty("status", false);
    o.addProperty("message", message);
    return o;
  }

  /** Keeps the base64 file of this call for [company] and answers with the URL that serves it. */
  public JsonObject upload(String company) {
    if (str("base64").isEmpty()) {
      return fail("No file sent");
    }
    String url;
    try {
      url = store.saveUpload(str("file_name"), str("base64"), userId, company);
    } catch (IllegalArgumentException e) {
      return fail("Invalid base64");
    }
    JsonObject o = ok("File uploaded");
    o.addProperty("url", url);
    o.addProperty("response", url);
    o.addProperty("attachment_name", str("file_name"));
    o.addProperty("attachment", str("attachment"));
    return o;
  }
}
