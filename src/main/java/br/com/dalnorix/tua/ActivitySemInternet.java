package br.com.dalnorix.tua;

import android.os.Bundle;

import f.k_2;

public class ActivitySemInternet extends k_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sem_internet);
    }
}
