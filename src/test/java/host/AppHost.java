package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;
import android.text.Html;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host: runs the app under Robolectric (its manifest's Application and launcher activity) and
 * follows the typed commands of the file named by -Dhost.commands, one a line:
 * start | click ID | tap TEXT | type ID TEXT | menu ID | back | wait | print | screenshot FILE.png | allow PERMISSION | pick FILE | downloads | link URL | choose
 * (`menu`: an item of the shown popup menu, else the item ID of the shown toolbar or of the screen's options menu;
 * `menu home`: the navigation or up button).
 * (`tap`: clicks the first shown view whose text is TEXT, or the nearest clickable view holding it, as a list row).
 * (`allow`: grants a permission, and answers the system's permission dialog that a screen opened, as a person allows it;
 * `pick`: answers the system's document picker that a screen opened with the file, as a content Uri;
 * `downloads`: the device's download list, each entry with the bytes of its address as a download fetches them;
 * `link`: a link handed to the app's link screen, as a browser hands it; `choose`: picks this app in the system's chooser).
 * (`wait`: two seconds of real time for the app's background work, then of the main looper, then a drawn frame).
 * The screen is a phone's, 411 by 891 dp.
 * On a screen with a WebView the host plays the browser: `type NAME TEXT` fills a field of the
 * page's form, `click FORMID` posts the form and hands the redirect URL to the app's WebViewClient.
 * Started from the README; not a test, so `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = stubs.device.AccountManagerStandIn.class, qualifiers = "w411dp-h891dp")
public class AppHost {
    private Activity current;
    /** The screens under the current one: a screen that finishes uncovers the one that opened it. */
    private final java.util.ArrayDeque<Activity> opened = new java.util.ArrayDeque<>();
    private final Map<Activity, org.robolectric.android.controller.ActivityController<?>> controllers = new java.util.HashMap<>();
    private final java.util.Set<Activity> paused = new java.util.HashSet<>();
    /** The screens started for a result, with the intent that asked for it. */
    private final Map<Activity, Intent> forResult = new java.util.HashMap<>();
    private final Map<String, String> form = new LinkedHashMap<>();
    /** The system's screen (a permission dialog, a document picker) that a screen opened and no one answered yet. */
    private Intent systemScreen;
    private android.widget.Toast toast;

    /** Prints what the app leaves uncaught (Crashlytics hands it on to this handler; a device's kills the app). */
    @org.junit.BeforeClass
    public static void printCrashes() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { System.out.println("crash in " + thread.getName()); e.printStackTrace(System.out); });
    }

    @Test
    public void run() throws Exception {
        stubs.device.AndroidKeyStoreStandIn.install();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("host.commands")))) {
            String[] c = line.trim().split("\\s+", 3);
            if (c[0].isEmpty() || c[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            switch (c[0]) {
                case "start": start(c.length > 1 ? c[1] : null, c.length > 2 ? c[2].split("\\s+") : new String[0]); break;
                case "click": if (loginPage(c[1])) submit(); else touch(view(c[1])); break;
                case "tap": tap(line.trim().substring(3).trim()); break;
                case "type":
                    if (loginPage(c[1])) form.put(c[1], c.length > 2 ? c[2] : "");
                    else if (view(c[1]) instanceof android.webkit.WebView) typeInPage((android.webkit.WebView) view(c[1]), c.length > 2 ? c[2] : "");
                    else ((TextView) view(c[1])).setText(c.length > 2 ? c[2] : "");
                    break;
                case "menu": menu(c[1]); break;
                case "back": back(); break;
                case "wait": Thread.sleep(2000); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); frame(); break;
                case "print": print(root(), ""); break;
                case "screenshot": screenshot(c[1]); break;
                case "allow": allow(c[1]); break;
                case "pick": pick(c[1]); break;
                case "downloads": downloads(); break;
                case "link": show(new Intent(Intent.ACTION_VIEW, Uri.parse(c[1])).setClassName(RuntimeEnvironment.getApplication(), "com.zalvalin.deeplink.prerouter.view.DeepLinkPreRouterActivity")); break;
                case "choose": choose(); break;
                case "customise": customise(); break;
                case "sheet": sheet(c[1]); break;
                case "fragment": fragment(c[1], c.length > 2 ? c[2].split("\\s+") : new String[0]); break;
                case "shortcuts": shortcuts(); break;
                case "enter": ((TextView) view(c[1])).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH); break;
                case "projectoptions": projectOptions(Long.parseLong(c[1])); break;
                case "push": push(c.length > 1 ? line.trim().substring(4).trim().split("\\s+") : new String[0]); break;
                case "notification": notification(); break;
                default: throw new IllegalArgumentException("unknown command: " + line);
            }
            settle();
        }
    }

    /**
     * The launcher, or with a class name the screen of that class, by its intent (a screen nothing in the app opens),
     * with the extras given as KEY=VALUE (true/false a boolean, digits a long, else a string).
     */
    private void start(String screen, String[] extras) throws ReflectiveOperationException {
        stubs.device.FrescoOnTheJvm.install(RuntimeEnvironment.getApplication());
        // The platform starts the manifest's androidx.startup provider with the process; Robolectric does not.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        String app = found.get(0).activityInfo.packageName;
        Intent intent = screen != null ? new Intent().setClassName(app, screen) : main.setClassName(app, found.get(0).activityInfo.name);
        for (String extra : extras) {
            String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
            if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else if (value.matches("-?\\d+")) intent.putExtra(key, Long.parseLong(value));
            else intent.putExtra(key, value);
        }
        show(intent);
    }

    /** Runs the main looper until idle and opens each activity that the current one started. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) runService(service);
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                systemScreen = next;
                String[] asked = next.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                System.out.println("system screen: " + next.getAction() + (asked == null ? "" : " " + String.join(", ", asked)));
                continue;
            }
            org.robolectric.shadows.ShadowActivity.IntentForResult asked = current == null ? null : shadowOf(current).peekNextStartedActivityForResult();
            if (asked != null && asked.intent.filterEquals(next)) shadowOf(current).getNextStartedActivityForResult(); else asked = null;
            show(next);
            if (asked != null) forResult.put(current, asked.intent);
            shadowOf(Looper.getMainLooper()).idle();
        }
        while (current != null && current.isFinishing() && !opened.isEmpty()) {
            // A finished screen is paused, stopped and destroyed, as a device does once it is gone.
            org.robolectric.android.controller.ActivityController<?> gone = controllers.remove(current);
            if (gone != null && !paused.remove(current)) gone.pause();
            if (gone != null) gone.stop().destroy();
            Activity done = current;
            current = opened.pop();
            // The opener gets the finished screen's result before it resumes, as the system hands it back.
            Intent asked = forResult.remove(done);
            if (asked != null) shadowOf(current).receiveResult(asked, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            // The uncovered screen resumes.
            if (paused.remove(current)) controllers.get(current).resume();
        }
        if (current != null && root().getWidth() > 0) layOut(root());
        if (org.robolectric.shadows.ShadowToast.getLatestToast() != toast && (toast = org.robolectric.shadows.ShadowToast.getLatestToast()) != null)
            System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        if (current != null) System.out.println("screen: " + current.getClass().getName()
                + (current.isFinishing() ? " (finishing)" : ""));
    }

    /** A device lays the screen out before each frame it draws; here a list whose rows came late stays unlaid. */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    @SuppressWarnings("unchecked")
    private void show(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (current != null) opened.push(current);
            // The covered screen pauses.
            if (current != null && controllers.containsKey(current) && paused.add(current)) controllers.get(current).pause();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                // A new task ends the screens of the one before, as the system does.
                for (Activity a : opened) if (controllers.containsKey(a)) { paused.remove(a); controllers.remove(a).stop().destroy(); }
                opened.clear();
            }
            org.robolectric.android.controller.ActivityController<? extends Activity> shown = Robolectric.buildActivity(type, intent).setup();
            controllers.put(shown.get(), shown);
            current = shown.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the build: " + intent.getComponent().getClassName(), e);
        }
    }

    private WebView webView() {
        return current == null ? null : findWebView(current.getWindow().getDecorView());
    }

    /** The login page: a web view with no shown view of the id (a notebook's content is a web view beside the app's own views). */
    private boolean loginPage(String name) {
        if (webView() == null) return false;
        int id = current.getResources().getIdentifier(name, "id", current.getPackageName());
        return id == 0 || shown(root(), id) == null;
    }

    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** Loads the WebView's page, posts its form with the typed fields and passes the redirect to the app. */
    private void submit() throws Exception {
        WebView web = webView();
        URL page = new URL(shadowOf(web).getLastLoadedUrl());
        HttpURLConnection get = (HttpURLConnection) page.openConnection();
        String html = new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher action = Pattern.compile("<form[^>]*action=\"([^\"]*)\"").matcher(html);
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher input = Pattern.compile("<input[^>]*name=\"([^\"]*)\"[^>]*value=\"([^\"]*)\"").matcher(html);
        while (input.find()) fields.put(input.group(1), Html.fromHtml(input.group(2), 0).toString());
        fields.putAll(form);
        form.clear();
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> f : fields.entrySet())
            body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(f.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(f.getValue(), "UTF-8"));
        HttpURLConnection post = (HttpURLConnection) new URL(page, action.find() ? action.group(1) : page.getPath()).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        String redirect = post.getHeaderField("Location");
        System.out.println("browser: " + post.getResponseCode() + " -> " + redirect);
        if (redirect != null && !shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(redirect))) web.loadUrl(redirect);
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new LinkedHashMap<>(); }
        };
    }

    private int id(String name) {
        int id = current.getResources().getIdentifier(name, "id", current.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id named " + name);
        return id;
    }

    /** The shown dialog's window (an editor sheet, an alert) when one is up, else the screen's. */
    /** Back goes to the shown dialog's window (a sheet cancels), else to the screen. */
    private void back() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) dialog.onBackPressed(); else current.onBackPressed();
    }

    private View root() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    /** Picks a menu item as a user would: on the shown toolbar that holds it (`home`: the toolbar's navigation button), else in the screen's options menu. */
    private void menu(String name) {
        boolean home = name.equals("home");
        int id = home ? android.R.id.home : id(name);
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        if (!home && popup != null && shadowOf(popup).isShowing()) {
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
            popup.dismiss();
            return;
        }
        // A support library popup menu shows its items as a list in a window of its own.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String window : windows.getViewRootNames()) {
            android.widget.ListView list = menuList(windows.getRootView(window));
            for (int i = 0; !home && list != null && i < list.getCount(); i++)
                if (((android.view.MenuItem) list.getItemAtPosition(i)).getItemId() == id) {
                    list.performItemClick(null, i, id);
                    return;
                }
        }
        for (androidx.appcompat.widget.Toolbar bar : toolbars(root(), new java.util.ArrayList<>())) {
            if (!home && bar.getMenu().findItem(id) != null) {
                bar.getMenu().performIdentifierAction(id, 0);
                return;
            }
            for (int i = 0; home && i < bar.getChildCount(); i++)
                if (bar.getChildAt(i) instanceof android.widget.ImageButton
                        && ((android.widget.ImageButton) bar.getChildAt(i)).getDrawable() == bar.getNavigationIcon()) {
                    bar.getChildAt(i).performClick();
                    return;
                }
        }
        shadowOf(current).clickMenuItem(id);
    }

    private static android.widget.ListView menuList(View v) {
        if (v instanceof android.widget.ListView && ((android.widget.ListView) v).getAdapter() instanceof androidx.appcompat.view.menu.MenuAdapter)
            return (android.widget.ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.ListView list = menuList(((ViewGroup) v).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    private static List<androidx.appcompat.widget.Toolbar> toolbars(View v, List<androidx.appcompat.widget.Toolbar> found) {
        if (!v.isShown()) return found;
        if (v instanceof androidx.appcompat.widget.Toolbar) found.add((androidx.appcompat.widget.Toolbar) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) toolbars(((ViewGroup) v).getChildAt(i), found);
        return found;
    }

    private View view(String name) {
        View v = shown(root(), id(name));
        if (v == null) v = root().findViewById(id(name));
        if (v == null) throw new IllegalArgumentException("no view " + name + " on this screen");
        return v;
    }

    /**
     * The person touches a rich editor's page and types: the touch focuses the comment composer that holds it and
     * shows its controls, and the page's script reports the body by its callback link, which Robolectric's web view (no
     * script runs) does not follow.
     */
    private static void typeInPage(android.webkit.WebView page, String text) throws java.io.UnsupportedEncodingException {
        for (View v = page; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            if (v instanceof com.zalvalin.projects.core.comment.update.common.view.CommentInputView)
                ((com.zalvalin.projects.core.comment.update.common.view.CommentInputView) v).focusAndShowControls();
        page.getWebViewClient().shouldOverrideUrlLoading(page, "re-callback://" + java.net.URLEncoder.encode(text, "UTF-8").replace("+", "%20"));
    }

    private void tap(String text) {
        View found = find(root(), text);
        if (found == null && ComposeRows.tap(root(), text)) return;
        if (found == null) throw new IllegalArgumentException("no shown view with the text " + text);
        touch(found);
    }

    /** A touch on the view: it goes to the view or, when that takes no clicks, to the nearest clickable view that holds it. */
    private static void touch(View found) {
        View target = found;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        (target.isClickable() ? target : found).performClick();
    }

    /** Picks the item of a shown popup menu (a row's actions), else of the screen's options menu. */
    /** The first shown view with the id: a tab or page that is hidden behind the current one has its own copies. */
    private static View shown(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The home customisation sheet over the current screen, as home shows its sheets (nothing in the app opens it). */
    /** Shows the dialog screen of class [name] over the current screen (a sheet that nothing in the app opens). */
    private void sheet(String name) throws ReflectiveOperationException {
        ((androidx.fragment.app.DialogFragment) Class.forName(name).getConstructor().newInstance())
            .show(((androidx.fragment.app.FragmentActivity) current).getSupportFragmentManager(), name);
    }

    /** Shows a fragment on home through home's own fragment opener, for screens that nothing in the app opens; KEY=VALUE its arguments. */
    private void fragment(String name, String[] arguments) throws ReflectiveOperationException {
        Object screen = Class.forName(name).getConstructor().newInstance();
        android.os.Bundle args = new android.os.Bundle();
        for (String argument : arguments) {
            String key = argument.substring(0, argument.indexOf('=')), value = argument.substring(argument.indexOf('=') + 1);
            if (value.matches("-?\\d+")) args.putLong(key, Long.parseLong(value)); else args.putString(key, value);
        }
        if (arguments.length > 0) ((androidx.fragment.app.Fragment) screen).setArguments(args);
        java.lang.reflect.Method open = com.zalvalin.projects.core.home.HomeActivity.class.getDeclaredMethod("openFragment",
            com.zalvalin.ui.components.fragment.BaseTeamworkFragment.class, String.class);
        open.setAccessible(true);
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) current).getSupportFragmentManager();
        // A fragment that is no home screen (a settings page) goes over the current screen.
        if (screen instanceof com.zalvalin.ui.components.fragment.BaseTeamworkFragment) open.invoke(current, screen, name);
        else fm.beginTransaction().add(android.R.id.content, (androidx.fragment.app.Fragment) screen, name).commitNow();
    }

    /** Hands the app's messaging service a push message of KEY=VALUE data, as Firebase does, and prints the notifications shown. */
    private void push(String[] data) throws ReflectiveOperationException {
        android.os.Bundle bundle = new android.os.Bundle();
        for (String d : data) bundle.putString(d.substring(0, d.indexOf('=')), d.substring(d.indexOf('=') + 1).replace('_', ' '));
        ((com.google.firebase.messaging.FirebaseMessagingService) Robolectric.buildService((Class<? extends android.app.Service>)
            Class.forName("com.zalvalin.projects.core.push.ProjectsPushNotificationService")).create().get())
            .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(bundle));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        for (android.app.Notification n : notifications().getAllNotifications())
            System.out.println("notification: " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
    }

    /** Taps the latest system notification: the system starts the screen of its content intent. */
    private void notification() {
        android.app.Notification tapped = null;
        for (android.app.Notification n : notifications().getAllNotifications()) {
            System.out.println("notification: " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
            if (tapped == null && n.contentIntent != null) tapped = n;
        }
        show(shadowOf(tapped.contentIntent).getSavedIntent());
    }

    private static org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE));
    }

    private void customise() {
        com.zalvalin.projects.core.globalhome.customisation.view.GlobalHomeCustomisationFragment.Companion
            .newInstance(new customisationmodels.ScreenArgs("GlobalHomeCustomisation", ""))
            .show(((androidx.fragment.app.FragmentActivity) current).getSupportFragmentManager(), "customisation");
    }

    /** The product shortcuts' list over the current screen (nothing in the app opens it). */
    private void shortcuts() {
        ((androidx.fragment.app.FragmentActivity) current).getSupportFragmentManager().beginTransaction()
            .add(android.R.id.content, com.zalvalin.projects.core.shortcut.list.view.ProductShortcutsListFragment.Companion.newInstance()).commitNow();
    }

    /** A project's options sheet over the current screen (nothing in the app opens it). */
    private void projectOptions(long projectId) {
        com.zalvalin.projects.core.project.options.view.ProjectOptionsFragment.Companion.newInstance(new optionsmodel.ProjectOptionsArguments(projectId))
            .show(((androidx.fragment.app.FragmentActivity) current).getSupportFragmentManager(), "options");
    }

    private void print(View v, String indent) {
        String name = "";
        try {
            if (v.getId() > 0) name = " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException generated) {
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (v instanceof androidx.compose.ui.node.RootForTest) text = " " + ComposeRows.texts(v);
        if (v instanceof android.widget.CompoundButton) text += ((android.widget.CompoundButton) v).isChecked() ? " (on)" : " (off)";
        if (v.getVisibility() == View.VISIBLE) System.out.println(indent + v.getClass().getSimpleName() + name + text);
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    /**
     * Draws the screen once, as a device's display does each frame (Robolectric draws none): scrolls and slides in
     * progress (a drawer opening) move on in drawing.
     */
    private Bitmap frame() {
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The person allows the permission: granted, and the shown permission dialog answered with the grants. */
    private void allow(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        if (systemScreen == null || !android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(systemScreen.getAction())) return;
        String[] names = systemScreen.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) results[i] = current.checkSelfPermission(names[i]);
        shadowOf(current).receiveResult(systemScreen, Activity.RESULT_OK, new Intent()
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        systemScreen = null;
    }

    /** The person picks the file in the system's document picker: the app gets it as a content Uri (the manifest's file provider serves the copy). */
    private void pick(String path) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        java.io.File copy = new java.io.File(app.getCacheDir(), Paths.get(path).getFileName().toString());
        Files.copy(Paths.get(path), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Uri uri = androidx.core.content.FileProvider.getUriForFile(app, app.getPackageName(), copy);
        shadowOf(current).receiveResult(systemScreen, Activity.RESULT_OK, new Intent().setData(uri));
        systemScreen = null;
    }

    /** The person picks this app in the system's chooser that a screen opened: the chooser's target opens in it. */
    private void choose() {
        Intent target = systemScreen.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(target, 0);
        System.out.println("chose: " + found.activityInfo.name + " for " + target.getData());
        systemScreen = null;
        show(new Intent(target).setClassName(found.activityInfo.packageName, found.activityInfo.name));
    }

    /** Runs a service of the app that it started, as the device starts it (the libraries' own, Firebase's sessions, are left to Robolectric). */
    @SuppressWarnings("unchecked")
    private void runService(Intent intent) {
        if (!intent.getComponent().getClassName().startsWith("com.zalvalin.")) return;
        try {
            System.out.println("service: " + intent.getComponent().getClassName());
            Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName()), intent)
                    .create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the build: " + intent.getComponent().getClassName(), e);
        }
    }

    /** Lists the device's downloads; the bytes of each come from its address, as the download manager fetches them. */
    private void downloads() throws Exception {
        android.app.DownloadManager manager = current.getSystemService(android.app.DownloadManager.class);
        try (android.database.Cursor row = manager.query(new android.app.DownloadManager.Query())) {
            while (row.moveToNext()) {
                String uri = row.getString(row.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_URI));
                byte[] bytes = new URL(uri).openStream().readAllBytes();
                System.out.println("download: " + row.getString(row.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_TITLE))
                        + " " + uri + " \"" + new String(bytes, StandardCharsets.UTF_8) + "\"");
            }
        }
    }

    private void screenshot(String file) throws Exception {
        Bitmap bitmap = frame();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
