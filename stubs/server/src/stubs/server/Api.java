// Stand-in for the app's web server (README "Server stand-in"): the routes the app's Retrofit
// services call (shared survey endpoints.tsv), each reading and writing the store and answering in
// the JSON shape of the model that the calling service declares.
package stubs.server;

import static stubs.server.Store.deleted;
import static stubs.server.Store.now;
import static stubs.server.Store.touch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import stubs.server.StubServer.BadRequest;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Handler;
import stubs.server.StubServer.Reply;

final class Api {
    private final StubServer server;
    private final Store store;
    private final Shaper shaper;
    /** The call being served (calls are served one at a time). */
    private Call cur;

    Api(StubServer server) {
        this.server = server;
        this.store = server.store;
        this.shaper = server.shaper;
    }

    private void on(String method, String path, Handler h) {
        server.on(method, path, c -> {
            cur = c;
            return h.handle(c);
        });
    }

    void register() {
        Login.register(server, store);
        account();
        projects();
        tasklists();
        tasks();
        people();
        comments();
        messages();
        milestones();
        notebooks();
        files();
        links();
        calendar();
        time();
        boards();
        misc();
        shortcuts();
        recents();
    }

    // ---------------------------------------------------------------- account

    private void account() {
        on("GET", "/projects/api/v2/me.json", c -> Map.of("person", shaper.shape("ProjectsAccountResponseData", me())));
        on("GET", "/account.json", c -> {
            Map<String, Object> a = new LinkedHashMap<>(store.account);
            Map<String, Object> me = me();
            a.put("URL", c.base());
            a.put("userIsAdmin", me.get("administrator"));
            a.put("isAdmin", me.get("administrator"));
            // The app reads this flag as "yes" or "no" (String.isTrue).
            a.put("memberOfOwnerCompany", Boolean.TRUE.equals(me.get("inOwnerCompany")) ? "yes" : "no");
            return Map.of("account", shaper.shape("ProjectsAccountInfoResponse", a));
        });
    }

    private Map<String, Object> me() {
        return view("people", store.get("people", cur.me));
    }

    // ---------------------------------------------------------------- projects

    private void projects() {
        on("GET", "/projects/api/v2/projects.json", c -> {
            String status = c.q("status") == null ? "active" : c.q("status").toLowerCase(Locale.ROOT);
            boolean archived = c.flag("includeArchivedProjects") || status.equals("all") || status.equals("archived");
            List<Map<String, Object>> rows = rows(c, "projects", p -> {
                String s = str(p, "status");
                if (s.equals("archived") ? !archived : status.equals("archived")) return false;
                if (List.of("current", "late", "completed", "upcoming").contains(status)) return status.equals(str(p, "subStatus"));
                return matches(view("projects", p), c.q("searchTerm"), "name", "description", "companyName", "categoryName");
            });
            return page(c, "ProjectsResponse", order(c, "projects", rows, c.q("orderby"), c.q("orderMode")));
        });
        on("GET", "/projects/api/v2/projects/{id}.json", c -> Map.of("project", shaper.shape("ProjectResponse", view("projects", one("projects", c.p("id"))))));
        on("POST", "/projects.json", c -> {
            Map<String, Object> b = c.body("project");
            if (str(b, "name").isBlank()) throw new BadRequest(422, "A project needs a name");
            List<Long> people = new ArrayList<>(ids(b.get("people")));
            if (!people.contains(cur.me)) people.add(0, cur.me);
            Map<String, Object> p = rec("name", b.get("name"), "description", b.get("description"), "companyId", me().get("companyId"),
                    "projectOwnerId", cur.me, "people", people, "status", "active", "subStatus", "current", "createdOn", now(),
                    "lastChangeOn", now(), "starredBy", new ArrayList<>(), "private", b.get("private"));
            store.insert("projects", p);
            activity("project", "new", p, p, str(p, "name"));
            return Map.of("id", p.get("id"));
        });
        on("PUT", "/projects/{id}.json", c -> {
            Map<String, Object> p = one("projects", c.p("id"));
            Map<String, Object> b = c.body("project");
            if (b.containsKey("name") && str(b, "name").isBlank()) throw new BadRequest(422, "A project needs a name");
            for (String key : List.of("name", "description")) {
                if (b.containsKey(key)) p.put(key, b.get(key));
            }
            touch(p);
            activity("project", "edited", p, p, str(p, "name"));
            return null;
        });
        on("POST", "/projects/api/v3/projects/{id}/updates.json", c -> {
            Map<String, Object> p = one("projects", c.p("id"));
            Map<String, Object> b = c.body("update");
            if (str(b, "text").isBlank()) throw new BadRequest(422, "A project update needs a text");
            Map<String, Object> u = store.insert("projectUpdates", rec("projectId", p.get("id"), "text", b.get("text"), "health", b.get("health"),
                    "userId", cur.me, "createdAt", now()));
            activity("projectupdate", "new", u, p, str(b, "text"));
            return null;
        });
        on("PUT", "/projects/{id}/star.json", c -> star(c, true));
        on("PUT", "/projects/{id}/unstar.json", c -> star(c, false));
    }

    private Object star(Call c, boolean on) {
        Map<String, Object> p = one("projects", c.p("id"));
        List<Long> by = new ArrayList<>(ids(p.get("starredBy")));
        by.remove(cur.me);
        if (on) by.add(cur.me);
        p.put("starredBy", by);
        touch(p);
        return null;
    }

    // ---------------------------------------------------------------- task lists

    private void tasklists() {
        on("GET", "/projects/api/v1/projects/{projectId}/tasklists.json", c -> {
            one("projects", c.p("projectId"));
            String status = c.q("status") == null ? "all" : c.q("status").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> rows = rows(c, "tasklists", t -> num(t, "projectId") == c.p("projectId")
                    && (status.equals("all") || status.equals("completed") == Boolean.TRUE.equals(view("tasklists", t).get("complete")))
                    && matches(t, c.q("searchTerm"), "name", "description"));
            rows.sort(Comparator.comparingLong((Map<String, Object> t) -> num(t, "position")).thenComparingLong(t -> num(t, "id")));
            return page(c, "TaskListsResponse", rows);
        });
        on("GET", "/projects/api/v1/tasklists/{id}.json", c -> Map.of("todo-list", shaper.shape("TaskListResponse", view("tasklists", one("tasklists", c.p("id"))))));
        on("POST", "/projects/api/v1/projects/{projectId}/tasklists.json", c -> {
            Map<String, Object> b = c.body("todo-list");
            long projectId = num(one("projects", c.p("projectId")), "id");
            if (str(b, "name").isBlank()) throw new BadRequest(422, "A task list needs a name");
            long position = store.all("tasklists").stream().filter(t -> num(t, "projectId") == projectId).mapToLong(t -> num(t, "position")).max().orElse(0) + 1;
            Map<String, Object> t = store.insert("tasklists", rec("projectId", projectId, "name", b.get("name"), "description", b.get("description"),
                    "private", bool(b, "private"), "pinned", bool(b, "pinned"), "position", position, "lastUpdated", now()));
            activity("tasklist", "new", t, one("projects", projectId), str(t, "name"));
            return Map.of("TASKLISTID", t.get("id"));
        });
        on("PUT", "/projects/api/v1/tasklists/{id}.json", c -> {
            Map<String, Object> t = one("tasklists", c.p("id"));
            Map<String, Object> b = c.body("todo-list");
            if (b.containsKey("name") && str(b, "name").isBlank()) throw new BadRequest(422, "A task list needs a name");
            for (String key : List.of("name", "description")) {
                if (b.containsKey(key)) t.put(key, b.get(key));
            }
            touch(t);
            activity("tasklist", "edited", t, one("projects", num(t, "projectId")), str(t, "name"));
            return null;
        });
    }

    // ---------------------------------------------------------------- tasks

    private void tasks() {
        on("GET", "/projects/api/v2/projects/{projectId}/tasks.json", c -> {
            one("projects", c.p("projectId"));
            String term = c.q("filterText[]") != null ? c.q("filterText[]") : c.q("filterText");
            return taskPage(c, "TasksResponse", t -> num(t, "projectId") == c.p("projectId") && matches(t, term, "name", "description"));
        });
        on("GET", "/projects/api/v2/tasklists/{taskListId}/tasks.json", c -> {
            one("tasklists", c.p("taskListId"));
            return taskPage(c, "TasksResponse", t -> num(t, "taskListId") == c.p("taskListId") && matches(t, c.q("filterText"), "name", "description"));
        });
        on("GET", "/projects/api/v2/tasks.json", c -> taskPage(c, "TelnoFenResponse", t -> {
            long projectId = c.q("projectId") == null ? 0 : Long.parseLong(c.q("projectId"));
            // Tasks across projects: a personal task (no project) is served by its own route.
            if (num(t, "projectId") == 0 || projectId != 0 && num(t, "projectId") != projectId) return false;
            return matches(t, c.q("filterText"), "name", "description");
        }));
        on("GET", "/projects/api/v2/me/personaltasks.json", c -> {
            boolean completed = c.flag("includeCompletedTasks");
            return shaper.shape("TasksResponse", inNoListOrProject(pageRaw(c, "TasksResponse", rows(c, "tasks", t -> num(t, "projectId") == 0
                    && num(t, "creatorId") == cur.me && (completed || !"completed".equals(t.get("status")))))));
        });
        on("GET", "/projects/api/v2/tasks/{id}.json", c -> {
            Map<String, Object> t = view("tasks", one("tasks", c.p("id")));
            Map<String, Object> raw = rec("task", t);
            raw.put("taskLists", side("tasklists", List.of(t)));
            raw.put("projects", side("projects", List.of(t)));
            if (num(t, "projectId") == 0) inNoListOrProject(raw);
            return shaper.shape("GlobalTaskResponse", raw);
        });
        on("GET", "/projects/api/v2/tasks/{parentTaskId}/subtasks.json", c -> {
            one("tasks", c.p("parentTaskId"));
            return taskPage(c, "TasksResponse", t -> num(t, "parentTaskId") == c.p("parentTaskId"));
        });
        on("POST", "/projects/{projectId}/tasks.json", c -> createTask(c.body("todo-item"), one("projects", c.p("projectId")), null));
        on("POST", "/tasklists/{taskListId}/tasks.json", c -> {
            Map<String, Object> list = one("tasklists", c.p("taskListId"));
            return createTask(c.body("todo-item"), one("projects", num(list, "projectId")), list);
        });
        on("POST", "/projects/{projectId}/tasks/quickadd.json", c -> {
            Map<String, Object> b = c.body(null);
            Map<String, Object> project = one("projects", c.p("projectId"));
            // No list (or id 0, the creator's "default task list") means the project's default list.
            Map<String, Object> list = b.get("tasklistId") != null && num(b, "tasklistId") > 0 ? one("tasklists", num(b, "tasklistId")) : defaultList(project);
            List<String> ids = new ArrayList<>();
            for (String line : str(b, "content").split("\\r?\\n")) {
                if (line.isBlank()) continue;
                ids.add(String.valueOf(createTask(rec("content", line.trim(), "private", b.get("private")), project, list).get("id")));
            }
            if (ids.isEmpty()) throw new BadRequest(422, "No task names given");
            return Map.of("tasklistId", list.get("id"), "taskIds", String.join(",", ids));
        });
        on("PUT", "/tasks/{id}.json", c -> {
            Map<String, Object> t = one("tasks", c.p("id"));
            applyTask(t, c.body("todo-item"));
            touch(t);
            activity("task", "edited", t, store.get("projects", num(t, "projectId")), str(t, "name"));
            return Map.of("affectedTaskIds", String.valueOf(t.get("id")));
        });
        on("PUT", "/tasks/{id}/complete.json", c -> completeTask(c, true));
        on("PUT", "/tasks/{id}/uncomplete.json", c -> completeTask(c, false));
        on("DELETE", "/tasks/{id}.json", c -> {
            List<String> affected = new ArrayList<>();
            deleteTask(one("tasks", c.p("id")), affected);
            return Map.of("affectedTaskIds", String.join(",", affected));
        });
        on("POST", "/me/personaltasks.json", c -> {
            Map<String, Object> b = c.body("task");
            if (str(b, "name").isBlank()) throw new BadRequest(422, "A task needs a name");
            Map<String, Object> t = store.insert("tasks", rec("name", b.get("name"), "projectId", 0L, "taskListId", 0L, "parentTaskId", 0L,
                    "creatorId", cur.me, "assigneeIds", List.of(cur.me), "status", "new", "isPrivate", true, "dateCreated", now(), "dateChanged", now()));
            return Map.of("id", t.get("id"));
        });
        on("PUT", "/me/personaltasks/{id}.json", c -> {
            Map<String, Object> t = one("tasks", c.p("id"));
            if (num(t, "creatorId") != cur.me || num(t, "projectId") != 0) throw new BadRequest(404, "No such personal task");
            Map<String, Object> b = c.body("task");
            if (b.get("name") != null) t.put("name", b.get("name"));
            t.put("dateChanged", now());
            touch(t);
            return null;
        });
    }

