// Stand-in for the ERP server: the task form's own lists and parts (endpoints.md section 4): tasks a
// new task may depend on, a project's milestones, the company's employees to notify, the company's
// vendors by location, the form's attachment uploads, and what save/update store of those parts and
// the task details then show. Store collection: milestones.
package erp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public final class TaskFormModule implements ErpServer.Module {

  @Override
  public void register(ErpServer.Routes r) {
    r.add("project/Task_master/get_all_approved_tasks", this::approvedTasks);
    r.add("project/Project_master/get_milestones_by_project_id", this::milestones);
    r.add("companies/ajax_getempbycmp_for_android", this::employees);
    r.add("vendors/ajax_vendors_by_company_android", this::vendors);
    r.add("project/Task_master/task_atachment", this::upload);
  }

  /** The approved tasks of the projects sent (project_id: [{project_id, ...}]). */
  JsonObject approvedTasks(Call c) {
    List<String> projects = ProjectTaskModule.strings(c, "project_id", "project_id");
    JsonArray list = new JsonArray();
    for (JsonObject t : c.store.where("tasks", "company_id", c.companyId)) {
      if (projects.contains(Store.s(t, "project_id")) && ProjectTaskModule.approvalOf(t).equals("1")) {
        list.add(Store.copy(t, new JsonObject(), "id", "task_code", "task_name", "project_id", "due_date"));
      }
    }
    return list.size() == 0 ? Call.fail("No approved tasks") : Call.ok(list.size() + " tasks", list);
  }

  JsonObject milestones(Call c) {
    JsonArray list = new JsonArray();
    for (JsonObject m : c.store.where("milestones", "project_id", c.str("project_id"))) {
      list.add(m);
    }
    return list.size() == 0 ? Call.fail("No milestones") : Call.ok(list.size() + " milestones", list);
  }

  /** The company's active employees. */
  JsonObject employees(Call c) {
    JsonObject company = c.company();
    JsonArray list = new JsonArray();
    for (JsonObject m : c.store.where("memberships", "company_id", c.companyId)) {
      if (!Store.s(m, "status").equals("1")) {
        continue;
      }
      JsonObject e = c.store.byId("employees", Store.s(m, "employee_id"));
      JsonObject x = Store.copy(e, new JsonObject(), "first_name", "last_name", "email", "mobile");
      x.addProperty("id", Store.s(m, "employee_id"));
      x.addProperty("employee_id", Store.s(m, "employee_id"));
      x.addProperty("employeecode", Store.s(m, "employee_code"));
      x.addProperty("middle_name", "");
      x.addProperty("company_id", Integer.parseInt(c.companyId));
      x.addProperty("project_company_id", Integer.parseInt(c.companyId));
      x.addProperty("employee_company_id", Store.s(m, "id"));
      x.addProperty("company_title", Store.s(company, "company_title"));
      x.addProperty("record_status", "1");
      x.addProperty("record_action", "");
      list.add(x);
    }
    JsonObject o = Call.ok(list.size() + " employees", list);
    o.addProperty("count_rows", list.size());
    return o;
  }

  /** The company's active vendors, one row per location they serve (user_id is the vendor). */
  JsonObject vendors(Call c) {
    JsonObject company = c.company();
    JsonArray list = new JsonArray();
    for (JsonObject v : c.store.where("vendors", "company_id", c.companyId)) {
      if (!Store.s(v, "status").equals("1") || !v.has("locations")) {
        continue;
      }
      for (JsonElement location : v.getAsJsonArray("locations")) {
        JsonObject x = Store.copy(v, new JsonObject(), "vendor_code", "first_name", "last_name");
        x.addProperty("vendor_id", Store.s(v, "id"));
        x.addProperty("user_id", Store.s(v, "id"));
        x.addProperty("location_id", location.getAsString());
        x.addProperty("company_title", Store.s(company, "company_title"));
        list.add(x);
      }
    }
    return list.size() == 0 ? Call.fail("No vendors") : Call.ok(list.size() + " vendors", list);
  }

  JsonObject upload(Call c) {
    return c.upload(c.companyId);
  }

  /** Keeps the form's parts a save or update sends on the task, in the shapes its details give. */
  static void save(Call c, JsonObject t) {
    String company = Store.s(t, "company_id");
    t.addProperty("milestone_id", c.str("milestone_id"));
    t.addProperty("is_it_outsourced_task", c.str("is_it_outsourced_task"));
    JsonObject hours = new JsonObject();
    for (JsonObject e : objects(c, "task_assigned_employees")) {
      hours.addProperty(Store.s(e, "employee_id"), Store.s(e, "expected_hours"));
    }
    t.add("assigned_hours", hours);
    JsonArray dependencies = new JsonArray();
    for (JsonObject d : objects(c, "task_dependency_id")) {
      JsonObject other = c.store.byId("tasks", Store.s(d, "item_id"));
      if (other != null) {
        JsonObject x = new JsonObject();
        x.addProperty("task_dependency_id", Store.s(other, "id"));
        x.addProperty("task_dependency_name", Store.s(other, "task_name"));
        x.addProperty("task_dependency_code", Store.s(other, "task_code"));
        dependencies.add(x);
      }
    }
    t.add("task_dependency_details", dependencies);
    JsonArray notify = new JsonArray();
    for (JsonObject n : objects(c, "sent_notification_report")) {
      JsonObject person = ProjectTaskModule.person(c.store, Store.s(n, "item_id"), company);
      JsonObject x = new JsonObject();
      x.addProperty("employee_id", Store.s(n, "item_id"));
      x.addProperty("employee_first_name", Store.s(person, "first_name"));
      x.addProperty("employee_last_name", Store.s(person, "last_name"));
      // the approval screen and the task form read employee_*, the inspect-task screens of my and all tasks these
      Store.copy(person, x, "first_name", "last_name");
      x.addProperty("employee_code", Store.s(person, "employee_code"));
      notify.add(x);
    }
    t.add("sent_notification_report", notify);
    JsonArray frequency = new JsonArray();
    for (String day : ProjectTaskModule.strings(c, "task_frequency", "")) {
      JsonObject x = new JsonObject();
      x.addProperty("task_frequency", day);
      x.addProperty("status", "1");
      frequency.add(x);
    }
    t.add("task_frequency", frequency);
    JsonArray vendors = new JsonArray();
    for (JsonObject v : objects(c, "outsourced_task_vendor_details")) {
      JsonObject vendor = c.store.byId("vendors", Store.s(v, "vendor_id"));
      JsonObject location = c.store.byId("locations", Store.s(v, "location_id"));
      JsonObject x = Store.copy(v, new JsonObject(), "vendor_id", "location_id", "product_id", "amount", "expected_date");
      x.addProperty("vendor_code", Store.s(vendor, "vendor_code"));
      x.addProperty("vendor_first_name", Store.s(vendor, "first_name"));
      x.addProperty("vendor_last_name", Store.s(vendor, "last_name"));
      x.addProperty("location_nick_name", Store.s(location, "nick_name"));
      x.addProperty("location_9_digit_code", Store.s(location, "location_9digit_code"));
      vendors.add(x);
    }
    t.add("outsourced_task_vendor_details", vendors);
    JsonArray attachments = new JsonArray();
    for (JsonObject a : objects(c, "attachments")) {
      attachments.add(Store.copy(a, new JsonObject(), "attachment", "attachment_name", "attachment_url"));
    }
    t.add("attachment", attachments);
  }

  /** Adds to a task's details what the form keeps beyond its lists: milestone, outsourcing, hours. */
  static void details(Store store, JsonObject t, JsonObject x) {
    JsonObject m = store.byId("milestones", Store.s(t, "milestone_id"));
    if (m != null) {
      x.addProperty("milestone_id", Store.s(m, "id"));
      Store.copy(m, x, "mile_stone_name", "mile_stone_percentage", "mile_stone_revenue", "milestone_start_date",
          "milestone_trigger");
    }
    x.addProperty("is_it_outsourced_task", Store.s(t, "is_it_outsourced_task"));
    JsonObject hours = t.has("assigned_hours") ? t.getAsJsonObject("assigned_hours") : new JsonObject();
    double total = 0;
    for (JsonElement e : x.getAsJsonArray("task_assigned_employee_details")) {
      String h = Store.s(hours, Store.s(e.getAsJsonObject(), "employee_id"));
      e.getAsJsonObject().addProperty("expected_hours", h);
      try {
        total += h.isEmpty() ? 0 : Double.parseDouble(h);
      } catch (NumberFormatException ignored) {
        // hours that are not a number do not count
      }
    }
    if (total > 0) {
      x.addProperty("expected_nos_of_hours", total % 1 == 0 ? String.valueOf((long) total) : String.valueOf(total));
    }
  }

  private static List<JsonObject> objects(Call c, String key) {
    List<JsonObject> out = new ArrayList<JsonObject>();
    JsonElement e = c.get(key);
    if (e != null && e.isJsonArray()) {
      for (JsonElement x : e.getAsJsonArray()) {
        if (x.isJsonObject()) {
          out.add(x.getAsJsonObject());
        }
      }
    }
    return out;
  }
}
