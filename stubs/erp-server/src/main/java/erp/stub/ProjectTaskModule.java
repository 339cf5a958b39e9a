// Stand-in for the ERP server: projects and tasks (endpoints.md sections 3 and 4): project lists
// and filters, project details, task lists and kanban moves, task filters, task details and
// comments, the task form's lists, save and update, and the approval of tasks.
package erp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ProjectTaskModule implements ErpServer.Module {

  /** The option ids the project and task screens read; the stand-in shows every field. */
  static final String[] PROJECT_FIELDS = {"is_add_milestone_visible", "is_assign_all_employee_visible",
    "is_attachements_visible", "is_charge_out_method_visible", "is_city_visible", "is_cost_center_visible",
    "is_country_visible", "is_expected_out_of_pocket_expenses_visible", "is_expected_project_revenue_visible",
    "is_expected_total_nos_of_hours_visible", "is_frequency_visible", "is_leave_applicable_visible",
    "is_map_employee_visible", "is_margin_on_cost_visible", "is_notification_email_visible",
    "is_number_of_milestone_visible", "is_outsourced_task_visible", "is_pin_code_visible",
    "is_project_address_visible", "is_project_description_visible", "is_project_end_date_visible",
    "is_project_head_visible", "is_project_manager_visible", "is_project_start_date_visible",
    "is_project_status_visible", "is_send_notification_report_visible", "is_significant_development_visible",
    "is_state_visible", "is_time_sheet_report_frequency_visible", "is_total_employee_cost_visible",
    "is_total_expected_cost_visible", "is_total_expected_standard_cost_visible", "is_total_other_cost_visible"};
  static final String[] TASK_FIELDS = {"approval_status_visible", "check_is_it_outsourced_task",
    "check_pertaining_to_existing_product", "comments_is_visible", "edt_approval", "edt_assign_employee",
    "edt_comments", "edt_end_date", "edt_expected_nos_of_hours", "edt_expected_revenue_of_the_task",
    "edt_frequency", "edt_milestone", "edt_priority", "edt_sent_notification", "edt_start_date",
    "edt_task_dependency", "edt_task_description", "edt_task_head", "edt_task_status",
    "edt_total_employee_cost", "edt_total_other_cost", "edt_upload_files", "edt_vendor", "switch_is_this_significant"};
  /** The task form's fields: key, display name, mandatory. */
  static final String[][] TASK_FORM = {{"project_id", "Project", "1"}, {"task_name", "Task name", "1"},
    {"task_description", "Task description", "0"}, {"start_date", "Start date", "1"}, {"due_date", "Due date", "1"},
    {"priority", "Priority", "1"}, {"task_status", "Status", "0"}, {"task_assigned_employees", "Assigned employees", "1"},
    {"approvals", "Approvals", "0"}, {"task_head_id", "Task head", "0"}};

  @Override
  public void register(ErpServer.Routes r) {
    r.add("project/Project_master/myProjectsList_android", c -> projects(c, true));
    r.add("project/Project_master/get_all_projects_by_company_v2", c -> projects(c, false));
    r.add("project/Project_master/limited_project_management_fields_for_android", c -> fields(c, PROJECT_FIELDS));
    r.add("project/Project_master/get_all_projects_by_id", this::projectDetails);
    r.add("project/Project_master/get_all_approved_projects_for_all_task", this::approvedProjects);
    r.add("project/Project_master/all_manager_of_project", c -> everyoneIn(c, "projects", "project_manager"));
    r.add("project/Project_master/all_head_of_project", c -> everyoneIn(c, "projects", "project_head"));
    r.add("project/Project_master/all_assigned_employee_of_project", c -> everyoneIn(c, "projects", "assigned_employee"));
    r.add("project/Project_master/all_customer_of_project", this::projectCustomers);
    r.add("project/Project_master/all_costcenter_of_project", this::projectCostCenters);
    r.add("project/Task_master/get_all_tasks_by_user_id_v2", c -> tasks(c, true));
    r.add("project/Task_master/get_all_tasks_v2", c -> tasks(c, false));
    r.add("project/Task_master/update_task_status", c -> changeTask(c, "task_status"));
    r.add("project/Task_master/update_task_master_priority", c -> changeTask(c, "priority"));
    r.add("project/Task_master/get_all_task_assigned_employee", c -> everyoneIn(c, "tasks", "assigned_employee"));
    r.add("project/Task_master/get_all_task_head", c -> everyoneIn(c, "tasks", "task_head"));
    r.add("project/Task_master/task_status_for_android", this::taskStatuses);
    r.add("project/Task_master/limited_project_management_task_fields_for_android", c -> fields(c, TASK_FIELDS));
    r.add("project/Task_master/get_task_details_by_id", this::taskDetails);
    r.add("project/Task_master/task_attachment_base64", this::upload);
    r.add("project/Task_master/save_task_comment", this::saveComment);
    r.add("project/Task_master/pending_for_approval", this::pendingTasks);
    r.add("project/Task_master/update_approval_status", this::updateApproval);
    r.add("project/Task_master/Mandatory_task_fields_for_android", this::mandatoryFields);
    r.add("project/Project_master/get_all_projectheads", c -> formPeople(c, "project_head"));
    r.add("project/Task_master/get_all_employees_assigned_for_a_project", c -> formPeople(c, "assigned_employee"));
    r.add("project/Task_master/get_all_employee_of_project", c -> formPeople(c, "assigned_employee"));
    r.add("project/Task_master/generate_task_code", this::generateTaskCode);
    r.add("project/Task_master/save_task_master", c -> saveTask(c, false));
    r.add("project/Task_master/update_task_master", c -> saveTask(c, true));
  }

  // ---- helpers ----

  private static String company(Call c) {
    return c.companyId;
  }

  /** The body's array as strings; objects give their [key] value. */
  static List<String> strings(Call c, String key, String objectKey) {
    List<String> out = new ArrayList<String>();
    JsonElement e = c.get(key);
    if (e != null && e.isJsonArray()) {
      for (JsonElement x : e.getAsJsonArray()) {
        if (x.isJsonObject()) {
          out.add(Store.s(x.getAsJsonObject(), objectKey));
        } else if (!x.isJsonNull()) {
          out.add(x.getAsString());
        }
      }
    }
    return out;
  }

  static boolean hasAny(JsonObject o, String key, List<String> values) {
    for (String v : values) {
      if (Store.has(o, key, v)) {
        return true;
      }
    }
    return false;
  }

  static boolean matches(String query, String... texts) {
    String q = query.trim().toLowerCase();
    if (q.isEmpty()) {
      return true;
    }
    for (String t : texts) {
      if (t.toLowerCase().contains(q)) {
        return true;
      }
    }
    return false;
  }

  /**
   * A page of the list: page_no is the first row, which the app steps by 10, so a call gives at
   * most 10 rows (record_per_page 0 = all, as the kanban boards ask).
   */
  static JsonArray page(Call c, List<JsonObject> rows) {
    int from = Math.max(0, c.num("page_no", 0));
    int size = c.num("record_per_page", 0);
    int to = size <= 0 ? rows.size() : Math.min(rows.size(), from + Math.min(size, 10));
    JsonArray out = new JsonArray();
    for (int i = from; i < to; i++) {
      out.add(rows.get(i));
    }
    return out;
  }

  /** An employee as the lists show one: id, code in the company, names. */
  static JsonObject person(Store store, String id, String companyId) {
    JsonObject e = store.byId("employees", id);
    JsonObject m = store.membership(id, companyId);
    JsonObject x = new JsonObject();
    x.addProperty("employee_id", id);
    x.addProperty("employee_code", Store.s(m, "employee_code"));
    x.addProperty("employeecode", Store.s(m, "employee_code"));
    x.addProperty("first_name", Store.s(e, "first_name"));
    x.addProperty("last_name", Store.s(e, "last_name"));
    x.addProperty("email", Store.s(e, "email"));
    x.addProperty("mobile", Store.s(e, "mobile"));
    return x;
  }

  static List<String> ids(JsonObject o, String key) {
    List<String> out = new ArrayList<String>();
    JsonElement a = o.get(key);
    if (a != null && a.isJsonArray()) {
      for (JsonElement e : a.getAsJsonArray()) {
        out.add(e.isJsonObject() ? Store.s(e.getAsJsonObject(), "employee_id") : e.getAsString());
      }
    }
    return out;
  }

  JsonObject fields(Call c, String[] ids) {
    JsonArray options = new JsonArray();
    for (String id : ids) {
      JsonObject o = new JsonObject();
      o.addProperty("id", id);
      o.addProperty("display", id);
      o.addProperty("visible", true);
      options.add(o);
    }
    JsonObject r = new JsonObject();
    r.addProperty("id", "1");
    r.addProperty("display", "Fields");
    r.addProperty("android_item_search", "");
    r.add("options", options);
    return Call.ok("Fields", r);
  }

  // ---- projects ----

  private JsonObject projectCompany(Store store, JsonObject p, JsonObject x) {
    JsonObject co = store.byId("companies", Store.s(p, "company_id"));
    x.addProperty("project_company_id", Store.s(p, "company_id"));
    x.addProperty("project_company_title", Store.s(co, "company_title"));
    x.addProperty("project_company_code", Store.s(co, "company_code"));
    return x;
  }

  /** The project's approvals: its head approves it, with the project's approval status. */
  private JsonArray projectApprovals(Store store, JsonObject p) {
    JsonArray a = new JsonArray();
    for (String head : ids(p, "project_head")) {
      JsonObject person = person(store, head, Store.s(p, "company_id"));
      JsonObject x = new JsonObject();
      x.addProperty("project_id", Store.s(p, "id"));
      x.addProperty("approval_by", head);
      x.addProperty("approval_status", Store.s(p, "approval_status"));
      x.addProperty("approval_code", Store.s(person, "employee_code"));
      x.addProperty("approval_first_name", Store.s(person, "first_name"));
      x.addProperty("approval_last_name", Store.s(person, "last_name"));
      a.add(x);
    }
    return a;
  }

  private List<String> costCenterCodes(Store store, JsonObject p) {
    List<String> out = new ArrayList<String>();
    for (String id : ids(p, "cost_center")) {
      out.add(Store.s(store.byId("locations", id), "cost_center"));
    }
    return out;
  }

  JsonObject projects(Call c, boolean mine) {
    List<JsonObject> rows = new ArrayList<JsonObject>();
    List<String> projectIds = strings(c, "project_id", "project_id");
    List<String> managers = strings(c, "project_manager", "");
    List<String> heads = strings(c, "project_head", "");
    List<String> employees = strings(c, "map_employee", "");
    List<String> customers = strings(c, "customer_id", "");
    List<String> costCenters = strings(c, "cost_center", "");
    for (JsonObject p : c.store.where("projects", "company_id", company(c))) {
      if (mine && !Store.has(p, "assigned_employee", c.userId) && !Store.has(p, "project_manager", c.userId)
          && !Store.has(p, "project_head", c.userId)) {
        continue;
      }
      if (!matches(c.str("query"), Store.s(p, "project_name"), Store.s(p, "project_code"))
          || (!projectIds.isEmpty() && !projectIds.contains(Store.s(p, "id")))
          || (!managers.isEmpty() && !hasAny(p, "project_manager", managers))
          || (!heads.isEmpty() && !hasAny(p, "project_head", heads))
          || (!employees.isEmpty() && !hasAny(p, "assigned_employee", employees))
          || (!customers.isEmpty() && !customers.contains(Store.s(p, "customer_id")))
          || (!c.str("is_this_significant_development").isEmpty()
              && !c.str("is_this_significant_development").equals(Store.s(p, "is_this_significant_development")))
          || (!c.str("is_it_outsourced_project").isEmpty()
              && !c.str("is_it_outsourced_project").equals(Store.s(p, "is_it_outsourced_project")))
          || (!c.str("start_date").isEmpty() && Store.s(p, "project_start_date").compareTo(c.str("start_date")) < 0)
          || (!c.str("end_date").isEmpty() && Store.s(p, "project_end_date").compareTo(c.str("end_date")) > 0)) {
        continue;
      }
      if (!costCenters.isEmpty()) {
        boolean any = false;
        for (String code : costCenterCodes(c.store, p)) {
          any |= costCenters.contains(code);
        }
        if (!any) {
          continue;
        }
      }
      JsonObject x = Store.copy(p, new JsonObject(), "id", "project_code", "project_name", "project_start_date", "project_end_date");
      x.addProperty("project_id", Store.s(p, "id"));
      projectCompany(c.store, p, x);
      x.add("approval", projectApprovals(c.store, p));
      rows.add(x);
    }
    JsonObject o = Call.ok(rows.size() + " projects", page(c, rows));
    o.addProperty("count_rows", rows.size());
    return o;
  }

  private JsonArray people(Store store, JsonObject p, String key) {
    JsonArray a = new JsonArray();
    for (String id : ids(p, key)) {
      JsonObject person = person(store, id, Store.s(p, "company_id"));
      JsonObject x = new JsonObject();
      x.addProperty("project_id", Store.s(p, "id"));
      x.addProperty("employee_id", id);
      x.addProperty("employee_code", Store.s(person, "employee_code"));
      x.addProperty("project_employee_first_name", Store.s(person, "first_name"));
      x.addProperty("project_employee_last_name", Store.s(person, "last_name"));
      x.addProperty("email", Store.s(person, "email"));
      a.add(x);
    }
    return a;
  }

  JsonObject projectDetails(Call c) {
    JsonObject p = c.store.byId("projects", c.str("project_id"));
    if (p == null || !Store.s(p, "company_id").equals(c.str("project_company_id").isEmpty() ? company(c) : c.str("project_company_id"))) {
      return Call.fail("Project not found");
    }
    JsonObject x = Store.copy(p, new JsonObject(), "id", "project_code", "project_name", "project_start_date",
        "project_end_date", "project_status", "customer_id", "is_this_significant_development",
        "is_it_outsourced_project", "expected_project_revenue", "added_by", "company_id");
    projectCompany(c.store, p, x);
    JsonObject co = c.store.byId("companies", Store.s(p, "company_id"));
    x.addProperty("company_title", Store.s(co, "company_title"));
    JsonObject st = c.store.byId("project_statuses", Store.s(p, "project_status"));
    x.addProperty("status_value", Store.s(st, "name"));
    JsonObject cu = c.store.byId("customers", Store.s(p, "customer_id"));
    x.addProperty("customer_code", Store.s(cu, "customer_code"));
    x.addProperty("customer_first_name", Store.s(cu, "first_name"));
    x.addProperty("customer_last_name", Store.s(cu, "last_name"));
    x.addProperty("city_name", Store.s(cu, "city"));
    x.addProperty("state_name", Store.s(cu, "state"));
    x.add("assigned_employee", people(c.store, p, "assigned_employee"));
    x.add("project_head", people(c.store, p, "project_head"));
    x.add("project_manager", people(c.store, p, "project_manager"));
    JsonArray cc = new JsonArray();
    for (String id : ids(p, "cost_center")) {
      JsonObject l = c.store.byId("locations", id);
      JsonObject y = new JsonObject();
      y.addProperty("id", id);
      y.addProperty("project_id", Store.s(p, "id"));
      y.addProperty("cost_center", Store.s(l, "cost_center"));
      y.addProperty("nick_name", Store.s(l, "nick_name"));
      y.addProperty("location_9_digit_code", Store.s(l, "location_9digit_code"));
      cc.add(y);
    }
    x.add("costcentre", cc);
    JsonArray vendors = new JsonArray();
    if (!Store.s(p, "outsourced_vendor_id").isEmpty()) {
      JsonObject v = c.store.byId("vendors", Store.s(p, "outsourced_vendor_id"));
      JsonObject y = new JsonObject();
      y.addProperty("vendor_id", Store.s(v, "id"));
      y.addProperty("vendor_code", Store.s(v, "vendor_code"));
      y.addProperty("vendor_first_name", Store.s(v, "first_name"));
      y.addProperty("vendor_last_name", Store.s(v, "last_name"));
      vendors.add(y);
    }
    x.add("outsourced_project_vendor_details", vendors);
    x.add("project_approvals", projectApprovals(c.store, p));
    int milestones = c.store.where("milestones", "project_id", Store.s(p, "id")).size();
    x.addProperty("is_add_milestone", milestones > 0 ? "1" : "0");
    x.addProperty("number_of_milestone", String.valueOf(milestones));
    for (String k : new String[] {"employee_email", "sent_notification_report", "project_frequency",
        "project_timesheet_report_frequency", "billing_milestone", "attachment"}) {
      x.add(k, p.has(k) ? p.get(k) : new JsonArray());
    }
    JsonArray list = new JsonArray();
    list.add(x);
    return Call.ok("Project details", list);
  }

  JsonObject approvedProjects(Call c) {
    JsonArray list = new JsonArray();
    for (JsonObject p : c.store.where("projects", "company_id", company(c))) {
      if (!Store.s(p, "approval_status").equals("1")) {
        continue;
      }
      JsonObject x = Store.copy(p, new JsonObject(), "project_code", "project_name", "project_start_date", "project_end_date",
          "expected_project_revenue");
      x.addProperty("project_id", Store.s(p, "id"));
      list.add(projectCompany(c.store, p, x));
    }
    return list.size() == 0 ? Call.fail("No approved projects") : Call.ok("Approved projects", list);
  }

  /** Everyone named under key in the company's projects or tasks (table). */
  JsonObject everyoneIn(Call c, String table, String key) {
    Set<String> seen = new LinkedHashSet<String>();
    for (JsonObject p : c.store.where(table, "company_id", company(c))) {
      seen.addAll(ids(p, key));
    }
    JsonArray list = new JsonArray();
    for (String id : seen) {
      list.add(person(c.store, id, company(c)));
    }
    return Call.ok(list.size() + " employees", list);
  }

  JsonObject projectCustomers(Call c) {
    Set<String> seen = new LinkedHashSet<String>();
    for (JsonObject p : c.store.where("projects", "company_id", company(c))) {
      seen.add(Store.s(p, "customer_id"));
    }
    JsonArray list = new JsonArray();
    for (String id : seen) {
      JsonObject cu = c.store.byId("customers", id);
      JsonObject x = Store.copy(cu, new JsonObject(), "customer_code", "first_name", "last_name");
      x.addProperty("customer_id", id);
      list.add(x);
    }
    return Call.ok(list.size() + " customers", list);
  }

  JsonObject projectCostCenters(Call c) {
    Set<String> seen = new LinkedHashSet<String>();
    for (JsonObject p : c.store.where("projects", "company_id", company(c))) {
      seen.addAll(ids(p, "cost_center"));
    }
    JsonArray list = new JsonArray();
    for (String id : seen) {
      JsonObject l = c.store.byId("locations", id);
      JsonObject x = new JsonObject();
      x.addProperty("cost_center", Store.s(l, "cost_center"));
      x.addProperty("location_nick_name", Store.s(l, "nick_name"));
      x.addProperty("location_9digit_code", Store.s(l, "location_9digit_code"));
      list.add(x);
    }
    return Call.ok(list.size() + " cost centers", list);
  }

  // ---- tasks ----

  private JsonArray statuses(Store store) {
    JsonArray a = new JsonArray();
    for (JsonObject st : store.all("task_statuses")) {
      JsonObject x = Store.copy(st, new JsonObject(), "id", "name");
      x.addProperty("is_visible", true);
      a.add(x);
    }
    return a;
  }

  private JsonArray approvers(Store store, JsonObject t) {
    JsonArray a = new JsonArray();
    JsonElement list = t.get("approvers");
    if (list != null && list.isJsonArray()) {
      for (JsonElement e : list.getAsJsonArray()) {
        JsonObject ap = e.getAsJsonObject();
        JsonObject x = person(store, Store.s(ap, "employee_id"), Store.s(t, "company_id"));
        x.addProperty("task_id", Store.s(t, "id"));
        x.addProperty("approval_by", Store.s(ap, "employee_id"));
        x.addProperty("approval_status", Store.s(ap, "approval_status"));
        x.addProperty("reason", Store.s(ap, "reason"));
        x.addProperty("approver_first_name", Store.s(x, "first_name"));
        x.addProperty("approver_last_name", Store.s(x, "last_name"));
        x.addProperty("approver_employeecode", Store.s(x, "employee_code"));
        a.add(x);
      }
    }
    return a;
  }

  /** A task as the lists show it. */
  private JsonObject taskRow(Store store, JsonObject t) {
    JsonObject x = Store.copy(t, new JsonObject(), "id", "task_code", "task_name", "task_description", "project_id",
        "start_date", "due_date", "revised_due_date", "task_status", "priority", "is_significant", "date_added", "date_updated");
    JsonObject p = store.byId("projects", Store.s(t, "project_id"));
    x.addProperty("project_name", Store.s(p, "project_name"));
    x.addProperty("project_code", Store.s(p, "project_code"));
    if (p != null) {
      projectCompany(store, p, x);
    }
    x.addProperty("status_value", Store.s(store.byId("task_statuses", Store.s(t, "task_status")), "name"));
    x.add("approver_details", approvers(store, t));
    x.addProperty("current_approval_status", approvalOf(t));
    return x;
  }

  /** "1" when every approver approved, "2" when one rejected, else "0". */
  static String approvalOf(JsonObject t) {
    String s = "1";
    JsonElement list = t.get("approvers");
    if (list != null && list.isJsonArray()) {
      for (JsonElement e : list.getAsJsonArray()) {
        String a = Store.s(e.getAsJsonObject(), "approval_status");
        if (a.equals("2")) {
          return "2";
        }
        if (!a.equals("1")) {
          s = "0";
        }
      }
    }
    return s;
  }

  JsonObject tasks(Call c, boolean mine) {
    List<JsonObject> rows = new ArrayList<JsonObject>();
    List<String> projectIds = strings(c, "project_id", "project_id");
    List<String> assigned = strings(c, "assigned_employee", "");
    List<String> heads = strings(c, "task_head", "");
    String status = c.str("task_status");
    String today = Store.today();
    for (JsonObject t : c.store.where("tasks", "company_id", company(c))) {
      boolean closed = ShellModule.isClosed(c.store, t);
      JsonObject p = c.store.byId("projects", Store.s(t, "project_id"));
      if ((mine && !Store.has(t, "assigned_employee", c.userId))
          || !matches(c.str("query"), Store.s(t, "task_name"), Store.s(t, "task_code"), Store.s(p, "project_name"))
          || (!c.str("priority").isEmpty() && !c.str("priority").equals(Store.s(t, "priority")))
          // "5" asks for the closed tasks, any other value for that status
          || (status.equals("5") && !closed)
          || (!status.isEmpty() && !status.equals("5") && !status.equals(Store.s(t, "task_status")))
          || (c.str("overdue_tasks").equals("1") && (closed || Store.s(t, "due_date").compareTo(today) >= 0))
          || (!projectIds.isEmpty() && !projectIds.contains(Store.s(t, "project_id")))
          || (!assigned.isEmpty() && !hasAny(t, "assigned_employee", assigned))
          || (!heads.isEmpty() && !hasAny(t, "task_head", heads))
          || (!c.str("start_date").isEmpty() && Store.s(t, "start_date").compareTo(c.str("start_date")) < 0)
          || (!c.str("due_date").isEmpty() && Store.s(t, "due_date").compareTo(c.str("due_date")) > 0)) {
        continue;
      }
      rows.add(taskRow(c.store, t));
    }
    JsonObject o = Call.ok(rows.size() + " tasks", page(c, rows));
    o.addProperty("count_rows", rows.size());
    o.add("status_response", statuses(c.store));
    return o;
  }

  JsonObject changeTask(Call c, String key) {
    JsonObject t = c.store.byId("tasks", c.str("task_id"));
    if (t == null || !Store.s(t, "company_id").equals(company(c))) {
      return Call.fail("Task not found");
    }
    String value = c.str(key);
    if (key.equals("task_status") ? c.store.byId("task_statuses", value) == null : !value.matches("[012]")) {
      return Call.fail("Invalid " + key.replace('_', ' '));
    }
    t.addProperty(key, value);
    t.addProperty("date_updated", Store.now());
    return Call.ok(key.equals("priority") ? "Task priority updated" : "Task status updated");
  }

  JsonObject taskStatuses(Call c) {
    JsonObject o = Call.ok("Task statuses");
    o.add("status_response", statuses(c.store));
    return o;
  }

  private JsonArray taskPeopleOf(Store store, JsonObject t, String key) {
    JsonArray a = new JsonArray();
    for (String id : ids(t, key)) {
      JsonObject x = person(store, id, Store.s(t, "company_id"));
      x.addProperty("task_id", Store.s(t, "id"));
      a.add(x);
    }
    return a;
  }

  JsonObject taskDetails(Call c) {
    JsonObject t = c.store.byId("tasks", c.str("task_id"));
    if (t == null || !Store.s(t, "company_id").equals(company(c))) {
      return Call.fail("Task not found");
    }
    JsonObject x = taskRow(c.store, t);
    JsonObject p = c.store.byId("projects", Store.s(t, "project_id"));
    x.addProperty("project_start_date", Store.s(p, "project_start_date"));
    x.addProperty("project_end_date", Store.s(p, "project_end_date"));
    x.add("task_assigned_employee_details", taskPeopleOf(c.store, t, "assigned_employee"));
    x.add("task_head_details", taskPeopleOf(c.store, t, "task_head"));
    JsonArray comments = new JsonArray();
    for (JsonObject cm : c.store.where("task_comments", "task_id", Store.s(t, "id"))) {
      JsonObject y = Store.copy(cm, new JsonObject(), "id", "task_id", "comments", "comment_heading", "added_by", "date_added");
      JsonObject by = person(c.store, Store.s(cm, "added_by"), Store.s(t, "company_id"));
      y.addProperty("requested_by_first_name", Store.s(by, "first_name"));
      y.addProperty("requested_by_last_name", Store.s(by, "last_name"));
      y.addProperty("requested_by_employee_code", Store.s(by, "employee_code"));
      y.add("task_comment_attachments", cm.has("attachments") ? cm.get("attachments") : new JsonArray());
      JsonArray replies = new JsonArray();
      JsonElement r = cm.get("replies");
      if (r != null && r.isJsonArray()) {
        for (JsonElement e : r.getAsJsonArray()) {
          JsonObject rep = Store.copy(e.getAsJsonObject(), new JsonObject(), "reply_description", "added_by", "date_added");
          JsonObject rb = person(c.store, Store.s(rep, "added_by"), Store.s(t, "company_id"));
          rep.addProperty("comment_id", Store.s(cm, "id"));
          rep.addProperty("requested_by_first_name", Store.s(rb, "first_name"));
          rep.addProperty("requested_by_last_name", Store.s(rb, "last_name"));
          replies.add(rep);
        }
      }
      y.add("task_reply", replies);
      comments.add(y);
    }
    x.add("task_comments", comments);
    Store.copy(t, x, "is_it_outsourced_task");
    for (String k : new String[] {"task_dependency_details", "outsourced_task_vendor_details", "sent_notification_report",
        "task_frequency", "attachment"}) {
      x.add(k, t.has(k) ? t.get(k) : new JsonArray());
    }
    TaskFormModule.details(c.store, t, x);
    JsonArray list = new JsonArray();
    list.add(x);
    return Call.ok("Task details", list);
  }

  JsonObject upload(Call c) {
    return c.upload(company(c));
  }

  JsonObject saveComment(Call c) {
    JsonObject t = c.store.byId("tasks", c.str("task_id"));
    if (t == null) {
      return Call.fail("Task not found");
    }
    if (c.str("comment").trim().isEmpty()) {
      return Call.fail("Comment is empty");
    }
    JsonObject cm = new JsonObject();
    cm.addProperty("task_id", Store.s(t, "id"));
    cm.addProperty("comments", c.str("comment"));
    cm.addProperty("comment_heading", "Comment");
    cm.addProperty("added_by", c.userId);
    JsonArray files = new JsonArray();
    if (c.get("attachments") != null && c.get("attachments").isJsonArray()) {
      // each file is kept as its upload's URL
      for (JsonElement e : c.get("attachments").getAsJsonArray()) {
        JsonObject a = e.getAsJsonObject().deepCopy();
        a.addProperty("attachment", Store.s(a, "attachment_url"));
        files.add(a);
      }
    }
    cm.add("attachments", files);
    c.store.add("task_comments", cm);
    return Call.ok("Comment saved");
  }

  JsonObject pendingTasks(Call c) {
    List<JsonObject> rows = new ArrayList<JsonObject>();
    for (JsonObject t : c.store.where("tasks", "company_id", company(c))) {
      boolean waiting = false;
      JsonElement list = t.get("approvers");
      if (list != null && list.isJsonArray()) {
        for (JsonElement e : list.getAsJsonArray()) {
          JsonObject ap = e.getAsJsonObject();
          waiting |= Store.s(ap, "employee_id").equals(c.userId) && Store.s(ap, "approval_status").equals("0");
        }
      }
      JsonObject p = c.store.byId("projects", Store.s(t, "project_id"));
      if (waiting && matches(c.str("query"), Store.s(t, "task_name"), Store.s(t, "task_code"), Store.s(p, "project_name"))) {
        rows.add(taskRow(c.store, t));
      }
    }
    JsonObject o = Call.ok(rows.size() + " tasks", page(c, rows));
    o.addProperty("count", rows.size());
    return o;
  }

  JsonObject updateApproval(Call c) {
    JsonElement items = c.get("items");
    if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
      return Call.fail("Nothing to approve");
    }
    int done = 0;
    for (JsonElement e : items.getAsJsonArray()) {
      JsonObject item = e.getAsJsonObject();
      JsonObject t = c.store.byId("tasks", Store.s(item, "task_id"));
      String status = Store.s(item, "approval_status");
      if (t == null || !status.matches("[12]")) {
        return Call.fail("Invalid approval");
      }
      if (status.equals("2") && Store.s(item, "reason").trim().isEmpty()) {
        return Call.fail("A reason is needed to reject");
      }
      JsonElement list = t.get("approvers");
      if (list != null && list.isJsonArray()) {
        for (JsonElement a : list.getAsJsonArray()) {
          JsonObject ap = a.getAsJsonObject();
          if (Store.s(ap, "employee_id").equals(c.userId) && Store.s(ap, "approval_status").equals("0")) {
            ap.addProperty("approval_status", status);
            ap.addProperty("reason", Store.s(item, "reason"));
            done++;
          }
        }
      }
    }
    return done == 0 ? Call.fail("No approval waits for you") : Call.ok(done + " approvals updated");
  }

  // ---- the task form ----

  JsonObject mandatoryFields(Call c) {
    JsonArray columns = new JsonArray();
    for (String[] f : TASK_FORM) {
      JsonObject x = new JsonObject();
      x.addProperty("key", f[0]);
      x.addProperty("display", f[1]);
      x.addProperty("custom_name", f[1]);
      x.addProperty("is_visible", true);
      x.addProperty("is_mandatory", f[2].equals("1"));
      x.addProperty("is_disabled", false);
      columns.add(x);
    }
    JsonObject r = new JsonObject();
    r.addProperty("id", "1");
    r.addProperty("name", "task_master");
    r.addProperty("search_key", "");
    r.add("columns", columns);
    return Call.ok("Mandatory fields", r);
  }

  JsonObject formPeople(Call c, String key) {
    JsonObject p = c.store.byId("projects", c.str("project_id"));
    if (p == null) {
      return Call.fail("Project not found");
    }
    JsonArray list = new JsonArray();
    for (String id : ids(p, key)) {
      JsonObject x = person(c.store, id, Store.s(p, "company_id"));
      x.addProperty("id", id);
      x.addProperty("item_id", id);
      projectCompany(c.store, p, x);
      list.add(x);
    }
    return Call.ok(list.size() + " employees", list);
  }

  /** The next code of the project's tasks: its code's number and a running count, e.g. PRJ-0001-T04. */
  static String nextTaskCode(Store store, JsonObject p) {
    String prefix = Store.s(p, "project_code") + "-T";
    int max = 0;
    for (JsonObject t : store.where("tasks", "project_id", Store.s(p, "id"))) {
      String code = Store.s(t, "task_code");
      if (code.startsWith(prefix)) {
        try {
          max = Math.max(max, Integer.parseInt(code.substring(prefix.length())));
        } catch (NumberFormatException ignored) {
          // other codes do not count
        }
      } else {
        max = Math.max(max, 0);
      }
    }
    return prefix + String.format("%02d", max + 1);
  }

  JsonObject generateTaskCode(Call c) {
    JsonObject p = c.store.byId("projects", c.str("project_id"));
    if (p == null) {
      return Call.fail("Project not found");
    }
    JsonObject o = Call.ok("Task code");
    o.addProperty("response", nextTaskCode(c.store, p));
    return o;
  }

  JsonObject saveTask(Call c, boolean update) {
    JsonObject p = c.store.byId("projects", c.str("project_id"));
    if (p == null) {
      return Call.fail("Project not found");
    }
    for (String[] f : TASK_FORM) {
      JsonElement v = c.get(f[0]);
      boolean empty = v == null || v.isJsonNull() || (v.isJsonArray() ? v.getAsJsonArray().size() == 0 : v.getAsString().trim().isEmpty());
      if (f[2].equals("1") && empty) {
        return Call.fail(f[1] + " is required");
      }
    }
    JsonObject t = update ? c.store.byId("tasks", c.str("id")) : new JsonObject();
    if (t == null) {
      return Call.fail("Task not found");
    }
    for (String k : new String[] {"task_name", "task_description", "start_date", "due_date", "priority", "task_status"}) {
      t.addProperty(k, c.str(k));
    }
    t.addProperty("project_id", Store.s(p, "id"));
    t.addProperty("company_id", Store.s(p, "company_id"));
    t.add("assigned_employee", idList(c, "task_assigned_employees", "employee_id"));
    t.add("task_head", idList(c, "task_head_id", "item_id"));
    JsonArray approvers = new JsonArray();
    for (JsonElement id : idList(c, "approvals", "item_id")) {
      JsonObject a = new JsonObject();
      a.addProperty("employee_id", id.getAsString());
      a.addProperty("approval_status", "0");
      approvers.add(a);
    }
    t.add("approvers", approvers);
    TaskFormModule.save(c, t);
    if (update) {
      t.addProperty("date_updated", Store.now());
      return Call.ok("Task updated");
    }
    t.addProperty("task_code", nextTaskCode(c.store, p));
    t.addProperty("is_significant", "0");
    t.addProperty("added_by", c.userId);
    c.store.add("tasks", t);
    return Call.ok("Task " + Store.s(t, "task_code") + " saved");
  }

  private static JsonArray idList(Call c, String key, String idKey) {
    JsonArray out = new JsonArray();
    for (String id : strings(c, key, idKey)) {
      if (!id.isEmpty() && !id.equals("0")) {
        out.add(id);
      }
    }
    return out;
  }
}
