// Stand-in for the ERP server: sales orders (endpoints.md sections 5 and 7): the raise screen's
// settings, customers, addresses, locations, currencies, approvers, products, attachments and save;
// my orders, orders for my approval, one order, its edit and its approval.
package erp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SalesOrderModule implements ErpServer.Module {

  static final String[] TOTALS = {"total_invoice_amount", "total_invoice_sgst", "total_invoice_cgst", "total_invoice_igst",
    "total_invoice_ugst", "total_invoice_cess", "total_invoice_other_tax", "total_invoice_tax", "grand_total_invoice_amount"};
  static final String[] ITEM_KEYS = {"product_id", "invoice_qty", "product_unit_price", "cgst", "sgst", "igst", "ugst", "cess",
    "other_tax", "invoice_cgst", "invoice_sgst", "invoice_igst", "invoice_ugst", "invoice_cess", "invoice_other_tax", "invoice_tax",
    "hsn_code", "unit_type_name", "account_id", "product_type", "available_stock", "conversion_unit_price", "invoice_grand_total"};
  static final String[] LOCATION_KEYS = {"customer_location_id", "customer_bill_location", "customer_bill_location_name",
    "customer_ship_location", "customer_ship_location_name", "company_bill_location", "company_bill_location_name",
    "company_ship_location", "company_ship_location_name"};

  @Override
  public void register(ErpServer.Routes r) {
    r.add("sales_order/limited_field_for_sales_order", this::fields);
    r.add("Update_company_meta/ajax_getall_bycompany_limited_for_android", this::companyMeta);
    r.add("sales_order/generate_gstId", this::nextNumber);
    r.add("Customer_master/getcustomer_dropdown", this::customerDropdown);
    r.add("Customer_master/ajax_getapprovedcustomer_by_company", this::customers);
    r.add("Customer_master/getAddressByCustomer", this::addresses);
    r.add("locations/get_all_location_pr_android_v2", this::locations);
    r.add("Account_master/ajax_getallcurrencies", this::currencies);
    r.add("menus/ajax_get_employeeaprovalcostcenter_new", this::approvers);
    r.add("Invoices/save_invoice_file", this::upload);
    r.add("Products/allSalesProductsByCostCenter", this::products);
    r.add("companies/andriodgetproductdetails", this::productDetails);
    r.add("sales_order/ajax_save_sales_order_v1", this::save);
    r.add("sales_order/ajax_get_my_sales_order_summary_v1", this::myOrders);
    r.add("sales_order/ajax_get_pending_sales_order_approval_v1", this::pendingOrders);
    r.add("sales_order/getsalesorderById", this::order);
    r.add("sales_order/ajax_direct_update_salesorder", this::update);
    r.add("sales_order/ajax_update_sales_order_approval_status_v1", this::approval);
  }

  // ---- the raise screen's settings and pick lists ----

  JsonObject fields(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    JsonArray options = new JsonArray();
    for (JsonObject f : c.store.all("sales_order_fields")) {
      JsonObject o = Store.copy(f, new JsonObject(), "id", "display");
      o.addProperty("visible", Store.has(f, "visible_in", c.companyId));
      options.add(o);
    }
    JsonObject res = new JsonObject();
    res.addProperty("id", "sales_order");
    res.addProperty("display", "Sales order");
    res.addProperty("android_item_search", "0");
    res.add("options", options);
    return Call.ok("Fields", res);
  }

  JsonObject companyMeta(Call c) {
    JsonObject m = first(c.store.where("company_meta", "company_id", c.companyId));
    if (c.membership() == null || m == null) {
      return Call.fail("No settings for this company");
    }
    return Call.ok("Company settings", Store.copy(m, new JsonObject(), "lut_no", "lut_end_date",
      "is_different_document_currency_sales_invoice_visible", "sales_order_sales_invoice_price_location",
      "sales_order_sales_invoice_product_location"));
  }

  JsonObject nextNumber(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    JsonObject o = Call.ok("Sales order number");
    o.addProperty("response", number(c));
    return o;
  }

  JsonObject customerDropdown(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    JsonArray list = new JsonArray();
    for (JsonObject cu : companyCustomers(c)) {
      JsonObject x = customer(c.store, cu);
      x.addProperty("location", Store.s(cu, "city"));
      x.addProperty("credit_period", "30");
      x.addProperty("credit_limit", "0");
      x.addProperty("balance_credit_limit", "0");
      x.addProperty("hold_payments", "0");
      x.addProperty("blacklisted", "0");
      x.addProperty("is_active", "1");
      list.add(x);
    }
    JsonObject o = Call.ok(list.size() + " customers", list);
    o.addProperty("count", list.size());
    return o;
  }

  JsonObject customers(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    JsonArray list = new JsonArray();
    for (JsonObject cu : companyCustomers(c)) {
      JsonObject x = customer(c.store, cu);
      x.addProperty("id", Store.s(cu, "id"));
      x.addProperty("company_id", Store.s(cu, "company_id"));
      x.addProperty("customer_type", type(cu));
      x.addProperty("status", Store.s(cu, "status"));
      list.add(x);
    }
    return Call.ok(list.size() + " customers", list);
  }

  private List<JsonObject> companyCustomers(Call c) {
    List<JsonObject> out = new ArrayList<JsonObject>();
    for (JsonObject cu : c.store.where("customers", "company_id", c.companyId)) {
      if (Store.s(cu, "status").equals("1")) {
        out.add(cu);
      }
    }
    return out;
  }

  /** The keys both customer lists share; the customer's first address stands for its location. */
  private static JsonObject customer(Store store, JsonObject cu) {
    JsonObject x = new JsonObject();
    x.addProperty("customer_id", Store.s(cu, "id"));
    Store.copy(cu, x, "customer_code", "first_name", "last_name");
    x.addProperty("gst_in_number", Store.s(cu, "gst_no"));
    x.addProperty("city_name", Store.s(cu, "city"));
    x.addProperty("state_name", Store.s(cu, "state"));
    JsonObject a = first(store.where("customer_addresses", "customer_id", Store.s(cu, "id")));
    x.addProperty("location_id", Store.s(a, "id"));
    x.addProperty("location_code", Store.s(a, "location_code"));
    x.addProperty("country_name", Store.s(a, "country_name"));
    x.addProperty("pincode", Store.s(a, "pincode"));
    return x;
  }

  private static String type(JsonObject customer) {
    String t = Store.s(customer, "customer_type");
    return t.isEmpty() ? "Regular" : t;
  }

  JsonObject addresses(Call c) {
    JsonObject cu = c.store.byId("customers", c.str("customer_id"));
    if (c.membership() == null || cu == null || !Store.s(cu, "company_id").equals(c.companyId)) {
      return Call.fail("Customer not found");
    }
    JsonArray list = new JsonArray();
    for (JsonObject a : c.store.where("customer_addresses", "customer_id", Store.s(cu, "id"))) {
      list.add(Store.copy(a, new JsonObject(), "id", "customer_id", "location_code", "city_name", "state_name", "country_name", "pincode"));
    }
    return Call.ok(list.size() + " addresses", list);
  }

  JsonObject locations(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    JsonArray list = new JsonArray();
    for (JsonObject l : c.store.where("locations", "company_id", c.companyId)) {
      JsonObject x = new JsonObject();
      x.addProperty("id", Store.s(l, "id"));
      x.addProperty("location_id", Store.s(l, "id"));
      x.addProperty("location_nick_name", Store.s(l, "nick_name"));
      x.addProperty("location_code_9_digit", Store.s(l, "location_9digit_code"));
      x.addProperty("gst_no", Store.s(l, "gst_no"));
      x.addProperty("isUgstApplicable", Store.s(l, "is_ugst_applicable").isEmpty() ? "0" : Store.s(l, "is_ugst_applicable"));
      list.add(x);
    }
    JsonObject o = Call.ok(list.size() + " locations");
    o.addProperty("count_row", list.size());
    o.add("locations", list);
    return o;
  }

  JsonObject currencies(Call c) {
    JsonArray list = new JsonArray();
    for (JsonObject cu : c.store.all("currencies")) {
      JsonObject x = new JsonObject();
      x.addProperty("id", Store.s(cu, "id"));
      x.addProperty("code", Store.s(cu, "currency_code"));
      x.addProperty("name", Store.s(cu, "currency_name"));
      list.add(x);
    }
    JsonObject o = Call.ok(list.size() + " currencies");
    o.add("currencies", list);
    return o;
  }

  /** The approvers set for the cost centre (a location of the company), the caller left out. */
  JsonObject approvers(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    String costCentre = c.str("cost_center_id");
    JsonArray list = new JsonArray();
    for (JsonObject a : c.store.where("sales_approvers", "company_id", c.companyId)) {
      JsonObject e = c.store.byId("employees", Store.s(a, "employee_id"));
      JsonObject m = c.store.membership(Store.s(a, "employee_id"), c.companyId);
      if (e == null || m == null || Store.s(e, "id").equals(c.userId)
        || (!costCentre.isEmpty() && !Store.s(a, "cost_center_id").equals(costCentre))) {
        continue;
      }
      JsonObject x = Store.copy(a, new JsonObject(), "id", "cost_center_id", "manager_level", "amount");
      x.addProperty("costcenter_id", Store.s(a, "cost_center_id"));
      x.addProperty("employee_id", Store.s(e, "id"));
      x.addProperty("reporting_manager_id", Store.s(e, "id"));
      Store.copy(e, x, "first_name", "last_name");
      x.addProperty("employee_code", Store.s(m, "employee_code"));
      x.addProperty("status", "1");
      x.addProperty("is_active", "1");
      list.add(x);
    }
    JsonObject group = new JsonObject();
    group.add("Approvals", list);
    JsonArray groups = new JsonArray();
    groups.add(group);
    JsonObject o = Call.ok(list.size() == 0 ? "No approvers for this cost centre" : list.size() + " approvers");
    o.addProperty("status", list.size() > 0);
    o.addProperty("has_approval", list.size() > 0 ? 1 : 0);
    o.add("reporting_managersbyamount", groups);
    return o;
  }

  JsonObject upload(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    if (c.str("base64").isEmpty()) {
      return Call.fail("No file sent");
    }
    String url;
    try {
      url = c.store.saveUpload(c.str("file_name"), c.str("base64"), c.userId, c.companyId);
    } catch (IllegalArgumentException e) {
      return Call.fail("Invalid base64");
    }
    JsonObject o = Call.ok("File uploaded");
    o.addProperty("url", url);
    o.addProperty("response", url);
    o.addProperty("attachment_name", c.str("file_name"));
    o.addProperty("attachment", c.str("attachment"));
    return o;
  }

  /** The company's products for a cost centre of that company, at their sales price. */
  JsonObject products(Call c) {
    JsonObject cc = c.store.byId("locations", c.str("cost_center_id"));
    if (c.membership() == null || cc == null || !Store.s(cc, "company_id").equals(c.companyId)) {
      return Call.fail("Unknown cost centre");
    }
    JsonArray list = new JsonArray();
    for (JsonObject p : c.store.where("products", "company_id", c.companyId)) {
      JsonObject x = new JsonObject();
      x.addProperty("product_id", Store.s(p, "id"));
      x.addProperty("product_catalog_id", Store.s(p, "id"));
      x.addProperty("product_name", Store.s(p, "product_name"));
      x.addProperty("productcode", Store.s(p, "productcode"));
      x.addProperty("sales_price", Store.s(p, "unit_price"));
      list.add(x);
    }
    JsonObject o = Call.ok(list.size() + " products", list);
    o.addProperty("count", list.size());
    return o;
  }

  JsonObject productDetails(Call c) {
    JsonArray list = new JsonArray();
    JsonElement ids = c.get("product_id");
    if (c.membership() != null && ids != null && ids.isJsonArray()) {
      for (JsonElement id : ids.getAsJsonArray()) {
        JsonObject p = c.store.byId("products", id.getAsString());
        if (p == null || !Store.s(p, "company_id").equals(c.companyId)) {
          continue;
        }
        JsonObject x = Store.copy(p, new JsonObject(), "productcode", "product_name", "product_type", "hsn_code", "unit_type_name");
        x.addProperty("product_id", Store.s(p, "id"));
        for (String k : new String[] {"cgst", "sgst", "igst", "ugst", "cess", "other_tax"}) {
          x.addProperty(k, Store.s(p, k).isEmpty() ? "0" : Store.s(p, k));
        }
        x.addProperty("account_id", Store.s(p, "account_id"));
        x.addProperty("available_stock", Store.s(p, "available_stock"));
        x.addProperty("sales_price", Store.s(p, "unit_price"));
        list.add(x);
      }
    }
    if (list.size() == 0) {
      return Call.fail("Invalid product");
    }
    JsonObject o = Call.ok("Product details", list);
    o.addProperty("index", c.str("index"));
    return o;
  }

  // ---- orders ----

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
    JsonArray files = new JsonArray();
    JsonElement att = c.get("attachment");
    if (att != null && att.isJsonArray()) {
      for (JsonElement a : att.getAsJsonArray()) {
        JsonObject x = new JsonObject();
        x.addProperty("attachment", Store.s(a.getAsJsonObject(), "attachment"));
        x.addProperty("attachment_name", Store.s(a.getAsJsonObject(), "attachment_name"));
        x.addProperty("attachments_url", Store.s(a.getAsJsonObject(), "attachment_url"));
        files.add(x);
      }
    }
    o.add("attachments", files);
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
    for (String k : new String[] {"is_different_document_currency", "currencies", "conversion_rate", "exclude_gst", "lut_no", "lut_end_date"}) {
      o.addProperty(k, c.str(k));
    }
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
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    List<JsonObject> mine = new ArrayList<JsonObject>();
    for (JsonObject o : c.store.where("sales_orders", "company_id", c.companyId)) {
      if (Store.s(o, "added_by").equals(c.userId)) {
        mine.add(o);
      }
    }
    return page(c, mine);
  }

  /** Orders of the company where the caller's approval is pending and nobody has rejected. */
  JsonObject pendingOrders(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    List<JsonObject> waiting = new ArrayList<JsonObject>();
    for (JsonObject o : c.store.where("sales_orders", "company_id", c.companyId)) {
      JsonObject mine = approvalOf(o, c.userId);
      if (mine != null && Store.s(mine, "approval_status").equals("0") && Store.count(approvals(o), "approval_status", "2") == 0) {
        waiting.add(o);
      }
    }
    return page(c, waiting);
  }

  /** Newest first, from offset page_no, record_per_page rows, with the true count. */
  private JsonObject page(Call c, List<JsonObject> orders) {
    Collections.reverse(orders);
    int from = Math.max(0, c.num("page_no", 0));
    int size = Math.max(1, c.num("record_per_page", 10));
    JsonArray list = new JsonArray();
    for (int i = from; i < Math.min(orders.size(), from + size); i++) {
      list.add(render(c.store, orders.get(i)));
    }
    JsonObject o = Call.ok(orders.size() + " sales orders", list);
    o.addProperty("count", String.valueOf(orders.size()));
    return o;
  }

  JsonObject order(Call c) {
    JsonObject o = c.store.byId("sales_orders", c.str("sales_order_id"));
    if (c.membership() == null || o == null || !Store.s(o, "company_id").equals(c.companyId)
      || (!Store.s(o, "added_by").equals(c.userId) && approvalOf(o, c.userId) == null)) {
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
    JsonObject mine = o == null || !Store.s(o, "company_id").equals(c.companyId) ? null : approvalOf(o, c.userId);
    if (c.membership() == null || mine == null) {
      return Call.fail("This sales order does not wait for your approval");
    }
    String status = c.str("approval_status");
    if (!status.equals("1") && !status.equals("2")) {
      return Call.fail("Unknown approval status");
    }
    if (!Store.s(mine, "approval_status").equals("0")) {
      return Call.fail("You have already acted on this sales order");
    }
    mine.addProperty("approval_status", status);
    mine.addProperty("approval_remarks", c.str("approval_remarks"));
    mine.addProperty("date_updated", Store.now());
    return Call.ok("Sales order " + Store.s(o, "sales_order_no") + (status.equals("1") ? " approved" : " rejected"));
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

  static List<JsonObject> approvals(JsonObject o) {
    List<JsonObject> out = new ArrayList<JsonObject>();
    for (JsonElement e : o.getAsJsonArray("approvals")) {
      out.add(e.getAsJsonObject());
    }
    return out;
  }

  static JsonObject approvalOf(JsonObject o, String employeeId) {
    for (JsonObject a : approvals(o)) {
      if (Store.s(a, "approval_by").equals(employeeId)) {
        return a;
      }
    }
    return null;
  }

  /** The next free order number: SO/year/four digits. */
  private static String number(Call c) {
    int n = c.store.all("sales_orders").size();
    String no;
    do {
      no = "SO/" + Store.today().substring(0, 4) + "/" + String.format("%04d", ++n);
    } while (!c.store.where("sales_orders", "sales_order_no", no).isEmpty());
    return no;
  }

  private static JsonObject first(List<JsonObject> l) {
    return l.isEmpty() ? null : l.get(0);
  }
}
