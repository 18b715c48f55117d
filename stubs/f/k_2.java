// Stand-in for AndroidX's AppCompatActivity (R8 name f.k_2): an Activity with a back-press dispatcher.
package f;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

public class k_2 extends Activity {
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher();

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        if (!onBackPressedDispatcher.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
