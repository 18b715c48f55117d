package br.com.dalnorix.tua;

public final class R {
    private R() {
    }

    public static final class color {
        public static int bolazul = 2131034145;
        public static int colorAccent = 2131034160;
        public static int colorAccent_2 = 2131034161;
        public static int colorPrimary = 2131034162;
        public static int colorPrimaryDark = 2131034163;
        public static int custom_theme_color = 2131034175;
        public static int ic_launcher_background = 2131034224;
        public static int window_color = 2131034903;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_action_name = 2131165340;
        public static int ic_launcher_background = 2131165351;
        public static int ic_launcher_foreground = 2131165352;
        public static int ic_notifi = 2131165360;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int fundomarciano = 2131558400;
        public static int ic_launcher = 2131558401;
        public static int ic_launcher_foreground = 2131558402;
        public static int ic_launcher_round = 2131558403;

        private mipmap() {
        }
    }

    public static final class style {
        public static int AlertDialogStyle = 2131820546;
        public static int AlertDialogStyleNotifi = 2131820547;
        public static int AppTheme = 2131820557;

        private style() {
        }
    }

    public static final class id {
        public static int imageView = 2131230949;
        public static int imageViewSem = 2131230950;
        public static int progressBar1 = 2131231085;
        public static int simpleTextView = 2131231128;
        public static int textView = 2131231182;
        public static int webView = 2131231227;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_sem_internet = 2131427357;

        private layout() {
        }
    }

    public static final class string {
        public static int app_aceito_ext = 2131755036;
        public static int app_ext = 2131755037;
        public static int app_name = 2131755038;
        public static int app_negado_ext = 2131755039;
        public static int cancel_text = 2131755054;
        public static int default_notification_channel_id = 2131755077;
        public static int default_web_client_id = 2131755078;
        public static int firebase_database_url = 2131755085;
        public static int gcm_defaultSenderId = 2131755086;
        public static int google_api_key = 2131755087;
        public static int google_app_id = 2131755088;
        public static int google_crash_reporting_api_key = 2131755089;
        public static int google_storage_bucket = 2131755090;
        public static int ok_text = 2131755194;
        public static int project_id = 2131755200;
        public static int yes_text = 2131755208;

        private string() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;

        private xml() {
        }
    }
}
