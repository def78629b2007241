/*
 * Lets the user pick one of eight colour themes or a night mode, stores the choice in
 * AppPreferences and rebuilds the screen so it takes effect. onCreate applies the stored theme
 * before inflating the layout, shows either the selected theme's check icon or no check when night
 * mode is on, and then wires the switch and the eight labels. Picking a theme or toggling the
 * switch writes the preference and calls recreate(), so the whole flow runs again through
 * onCreate. Theme ids 1 to 8 match label N and check icon N.
 */
package garbedor.hdvideoplayer.saxvideoplayer.Player;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import video.player.app.util.AppPreferences;

import garbedor.hdvideoplayer.saxvideoplayer.R;

public class ThemeSelector extends AppCompatActivity{

    public AppPreferences themePrefs;
    /**
     * Label N and check icon N form one option for theme id N; the pairing is made only in the
     * bindThemeOption calls at the end of onCreate.
     */
    public TextView themeLabel1, themeLabel2, themeLabel3, themeLabel4, themeLabel5, themeLabel6, themeLabel7, themeLabel8;
    public ImageView checkIcon1, checkIcon2, checkIcon3, checkIcon4, checkIcon5, checkIcon6, checkIcon7, checkIcon8;
    public Switch nightSwitch;

    /**
     * Default back handling runs first, then VideoFolders is started as a new activity.
     */
    @Override
    public void onBackPressed(){
        getOnBackPressedDispatcher().onBackPressed();
        Intent i = new Intent(getApplicationContext(), VideoFolders.class);
        startActivity(i);
    }


    /**
     * Picks the icon from the stored theme id. Ids 1 to 7 map to their own icon, and any other
     * value, including 8 or an unset id, falls through to checkIcon8. The other icons are not
     * hidden here.
     */
    @SuppressLint("WrongConstant")
    public void showSelectedCheck(){

        ImageView checkIcon =
                (themePrefs.getThemeId() == 1) ? checkIcon1 :
                (themePrefs.getThemeId() == 2) ? checkIcon2 :
                (themePrefs.getThemeId() == 3) ? checkIcon3 :
                (themePrefs.getThemeId() == 4) ? checkIcon4 :
                (themePrefs.getThemeId() == 5) ? checkIcon5 :
                (themePrefs.getThemeId() == 6) ? checkIcon6 :
                (themePrefs.getThemeId() == 7) ? checkIcon7 : checkIcon8;

        checkIcon.setVisibility(View.VISIBLE);
    }



    /**
     * The click marks this option, leaves night mode, saves themeId under the "Theme" key and then
     * recreates the activity, so the next onCreate applies the new theme.
     */
    public void bindThemeOption(TextView themeLabel, final ImageView check, final Integer themeId) {
        themeLabel.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                hideAllChecks();
                check.setVisibility(View.VISIBLE);
                // If the switch was on, this also fires its change listener, which saves night
                // mode off and calls recreate(). The lines after it still run.
                nightSwitch.setChecked(false);
                themePrefs.setNightMode(false);
                themePrefs.sharedPreferences.edit().putInt("Theme", themeId).apply();
                recreate();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        themePrefs = new AppPreferences(this);
        // This runs before super.onCreate and setContentView so the theme is in place when the
        // layout is inflated.
        themePrefs.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        themeLabel1 = (TextView) findViewById(R.id.theme1);
        themeLabel2 = (TextView) findViewById(R.id.theme2);
        themeLabel3 = (TextView) findViewById(R.id.theme3);
        themeLabel4 = (TextView) findViewById(R.id.theme4);
        themeLabel5 = (TextView) findViewById(R.id.theme5);
        themeLabel6 = (TextView) findViewById(R.id.theme6);
        themeLabel7 = (TextView) findViewById(R.id.theme7);
        themeLabel8 = (TextView) findViewById(R.id.theme8);

        checkIcon1 = (ImageView) findViewById(R.id.check1);
        checkIcon2 = (ImageView) findViewById(R.id.check2);
        checkIcon3 = (ImageView) findViewById(R.id.check3);
        checkIcon4 = (ImageView) findViewById(R.id.check4);
        checkIcon5 = (ImageView) findViewById(R.id.check5);
        checkIcon6 = (ImageView) findViewById(R.id.check6);
        checkIcon7 = (ImageView) findViewById(R.id.check7);
        checkIcon8 = (ImageView) findViewById(R.id.check8);

        nightSwitch = (Switch) findViewById(R.id.night_switch);

        // In night mode no theme counts as selected, so every check stays hidden.
        if(themePrefs.isNightMode()){
            nightSwitch.setChecked(true);
            hideAllChecks();
        }
        else {
            nightSwitch.setChecked(false);
            showSelectedCheck();
        }

        // The listener is registered only after the initial setChecked above. Registered earlier,
        // that call would fire it and recreate the activity on every create while night mode is
        // on.
        nightSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                themePrefs.setNightMode(isChecked);
                recreate();
            }
        });

        // The ids passed here must match the ids that showSelectedCheck tests for each icon.
        bindThemeOption(themeLabel1,checkIcon1, 1);
        bindThemeOption(themeLabel2,checkIcon2, 2);
        bindThemeOption(themeLabel3,checkIcon3, 3);
        bindThemeOption(themeLabel4,checkIcon4, 4);
        bindThemeOption(themeLabel5,checkIcon5, 5);
        bindThemeOption(themeLabel6,checkIcon6, 6);
        bindThemeOption(themeLabel7,checkIcon7, 7);
        bindThemeOption(themeLabel8,checkIcon8, 8);


        setTitle("Themes");
        // Guarded because getSupportActionBar() may return null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow follows the same path as the back key. The super result is still
        // returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Used before one icon is shown on a click, and on create when night mode leaves none
     * selected.
     */
    @SuppressLint("WrongConstant")
    public void hideAllChecks(){

        // GONE, so hidden checks take no space.
        checkIcon1.setVisibility(View.GONE);
        checkIcon2.setVisibility(View.GONE);
        checkIcon3.setVisibility(View.GONE);
        checkIcon4.setVisibility(View.GONE);
        checkIcon5.setVisibility(View.GONE);
        checkIcon6.setVisibility(View.GONE);
        checkIcon7.setVisibility(View.GONE);
        checkIcon8.setVisibility(View.GONE);
    }

}
