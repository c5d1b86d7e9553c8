/*
 * Shows a promotional page for a paid edition and sends the user to its Play Store listing from
 * either of two buttons. The header image and nine illustrated feature rows are chosen from the
 * screen name passed in the launching Intent. onCreate does all setup in one pass: theme, layout,
 * toolbar, fixed header and footer texts, then several parallel label and image sets built from
 * string resources, one of which a switch picks. Views are fetched through findCachedView, which
 * remembers lookups in viewCache. Both buttons call openPlayStore, which depends on the analytics
 * field that onCreate sets.
 */
package garsafen.lorrovel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import garsafen.lorrovel.prefs.ThemeHelper;

import java.util.Arrays;
import java.util.HashMap;

public final class GoToProActivity extends AppCompatActivity {
    /**
     * Maps boxed view ids to views already looked up; created lazily by findCachedView, so it
     * stays null until the first lookup.
     */
    private HashMap viewCache;
    /**
     * Value of the activityName Intent extra; it selects the header and feature set in onCreate's
     * switch.
     */
    private String activityName;

    /**
     * Assigned in onCreate and dereferenced by openPlayStore, so clicks work only because the
     * listeners are attached after this is set.
     */
    private FirebaseAnalytics analytics;
    /**
     * Drawable for the top header; starts as gopro7_big and is overwritten by whichever switch
     * branch runs.
     */
    private int headerImageRes;
    /**
     * Nine feature texts for rows tv1 to tv9; entry k pairs with imageIds[k], and onCreate reads
     * indices 0 to 8, so the array needs at least nine entries.
     */
    private String[] labels;
    private Integer[] imageIds;


    /**
     * Logs a click event under the key GoToProActivity before opening the listing, then starts an
     * ACTION_VIEW Intent for the listing URI so whichever installed app handles that link opens
     * it.
     */
    private final void openPlayStore() {
        Bundle bundle = new Bundle();
        bundle.putString("GoToProActivity", "GoToProActivity_click_Button");
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        firebaseAnalytics.logEvent("GoToProActivity", bundle);
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=august.garsafen.pro");
        startActivity(new Intent("android.intent.action.VIEW", uri));
    }


