/*
 * Shows the activity_sem_internet layout as a static screen; MainActivity starts it when no
 * network is active.
 */
package br.com.dalnorix.tua;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ActivitySemInternet extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sem_internet);
    }
}
