package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.zalvalin.projects.data.project.api.response.ProjectsResponse;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the server stand-in the way the app's login flow and Retrofit services call it. */
public class StubServerTest {
    /**
     * Content type for the JSON bodies that request() serialises with Store.JSON.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private StubServer server;
    /**
     * Redirects are off so postLogin() can read the 302 and its Location header rather than OkHttp
     * following the custom-scheme target.
     */
    private final OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();
    private String token;

    @Before
    public void start() throws IOException {
        // login() builds its URLs from this server's baseUrl(), so the server must be started
        // before the token is fetched.
        server = StubServer.start(0);
        token = login("ada@example.com", "projects123");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loginRedirectsWithCodeAndExchangesItForATokenBoundToThisServer() throws IOException {
        // The GET form of the login page must serve an HTML form with a password field.
        try (Response page = http.newCall(new Request.Builder().url(server.baseUrl() + "launchpad/login?state=s1&redirect_uri=tw-mobile://auth").build()).execute()) {
            assertTrue(page.body().string().contains("name=\"password\""));
        }
        // A wrong password still answers 302 (postLogin asserts it), but the redirect carries an
        // error instead of a code and echoes the state.
        String wrong = postLogin("ada@example.com", "nope", "s2");
        assertTrue(wrong, wrong.startsWith("tw-mobile://auth?error=server_error&error_description="));
        assertTrue(wrong.endsWith("&state=s2"));

        // HttpUrl only parses http and https URLs, so the tw-mobile scheme is swapped for http
        // just to read the code query parameter.
        String code = HttpUrl.get(postLogin("ada@example.com", "projects123", "s3").replace("tw-mobile://", "http://")).queryParameter("code");
        Map<String, Object> body = Map.of("code", code, "client_id", "id", "client_secret", "secret", "redirect_uri", "tw-mobile://auth");
        // substring(1) drops TOKEN_PATH's first character, because every path here is appended
        // straight after baseUrl().
        Map<String, Object> launchpad = call("POST", StubServer.TOKEN_PATH.substring(1), body, null);
        Map<?, ?> installation = (Map<?, ?>) launchpad.get("installation");
        assertEquals(server.baseUrl(), installation.get("apiEndPoint"));
        assertEquals(server.baseUrl(), installation.get("url"));
        // Sending the same code a second time is refused with 400, so a code can be exchanged only
        // once.
        assertEquals(400, code("POST", StubServer.TOKEN_PATH.substring(1), body, null));

        Map<?, ?> person = (Map<?, ?>) call("GET", "projects/api/v2/me.json?fullprofile=true", null, (String) launchpad.get("access_token")).get("person");
        assertEquals("ada@example.com", person.get("emailAddress"));
    }

    @Test
    public void apiRoutesNeedAValidBearerToken() throws IOException {
        assertEquals(401, code("GET", "projects/api/v2/projects.json", null, null));
        assertEquals(401, code("GET", "projects/api/v2/projects.json", null, "made-up"));
        assertEquals(200, code("GET", "projects/api/v2/projects.json", null, token));
    }

    @Test
    public void projectsArePagedWithHeadersAndParseWithTheAppsAdapter() throws IOException {
        // status=active matches 3 projects (X-Records), so pageSize=2 gives 2 pages and page 2
        // holds the 3 - 2 = 1 remaining project.
        Request request = get("projects/api/v2/projects.json?getPermissions=true&includePeople=true&status=active&orderby=name&orderMode=ASC&page=2&pageSize=2");
        try (Response r = http.newCall(request).execute()) {
            assertEquals("2", r.header("X-Page"));
            assertEquals("2", r.header("X-Pages"));
            assertEquals("3", r.header("X-Records"));
            ProjectsResponse projects = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build().adapter(ProjectsResponse.class).fromJson(r.body().source());
            assertNotNull(projects);
            assertEquals(1, projects.getProjects().size());
            assertEquals("Website relaunch", projects.getProjects().get(0).getName());
        }
        List<?> all = (List<?>) call("GET", "projects/api/v2/projects.json?status=all&pageSize=50&page=1", null, token).get("projects");
        // status=all also counts the project that status=active leaves out, giving 4.
        assertEquals(4, all.size());
    }

    @Test
    public void aCreatedTaskIsReadBackListedCompletedAndDeleted() throws IOException {
        // responsible-party-id is a comma list, so "1,2" becomes two assignedTo entries.
        Map<String, Object> item = Map.of("content", "Write the release notes", "due-date", "20270110", "responsible-party-id", "1,2", "tags", "urgent");
        String id = (String) call("POST", "tasklists/101/tasks.json", Map.of("todo-item", item), token).get("id");

        Map<String, Object> global = call("GET", "projects/api/v2/tasks/" + id + ".json", null, token);
        Map<?, ?> task = (Map<?, ?>) global.get("task");
        assertEquals("Write the release notes", task.get("name"));
        assertEquals("20270110", task.get("dueDate"));
        // Store.JSON hands numbers back as Double, hence 101.0 here and the Double casts in
        // taskIds.
        assertEquals(101.0, task.get("taskListId"));
        assertEquals(2, ((List<?>) task.get("assignedTo")).size());
        assertEquals("urgent", ((Map<?, ?>) ((List<?>) task.get("tags")).get(0)).get("name"));
        assertEquals("Build", ((Map<?, ?>) ((List<?>) global.get("taskLists")).get(0)).get("name"));
        // The new task in list 101 appears under project 10's tasks.
        assertTrue(taskIds("projects/api/v2/projects/10/tasks.json?include=projectNames,taskListNames&page=1&pageSize=50").contains(id));

        // Map.of() is sent as an empty JSON object body.
        call("PUT", "tasks/" + id + "/complete.json", Map.of(), token);
        // Completed tasks drop out of a list's tasks unless includeCompletedTasks=true asks for
        // them.
        assertFalse(taskIds("projects/api/v2/tasklists/101/tasks.json?page=1&pageSize=50").contains(id));
        assertTrue(taskIds("projects/api/v2/tasklists/101/tasks.json?includeCompletedTasks=true&page=1&pageSize=50").contains(id));

        call("DELETE", "tasks/" + id + ".json", null, token);
        // Deletion makes the task unreadable, yet the deleted-since query below still reports it
        // with status "deleted".
        assertEquals(404, code("GET", "projects/api/v2/tasks/" + id + ".json", null, token));
        String deletedSince = "projects/api/v2/projects/10/tasks.json?showDeleted=yes&getSubTasks=true&includeCompletedTasks=true&page=1&pageSize=50&updatedAfterDate=";
        List<?> changed = (List<?>) call("GET", deletedSince + "2000-01-01T00:00:00.000Z", null, token).get("tasks");
        // The created id came back as a string while listed ids are Double, so the string is
        // turned into a Double to compare.
        assertTrue(changed.stream().anyMatch(t -> ((Map<?, ?>) t).get("id").equals(Double.valueOf(id)) && "deleted".equals(((Map<?, ?>) t).get("status"))));
        // A cutoff after the deletion returns no changes, so updatedAfterDate filters by change
        // time.
        assertEquals(0, ((List<?>) call("GET", deletedSince + "2100-01-01T00:00:00.000Z", null, token).get("tasks")).size());
    }

    @Test
    public void v3ListsCarryMetaPageAndIncludedSideLoads() throws IOException {
        Map<String, Object> r = call("GET", "projects/api/v3/milestones.json?progress=true&include=tasklists,tags&projectIDs=10&page=1&pageSize=1", null, token);
        // With pageSize=1 and hasMore false, the filter matches at most one milestone.
        assertEquals(Boolean.FALSE, ((Map<?, ?>) ((Map<?, ?>) r.get("meta")).get("page")).get("hasMore"));
        Map<?, ?> included = (Map<?, ?>) r.get("included");
        // Side-loaded records under included are keyed by their id as a string.
        assertEquals("Design", ((Map<?, ?>) ((Map<?, ?>) included.get("tasklists")).get("100")).get("name"));
        assertEquals("design", ((Map<?, ?>) ((Map<?, ?>) included.get("tags")).get("2")).get("name"));
    }

    // ---- helpers: plain HTTP as the app's OkHttp client sends it ----

    private String login(String email, String password) throws IOException {
        String code = HttpUrl.get(postLogin(email, password, "st").replace("tw-mobile://", "http://")).queryParameter("code");
        Map<String, Object> body = Map.of("code", code, "client_id", "id", "client_secret", "secret", "redirect_uri", "tw-mobile://auth");
        return (String) call("POST", StubServer.TOKEN_PATH.substring(1), body, null).get("access_token");
    }

    private String postLogin(String email, String password, String state) throws IOException {
        FormBody form = new FormBody.Builder().add("email", email).add("password", password).add("state", state).add("redirect_uri", "tw-mobile://auth").build();
        try (Response r = http.newCall(new Request.Builder().url(server.baseUrl() + "launchpad/login").post(form).build()).execute()) {
            assertEquals(302, r.code());
            return r.header("Location");
        }
    }

    private List<Object> taskIds(String path) throws IOException {
        // The Double id goes through longValue() so that 7.0 becomes "7" and matches the POST's
        // string id; String.valueOf(7.0) would give "7.0".
        return ((List<?>) call("GET", path, null, token).get("tasks")).stream().map(t -> (Object) String.valueOf(((Double) ((Map<?, ?>) t).get("id")).longValue())).toList();
    }

    private Request get(String path) {
        // Builds a GET carrying this test's token, for tests that read response headers directly.
        return new Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer " + token).build();
    }

    private Request request(String method, String path, Object body, String bearer) {
        // GET gets no body, while other methods without one get an empty body, since OkHttp
        // refuses POST or PUT without a body.
        RequestBody rb = body == null ? (method.equals("GET") ? null : RequestBody.create(new byte[0], null)) : RequestBody.create(Store.JSON.toJson(body), JSON);
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path).method(method, rb);
        // A null bearer leaves the Authorization header out, which the 401 checks rely on.
        if (bearer != null) b.header("Authorization", "Bearer " + bearer);
        return b.build();
    }

    private int code(String method, String path, Object body, String bearer) throws IOException {
        try (Response r = http.newCall(request(method, path, body, bearer)).execute()) {
            return r.code();
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> call(String method, String path, Object body, String bearer) throws IOException {
        try (Response r = http.newCall(request(method, path, body, bearer)).execute()) {
            String text = r.body().string();
            // The response text is the assertion message, so a non-200 shows what the server
            // answered.
            assertEquals(text, 200, r.code());
            return (Map<String, Object>) Store.JSON.fromJson(text);
        }
    }
}
