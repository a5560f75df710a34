// Stand-in for the app's web server (README "Server stand-in"): the login service. The web login
// page the app's WebView opens (a form; success redirects to the app's redirect_uri with a one-time
// code and the state, failure with error and error_description) and the token exchange that turns
// the code into an access token and names this server as the installation; and the sign-up, which
// makes a new user and their company, whom the login page then accepts.
package stubs.server;

import static stubs.server.Api.rec;
import static stubs.server.Api.str;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

final class Login {
    private Login() {
    }

    static void register(StubServer server, Store store) {
        server.on("GET", StubServer.LOGIN_PATH, true, c -> page(c.query, null));
        server.on("POST", StubServer.LOGIN_PATH, true, c -> {
            Map<String, String> form = StubServer.form(new String(c.raw, StandardCharsets.UTF_8));
            String redirect = form.getOrDefault("redirect_uri", "");
            if (redirect.isEmpty()) return page(form, "The login link lacks its redirect_uri.");
            String to = redirect + (redirect.contains("?") ? "&" : "?");
            String email = form.getOrDefault("email", "").trim();
            Map<String, Object> user = store.all("people").stream()
                    .filter(p -> !Store.deleted(p) && str(p, "emailAddress").equalsIgnoreCase(email) && !str(p, "password").isEmpty()
                            && str(p, "password").equals(form.get("password")))
                    .findFirst().orElse(null);
            if (user == null) {
                return Reply.redirect(to + "error=server_error&error_description=" + StubServer.enc("Wrong email or password")
                        + "&state=" + StubServer.enc(form.getOrDefault("state", "")));
            }
            String code = StubServer.newToken();
            store.codes.put(code, Api.num(user, "id"));
            return Reply.redirect(to + "code=" + code + "&state=" + StubServer.enc(form.getOrDefault("state", "")));
        });
        server.on("POST", StubServer.TOKEN_PATH, true, c -> token(c, store));
        server.on("POST", StubServer.SIGN_UP_PATH, true, c -> signUp(c, store));
    }

    /** A new user with their company; an email that is taken, or a missing field, is refused. */
    private static Object signUp(Call c, Store store) {
        Map<String, Object> b = c.body(null);
        String email = str(b, "email").trim();
        String name = str(b, "fullName").trim();
        if (email.isEmpty() || str(b, "password").isEmpty() || name.isEmpty() || str(b, "company").isBlank() || str(b, "clientID").isEmpty()) {
            return Reply.error(400, "A field of the sign-up is missing");
        }
        if (store.all("people").stream().anyMatch(p -> !Store.deleted(p) && str(p, "emailAddress").equalsIgnoreCase(email))) {
            return Reply.error(409, "An account with this email exists");
        }
        Map<String, Object> company = store.insert("companies", rec("name", str(b, "company").trim()));
        int space = name.lastIndexOf(' ');
        Map<String, Object> user = store.insert("people", rec("firstName", space < 0 ? name : name.substring(0, space),
                "lastName", space < 0 ? "" : name.substring(space + 1), "emailAddress", email, "password", str(b, "password"),
                "companyId", company.get("id"), "administrator", true, "siteOwner", true, "avatarUrl", ""));
        String token = StubServer.newToken();
        store.tokens.put(token, (Long) user.get("id"));
        Map<String, Object> a = store.account;
        return rec("redirectUri", str(b, "redirectURI"), "accessToken", token, "installationId", a.get("id"),
                "installationName", a.get("name"), "apiEndpoint", c.base(), "region", a.getOrDefault("awsRegion", "local"),
                "ownerId", user.get("id"));
    }

    private static Object token(Call c, Store store) {
        Map<String, Object> b = c.body(null);
        Long user = store.codes.remove(str(b, "code"));
        if (user == null || str(b, "client_id").isEmpty()) {
            return Reply.json(400, rec("status", "error", "message", "The code is unknown or used", "errors", java.util.List.of("invalid_grant")));
        }
        String token = StubServer.newToken();
        store.tokens.put(token, user);
        Map<String, Object> p = store.get("people", user);
        Map<String, Object> a = store.account;
        return rec("access_token", token,
                "installation", rec("id", a.get("id"), "name", a.get("name"), "logo", a.get("logo"), "region", a.getOrDefault("awsRegion", "local"),
                        "apiEndPoint", c.base(), "url", c.base(), "chatEnabled", false),
                "user", rec("id", p.get("id"), "firstName", p.get("firstName"), "lastName", p.get("lastName"), "email", p.get("emailAddress"),
                        "avatar", p.get("avatarUrl")));
    }

    private static Reply page(Map<String, String> q, String error) {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Sign in</title></head><body>\n"
                + "<!-- Stand-in for the app's server: login page -->\n<h1>Sign in</h1>\n"
                + (error == null ? "" : "<p id=\"error\">" + Api.escape(error) + "</p>\n")
                + "<form id=\"login\" method=\"post\" action=\"" + StubServer.LOGIN_PATH + "\">\n"
                + hidden("state", q) + hidden("redirect_uri", q) + hidden("client_id", q) + hidden("product", q)
                + "<label>Email <input id=\"email\" name=\"email\" type=\"email\" value=\"" + Api.escape(q.getOrDefault("email", "")) + "\"></label>\n"
                + "<label>Password <input id=\"password\" name=\"password\" type=\"password\"></label>\n"
                + "<button id=\"submit\" type=\"submit\">Sign in</button>\n</form>\n</body></html>\n";
        return new Reply(error == null ? 200 : 400, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), new java.util.LinkedHashMap<>());
    }

    private static String hidden(String name, Map<String, String> q) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + Api.escape(q.getOrDefault(name, "")) + "\">\n";
    }
}
