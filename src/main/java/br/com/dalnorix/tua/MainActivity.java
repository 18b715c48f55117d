/*
 * Hosts the app's web content in a WebView and ties it to Firebase messaging. onCreate subscribes
 * to a topic, routes back presses to the page, records notification permission in preferences that
 * MyFirebaseMessagingService reads, starts the token request, then configures the WebView or opens
 * ActivitySemInternet when offline. The token is kept in a field and passed to the page's
 * retornoToken function both when the token task succeeds and after each finished page load, so
 * the page gets it whichever comes first.
 */
package br.com.dalnorix.tua;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessTaskListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.MessagingRunnable;
import com.google.firebase.messaging.TopicContinuation;

public class MainActivity extends AppCompatActivity {
    /**
     * Null until the token task succeeds; onPageFinished resends it after every load once it is
     * set.
     */
    private String token;
    private static final String TAG = "MainActivity";
    
    private WebView webview;
    private ProgressBar spinner;

    private static final int PERMISSION_REQUEST_CODE = 112;

    /**
     * Stores true without prompting when the permission is already held, or below Android 13 where
     * POST_NOTIFICATIONS is not a runtime permission; otherwise onRequestPermissionsResult stores
     * the answer later.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {


                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        PERMISSION_REQUEST_CODE
                );
            } else {
                // Já temos permissão
                saveNotificationPermission(true);
            }
        } else {
            // Antes do Android 13 a notificação não pede permissão
            saveNotificationPermission(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults array, as when the prompt is dismissed or interrupted, counts
            // as a denial and stores false.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permissão concedida
                saveNotificationPermission(true);
            } else {
                // Permissão negada
                saveNotificationPermission(false);
            }
        }
    }

    // Salvar o estado da permissão no SharedPreferences
    private void saveNotificationPermission(boolean isGranted) {
        // MyFirebaseMessagingService checks this same file and key before posting, so a stored
        // false suppresses notifications even if the system permission is granted later.
        getSharedPreferences("app_prefs", MODE_PRIVATE)
                .edit()
                .putBoolean("notifications_enabled", isGranted)
                .apply();
    }

    // Verificar se o app tem permissão para notificações
    private boolean isNotificationPermissionGranted() {
        return getSharedPreferences("app_prefs", MODE_PRIVATE)
                .getBoolean("notifications_enabled", false);
    }

    /**
     * A TaskCompletionSource is handed to a runnable on the messaging instance's init executor,
     * and onTokenTaskComplete runs when that source's task completes.
     */
    private void getFirebaseToken() {
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        // Solicita o token em segundo plano e trata o resultado em um método separado
        TaskCompletionSource tokenSource = new TaskCompletionSource();
        messaging.initExecutor.execute(new MessagingRunnable(messaging, 6, tokenSource));
        tokenSource.task.addOnCompleteListener(this::onTokenTaskComplete);
    }

    // Método para tratar a obtenção e uso do token
    private void onTokenTaskComplete(Task task) {
        // On failure the field keeps its previous value and this attempt gives the page no token.
        if (!task.isSuccessful()) {
            Log.w(TAG, "Falha ao obter o token do Firebase", task.getException());
            return;
        }
        //recebe o token e armazena
        token = (String) task.getResult();
        Log.d(TAG, "Token: " + token);
        sendTokenToServer(token);
    }

    // Método para envio do token ao servidor
    private void sendTokenToServer(String token) {
        Log.d(TAG, "Enviando token para o servidor: " + token);
        // Calls the page's global retornoToken function with the token as a single-quoted string;
        // if no loaded page defines it, the call only fails inside the page.
        webview.loadUrl("javascript:retornoToken('" + token + "')");

    }

    // Método para verificar inscrições em tópicos
    private static void onTopicSubscribed(Task task) {
        if (!task.isSuccessful()) Log.w("FCM", "Falha ao inscrever no tópico");
    }


    public class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            if (url.contains("api.whatsapp")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }else if (url.startsWith("tel:")) {

                // ACTION_DIAL only opens the dialer with the number filled in and places no call;
                // the reload then restarts the current page.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                view.reload();


            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL that is neither a WhatsApp API link nor tel: returns false so the WebView
            // loads it itself.
            if (!url.contains("api.whatsapp") && !url.startsWith("tel:")) return false;
            onPageStarted(view, url, null); // abre fora e não carrega no WebView
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            spinner.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);

            // Covers a token task that finished before this page existed; each new page receives
            // the token again.
            if (token != null) sendTokenToServer(token);

        }

    }


    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as offline;
     * a network still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Inscreve o app no tópico de notificações
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        // A continuation is queued on the messaging instance's topics subscriber task to run on
        // the main thread, and onTopicSubscribed receives the outcome through subscribeTask.
        Task topicsTask = messaging.topicsSubscriberTask;
        Task subscribeTask = new Task();
        topicsTask.listenerQueue.add(
                new OnSuccessTaskListener(TaskExecutors.MAIN_THREAD, new TopicContinuation(16), subscribeTask));
        topicsTask.runListeners();
        subscribeTask.addOnCompleteListener(MainActivity::onTopicSubscribed);

        webview = findViewById(R.id.webView );
        spinner = findViewById(R.id.progressBar1);

        // The callback stays enabled, so back presses do not close the activity; they call the
        // page's retornoVoltar function with "d" and leave navigation to the page.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                webview.loadUrl("javascript:retornoVoltar('d')");

            }
        });

        // NOTIFICAÇÃO
        requestNotificationPermission();

        getFirebaseToken();

        // Offline at launch leaves the WebView without its client, JavaScript or any page; only
        // onNewIntent can load into it later.
        if (isOnline()) {
            setupWebView();
        }else{
            abrirSemInternet();
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void setupWebView(){
        webview.setWebViewClient(new CustomWebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);


        // Configuração de URL inicial baseada em intent
        Intent intent = getIntent();
        // Only an intent with a "link" extra skips the home page, such as one built by
        // MyFirebaseMessagingService for a notification carrying a link; a null or empty extra
        // loads nothing, leaving the spinner visible.
        if (intent != null && intent.hasExtra("link")) {
            String link = intent.getStringExtra("link");
            if (link != null && !link.isEmpty()) {
                webview.loadUrl(link);
            }
        } else {
            webview.loadUrl("https://www.app-site.example/app/home.php");
        }

        // Adicione a interface aqui
        webview.addJavascriptInterface(this, "social");

    }

    public void abrirSemInternet(){
        // This activity is not finished, so leaving the offline screen returns to it with no page
        // loaded.
        spinner.setVisibility(View.GONE);
        startActivity(new Intent(this, ActivitySemInternet.class));
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);

        // Captura o link do intent
        String link = (intent.getData() != null) ? intent.getData().toString() : null;

        // Only the intent's data URI is used here; a "link" extra on the new intent is not read by
        // this method.
        if (link != null && !link.isEmpty()) {
            Log.d(TAG, "Atualizando WebView com link da notificação: " + link);
            webview.loadUrl(link); // Carrega o link diretamente no WebView
        }
    }



}
