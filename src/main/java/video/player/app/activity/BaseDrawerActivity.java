/*
 * Gives its subclasses a themed screen with a side panel. onCreate applies the stored theme,
 * inflates the shared layout and fills the panel's menu. The home button toggles the panel's
 * visibility, and choosing an entry hides the panel before starting Themes or Videos.
 */
package video.player.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;

import garbedor.hdvideoplayer.saxvideoplayer.Player.ThemeSelector;
import garbedor.hdvideoplayer.saxvideoplayer.Player.VideoFolders;
import garbedor.hdvideoplayer.saxvideoplayer.R;
import video.player.app.util.AppPreferences;

/**
 * A screen with a side panel (Videos, Themes) that the action bar's home button opens and closes.
 * Subclasses put their screen into contentLayout.
 */
public class BaseDrawerActivity extends AppCompatActivity {

    public AppPreferences preferences;
    public NavigationView navigationView;
    public ViewGroup contentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Built first because applyTheme reads the stored choices.
        preferences = new AppPreferences(this);
        // The theme must be set before the layout is inflated.
        preferences.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folder_drawer);
        contentLayout = (ViewGroup) findViewById(R.id.folder_content);
        navigationView = (NavigationView) findViewById(R.id.folder_nav_view);
        navigationView.inflateMenu(R.menu.folder_drawer);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Hidden on every choice, so the panel is closed when the user returns.
                navigationView.setVisibility(View.GONE);
                if (item.getItemId() == R.id.nav_theme) {
                    startActivity(new Intent(BaseDrawerActivity.this, ThemeSelector.class));
                } else if (item.getItemId() == R.id.nav_gallery && !(BaseDrawerActivity.this instanceof VideoFolders)) {
                    // Skipped from VideoFolders itself, so there its Videos entry only closes the
                    // panel instead of stacking a second copy of the same screen.
                    startActivity(new Intent(BaseDrawerActivity.this, VideoFolders.class));
                }
                return true;
            }
        });
        // Without an action bar there is no home button, and the panel cannot be opened from it.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // VISIBLE becomes GONE; GONE or INVISIBLE becomes VISIBLE.
            navigationView.setVisibility(navigationView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return true;
        }
        // Other items keep the normal menu handling.
        return super.onOptionsItemSelected(item);
    }
}
