/*
 * Robolectric tests that start MainActivity, ActivitySemInternet and MyFirebaseMessagingService
 * through intents, then check what the shadows recorded: loaded URLs, started activities,
 * permission requests, the app_prefs flag and posted notifications. All tests share one
 * FirebaseMessaging instance, whose single-thread initExecutor runs the token fetch. A test whose
 * launch lets that fetch run calls finishTokenFetch, so the retornoToken call lands before the
 * test asserts. Notifications are looked up with tag null and id 1.
 */
package br.com.dalnorix.tua;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Action the stub FirebaseMessagingService routes to onMessageReceived; NEW_TOKEN goes to
     * onNewToken, and any other action is ignored.
     */
    private static final String MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    private static final String HOME = "https://www.app-site.example/app/home.php";
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    /**
     * getInstance returns one shared object for any app, so this field sees the executor, token
     * and topics that the activity's fetch uses.
     */
    private final FirebaseMessaging messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());

    /**
     * Marks the intent as a launcher start; setup then drives create, start, resume and visible.
     */
    private ActivityController<MainActivity> launch(Intent intent) {
        intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Waits for the token fetch, then runs what it posted. */
    private void finishTokenFetch() {
        // Joining an empty task on the single-thread executor waits until every task queued before
        // it, including the token fetch, has run.
        CompletableFuture.runAsync(() -> { }, messaging.initExecutor).join();
        // The stub Task hands results to listeners through main-thread Handler posts, so the
        // looper must be idled for them to run.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The shadow records each loadUrl, javascript: calls included, so this gives the latest call,
     * not what a page shows.
     */
    private static String lastUrl(MainActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * Pops the next started activity as "action data", e.g. "android.intent.action.DIAL tel:55";
     * throws NullPointerException when none was started.
     */
    private static String started(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getAction() + " " + intent.getData();
    }

    private boolean notificationsEnabled() {
        // Mode 0 is MODE_PRIVATE; gives false while the flag was never saved.
        return app.getSharedPreferences("app_prefs", 0).getBoolean("notifications_enabled", false);
    }

    @Test
    public void startOnlineLoadsHomeOrTheGivenLinkAndNewIntentsLoadTheirUri() {
        // Completes itself after 9 seconds, so the blocked executor is freed even when an
        // assertion fails before release.
        var release = new CompletableFuture<Void>().completeOnTimeout(null, 9, TimeUnit.SECONDS);
        messaging.initExecutor.execute(release::join); // holds the token fetch back
        var controller = launch(new Intent());
        WebView webView = controller.get().findViewById(R.id.webView);
        // With the fetch held back, no retornoToken call can replace HOME as the last URL before
        // these checks.
        assertEquals(HOME, lastUrl(controller.get()));
        assertTrue(webView.getSettings().getJavaScriptEnabled() && webView.getSettings().getDomStorageEnabled());
        assertEquals("https://x.example/7", lastUrl(launch(new Intent().putExtra("link", "https://x.example/7")).get()));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://x.example/3")));
        assertEquals("https://x.example/3", lastUrl(controller.get()));
        // Releasing and draining the executor runs the held fetch now rather than during a later
        // test.
        release.complete(null);
        finishTokenFetch();
    }

    @Test
    public void startOfflineOpensTheNoConnectionScreen() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity activity = launch(new Intent()).get();

        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySemInternet.class.getName(), started.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(ActivitySemInternet.class, started).setup().get()
                .findViewById(android.R.id.content);
        assertEquals("Sem conexão com a internet", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void notificationPermissionAnswerIsSaved() {
        String[] asked = {Manifest.permission.POST_NOTIFICATIONS};
        MainActivity activity = launch(new Intent()).get();
        var request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("112 " + asked[0], request.requestCode + " " + request.requestedPermissions[0]);

        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED; each answer overwrites the saved
        // flag.
        activity.onRequestPermissionsResult(112, asked, new int[]{0});
        assertTrue(notificationsEnabled());
        activity.onRequestPermissionsResult(112, asked, new int[]{-1});
        assertFalse(notificationsEnabled());

        shadowOf(app).grantPermissions(asked);
        assertNull(shadowOf(launch(new Intent()).get()).getLastRequestedPermission());
        assertTrue(notificationsEnabled());

        // Denying again resets the flag to false, so the launch below has to write true.
        activity.onRequestPermissionsResult(112, asked, new int[]{-1});
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32); // Android 12 asks for no permission
        launch(new Intent());
        assertTrue(notificationsEnabled());
    }

    @Test
    public void backKeyIsSentToThePage() {
        MainActivity activity = launch(new Intent()).get();
        // Activity acts on back only at key up, after the down event started tracking, so both
        // events are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertEquals("javascript:retornoVoltar('d')", lastUrl(activity));
        // Not finishing shows that a callback took the key; with none enabled, the stub
        // AppCompatActivity falls back to Activity.onBackPressed, which finishes.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void startSubscribesSendsTheTokenAndPageLinksOpenApps() {
        MainActivity activity = launch(new Intent()).get();
        finishTokenFetch();
        // blockingGetToken keeps the first token it made, so this rebuilds the call that the fetch
        // produced.
        String sent = "javascript:retornoToken('" + messaging.blockingGetToken() + "')";
        assertEquals(sent, lastUrl(activity));
        // The stub subscriber records topics in a set, so membership shows that the subscription
        // to notificacoes ran.
        assertTrue(((FirebaseMessaging.TopicsSubscriber) messaging.topicsSubscriberTask.getResult()).topics.contains("notificacoes"));
        WebView webView = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Clears what launch started, so started reads only the intents that come from the links
        // below.
        shadowOf(activity).clearNextStartedActivities();

        // false leaves HOME to the WebView; true means the client handled the link by starting an
        // activity.
        assertFalse(client.shouldOverrideUrlLoading(webView, HOME));
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://api.whatsapp.com/send?phone=55"));
        assertEquals(Intent.ACTION_VIEW + " https://api.whatsapp.com/send?phone=55", started(activity));
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:55"));
        assertEquals(Intent.ACTION_DIAL + " tel:55", started(activity));
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        assertEquals(View.INVISIBLE, webView.getVisibility());
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand; the last check
        // shows it sends the token call again.
        webView.loadUrl(HOME);
        client.onPageFinished(webView, HOME);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(sent, lastUrl(activity));
    }

    /**
     * Extras come as key, value pairs, e.g. ("k", "v") puts k=v; an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private void deliver(String action, String... extras) {
        Intent intent = new Intent(action);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // startCommand calls onStartCommand at once, and the stub service dispatches to its
        // handler before this returns.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private void allowNotifications(boolean enabled) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // commit writes synchronously, so the flag is stored before deliver runs.
        app.getSharedPreferences("app_prefs", 0).edit().putBoolean("notifications_enabled", enabled).commit();
    }

    private String extra(String key) throws InterruptedException {
        // Waits up to about 5 seconds, 200 tries of 25 ms, and stops once any notification exists,
        // so a stale one ends the wait at once.
        for (int i = 0; i < 200 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(25);
        }
        return String.valueOf(shadowOf(manager).getNotification(null, 1).extras.getCharSequence(key));
    }

    @Test
    public void newTokenIsLogged() {
        deliver("com.google.firebase.messaging.NEW_TOKEN", "token", "tok-42");

        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").stream()
                .anyMatch(item -> item.msg.equals("Novo token do Firebase: tok-42")));
    }

    @Test
    public void messageShowsABigTextNotificationThatOpensTheLink() throws InterruptedException {
        allowNotifications(true);
        deliver(MESSAGE, "gcm.notification.title", "Show", "gcm.notification.body", "Às 20h", "link", "https://x.example/9");

        Notification notification = shadowOf(manager).getNotification(null, 1);
        assertEquals("notificacoes_tua", notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("notificacoes_tua").getImportance());
        assertEquals("Show Às 20h Às 20h", extra(Notification.EXTRA_TITLE) + " " + extra(Notification.EXTRA_TEXT)
                + " " + extra(Notification.EXTRA_BIG_TEXT));
        assertEquals(R.drawable.ic_notifi, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://x.example/9", tap.getStringExtra("link"));

        // Same id 1, so this replaces the first notification; with no title or body, the title
        // becomes "Nova Notificação" and the text is empty.
        deliver(MESSAGE, "link", "https://x.example/9");
        assertEquals("Nova Notificação", extra(Notification.EXTRA_TITLE));
        assertEquals("", extra(Notification.EXTRA_TEXT));
    }

    @Test
    public void messageWithImageShowsTheDownloadedPictureOrFallsBackToBigText() throws Exception {
        allowNotifications(true);
        // The app's icon serves as a real PNG; the 24x24 picture check relies on its size.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_notifi.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/banner.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            deliver(MESSAGE, "gcm.notification.body", "Veja", "gcm.notification.image", base + "/banner.png");
            assertEquals("Veja", extra(Notification.EXTRA_SUMMARY_TEXT));
            Bitmap picture = shadowOf(manager).getNotification(null, 1).extras.getParcelable(Notification.EXTRA_PICTURE);
            assertEquals("24x24", picture.getWidth() + "x" + picture.getHeight());

            // Clears the first notification, so extra waits for the new one instead of reading the
            // old one.
            manager.cancelAll();
            // No context matches this path, so the server answers 404 and big text is used.
            deliver(MESSAGE, "gcm.notification.body", "Veja", "gcm.notification.image", base + "/missing.png");
            assertEquals("Veja", extra(Notification.EXTRA_BIG_TEXT));
            assertNull(shadowOf(manager).getNotification(null, 1).extras.get(Notification.EXTRA_PICTURE));
        } finally {
            // stop(0) closes at once, freeing the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void noNotificationWhenDisabledOrNotPermitted() {
        allowNotifications(false);
        deliver(MESSAGE, "gcm.notification.title", "Oi");
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        allowNotifications(true);
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        deliver(MESSAGE, "gcm.notification.title", "Oi");
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
