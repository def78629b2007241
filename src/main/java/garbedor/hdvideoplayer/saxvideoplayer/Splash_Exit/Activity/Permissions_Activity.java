package garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import garbedor.hdvideoplayer.saxvideoplayer.R;

import video.player.app.util.AppUtils;

/**
 * Asks for the storage permissions unless they are held. Either answer goes on to
 * First_Start_Activity.
 */
public class Permissions_Activity extends Activity {

    public static final int REQUEST_STORAGE = 100;
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_permissions);
        if (AppUtils.hasPermissions(this, PERMISSIONS)) {
            goOn();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            goOn();
        }
    }

    public void goOn() {
        startActivity(new Intent(this, First_Start_Activity.class));
        finish();
    }
}
