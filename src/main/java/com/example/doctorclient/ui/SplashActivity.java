package com.example.doctorclient.ui;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.example.doctorclient.util.VersionUpdateUtilt;

/**
 * The launcher: asks for READ_PHONE_STATE (the version check needs it), then checks the version,
 * which opens MainActivity or offers the update.
 */
public class SplashActivity extends Activity {

    private VersionUpdateUtilt versionUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        versionUpdate = new VersionUpdateUtilt(this, this, null);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        versionUpdate.checkUpdate();
    }
}
