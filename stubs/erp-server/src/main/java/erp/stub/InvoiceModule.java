// Stand-in for the ERP server: purchase ("direct") invoices (endpoints.md section 2): my invoices,
// invoices waiting for my approval, one invoice, approve or reject, locations, the vendors of a
// location, approvers by amount, attachment uploads and saving an invoice. Store collections:
// purchase_invoices, locations, vendors (with the locations they serve), approval_levels (also the
// approvers of the sales screens, which send no menu).
package erp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class InvoiceModule implements ErpServer.Module {

  /** The most records one list call gives: page_no is the offset of the first, which the app steps by 10. */
  static final int PAGE = 10;

  @Override
  public void register(ErpServer.Routes r) {
    r.add("Invoice_drafts/ajax_get_invoice_for_android", this::myInvoices);
    r.add("Invoice_drafts/pending_for_approval_invoice_drafts", this::pendingInvoices);
    r.add("Invoice_drafts/ajax_get_invoice_for_android_by_id", this::invoice);
    r.add("Invoice_drafts/update_approval_status", this::updateApprovalStatus);
    r.add("Locations/getAllLocationsByCompany_v2_by_android", this::locations);
    r.add("vendors/ajax_getvendor_bycostcenter_android", this::vendors);
    r.add("menus/ajax_get_employeeaprovalcostcenter_new", this::approvers);
    r.add("Invoice_drafts/upload_atachment", this::upload);
    r.add("Invoice_drafts/ajax_save_invoice_android", this::save);
  }

  JsonObject myInvoices(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    List<JsonObject> mine = new ArrayList<JsonObject>();
    for (JsonObject p : c.store.where("purchase_invoices", "company_id", c.companyId)) {
      if (Store.s(p, "added_by").equals(c.userId)) {
        mine.add(p);
      }
    }
    return page(c, mine);
  }

  /** Invoices of the company, still pending, whose approval by the caller is pending. */
  JsonObject pendingInvoices(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    List<JsonObject> pending = new ArrayList<JsonObject>();
    for (JsonObject p : c.store.where("purchase_invoices", "company_id", c.companyId)) {
      JsonObject mine = approvalOf(p, c.userId);
      if (Store.s(p, "approval_status").equals("0") && mine != null && Store.s(mine, "approval_status").equals("0")) {
        pending.add(p);
      }
    }
    return page(c, pending);
  }

  /** Filters by the query, newest first, and gives the page asked for with the true count. */
  private JsonObject page(Call c, List<JsonObject> invoices) {
    String query = c.str("query").trim().toLowerCase();
    List<JsonObject> found = new ArrayList<JsonObject>();
    for (JsonObject p : invoices) {
      if (query.isEmpty() || text(c.store, p).contains(query)) {
        found.add(p);
      }
    }
    found.sort((a, b) -> Long.compare(Long.parseLong(Store.s(b, "id")), Long.parseLong(Store.s(a, "id"))));
    int from = Math.max(c.num("page_no", 0), 0);
    int perPage = c.num("record_per_page", PAGE);
    int to = Math.min(found.size(), from + (perPage > 0 ? Math.min(perPage, PAGE) : PAGE));
    JsonArray list = new JsonArray();
    for (int i = from; i < to; i++) {
      list.add(view(c.store, found.get(i)));
    }
    JsonObject o = Call.ok(found.size() + " invoices", list);
    o.addProperty("count", found.size());
    return o;
  }

  /** What a query is matched against: number, amount, vendor and location. */
  private static String text(Store store, JsonObject p) {
    JsonObject v = store.byId("vendors", Store.s(p, "vendor_id"));
    JsonObject l = store.byId("locations", Store.s(p, "location"));
    return (Store.s(p, "invoice_no") + " " + Store.s(p, "invoice_amount") + " " + Store.s(v, "first_name") + " "
      + Store.s(v, "last_name") + " " + Store.s(v, "vendor_code") + " " + Store.s(l, "nick_name")).toLowerCase();
  }

  JsonObject invoice(Call c) {
    JsonObject p = c.store.byId("purchase_invoices", c.str("invoice_id"));
    if (p == null || !Store.s(p, "company_id").equals(c.companyId) || c.membership() == null) {
      return Call.fail("Invoice not found");
    }
    JsonArray list = new JsonArray();
    list.add(view(c.store, p));
    JsonObject o = Call.ok("Invoice details", list);
    o.addProperty("count", 1);
    return o;
  }

  JsonObject updateApprovalStatus(Call c) {
    JsonObject p = c.store.byId("purchase_invoices", c.str("invoice_id"));
    if (p == null || !Store.s(p, "company_id").equals(c.companyId)) {
      return Call.fail("Invoice not found");
    }
    JsonObject mine = approvalOf(p, c.userId);
    if (mine == null) {
      return Call.fail("You are not an approver of this invoice");
    }
    if (!Store.s(mine, "approval_status").equals("0") || !Store.s(p, "approval_status").equals("0")) {
      return Call.fail("This invoice is no longer waiting for your approval");
    }
    String status = c.str("status");
    if (!status.equals("1") && !status.equals("2")) {
      return Call.fail("Unknown approval status");
    }
    if (status.equals("2") && c.str("reason").trim().isEmpty()) {
      return Call.fail("A reason is required to reject");
    }
    mine.addProperty("approval_status", status);
    mine.addProperty("reason", c.str("reason").trim());
    mine.addProperty("date_updated", Store.now());
    // rejected by anyone, approved by all, else still pending
    int approved = 0;
    int rejected = 0;
    JsonArray approvals = p.getAsJsonArray("approvals");
    for (JsonElement e : approvals) {
      String s = Store.s(e.getAsJsonObject(), "approval_status");
      approved += s.equals("1") ? 1 : 0;
      rejected += s.equals("2") ? 1 : 0;
    }
    p.addProperty("approval_status", rejected > 0 ? "2" : approved == approvals.size() ? "1" : "0");
    p.addProperty("date_updated", Store.now());
    return Call.ok(status.equals("1") ? "Invoice approved" : "Invoice rejected");
  }

  JsonObject locations(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    JsonArray list = new JsonArray();
    for (JsonObject l : c.store.where("locations", "company_id", c.companyId)) {
      JsonObject x = Store.copy(l, new JsonObject(), "id", "nick_name");
      x.addProperty("9digit_code", Store.s(l, "location_9digit_code"));
      list.add(x);
    }
    JsonObject o = Call.ok(list.size() + " locations");
    o.add("locations", list);
    return o;
  }

  JsonObject vendors(Call c) {
    JsonObject l = c.store.byId("locations", c.str("cost_center_id"));
    if (c.membership() == null || l == null || !Store.s(l, "company_id").equals(c.companyId)) {
      return Call.fail("Unknown location");
    }
    JsonArray list = new JsonArray();
    for (JsonObject v : c.store.where("vendors", "company_id", c.companyId)) {
      if (Store.s(v, "status").equals("1") && Store.has(v, "locations", Store.s(l, "id"))) {
        JsonObject x = Store.copy(v, new JsonObject(), "first_name", "last_name", "vendor_code", "gst_no");
        x.addProperty("vendor_id", Store.s(v, "id"));
        x.addProperty("vendor_address_nick_name", Store.s(v, "address_nick_name"));
        list.add(x);
      }
    }
    return Call.ok(list.size() + " vendors", list);
  }

  /**
   * The approvers of the menu at the cost centre, one group per manager level that the amount
   * reaches (a level's amount is the least that needs it); the caller never approves their own.
   */
  JsonObject approvers(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    double amount;
    try {
      amount = Double.parseDouble(c.str("amount").trim());
    } catch (NumberFormatException e) {
      return Call.fail("Please enter a valid amount");
    }
    // the sales screens send no menu and name the cost centre cost_center_id
    String costCentre = c.str("costcenter_id").isEmpty() ? c.str("cost_center_id") : c.str("costcenter_id");
    Map<Integer, JsonArray> levels = new TreeMap<Integer, JsonArray>();
    for (JsonObject a : c.store.where("approval_levels", "company_id", c.companyId)) {
      String who = Store.s(a, "employee_id");
      if (!Store.s(a, "menu_id").equals(c.str("menu_id")) || !Store.s(a, "cost_center_id").equals(costCentre)
          || amount < Double.parseDouble(Store.s(a, "amount")) || who.equals(c.userId)) {
        continue;
      }
      JsonObject e = c.store.byId("employees", who);
      JsonObject x = Store.copy(a, new JsonObject(), "id", "employee_id", "manager_level", "amount", "menu_id", "cost_center_id");
      x.addProperty("costcenter_id", Store.s(a, "cost_center_id"));
      Store.copy(e, x, "first_name", "last_name");
      x.addProperty("employee_code", Store.s(c.store.membership(who, c.companyId), "employee_code"));
      x.addProperty("status", "1");
      int level = Integer.parseInt(Store.s(a, "manager_level"));
      if (!levels.containsKey(level)) {
        levels.put(level, new JsonArray());
      }
      levels.get(level).add(x);
    }
    if (levels.isEmpty()) {
      return Call.fail("No approvers are set up for this location and amount");
    }
    JsonArray groups = new JsonArray();
    for (JsonArray approvers : levels.values()) {
      JsonObject g = new JsonObject();
      g.add("Approvals", approvers);
      groups.add(g);
    }
    JsonObject o = Call.ok(groups.size() + " approval levels");
    o.addProperty("has_approval", 1);
    o.add("reporting_managersbyamount", groups);
    return o;
  }

  JsonObject upload(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    return c.upload(c.companyId);
  }

  JsonObject save(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    JsonObject l = c.store.byId("locations", c.str("location"));
    if (l == null || !Store.s(l, "company_id").equals(c.companyId)) {
      return Call.fail("Please select a valid location");
    }
    JsonObject v = c.store.byId("vendors", c.str("vendor_id"));
    if (v == null || !Store.s(v, "company_id").equals(c.companyId) || !Store.has(v, "locations", Store.s(l, "id"))) {
      return Call.fail("Please select a vendor of this location");
    }
    String number = c.str("invoice_no").trim();
    if (number.isEmpty()) {
      return Call.fail("Please enter the invoice number");
    }
    for (JsonObject p : c.store.where("purchase_invoices", "vendor_id", Store.s(v, "id"))) {
      if (Store.s(p, "invoice_no").equalsIgnoreCase(number)) {
        return Call.fail("Invoice " + number + " of this vendor already exists");
      }
    }
    try {
      LocalDate.parse(c.str("invoice_date"));
      if (Double.parseDouble(c.str("invoice_amount")) <= 0) {
        return Call.fail("Please enter a valid amount");
      }
    } catch (DateTimeParseException e) {
      return Call.fail("Please enter a valid invoice date");
    } catch (NumberFormatException e) {
      return Call.fail("Please enter a valid amount");
    }
    JsonArray approvals = new JsonArray();
    JsonElement ids = c.get("approvals");
    for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
      if (c.store.membership(id.getAsString(), c.companyId) == null) {
        return Call.fail("Unknown approver " + id.getAsString());
      }
      JsonObject a = new JsonObject();
      a.addProperty("approval_by", id.getAsString());
      a.addProperty("approval_status", "0");
      a.addProperty("reason", "");
      approvals.add(a);
    }
    if (approvals.size() == 0) {
      return Call.fail("Please choose the approvers");
    }
    JsonArray attachments = new JsonArray();
    JsonElement files = c.get("attachment");
    for (JsonElement f : files != null && files.isJsonArray() ? files.getAsJsonArray() : new JsonArray()) {
      attachments.add(Store.copy(f.getAsJsonObject(), new JsonObject(), "attachment", "attachment_name", "attachment_url"));
    }
    JsonObject p = new JsonObject();
    p.addProperty("company_id", c.companyId);
    p.addProperty("invoice_no", number);
    p.addProperty("invoice_date", c.str("invoice_date"));
    p.addProperty("invoice_amount", c.str("invoice_amount"));
    p.addProperty("vendor_id", Store.s(v, "id"));
    p.addProperty("location", Store.s(l, "id"));
    p.addProperty("added_by", c.userId);
    p.addProperty("approval_status", "0");
    p.add("approvals", approvals);
    p.add("attachment", attachments);
    c.store.add("purchase_invoices", p);
    return Call.ok("Invoice " + number + " saved");
  }

  private static JsonObject approvalOf(JsonObject invoice, String employeeId) {
    JsonElement a = invoice.get("approvals");
    for (JsonElement e : a != null && a.isJsonArray() ? a.getAsJsonArray() : new JsonArray()) {
      if (Store.s(e.getAsJsonObject(), "approval_by").equals(employeeId)) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  /** An invoice as the app's list and detail models read it. */
  private static JsonObject view(Store store, JsonObject p) {
    String company = Store.s(p, "company_id");
    JsonObject l = store.byId("locations", Store.s(p, "location"));
    JsonObject v = store.byId("vendors", Store.s(p, "vendor_id"));
    JsonObject by = store.byId("employees", Store.s(p, "added_by"));
    JsonObject x = Store.copy(p, new JsonObject(), "id", "company_id", "invoice_no", "invoice_date", "invoice_amount",
      "vendor_id", "added_by", "date_added", "date_updated");
    x.addProperty("status", "1");
    x.addProperty("location", Store.s(l, "nick_name"));
    x.addProperty("nick_name", Store.s(l, "nick_name"));
    x.addProperty("location_9digit_code", Store.s(l, "location_9digit_code"));
    x.addProperty("9digit_code", Store.s(l, "location_9digit_code"));
    x.addProperty("vendor_code", Store.s(v, "vendor_code"));
    x.addProperty("vendor_first_name", Store.s(v, "first_name"));
    x.addProperty("vendor_last_name", Store.s(v, "last_name"));
    x.addProperty("added_by_first_name", Store.s(by, "first_name"));
    x.addProperty("added_by_last_name", Store.s(by, "last_name"));
    x.addProperty("added_by_employee_code", Store.s(store.membership(Store.s(p, "added_by"), company), "employee_code"));
    JsonArray approvals = new JsonArray();
    JsonElement a = p.get("approvals");
    int n = 0;
    for (JsonElement e : a != null && a.isJsonArray() ? a.getAsJsonArray() : new JsonArray()) {
      JsonObject ap = e.getAsJsonObject();
      String who = Store.s(ap, "approval_by");
      JsonObject emp = store.byId("employees", who);
      JsonObject y = Store.copy(ap, new JsonObject(), "approval_by", "approval_status", "reason");
      y.addProperty("id", Store.s(p, "id") + "-" + (++n));
      y.addProperty("company_id", company);
      y.addProperty("invoice_id", Store.s(p, "id"));
      y.addProperty("approval_first_name", Store.s(emp, "first_name"));
      y.addProperty("approval_last_name", Store.s(emp, "last_name"));
      y.addProperty("approval_code", Store.s(store.membership(who, company), "employee_code"));
      y.addProperty("status", "1");
      y.addProperty("date_added", Store.s(p, "date_added"));
      y.addProperty("date_updated", Store.s(ap, "date_updated").isEmpty() ? Store.s(p, "date_updated") : Store.s(ap, "date_updated"));
      approvals.add(y);
    }
    x.add("approvals", approvals);
    JsonArray attachments = new JsonArray();
    JsonElement f = p.get("attachment");
    n = 0;
    for (JsonElement e : f != null && f.isJsonArray() ? f.getAsJsonArray() : new JsonArray()) {
      JsonObject at = e.getAsJsonObject();
      String url = Store.s(at, "attachment_url");
      if (at.has("content") && url.startsWith(Store.FILE_BASE)) {
        // a seeded file: served from the store like an upload
        store.files.put(url.substring(Store.FILE_BASE.length()), Store.s(at, "content").getBytes(StandardCharsets.UTF_8));
      }
      JsonObject y = Store.copy(at, new JsonObject(), "attachment", "attachment_name", "attachment_url");
      y.addProperty("id", Store.s(p, "id") + "-" + (++n));
      y.addProperty("company_id", company);
      y.addProperty("invoice_id", Store.s(p, "id"));
      y.addProperty("attchement_type", url.substring(url.lastIndexOf('.') + 1));
      y.addProperty("added_by", Store.s(p, "added_by"));
      y.addProperty("status", "1");
      y.addProperty("date_added", Store.s(p, "date_added"));
      y.addProperty("date_updated", Store.s(p, "date_added"));
      attachments.add(y);
    }
    x.add("attachment", attachments);
    return x;
  }
}
