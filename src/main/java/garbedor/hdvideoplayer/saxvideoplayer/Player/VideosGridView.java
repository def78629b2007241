/*
 * Shows the videos of one MediaStore bucket in a grid and lets the user play, search, share and
 * delete them. onCreate reads the folder name from the launching intent, requests an interstitial
 * ad and starts VideoLoadTask. That task queries MediaStore off the main thread, fills videos and
 * allVideos, and then installs a VideoGridAdapter. The adapter's clicks show the ad, toggle a
 * selection or open MainActivity1 with the list placed in PlaybackQueue. Long clicks start an
 * action mode whose callback shares or deletes selectedItems, while searches and menu choices
 * replace the adapter or recreate the activity.
 */
package garbedor.hdvideoplayer.saxvideoplayer.Player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import player.lib.common.ads.InterstitialAdListener;
import playerlib.video.core.queue.PlaybackQueue;
import video.player.app.util.AppPreferences;
import video.player.app.util.AppUtils;
import video.player.app.util.MapComparator;

import garbedor.hdvideoplayer.saxvideoplayer.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class VideosGridView extends AppCompatActivity {
    /**
     * Static, and overwritten by getView with each position it binds, so it holds the position of
     * the most recently bound row.
     */
    public static int selectedPosition;
    /**
     * Static so the adapter's click handler can reach it; a new instance is created and its load
     * requested in each onCreate.
     */
    public static InterstitialAd ad;
    public MenuItem deleteMenuItem;
    public final Handler handler = new Handler();
    /**
     * Read from the HideInfo preference in onCreate; rows inflated while it is true have their
     * title and size views gone, and the menu toggle recreates the activity to apply a change.
     */
    public boolean hideInfo;
    /**
     * True from the first long click until the action mode ends; while true, a plain click toggles
     * selection instead of opening the player, unless an ad is loaded.
     */
    public boolean inSelectionMode = false;
    public ActionMode mActionMode;
    public Activity activity;
    /**
     * Replaced by a new instance after loading and on every search query; constructing one resets
     * selectedItems and points videoList at the list it is given.
     */
    public VideoGridAdapter adapter;
    /**
     * The list the adapter counts and binds; set by the adapter constructor and reassigned to
     * videos by toggleSelection and removeSelectedVideos, so it and videos normally refer to the
     * same list.
     */
    public ArrayList<HashMap<String, String>> videoList;
    /**
     * Drives the multi-select action mode started by a long click: it inflates the share and
     * delete actions, runs them against selectedItems, and on teardown either clears the selection
     * or hands off to deleteSelected, depending on selectionCleared.
     */
    public final ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            actionMode.getMenuInflater().inflate(R.menu.menu_multi_select, menu);
            VideosGridView videosGridView = VideosGridView.this;
            // Kept so showDeleteItem and hideDeleteItem can toggle the delete action; this runs
            // inside startActionMode, before the long-click handler calls them.
            videosGridView.multiSelectMenu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            int itemId = menuItem.getItemId();
            if (itemId == R.id.action_delete) {
                AlertDialog.Builder builder = new AlertDialog.Builder(VideosGridView.this);
                // Picks singular or plural wording; three selected items give "Do you want to
                // delete these 3 items?".
                builder.setMessage(VideosGridView.this.selectedItems.size() == 1 ? "Do you want to delete this item?" : "Do you want to delete these " + VideosGridView.this.selectedItems.size() + " items?");
                builder.setCancelable(true);
                DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        // Cancel leaves selectionCleared true, so onDestroyActionMode only drops
                        // the selection and deletes nothing.
                        VideosGridView.this.selectionCleared = true;
                        VideosGridView.this.mActionMode.finish();
                    }
                };
                builder.setNegativeButton("NO", noListener);
                DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        for (int index = 0; index < VideosGridView.this.selectedItems.size(); index++) {
                            // Each selected row's "path" value becomes a File, and rows whose file
                            // no longer exists are skipped.
                            final File file = new File(String.valueOf(VideosGridView.this.selectedItems.get(index).get("path")));
                            if (file.exists()) {
                                try {
                                    // The scan reports the file's content URI asynchronously, and
                                    // the listener deletes that media entry through the content
                                    // resolver; an exception from starting a scan is printed and
                                    // the loop moves on to the next item.
                                    MediaScannerConnection.scanFile(VideosGridView.this.getApplicationContext(), new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String str, Uri uri) {
                                            VideosGridView.this.getApplicationContext().getContentResolver().delete(uri, null, null);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Set false before finish so onDestroyActionMode runs deleteSelected,
                        // which removes the rows from the lists; that removal does not wait for
                        // the scan callbacks.
                        VideosGridView.this.selectionCleared = false;
                        dialogInterface.dismiss();
                        VideosGridView.this.mActionMode.finish();
                    }
                };
                builder.setPositiveButton("YES", yesListener);
                Dialog dialog = builder.create();
                // getWindow can return null, so the dim is applied only when a window exists.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setDimAmount(0.8f);
                }
                dialog.show();
            } else if (itemId != R.id.action_share) {
                return false;
            } else {
                ArrayList arrayList = new ArrayList();
                // Before Lollipop, raw file URIs are shared; from Lollipop on, each file goes
                // through FileProvider, which must be configured for this authority and the file's
                // location or getUriForFile throws.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    for (int i = 0; i < VideosGridView.this.selectedItems.size(); i++) {
                        arrayList.add(Uri.fromFile(new File(String.valueOf(VideosGridView.this.selectedItems.get(i).get("path")))));
                    }
                } else {
                    for (int index = 0; index < VideosGridView.this.selectedItems.size(); index++) {
                        File file = new File(String.valueOf(VideosGridView.this.selectedItems.get(index).get("path")));
                        arrayList.add(FileProvider.getUriForFile(VideosGridView.this, "video.player.heaveninfo.provider", file));
                    }
                }
                Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                intent.setType("video/*");
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
                VideosGridView.this.startActivity(Intent.createChooser(intent, "Share via"));
                VideosGridView.this.selectionCleared = true;
                VideosGridView.this.mActionMode.finish();
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Nulling mActionMode lets the next long click start a fresh mode and makes
            // toggleSelection do nothing until then.
            VideosGridView.this.mActionMode = null;
            // selectionCleared is false only after the delete confirmation, so that path alone
            // reaches deleteSelected; every other exit (share, NO, back, deselecting the last
            // item) resets the selection and redraws.
            if (VideosGridView.this.selectionCleared) {
                VideosGridView.this.inSelectionMode = false;
                VideosGridView.this.selectedItems = new ArrayList<>();
                VideosGridView.this.adapter.notifyDataSetChanged();
                return;
            }
            VideosGridView.this.deleteSelected();
        }
    };
    public Menu multiSelectMenu;
    public Menu optionsMenu;

    public AppPreferences prefs;
    /**
     * Starts true; only the delete confirmation sets it false, and removeSelectedVideos sets it
     * back to true.
     */
    public boolean selectionCleared = true;
    /**
     * Holds row maps taken from videos, so contains and remove match by map equality; it is
     * recreated empty by every adapter construction and after each delete or clear.
     */
    public ArrayList<HashMap<String, String>> selectedItems;
    public GridView simpleGrid;
    /**
     * Replaced in onCreate by the intent's "name" extra; used as the MediaStore bucket to query
     * and as the screen title.
     */
    public String folderName = "";
    /**
     * The progress runnable scheduled by deleteSelected.
     */
    public Runnable mTask;
    public TextView folderTitle;
    public ImageView backButton;
    /**
     * The list that is shown and played: VideoLoadTask fills it, each search result replaces it,
     * and a click hands it to the player as its queue.
     */
    public ArrayList<HashMap<String, String>> videos = new ArrayList<>();

    /**
     * Stores the column count under ColumnNo and sets the ColumnChange flag; the caller then
     * recreates the activity so onCreate applies the count to the grid.
     */
    public void saveColumnCount(Integer num) {
        this.prefs.sharedPreferences.edit().putInt("ColumnNo", num.intValue()).apply();
        AppPreferences prefManager = this.prefs;
        Boolean bool = true;
        prefManager.sharedPreferences.edit().putBoolean("ColumnChange", bool.booleanValue()).apply();
    }

    @Override
    public void onBackPressed() {
        // Runs the dispatcher's default handling, then explicitly opens VideoFolders, finishes
        // this screen and plays the exit animation.
        getOnBackPressedDispatcher().onBackPressed();
        startActivity(new Intent(this, VideoFolders.class));
        finish();
        overridePendingTransition(R.anim.exit_animation_start, R.anim.exit_animation_end);
    }

    /**
     * Unfiltered list of the folder's videos that every search filters from, so clearing a query
     * brings every row back; deletes remove the matching entry from it as well as from videos.
     */
    public ArrayList<HashMap<String, String>> allVideos = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        // prefs is created first because the theme call and the later column and HideInfo reads
        // all use it.
        this.prefs = new AppPreferences(this);
        this.prefs.applyTheme(this);
        super.onCreate(bundle);
        setContentView(R.layout.videos_grid);
        // The interstitial is built and its load requested on every creation; the click handler
        // checks isLoaded before showing it.
        InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitial.setAdListener(new InterstitialAdListener(this));
        ad = interstitial;
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);
        // The folder name from the intent is also stored in PlaybackQueue's static folderName.
        this.folderName = getIntent().getStringExtra("name");
        PlaybackQueue.folderName = this.folderName;
        this.backButton = (ImageView) findViewById(R.id.back1);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideosGridView.this.onBackPressed();
            }
        });
        this.folderTitle = (TextView) findViewById(R.id.folder_name);
        this.folderTitle.setText(this.folderName);
        setTitle(this.folderName);
        this.hideInfo = this.prefs.sharedPreferences.getBoolean("HideInfo", false);
        this.simpleGrid = (GridView) findViewById(R.id.galleryGridView);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int densityDpi = getApplicationContext().getResources().getDisplayMetrics().densityDpi;
        // The column count comes from preferences; the only way it changes here is saveColumnCount
        // followed by recreate.
        this.simpleGrid.setNumColumns(this.prefs.getColumnCount().intValue());
        int currentDensityDpi = getApplicationContext().getResources().getDisplayMetrics().densityDpi;
        // Loading is asynchronous, and the adapter is attached only in onPostExecute, so until
        // then the grid is empty and adapter is null.
        new VideoLoadTask().execute(new String[0]);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // The info toggle's title is refreshed from the stored HideInfo flag only when the support
        // action bar menu opens with a null menu; this relies on onCreateOptionsMenu having
        // already stored optionsMenu.
        if (featureId == AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR && menu == null) {
            this.optionsMenu.findItem(R.id.hide_show_info).setTitle(this.prefs.sharedPreferences.getBoolean("HideInfo", false) ? "Show video info" : "Hide video info");
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Toggling info flips the flag, persists it and falls through to recreate, so rows are
        // inflated again with the new visibility.
        if (itemId == R.id.hide_show_info) {
            boolean hide = !this.hideInfo;
            this.hideInfo = hide;
            AppPreferences prefManager = this.prefs;
            prefManager.sharedPreferences.edit().putBoolean("HideInfo", Boolean.valueOf(hide).booleanValue()).apply();
        } else if (itemId != android.R.id.home) {
            switch (itemId) {
                case R.id.four_column:
                    saveColumnCount(4);
                    break;
                case R.id.three_column:
                    saveColumnCount(3);
                    break;
                case R.id.two_column:
                    saveColumnCount(2);
                    break;
                default:
                    return true;
            }
        } else {
            // Up navigation reuses the back handling and returns before reaching recreate.
            onBackPressed();
            return true;
        }
        recreate();
        return true;
    }

    // Steps the progress bar once per selected item, then drops the items from the lists
    public void deleteSelected() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMax(this.selectedItems.size());
        progressDialog.setMessage("Deleting...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        progressDialog.show();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // The dialog's max is the number of selected items. With 3 items the runnable
                // ticks at 0, 500 and 1000 ms to reach 3, and at 1500 ms it finds progress equal
                // to max, so it dismisses and removes the rows. With no items, progress already
                // equals max, so removal happens on the first run.
                if (progressDialog.getProgress() != progressDialog.getMax()) {
                    progressDialog.incrementProgressBy(1);
                    VideosGridView.this.handler.postDelayed(this, 500);
                    return;
                }
                VideosGridView.this.handler.removeCallbacks(this);
                progressDialog.dismiss();
                // Removal runs only after the last tick, on the main-thread handler.
                VideosGridView.this.removeSelectedVideos();
            }
        };
        this.mTask = task;
        this.handler.postDelayed(this.mTask, 0);
    }

    /**
     * Needs multiSelectMenu, so it must be called after the action mode has been created.
     */
    public void showDeleteItem() {
        this.deleteMenuItem = this.multiSelectMenu.findItem(R.id.action_delete);
        this.deleteMenuItem.setVisible(true);
    }

    /**
     * Removes each selected map from both lists by equality, then leaves selection mode with a
     * fresh empty selection, redraws and restores selectionCleared.
     */
    public void removeSelectedVideos() {
        for (int i = 0; i < this.selectedItems.size(); i++) {
            this.videos.remove(this.selectedItems.get(i));
            this.allVideos.remove(this.selectedItems.get(i));
            this.videoList = this.videos;
        }
        this.inSelectionMode = false;
        this.selectedItems = new ArrayList<>();
        this.adapter.notifyDataSetChanged();
        this.selectionCleared = true;
    }

    /**
     * onPreExecute empties videos on the main thread, doInBackground fills and sorts both lists
     * from MediaStore, and onPostExecute builds the adapter over videos and attaches it to the
     * grid.
     */
    public class VideoLoadTask extends AsyncTask<String, Void, String> {
        public VideoLoadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            VideosGridView.this.videos.clear();
        }

        @Override
        public String doInBackground(String... strArr) {
            // Selects the path, modification time and size of every external video whose bucket
            // display name equals folderName; the cursor may be null, which both the loop and the
            // close check.
            Cursor query = VideosGridView.this.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "date_modified", "_size"}, "bucket_display_name = ?", new String[]{String.valueOf(VideosGridView.this.folderName)}, null);
            while (query != null && query.moveToNext()) {
                String path = query.getString(query.getColumnIndexOrThrow("_data"));
                String dateModified = query.getString(query.getColumnIndexOrThrow("date_modified"));
                String size = query.getString(query.getColumnIndexOrThrow("_size"));
                // Rows missing any of the three columns are skipped; the non-short-circuit &
                // evaluates all three checks but gives the same result as && would.
                if ((size != null) & (path != null) & (dateModified != null)) {
                    try {
                        // Skips files of 20 KB or less
                        if (Long.parseLong(size) > 20480) {
                            VideosGridView.this.videos.add(AppUtils.buildRow(null, path, dateModified, null, size));
                            VideosGridView.this.allVideos.add(AppUtils.buildRow(null, path, dateModified, null, size));
                        }
                    } catch (Exception unused) {
                        VideosGridView.this.videos.add(AppUtils.buildRow(null, path, dateModified, null, size));
                        VideosGridView.this.allVideos.add(AppUtils.buildRow(null, path, dateModified, null, size));
                    }
                }
            }
            if (query != null) {
                query.close();
            }
            // Both lists are sorted with the same MapComparator on the timestamp key with "dsc",
            // so the shown order and the searched order match.
            Collections.sort(VideosGridView.this.videos, new MapComparator("timestamp", "dsc"));
            Collections.sort(VideosGridView.this.allVideos, new MapComparator("timestamp", "dsc"));
            return "";
        }

        @Override
        public void onPostExecute(String str) {
            VideosGridView videosGridView = VideosGridView.this;
            // Building the adapter also resets selectedItems and sets videoList to videos.
            videosGridView.adapter = videosGridView.new VideoGridAdapter(videosGridView, videosGridView.videos);
            VideosGridView.this.simpleGrid.setAdapter(VideosGridView.this.adapter);
        }
    }

    public void hideDeleteItem() {
        this.deleteMenuItem = this.multiSelectMenu.findItem(R.id.action_delete);
        this.deleteMenuItem.setVisible(false);
    }

    public ArrayList<HashMap<String, String>> filterVideos(ArrayList<HashMap<String, String>> arrayList, String str) {
        // Matching is a case-insensitive substring test on the full path, so "Beach" matches
        // ".../beach_trip.mp4" and folder names in the path also match; an empty query keeps every
        // row, in input order.
        String lowerCase = str.toLowerCase();
        ArrayList<HashMap<String, String>> filtered = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).get("path").toLowerCase().contains(lowerCase)) {
                filtered.add(arrayList.get(i));
            }
        }
        return filtered;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.hide_show_video_info_menu, menu);
        this.optionsMenu = menu;
        // Hides the menu entry for the column count already in use, so with 3 columns only 2 and 4
        // are offered.
        MenuItem findItem = this.optionsMenu.findItem(R.id.two_column);
        if (this.prefs.getColumnCount().intValue() == 2) {
            findItem.setVisible(false);
        }
        MenuItem findItem2 = this.optionsMenu.findItem(R.id.three_column);
        if (this.prefs.getColumnCount().intValue() == 3) {
            findItem2.setVisible(false);
        }
        MenuItem findItem3 = this.optionsMenu.findItem(R.id.four_column);
        if (this.prefs.getColumnCount().intValue() == 4) {
            findItem3.setVisible(false);
        }
        // The search view is linked to the activity's searchable configuration when a
        // SearchManager is available, then styled and given a query listener.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
        textView.setTextColor(Color.parseColor("#F80000"));
        textView.setHintTextColor(Color.parseColor("#50000000"));
        textView.setHint("Enter video name here");
        searchView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public synchronized boolean onQueryTextChange(String query) {
                // VideoLoadTask fills allVideos and videos off the main thread until it sets the
                // adapter, so a query before then is left alone.
                if (VideosGridView.this.adapter == null) {
                    return true;
                }
                // Each query filters the full allVideos list rather than the previous result, so
                // deleting characters widens the match again; the result replaces videos and gets
                // a new adapter, which also empties any selection.
                ArrayList<HashMap<String, String>> filtered = VideosGridView.this.filterVideos(VideosGridView.this.allVideos, query);
                Collections.sort(filtered, new MapComparator("timestamp", "dsc"));
                VideosGridView.this.videos = filtered;
                VideosGridView videosGridView = VideosGridView.this;
                videosGridView.adapter = videosGridView.new VideoGridAdapter(VideosGridView.this, videosGridView.videos);
                VideosGridView.this.simpleGrid.setAdapter(VideosGridView.this.adapter);
                VideosGridView.this.adapter.notifyDataSetChanged();
                return true;
            }
        });
        return true;
    }

    /**
     * Binds videoList rows into recycled grid cells and attaches the click and long-click handlers
     * that drive selection and playback.
     */
    public class VideoGridAdapter extends BaseAdapter {

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        /**
         * Constructing an adapter writes the activity's activity, videoList and selectedItems
         * fields, so every new adapter starts with an empty selection.
         */
        public VideoGridAdapter(Activity activity2, ArrayList<HashMap<String, String>> arrayList) {
            VideosGridView.this.activity = activity2;
            VideosGridView.this.videoList = arrayList;
            VideosGridView.this.selectedItems = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return VideosGridView.this.videoList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself; getView reads rows straight from videoList instead.
            return Integer.valueOf(i);
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            VideosGridView.selectedPosition = i;
            // New cells are inflated with their views cached in a ViewHolder tag, and recycled
            // cells reuse that holder; hideInfo is applied only at inflation, which is why
            // changing it needs recreate.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videos_grid_row, viewGroup, false);
                viewHolder.container = (LinearLayout) view.findViewById(R.id.view_place1);
                viewHolder.selectedOverlay = (RelativeLayout) view.findViewById(R.id.selected_view);
                viewHolder.thumbnail = (ImageView) view.findViewById(R.id.galleryImage1);
                viewHolder.videoIcon = (ImageView) view.findViewById(R.id.video_icon);
                viewHolder.titleText = (TextView) view.findViewById(R.id.tittle);
                viewHolder.sizeText = (TextView) view.findViewById(R.id.size);
                if (VideosGridView.this.hideInfo) {
                    viewHolder.sizeText.setVisibility(View.GONE);
                    viewHolder.titleText.setVisibility(View.GONE);
                }
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.thumbnail.setId(i);
            // The selected overlay shows only in selection mode, for rows whose map is in
            // selectedItems; the video icon is hidden either way.
            if (!VideosGridView.this.inSelectionMode || !VideosGridView.this.selectedItems.contains(VideosGridView.this.videoList.get(i))) {
                boolean unused = VideosGridView.this.inSelectionMode;
                viewHolder.selectedOverlay.setVisibility(View.GONE);
                viewHolder.videoIcon.setVisibility(View.GONE);
            } else {
                viewHolder.videoIcon.setVisibility(View.GONE);
                viewHolder.selectedOverlay.setVisibility(View.VISIBLE);
            }
            if (!VideosGridView.this.hideInfo) {
                viewHolder.titleText.setText(new File(VideosGridView.this.videoList.get(i).get("path")).getName());
                // Size is divided by 1024 per unit and the largest unit above 1 wins: 1572864
                // bytes is 1536 KB, then 1.5 MB, shown as "1.5 MB". Exactly 1024 bytes gives 1.0
                // KB, which is not above 1, so it shows as "1024.0 Bytes".
                double sizeBytes = (double) Long.parseLong(VideosGridView.this.videoList.get(i).get("size"));
                double sizeKb = sizeBytes / 1024.0d;
                double sizeMb = sizeKb / 1024.0d;
                double sizeGb = sizeMb / 1024.0d;
                double sizeTb = sizeGb / 1024.0d;
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                String format = sizeTb > 1.0d ? decimalFormat.format(sizeTb).concat(" TB") : sizeGb > 1.0d ? decimalFormat.format(sizeGb).concat(" GB") : sizeMb > 1.0d ? decimalFormat.format(sizeMb).concat(" MB") : sizeKb > 1.0d ? decimalFormat.format(sizeKb).concat(" KB") : decimalFormat.format(sizeBytes).concat(" Bytes");
                viewHolder.sizeText.setText(format);
            }
            try {
                Activity activity = VideosGridView.this.activity;
                // Glide loads the video file into the thumbnail view; any exception is ignored so
                // the row still binds.
                RequestManager requestManager = Glide.getRetriever(activity).get(activity);
                File file = new File(VideosGridView.this.videoList.get(i).get("path"));
                requestManager.load(file).into(viewHolder.thumbnail);
            } catch (Exception ignored) {
            }
            viewHolder.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The first long click vibrates, enters selection mode and starts the action
                    // mode; startActionMode creates multiSelectMenu, which the delete toggle below
                    // needs.
                    if (!VideosGridView.this.inSelectionMode) {
                        Vibrator vibrator = (Vibrator) VideosGridView.this.getSystemService(Context.VIBRATOR_SERVICE);
                        if (vibrator != null) {
                            vibrator.vibrate(100);
                        }
                        VideosGridView.this.inSelectionMode = true;
                        if (VideosGridView.this.mActionMode == null) {
                            VideosGridView.this.mActionMode = VideosGridView.this.startActionMode(VideosGridView.this.mActionModeCallback);
                        }
                    }
                    VideosGridView.this.adapter.notifyDataSetChanged();
                    // Deletion is only offered for files on the emulated storage
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || VideosGridView.this.videoList.get(i).get("path").contains("/storage/emulated/")) {
                        VideosGridView.this.showDeleteItem();
                    } else {
                        VideosGridView.this.hideDeleteItem();
                    }
                    // The long-clicked row is then toggled, so long-clicking a row that is already
                    // selected deselects it.
                    VideosGridView.this.toggleSelection(i);
                    return true;
                }
            });
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While an interstitial is loaded, a click only records the position in
                    // PlaybackQueue and shows the ad, even in selection mode; what happens after
                    // the ad is left to its listener.
                    if (VideosGridView.ad.isLoaded()) {
                        PlaybackQueue.index = i;
                        if (VideosGridView.ad != null && VideosGridView.ad.isLoaded()) {
                            VideosGridView.ad.show();
                        }
                    } else if (VideosGridView.this.inSelectionMode) {
                        VideosGridView.this.toggleSelection(i);
                        VideosGridView.this.adapter.notifyDataSetChanged();
                    } else {
                        // Otherwise the player opens: PlaybackQueue gets the current videos list
                        // and position, and the intent carries the path, the position and the
                        // whole list as a serializable extra.
                        PlaybackQueue.isActive = false;
                        PlaybackQueue.queue = VideosGridView.this.videos;
                        PlaybackQueue.index = i;
                        Intent intent = new Intent(VideosGridView.this, MainActivity1.class);
                        intent.putExtra("path", VideosGridView.this.videos.get(i).get("path"));
                        intent.putExtra("position", i);
                        intent.putExtra("pathList", VideosGridView.this.videos);
                        VideosGridView.this.startActivity(intent);
                    }
                }
            });
            return view;
        }

        /**
         * Cached child views of one grid cell, stored as the cell's tag.
         */
        public class ViewHolder {
            public LinearLayout container;
            public RelativeLayout selectedOverlay;
            public ImageView thumbnail;
            public TextView titleText;
            public ImageView videoIcon;
            public TextView sizeText;
        }
    }

    public void toggleSelection(int i) {
        // Acts only while an action mode exists. It toggles the row from videos and titles the
        // mode with the count ("2  items", "1  item"). When the last row is deselected it finishes
        // the mode, and the destroy callback then acts on selectionCleared.
        if (this.mActionMode != null) {
            if (this.selectedItems.contains(this.videos.get(i))) {
                this.selectedItems.remove(this.videos.get(i));
            } else {
                this.selectedItems.add(this.videos.get(i));
            }
            if (this.selectedItems.size() > 1) {
                ActionMode actionMode = this.mActionMode;
                actionMode.setTitle(this.selectedItems.size() + "  items");
            } else if (this.selectedItems.size() == 1) {
                ActionMode actionMode2 = this.mActionMode;
                actionMode2.setTitle(this.selectedItems.size() + "  item");
            } else if (this.selectedItems.size() == 0) {
                this.mActionMode.finish();
            }
            this.videoList = this.videos;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Reports RESULT_OK to whichever activity started this one for a result.
        setResult(RESULT_OK);
        super.onDestroy();
    }
}
