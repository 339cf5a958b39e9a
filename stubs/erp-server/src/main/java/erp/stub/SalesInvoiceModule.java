// Stand-in for the ERP server: sales invoices (endpoints.md sections 6 and 7): the raise screen's
// field list, number, product prices and save; my invoices, invoices for my approval, one invoice
// and its approval. The pick lists both sales documents use are in SalesCommonModule.
package erp.stub;

import static erp.stub.SalesCommonModule.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;

public final class SalesInvoiceModule implements ErpServer.Module {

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
    return SalesCommonModule.fields(c, "sales_invoice_fields", "sales_invoice", "Sales invoice");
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
    currency(c, o);
    for (String k : TOTALS) {
      o.addProperty(k, c.str(k.equals("grand_total_invoice_amount") ? "grandTotal_invoice_amount" : k));
    }
    o.add("invoice_items", items);
    o.add("approvals", approvals);
    o.add("attachments", attachments(c));
    o.addProperty("approval_status", approvals.size() == 0 ? "1" : "0");
    o.addProperty("latitude", c.str("latitude"));
    o.addProperty("longitude", c.str("longitude"));
    o.addProperty("added_by", c.userId);
    c.store.add("sales_invoices", o);
    return Call.ok("Sales invoice " + Store.s(o, "invoice_no") + " saved");
  }

  JsonObject myInvoices(Call c) {
    return page(c, "sales_invoices", "sales invoices", o -> Store.s(o, "added_by").equals(c.userId), SalesInvoiceModule::render);
  }

  /** Invoices of the company where the caller's approval is pending and nobody has rejected. */
  JsonObject pendingInvoices(Call c) {
    return page(c, "sales_invoices", "sales invoices", o -> waitsFor(o, c.userId), SalesInvoiceModule::render);
  }

  /** One invoice, for its raiser or one of its approvers. */
  JsonObject invoice(Call c) {
    JsonObject o = c.store.byId("sales_invoices", c.str("sales_invoice_id"));
    if (!visible(c, o)) {
      return Call.fail("Sales invoice not found");
    }
    return Call.ok("Sales invoice", render(c.store, o));
  }

  /** The caller approves ("1") or rejects ("2") once; the invoice is rejected by one, approved by all. */
  JsonObject approval(Call c) {
    JsonObject o = c.store.byId("sales_invoices", c.str("sales_invoice_id"));
    JsonObject refused = decide(c, o, "sales invoice");
    if (refused != null) {
      return refused;
    }
    List<JsonObject> all = approvals(o);
    o.addProperty("approval_status", Store.count(all, "approval_status", "2") > 0 ? "2"
      : Store.count(all, "approval_status", "1") == all.size() ? "1" : "0");
    o.addProperty("date_updated", Store.now());
    return Call.ok("Sales invoice " + Store.s(o, "invoice_no") + (c.str("approval_status").equals("1") ? " approved" : " rejected"));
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

  /** The next free invoice number: SI/year/four digits. */
  private static String number(Call c) {
    return SalesCommonModule.number(c, "sales_invoices", "invoice_no", "SI");
  }
}