    /**
     * Returns the view for id and calls findViewById only on a cache miss. Example: the first call
     * for tv1 searches the hierarchy and stores the TextView, and the second call returns the
     * stored one. A null lookup result is stored but reads back as null, so that id is searched
     * again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before setContentView, so whatever it sets on the activity's theme is in place when
        // the layout is inflated.
        ThemeHelper.INSTANCE.applyTheme(this);
        setContentView(R.layout.activity_go_premium);
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(1024);
        this.analytics = FirebaseAnalytics.getInstance(this);

        // Empty placeholders; every switch branch below replaces both with a nine-entry set before
        // any row is filled.
        this.imageIds = new Integer[0];
        this.labels = new String[0];
        this.headerImageRes = R.drawable.gopro7_big;

        // The switch below calls hashCode on this value, so the launching Intent has to carry the
        // activityName extra or onCreate fails there with a NullPointerException.
        String stringExtra = getIntent().getStringExtra("activityName");
        this.activityName = stringExtra;
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.e(false);
            ActionBar actionBar2 = getSupportActionBar();
            actionBar2.d(true);
            ActionBar actionBar3 = getSupportActionBar();
            actionBar3.f(true);
        }
        // ViewIds supplies the ids used with findCachedView; views used only once below, such as
        // the toolbar, collapsing layout and buttons, go through findViewById directly.
        TextView headerText = (TextView) findCachedView(ViewIds.tv_pro_header);
        headerText.setText("Google Play");
        TextView footerText = (TextView) findCachedView(ViewIds.tv_pro_footer);
        footerText.setText("Google Play");

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing);
        collapsingToolbarLayout.setTitle("Professional");
        ((AppBarLayout) findViewById(R.id.appbar)).addOnOffsetChangedListener(new ScrollCollapseListener());

        // Eight resource strings that become the bulleted list substituted into the gopro5 text.
        String listItem1 = getResources().getString(R.string.ys0);
        String listItem2 = getResources().getString(R.string.rs0);
        String listItem3 = getResources().getString(R.string.es0);
        String listItem4 = getResources().getString(R.string.at0);
        String listItem5 = getResources().getString(R.string.ts0);
        String listItem6 = getResources().getString(R.string.dm_left8);
        String listItem7 = getResources().getString(R.string.ys2);
        String listItem8 = getResources().getString(R.string.sm7);

        // Bulleted list inserted into the gopro5 text; colons are stripped from the last two items
        String list = "- " + listItem1 + "\n- " + listItem2 + "\n- " + listItem3 + "\n- " + listItem4 + "\n- " + listItem5 + "\n- " + listItem6 + "\n- " + listItem7.replace(":", "") + "\n- " + listItem8.replace(":", "") + "\n";
        String gopro1Text = getResources().getString(R.string.gopro1);
        String gopro2Text = getResources().getString(R.string.gopro2);
        String gopro3Text = getResources().getString(R.string.gopro3);
        String gopro4Text = getResources().getString(R.string.gopro4);
        String gopro5Format = getResources().getString(R.string.gopro5);
        // gopro5 is a format string that must hold one placeholder for the list; Arrays.copyOf
        // just passes a one-element argument array. Example: items "Alpha" through "Hint:" yield
        // lines "- Alpha" to "- Hint", each ending in a newline.
        String gopro5Text = String.format(gopro5Format, Arrays.copyOf(new Object[]{list}, 1));
        String gopro6Text = getResources().getString(R.string.gopro6);
        String gopro7Text = getResources().getString(R.string.gopro7);
        String gopro8Text = getResources().getString(R.string.gopro8);
        String gopro9Text = getResources().getString(R.string.gopro9);
        String gopro10Text = getResources().getString(R.string.gopro10);
        String gopro11Text = getResources().getString(R.string.gopro11);
        String gopro12Text = getResources().getString(R.string.gopro12);


        // Default set, used for BASE, READ and any unmatched name. Each image array pairs by index
        // with the label array on the line after it; the two must stay the same length and keep at
        // least nine entries.
        Integer[] validImages = {R.drawable.gopro7, R.drawable.gopro5, R.drawable.gopro1, R.drawable.gopro6,
                R.drawable.gopro2, R.drawable.gopro8, R.drawable.gopro10, R.drawable.gopro9, R.drawable.gopro4};
        String[] validLabels = {gopro7Text, gopro5Text, gopro1Text, gopro6Text, gopro2Text, gopro8Text, gopro10Text, gopro9Text, gopro4Text};

        // Set used when activityName is LIST, with gopro11_big as header.
        Integer[] standardListImages = {R.drawable.gopro11, R.drawable.gopro5, R.drawable.gopro6, R.drawable.gopro1,
                R.drawable.gopro2, R.drawable.gopro8, R.drawable.gopro10, R.drawable.gopro9, R.drawable.gopro4};
        String[] standardListLabels = {gopro11Text, gopro5Text, gopro6Text, gopro1Text, gopro2Text, gopro8Text, gopro10Text, gopro9Text, gopro4Text};

        // Set used for TABLE, with gopro1_big as header.
        Integer[] platinumImages = {R.drawable.gopro1, R.drawable.gopro11, R.drawable.gopro6, R.drawable.gopro6,
                R.drawable.gopro2, R.drawable.gopro5, R.drawable.gopro3, R.drawable.gopro9, R.drawable.gopro4};
        String[] platinumLabels = {gopro1Text, gopro11Text, gopro6Text, gopro6Text, gopro2Text, gopro5Text, gopro3Text, gopro9Text, gopro4Text};

        // Set used for DICTIONARY, with gopro6_big as header.
        Integer[] diamondImages = {R.drawable.gopro6, R.drawable.gopro2, R.drawable.gopro5, R.drawable.gopro1,
                R.drawable.gopro8, R.drawable.gopro11, R.drawable.gopro3, R.drawable.gopro9, R.drawable.gopro4};
        String[] diamondLabels = {gopro6Text, gopro2Text, gopro5Text, gopro1Text, gopro8Text, gopro11Text, gopro3Text, gopro9Text, gopro4Text};

        // Set used for ISOTOPE, with gopro12_big as header.
        Integer[] gravyImages = {R.drawable.gopro12, R.drawable.gopro2, R.drawable.gopro6, R.drawable.gopro6,
                R.drawable.gopro11, R.drawable.gopro5, R.drawable.gopro3, R.drawable.gopro9, R.drawable.gopro4};
        String[] gravyLabels = {gopro12Text, gopro2Text, gopro6Text, gopro6Text, gopro11Text, gopro5Text, gopro3Text, gopro9Text, gopro4Text};

        // Set used for CALC, with gopro10_big as header.
        Integer[] bbkingImages = {R.drawable.gopro10, R.drawable.gopro11, R.drawable.gopro6, R.drawable.gopro8,
                R.drawable.gopro5, R.drawable.gopro2, R.drawable.gopro3, R.drawable.gopro9, R.drawable.gopro4};
        String[] bbkingLabels = {gopro10Text, gopro11Text, gopro6Text, gopro8Text, gopro5Text, gopro2Text, gopro3Text, gopro9Text, gopro4Text};

        // Set used for SEARCH, with gopro2_big as header.
        Integer[] bkingImages = {R.drawable.gopro2, R.drawable.gopro11, R.drawable.gopro6, R.drawable.gopro1,
                R.drawable.gopro6, R.drawable.gopro8, R.drawable.gopro10, R.drawable.gopro9, R.drawable.gopro4};
        String[] bkingLabels = {gopro2Text, gopro11Text, gopro6Text, gopro1Text, gopro6Text, gopro8Text, gopro10Text, gopro9Text, gopro4Text};

        // Header image and feature list depend on the screen that opened this page
        String name = this.activityName;
        // Matches on the hash first, then confirms with equals. A name that only shares a hash
        // with a case string takes that case's else branch, which loads the same default as the
        // default label. Example: "CALC" gets gopro10_big with the bbking set, while "OTHER"
        // reaches default and gets gopro7_big with the valid set.
        switch (name.hashCode()) {
            case -1853007448:
                if (name.equals("SEARCH")) {
                    this.headerImageRes = R.drawable.gopro2_big;
                    this.labels = bkingLabels;
                    this.imageIds = bkingImages;
                    break;
                }
                this.headerImageRes = R.drawable.gopro7_big;
                this.labels = validLabels;
                this.imageIds = validImages;
                break;
            case -1479949419:
                if (name.equals("ISOTOPE")) {
                    this.headerImageRes = R.drawable.gopro12_big;
                    this.labels = gravyLabels;
                    this.imageIds = gravyImages;
                    break;
                }
                this.headerImageRes = R.drawable.gopro7_big;
                this.labels = validLabels;
                this.imageIds = validImages;
                break;
            case 2031313:
                // BASE and READ choose the default set explicitly, so both branches of their cases
                // assign the same values.
                if (name.equals("BASE")) {
                    this.headerImageRes = R.drawable.gopro7_big;
                    this.labels = validLabels;
                    this.imageIds = validImages;
                    break;
                }
                this.headerImageRes = R.drawable.gopro7_big;
                this.labels = validLabels;
                this.imageIds = validImages;
                break;
            case 2060885:
                if (name.equals("CALC")) {
                    this.headerImageRes = R.drawable.gopro10_big;
                    this.labels = bbkingLabels;
                    this.imageIds = bbkingImages;
                    break;
                }
                this.headerImageRes = R.drawable.gopro7_big;
                this.labels = validLabels;
                this.imageIds = validImages;
                break;
            case 2336926:
                if (name.equals("LIST")) {
                    this.headerImageRes = R.drawable.gopro11_big;
                    this.labels = standardListLabels;
                    this.imageIds = standardListImages;
                    break;
                }
                this.headerImageRes = R.drawable.gopro7_big;
                this.labels = validLabels;
                this.imageIds = validImages;
                break;
            case 2511254:
                if (name.equals("READ")) {
                    this.headerImageRes = R.drawable.gopro7_big;
                    this.labels = validLabels;
                    this.imageIds = validImages;
                    break;
                }
                this.headerImageRes = R.drawable.gopro7_big;
                this.labels = validLabels;
                this.imageIds = validImages;
                break;
            case 79578030:
                if (name.equals("TABLE")) {
                    this.headerImageRes = R.drawable.gopro1_big;
                    this.labels = platinumLabels;
                    this.imageIds = platinumImages;
                    break;
                }
                this.headerImageRes = R.drawable.gopro7_big;
                this.labels = validLabels;
                this.imageIds = validImages;
                break;
            case 932142230:
                if (name.equals("DICTIONARY")) {
                    this.headerImageRes = R.drawable.gopro6_big;
                    this.labels = diamondLabels;
                    this.imageIds = diamondImages;
                    break;
                }
                this.headerImageRes = R.drawable.gopro7_big;
                this.labels = validLabels;
                this.imageIds = validImages;
                break;
            default:
                this.headerImageRes = R.drawable.gopro7_big;
                this.labels = validLabels;
                this.imageIds = validImages;
                break;
        }
        ((ImageView) findCachedView(ViewIds.ivHeader)).setImageResource(this.headerImageRes);
        // Fills the nine rows in order: row k takes labels[k-1] and imageIds[k-1]. An array
        // shorter than nine would throw ArrayIndexOutOfBoundsException partway through, leaving
        // later rows unset.
        TextView featureText1 = (TextView) findCachedView(ViewIds.tv1);
        featureText1.setText(this.labels[0]);
        ((ImageView) findCachedView(ViewIds.iv1)).setImageResource(this.imageIds[0]);
        TextView featureText2 = (TextView) findCachedView(ViewIds.tv2);
        featureText2.setText(this.labels[1]);
        ((ImageView) findCachedView(ViewIds.iv2)).setImageResource(this.imageIds[1]);
        TextView featureText3 = (TextView) findCachedView(ViewIds.tv3);
        featureText3.setText(this.labels[2]);
        ((ImageView) findCachedView(ViewIds.iv3)).setImageResource(this.imageIds[2]);
        TextView featureText4 = (TextView) findCachedView(ViewIds.tv4);
        featureText4.setText(this.labels[3]);
        ((ImageView) findCachedView(ViewIds.iv4)).setImageResource(this.imageIds[3]);
        TextView featureText5 = (TextView) findCachedView(ViewIds.tv5);
        featureText5.setText(this.labels[4]);
        ((ImageView) findCachedView(ViewIds.iv5)).setImageResource(this.imageIds[4]);
        TextView featureText6 = (TextView) findCachedView(ViewIds.tv6);
        featureText6.setText(this.labels[5]);
        ((ImageView) findCachedView(ViewIds.iv6)).setImageResource(this.imageIds[5]);
        TextView featureText7 = (TextView) findCachedView(ViewIds.tv7);
        featureText7.setText(this.labels[6]);
        ((ImageView) findCachedView(ViewIds.iv7)).setImageResource(this.imageIds[6]);
        TextView featureText8 = (TextView) findCachedView(ViewIds.tv8);
        featureText8.setText(this.labels[7]);
        ((ImageView) findCachedView(ViewIds.iv8)).setImageResource(this.imageIds[7]);
        TextView featureText9 = (TextView) findCachedView(ViewIds.tv9);
        featureText9.setText(this.labels[8]);
        ((ImageView) findCachedView(ViewIds.iv9)).setImageResource(this.imageIds[8]);
        // Header and footer buttons share one action, so a tap on either logs the same event and
        // opens the same listing.
        RelativeLayout headerButton = (RelativeLayout) findViewById(R.id.btn_pro_header);
        RelativeLayout footerButton = (RelativeLayout) findViewById(R.id.btn_pro_footer);
        headerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openPlayStore();
            }
        });
        footerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openPlayStore();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's home item is handled, and it finishes this activity. The method
        // returns false for every item, home included, and does not call the superclass for the
        // others.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }
}