    /**
     * A page of tasks: the route's own test, then the filters every task list takes (getSubTasks,
     * includeCompletedTasks, filter, responsible-party-ids and a saved filter's filterId).
     */
    private Object taskPage(Call c, String model, Predicate<Map<String, Object>> p) {
        String completed = c.q("includeCompletedTasks");
        boolean subtasks = !"false".equals(c.q("getSubTasks"));
        // Without subtasks a page keeps its own level: the top tasks, or on the subtasks route the parent's children.
        long level = c.path.containsKey("parentTaskId") ? c.p("parentTaskId") : 0L;
        String filter = c.q("filter") == null ? "all" : c.q("filter");
        Set<Long> people = new LinkedHashSet<>(ids(c.q("responsible-party-ids")));
        Set<Long> tags = new LinkedHashSet<>();
        if (c.q("filterId") != null && !c.q("filterId").equals("-1")) {
            Map<?, ?> params = (Map<?, ?>) one("savedfilters", Long.parseLong(c.q("filterId"))).getOrDefault("parameters", Map.of());
            people.addAll(ids(params.get("responsiblePartyIds")));
            tags.addAll(ids(params.get("tagIds")));
        }
        String today = Store.day(System.currentTimeMillis());
        List<Map<String, Object>> rows = rows(c, "tasks", t -> {
            boolean done = "completed".equals(t.get("status"));
            if (!p.test(t) || !subtasks && num(t, "parentTaskId") != level) return false;
            if (!people.isEmpty() && ids(t.get("assigneeIds")).stream().noneMatch(people::contains)) return false;
            if (!tags.isEmpty() && ids(t.get("tagIds")).stream().noneMatch(tags::contains)) return false;
            if (filter.equals("completed")) return done;
            if (done && !"true".equals(completed) && !(c.q("updatedAfterDate") != null && completed == null)) return false;
            String due = str(t, "dueDate");
            String start = c.flag("useStartDatesForTodaysTasks") && !str(t, "startDate").isEmpty() ? str(t, "startDate") : due;
            return switch (filter) {
                case "today" -> !start.isEmpty() && start.compareTo(today) <= 0;
                case "overdue" -> !due.isEmpty() && due.compareTo(today) < 0;
                case "upcoming" -> !due.isEmpty() && due.compareTo(today) > 0;
                case "nodate" -> due.isEmpty();
                default -> true;
            };
        });
        return page(c, model, order(c, "tasks", rows, c.q("sort"), c.q("sortOrder")));
    }

    /** A personal task is in no list or project: its answers name both as id 0 without a name, as the app reads a list and a project for each task. */
    private static Map<String, Object> inNoListOrProject(Map<String, Object> raw) {
        raw.put("taskLists", List.of(rec("id", 0L, "name", "")));
        raw.put("projects", List.of(rec("id", 0L, "name", "")));
        return raw;
    }

    private Map<String, Object> defaultList(Map<String, Object> project) {
        return store.all("tasklists").stream().filter(l -> num(l, "projectId") == num(project, "id") && !deleted(l))
                .min(Comparator.comparingLong(l -> num(l, "position")))
                .orElseGet(() -> store.insert("tasklists", rec("projectId", project.get("id"), "name", "Tasks", "position", 1L, "lastUpdated", now())));
    }

    private Map<String, Object> createTask(Map<String, Object> b, Map<String, Object> project, Map<String, Object> list) {
        if (str(b, "content").isBlank()) throw new BadRequest(422, "A task needs a name (content)");
        if (list == null) list = b.get("tasklistId") != null ? one("tasklists", num(b, "tasklistId")) : defaultList(project);
        Map<String, Object> parent = b.get("parentTaskId") != null && num(b, "parentTaskId") != 0 ? one("tasks", num(b, "parentTaskId")) : null;
        long position = store.all("tasks").stream().mapToLong(t -> num(t, "position")).max().orElse(0) + 1;
        Map<String, Object> t = rec("projectId", project.get("id"), "taskListId", parent != null ? parent.get("taskListId") : list.get("id"),
                "parentTaskId", parent != null ? parent.get("id") : 0L, "creatorId", cur.me, "status", "new", "position", position,
                "dateCreated", now(), "dateChanged", now(), "assigneeIds", new ArrayList<>(), "tagIds", new ArrayList<>());
        applyTask(t, b);
        store.insert("tasks", t);
        if (b.get("columnId") != null) {
            store.insert("cards", rec("taskId", t.get("id"), "columnId", num(b, "columnId"), "displayOrder", position, "dateCreated", now()));
        }
        activity("task", "new", t, project, str(t, "name"));
        for (long person : ids(t.get("assigneeIds"))) {
            if (person != cur.me) notify(person, "task", t, project, "assigned you a task", str(t, "name"));
        }
        return rec("id", String.valueOf(t.get("id")), "affectedTaskIds", String.valueOf(t.get("id")));
    }

    /** Writes the fields of a todo-item payload that are present onto the task. */
    private void applyTask(Map<String, Object> t, Map<String, Object> b) {
        String[][] names = {{"content", "name"}, {"description", "description"}, {"start-date", "startDate"}, {"due-date", "dueDate"},
                {"estimated-minutes", "numEstMins"}, {"private", "isPrivate"}, {"priority", "priority"}, {"progress", "progress"},
                {"changeFollowerIds", "changeFollowerIds"}, {"commentFollowerIds", "commentFollowerIds"}};
        for (String[] n : names) {
            if (b.containsKey(n[0])) t.put(n[1], b.get(n[0]));
        }
        if (b.containsKey("tasklistId") && b.get("tasklistId") != null && t.get("id") != null) t.put("taskListId", num(one("tasklists", num(b, "tasklistId")), "id"));
        if (b.containsKey("responsible-party-id")) t.put("assigneeIds", ids(b.get("responsible-party-id")));
        if (b.containsKey("tags")) t.put("tagIds", tagIds(str(b, "tags")));
        List<Long> files = new ArrayList<>(ids(t.get("fileIds")));
        for (Object ref : b.get("pendingFileAttachments") instanceof List ? (List<?>) b.get("pendingFileAttachments") : List.of()) {
            files.add(num(fileFromPending(String.valueOf(ref), num(t, "projectId")), "id"));
        }
        t.put("fileIds", files);
        t.put("dateChanged", now());
    }

    private List<Long> tagIds(String names) {
        List<Long> out = new ArrayList<>();
        for (String name : names.split(",")) {
            if (name.isBlank()) continue;
            Map<String, Object> tag = store.all("tags").stream().filter(x -> str(x, "name").equalsIgnoreCase(name.trim())).findFirst()
                    .orElseGet(() -> store.insert("tags", rec("name", name.trim(), "color", "#8F8F8F")));
            out.add(num(tag, "id"));
        }
        return out;
    }

    private Object completeTask(Call c, boolean done) {
        Map<String, Object> t = one("tasks", c.p("id"));
        t.put("status", done ? "completed" : "reopened");
        t.put("completedOn", done ? now() : null);
        t.put("completerId", done ? cur.me : null);
        t.put("dateChanged", now());
        touch(t);
        activity("task", done ? "completed" : "reopened", t, store.get("projects", num(t, "projectId")), str(t, "name"));
        return Map.of("affectedTaskIds", String.valueOf(t.get("id")));
    }

    private void deleteTask(Map<String, Object> t, List<String> affected) {
        Store.delete(t);
        affected.add(String.valueOf(t.get("id")));
        for (Map<String, Object> sub : store.all("tasks")) {
            if (num(sub, "parentTaskId") == num(t, "id") && !deleted(sub)) deleteTask(sub, affected);
        }
    }

    // ---------------------------------------------------------------- people

    private void people() {
        on("GET", "/projects/api/v2/people.json", c -> people(c, null));
        // A project's people: those its "people" list names.
        on("GET", "/projects/api/v2/projects/{projectId}/people.json",
                c -> people(c, new LinkedHashSet<>(ids(one("projects", c.p("projectId")).get("people")))));
        on("GET", "/projects/api/v2/people/{id}.json", c -> Map.of("person", shaper.shape("PersonResponse", view("people", one("people", c.p("id"))))));
        on("GET", "/availablePeople.json", c -> {
            String type = c.q("for") == null ? "" : c.q("for").toLowerCase(Locale.ROOT);
            Long project = c.q("id") == null ? null : projectOf(type, Long.parseLong(c.q("id")));
            return available(project);
        });
    }

    /** A page of people, the owner's company first, then by company and first name; [in], unless null, narrows them. */
    private Object people(Call c, Set<Long> in) {
        Set<Long> only = new LinkedHashSet<>(ids(c.q("userIds")));
        List<Map<String, Object>> rows = rows(c, "people", p -> (only.isEmpty() || only.contains(num(p, "id")))
                && (in == null || in.contains(num(p, "id")))
                && matches(p, c.q("searchTerm"), "firstName", "lastName", "emailAddress", "title"));
        rows.sort(Comparator.comparing((Map<String, Object> p) -> num(p, "companyId") != num(store.account, "companyid"))
                .thenComparing(p -> str(view("people", p), "companyName")).thenComparing(p -> str(p, "firstName")));
        return page(c, "PeopleResponse", rows);
    }

    /** The project of an item named by the app's "for"/objectType values. */
    private Long projectOf(String type, long id) {
        String table = switch (type.replaceAll("s$", "")) {
            case "project" -> "projects";
            case "task", "todo", "todo_item" -> "tasks";
            case "tasklist", "todo_list" -> "tasklists";
            case "milestone" -> "milestones";
            case "notebook" -> "notebooks";
            case "message", "post" -> "messages";
            case "file", "fileversion" -> "files";
            case "link" -> "links";
            case "event", "calendarevent" -> "events";
            default -> null;
        };
        if (table == null) return null;
        Map<String, Object> r = one(table, id);
        return table.equals("projects") ? id : (Long) num(r, "projectId");
    }

    private Map<String, Object> available(Long projectId) {
        List<Object> people = new ArrayList<>();
        Set<Long> in = projectId == null ? null : new LinkedHashSet<>(ids(one("projects", projectId).get("people")));
        for (Map<String, Object> p : store.all("people")) {
            if (!deleted(p) && (in == null || in.contains(num(p, "id")))) people.add(shaper.shape("AvailablePersonResponse", p));
        }
        return Map.of("people", people);
    }

    /** The people who can be notified about an item: its project's people, with their flags. */
    private Map<String, Object> commentPeople(String type, long id, boolean removeMe) {
        Long projectId = projectOf(type, id);
        Map<String, Object> item = store.get(switch (type) {
            case "task" -> "tasks";
            case "milestone" -> "milestones";
            case "notebook" -> "notebooks";
            case "message" -> "messages";
            default -> "files";
        }, id);
        Set<Long> responsible = new LinkedHashSet<>(ids(item.get("assigneeIds")));
        responsible.addAll(ids(item.get("responsiblePartyIds")));
        List<Object> out = new ArrayList<>();
        for (long person : projectId == null ? List.<Long>of() : ids(one("projects", projectId).get("people"))) {
            Map<String, Object> p = store.live("people", person);
            if (p == null || removeMe && person == cur.me) continue;
            boolean isResponsible = responsible.contains(person);
            boolean author = num(item, "creatorId") == person || num(item, "authorId") == person || num(item, "creatorUserId") == person;
            out.add(shaper.shape("CommentPeopleResponse", rec("id", person, "isResponsible", isResponsible, "isInPrivacy", true,
                    "isFollowingComments", isResponsible || author, "isInNotifyDefaults", isResponsible || author)));
        }
        return Map.of("people", out);
    }

    // ---------------------------------------------------------------- comments and reactions

    private void comments() {
        String[][] kinds = {{"tasks", "task"}, {"milestones", "milestone"}, {"notebooks", "notebook"}, {"fileversions", "fileversion"}};
        for (String[] k : kinds) {
            String param = k[1].equals("fileversion") ? "fileVersionId" : k[1] + "Id";
            on("GET", "/v/2/" + k[0] + "/{" + param + "}/comments.json", c -> {
                long id = c.p(param);
                Map<String, Object> item = one(k[1].equals("fileversion") ? "files" : k[0], id);
                // A task's page loads its comments' first page as it opens: the task is recorded as viewed.
                if (k[1].equals("task") && (c.q("page") == null || c.q("page").equals("1"))) viewed(c, "task", view("tasks", item));
                List<Map<String, Object>> rows = rows(c, "comments", x -> k[1].equals(x.get("objectType")) && num(x, "objectId") == id);
                return page(c, "CommentsResponse", order(c, "comments", rows, c.q("orderBy"), c.q("sortOrder")));
            });
            on("POST", "/" + k[0] + "/{" + param + "}/comments.json", c -> {
                long id = c.p(param);
                Map<String, Object> item = one(k[1].equals("fileversion") ? "files" : k[0], id);
                Map<String, Object> b = c.body("comment");
                if (str(b, "body").isBlank()) throw new BadRequest(422, "A comment needs a body");
                Map<String, Object> x = store.insert("comments", rec("objectType", k[1], "objectId", id, "projectId", item.get("projectId"),
                        "authorId", cur.me, "body", b.get("body"), "contentType", b.getOrDefault("content-type", "TEXT"), "datetime", now(),
                        "lastChangedOn", now(), "private", bool(b, "private") ? 1L : 0L, "reactionsBy", new LinkedHashMap<>()));
                List<Long> files = new ArrayList<>();
                for (Object ref : b.get("pendingFileAttachments") instanceof List ? (List<?>) b.get("pendingFileAttachments") : List.of()) {
                    files.add(num(fileFromPending(String.valueOf(ref), num(item, "projectId")), "id"));
                }
                x.put("fileIds", files);
                touch(item);
                activity("comment", "new", x, store.get("projects", num(item, "projectId")), str(x, "body"));
                for (long person : ids(b.get("notify"))) {
                    // A comment's notification names its item's kind and links the item, as the app reads them.
                    String kind = k[1].equals("fileversion") ? "file" : k[1];
                    if (person != cur.me) notify(person, kind + "_comment", x, store.get("projects", num(item, "projectId")), "commented", str(x, "body"))
                            .put("link", kind + "s/" + id);
                }
                return Map.of("commentId", x.get("id"));
            });
        }
        on("GET", "/tasks/{taskId}/comments/defaults.json", c -> commentPeople("task", c.p("taskId"), c.flag("removeMeFromNotify")));
        on("GET", "/tasks/{taskId}/comments/people.json", c -> commentPeople("task", c.p("taskId"), false));
        on("GET", "/milestones/{milestoneId}/comments/defaults.json", c -> commentPeople("milestone", c.p("milestoneId"), c.flag("removeMeFromNotify")));
        on("GET", "/notebooks/{notebookId}/comments/defaults.json", c -> commentPeople("notebook", c.p("notebookId"), c.flag("removeMeFromNotify")));
        on("GET", "/files/{fileVersionId}/comments/defaults.json", c -> commentPeople("file", c.p("fileVersionId"), c.flag("removeMeFromNotify")));
        on("GET", "/files/{fileId}/people.json", c -> commentPeople("file", c.p("fileId"), false));
        on("GET", "/v/2/comments/{commentId}.json", c -> Map.of("comment", shaper.shape("CommentResponse", view("comments", one("comments", c.p("commentId"))))));
        on("PUT", "/comments/{commentId}/react.json", c -> react(one("comments", c.p("commentId")), c, true));
        on("PUT", "/comments/{commentId}/unreact.json", c -> react(one("comments", c.p("commentId")), c, false));
        on("PUT", "/messagereplies/{replyId}/react.json", c -> react(replyOrMessage(c.p("replyId")), c, true));
        on("PUT", "/messagereplies/{replyId}/unreact.json", c -> react(replyOrMessage(c.p("replyId")), c, false));
        on("GET", "/projects/api/v3/comments.json", c -> {
            Set<Long> projects = new LinkedHashSet<>(ids(c.q("projectIds")));
            List<Map<String, Object>> rows = rows(c, "comments", x -> (projects.isEmpty() || projects.contains(num(x, "projectId")))
                    && matches(x, c.q("searchTerm"), "body"));
            rows.sort(Comparator.comparingLong((Map<String, Object> x) -> num(x, "id")).reversed());
            return page(c, "CommentSearchResultsResponse", rows);
        });
    }

