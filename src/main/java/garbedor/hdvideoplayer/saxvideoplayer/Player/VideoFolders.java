/*
 * Shows the device's video folders in a grid and runs ad interstitials around it. onCreate
 * inflates the grid into the drawer layout, sizes the columns, loads a Google interstitial and,
 * once storage permission is held, starts FolderLoader. FolderLoader clears the shared folders
 * list on the UI thread and shows a progress dialog. In the background it fills the list with one
 * row per MediaStore bucket, then binds a FolderAdapter over that same list and dismisses the
 * dialog. Each resume builds a new Facebook interstitial and posts adRunnable for 3 seconds later;
 * onPause removes it, and onDestroy cancels a running load.
 */
package garbedor.hdvideoplayer.saxvideoplayer.Player;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.facebook.ads.InterstitialAd;

import com.google.android.gms.ads.AdRequest;

import video.player.app.activity.BaseDrawerActivity;
import video.player.app.activity.FacebookAdListener;
import video.player.app.activity.FolderClickListener;
import video.player.app.activity.FullScreenAdListener;
import video.player.app.util.AppUtils;
import video.player.app.util.MapComparator;

import garbedor.hdvideoplayer.saxvideoplayer.R;
import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.Sec_Start_Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class VideoFolders extends BaseDrawerActivity {

    // ================= Interstitial =================
    public static com.google.android.gms.ads.InterstitialAd interstitialAd;

    // ================= Facebook Interstitial =================
    public InterstitialAd facebookInterstitial;

    /**
     * The same list object is filled by FolderLoader and then handed to each new FolderAdapter, so
     * the grid reads it directly.
     */
    public final ArrayList<HashMap<String, String>> folders = new ArrayList<>();
    public GridView folderGrid;
    public float columnWidth;
    public boolean pendingLoad = false;
    public int scrollPosition = 0;
    public FolderLoader folderLoader;

    // ================= Facebook Interstitial Handler =================
    public Handler handler = new Handler();

    /**
     * Runs on the main thread through handler. It shows the Facebook ad only when
     * Sec_Start_Activity.showAds is set and the ad has finished loading; otherwise it does nothing
     * and does not retry.
     */
    public Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            if (Sec_Start_Activity.showAds) {

                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.video_folders_grid, null, false);
        // Added at index 0 so the grid is the first child of the drawer's content container.
        contentLayout.addView(contentView, 0);

        navigationView.setCheckedItem(R.id.nav_gallery);

        // ================= Interstitial Ad =================
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // The static field is replaced on every onCreate, and the new ad starts loading at once.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        interstitialAd.setAdListener(new FullScreenAdListener(this));

        // ================= Load Ad =================
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        folderGrid = (GridView) contentView.findViewById(R.id.galleryFolderGridView);

        PreferenceManager.getDefaultSharedPreferences(VideoFolders.this);

        // Converting to dp and back cancels out, so the width equals screen pixels divided by the
        // column count. Example: 1080 px at 480 dpi gives 360 dp; with 3 columns that is 120 dp,
        // or 360 px.
        int w = getResources().getDisplayMetrics().widthPixels;
        float dp = w / (getApplicationContext().getResources().getDisplayMetrics().densityDpi / 160f);
        dp = (dp / preferences.getColumnCount());
        columnWidth = dp * (getApplicationContext().getResources().getDisplayMetrics().densityDpi / 160f);
        folderGrid.setColumnWidth(Math.round(columnWidth));

        String[] PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Request code 1 is handled in onRequestPermissionsResult, which starts the load once
        // access is granted.
        if(!AppUtils.hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);

        } else{
            if(!pendingLoad) {
                folderLoader = new FolderLoader();
                folderLoader.execute();
            }
        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only the first result is checked, which is READ_EXTERNAL_STORAGE in both request
                // arrays. An empty result array falls through to the other branches.
                if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    folderLoader = new FolderLoader();
                    folderLoader.execute();

                }else if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                    // The user declined but can still be asked. The dialog's only button asks
                    // again, for read access only, using the same request code 1.
                    AlertDialog.Builder builder=new AlertDialog.Builder(this,R.style.AlertDialog);
                    builder.setTitle("Storage permission");
                    builder.setMessage("This permission is needed to play videos");
                    builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            ActivityCompat.requestPermissions(VideoFolders.this, new String[]
                                            {Manifest.permission.READ_EXTERNAL_STORAGE},
                                    1);
                        }
                    });
                    // Not cancelable and with no negative button, so the dialog can only be closed
                    // through Grant.
                    builder.setCancelable(false);
                    AlertDialog alert=builder.create();
                    alert.show();
                    alert.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                }else{
                    // The system will not show the prompt again, so the user is pointed to the
                    // settings.
                    Toast.makeText(getBaseContext(),"Permission not granted. Kindly " +
                            "grant permission from settings.",Toast.LENGTH_SHORT).show();
                }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // ================= Facebook Interstitial Initialize =================
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
        facebookInterstitial = new InterstitialAd(
                this,
                getResources().getString(R.string.fb_interstitial_1)
        );

        facebookInterstitial.setAdListener(new FacebookAdListener(this));

        // A new ad object is created and loaded on every resume, and the old one is destroyed. The
        // runnable posted below shows it 3000 ms later only if loading has finished by then.
        facebookInterstitial.loadAd();

        // Show ad after 3 seconds
        handler.postDelayed(adRunnable, 3000);
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        // Leaving this screen goes to Sec_Start_Activity, and finish() removes this activity from
        // the back stack.
        Intent intentHome = new Intent(this, Sec_Start_Activity.class);
        startActivity(intentHome);
        finish();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data){
        // Only request code 200 is handled. Permissions are checked again because they may have
        // changed while the other activity was open.
        if(requestCode == 200){

            String[] PERMISSIONS = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            if(!AppUtils.hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 1);

            }else{
                if(pendingLoad) {
                    // The flag is cleared before recreate(), so the recreated activity does not
                    // see it and recreate again.
                    if(preferences.sharedPreferences.getBoolean("ColumnChange", false)) {
                        preferences.sharedPreferences.edit().putBoolean("ColumnChange", false).apply();
                        recreate();
                    }
                    else {
                        folderLoader = new FolderLoader();
                        folderLoader.execute();
                    }
                }
            }
        }
        // The parent is still called for every request code, including 200.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Must run on a fresh instance each time, because an AsyncTask executes only once; every
     * caller builds a new one. The string result is unused.
     */
    public class FolderLoader extends AsyncTask <String, String,String> {
        public ProgressDialog progressDialog;
        @Override
        public String doInBackground(String... strings) {
            // The selection closes the provider's WHERE parenthesis and appends GROUP BY, so the
            // query returns one row per bucket display name, carrying one video's path and
            // modified date.
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_MODIFIED},
                    MediaStore.Video.Media.DATA + " IS NOT NULL) GROUP BY (" + MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    null,
                    null);
            try{
                // A null cursor skips the loop and leaves the list empty, which shows an empty
                // grid.
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    String timestamp = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                    // Runs one more lookup per bucket on this background thread, keyed by bucket
                    // name.
                    String totalFiles = AppUtils.countVideosInBucket(getApplicationContext(), name);
                    folders.add(AppUtils.buildRow(name, path, timestamp,totalFiles, null));
                }
            } finally {
                // Runs even when getColumnIndexOrThrow throws, so the cursor is always closed.
                if (cursor != null) {
                    cursor.close();
                }
            }

            // The rows are ordered through MapComparator on the "timestamp" key with the "dsc"
            // argument before the UI thread sees them.
            Collections.sort(folders, new MapComparator("timestamp","dsc"));

            return "";
        }

        @Override
        public void onPostExecute(String result) {
            // A new adapter is built on each load, over the same folders list.
            folderGrid.setAdapter(new FolderAdapter(VideoFolders.this, folders));
            // setSelection is skipped on an empty list.
            if(folders.size() >= 1){
                folderGrid.setSelection(scrollPosition);
            }

            folderGrid.setOnItemClickListener(new FolderClickListener(this));
            // The dialog was created in onPreExecute; dismissing it here ends the load.
            progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The list is cleared on the UI thread before the background step adds rows, so
            // repeated loads do not pile up duplicates.
            folders.clear();
            // Not cancelable, so the user cannot dismiss the dialog while the query runs.
            progressDialog = new ProgressDialog(VideoFolders.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            if(progressDialog.getWindow() != null){
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            progressDialog.setContentView(R.layout.progressbar);
        }
    }

    /**
     * Reads only the "album_name" and "date" keys of each row map.
     */
    public class FolderAdapter extends BaseAdapter {
        public final Activity activity;
        public final ArrayList<HashMap<String, String>> folders;

        public FolderAdapter(final Activity activity, final ArrayList<HashMap<String, String>> folders) {
            this.activity = activity;
            this.folders = folders;
        }

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(final int pos) {
            // Returns the position itself rather than the row map, so callers of getItem get an
            // Integer.
            return pos;
        }

        @Override
        public long getItemId(final int pos) {
            return pos;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            View v = convertView;

            // The three child views are looked up only when a row is first inflated. Recycled rows
            // reuse the holder stored in the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(activity);
                v = inflater.inflate(R.layout.video_folders_row, parent, false);


                holder.thumbnail = (ImageView) v.findViewById(R.id.galleryImage);
                holder.dateView = (TextView) v.findViewById(R.id.gallery_count);
                holder.titleView = (TextView) v.findViewById(R.id.gallery_title);

                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            // Each child view's id is set to the row position, so two rows on screen never share
            // an id.
            holder.thumbnail.setId(position);
            holder.dateView.setId(position);
            holder.titleView.setId(position);

            // Any exception from the lookup is ignored. A recycled row then keeps the text it
            // showed for its previous position.
            try{
                holder.titleView.setText(folders.get(position).get("album_name"));
                holder.dateView.setText(folders.get(position).get("date"));
            }catch (Exception e) {
            }

            return v;
        }

        public class ViewHolder {
            public TextView titleView;
            public TextView dateView;
            public ImageView thumbnail;
        }
    }

    @Override
    public void onDestroy() {
        // A load still running would bind the grid and dismiss its dialog on a destroyed screen.
        if (folderLoader != null) {
            // cancel(false) does not stop the query already running, but AsyncTask then skips
            // onPostExecute. That is why the dialog is dismissed here instead.
            folderLoader.cancel(false);
            if (folderLoader.progressDialog != null)
                folderLoader.progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // onResume posts it again.
        handler.removeCallbacks(adRunnable);
        super.onPause();
    }
}
