// Stand-in for the ERP server: sales orders (endpoints.md sections 5 and 7): the raise screen's
// fields, order numbers and save; my orders, orders for my approval, one order, its edit and its
// approval. The pick lists it shares with sales invoices are SalesCommonModule's.
package erp.stub;

import static erp.stub.SalesCommonModule.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class SalesOrderModule implements ErpServer.Module {

  static final String[] LOCATION_KEYS = {"customer_location_id", "customer_bill_location", "customer_bill_location_name",
    "customer_ship_location", "customer_ship_location_name", "company_bill_location", "company_bill_location_name",
    "company_ship_location", "company_ship_location_name"};

  @Override
  public void register(ErpServer.Routes r) {
    r.add("sales_order/limited_field_for_sales_order", this::fields);
    r.add("sales_order/generate_gstId", this::nextNumber);
    r.add("sales_order/ajax_save_sales_order_v1", this::save);
    r.add("sales_order/ajax_get_my_sales_order_summary_v1", this::myOrders);
    r.add("sales_order/ajax_get_pending_sales_order_approval_v1", this::pendingOrders);
    r.add("sales_order/getsalesorderById", this::order);
    r.add("sales_order/ajax_direct_update_salesorder", this::update);
    r.add("sales_order/ajax_update_sales_order_approval_status_v1", this::approval);
  }

  // ---- the raise screen's settings and pick lists ----

  JsonObject fields(Call c) {
    return SalesCommonModule.fields(c, "sales_order_fields", "sales_order", "Sales order");
  }

  JsonObject nextNumber(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    JsonObject o = Call.ok("Sales order number");
    o.addProperty("response", number(c));
    return o;
  }

  JsonObject save(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    JsonObject cu = c.store.byId("customers", c.str("customer_id"));
    if (cu == null || !Store.s(cu, "company_id").equals(c.companyId)) {
      return Call.fail("Please select a customer");
    }
    JsonArray items = items(c, null);
    if (items.size() == 0) {
      return Call.fail("Please add at least one product");
    }
    JsonElement approvals = c.get("invoice_approvals");
    if (approvals == null || !approvals.isJsonArray() || approvals.getAsJsonArray().size() == 0) {
      return Call.fail("Please select an approver");
    }
    JsonObject o = new JsonObject();
    o.addProperty("company_id", c.companyId);
    String no = c.str("invoice_no");
    o.addProperty("sales_order_no", no.isEmpty() || !c.store.where("sales_orders", "sales_order_no", no).isEmpty() ? number(c) : no);
    o.addProperty("invoice_date", c.str("invoice_date").isEmpty() ? Store.today() : c.str("invoice_date"));
    o.addProperty("sales_order_due_date", c.str("invoice_due_date"));
    o.addProperty("customer_id", Store.s(cu, "id"));
    header(c, o);
    o.add("invoice_items", items);
    JsonArray list = new JsonArray();
    for (JsonElement a : approvals.getAsJsonArray()) {
      JsonObject x = new JsonObject();
      x.addProperty("approval_by", Store.s(a.getAsJsonObject(), "employee_id"));
      x.addProperty("approval_status", "0");
      x.addProperty("approval_remarks", "");
      list.add(x);
    }
    o.add("approvals", list);
    o.add("attachments", attachments(c));
    o.addProperty("latitude", c.str("latitude"));
    o.addProperty("longitude", c.str("longitude"));
    o.addProperty("added_by", c.userId);
    c.store.add("sales_orders", o);
    return Call.ok("Sales order " + Store.s(o, "sales_order_no") + " saved");
  }

  /** The header fields a save or an edit sends: locations, currency, settings and totals. */
  private static void header(Call c, JsonObject o) {
    for (String k : LOCATION_KEYS) {
      o.addProperty(k, c.str(k));
    }
    for (String k : new String[] {"currencies", "exclude_gst", "lut_no", "lut_end_date"}) {
      o.addProperty(k, c.str(k));
    }
    currency(c, o);
    for (String k : TOTALS) {
      o.addProperty(k, c.str(k.equals("grand_total_invoice_amount") ? "grandTotal_invoice_amount" : k));
    }
  }

  /** The order lines sent, by product of the company; an edit keeps the line ids it sends back. */
  private static JsonArray items(Call c, JsonObject order) {
    JsonArray out = new JsonArray();
    JsonElement sent = c.get("invoice_items");
    if (sent == null || !sent.isJsonArray()) {
      return out;
    }
    int next = 1;
    if (order != null) {
      for (JsonElement e : order.getAsJsonArray("invoice_items")) {
        next = Math.max(next, Integer.parseInt(Store.s(e.getAsJsonObject(), "id")) + 1);
      }
    }
    for (JsonElement e : sent.getAsJsonArray()) {
      JsonObject i = e.getAsJsonObject();
      JsonObject p = c.store.byId("products", Store.s(i, "product_id"));
      if (p == null || !Store.s(p, "company_id").equals(c.companyId)) {
        continue;
      }
      JsonObject x = new JsonObject();
      String id = Store.s(i, "id");
      x.addProperty("id", id.isEmpty() ? String.valueOf(next++) : id);
      Store.copy(i, x, ITEM_KEYS);
      x.addProperty("invoice_total_price", Store.s(i, "total_invoice_price"));
      out.add(x);
    }
    return out;
  }

  JsonObject myOrders(Call c) {
    return page(c, "sales_orders", "sales orders", o -> Store.s(o, "added_by").equals(c.userId), SalesOrderModule::render);
  }

  /** Orders of the company where the caller's approval is pending and nobody has rejected. */
  JsonObject pendingOrders(Call c) {
    return page(c, "sales_orders", "sales orders", o -> waitsFor(o, c.userId), SalesOrderModule::render);
  }

  JsonObject order(Call c) {
    JsonObject o = c.store.byId("sales_orders", c.str("sales_order_id"));
    if (!visible(c, o)) {
      return Call.fail("Sales order not found");
    }
    return Call.ok("Sales order", render(c.store, o));
  }

  /** An edit by the raiser, only while every approval is still pending. */
  JsonObject update(Call c) {
    JsonObject o = c.store.byId("sales_orders", c.str("sales_order_id"));
    if (c.membership() == null || o == null || !Store.s(o, "company_id").equals(c.companyId) || !Store.s(o, "added_by").equals(c.userId)) {
      return Call.fail("Sales order not found");
    }
    if (Store.count(approvals(o), "approval_status", "0") != approvals(o).size()) {
      return Call.fail("An approver has already acted on this sales order");
    }
    JsonArray items = items(c, o);
    if (items.size() == 0) {
      return Call.fail("Please add at least one product");
    }
    if (!c.str("invoice_due_date").isEmpty()) {
      o.addProperty("sales_order_due_date", c.str("invoice_due_date"));
    }
    header(c, o);
    o.add("invoice_items", items);
    o.addProperty("date_updated", Store.now());
    return Call.ok("Sales order " + Store.s(o, "sales_order_no") + " updated");
  }

  JsonObject approval(Call c) {
    JsonObject o = c.store.byId("sales_orders", c.str("sales_order_id"));
    JsonObject refused = decide(c, o, "sales order");
    if (refused != null) {
      return refused;
    }
    return Call.ok("Sales order " + Store.s(o, "sales_order_no") + (c.str("approval_status").equals("1") ? " approved" : " rejected"));
  }

  // ---- helpers ----

  /** An order as the app's models read it (list rows and the inspect screen). */
  static JsonObject render(Store store, JsonObject o) {
    JsonObject x = Store.copy(o, new JsonObject(), "id", "company_id", "sales_order_no", "invoice_date", "sales_order_due_date",
      "customer_id", "is_different_document_currency", "currencies", "conversion_rate", "exclude_gst", "lut_no", "lut_end_date",
      "added_by", "date_added", "date_updated");
    x.addProperty("invoice_due_date", Store.s(o, "sales_order_due_date"));
    Store.copy(o, x, LOCATION_KEYS);
    Store.copy(o, x, TOTALS);
    JsonObject cu = store.byId("customers", Store.s(o, "customer_id"));
    x.addProperty("customer_first_name", Store.s(cu, "first_name"));
    x.addProperty("customer_last_name", Store.s(cu, "last_name"));
    x.addProperty("customer_code", Store.s(cu, "customer_code"));
    x.addProperty("buyer_gstin", Store.s(cu, "gst_no"));
    JsonObject bill = store.byId("locations", Store.s(o, "company_bill_location"));
    x.addProperty("bill_to_location", Store.s(o, "company_bill_location"));
    x.addProperty("seller_bill_location_gst", Store.s(bill, "gst_no"));
    JsonObject cur = store.byId("currencies", Store.s(o, "currencies"));
    x.addProperty("currency_code", Store.s(cur, "currency_code"));
    x.addProperty("currency_name", Store.s(cur, "currency_name"));
    JsonObject by = store.byId("employees", Store.s(o, "added_by"));
    x.addProperty("added_by_first_name", Store.s(by, "first_name"));
    x.addProperty("added_by_last_name", Store.s(by, "last_name"));
    x.addProperty("employee_code", Store.s(store.membership(Store.s(o, "added_by"), Store.s(o, "company_id")), "employee_code"));
    JsonArray items = new JsonArray();
    for (JsonElement e : o.getAsJsonArray("invoice_items")) {
      JsonObject i = e.getAsJsonObject().deepCopy();
      JsonObject p = store.byId("products", Store.s(i, "product_id"));
      i.addProperty("product_name", Store.s(p, "product_name"));
      i.addProperty("productcode", Store.s(p, "productcode"));
      i.addProperty("sales_order_id", Store.s(o, "id"));
      i.addProperty("conversion_rate", Store.s(o, "conversion_rate"));
      items.add(i);
    }
    x.add("invoice_items", items);
    JsonArray list = new JsonArray();
    boolean pending = true;
    int n = 0;
    for (JsonObject a : approvals(o)) {
      JsonObject e = store.byId("employees", Store.s(a, "approval_by"));
      JsonObject y = Store.copy(a, new JsonObject(), "approval_by", "approval_status", "approval_remarks", "date_updated");
      y.addProperty("id", String.valueOf(++n));
      y.addProperty("sales_order_id", Store.s(o, "id"));
      y.addProperty("approval_first_name", Store.s(e, "first_name"));
      y.addProperty("approval_last_name", Store.s(e, "last_name"));
      y.addProperty("employee_code", Store.s(store.membership(Store.s(a, "approval_by"), Store.s(o, "company_id")), "employee_code"));
      list.add(y);
      pending &= Store.s(a, "approval_status").equals("0");
    }
    x.add("invoice_approvals", list);
    x.addProperty("allowEditButton", pending);
    JsonArray files = new JsonArray();
    int f = 0;
    for (JsonElement e : o.getAsJsonArray("attachments")) {
      JsonObject y = e.getAsJsonObject().deepCopy();
      y.addProperty("id", String.valueOf(++f));
      y.addProperty("sales_order_id", Store.s(o, "id"));
      files.add(y);
    }
    x.add("invoice_attachments", files);
    return x;
  }

  /** The next free order number: SO/year/four digits. */
  private static String number(Call c) {
    return SalesCommonModule.number(c, "sales_orders", "sales_order_no", "SO");
  }
}
