// Stand-in for the ERP server: login, forgotten password, company list and token, dashboard
// menu and cards, profile picture and notifications (endpoints.md section 1).
package erp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public final class ShellModule implements ErpServer.Module {

  static final String PKG = "com.talriren.tyasuite.";
  static final String MY_TASKS = PKG + "projectManagement.myTaskMaster.MyTaskMasterActivity";
  static final String MY_INVOICES = PKG + "invoiceData.myInvoiceSummary.InvoiceListActivity";
  static final String ALL_PROJECTS = PKG + "projectManagement.allProjectMaster.AllProjectMasterActivity";
  static final String[] PRIORITIES = {"2", "High", "1", "Medium", "0", "Low"};
  static final String[] COLOURS = {"#E53935", "#FB8C00", "#43A047", "#8E24AA", "#D81B60", "#6D4C41",
    "#1E88E5", "#00ACC1", "#7CB342", "#FDD835", "#5E35B1", "#F4511E", "#3949AB", "#00897B", "#C0CA33"};

  @Override
  public void register(ErpServer.Routes r) {
    r.add("login/ajax_login", this::login);
    r.add("Login_Exe/ajax_forget_pwd", this::forgotPassword);
    r.add("employees/ajax_getsingemp_companies_details", this::companies);
    r.add("Companies/company_get_token", this::companyToken);
    r.add("menus/menu_items", this::menu);
    r.add("User_Roles/ajax_dashboard_cards_sorted", this::dashboardCards);
    r.add("project/Project_master/get_all_projects_for_chart", this::projectChart);
    r.add("employees/get_employee_profile_picture", this::profilePicture);
    r.add("Employees/saveProfileBase64", this::saveProfileBase64);
    r.add("Employees/update_employee_profile_pic", this::updateProfilePicture);
    r.add("notification_employee/ajax_getallnotification", this::notifications);
  }

  JsonObject login(Call c) {
    JsonObject e = byEmail(c.store, c.str("email"));
    if (e == null || !Store.s(e, "password").equals(c.str("password"))) {
      return Call.fail("Invalid email or password");
    }
    if (!c.str("android_device_id").isEmpty()) {
      e.addProperty("android_device_id", c.str("android_device_id"));
    }
    JsonObject o = Call.ok("Login successful");
    o.add("user", Store.copy(e, new JsonObject(), "id", "email", "first_name", "last_name"));
    return o;
  }

  JsonObject forgotPassword(Call c) {
    JsonObject e = byEmail(c.store, c.str("email"));
    if (e == null) {
      return Call.fail("No account found for " + c.str("email"));
    }
    JsonObject rec = new JsonObject();
    rec.addProperty("email", Store.s(e, "email"));
    rec.addProperty("url", c.str("url"));
    c.store.add("password_resets", rec);
    return Call.ok("A reset link has been sent to " + Store.s(e, "email"));
  }

  JsonObject companies(Call c) {
    JsonObject e = c.employee();
    if (e == null) {
      return Call.fail("Employee not found");
    }
    JsonArray list = new JsonArray();
    for (JsonObject m : c.store.where("memberships", "employee_id", c.userId)) {
      JsonObject co = c.store.byId("companies", Store.s(m, "company_id"));
      if (co == null || !Store.s(m, "status").equals("1")) {
        continue;
      }
      JsonObject x = new JsonObject();
      x.addProperty("company_id", Store.s(co, "id"));
      Store.copy(co, x, "company_title", "company_logo", "company_code");
      list.add(Store.copy(m, x, "employee_code", "employee_id", "employee_role", "id", "status", "date_added", "date_updated"));
    }
    JsonObject empdata = new JsonObject();
    empdata.add("companies", list);
    JsonObject o = Call.ok(list.size() + " companies");
    o.add("empdata", empdata);
    return o;
  }

  JsonObject companyToken(Call c) {
    if (c.membership() == null) {
      return Call.fail("Employee does not belong to this company");
    }
    JsonObject o = Call.ok("Token issued");
    o.addProperty("response", c.store.newToken(c.userId, c.companyId));
    return o;
  }

  JsonObject menu(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    JsonArray groups = new JsonArray();
    int order = 0;
    for (JsonObject g : c.store.all("menus")) {
      JsonObject x = menuItem(g, "0", ++order);
      JsonArray sub = new JsonArray();
      if (g.has("submenu")) {
        int i = 0;
        for (JsonElement s : g.getAsJsonArray("submenu")) {
          sub.add(menuItem(s.getAsJsonObject(), Store.s(g, "id"), ++i));
        }
      }
      x.addProperty("has_submenu", sub.size() > 0);
      x.add("submenu", sub);
      groups.add(x);
    }
    return Call.ok("Menu items", groups);
  }

  private JsonObject menuItem(JsonObject m, String parent, int order) {
    JsonObject x = Store.copy(m, new JsonObject(), "id", "menuitemname");
    x.addProperty("menuitemicon", "https://erp.example/images/menu-" + Store.s(m, "id") + ".png");
    Store.copy(m, x, "android_menu", "target_class_id", "aurl", "url");
    x.addProperty("order", String.valueOf(order));
    x.addProperty("parent", parent);
    x.addProperty("project", "tyasuite");
    x.addProperty("date_added", "2023-01-05");
    x.addProperty("date_updated", "2023-01-05");
    return x;
  }

  JsonObject dashboardCards(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    // by priority: all my tasks, as the slice opens them (a priority, no status)
    List<JsonObject> myTasks = new ArrayList<JsonObject>();
    List<JsonObject> overdue = new ArrayList<JsonObject>();
    List<JsonObject> closed = new ArrayList<JsonObject>();
    String today = Store.today();
    for (JsonObject t : c.store.where("tasks", "company_id", c.companyId)) {
      if (!Store.has(t, "assigned_employee", c.userId)) {
        continue;
      }
      myTasks.add(t);
      if (isClosed(c.store, t)) {
        closed.add(t);
      } else {
        String due = Store.s(t, "due_date");
        if (!due.isEmpty() && due.compareTo(today) < 0) {
          overdue.add(t);
        }
      }
    }
    int[] colour = {0};
    JsonArray cards = new JsonArray();
    cards.add(priorityCard("My Task Statistics by Priority", myTasks, false, colour));
    cards.add(priorityCard("Today's Overdue Task Statistics", overdue, false, colour));
    cards.add(priorityCard("My Closed Task Statistics", closed, true, colour));
    JsonObject inv = card("My Invoice Statistics");
    String[] states = {"0", "Pending", "1", "Approved", "2", "Rejected"};
    List<JsonObject> mine = new ArrayList<JsonObject>();
    for (JsonObject p : c.store.where("purchase_invoices", "company_id", c.companyId)) {
      if (Store.s(p, "added_by").equals(c.userId)) {
        mine.add(p);
      }
    }
    for (int i = 0; i < states.length; i += 2) {
      inv.getAsJsonArray("items").add(item(states[i + 1], Store.count(mine, "approval_status", states[i]), colour, MY_INVOICES, "", false));
    }
    cards.add(inv);
    return Call.ok("Dashboard cards", cards);
  }

  JsonObject projectChart(Call c) {
    if (c.membership() == null) {
      return Call.fail("Unknown employee or company");
    }
    int[] colour = {12};
    JsonObject card = card("Project Statistics by Status");
    List<JsonObject> projects = c.store.where("projects", "company_id", c.companyId);
    for (JsonObject st : c.store.all("project_statuses")) {
      int n = Store.count(projects, "project_status", Store.s(st, "id"));
      card.getAsJsonArray("items").add(item(Store.s(st, "name"), n, colour, ALL_PROJECTS, "", false));
    }
    JsonArray cards = new JsonArray();
    cards.add(card);
    return Call.ok("Project charts", cards);
  }

  static boolean isClosed(Store store, JsonObject task) {
    JsonObject st = store.byId("task_statuses", Store.s(task, "task_status"));
    return st != null && st.has("is_closed") && st.get("is_closed").getAsBoolean();
  }

  private JsonObject priorityCard(String title, List<JsonObject> tasks, boolean closed, int[] colour) {
    JsonObject card = card(title);
    for (int i = 0; i < PRIORITIES.length; i += 2) {
      int n = Store.count(tasks, "priority", PRIORITIES[i]);
      card.getAsJsonArray("items").add(item(PRIORITIES[i + 1], n, colour, MY_TASKS, PRIORITIES[i], closed));
    }
    return card;
  }

  private static JsonObject card(String title) {
    JsonObject card = new JsonObject();
    card.addProperty("title", title);
    card.add("items", new JsonArray());
    return card;
  }

  private static JsonObject item(String title, int count, int[] colour, String target, String priority, boolean closed) {
    JsonObject x = new JsonObject();
    x.addProperty("title", title);
    x.addProperty("count", count);
    x.addProperty("color", COLOURS[colour[0]++ % COLOURS.length]);
    x.addProperty("target", target);
    x.addProperty("priority", priority);
    x.addProperty("is_closed", closed);
    return x;
  }

  JsonObject profilePicture(Call c) {
    JsonObject e = c.employee();
    if (e == null) {
      return Call.fail("Employee not found");
    }
    String url = Store.s(e, "profile_image");
    if (url.isEmpty()) {
      return Call.fail("No profile picture");
    }
    JsonObject o = Call.ok("Profile picture");
    o.addProperty("profile_image", url);
    return o;
  }

  JsonObject saveProfileBase64(Call c) {
    if (c.employee() == null) {
      return Call.fail("Employee not found");
    }
    return c.upload(c.companyId);
  }

  JsonObject updateProfilePicture(Call c) {
    JsonObject e = c.employee();
    if (e == null) {
      return Call.fail("Employee not found");
    }
    String url = c.str("profile_image");
    e.addProperty("profile_image", url);
    e.addProperty("date_updated", Store.now());
    return Call.ok(url.isEmpty() ? "Profile picture removed" : "Profile picture updated");
  }

  JsonObject notifications(Call c) {
    List<JsonObject> mine = new ArrayList<JsonObject>();
    for (JsonObject n : c.store.where("notifications", "toId", c.userId)) {
      if (Store.s(n, "companyId").equals(c.companyId) && !Store.s(n, "deleteIndicator").equals("1")) {
        mine.add(n);
      }
    }
    mine.sort((a, b) -> {
      int d = Store.s(b, "dateAdded").compareTo(Store.s(a, "dateAdded"));
      return d != 0 ? d : Long.compare(Long.parseLong(Store.s(b, "id")), Long.parseLong(Store.s(a, "id")));
    });
    JsonArray list = new JsonArray();
    String[] keys = {"id", "title", "message", "type", "target", "fromId", "toId", "companyId", "referenceId",
      "readIndicator", "deleteIndicator", "isAvailableForCopy", "isDownloadable", "dateAdded", "dateUpdated", "status"};
    for (JsonObject n : mine) {
      JsonObject x = Store.copy(n, new JsonObject(), keys);
      for (String k : new String[] {"readIndicator", "deleteIndicator", "isAvailableForCopy", "isDownloadable"}) {
        x.addProperty(k, Store.s(x, k).isEmpty() ? "0" : Store.s(x, k));
      }
      x.addProperty("status", Store.s(x, "status").isEmpty() ? "1" : Store.s(x, "status"));
      x.addProperty("dateUpdated", Store.s(x, "dateUpdated").isEmpty() ? Store.s(n, "dateAdded") : Store.s(x, "dateUpdated"));
      list.add(x);
    }
    return Call.ok(list.size() + " notifications", list);
  }

  static JsonObject byEmail(Store store, String email) {
    for (JsonObject e : store.all("employees")) {
      if (Store.s(e, "email").equalsIgnoreCase(email.trim())) {
        return e;
      }
    }
    return null;
  }
}
