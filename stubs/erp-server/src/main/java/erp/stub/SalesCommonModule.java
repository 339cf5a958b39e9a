// Stand-in for the ERP server: what the sales-order and sales-invoice screens both call on the same
// paths (endpoints.md sections 5 and 6): the company's invoice settings, customers, their
// addresses, the company's locations, currencies, products and attachment uploads (approvers by
// amount: InvoiceModule, which every raise screen asks).
package erp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Predicate;

public final class SalesCommonModule implements ErpServer.Module {

  static final String[] TOTALS = {"total_invoice_amount", "total_invoice_sgst", "total_invoice_cgst", "total_invoice_igst",
    "total_invoice_ugst", "total_invoice_cess", "total_invoice_other_tax", "total_invoice_tax", "grand_total_invoice_amount"};
  static final String[] ITEM_KEYS = {"product_id", "invoice_qty", "product_unit_price", "cgst", "sgst", "igst", "ugst", "cess",
    "other_tax", "invoice_cgst", "invoice_sgst", "invoice_igst", "invoice_ugst", "invoice_cess", "invoice_other_tax", "invoice_tax",
    "hsn_code", "unit_type_name", "account_id", "product_type", "available_stock", "conversion_unit_price", "invoice_grand_total"};

  @Override
  public void register(ErpServer.Routes r) {
    r.add("Update_company_meta/ajax_getall_bycompany_limited_for_android", this::companyMeta);
    r.add("Customer_master/getcustomer_dropdown", this::customerDropdown);
    r.add("Customer_master/ajax_getapprovedcustomer_by_company", this::customers);
    r.add("Customer_master/getAddressByCustomer", this::addresses);
    r.add("locations/get_all_location_pr_android_v2", this::locations);
    r.add("Account_master/ajax_getallcurrencies", this::currencies);
    r.add("Invoices/save_invoice_file", this::upload);
    r.add("Products/allSalesProductsByCostCenter", this::products);
    r.add("companies/andriodgetproductdetails", this::productDetails);
  }

  /** The company's settings for both documents: its LUT, the price and product locations, other currencies. */
  JsonObject companyMeta(Call c) {
    JsonObject m = first(c.store.where("company_meta", "company_id", c.companyId));
    if (c.membership() == null || m == null) {
      return Call.fail("No settings for this company");
    }
    return Call.ok("Company settings", Store.copy(m, new JsonObject(), "lut_no", "lut_end_date",
      "is_different_document_currency_sales_invoice_visible", "sales_order_sales_invoice_price_location",
      "sales_order_sales_invoice_product_location", "sales_invoice_price_location", "sales_invoice_product_location"));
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

  JsonObject upload(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    return c.upload(c.companyId);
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

  /** The details of the products asked for (product_id, a list), with their tax rates; used by the documents' modules. */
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

  // ---- what the order and invoice modules both do with their documents ----

  /** A document's fields in the seed's order, each visible per company. */
  static JsonObject fields(Call c, String table, String id, String display) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    JsonArray options = new JsonArray();
    for (JsonObject f : c.store.all(table)) {
      JsonObject o = Store.copy(f, new JsonObject(), "id", "display");
      o.addProperty("visible", Store.has(f, "visible_in", c.companyId));
      options.add(o);
    }
    JsonObject res = new JsonObject();
    res.addProperty("id", id);
    res.addProperty("display", display);
    res.addProperty("android_item_search", "0");
    res.add("options", options);
    return Call.ok("Fields", res);
  }

  /** The attachments a save sends, as a document keeps them. */
  static JsonArray attachments(Call c) {
    JsonArray files = new JsonArray();
    JsonElement att = c.get("attachment");
    if (att != null && att.isJsonArray()) {
      for (JsonElement a : att.getAsJsonArray()) {
        JsonObject x = Store.copy(a.getAsJsonObject(), new JsonObject(), "attachment", "attachment_name");
        x.addProperty("attachments_url", Store.s(a.getAsJsonObject(), "attachment_url"));
        files.add(x);
      }
    }
    return files;
  }

  /** The currency flag and rate a save sends, as a server's typed columns give them back: "1"/"0", and 0 for no rate. */
  static void currency(Call c, JsonObject o) {
    String flag = c.str("is_different_document_currency");
    o.addProperty("is_different_document_currency", flag.equals("true") || flag.equals("1") ? "1" : "0");
    o.addProperty("conversion_rate", c.str("conversion_rate").isEmpty() ? "0" : c.str("conversion_rate"));
  }

  /** The company's documents that pass the test, newest first, from offset page_no, record_per_page rows, with the true count. */
  static JsonObject page(Call c, String table, String noun, Predicate<JsonObject> test, BiFunction<Store, JsonObject, JsonObject> render) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    List<JsonObject> found = new ArrayList<JsonObject>();
    for (JsonObject o : c.store.where(table, "company_id", c.companyId)) {
      if (test.test(o)) {
        found.add(o);
      }
    }
    Collections.reverse(found);
    int from = Math.max(0, c.num("page_no", 0));
    int size = Math.max(1, c.num("record_per_page", 10));
    JsonArray list = new JsonArray();
    for (int i = from; i < Math.min(found.size(), from + size); i++) {
      list.add(render.apply(c.store, found.get(i)));
    }
    JsonObject o = Call.ok(found.size() + " " + noun, list);
    o.addProperty("count", String.valueOf(found.size()));
    return o;
  }

  /** Whether the employee's approval of the document is pending and nobody has rejected it. */
  static boolean waitsFor(JsonObject o, String employeeId) {
    JsonObject mine = approvalOf(o, employeeId);
    return mine != null && Store.s(mine, "approval_status").equals("0") && Store.count(approvals(o), "approval_status", "2") == 0;
  }

  /** Whether the caller may open the document: one of the company's that the caller raised or approves. */
  static boolean visible(Call c, JsonObject o) {
    return c.membership() != null && o != null && Store.s(o, "company_id").equals(c.companyId)
      && (Store.s(o, "added_by").equals(c.userId) || approvalOf(o, c.userId) != null);
  }

  /** Records the caller's one approval ("1") or rejection ("2") of a document of the company: null when done, else why not. */
  static JsonObject decide(Call c, JsonObject o, String noun) {
    JsonObject mine = o == null || !Store.s(o, "company_id").equals(c.companyId) ? null : approvalOf(o, c.userId);
    if (c.membership() == null || mine == null) {
      return Call.fail("This " + noun + " does not wait for your approval");
    }
    String status = c.str("approval_status");
    if (!status.equals("1") && !status.equals("2")) {
      return Call.fail("Unknown approval status");
    }
    if (!Store.s(mine, "approval_status").equals("0")) {
      return Call.fail("You have already acted on this " + noun);
    }
    mine.addProperty("approval_status", status);
    mine.addProperty("approval_remarks", c.str("approval_remarks"));
    mine.addProperty("date_updated", Store.now());
    return null;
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

  /** The next free number of a document: prefix/year/four digits. */
  static String number(Call c, String table, String key, String prefix) {
    int n = c.store.all(table).size();
    String no;
    do {
      no = prefix + "/" + Store.today().substring(0, 4) + "/" + String.format("%04d", ++n);
    } while (!c.store.where(table, key, no).isEmpty());
    return no;
  }

  private static JsonObject first(List<JsonObject> l) {
    return l.isEmpty() ? null : l.get(0);
  }
}