    private Map<String, Object> replyOrMessage(long id) {
        Map<String, Object> r = store.live("replies", id);
        return r != null ? r : one("messages", id);
    }

    @SuppressWarnings("unchecked")
    private Object react(Map<String, Object> item, Call c, boolean add) {
        String type = str(c.body(null), "reactionType");
        if (!List.of("like", "dislike", "heart", "joy", "frown").contains(type)) throw new BadRequest(422, "Unknown reaction " + type);
        Map<String, Object> by = (Map<String, Object>) item.computeIfAbsent("reactionsBy", k -> new LinkedHashMap<>());
        if (add) by.put(String.valueOf(cur.me), type);
        else by.remove(String.valueOf(cur.me), type);
        touch(item);
        return Map.of("reactions", shaper.shape("ReactionsData", reactions(item)));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> reactions(Map<String, Object> item) {
        Map<String, Object> counts = new LinkedHashMap<>();
        List<String> mine = new ArrayList<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) item.getOrDefault("reactionsBy", Map.of())).entrySet()) {
            counts.merge(String.valueOf(e.getValue()), 1L, (a, b) -> (Long) a + (Long) b);
            if (e.getKey().equals(String.valueOf(cur.me))) mine.add(String.valueOf(e.getValue()));
        }
        return rec("counts", counts, "mine", mine);
    }

    // ---------------------------------------------------------------- messages

    private void messages() {
        on("GET", "/v/2/projects/{projectId}/messages.json", c -> {
            one("projects", c.p("projectId"));
            List<Map<String, Object>> rows = rows(c, "messages", m -> num(m, "projectId") == c.p("projectId") && matches(m, c.q("filterText"), "title", "body"));
            rows.sort(Comparator.comparingLong((Map<String, Object> m) -> num(view("messages", m), "_lastActivity")).reversed());
            return page(c, "MessagesResponse", rows);
        });
        on("GET", "/v/2/messages/{messageId}.json", c -> {
            Map<String, Object> m = one("messages", c.p("messageId"));
            List<Long> readBy = new ArrayList<>(ids(m.get("readBy")));
            if (!readBy.contains(cur.me)) readBy.add(cur.me);
            m.put("readBy", readBy);
            return Map.of("post", shaper.shape("MessageResponse", view("messages", m)));
        });
        on("POST", "/projects/{projectId}/posts.json", c -> {
            Map<String, Object> project = one("projects", c.p("projectId"));
            Map<String, Object> b = c.body("post");
            if (str(b, "title").isBlank()) throw new BadRequest(422, "A message needs a title");
            Map<String, Object> m = store.insert("messages", rec("projectId", project.get("id"), "title", b.get("title"), "body", str(b, "body"),
                    "contentType", b.getOrDefault("content-type", "TEXT"), "authorId", cur.me, "categoryId", b.get("category-id"),
                    "private", num(b, "private") != 0, "tagIds", tagIds(str(b, "tags")), "postedOn", now(), "lastChangedOn", now(),
                    "readBy", List.of(cur.me), "followerIds", List.of(cur.me), "reactionsBy", new LinkedHashMap<>()));
            List<Long> files = new ArrayList<>();
            for (Object ref : b.get("pendingFileAttachments") instanceof List ? (List<?>) b.get("pendingFileAttachments") : List.of()) {
                files.add(num(fileFromPending(String.valueOf(ref), num(project, "id")), "id"));
            }
            m.put("fileIds", files);
            m.put("notifyIds", ids(b.get("notify")));
            activity("message", "new", m, project, str(m, "title"));
            for (long person : ids(b.get("notify"))) {
                if (person != cur.me) notify(person, "message", m, project, "posted a message", str(m, "title"));
            }
            return Map.of("messageId", m.get("id"));
        });
        on("PUT", "/posts/{messageId}.json", c -> {
            Map<String, Object> m = one("messages", c.p("messageId"));
            Map<String, Object> b = c.body("post");
            if (b.containsKey("title") && str(b, "title").isBlank()) throw new BadRequest(422, "A message needs a title");
            for (String k : List.of("title", "body")) {
                if (b.containsKey(k)) m.put(k, b.get(k));
            }
            if (b.containsKey("content-type")) m.put("contentType", b.get("content-type"));
            if (b.containsKey("tags")) m.put("tagIds", tagIds(str(b, "tags")));
            List<Long> files = new ArrayList<>(ids(m.get("fileIds")));
            for (Object ref : b.get("pendingFileAttachments") instanceof List ? (List<?>) b.get("pendingFileAttachments") : List.of()) {
                files.add(num(fileFromPending(String.valueOf(ref), num(m, "projectId")), "id"));
            }
            m.put("fileIds", files);
            touch(m);
            activity("message", "edited", m, store.get("projects", num(m, "projectId")), str(m, "title"));
            return Map.of("messageId", m.get("id"));
        });
        on("GET", "/v/2/messages/{messageId}/replies.json", c -> {
            one("messages", c.p("messageId"));
            List<Map<String, Object>> rows = rows(c, "replies", r -> num(r, "messageId") == c.p("messageId"));
            return page(c, "MessageRepliesResponse", order(c, "replies", rows, c.q("orderBy"), c.q("sortOrder")));
        });
        on("GET", "/v/2/messageReplies/{replyId}.json", c -> Map.of("messageReplies", List.of(shaper.shape("MessageReplyResponse", view("replies", one("replies", c.p("replyId")))))));
        on("POST", "/messages/{messageId}/replies.json", c -> {
            Map<String, Object> m = one("messages", c.p("messageId"));
            Map<String, Object> b = c.body("messageReply");
            if (str(b, "body").isBlank()) throw new BadRequest(422, "A reply needs a body");
            Map<String, Object> r = store.insert("replies", rec("messageId", m.get("id"), "projectId", m.get("projectId"), "authorId", cur.me,
                    "body", b.get("body"), "contentType", b.getOrDefault("content-type", "TEXT"), "postedOn", now(), "lastChangedOn", now(),
                    "reactionsBy", new LinkedHashMap<>()));
            m.put("readBy", new ArrayList<>(List.of(cur.me)));
            touch(m);
            activity("message", "replied", r, store.get("projects", num(m, "projectId")), str(m, "title"));
            // The app reads the new reply's id from postId (PostCommentResponse.replyId) and fetches the reply by it.
            return Map.of("commentId", r.get("id"), "postId", r.get("id"));
        });
        on("GET", "/messages/{messageId}/people.json", c -> commentPeople("message", c.p("messageId"), false));
        on("GET", "/messages/{messageId}/defaults.json", c -> commentPeople("message", c.p("messageId"), c.flag("removeMeFromNotify")));
    }

    // ---------------------------------------------------------------- milestones

    private void milestones() {
        on("GET", "/projects/api/v3/milestones.json", c -> {
            Set<Long> projects = new LinkedHashSet<>(ids(c.q("projectIDs")));
            String status = c.q("status") == null ? "all" : c.q("status").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> rows = rows(c, "milestones", m -> (projects.isEmpty() || projects.contains(num(m, "projectId")))
                    && (status.equals("all") || status.equals("incomplete") && !bool(m, "completed") || status.equals(view("milestones", m).get("status")))
                    && matches(m, c.q("searchTerm"), "name", "description"));
            return page(c, "MilestonesResponse", order(c, "milestones", rows, c.q("orderBy"), c.q("orderMode")));
        });
        on("GET", "/projects/api/v3/milestones/{id}.json", c -> single("MilestoneResponse.Wrapper", "milestone", "milestones", c.p("id")));
        on("PUT", "/milestones/{id}.json", c -> {
            Map<String, Object> m = one("milestones", c.p("id"));
            Map<String, Object> b = c.body("milestone");
            String[][] names = {{"title", "name"}, {"description", "description"}, {"deadline", "deadline"}, {"private", "private"}, {"reminder", "reminder"}};
            for (String[] n : names) {
                if (b.containsKey(n[0])) m.put(n[1], b.get(n[0]));
            }
            if (b.containsKey("taskListIds")) m.put("tasklistIds", ids(b.get("taskListIds")));
            if (b.containsKey("tagIds")) m.put("tagIds", ids(b.get("tagIds")));
            if (b.containsKey("responsible-party-ids")) m.put("responsiblePartyIds", ids(b.get("responsible-party-ids")));
            if (b.containsKey("changeFollowerIds")) m.put("changeFollowerIds", ids(b.get("changeFollowerIds")));
            m.put("lastChangedOn", now());
            touch(m);
            activity("milestone", "edited", m, store.get("projects", num(m, "projectId")), str(m, "name"));
            return rec("affects-other-milestones", false);
        });
        on("PUT", "/milestones/{id}/complete.json", c -> completeMilestone(c, true));
        on("PUT", "/milestones/{id}/uncomplete.json", c -> completeMilestone(c, false));
    }

    private Object completeMilestone(Call c, boolean done) {
        Map<String, Object> m = one("milestones", c.p("id"));
        m.put("completed", done);
        m.put("completedOn", done ? now() : null);
        m.put("lastChangedOn", now());
        touch(m);
        activity("milestone", done ? "completed" : "reopened", m, store.get("projects", num(m, "projectId")), str(m, "name"));
        return null;
    }

    // ---------------------------------------------------------------- notebooks

    private void notebooks() {
        on("GET", "/projects/api/v3/notebooks.json", c -> {
            Set<Long> projects = new LinkedHashSet<>(ids(c.q("projectIds")));
            List<Map<String, Object>> rows = rows(c, "notebooks", n -> (projects.isEmpty() || projects.contains(num(n, "projectId")))
                    && matches(n, c.q("searchTerm"), "name", "description", "contents"));
            return page(c, "NotebooksResponse", order(c, "notebooks", rows, c.q("orderBy"), c.q("orderMode")));
        });
        on("GET", "/projects/api/v3/notebooks/{id}.json", c -> single("NotebookResponse.Wrapper", "notebook", "notebooks", c.p("id")));
    }

    // ---------------------------------------------------------------- files

    private void files() {
        on("POST", "/pendingfiles.json", c -> {
            Multipart part = Multipart.file(c.exchange.getRequestHeaders().getFirst("Content-Type"), c.raw, "file");
            if (part == null) throw new BadRequest("multipart part \"file\" missing");
            String ref = "pending-" + StubServer.newToken();
            store.insert("pending", rec("ref", ref, "name", part.filename(), "data", part.data(), "userId", cur.me));
            return Map.of("pendingFile", Map.of("ref", ref));
        });
        on("POST", "/projects/{projectId}/files.json", c -> {
            one("projects", c.p("projectId"));
            return Map.of("id", fileFromPending(str(c.body("file"), "pendingFileRef"), c.p("projectId")).get("id"));
        });
        on("GET", "/projects/api/v3/files.json", c -> {
            Long project = c.q("projectId") == null ? null : Long.valueOf(c.q("projectId"));
            Long task = c.q("taskId") == null ? null : Long.valueOf(c.q("taskId"));
            Long version = c.q("versionId") == null ? null : Long.valueOf(c.q("versionId"));
            List<Map<String, Object>> rows = rows(c, "files", f -> (project == null || project == num(f, "projectId"))
                    && (version == null || version == num(f, "id"))
                    && (task == null || store.live("tasks", task) != null && ids(store.get("tasks", task).get("fileIds")).contains(num(f, "id")))
                    && matches(f, c.q("searchTerm"), "displayName", "description"));
            return page(c, "FilesResponse", order(c, "files", rows, c.q("orderBy"), c.q("orderMode")));
        });
        on("GET", "/projects/api/v3/files/{id}.json", c -> single("FileResponse.Wrapper", "file", "files", c.p("id")));
        server.on("GET", "/files/download/{id}/{name}", true, c -> {
            Map<String, Object> f = one("files", c.p("id"));
            // an upload's bytes, or the seed's text
            Object data = f.getOrDefault("data", new byte[0]);
            return new Reply(200, "application/octet-stream",
                    data instanceof String text ? text.getBytes(java.nio.charset.StandardCharsets.UTF_8) : (byte[]) data, new LinkedHashMap<>());
        });
    }

    private Map<String, Object> fileFromPending(String ref, long projectId) {
        Map<String, Object> pending = store.table("pending").values().stream().filter(p -> ref.equals(p.get("ref"))).findFirst()
                .orElseThrow(() -> new BadRequest(422, "Unknown pendingFileRef " + ref));
        store.table("pending").values().remove(pending);
        byte[] data = (byte[]) pending.get("data");
        Map<String, Object> f = rec("projectId", projectId, "displayName", pending.get("name"), "originalName", pending.get("name"),
                "description", "", "size", (long) data.length, "data", data, "uploadedByUserID", cur.me, "uploadedDate", now(),
                "updatedAt", now(), "status", "active", "latestFileVersionNo", 1L, "tagIds", new ArrayList<>());
        store.insert("files", f);
        activity("file", "new", f, store.get("projects", projectId), str(f, "displayName"));
        return f;
    }

    // ---------------------------------------------------------------- links

    private void links() {
        on("GET", "/projects/{projectId}/links.json", c -> {
            one("projects", c.p("projectId"));
            return page(c, "LinksResponse", rows(c, "links", l -> num(l, "projectId") == c.p("projectId")));
        });
        on("GET", "/links/{linkId}.json", c -> Map.of("link", shaper.shape("LinkResponse", view("links", one("links", c.p("linkId"))))));
    }

    // ---------------------------------------------------------------- calendar

    private void calendar() {
        on("GET", "/calendarevents.json", c -> {
            Long from = Store.parse(c.q("startDate"));
            Long to = Store.parse(c.q("endDate"));
            long user = c.q("userid") == null ? cur.me : Long.parseLong(c.q("userid"));
            boolean attending = c.flag("attendingOnly");
            List<Map<String, Object>> rows = rows(c, "events", e -> {
                Long start = Store.parse(str(e, "start"));
                Long end = Store.parse(str(e, "end"));
                if (to != null && start != null && start > to + 86_399_999L) return false;
                if (from != null && end != null && end < from) return false;
                return !attending || ids(e.get("attending-user-ids")).contains(user) || num(e, "ownerId") == user;
            });
            rows.sort(Comparator.comparing((Map<String, Object> e) -> Objects.requireNonNullElse(Store.parse(str(e, "start")), 0L)));
            return page(c, "CalendarEventsResponse", rows);
        });
        on("POST", "/calendarevents.json", c -> {
            Map<String, Object> e = rec("ownerId", cur.me, "createdAt", now(), "utc", true, "attending-user-ids", String.valueOf(cur.me));
            applyEvent(e, c.body("event"));
            if (str(e, "title").isBlank() || Store.parse(str(e, "start")) == null) throw new BadRequest(422, "An event needs a title and a start");
            store.insert("events", e);
            return Map.of("id", e.get("id"));
        });
        on("GET", "/calendarevents/{id}.json", c -> Map.of("event", shaper.shape("CalendarEventResponse", view("events", one("events", c.p("id"))))));
        on("PUT", "/calendarevents/{id}.json", c -> {
            Map<String, Object> e = one("events", c.p("id"));
            applyEvent(e, c.body("event"));
            touch(e);
            return null;
        });
        // A series is kept as one record, its first occurrence (the list serves no later ones); the picked scope
        // (deleteRecurring) is kept on it and the delete stamps its change time, as an edit does. "one" moves a daily
        // or weekly series on to its next occurrence; "following" (from the first occurrence) and "all" delete the
        // series. Another scope or frequency, or a series that ends before its next occurrence, deletes the record as
        // the plain delete does.
        on("DELETE", "/calendarevents/{id}.json", c -> {
            Map<String, Object> e = one("events", c.p("id"));
            Object scope = c.body(null).get("deleteRecurring");
            e.put("deleteRecurring", scope);
            e.put("last-changed-on", now());
            Map<String, Object> repeat = e.get("repeat") instanceof Map ? cast(e.get("repeat")) : Map.of();
            long step = switch (str(repeat, "frequency")) {
                case "daily" -> 86_400_000L;
                case "weekly" -> 7 * 86_400_000L;
                default -> 0L;
            };
            Long start = Store.parse(str(e, "start"));
            Long end = Store.parse(str(e, "end"));
            Long until = bool(repeat, "ends") ? Store.parse(str(repeat, "endDate")) : null;
            if ("one".equals(scope) && step > 0 && start != null && end != null && (until == null || start + step <= until + 86_399_999L)) {
                e.put("start", Store.iso(start + step));
                e.put("end", Store.iso(end + step));
                touch(e);
            } else {
                Store.delete(e);
            }
            return Map.of("eventId", String.valueOf(c.p("id")));
        });
        on("GET", "/calendarevents/{eventId}/availablePeople.json", c -> {
            if (c.p("eventId") == 0) {
                return available("project".equals(c.q("privacy")) && c.q("projectId") != null ? Long.valueOf(c.q("projectId")) : null);
            }
            Map<String, Object> e = one("events", c.p("eventId"));
            Object privacyProject = e.get("privacy") instanceof Map ? ((Map<?, ?>) e.get("privacy")).get("project-id") : null;
            return available(privacyProject instanceof Number && ((Number) privacyProject).longValue() != 0 ? ((Number) privacyProject).longValue() : null);
        });
        on("GET", "/calendareventtypes.json", c -> Map.of("eventtypes", store.all("eventtypes").stream().filter(t -> !deleted(t))
                .map(t -> shaper.shape("CalendarEventTypeResponse", t)).collect(Collectors.toList())));
    }

    private void applyEvent(Map<String, Object> e, Map<String, Object> b) {
        for (String key : List.of("title", "description", "where", "attending-user-ids", "notify-user-ids", "all-day", "utc", "start", "end",
                "repeat", "privacy", "show-as-busy", "attendees-can-edit", "project-users-can-edit", "edit-recurring-option")) {
            if (b.containsKey(key)) e.put(key, b.get(key));
        }
        if (b.get("type") instanceof Map<?, ?> t && t.get("id") != null) e.put("typeId", t.get("id"));
        e.put("last-changed-on", now());
    }

    // ---------------------------------------------------------------- time logs, timers, clock-in

    private void time() {
        on("GET", "/projects/api/v2/tasks/{taskId}/time_entries.json", c -> {
            one("tasks", c.p("taskId"));
            return timePage(c, l -> Objects.equals(l.get("taskId"), c.p("taskId")));
        });
        on("GET", "/projects/api/v2/time.json", c -> timePage(c, l ->
                (c.q("projectId") == null || num(l, "projectId") == Long.parseLong(c.q("projectId")))
                        && (c.q("userId") == null || num(l, "userId") == Long.parseLong(c.q("userId")))));
        on("GET", "/projects/api/v2/time_entries/{timelogId}.json", c -> Map.of("timeEntry", shaper.shape("TimeLogResponse", view("timelogs", one("timelogs", c.p("timelogId"))))));
        on("POST", "/projects/{projectId}/time_entries.json", c -> Map.of("timeLogId", logTime(c.body("time-entry"), one("projects", c.p("projectId")), null).get("id")));
        on("POST", "/tasks/{taskId}/time_entries.json", c -> {
            Map<String, Object> t = one("tasks", c.p("taskId"));
            return Map.of("timeLogId", logTime(c.body("time-entry"), one("projects", num(t, "projectId")), t).get("id"));
        });
        on("PUT", "/projects/api/v3/time/{timelogId}.json", c -> {
            Map<String, Object> l = one("timelogs", c.p("timelogId"));
            Map<String, Object> b = c.body("timelog");
            long minutes = num(b, "minutes") + num(b, "hours") * 60;
            if (minutes <= 0) throw new BadRequest(422, "Time must be more than zero minutes");
            Long date = startOf(b);
            if (date != null) l.put("date", Store.iso(date));
            for (String key : List.of("description", "isBillable", "taskId", "projectId")) {
                if (b.get(key) != null) l.put(key, b.get(key));
            }
            l.put("hours", minutes / 60);
            l.put("minutes", minutes % 60);
            l.put("updatedDate", now());
            Store.touch(l);
            return Map.of("STATUS", "OK");
        });
        on("DELETE", "/time_entries/{timelogId}.json", c -> {
            Store.delete(one("timelogs", c.p("timelogId")));
            return Map.of("STATUS", "OK");
        });

        on("GET", "/projects/api/v3/me/timers.json", c -> page(c, "TimersResponse", rows(c, "timers", t -> num(t, "userId") == cur.me
                && (c.q("projectId") == null || num(t, "projectId") == Long.parseLong(c.q("projectId")))
                && (c.q("taskId") == null || num(t, "taskId") == Long.parseLong(c.q("taskId"))))));
        on("POST", "/projects/api/v3/me/timers.json", c -> {
            Map<String, Object> b = c.body("timer");
            Map<String, Object> project = one("projects", num(b, "projectId"));
            if (b.get("taskId") != null && num(b, "taskId") != 0) one("tasks", num(b, "taskId"));
            for (Map<String, Object> other : store.all("timers")) {
                if (num(other, "userId") == cur.me && bool(other, "running") && !deleted(other)) pause(other);
            }
            Map<String, Object> t = store.insert("timers", rec("userId", cur.me, "projectId", project.get("id"), "taskId", b.get("taskId"),
                    "description", b.get("description"), "billable", bool(b, "isBillable"), "running", true, "duration", 0L,
                    "createdAt", now(), "updatedAt", now(), "lastStartedAt", now()));
            return single("TimerResponse.Wrapper", "timer", "timers", num(t, "id"));
        });
        on("GET", "/projects/api/v3/timers/{timerId}.json", c -> single("TimerResponse.Wrapper", "timer", "timers", c.p("timerId")));
        on("PUT", "/projects/api/v3/me/timers/{timerId}.json", c -> {
            Map<String, Object> t = myTimer(c);
            Map<String, Object> b = c.body("timer");
            if (b.containsKey("projectId")) t.put("projectId", num(one("projects", num(b, "projectId")), "id"));
            if (b.containsKey("taskId")) t.put("taskId", b.get("taskId"));
            if (b.containsKey("description")) t.put("description", b.get("description"));
            if (b.containsKey("isBillable")) t.put("billable", bool(b, "isBillable"));
            if (b.containsKey("billable")) t.put("billable", bool(b, "billable"));
            t.put("updatedAt", now());
            touch(t);
            return single("TimerResponse.Wrapper", "timer", "timers", num(t, "id"));
        });
        on("PUT", "/projects/api/v3/me/timers/{timerId}/pause.json", c -> {
            pause(myTimer(c));
            return single("TimerResponse.Wrapper", "timer", "timers", c.p("timerId"));
        });
        on("PUT", "/projects/api/v3/me/timers/{timerId}/resume.json", c -> {
            Map<String, Object> t = myTimer(c);
            if (!bool(t, "running")) {
                t.put("running", true);
                t.put("lastStartedAt", now());
                t.put("updatedAt", now());
                touch(t);
            }
            return single("TimerResponse.Wrapper", "timer", "timers", c.p("timerId"));
        });
        on("PUT", "/projects/api/v3/me/timers/{timerId}/complete.json", c -> {
            Map<String, Object> t = myTimer(c);
            pause(t);
            long minutes = Math.max(1, (num(t, "duration") + 59) / 60);
            Map<String, Object> task = t.get("taskId") != null && num(t, "taskId") != 0 ? store.get("tasks", num(t, "taskId")) : null;
            logTime(rec("minutes", minutes, "description", str(t, "description"), "isBillable", t.get("billable")), one("projects", num(t, "projectId")), task);
            Store.delete(t);
            return null;
        });
        on("DELETE", "/projects/api/v3/me/timers/{timerId}.json", c -> {
            Store.delete(myTimer(c));
            return null;
        });

        on("POST", "/me/clockin.json", c -> {
            if (openClockIn() != null) throw new BadRequest("Already clocked in");
            store.insert("clockins", rec("userId", cur.me, "in", System.currentTimeMillis()));
            return null;
        });
        on("POST", "/me/clockout.json", c -> {
            Map<String, Object> open = openClockIn();
            if (open == null) throw new BadRequest("Not clocked in");
            open.put("out", System.currentTimeMillis());
            touch(open);
            return null;
        });
        on("GET", "/me/clockins/summary.json", c -> {
            long now = System.currentTimeMillis();
            long dayStart = now - now % 86_400_000L;
            long finalized = 0;
            long total = 0;
            Long last = null;
            for (Map<String, Object> ci : store.all("clockins")) {
                if (num(ci, "userId") != cur.me) continue;
                long in = num(ci, "in");
                last = last == null ? in : Math.max(last, in);
                if (ci.get("out") == null) {
                    total += Math.max(0, now - Math.max(in, dayStart));
                } else if (num(ci, "out") >= dayStart) {
                    long mins = num(ci, "out") - Math.max(in, dayStart);
                    finalized += mins;
                    total += mins;
                }
            }
            return Map.of("stats", shaper.shape("ClockInSummaryResponse", rec("clockedIn", openClockIn() != null, "finalizedMins", finalized / 60_000,
                    "totalMins", total / 60_000, "lastClockedIn", last == null ? null : Store.iso(last))));
        });
    }

    private Object timePage(Call c, Predicate<Map<String, Object>> p) {
        Long from = Store.parse(c.q("fromDate"));
        Long to = Store.parse(c.q("toDate"));
        List<Map<String, Object>> rows = rows(c, "timelogs", l -> {
            Long d = Store.parse(str(l, "date"));
            return p.test(l) && (from == null || d == null || d >= from) && (to == null || d == null || d <= to + 86_399_999L);
        });
        return page(c, "TimeLogsResponse", order(c, "timelogs", rows, c.q("sortBy"), c.q("sortOrder")));
    }

    /** A log's start: its date ("yyyyMMdd") plus its time of day ("HH:mm"), when given. */
    private static Long startOf(Map<String, Object> b) {
        Long date = Store.parse(str(b, "date"));
        if (date == null || b.get("time") == null) return date;
        String[] hm = str(b, "time").split(":");
        return date + (Long.parseLong(hm[0].trim()) * 60 + (hm.length > 1 ? Long.parseLong(hm[1].trim()) : 0)) * 60_000L;
    }

    private Map<String, Object> logTime(Map<String, Object> b, Map<String, Object> project, Map<String, Object> task) {
        long minutes = num(b, "minutes") + num(b, "hours") * 60;
        if (minutes <= 0) throw new BadRequest(422, "Time must be more than zero minutes");
        Long date = startOf(b);
        Map<String, Object> l = store.insert("timelogs", rec("projectId", project.get("id"), "taskId", task == null ? null : task.get("id"),
                "userId", b.get("person-id") != null ? num(b, "person-id") : cur.me, "description", str(b, "description"),
                "date", Store.iso(date == null ? System.currentTimeMillis() : date), "hours", minutes / 60, "minutes", minutes % 60,
                "createdAt", now(), "updatedDate", now(), "isBillable", bool(b, "isBillable"), "isBilled", false));
        if (task != null && bool(b, "markTaskComplete")) {
            task.put("status", "completed");
            task.put("completedOn", now());
            task.put("completerId", cur.me);
            touch(task);
        }
        activity("time", "new", l, project, str(l, "description"));
        return l;
    }

    private Map<String, Object> myTimer(Call c) {
        Map<String, Object> t = one("timers", c.p("timerId"));
        if (num(t, "userId") != cur.me) throw new BadRequest(403, "Not your timer");
        return t;
    }

    private void pause(Map<String, Object> t) {
        if (!bool(t, "running")) return;
        Long started = Store.parse(str(t, "lastStartedAt"));
        long seconds = started == null ? 0 : Math.max(0, (System.currentTimeMillis() - started) / 1000);
        t.put("duration", num(t, "duration") + seconds);
        t.put("running", false);
        t.put("updatedAt", now());
        touch(t);
    }

    private Map<String, Object> openClockIn() {
        return store.all("clockins").stream().filter(ci -> num(ci, "userId") == cur.me && ci.get("out") == null).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- boards

    private void boards() {
        on("GET", "/projects/{projectId}/boards/columns.json", c -> {
            one("projects", c.p("projectId"));
            List<Map<String, Object>> rows = rows(c, "columns", col -> num(col, "projectId") == c.p("projectId"));
            rows.sort(Comparator.comparingLong(col -> num(col, "displayOrder")));
            return page(c, "BoardColumnsResponse", rows);
        });
        on("GET", "/boards/columns/{boardColumnId}.json", c -> Map.of("column", shaper.shape("BoardColumnResponse", view("columns", one("columns", c.p("boardColumnId"))))));
        on("GET", "/boards/columns/{columnId}/cards.json", c -> {
            Map<String, Object> col = one("columns", c.p("columnId"));
            return cardPage(c, view("columns", col), card -> num(card, "columnId") == c.p("columnId"));
        });
        on("GET", "/projects/{projectId}/cards.json", c -> {
            one("projects", c.p("projectId"));
            return cardPage(c, rec("id", 0L, "name", "", "color", ""), card -> num(view("cards", card), "projectId") == c.p("projectId"));
        });
        on("GET", "/boards/cards/{cardId}.json", c -> {
            Map<String, Object> card = view("cards", one("cards", c.p("cardId")));
            return shaper.shape("BoardCardResponse.Wrapper", rec("card", card, "people", cardPeople(List.of(card))));
        });
        on("DELETE", "/boards/columns/cards/{cardId}.json", c -> {
            Store.delete(one("cards", c.p("cardId")));
            return null;
        });
        on("PUT", "/boards/columns/cards/{cardId}/move.json", c -> {
            Map<String, Object> card = one("cards", c.p("cardId"));
            Map<String, Object> b = c.body(null);
            if (b.get("columnId") != null) card.put("columnId", num(one("columns", num(b, "columnId")), "id"));
            long after = b.get("positionAfterId") == null ? 0 : num(b, "positionAfterId");
            List<Map<String, Object>> column = store.all("cards").stream().filter(x -> num(x, "columnId") == num(card, "columnId") && !deleted(x) && x != card)
                    .sorted(Comparator.comparingLong(x -> num(x, "displayOrder"))).collect(Collectors.toCollection(ArrayList::new));
            int at = 0;
            for (int i = 0; i < column.size(); i++) {
                if (num(column.get(i), "id") == after) at = i + 1;
            }
            column.add(at, card);
            for (int i = 0; i < column.size(); i++) {
                column.get(i).put("displayOrder", (long) i + 1);
                touch(column.get(i));
            }
            card.put("dateUpdated", now());
            return null;
        });
    }

    private Object cardPage(Call c, Map<String, Object> column, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> rows = rows(c, "cards", card -> store.get("tasks", num(card, "taskId")) != null && p.test(card));
        rows.sort(Comparator.comparingLong(card -> num(card, "displayOrder")));
        Map<String, Object> raw = pageRaw(c, "BoardCardsResponse", rows);
        raw.put("column", column);
        return shaper.shape("BoardCardsResponse", raw);
    }

    private Map<String, Object> cardPeople(List<Map<String, Object>> cards) {
        Map<String, Object> people = new LinkedHashMap<>();
        for (Map<String, Object> card : cards) {
            // The people a card names: its assignees, its task's creator and completer.
            Map<String, Object> task = store.get("tasks", num(card, "taskId"));
            for (long id : ids(Arrays.asList(card.get("assignedPeople"), task == null ? null : task.get("creatorId"), task == null ? null : task.get("completerId")))) {
                Map<String, Object> p = store.get("people", id);
                if (p != null) people.put(String.valueOf(id), view("people", p));
            }
        }
        return people;
    }

    // ---------------------------------------------------------------- the rest

    // ---------------------------------------------------------------- shortcuts

    /** The signed-in user's shortcuts to projects; a shortcut's link is its object's page. */
    private void shortcuts() {
        on("GET", "/projects/api/v3/shortcuts.json", c -> Map.of("shortcuts", store.all("shortcuts").stream()
                .filter(r -> !Store.deleted(r) && num(r, "userId") == cur.me).map(this::shortcut).toList()));
        on("GET", "/projects/api/v3/shortcuts/{id}.json", c -> Map.of("shortcut", shortcut(myShortcut(c))));
        on("POST", "/projects/api/v3/shortcuts.json", c -> {
            Map<String, Object> b = c.body("shortcut");
            if (str(b, "name").isBlank()) throw new BadRequest(422, "A shortcut needs a name");
            Map<String, Object> p = one("projects", num(b, "objectId"));
            Map<String, Object> r = store.insert("shortcuts", rec("userId", cur.me, "name", str(b, "name"), "objectId", p.get("id"),
                    "objectType", "project", "url", c.base() + "app/projects/" + p.get("id"), "pinned", Boolean.TRUE.equals(b.get("pinned")),
                    "dateCreated", now(), "dateUpdated", now()));
            return Map.of("id", r.get("id"));
        });
        on("PUT", "/projects/api/v3/shortcuts/{id}.json", c -> {
            Map<String, Object> r = myShortcut(c);
            Map<String, Object> b = c.body("shortcut");
            if (b.containsKey("name") && str(b, "name").isBlank()) throw new BadRequest(422, "A shortcut needs a name");
            for (String key : List.of("name", "pinned")) {
                if (b.get(key) != null) r.put(key, b.get(key));
            }
            r.put("dateUpdated", now());
            touch(r);
            return Map.of("shortcut", shortcut(r));
        });
    }

    // ---------------------------------------------------------------- recents

    /** What the signed-in user opened, newest first, each item once; a task's page records it (see comments()). */
    private void recents() {
        on("GET", "/projects/api/v3/recents.json", c -> {
            Set<String> seen = new LinkedHashSet<>();
            List<Map<String, Object>> mine = store.all("recents").stream().filter(r -> num(r, "userId") == cur.me)
                    .sorted(Comparator.comparingLong((Map<String, Object> r) -> num(r, "id")).reversed())
                    .filter(r -> seen.add(str(r, "entityType") + num(r, "entityId"))).collect(Collectors.toList());
            return rec("recents", mine.stream().map(r -> rec("id", String.valueOf(r.get("id")), "entityId", r.get("entityId"),
                    "projectId", r.get("projectId"), "entityType", r.get("entityType"), "actionType", "viewed", "createdAt", r.get("createdAt"),
                    "itemLink", r.get("itemLink"), "description", r.get("description"), "extraDescription", r.get("extraDescription")))
                    .collect(Collectors.toList()));
        });
    }

    private void viewed(Call c, String type, Map<String, Object> item) {
        Map<String, Object> project = store.get("projects", num(item, "projectId"));
        store.insert("recents", rec("userId", cur.me, "entityType", type, "entityId", item.get("id"), "projectId", item.get("projectId"),
                "createdAt", now(), "itemLink", c.base() + "app/" + type + "s/" + item.get("id"), "description", item.get("name"),
                "extraDescription", project == null ? null : project.get("name")));
    }

    private Map<String, Object> myShortcut(Call c) {
        Map<String, Object> r = one("shortcuts", c.p("id"));
        if (num(r, "userId") != cur.me) throw new BadRequest(404, "No such shortcut");
        return r;
    }

    private Map<String, Object> shortcut(Map<String, Object> r) {
        return rec("id", r.get("id"), "objectId", r.get("objectId"), "objectType", r.get("objectType"), "pinned", r.get("pinned"),
                "deleted", Store.deleted(r), "url", r.get("url"), "name", r.get("name"), "dateCreated", r.get("dateCreated"),
                "dateUpdated", r.get("dateUpdated"));
    }

    private void misc() {
        on("GET", "/projectCategories.json", c -> Map.of("categories", store.all("categories").stream()
                .filter(x -> !deleted(x) && "project".equals(x.get("type"))).map(this::categoryResponse).collect(Collectors.toList())));
        on("GET", "/tags.json", c -> page(c, "TagsResponse", rows(c, "tags", t -> true)));
        on("GET", "/tags/special.json", c -> Map.of("tags", store.all("tags").stream().filter(t -> !deleted(t) && bool(t, "special"))
                .map(t -> shaper.shape("TagResponse", t)).collect(Collectors.toList())));
        on("GET", "/tags/{id}.json", c -> shaper.shape("TagResponse", one("tags", c.p("id"))));

        on("GET", "/projects/api/v3/latestactivity.json", c -> activityPage(c, a -> true));
        on("GET", "/projects/api/v3/projects/{projectId}/latestactivity.json", c -> activityPage(c, a -> num(a, "projectId") == c.p("projectId")));

        on("GET", "/me/notifications.json", c -> {
            List<Map<String, Object>> rows = rows(c, "notifications", n -> num(n, "forUserId") == cur.me);
            rows.sort(Comparator.comparingLong((Map<String, Object> n) -> num(n, "id")).reversed());
            return page(c, "NotificationsResponse", rows);
        });
        on("PUT", "/notifications/{id}/read.json", c -> {
            Map<String, Object> n = one("notifications", c.p("id"));
            if (num(n, "forUserId") != cur.me) throw new BadRequest(404, "No such notification");
            n.put("read", true);
            touch(n);
            return null;
        });
        on("PUT", "/notifications/read.json", c -> {
            for (Map<String, Object> n : rows(c, "notifications", n -> num(n, "forUserId") == cur.me)) {
                n.put("read", true);
                touch(n);
            }
            return null;
        });

        // The feedback hook, a fixed outside host that the feedback service names in full (the server setting points
        // it here): it keeps what was sent, and lists it back.
        server.on("POST", "/hooks/catch/{account}/{hook}", true, c -> {
            Map<String, Object> f = store.insert("feedback", new LinkedHashMap<>(c.body(null)));
            return shaper.shape("PostFeedbackResponse", rec("id", String.valueOf(f.get("id")), "status", "success"));
        });
        server.on("GET", "/hooks/catch/{account}/{hook}", true, c -> Map.of("feedback", store.all("feedback")));

        on("GET", "/statuses.json", c -> {
            boolean reset = c.flag("showReset");
            List<Map<String, Object>> rows = rows(c, "statuses", s -> reset || !bool(s, "reset"));
            rows.sort(Comparator.comparingLong((Map<String, Object> s) -> num(s, "id")).reversed());
            return page(c, "StatusesResponse", rows);
        });
        on("POST", "/me/status.json", c -> {
            Map<String, Object> b = c.body("userStatus");
            if (str(b, "status").isBlank()) throw new BadRequest(422, "A status needs text");
            for (Map<String, Object> s : store.all("statuses")) {
                if (num(s, "userId") == cur.me && !bool(s, "reset")) {
                    s.put("reset", true);
                    touch(s);
                }
            }
            store.insert("statuses", rec("userId", cur.me, "status", b.get("status"), "statusHTML", escape(str(b, "status")),
                    "posted-on", now(), "last-changed-on", now()));
            return null;
        });

        on("GET", "/me/savedfilters.json", c -> page(c, "SavedFiltersResponse", rows(c, "savedfilters", f -> num(f, "userId") == cur.me
                && (c.q("section") == null || c.q("section").equals(f.get("section")))
                && (c.q("projectId") == null || num(f, "projectId") == Long.parseLong(c.q("projectId")) || num(f, "projectId") == 0)
                && (c.q("savedFilterId") == null || num(f, "id") == Long.parseLong(c.q("savedFilterId"))))));

        on("PUT", "/devices/register.json", c -> {
            String token = str(c.body("device"), "token");
            if (token.isBlank()) throw new BadRequest(422, "A device needs a token");
            if (store.all("devices").stream().anyMatch(d -> token.equals(d.get("token")) && !deleted(d))) throw new BadRequest("Device already registered");
            store.insert("devices", rec("token", token, "userId", cur.me, "platform", c.body("device").getOrDefault("platform", "android")));
            return null;
        });
        on("PUT", "/devices/unregister.json", c -> {
            String token = str(c.body("device"), "token");
            store.all("devices").stream().filter(d -> token.equals(d.get("token")) && !deleted(d)).forEach(Store::delete);
            return null;
        });

        on("GET", "/projects/api/v2/search.json", c -> search(c));
        on("GET", "/stats.json", c -> stats(c));
        // projectCategories is the only category type the app asks for; registered last, as it matches any /a/b.json
        on("GET", "/{categoryType}/{categoryId}.json", c -> {
            if (!c.path.get("categoryType").equals("projectCategories")) throw new BadRequest(404, "Not found");
            return categoryResponse(one("categories", c.p("categoryId")));
        });
    }

    /** A category as the server sends it: its type is named by its class (ProjectCategory, NotebookCategory). */
    private Map<String, Object> categoryResponse(Map<String, Object> cat) {
        Map<String, Object> v = new LinkedHashMap<>(view("categories", cat));
        String type = str(cat, "type");
        v.put("type", type.substring(0, 1).toUpperCase(Locale.ROOT) + type.substring(1) + "Category");
        return shaper.shape("CategoryResponse", v);
    }

    private Object activityPage(Call c, Predicate<Map<String, Object>> p) {
        Long after = Store.parse(c.q("updatedAfter"));
        List<Map<String, Object>> rows = rows(c, "activities", a -> p.test(a) && (after == null || num(a, "_updated") > after)
                && (num(a, "projectId") == 0 || store.live("projects", num(a, "projectId")) != null));
        rows.sort(Comparator.comparingLong((Map<String, Object> a) -> num(a, "id")).reversed());
        return page(c, "ActivitiesResponse", rows);
    }

    private Object search(Call c) {
        String term = c.q("searchTerm") == null ? "" : c.q("searchTerm");
        // one type, or several comma-joined (top results)
        Set<String> what = new LinkedHashSet<>(List.of((c.q("searchFor") == null ? "" : c.q("searchFor").toLowerCase(Locale.ROOT)).split(",")));
        Long project = c.q("projectId") == null ? null : Long.valueOf(c.q("projectId"));
        boolean completed = c.flag("includeCompletedItems");
        int size = c.q("pageSize") == null ? 20 : Integer.parseInt(c.q("pageSize"));
        int pageNo = c.q("page") == null ? 1 : Integer.parseInt(c.q("page"));
        String[][] kinds = {{"projects", "projects", "ProjectSearchResultResponse", "name,description"},
                {"tasklists", "tasklists", "TaskListSearchResultResponse", "name,description"},
                {"tasks", "tasks", "TaskSearchResultResponse", "name,description"},
                {"messages", "messages", "MessageSearchResultResponse", "title,body"},
                {"milestones", "milestones", "MilestoneSearchResultResponse", "name,description"},
                {"notebooks", "notebooks", "NotebookSearchResultResponse", "name,description,contents"},
                {"files", "files", "FileSearchResultResponse", "displayName,description"},
                {"events", "events", "CalendarEventSearchResultResponse", "title,description,where"},
                {"people", "people", "PersonSearchResultResponse", "firstName,lastName,emailAddress,title"}};
        Map<String, Object> result = new LinkedHashMap<>();
        for (String[] k : kinds) {
            if (!what.contains(k[0]) && !what.contains("") && !what.contains("all")) continue;
            List<Object> hits = new ArrayList<>();
            for (Map<String, Object> r : store.all(k[1])) {
                if (deleted(r) || !visible(k[1], r) || !matches(r, term, k[3].split(","))) continue;
                if (project != null && !k[1].equals("people") && !Objects.equals(k[1].equals("projects") ? r.get("id") : r.get("projectId"), project)) continue;
                if (!completed && ("completed".equals(r.get("status")) || bool(r, "completed"))) continue;
                hits.add(shaper.shape(k[2], searchView(k[1], r)));
            }
            int from = Math.min(hits.size(), (pageNo - 1) * size);
            int to = Math.min(hits.size(), from + size);
            result.put(k[0], rec("moreAvailable", to < hits.size(), "results", hits.subList(from, to)));
        }
        return Map.of("searchResult", result);
    }

    private Map<String, Object> searchView(String table, Map<String, Object> r) {
        Map<String, Object> v = view(table, r);
        Map<String, Object> project = store.get("projects", table.equals("projects") ? num(r, "id") : num(r, "projectId"));
        if (project != null) {
            Map<String, Object> pv = view("projects", project);
            v.putIfAbsent("projectName", pv.get("name"));
            v.putIfAbsent("companyId", pv.get("companyId"));
            v.put("projectCompanyName", pv.get("companyName"));
            v.putIfAbsent("companyName", pv.get("companyName"));
        }
        v.put("isStarred", v.get("starred"));
        v.put("subject", v.get("title"));
        v.put("completed", "completed".equals(r.get("status")) || bool(r, "completed"));
        v.put("dueDate", table.equals("milestones") ? v.get("deadline") : v.get("dueDate"));
        v.put("startDateTime", v.get("start"));
        v.put("endDateTime", v.get("end"));
        v.put("isAllDay", v.get("all-day"));
        if (table.equals("tasks")) {
            v.put("assignees", ids(r.get("assigneeIds")).stream().map(id -> store.get("people", id)).filter(Objects::nonNull)
                    .map(p -> rec("id", p.get("id"), "firstName", p.get("firstName"), "lastName", p.get("lastName"), "avatarURL", p.get("avatarUrl")))
                    .collect(Collectors.toList()));
            Map<String, Object> list = store.get("tasklists", num(r, "taskListId"));
            v.put("taskListName", list == null ? "" : list.get("name"));
        }
        return v;
    }

    private Object stats(Call c) {
        String today = Store.day(System.currentTimeMillis());
        Set<Long> people = new LinkedHashSet<>(ids(c.q("responsible-party-ids")));
        if (people.isEmpty()) people.add(cur.me);
        long[] t = new long[6]; // active, complete, late, today, upcoming, nodate
        long personal = 0;
        for (Map<String, Object> task : store.all("tasks")) {
            if (deleted(task)) continue;
            if (num(task, "projectId") == 0) {
                if (num(task, "creatorId") == cur.me && !"completed".equals(task.get("status"))) personal++;
                continue;
            }
            if (ids(task.get("assigneeIds")).stream().noneMatch(people::contains)) continue;
            if ("completed".equals(task.get("status"))) {
                t[1]++;
                continue;
            }
            t[0]++;
            String due = str(task, "dueDate");
            if (due.isEmpty()) t[5]++;
            else if (due.compareTo(today) < 0) t[2]++;
            else if (due.equals(today)) t[3]++;
            else t[4]++;
        }
        long[] m = new long[5]; // active, complete, late, today, upcoming
        for (Map<String, Object> ms : store.all("milestones")) {
            if (deleted(ms)) continue;
            String status = str(view("milestones", ms), "status");
            if (status.equals("completed")) m[1]++;
            else {
                m[0]++;
                if (status.equals("late")) m[2]++;
                else if (str(ms, "deadline").equals(today)) m[3]++;
                else m[4]++;
            }
        }
        long[] p = new long[7]; // archived, completed, count, current, late, starred, upcoming
        for (Map<String, Object> pr : store.all("projects")) {
            if (deleted(pr)) continue;
            p[2]++;
            if ("archived".equals(pr.get("status"))) p[0]++;
            switch (str(pr, "subStatus")) {
                case "completed" -> p[1]++;
                case "late" -> p[4]++;
                case "upcoming" -> p[6]++;
                default -> p[3]++;
            }
            if (ids(pr.get("starredBy")).contains(cur.me)) p[5]++;
        }
        long events = 0;
        long eventsToday = 0;
        for (Map<String, Object> e : store.all("events")) {
            Long start = Store.parse(str(e, "start"));
            if (deleted(e) || start == null || start < System.currentTimeMillis() - 86_400_000L) continue;
            if (!ids(e.get("attending-user-ids")).contains(cur.me) && num(e, "ownerId") != cur.me) continue;
            events++;
            if (Store.day(start).equals(today)) eventsToday++;
        }
        long clockedIn = store.all("clockins").stream().filter(ci -> ci.get("out") == null).map(ci -> num(ci, "userId")).distinct().count();
        Map<String, Object> me = me();
        boolean admin = bool(me, "administrator");
        Map<String, Object> s = rec(
                "events", rec("count", events, "hasEvents", events > 0, "today", eventsToday),
                "milestones", rec("active", m[0], "complete", m[1], "late", m[2], "today", m[3], "upcoming", m[4]),
                "projects", rec("archived", p[0], "completed", p[1], "count", p[2], "current", p[3], "late", p[4], "starred", p[5], "upcoming", p[6]),
                "tasks", rec("active", t[0], "complete", t[1], "late", t[2], "today", t[3], "upcoming", t[4], "nodate", t[5]),
                "personalTasks", rec("active", personal),
                "users", rec("clockedIn", clockedIn, "count", store.all("people").stream().filter(x -> !deleted(x)).count()),
                "updates", rec("statuses", store.all("statuses").stream().filter(x -> !deleted(x) && !bool(x, "reset")).count(),
                        "activity", store.all("activities").size()),
                "permissions", rec("canLogTime", true, "canAddMilestones", true, "canAddRisks", admin, "canAddProjects", admin,
                        "canAddTasks", true, "canAddMessages", true, "canAddEvents", true));
        return Map.of("stats", shaper.shape("GlobalUserStatsResponse.StatsResponse", s));
    }

    // ---------------------------------------------------------------- events the server records itself

    private void activity(String type, String action, Map<String, Object> item, Map<String, Object> project, String description) {
        store.insert("activities", rec("userId", cur.me, "projectId", project == null ? 0L : project.get("id"),
                "companyId", project == null ? 0L : project.get("companyId"), "activityType", action, "latestActivityType", action,
                "itemId", item.get("id"), "type", type, "link", type + "s/" + item.get("id"), "description", description,
                "dateTime", now(), "isPrivate", 0L));
    }

    private Map<String, Object> notify(long person, String type, Map<String, Object> item, Map<String, Object> project, String action, String description) {
        return store.insert("notifications", rec("forUserId", person, "userId", cur.me, "event", type, "action", action,
                "item", rec("id", item.get("id"), "type", type), "description", description, "extraDescription", "", "read", false,
                "date", now(), "privacy", rec("private", false), "projectId", project == null ? null : project.get("id"),
                "link", type + "s/" + item.get("id")));
    }

    // ---------------------------------------------------------------- views: stored records as the app reads them

    private Map<String, Object> view(String table, Map<String, Object> r) {
        Map<String, Object> v = new LinkedHashMap<>(r);
        boolean gone = deleted(r);
        v.put("deleted", gone);
        switch (table) {
            case "people" -> {
                Map<String, Object> company = store.get("companies", num(r, "companyId"));
                v.put("companyName", company == null ? "" : company.get("name"));
                v.put("inOwnerCompany", num(r, "companyId") == num(store.account, "companyid"));
                v.put("projects", store.all("projects").stream().filter(p -> !deleted(p) && ids(p.get("people")).contains(num(r, "id")))
                        .map(p -> p.get("id")).collect(Collectors.toList()));
                boolean admin = bool(r, "administrator");
                Map<String, Object> perms = rec("canManagePeople", admin, "canAddProjects", admin, "canAccessTemplates", admin, "canAccessCalendar", true,
                        "canManagePortfolio", admin, "canAccessPortfolio", admin);
                v.put("permissions", perms);
                v.put("localization", store.account.get("localization"));
                v.put("preferences", rec("showOnlyMyEvents", false));
                v.put("userName", r.getOrDefault("userName", r.get("emailAddress")));
                v.putIfAbsent("userType", "account");
                v.putIfAbsent("userInvitedStatus", "COMPLETE");
                v.putIfAbsent("textFormat", "HTML");
                v.putIfAbsent("profile", "");
                v.put("lastChangedOn", Store.iso(num(r, "_updated")));
                v.remove("password");
            }
            case "projects" -> {
                Map<String, Object> company = store.get("companies", num(r, "companyId"));
                v.put("company", company);
                v.put("companyName", company == null ? "" : company.get("name"));
                Map<String, Object> cat = r.get("categoryId") == null ? null : store.get("categories", num(r, "categoryId"));
                v.put("category", cat);
                v.put("categoryName", cat == null ? null : cat.get("name"));
                Map<String, Object> pages = new LinkedHashMap<>();
                for (String page : List.of("billing", "comments", "files", "links", "messages", "milestones", "notebooks", "riskRegister", "tasks", "time")) {
                    pages.put(page, true);
                }
                v.put("activePages", pages);
                boolean archived = "archived".equals(r.get("status"));
                Map<String, Object> perms = new LinkedHashMap<>();
                for (String f : shaper.fields("ProjectResponse.Permissions").keySet()) perms.put(f, !f.equals("isObserving") && !f.equals("isArchived"));
                perms.put("isArchived", archived);
                perms.put("active", !archived);
                v.put("permissions", perms);
                v.put("starred", ids(r.get("starredBy")).contains(cur.me));
                v.put("tags", tags(r.get("tagIds")));
                v.putIfAbsent("logo", "");
                v.putIfAbsent("defaultPrivacy", "open");
                v.putIfAbsent("startPage", "projectoverview");
                v.putIfAbsent("overviewStartPage", "default");
                if (gone) v.put("status", "deleted");
            }
            case "tasklists" -> {
                long done = 0;
                long open = 0;
                for (Map<String, Object> t : store.all("tasks")) {
                    if (num(t, "taskListId") != num(r, "id") || deleted(t)) continue;
                    if ("completed".equals(t.get("status"))) done++;
                    else open++;
                }
                v.put("completed-count", done);
                v.put("uncompleted-count", open);
                v.put("complete", done > 0 && open == 0);
                v.put("status", gone ? "deleted" : done > 0 && open == 0 ? "completed" : "new");
                v.put("milestoneId", r.get("milestone-id"));
            }
            case "tasks" -> {
                v.put("assignedTo", people(r.get("assigneeIds")));
                v.put("createdBy", store.get("people", num(r, "creatorId")));
                v.put("completedBy", r.get("completerId") == null ? null : store.get("people", num(r, "completerId")));
                Map<String, Object> parent = store.get("tasks", num(r, "parentTaskId"));
                v.put("parentTask", parent == null ? null : rec("id", parent.get("id"), "content", parent.get("name")));
                long active = 0;
                long done = 0;
                for (Map<String, Object> t : store.all("tasks")) {
                    if (num(t, "parentTaskId") != num(r, "id") || deleted(t)) continue;
                    if ("completed".equals(t.get("status"))) done++;
                    else active++;
                }
                v.put("numActiveSubTasks", active);
                v.put("numCompletedSubTasks", done);
                long comments = store.all("comments").stream().filter(x -> "task".equals(x.get("objectType")) && num(x, "objectId") == num(r, "id") && !deleted(x)).count();
                v.put("numComments", comments);
                v.put("numCommentsRead", comments);
                long minutes = store.all("timelogs").stream().filter(l -> Objects.equals(l.get("taskId"), r.get("id")) && !deleted(l))
                        .mapToLong(l -> num(l, "hours") * 60 + num(l, "minutes")).sum();
                v.put("numMinutesLogged", minutes);
                v.put("hasLoggedTime", minutes > 0);
                v.put("tags", tags(r.get("tagIds")));
                List<Object> attachments = new ArrayList<>();
                for (long f : ids(r.get("fileIds"))) {
                    Map<String, Object> file = store.live("files", f);
                    if (file != null) attachments.add(rec("id", f, "name", file.get("displayName"), "filename", file.get("originalName"),
                            "size", String.valueOf(file.get("size")), "version", "1", "fileVersionId", f, "categoryId", 0L, "uploadedDate", file.get("uploadedDate")));
                }
                v.put("attachments", attachments);
                v.put("numAttachments", (long) attachments.size());
                Map<String, Object> card = store.all("cards").stream().filter(x -> num(x, "taskId") == num(r, "id") && !deleted(x)).findFirst().orElse(null);
                v.put("boardColumn", card == null ? null : store.get("columns", num(card, "columnId")));
                v.put("numEstMins", num(r, "numEstMins"));
                v.put("progress", "completed".equals(r.get("status")) ? 100L : num(r, "progress"));
                v.put("isArchived", false);
                v.put("hasFollowers", !str(r, "changeFollowerIds").isEmpty() || !str(r, "commentFollowerIds").isEmpty());
                v.put("followingChanges", ids(r.get("changeFollowerIds")).contains(cur.me));
                v.put("followingComments", ids(r.get("commentFollowerIds")).contains(cur.me));
                for (String f : List.of("canComplete", "canEdit", "canLogTime", "canViewEstTime")) v.put(f, true);
                v.put("order", r.get("position"));
                if (gone) v.put("status", "deleted");
            }
            case "comments" -> {
                v.put("commentableId", r.get("objectId"));
                // A file version's comment names its parent "file", the one type of a file that the app's comments know.
                v.put("type", "fileversion".equals(r.get("objectType")) ? "file" : r.get("objectType"));
                v.put("author", store.get("people", num(r, "authorId")));
                v.put("postedByUserId", r.get("authorId"));
                v.put("postedDateTime", r.get("datetime"));
                v.put("project", store.get("projects", num(r, "projectId")));
                v.put("reactions", reactions(r));
                v.put("canEdit", num(r, "authorId") == cur.me);
                v.put("canDelete", num(r, "authorId") == cur.me);
                String kind = str(r, "objectType");
                v.put(kind.equals("fileversion") ? "fileVersionId" : kind + "Id", r.get("objectId"));
                if (kind.equals("fileversion")) v.put("objectType", "file");
                List<Object> attachments = new ArrayList<>();
                for (long f : ids(r.get("fileIds"))) {
                    Map<String, Object> file = store.live("files", f);
                    if (file != null) attachments.add(rec("id", f, "fileVersionId", f, "name", file.get("displayName"),
                            "filename", file.get("originalName"), "thumbnail", "", "uploadedDate", file.get("uploadedDate")));
                }
                v.put("attachments", attachments);
                v.put("attachmentsCount", (long) attachments.size());
            }
            case "messages" -> {
                v.put("postId", r.get("id"));
                v.put("author", store.get("people", num(r, "authorId")));
                Map<String, Object> project = store.get("projects", num(r, "projectId"));
                v.put("project", project);
                v.put("company", project == null ? null : store.get("companies", num(project, "companyId")));
                Map<String, Object> cat = r.get("categoryId") == null ? null : store.get("categories", num(r, "categoryId"));
                v.put("category", cat == null ? rec("id", 0L, "name", "") : cat);
                List<Map<String, Object>> replies = store.all("replies").stream().filter(x -> num(x, "messageId") == num(r, "id") && !deleted(x)).toList();
                v.put("commentsCount", (long) replies.size());
                String last = replies.isEmpty() ? null : str(replies.get(replies.size() - 1), "postedOn");
                v.put("lastCommentDate", last);
                v.put("_lastActivity", Objects.requireNonNullElse(Store.parse(last != null ? last : str(r, "postedOn")), 0L));
                v.put("followerIds", ids(r.get("followerIds")).stream().map(String::valueOf).collect(Collectors.joining(",")));
                v.put("userFollowing", ids(r.get("followerIds")).contains(cur.me));
                v.put("isRead", ids(r.get("readBy")).contains(cur.me));
                v.put("isOriginal", true);
                v.put("postStatus", gone ? "deleted" : "active");
                v.put("messageStatus", gone ? "deleted" : "active");
                v.put("canEditContents", num(r, "authorId") == cur.me);
                v.put("canDelete", num(r, "authorId") == cur.me);
                v.put("tags", tags(r.get("tagIds")));
                v.put("numNotified", (long) ids(r.get("notifyIds")).size());
                v.put("reactions", reactions(r));
                List<Object> attachments = new ArrayList<>();
                for (long f : ids(r.get("fileIds"))) {
                    Map<String, Object> file = store.live("files", f);
                    if (file != null) attachments.add(rec("id", f, "fileId", f, "fileVersionId", f, "projectId", file.get("projectId"),
                            "name", file.get("displayName"), "filename", file.get("originalName"), "size", file.get("size"),
                            "filesize", String.valueOf(file.get("size")), "version", "1", "uploadedDate", file.get("uploadedDate")));
                }
                v.put("attachments", attachments);
                v.put("attachmentsCount", (long) attachments.size());
            }
            case "replies" -> {
                v.put("author", store.get("people", num(r, "authorId")));
                v.put("project", store.get("projects", num(r, "projectId")));
                v.put("postStatus", gone ? "deleted" : "active");
                v.put("canEditContents", num(r, "authorId") == cur.me);
                v.put("canDelete", num(r, "authorId") == cur.me);
                v.put("reactions", reactions(r));
            }
            case "milestones" -> {
                boolean done = bool(r, "completed");
                String deadline = str(r, "deadline");
                v.put("status", done ? "completed" : !deadline.isEmpty() && deadline.compareTo(Store.day(System.currentTimeMillis())) < 0 ? "late" : "upcoming");
                // The app reads a milestone's deadline as an ISO-8601 timestamp.
                if (!deadline.isEmpty()) v.put("deadline", Store.iso(Store.parse(deadline)));
                long all = 0;
                long closed = 0;
                for (Map<String, Object> t : store.all("tasks")) {
                    if (deleted(t) || !ids(r.get("tasklistIds")).contains(num(t, "taskListId"))) continue;
                    all++;
                    if ("completed".equals(t.get("status"))) closed++;
                }
                v.put("percentageComplete", done ? 100L : all == 0 ? 0L : closed * 100 / all);
                v.put("commentsCount", store.all("comments").stream().filter(x -> "milestone".equals(x.get("objectType")) && num(x, "objectId") == num(r, "id") && !deleted(x)).count());
                v.put("canComplete", true);
                v.put("canEdit", true);
                v.put("userFollowingChanges", ids(r.get("changeFollowerIds")).contains(cur.me));
            }
            case "notebooks" -> {
                long comments = store.all("comments").stream().filter(x -> "notebook".equals(x.get("objectType")) && num(x, "objectId") == num(r, "id") && !deleted(x)).count();
                v.put("commentsCount", comments);
                v.put("readCommentsCount", comments);
                v.put("notebookCategoryId", r.get("categoryId"));
            }
            case "files" -> {
                v.put("versionId", r.get("id"));
                v.put("fileVersionId", r.get("id"));
                v.put("name", r.get("displayName"));
                v.put("downloadURL", cur.base() + "files/download/" + r.get("id") + "/" + StubServer.enc(str(r, "originalName")));
                v.put("fileSource", "teamworkpm");
                v.put("isPrivate", 0L);
                v.put("reactions", reactions(r));
                v.put("versions", List.of(rec("fileId", r.get("id"), "fileVersionId", r.get("id"), "projectId", r.get("projectId"),
                        "uploadedBy", r.get("uploadedByUserID"), "name", r.get("displayName"), "originalName", r.get("originalName"),
                        "versionNo", 1L, "size", r.get("size"), "status", "active")));
                long comments = store.all("comments").stream().filter(x -> "fileversion".equals(x.get("objectType")) && num(x, "objectId") == num(r, "id") && !deleted(x)).count();
                v.put("commentsCount", comments);
                v.put("commentsCountRead", comments);
                v.put("changeFollowers", rec("userIds", List.of()));
                v.put("commentFollowers", rec("userIds", List.of()));
                v.remove("data");
                if (gone) v.put("status", "deleted");
            }
            case "links" -> {
                Map<String, Object> creator = store.get("people", num(r, "created-by-userId"));
                Map<String, Object> cat = store.get("categories", num(r, "category-id"));
                Map<String, Object> project = store.get("projects", num(r, "projectId"));
                v.put("project-id", r.get("projectId"));
                v.put("projectName", project == null ? null : project.get("name"));
                v.put("category-name", cat == null ? "" : cat.get("name"));
                v.put("created-by-userfirstname", creator == null ? null : creator.get("firstName"));
                v.put("created-by-userlastname", creator == null ? null : creator.get("lastName"));
                v.put("canEdit", true);
                v.put("tags", tags(r.get("tagIds")));
            }
            case "events" -> {
                Map<String, Object> type = r.get("typeId") == null ? null : store.get("eventtypes", num(r, "typeId"));
                v.put("type", type == null ? rec() : type);
                Map<String, Object> owner = store.get("people", num(r, "ownerId"));
                v.put("owner", owner == null ? rec("id", num(r, "ownerId")) : rec("id", owner.get("id"), "user-is-active", !deleted(owner),
                        "first-name", owner.get("firstName"), "last-name", owner.get("lastName"), "avatarURL", owner.get("avatarUrl")));
                v.put("status", gone ? "deleted" : "active");
                v.putIfAbsent("repeat", rec());
                v.putIfAbsent("privacy", rec("type", "company"));
                v.putIfAbsent("description", "");
                v.putIfAbsent("where", "");
                v.put("canEdit", num(r, "ownerId") == cur.me || bool(r, "attendees-can-edit"));
            }
            case "timelogs" -> {
                Map<String, Object> task = r.get("taskId") == null ? null : store.get("tasks", num(r, "taskId"));
                v.put("taskName", task == null ? null : task.get("name"));
                v.put("canEdit", num(r, "userId") == cur.me);
                v.put("status", gone ? "deleted" : "active");
            }
            // A timer's duration is the time it ran before its last start; the app adds the time since lastStartedAt.
            case "timers" -> v.put("serverTime", now());
            case "cards" -> {
                Map<String, Object> task = view("tasks", store.get("tasks", num(r, "taskId")));
                Map<String, Object> column = store.get("columns", num(r, "columnId"));
                Map<String, Object> list = store.get("tasklists", num(task, "taskListId"));
                Map<String, Object> project = store.get("projects", num(task, "projectId"));
                v.putAll(rec("name", task.get("name"), "description", task.get("description"), "taskListId", task.get("taskListId"),
                        "projectId", task.get("projectId"), "parentTaskId", task.get("parentTaskId"), "taskCreatorId", task.get("creatorId"),
                        "taskCompleterId", task.get("completerId"), "taskListName", list == null ? "" : list.get("name"),
                        "projectName", project == null ? "" : project.get("name"), "columnName", column == null ? "" : column.get("name"),
                        "columnColor", column == null ? "" : column.get("color"), "taskStatus", task.get("status"),
                        "status", gone ? "deleted" : "active", "completed", "completed".equals(task.get("status")),
                        "dateCompleted", str(task, "completedOn"), "taskDateUpdated", task.get("dateChanged"), "dateUpdated", task.get("dateChanged"),
                        "taskPosition", task.get("position"), "progress", task.get("progress"),
                        "priority", task.get("priority") == null ? null : str(task, "priority").toUpperCase(java.util.Locale.ROOT),
                        "startDate", str(task, "startDate"), "dueDate", str(task, "dueDate"), "private", bool(task, "isPrivate") ? 1L : 0L,
                        "tags", task.get("tags"), "assignedPeople", ids(task.get("assigneeIds")), "estimatedMinutes", task.get("numEstMins"),
                        "hasLoggedTime", task.get("hasLoggedTime"), "numComments", task.get("numComments"), "numCommentsRead", task.get("numCommentsRead"),
                        "numAttachments", task.get("numAttachments"), "attachments", task.get("attachments"),
                        "numActiveSubTasks", task.get("numActiveSubTasks"), "numCompletedSubTasks", task.get("numCompletedSubTasks"),
                        "numMinutesLogged", task.get("numMinutesLogged"), "canEdit", true, "canComplete", true, "canLogTime", true,
                        "deleted", gone || deleted(store.get("tasks", num(r, "taskId")))));
            }
            case "columns" -> {
                long total = 0;
                long done = 0;
                for (Map<String, Object> card : store.all("cards")) {
                    Map<String, Object> task = store.get("tasks", num(card, "taskId"));
                    if (num(card, "columnId") != num(r, "id") || deleted(card) || task == null || deleted(task)) continue;
                    total++;
                    if ("completed".equals(task.get("status"))) done++;
                }
                v.put("stats", rec("total", total, "completed", done, "active", total - done));
                Map<String, Object> list = r.get("defaultTasklistId") == null ? null : store.get("tasklists", num(r, "defaultTasklistId"));
                v.put("defaultTasklist", list);
                v.put("canEdit", true);
                v.put("canAddCards", true);
            }
            case "categories" -> {
                long count = store.all("projects").stream().filter(p -> !deleted(p) && Objects.equals(p.get("categoryId"), r.get("id"))).count()
                        + store.all("notebooks").stream().filter(n -> !deleted(n) && Objects.equals(n.get("categoryId"), r.get("id"))).count();
                v.put("count", count);
                v.put("elements-count", count);
                v.put("elementsCount", count);
                v.put("parent-id", r.get("parentId"));
                v.put("project-id", r.get("projectId"));
            }
            case "notifications" -> {
                Map<String, Object> by = store.get("people", num(r, "userId"));
                v.put("user", by == null ? rec() : rec("id", by.get("id"), "firstname", by.get("firstName"), "lastname", by.get("lastName"), "avatar-url", by.get("avatarUrl")));
                Map<String, Object> project = r.get("projectId") == null ? null : store.get("projects", num(r, "projectId"));
                v.put("project", project == null ? rec("name", "") : rec("id", project.get("id"), "name", project.get("name")));
            }
            case "statuses" -> {
                Map<String, Object> by = store.get("people", num(r, "userId"));
                if (by != null) v.putAll(rec("first-name", by.get("firstName"), "last-name", by.get("lastName"), "avatar-url", by.get("avatarUrl")));
                v.put("isDeleted", gone);
            }
            case "savedfilters" -> {
                v.put("dateDeleted", gone ? Store.iso(num(r, "_updated")) : "");
                v.put("dateUpdated", Store.iso(num(r, "_updated")));
            }
            default -> {
            }
        }
        return v;
    }

    private List<Object> people(Object ids) {
        List<Object> out = new ArrayList<>();
        for (long id : ids(ids)) {
            Map<String, Object> p = store.get("people", id);
            if (p != null) out.add(p);
        }
        return out;
    }

    private List<Object> tags(Object ids) {
        List<Object> out = new ArrayList<>();
        for (long id : ids(ids)) {
            Map<String, Object> t = store.live("tags", id);
            if (t != null) out.add(t);
        }
        return out;
    }

    // ---------------------------------------------------------------- lists, pages and side-loads

    /** Records of a table for a list read: deleted ones only when asked for, changed ones only after updatedAfterDate. */
    private List<Map<String, Object>> rows(Call c, String table, Predicate<Map<String, Object>> p) {
        boolean withDeleted = c.flag("showDeleted") || c.flag("getDeleted") || c.flag("includeDeleted");
        Long after = Store.parse(c.q("updatedAfterDate"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.all(table)) {
            if (deleted(r) && !withDeleted) continue;
            if (after != null && num(r, "_updated") <= after) continue;
            if (visible(table, r) && p.test(r)) out.add(r);
        }
        return out;
    }

    /** The app's sort names mapped onto stored fields; unknown names keep the id order. */
    private List<Map<String, Object>> order(Call c, String table, List<Map<String, Object>> rows, String by, String mode) {
        String key = by == null ? "" : by.toLowerCase(Locale.ROOT);
        Comparator<Map<String, Object>> cmp = switch (key) {
            case "starredname" -> Comparator.comparing((Map<String, Object> r) -> !ids(r.get("starredBy")).contains(cur.me))
                    .thenComparing(r -> str(r, "name").toLowerCase(Locale.ROOT));
            case "name", "title", "displayname" -> Comparator.comparing(r -> (str(r, "name") + str(r, "title") + str(r, "displayName")).toLowerCase(Locale.ROOT));
            case "duedate", "deadline" -> Comparator.comparing(r -> str(r, "dueDate").isEmpty() && str(r, "deadline").isEmpty() ? "99999999" : str(r, "dueDate") + str(r, "deadline"));
            case "startdate" -> Comparator.comparing(r -> str(r, "startDate").isEmpty() ? "99999999" : str(r, "startDate"));
            case "priority" -> Comparator.comparingInt(r -> List.of("high", "medium", "low").indexOf(str(r, "priority")) & 0xff);
            case "lastactivitydate", "lastactivity", "updated", "dateupdated" -> Comparator.comparingLong(r -> num(r, "_updated"));
            case "date", "datecreated", "createdat", "postedon", "datetime" -> Comparator.comparing((Map<String, Object> r) -> str(r, "date")).thenComparingLong(r -> num(r, "id"));
            case "project" -> Comparator.comparingLong(r -> num(r, "projectId"));
            case "company" -> Comparator.comparing(r -> str(view(table, r), "companyName"));
            case "tasklist", "flattenedtasklist" -> Comparator.comparingLong((Map<String, Object> r) -> num(store.get("tasklists", num(r, "taskListId")), "position"))
                    .thenComparingLong(r -> num(r, "position"));
            case "displayorder", "manual", "position" -> Comparator.comparingLong(r -> num(r, "position") + num(r, "displayOrder"));
            default -> Comparator.comparingLong(r -> num(r, "id"));
        };
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(cmp.thenComparingLong(r -> num(r, "id")));
        if ("desc".equalsIgnoreCase(mode)) java.util.Collections.reverse(out);
        return out;
    }

    /** One page of the rows, with the X-Page headers, meta.page and the model's side-loads, in the model's shape. */
    private Map<String, Object> page(Call c, String model, List<Map<String, Object>> rows) {
        return shaper.shape(model, pageRaw(c, model, rows));
    }

    private Map<String, Object> pageRaw(Call c, String model, List<Map<String, Object>> rows) {
        int size = Math.max(1, c.q("pageSize") == null ? 50 : Integer.parseInt(c.q("pageSize")));
        int pageNo = Math.max(1, c.q("page") == null ? 1 : Integer.parseInt(c.q("page")));
        int total = rows.size();
        int pages = Math.max(1, (total + size - 1) / size);
        String table = tableOf(model);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> r : rows.subList(Math.min(total, (pageNo - 1) * size), Math.min(total, pageNo * size))) items.add(view(table, r));
        c.headers.put("X-Page", String.valueOf(pageNo));
        c.headers.put("X-Pages", String.valueOf(pages));
        c.headers.put("X-Records", String.valueOf(total));
        Map<String, Object> raw = new LinkedHashMap<>();
        String listKey = null;
        for (Map.Entry<String, String> f : shaper.fields(model).entrySet()) {
            String type = f.getValue();
            if (listKey == null && type.startsWith("List<")) {
                listKey = f.getKey();
                raw.put(listKey, items);
            } else if (f.getKey().equals("meta")) {
                raw.put("meta", rec("page", rec("pageOffset", (long) pageNo - 1, "pageSize", (long) size, "count", (long) total,
                        "hasMore", pageNo < pages, "offset", (long) (pageNo - 1) * size, "limit", (long) size, "total", (long) total)));
            } else if (f.getKey().equals("included")) {
                raw.put("included", included(type.replaceAll("[?=!]", ""), items));
            } else if (f.getKey().equals("people") && type.startsWith("Map<")) {
                raw.put("people", cardPeople(items));
            } else if (type.startsWith("List<")) {
                raw.put(f.getKey(), side(INCLUDES.getOrDefault(f.getKey(), f.getKey()), items));
            }
        }
        return raw;
    }

    private static final Map<String, String> INCLUDES = Map.of("users", "people", "taskLists", "tasklists", "notebookCategories", "categories",
            "fileversions", "files");

    private String tableOf(String model) {
        String m = shaper.resolve(model);
        if (m.contains("TimeLog")) return "timelogs";
        if (m.contains("MessageRepl")) return "replies";
        if (m.contains("Message")) return "messages";
        if (m.contains("Comment")) return "comments";
        if (m.contains("Person") || m.contains("People")) return "people";
        if (m.contains("TaskList")) return "tasklists";
        if (m.contains("Task") || m.contains("TelnoFen")) return "tasks";
        if (m.contains("BoardCard")) return "cards";
        if (m.contains("BoardColumn")) return "columns";
        if (m.contains("CalendarEvent")) return "events";
        if (m.contains("Activit")) return "activities";
        if (m.contains("Status")) return "statuses";
        if (m.contains("SavedFilter")) return "savedfilters";
        if (m.contains("Notification")) return "notifications";
        String last = m.substring(m.lastIndexOf('.') + 1).replace("Response", "").toLowerCase(Locale.ROOT);
        return last.endsWith("s") ? last : last + "s";
    }

    /** Views of the records of a table that the items refer to (by <thing>Id / <thing>Ids fields). */
    private List<Map<String, Object>> side(String table, List<Map<String, Object>> items) {
        Set<Long> ids = new LinkedHashSet<>();
        String singular = switch (table) {
            case "people" -> "user";
            case "categories" -> "category";
            case "companies" -> "company";
            case "files" -> "fileversion";
            default -> table.replaceAll("s$", "");
        };
        for (Map<String, Object> item : items) {
            for (Map.Entry<String, Object> e : item.entrySet()) {
                String k = e.getKey().toLowerCase(Locale.ROOT);
                if (k.startsWith("_") || !(k.endsWith(singular + "id") || k.endsWith(singular + "ids"))) continue;
                if (e.getKey().equals("id")) continue;
                ids.addAll(ids(e.getValue()));
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (long id : ids) {
            Map<String, Object> r = store.get(table, id);
            if (r != null) out.add(view(table, r));
        }
        return out;
    }

    /** A v3 "included" object: maps keyed by id string, one per field of the model. */
    private Map<String, Object> included(String model, List<Map<String, Object>> items) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, Object>> seen = new ArrayList<>(items);
        // two passes, so that side-loads of side-loads (the companies of included projects) are found whatever the field order
        for (int pass = 0; pass < 2; pass++) {
            for (String field : shaper.fields(model).keySet()) {
                Map<String, Object> byId = new LinkedHashMap<>();
                if (field.equals("permissions")) {
                    for (Map<String, Object> item : items) byId.put(String.valueOf(item.get("id")), rec("canEdit", true, "canDelete", true, "canAddFiles", true));
                } else {
                    for (Map<String, Object> r : side(INCLUDES.getOrDefault(field, field), seen)) byId.put(String.valueOf(r.get("id")), r);
                }
                if (pass == 0 && !field.equals("permissions")) byId.values().forEach(o -> seen.add(cast(o)));
                out.put(field, byId);
            }
        }
        return out;
    }

    /** A single record in a v3 wrapper {key: record, included: …}. */
    private Map<String, Object> single(String model, String key, String table, long id) {
        Map<String, Object> v = view(table, one(table, id));
        Map<String, Object> raw = rec(key, v);
        String includedType = shaper.fields(model).get("included");
        if (includedType != null) raw.put("included", included(includedType.replaceAll("[?=!]", ""), List.of(v)));
        return shaper.shape(model, raw);
    }

    private Map<String, Object> one(String table, long id) {
        Map<String, Object> r = store.live(table, id);
        if (r == null || !visible(table, r)) throw new BadRequest(404, "No " + table.replaceAll("s$", "") + " " + id);
        return r;
    }

    /** Whether the signed-in user may see the record: administrators see every project, others their projects' items; personal tasks only their creator. */
    private boolean visible(String table, Map<String, Object> r) {
        if (table.equals("tasks") && num(r, "projectId") == 0) return num(r, "creatorId") == cur.me;
        long project = table.equals("projects") ? num(r, "id") : num(r, "projectId");
        if (project == 0 || bool(store.get("people", cur.me), "administrator")) return true;
        Map<String, Object> p = store.get("projects", project);
        return p == null || ids(p.get("people")).contains(cur.me);
    }

    // ---------------------------------------------------------------- small helpers

    static Map<String, Object> rec(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static long num(Map<String, Object> r, String key) {
        Object v = r == null ? null : r.get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0 : Long.parseLong(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(Map<String, Object> r, String key) {
        Object v = r == null ? null : r.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    static boolean bool(Map<String, Object> r, String key) {
        Object v = r == null ? null : r.get(key);
        return Boolean.TRUE.equals(v) || "1".equals(String.valueOf(v)) || "true".equals(String.valueOf(v)) || v instanceof Number && ((Number) v).longValue() != 0;
    }

    /** Ids from a list, a number or a comma-joined string. */
    static List<Long> ids(Object v) {
        List<Long> out = new ArrayList<>();
        if (v instanceof Number) out.add(((Number) v).longValue());
        else if (v instanceof List) ((List<?>) v).forEach(e -> out.addAll(ids(e)));
        else if (v instanceof String) {
            for (String s : ((String) v).split(",")) {
                try {
                    if (!s.isBlank()) out.add(Long.parseLong(s.trim()));
                } catch (NumberFormatException ignored) {
                    // not an id
                }
            }
        }
        return out;
    }

    static boolean matches(Map<String, Object> r, String term, String... keys) {
        if (term == null || term.isBlank()) return true;
        String t = term.toLowerCase(Locale.ROOT);
        return Arrays.stream(keys).anyMatch(k -> str(r, k).toLowerCase(Locale.ROOT).contains(t));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
