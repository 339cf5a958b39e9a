// Stand-in for the ERP server: sales invoices (endpoints.md sections 6 and 7): the raise screen's
// field list, number, product prices and save; my invoices, invoices for my approval, one invoice
// and its approval. The pick lists both sales documents use are in SalesCommonModule.
package erp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SalesInvoiceModule implements ErpServer.Module {

  static final String[] TOTALS = {"total_invoice_amount", "total_invoice_sgst", "total_invoice_cgst", "total_invoice_igst",
    "total_invoice_ugst", "total_invoice_cess", "total_invoice_other_tax", "total_invoice_tax", "grand_total_invoice_amount"};
  static final String[] ITEM_KEYS = {"product_id", "invoice_qty", "product_unit_price", "cgst", "sgst", "igst", "ugst", "cess",
    "other_tax", "invoice_cgst", "invoice_sgst", "invoice_igst", "invoice_ugst", "invoice_cess", "invoice_other_tax", "invoice_tax",
    "hsn_code", "unit_type_name", "account_id", "product_type", "available_stock", "conversion_unit_price", "invoice_grand_total"};
  static final String[] HEADER_KEYS = {"customer_location_id", "customer_bill_location", "customer_bill_location_name",
    "customer_ship_location", "customer_ship_location_name", "company_bill_location", "company_bill_location_name",
    "company_ship_location", "company_ship_location_name", "is_different_document_currency", "currencies", "conversion_rate",
    "exclude_gst", "lut_no", "lut_end_date"};

  private final SalesCommonModule common = new SalesCommonModule();

  @Override
  public void register(ErpServer.Routes r) {
    r.add("Sales_invoices/limited_sales_invoice_fields_for_android", this::fields);
    r.add("Sales_invoices/generate_gstId", this::nextNumber);
    r.add("companies/get_salesinvoiceproductprice", common::productDetails);
    r.add("Sales_invoices/ajax_direct_save_sales", this::save);
    r.add("Sales_invoices/ajax_get_my_sales_summary", this::myInvoices);
    r.add("Sales_invoices/ajax_get_pending_sales_approval", this::pendingInvoices);
    r.add("Sales_invoices/getInvoiceById", this::invoice);
    r.add("Sales_invoices/ajax_update_sales_approval_status", this::approval);
  }

  /** The sales-invoice fields in the seed's order (the screens read entries 1 to 8 as the product's), visible per company. */
  JsonObject fields(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    JsonArray options = new JsonArray();
    for (JsonObject f : c.store.all("sales_invoice_fields")) {
      JsonObject o = Store.copy(f, new JsonObject(), "id", "display");
      o.addProperty("visible", Store.has(f, "visible_in", c.companyId));
      options.add(o);
    }
    JsonObject res = new JsonObject();
    res.addProperty("id", "sales_invoice");
    res.addProperty("display", "Sales invoice");
    res.addProperty("android_item_search", "0");
    res.add("options", options);
    return Call.ok("Fields", res);
  }

  JsonObject nextNumber(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    JsonObject o = Call.ok("Sales invoice number");
    o.addProperty("response", number(c));
    return o;
  }

  /** A new invoice of the caller: its customer, lines and approvers must be the company's; the number is kept unless taken. */
  JsonObject save(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    JsonObject cu = c.store.byId("customers", c.str("customer_id"));
    if (cu == null || !Store.s(cu, "company_id").equals(c.companyId)) {
      return Call.fail("Please select a customer");
    }
    JsonArray items = new JsonArray();
    JsonElement sent = c.get("invoice_items");
    if (sent != null && sent.isJsonArray()) {
      for (JsonElement e : sent.getAsJsonArray()) {
        JsonObject i = e.getAsJsonObject();
        JsonObject p = c.store.byId("products", Store.s(i, "product_id"));
        if (p != null && Store.s(p, "company_id").equals(c.companyId)) {
          JsonObject x = Store.copy(i, new JsonObject(), ITEM_KEYS);
          x.addProperty("id", String.valueOf(items.size() + 1));
          x.addProperty("invoice_total_price", Store.s(i, "total_invoice_price"));
          items.add(x);
        }
      }
    }
    if (items.size() == 0) {
      return Call.fail("Please add at least one product");
    }
    JsonArray approvals = new JsonArray();
    JsonElement approvers = c.get("invoice_approvals");
    if (approvers != null && approvers.isJsonArray()) {
      for (JsonElement a : approvers.getAsJsonArray()) {
        String id = Store.s(a.getAsJsonObject(), "employee_id");
        if (c.store.membership(id, c.companyId) == null || id.equals(c.userId)) {
          return Call.fail("Invalid approver");
        }
        JsonObject x = new JsonObject();
        x.addProperty("approval_by", id);
        x.addProperty("approval_status", "0");
        x.addProperty("approval_remarks", "");
        approvals.add(x);
      }
    }
    JsonObject o = new JsonObject();
    o.addProperty("company_id", c.companyId);
    String no = c.str("invoice_no");
    o.addProperty("invoice_no", no.isEmpty() || !c.store.where("sales_invoices", "invoice_no", no).isEmpty() ? number(c) : no);
    o.addProperty("invoice_date", c.str("invoice_date").isEmpty() ? Store.today() : c.str("invoice_date"));
    o.addProperty("invoice_due_date", c.str("invoice_due_date"));
    o.addProperty("customer_id", Store.s(cu, "id"));
    for (String k : HEADER_KEYS) {
      o.addProperty(k, c.str(k));
    }
    for (String k : TOTALS) {
      o.addProperty(k, c.str(k.equals("grand_total_invoice_amount") ? "grandTotal_invoice_amount" : k));
    }
    o.add("invoice_items", items);
    o.add("approvals", approvals);
    JsonArray files = new JsonArray();
    JsonElement att = c.get("attachment");
    if (att != null && att.isJsonArray()) {
      for (JsonElement a : att.getAsJsonArray()) {
        JsonObject x = Store.copy(a.getAsJsonObject(), new JsonObject(), "attachment", "attachment_name");
        x.addProperty("attachments_url", Store.s(a.getAsJsonObject(), "attachment_url"));
        files.add(x);
      }
    }
    o.add("attachments", files);
    o.addProperty("approval_status", approvals.size() == 0 ? "1" : "0");
    o.addProperty("latitude", c.str("latitude"));
    o.addProperty("longitude", c.str("longitude"));
    o.addProperty("added_by", c.userId);
    c.store.add("sales_invoices", o);
    return Call.ok("Sales invoice " + Store.s(o, "invoice_no") + " saved");
  }

  JsonObject myInvoices(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    List<JsonObject> mine = new ArrayList<JsonObject>();
    for (JsonObject o : c.store.where("sales_invoices", "company_id", c.companyId)) {
      if (Store.s(o, "added_by").equals(c.userId)) {
        mine.add(o);
      }
    }
    return page(c, mine);
  }

  /** Invoices of the company where the caller's approval is pending and nobody has rejected. */
  JsonObject pendingInvoices(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    List<JsonObject> waiting = new ArrayList<JsonObject>();
    for (JsonObject o : c.store.where("sales_invoices", "company_id", c.companyId)) {
      JsonObject mine = approvalOf(o, c.userId);
      if (mine != null && Store.s(mine, "approval_status").equals("0") && Store.count(approvals(o), "approval_status", "2") == 0) {
        waiting.add(o);
      }
    }
    return page(c, waiting);
  }

  /** Newest first, from offset page_no, record_per_page rows, with the true count. */
  private JsonObject page(Call c, List<JsonObject> invoices) {
    Collections.reverse(invoices);
    int from = Math.max(0, c.num("page_no", 0));
    int size = Math.max(1, c.num("record_per_page", 10));
    JsonArray list = new JsonArray();
    for (int i = from; i < Math.min(invoices.size(), from + size); i++) {
      list.add(render(c.store, invoices.get(i)));
    }
    JsonObject o = Call.ok(invoices.size() + " sales invoices", list);
    o.addProperty("count", String.valueOf(invoices.size()));
    return o;
  }

  /** One invoice, for its raiser or one of its approvers. */
  JsonObject invoice(Call c) {
    JsonObject o = c.store.byId("sales_invoices", c.str("sales_invoice_id"));
    if (c.membership() == null || o == null || !Store.s(o, "company_id").equals(c.companyId)
      || (!Store.s(o, "added_by").equals(c.userId) && approvalOf(o, c.userId) == null)) {
      return Call.fail("Sales invoice not found");
    }
    return Call.ok("Sales invoice", render(c.store, o));
  }

  /** The caller approves ("1") or rejects ("2") once; the invoice is rejected by one, approved by all. */
  JsonObject approval(Call c) {
    JsonObject o = c.store.byId("sales_invoices", c.str("sales_invoice_id"));
    JsonObject mine = o == null || !Store.s(o, "company_id").equals(c.companyId) ? null : approvalOf(o, c.userId);
    if (c.membership() == null || mine == null) {
      return Call.fail("This sales invoice does not wait for your approval");
    }
    String status = c.str("approval_status");
    if (!status.equals("1") && !status.equals("2")) {
      return Call.fail("Unknown approval status");
    }
    if (!Store.s(mine, "approval_status").equals("0")) {
      return Call.fail("You have already acted on this sales invoice");
    }
    mine.addProperty("approval_status", status);
    mine.addProperty("approval_remarks", c.str("approval_remarks"));
    mine.addProperty("date_updated", Store.now());
    List<JsonObject> all = approvals(o);
    o.addProperty("approval_status", Store.count(all, "approval_status", "2") > 0 ? "2"
      : Store.count(all, "approval_status", "1") == all.size() ? "1" : "0");
    o.addProperty("date_updated", Store.now());
    return Call.ok("Sales invoice " + Store.s(o, "invoice_no") + (status.equals("1") ? " approved" : " rejected"));
  }

  /** An invoice as the app's models read it (list rows and the inspect screens). */
  static JsonObject render(Store store, JsonObject o) {
    JsonObject x = Store.copy(o, new JsonObject(), "id", "company_id", "invoice_no", "invoice_date", "invoice_due_date",
      "customer_id", "approval_status", "added_by", "date_added", "date_updated");
    Store.copy(o, x, HEADER_KEYS);
    Store.copy(o, x, TOTALS);
    JsonObject cu = store.byId("customers", Store.s(o, "customer_id"));
    x.addProperty("customer_first_name", Store.s(cu, "first_name"));
    x.addProperty("customer_last_name", Store.s(cu, "last_name"));
    x.addProperty("customer_code", Store.s(cu, "customer_code"));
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
      i.addProperty("invoice_id", Store.s(o, "id"));
      i.addProperty("conversion_rate", Store.s(o, "conversion_rate"));
      items.add(i);
    }
    x.add("invoice_items", items);
    JsonArray list = new JsonArray();
    int n = 0;
    for (JsonObject a : approvals(o)) {
      JsonObject e = store.byId("employees", Store.s(a, "approval_by"));
      JsonObject y = Store.copy(a, new JsonObject(), "approval_by", "approval_status", "approval_remarks", "date_updated");
      y.addProperty("id", String.valueOf(++n));
      y.addProperty("approval_first_name", Store.s(e, "first_name"));
      y.addProperty("approval_last_name", Store.s(e, "last_name"));
      y.addProperty("employee_code", Store.s(store.membership(Store.s(a, "approval_by"), Store.s(o, "company_id")), "employee_code"));
      list.add(y);
    }
    x.add("invoice_approvals", list);
    JsonArray files = new JsonArray();
    int f = 0;
    for (JsonElement e : o.getAsJsonArray("attachments")) {
      JsonObject y = e.getAsJsonObject().deepCopy();
      y.addProperty("id", String.valueOf(++f));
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

  /** The next free invoice number: SI/year/four digits. */
  private static String number(Call c) {
    int n = c.store.all("sales_invoices").size();
    String no;
    do {
      no = "SI/" + Store.today().substring(0, 4) + "/" + String.format("%04d", ++n);
    } while (!c.store.where("sales_invoices", "invoice_no", no).isEmpty());
    return no;
  }
}
