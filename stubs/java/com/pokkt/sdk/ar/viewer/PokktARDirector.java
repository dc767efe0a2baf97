package com.pokkt.sdk.ar.viewer;

import ads.sdk.core.ar.ArAdCallback;

import android.content.Context;

import java.io.File;

/** Stand-in for the Pokkt SDK's AR renderer: "shows" an AR ad when its scene file is on disk. */
public class PokktARDirector {
    private static final PokktARDirector INSTANCE = new PokktARDirector();

    public static PokktARDirector getInstance() {
        return INSTANCE;
    }

    public boolean showCurrentAd(Context context, ArAdCallback callback, String arPath) {
        return arPath != null && new File(arPath).isFile();
    }
}
