/*
 * Runs the app's main screen: it inflates one of three periodic-table grids picked by the form
 * preference, binds 126 element cells to public static view fields, and turns a tapped cell into a
 * number that openElement uses to pack that element's data from static arrays into Intent extras
 * for read_elements. Below the grid a ListView shows database rows through ElementAdapter. The
 * search box, the category grid and clearFilter each swap the adapter's cursor and also store it
 * in the cursor field, which the list's click handler reads by position. A left drawer offers
 * navigation and sharing, a right drawer is toggled by the search menu item and the keys, and a
 * launch counter in SharedPreferences opens the PRO screen on every sixth onCreate. onCreate must
 * finish before any handler runs, because drawerToggle, adapter, fabClear and listView are all
 * assigned there.
 */
package lorrovel.pereodic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import garsafen.lorrovel.R;
import lorrovel.pereodic.data.AtomicProperties;
import lorrovel.pereodic.data.CasNumbers;
import lorrovel.pereodic.data.Electrochemistry;
import lorrovel.pereodic.data.ElementGroup;
import lorrovel.pereodic.data.ElementPager;
import lorrovel.pereodic.prefs.AppPreferences;
import lorrovel.pereodic.prefs.PrefsHelper;
import lorrovel.pereodic.tables.vse_tablitcy;
import lorrovel.pereodic.utils.ListUtils;

/**
 * Activity that is also its own View.OnClickListener, so one instance can be passed to
 * setOnClickListener on many views and get all their clicks in a single onClick. Every field below
 * is static, so it belongs to the class, not to one activity instance. All instances read and
 * write the same slots, and a value stays until something assigns it again.
 *
 * Screen holding a grid of 126 cells. Cell N is built from the views el N, tv_name N, tv_symbol N,
 * tv_number N and item_back N in the current content view. The activity is the click listener for
 * every cell.
 *
 * The activity is its own click listener. Every element cell el1 to el126 routes into onClick
 * below, and other views may share it as well.
 *
 * Main screen: a periodic-table layout chosen in settings, a drawer menu, a search box and a
 * category grid that filters the element list below it.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    public static ImageView imageView1;
    public static ImageView imageView2;
    public static ImageView imageView3;
    public static ImageView imageView4;
    public static ImageView imageView5;
    public static ImageView imageView6;
    public static ImageView imageView7;
    public static ImageView imageView8;
    public static ImageView imageView9;
    public static ImageView imageView10;
    public static ImageView imageView11;
    public static ImageView imageView12;
    public static ImageView imageView13;
    public static ImageView imageView14;
    public static ImageView imageView15;
    public static ImageView imageView16;
    public static ImageView imageView17;
    public static ImageView imageView18;
    public static ImageView imageView19;
    public static ImageView imageView20;
    public static ImageView imageView21;
    public static ImageView imageView22;
    public static ImageView imageView23;
    public static ImageView imageView24;
    public static ImageView imageView25;
    public static ImageView imageView26;
    public static ImageView imageView27;
    public static ImageView imageView28;
    public static ImageView imageView29;
    public static ImageView imageView30;
    public static ImageView imageView31;
    public static ImageView imageView32;
    public static ImageView imageView33;
    public static ImageView imageView34;
    public static ImageView imageView35;
    public static ImageView imageView36;
    public static ImageView imageView37;
    public static ImageView imageView38;
    public static ImageView imageView39;
    public static ImageView imageView40;
    public static ImageView imageView41;
    public static ImageView imageView42;
    public static ImageView imageView43;
    public static ImageView imageView44;
    public static ImageView imageView45;
    public static ImageView imageView46;
    public static ImageView imageView47;
    public static ImageView imageView48;
    public static ImageView imageView49;
    public static ImageView imageView50;
    public static ImageView imageView51;
    public static ImageView imageView52;
    public static ImageView imageView53;
    public static ImageView imageView54;
    public static ImageView imageView55;
    public static ImageView imageView56;
    public static ImageView imageView57;
    public static ImageView imageView58;
    public static ImageView imageView59;
    public static ImageView imageView60;
    public static ImageView imageView61;
    public static ImageView imageView62;
    public static ImageView imageView63;
    public static ImageView imageView64;
    public static ImageView imageView65;
    public static ImageView imageView66;
    public static ImageView imageView67;
    public static ImageView imageView68;
    public static ImageView imageView69;
    public static ImageView imageView70;
    public static ImageView imageView71;
    public static ImageView imageView72;
    public static ImageView imageView73;
    public static ImageView imageView74;
    public static ImageView imageView75;
    public static ImageView imageView76;
    public static ImageView imageView77;
    public static ImageView imageView78;
    public static ImageView imageView79;
    public static ImageView imageView80;
    public static ImageView imageView81;
    public static ImageView imageView82;
    public static ImageView imageView83;
    public static ImageView imageView84;
    public static ImageView imageView85;
    public static ImageView imageView86;
    public static ImageView imageView87;
    public static TextView textView1;
    public static TextView textView2;
    public static TextView textView3;
    public static TextView textView4;
    public static TextView textView5;
    public static TextView textView6;
    public static TextView textView7;
    public static TextView textView8;
    public static TextView textView9;
    public static TextView textView10;
    public static TextView textView11;
    public static TextView textView12;
    public static TextView textView13;
    public static TextView textView14;
    public static TextView textView15;
    public static TextView textView16;
    public static TextView textView17;
    public static ImageView imageView88;
    public static ImageView imageView89;
    public static ImageView imageView90;
    public static ImageView imageView91;
    public static ImageView imageView92;
    public static ImageView imageView93;
    public static ImageView imageView94;
    public static ImageView imageView95;
    public static ImageView imageView96;
    public static ImageView imageView97;
    public static ImageView imageView98;
    public static ImageView imageView99;
    public static ImageView imageView100;
    public static ImageView imageView101;
    public static ImageView imageView102;
    public static ImageView imageView103;
    public static ImageView imageView104;
    public static ImageView imageView105;
    public static ImageView imageView106;
    public static ImageView imageView107;
    public static ImageView imageView108;
    public static ImageView imageView109;
    public static ImageView imageView110;
    public static ImageView imageView111;
    public static ImageView imageView112;
    public static ImageView imageView113;
    public static TextView textView18;
    public static TextView textView19;
    public static TextView textView20;
    public static TextView textView21;
    public static TextView textView22;
    public static TextView textView23;
    public static TextView textView24;
    public static TextView textView25;
    public static TextView textView26;
    public static TextView textView27;
    public static TextView textView28;
    public static TextView textView29;
    public static TextView textView30;
    public static TextView textView31;
    public static TextView textView32;
    public static TextView textView33;
    public static TextView textView34;
    public static TextView textView35;
    public static TextView textView36;
    public static TextView textView37;
    public static TextView textView38;
    public static TextView textView39;
    public static TextView textView40;
    public static TextView textView41;
    public static TextView textView42;
    public static TextView textView43;
    public static TextView textView44;
    public static TextView textView45;
    public static TextView textView46;
    public static TextView textView47;
    public static TextView textView48;
    public static TextView textView49;
    public static TextView textView50;
    public static TextView textView51;
    public static TextView textView52;
    public static TextView textView53;
    public static TextView textView54;
    public static TextView textView55;
    public static TextView textView56;
    public static TextView textView57;
    public static TextView textView58;
    public static TextView textView59;
    public static TextView textView60;
    public static TextView textView61;
    public static TextView textView62;
    public static TextView textView63;
    public static TextView textView64;
    public static TextView textView65;
    public static TextView textView66;
    public static TextView textView67;
    public static TextView textView68;
    public static TextView textView69;
    public static TextView textView70;
    public static TextView textView71;
    public static TextView textView72;
    public static TextView textView73;
    public static TextView textView74;
    public static TextView textView75;
    public static TextView textView76;
    public static TextView textView77;
    public static TextView textView78;
    public static TextView textView79;
    public static TextView textView80;
    public static TextView textView81;
    public static TextView textView82;
    public static TextView textView83;
    public static TextView textView84;
    public static TextView textView85;
    public static TextView textView86;
    public static TextView textView87;
    public static TextView textView88;
    public static TextView textView89;
    public static TextView textView90;
    public static TextView textView91;
    public static TextView textView92;
    public static TextView textView93;
    public static TextView textView94;
    public static TextView textView95;
    public static TextView textView96;
    public static TextView textView97;
    public static TextView textView98;
    public static TextView textView99;
    public static TextView textView100;
    public static TextView textView101;
    public static TextView textView102;
    public static TextView textView103;
    public static TextView textView104;
    public static TextView textView105;
    public static TextView textView106;
    public static TextView textView107;
    public static TextView textView108;
    public static TextView textView109;
    public static TextView textView110;
    public static TextView textView111;
    public static TextView textView112;
    public static TextView textView113;
    public static TextView textView114;
    public static TextView textView115;
    public static TextView textView116;
    public static TextView textView117;
    public static TextView textView118;
    public static TextView textView119;
    public static TextView textView120;
    public static TextView textView121;
    public static TextView textView122;
    public static TextView textView123;
    public static TextView textView124;
    public static TextView textView125;
    public static TextView textView126;
    public static TextView textView127;
    public static TextView textView128;
    public static TextView textView129;
    public static TextView textView130;
    public static TextView textView131;
    public static TextView textView132;
    public static TextView textView133;
    public static TextView textView134;
    public static TextView textView135;
    public static TextView textView136;
    public static TextView textView137;
    public static TextView textView138;
    public static TextView textView139;
    public static TextView textView140;
    public static TextView textView141;
    public static TextView textView142;
    public static TextView textView143;
    public static TextView textView144;
    public static TextView textView145;
    public static TextView textView146;
    public static TextView textView147;
    public static TextView textView148;
    public static TextView textView149;
    public static TextView textView150;
    public static TextView textView151;
    public static TextView textView152;
    public static TextView textView153;
    public static TextView textView154;
    public static TextView textView155;
    public static TextView textView156;
    public static TextView textView157;
    public static TextView textView158;
    public static TextView textView159;
    public static TextView textView160;
    public static TextView textView161;
    public static TextView textView162;
    public static TextView textView163;
    public static TextView textView164;
    public static TextView textView165;
    public static TextView textView166;
    public static TextView textView167;
    public static TextView textView168;
    public static TextView textView169;
    public static TextView textView170;
    public static TextView textView171;
    public static TextView textView172;
    public static TextView textView173;
    public static TextView textView174;
    public static TextView textView175;
    public static TextView textView176;
    public static TextView textView177;
    public static TextView textView178;
    public static TextView textView179;
    public static TextView textView180;
    public static TextView textView181;
    public static TextView textView182;
    public static TextView textView183;
    public static TextView textView184;
    public static TextView textView185;
    public static TextView textView186;
    public static TextView textView187;
    public static TextView textView188;
    public static TextView textView189;
    public static TextView textView190;
    public static TextView textView191;
    public static TextView textView192;
    public static TextView textView193;
    public static TextView textView194;
    public static TextView textView195;
    public static TextView textView196;
    public static TextView textView197;
    public static TextView textView198;
    public static TextView textView199;
    public static TextView textView200;
    public static TextView textView201;
    public static TextView textView202;
    public static TextView textView203;
    public static TextView textView204;
    public static TextView textView205;
    public static TextView textView206;
    public static TextView textView207;
    public static TextView textView208;
    public static TextView textView209;
    public static TextView textView210;
    public static TextView textView211;
    public static TextView textView212;
    public static TextView textView213;
    public static TextView textView214;
    public static TextView textView215;
    public static TextView textView216;
    public static TextView textView217;
    public static TextView textView218;
    public static TextView textView219;
    public static TextView textView220;
    public static TextView textView221;
    public static TextView textView222;
    public static TextView textView223;
    public static TextView textView224;
    public static TextView textView225;
    public static TextView textView226;
    public static TextView textView227;
    public static TextView textView228;
    public static TextView textView229;
    public static TextView textView230;
    public static TextView textView231;
    public static TextView textView232;
    public static TextView textView233;
    public static TextView textView234;
    public static TextView textView235;
    public static TextView textView236;
    public static TextView textView237;
    public static TextView textView238;
    public static TextView textView239;
    public static TextView textView240;
    public static TextView textView241;
    public static TextView textView242;
    public static TextView textView243;
    public static TextView textView244;
    public static TextView textView245;
    public static TextView textView246;
    public static TextView textView247;
    public static TextView textView248;
    public static TextView textView249;
    public static TextView textView250;
    public static TextView textView251;
    public static TextView textView252;
    public static TextView textView253;
    public static TextView textView254;
    public static TextView textView255;
    public static TextView textView256;
    public static TextView textView257;
    public static TextView textView258;
    public static TextView textView259;
    public static TextView textView260;
    public static TextView textView261;
    public static TextView textView262;
    public static TextView textView263;
    public static TextView textView264;
    public static TextView textView265;
    public static TextView textView266;
    public static TextView textView267;
    public static TextView textView268;
    public static TextView textView269;
    public static TextView textView270;
    public static TextView textView271;
    public static TextView textView272;
    public static TextView textView273;
    public static TextView textView274;
    public static TextView textView275;
    public static TextView textView276;
    public static TextView textView277;
    public static TextView textView278;
    public static TextView textView279;
    public static TextView textView280;
    public static TextView textView281;
    public static TextView textView282;
    public static TextView textView283;
    public static TextView textView284;
    public static TextView textView285;
    public static TextView textView286;
    public static TextView textView287;
    public static TextView textView288;
    public static TextView textView289;
    public static TextView textView290;
    public static TextView textView291;
    public static TextView textView292;
    public static TextView textView293;
    public static TextView textView294;
    public static TextView textView295;
    public static TextView textView296;
    public static TextView textView297;
    public static TextView textView298;
    public static TextView textView299;
    public static TextView textView300;
    public static TextView textView301;
    public static TextView textView302;
    public static TextView textView303;
    public static TextView textView304;
    public static TextView textView305;
    public static TextView textView306;
    public static TextView textView307;
    public static TextView textView308;
    public static TextView textView309;
    public static TextView textView310;
    public static TextView textView311;
    public static TextView textView312;
    public static TextView textView313;
    public static TextView textView314;
    public static TextView textView315;
    public static TextView textView316;
    public static TextView textView317;
    public static TextView textView318;
    public static TextView textView319;
    public static TextView textView320;
    public static TextView textView321;
    public static TextView textView322;
    public static TextView textView323;
    public static TextView textView324;
    public static TextView textView325;
    public static TextView textView326;
    public static TextView textView327;
    public static TextView textView328;
    public static TextView textView329;
    public static TextView textView330;
    public static TextView textView331;
    public static TextView textView332;
    public static TextView textView333;
    public static TextView textView334;
    public static TextView textView335;
    public static TextView textView336;
    public static TextView textView337;
    public static TextView textView338;
    public static TextView textView339;
    public static TextView textView340;
    public static TextView textView341;
    public static TextView textView342;
    public static TextView textView343;
    public static TextView textView344;
    public static TextView textView345;
    public static TextView textView346;
    public static TextView textView347;
    public static TextView textView348;
    public static TextView textView349;
    public static TextView textView350;
    public static TextView textView351;

    /**
     * Assigned near the end of onCreate; onKeyDown, onOptionsItemSelected and the drawerToggle
     * overrides all use it to open and close the START and END drawers.
     */
    private DrawerLayout drawerLayout;
    /**
     * Created in onCreate as an anonymous subclass whose two overrides appear there.
     * onConfigurationChanged, onOptionsItemSelected and onPostCreate all call into it, so none of
     * them may run before onCreate assigns it.
     */
    private android.support.v7.app.b drawerToggle;
    /**
     * The search list's adapter. Every cursor change on the list goes through it, and the same
     * cursor is always copied into the cursor field so that positions in the list match rows of
     * that field.
     */
    private ElementAdapter adapter;
    /**
     * Opened in onCreate and closed in onDestroy. searchElements queries the static
     * DatabaseHelper.database directly, while the other loads go through this instance's methods.
     */
    private DatabaseHelper dbHelper;
    /**
     * Set only after the TextWatcher and the grid listener are registered. Those callbacks first
     * use it on user input, which can only come after onCreate returns.
     */
    private ListView listView;

    /**
     * The single search input. Its TextWatcher runs a full search on every change, and clearFilter
     * empties it to trigger the unfiltered branch.
     */
    private EditText searchEditText;
    private FloatingActionButton clearButton;

    /**
     * Toolbar title. It shows app_name at start, a cleaned category name after a tile tap, and
     * name_ab after clearFilter.
     */
    private TextView titleLabel;

    /**
     * Category area above the list. It is shown while the search text is empty and hidden while a
     * search result is on screen.
     */
    private LinearLayout categoryLayout;

    public static TextView labelA, labelB, labelC, labelD, labelE, labelF, labelG, labelH, labelI,
            labelJ, labelK, labelL, labelM, labelN, labelO, labelP, labelQ, labelR, labelS,
            labelT, labelU, labelV, labelW, labelX, labelY, labelZ, labelMain;

    /**
     * Invariant: this always refers to the cursor last given to adapter. The list's item click
     * handler calls moveToPosition on it, so a swap that updated the adapter but not this field
     * would open the wrong element.
     */
    private Cursor cursor;

    public static ImageView imageN, imageO, imageP, imageQ, imageR, imageS, imageT, imageU,
            imageV, imageW, imageX, imageY, imageZ;

    /**
     * Receives a new TransitionDrawable background from clearFilter, the title tap and each
     * category tile. Each resource set on it must inflate to a TransitionDrawable, because every
     * caller casts getBackground to that type.
     */
    private ImageView backgroundImage;

    /**
     * Builds one Intent for read_elements that carries every stored property of element idElement,
     * then starts it from context. idElement is 1-based and each array is read at idElement - 1,
     * so 1 reads index 0 and 126 reads index 125. A value of 0, a negative value, or one past the
     * end of any array throws ArrayIndexOutOfBoundsException before anything starts. The method is
     * static so callers need only a Context; onClick and the list's item handler both call it.
     */
    public static void openElement(Context context, int idElement) {

        // An explicit intent that names the target class directly, so delivery does not depend on
        // intent filters or on any other app.
        Intent intent = new Intent(context, read_elements.class);

        // Main
        intent.putExtra("id_element", String.valueOf(idElement));

        // Physical property
        intent.putExtra("p2_massa", lorrovel.pereodic.data.ElementBasics.masses[idElement - 1]);
        // The physical values come from parallel arrays in ElementBasics, all read at the same
        // index. Every array must have an entry at idElement - 1, so the shortest array limits
        // which cell numbers can open at all.
        intent.putExtra("p2_density", lorrovel.pereodic.data.ElementBasics.densities[idElement - 1]);
        // Extra keys are plain strings. A reader asking for a different key gets null or its
        // supplied default rather than an error, so renaming a key in one place fails silently.
        intent.putExtra("p2_group", lorrovel.pereodic.data.ElementBasics.groups[idElement - 1]);
        intent.putExtra("p2_block", lorrovel.pereodic.data.ElementBasics.blocks[idElement - 1]);
        // The numbered keys do not say which value they hold: p2_temp1 carries meltingPoints and
        // p2_temp2 carries boilingPoints. Keep this pairing when editing either line.
        intent.putExtra("p2_temp1", lorrovel.pereodic.data.ElementBasics.meltingPoints[idElement - 1]);
        intent.putExtra("p2_temp2", lorrovel.pereodic.data.ElementBasics.boilingPoints[idElement - 1]);

        // Cas number
        intent.putExtra("p4_cas_number", CasNumbers.casNumbers[idElement - 1]);

        // Electron distribution
        intent.putExtra("p3_raspr1", lorrovel.pereodic.data.ElectronDistribution.distribution1[idElement - 1]);
        // The six distribution arrays map onto p3_raspr1 to p3_raspr6 in order, so the key suffix
        // equals the array's number.
        intent.putExtra("p3_raspr2", lorrovel.pereodic.data.ElectronDistribution.distribution2[idElement - 1]);
        intent.putExtra("p3_raspr3", lorrovel.pereodic.data.ElectronDistribution.distribution3[idElement - 1]);
        intent.putExtra("p3_raspr4", lorrovel.pereodic.data.ElectronDistribution.distribution4[idElement - 1]);
        intent.putExtra("p3_raspr5", lorrovel.pereodic.data.ElectronDistribution.distribution5[idElement - 1]);
        intent.putExtra("p3_raspr6", lorrovel.pereodic.data.ElectronDistribution.distribution6[idElement - 1]);

        // Electrochemistry
        intent.putExtra("p5_es_electro", Electrochemistry.electricalValues[idElement - 1]);
        // The electrochemistry values come from eight parallel arrays read at the same index. Any
        // new cell number needs an entry in each of them, or this method throws for that number.
        intent.putExtra("p5_es_etype", Electrochemistry.electricalTypes[idElement - 1]);
        intent.putExtra("p5_es_mtype", Electrochemistry.magneticTypes[idElement - 1]);
        intent.putExtra("p5_es_omvospr", Electrochemistry.volumeSusceptibilities[idElement - 1]);
        intent.putExtra("p5_es_umvospr", Electrochemistry.massSusceptibilities[idElement - 1]);
        // Three susceptibility arrays (volume, mass and molar) go out under keys that differ only
        // in their first letters: omvospr, umvospr and mmvospr.
        intent.putExtra("p5_es_mmvospr", Electrochemistry.molarSusceptibilities[idElement - 1]);
        intent.putExtra("p5_es_udel", Electrochemistry.resistivities[idElement - 1]);
        intent.putExtra("p5_es_temp", Electrochemistry.temperatures[idElement - 1]);

        // p6_rs_elect is read from ElementGroup.electronegativities, while p8_at_elect below is
        // read from AtomicProperties.electronegativities. These are separate arrays sent under
        // separate keys, so editing one does not change the other.
        intent.putExtra("p6_rs_elect", ElementGroup.electronegativities[idElement - 1]);
        intent.putExtra("p6_rs_val", ElementGroup.valences[idElement - 1]);
        intent.putExtra("p6_rs_eng", ElementGroup.energies[idElement - 1]);

        // Electron config
        intent.putExtra("p8_el_conf", lorrovel.pereodic.data.ElectronConfig.configurations[idElement - 1]);

        // Atomic properties
        intent.putExtra("p8_at_step", AtomicProperties.oxidationStates[idElement - 1]);
        // AtomicProperties supplies seven extras. p8_at_rad and p8_at_rad2 pair radii with
        // secondRadii, and p8_at_ion and p8_at_ion2 pair ionValues with secondIonValues.
        intent.putExtra("p8_at_elect", AtomicProperties.electronegativities[idElement - 1]);
        intent.putExtra("p8_at_rad", AtomicProperties.radii[idElement - 1]);
        intent.putExtra("p8_at_kov", AtomicProperties.covalentRadii[idElement - 1]);
        intent.putExtra("p8_at_rad2", AtomicProperties.secondRadii[idElement - 1]);
        intent.putExtra("p8_at_ion", AtomicProperties.ionValues[idElement - 1]);
        intent.putExtra("p8_at_ion2", AtomicProperties.secondIonValues[idElement - 1]);

        // The only extra under the p9 prefix, read from the states array of ElementPager at the
        // same index as everything else.
        intent.putExtra("p9_ts_sos", lorrovel.pereodic.data.ElementPager.states[idElement - 1]);

        // Crystal structure
        intent.putExtra("p11_kr_struct", lorrovel.pereodic.data.CrystalStructure.structures[idElement - 1]);
        // The four crystal-structure values go under the p11 prefix. p11_kr_temp is read from
        // CrystalStructure.temperatures, which is a different array from
        // Electrochemistry.temperatures sent as p5_es_temp.
        intent.putExtra("p11_kr_param", lorrovel.pereodic.data.CrystalStructure.parameters[idElement - 1]);
        intent.putExtra("p11_kr_otnosh", lorrovel.pereodic.data.CrystalStructure.ratios[idElement - 1]);
        intent.putExtra("p11_kr_temp", lorrovel.pereodic.data.CrystalStructure.temperatures[idElement - 1]);

        // Both callers in this class pass the activity itself. A non-Activity context would need
        // FLAG_ACTIVITY_NEW_TASK on the intent, and this method does not add that flag.
        context.startActivity(intent);

    }

    // Поиск элементов
    private void searchElements(String query) {
        // Runs four LIKE queries over db_el, each matching the query text anywhere in one column,
        // and gives the first non-empty result to the adapter. The localized column comes from the
        // device locale. For a German locale idX is name_de, so typing Ei binds the argument %Ei%
        // against name_de.
        String idX = localizedNameColumn();
        // Текст запроса передаётся как аргумент, а не вставляется в SQL
        String[] likeArgs = new String[]{"%" + query + "%"};
        // Each selection string holds exactly one ? placeholder, which binds to the single element
        // of likeArgs. All four queries share that one-element array.
        String English = "name_en LIKE ?;";
        String Русский = "name_latin LIKE ?;";
        String Локализация = idX + " LIKE ?;";
        // The massa column is matched with the same text. This lets digits such as 12 find rows
        // whose mass contains them, but only when none of the name queries returned rows.
        String Номер = "massa LIKE ?;";

        // Название на текущем языке
        DatabaseHelper dbx2 = dbHelper;
        // columns null selects every column of db_el, which ElementAdapter needs for _id, massa,
        // symbol and category. Localized names come back in descending order, while the English
        // and Latin results are ascending.
        Cursor readerY = DatabaseHelper.database.query("db_el", null, Локализация, likeArgs, null, null, idX
                + " DESC");

        // Название на английском
        DatabaseHelper dbx = dbHelper;
        // All four queries run before any row count is checked, so each keystroke costs four
        // database reads no matter which result is used.
        Cursor Reader2 = DatabaseHelper.database.query("db_el", null, English, likeArgs, null, null,
                "name_en ASC");

        // Латинское название
        DatabaseHelper dbx3 = dbHelper;
        Cursor InreaderY = DatabaseHelper.database.query("db_el", null, Русский, likeArgs, null, null,
                "name_latin ASC");

        // Масса
        DatabaseHelper dbx4 = dbHelper;
        Cursor InreaderR = DatabaseHelper.database.query("db_el", null, Номер, likeArgs, null, null,
                "massa DESC");

        // The checks run localized name, then Latin, then English, then mass, which is not the
        // order in which the queries were issued. The mass cursor is the fallback even when it is
        // empty too, so text matching nothing leaves an empty cursor in the adapter and the list
        // shows its empty view.
        if (readerY.getCount() != 0) {
            // The chosen cursor is registered with the activity lifecycle and stored in the cursor
            // field. The list click handler therefore looks up positions in the same cursor it
            // displays.
            startManagingCursor(readerY);
            cursor = readerY;
        } else if (InreaderY.getCount() != 0) {
            startManagingCursor(InreaderY);
            cursor = InreaderY;
        } else if (Reader2.getCount() != 0) {
            startManagingCursor(Reader2);
            cursor = Reader2;
        } else {
            startManagingCursor(InreaderR);
            cursor = InreaderR;
        }

        // changeCursor gives the adapter the new data and closes the cursor it held before, so the
        // previous result must not be read again after this point.
        adapter.changeCursor(cursor);
    }

    /**
     * Maps the default locale's language, and for zh and pt also its country, to the db_el column
     * that holds element names in that language. Any other locale falls back to name_en. The
     * branches are checked in order with early returns, so only the first match counts.
     */
    private String localizedNameColumn() {
        // The default locale is read on every call, so a language change made while the app runs
        // takes effect at the next search without restarting the activity.
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();

        // Codes are compared exactly, in the lower case that getLanguage returns. Most columns
        // reuse the language code after name_, but kk maps to name_kz and the zh and pt branches
        // add a country suffix.
        if (language.equals("ar")) return "name_ar";
        else if (language.equals("be")) return "name_be";
        else if (language.equals("in")) return "name_in";
        else if (language.equals("es")) return "name_es";
        else if (language.equals("it")) return "name_it";
        else if (language.equals("kk")) return "name_kz";
        else if (language.equals("de")) return "name_de";
        else if (language.equals("ru")) return "name_ru";
        else if (language.equals("uk")) return "name_uk";
        else if (language.equals("fr")) return "name_fr";
        else if (language.equals("hi")) return "name_hi";
        else if (language.equals("ko")) return "name_ko";
        else if (language.equals("bn")) return "name_bn";
        else if (language.equals("cs")) return "name_cs";
        else if (language.equals("tr")) return "name_tr";
        else if (language.equals("pl")) return "name_pl";
        else if (language.equals("nb")) return "name_nb";
        else if (language.equals("nl")) return "name_nl";
        else if (language.equals("da")) return "name_da";
        else if (language.equals("sv")) return "name_sv";
        else if (language.equals("ka")) return "name_ka";
        else if (language.equals("el")) return "name_el";
        else if (language.equals("ms")) return "name_ms";
        else if (language.equals("ta")) return "name_ta";
        else if (language.equals("ga")) return "name_ga";
        else if (language.equals("fi")) return "name_fi";
        else if (language.equals("hu")) return "name_hu";
        else if (language.equals("ja")) return "name_ja";
        else if (language.equals("th")) return "name_th";
        else if (language.equals("ne")) return "name_ne";
        else if (language.equals("gl")) return "name_gl";
        else if (language.equals("ca")) return "name_ca";
        else if (language.equals("lv")) return "name_lv";
        else if (language.equals("sq")) return "name_sq";
        else if (language.equals("lt")) return "name_lt";
        else if (language.equals("sr")) return "name_sr";
        else if (language.equals("vi")) return "name_vi";
        else if (language.equals("is")) return "name_is";
        else if (language.equals("mk")) return "name_mk";
        else if (language.equals("nn")) return "name_nn";
        else if (language.equals("sk")) return "name_sk";
        else if (language.equals("sl")) return "name_sl";
        else if (language.equals("hr")) return "name_hr";
        else if (language.equals("ro")) return "name_ro";
        else if (language.equals("zh") && country.equals("TW")) return "name_zh_tw";
        else if (language.equals("zh") && country.equals("CN")) return "name_zh_cn";
        else if (language.equals("pt") && country.equals("PT")) return "name_pt_pt";
        else if (language.equals("pt") && country.equals("BR")) return "name_pt_br";
        else if (language.equals("fil")) return "name_fil";
        else if (language.equals("fa")) return "name_fa";
        else if (language.equals("iw")) return "name_iw";
        else if (language.equals("et")) return "name_et";
        else if (language.equals("gu")) return "name_gu";
        else if (language.equals("bs")) return "name_bs";
        else if (language.equals("cy")) return "name_cy";
        else if (language.equals("ml")) return "name_ml";
        else if (language.equals("kw")) return "name_kw";
        else if (language.equals("sw")) return "name_sw";
        else if (language.equals("hy")) return "name_hy";
        else if (language.equals("az")) return "name_az";
        else if (language.equals("eo")) return "name_eo";
        else if (language.equals("bg")) return "name_bg";
        else if (language.equals("uz")) return "name_uz";
        else if (language.equals("te")) return "name_te";
        else if (language.equals("si")) return "name_si";
        else if (language.equals("af")) return "name_af";
        else if (language.equals("kn")) return "name_kn";
        else if (language.equals("ky")) return "name_ky";

        // Reached for any language not listed, and for zh or pt whose country is not one of the
        // listed pair. For example, zh with country HK and pt with an empty country both read
        // name_en.
        return "name_en";
    }

    /**
     * Returns the screen to the unfiltered state. It empties the search box, shows a toast,
     * animates backgroundImage, restores the title, reloads every element into the list, hides
     * fabClear, scrolls the list to the top and rebinds all 126 grid cells. It is called from the
     * title tap, from btn_clear, from fabClear and from the last category tile, so each of those
     * paths shows the filter_clean toast.
     */
    private void clearFilter() {
        // setText fires the TextWatcher added in onCreate. Its empty-text branch already loads all
        // elements and shows categoryLayout. The query further down then replaces that cursor, so
        // the cursor left in place is the one from queryAllElements.
        searchEditText.setText("");

        // A long toast shown on every call, including calls from the title and from the rainbow
        // tile.
        Toast.makeText(MainActivity.this, getResources()
                .getString(garsafen.lorrovel.R.string.filter_clean), Toast.LENGTH_LONG).show();

        // anim_cat0 must inflate to a TransitionDrawable, or the cast on the next line throws
        // ClassCastException. startTransition(1000) fades from its first layer to its second over
        // 1000 milliseconds.
        backgroundImage.setBackgroundResource(garsafen.lorrovel.R.drawable.anim_cat0);
        ((TransitionDrawable) backgroundImage.getBackground()).startTransition(1000);

        // Переключение название листов
        titleLabel.setText(getResources().getString(garsafen.lorrovel.R.string.name_ab));

        // This reload uses queryAllElements, whereas onCreate and the watcher use getAllElements.
        // The cursor from this call is the one that remains in the adapter.
        Cursor idY = dbHelper.queryAllElements();
        // The cursor is managed and assigned together with the adapter swap, which keeps the
        // cursor field and the list in step for item clicks.
        startManagingCursor(idY);
        adapter.changeCursor(idY);
        cursor = idY;

        // fabClear is assigned in onCreate, so this method must not run before then. Only a
        // category tile tap shows it again.
        fabClear.setVisibility(View.GONE);

        // Returns the list to its first row after the reload, since the previous scroll position
        // belonged to the filtered data.
        ListUtils.scrollToTop(listView);

        // Rebinding resets every cell's text colours and background drawable to the values set in
        // setupElementViews. Any colours or drawables changed on those static cell views since
        // then are replaced.
        setupElementViews();

    }

    /**
     * Background ImageView of each grid cell, item_back N for cell N from 1 to 126. The
     * declarations are out of numeric order, but setupElementViews assigns every one. Because they
     * are static, each slot keeps the view from the most recent binding until the next binding
     * replaces it.
     */
    public static ImageView elementBackground14, elementBackground15, elementBackground16, elementBackground17, elementBackground18;
    public static ImageView elementBackground19, elementBackground20, elementBackground21, elementBackground22, elementBackground23;
    public static ImageView elementBackground24, elementBackground25, elementBackground26, elementBackground27, elementBackground28;
    public static ImageView elementBackground29, elementBackground30, elementBackground31, elementBackground32, elementBackground33;
    public static ImageView elementBackground34, elementBackground35, elementBackground36, elementBackground37, elementBackground38;
    public static ImageView elementBackground39, elementBackground40, elementBackground41, elementBackground42, elementBackground43;
    public static ImageView elementBackground44, elementBackground45, elementBackground46, elementBackground47, elementBackground48;
    public static ImageView elementBackground49, elementBackground50, elementBackground51, elementBackground52, elementBackground53;
    public static ImageView elementBackground54, elementBackground55, elementBackground56, elementBackground57, elementBackground58;
    public static ImageView elementBackground59, elementBackground60, elementBackground61, elementBackground62, elementBackground63;
    public static ImageView elementBackground64, elementBackground65, elementBackground66, elementBackground67, elementBackground68;
    public static ImageView elementBackground69, elementBackground70, elementBackground71, elementBackground72, elementBackground73;
    public static ImageView elementBackground74, elementBackground75, elementBackground76, elementBackground77, elementBackground78;
    public static ImageView elementBackground79, elementBackground80, elementBackground81, elementBackground82, elementBackground83;
    public static ImageView elementBackground84, elementBackground85, elementBackground86, elementBackground87, elementBackground88;
    public static ImageView elementBackground89, elementBackground90, elementBackground91, elementBackground92, elementBackground93;
    public static ImageView elementBackground94, elementBackground95, elementBackground96, elementBackground97, elementBackground98;
    public static ImageView elementBackground99, elementBackground100, elementBackground101, elementBackground102, elementBackground103;
    public static ImageView elementBackground104, elementBackground105, elementBackground106, elementBackground107, elementBackground108;
    public static ImageView elementBackground109, elementBackground110, elementBackground111, elementBackground112, elementBackground113;
    public static ImageView elementBackground114, elementBackground115, elementBackground116, elementBackground117, elementBackground118;
    public static ImageView elementBackground119, elementBackground120, elementBackground121, elementBackground122, elementBackground123;
    public static ImageView elementBackground124, elementBackground125, elementBackground126;
    public static ImageView elementBackground1, elementBackground2, elementBackground3, elementBackground4, elementBackground5;
    public static ImageView elementBackground6, elementBackground7, elementBackground8, elementBackground9, elementBackground10;
    public static ImageView elementBackground11, elementBackground12, elementBackground13;
    /**
     * Name labels tv_name N. This block and the later ones cover numbers 1 to 126 between them,
     * and setupElementViews assigns each in numeric order whatever block declares it.
     */
    public static TextView elementNameLabel1, elementNameLabel2, elementNameLabel3, elementNameLabel4, elementNameLabel5;
    public static TextView elementNameLabel6, elementNameLabel7, elementNameLabel8, elementNameLabel9, elementNameLabel10;
    public static TextView elementNameLabel11, elementNameLabel12, elementNameLabel13, elementNameLabel14, elementNameLabel15;
    public static TextView elementNameLabel16, elementNameLabel17, elementNameLabel18, elementNameLabel19, elementNameLabel20;
    public static TextView elementNameLabel21, elementNameLabel22, elementNameLabel23, elementNameLabel24, elementNameLabel25;
    public static TextView elementNameLabel26, elementNameLabel27, elementNameLabel28, elementNameLabel29, elementNameLabel30;
    public static TextView elementNameLabel31, elementNameLabel32, elementNameLabel33, elementNameLabel34, elementNameLabel35;
    public static TextView elementNameLabel36, elementNameLabel37, elementNameLabel38, elementNameLabel39, elementNameLabel40;
    public static TextView elementNameLabel41, elementNameLabel42, elementNameLabel43, elementNameLabel44, elementNameLabel45;
    public static TextView elementNameLabel46, elementNameLabel47, elementNameLabel48, elementNameLabel49, elementNameLabel50;
    public static TextView elementNameLabel51, elementNameLabel52, elementNameLabel53, elementNameLabel54, elementNameLabel55;
    public static TextView elementNameLabel56, elementNameLabel57, elementNameLabel58, elementNameLabel59, elementNameLabel60;
    public static TextView elementNameLabel61, elementNameLabel62, elementNameLabel63, elementNameLabel64, elementNameLabel65;
    public static TextView elementNameLabel66, elementNameLabel67, elementNameLabel68, elementNameLabel69;
    public static TextView elementNameLabel96, elementNameLabel97, elementNameLabel98, elementNameLabel99, elementNameLabel100;
    public static TextView elementNameLabel101, elementNameLabel102, elementNameLabel103;
    /**
     * Name labels for the cells not covered by the two blocks above.
     */
    public static TextView elementNameLabel70, elementNameLabel71, elementNameLabel72, elementNameLabel73, elementNameLabel74, elementNameLabel75, elementNameLabel76, elementNameLabel77, elementNameLabel78, elementNameLabel79;
    public static TextView elementNameLabel80, elementNameLabel81, elementNameLabel82, elementNameLabel83, elementNameLabel84, elementNameLabel85, elementNameLabel86, elementNameLabel87, elementNameLabel88, elementNameLabel89;
    public static TextView elementNameLabel90, elementNameLabel91, elementNameLabel92, elementNameLabel93, elementNameLabel94, elementNameLabel95;
    public static TextView elementNameLabel104, elementNameLabel105, elementNameLabel106, elementNameLabel107, elementNameLabel108, elementNameLabel109, elementNameLabel110, elementNameLabel111, elementNameLabel112, elementNameLabel113;
    public static TextView elementNameLabel114, elementNameLabel115, elementNameLabel116, elementNameLabel117, elementNameLabel118, elementNameLabel119, elementNameLabel120, elementNameLabel121, elementNameLabel122, elementNameLabel123;
    public static TextView elementNameLabel124, elementNameLabel125, elementNameLabel126;
    /**
     * Symbol and number labels, one per cell, with the same cell-number suffix.
     */
    public static TextView elementSymbolLabel1, elementSymbolLabel2, elementSymbolLabel3, elementSymbolLabel4, elementSymbolLabel5, elementSymbolLabel6, elementSymbolLabel7, elementSymbolLabel8, elementSymbolLabel9, elementSymbolLabel10;
    /**
     * Symbol labels tv_symbol N. setupElementViews only colours them, so the symbol text shown
     * comes from the inflated layout.
     */
    public static TextView elementSymbolLabel11, elementSymbolLabel12, elementSymbolLabel13, elementSymbolLabel14, elementSymbolLabel15, elementSymbolLabel16, elementSymbolLabel17, elementSymbolLabel18, elementSymbolLabel19, elementSymbolLabel20;
    public static TextView elementSymbolLabel21, elementSymbolLabel22, elementSymbolLabel23, elementSymbolLabel24, elementSymbolLabel25, elementSymbolLabel26, elementSymbolLabel27, elementSymbolLabel28, elementSymbolLabel29, elementSymbolLabel30;
    public static TextView elementSymbolLabel31, elementSymbolLabel32, elementSymbolLabel33, elementSymbolLabel34, elementSymbolLabel35, elementSymbolLabel36, elementSymbolLabel37, elementSymbolLabel38, elementSymbolLabel39, elementSymbolLabel40;
    public static TextView elementSymbolLabel41, elementSymbolLabel42, elementSymbolLabel43, elementSymbolLabel44, elementSymbolLabel45, elementSymbolLabel46, elementSymbolLabel47, elementSymbolLabel48, elementSymbolLabel49, elementSymbolLabel50;
    public static TextView elementSymbolLabel51, elementSymbolLabel52, elementSymbolLabel53, elementSymbolLabel54, elementSymbolLabel55, elementSymbolLabel56, elementSymbolLabel57, elementSymbolLabel58, elementSymbolLabel59, elementSymbolLabel60;
    public static TextView elementSymbolLabel61, elementSymbolLabel62, elementSymbolLabel63, elementSymbolLabel64, elementSymbolLabel65, elementSymbolLabel66, elementSymbolLabel67, elementSymbolLabel68, elementSymbolLabel69, elementSymbolLabel70;
    public static TextView elementSymbolLabel71, elementSymbolLabel72, elementSymbolLabel73, elementSymbolLabel74, elementSymbolLabel75, elementSymbolLabel76, elementSymbolLabel77, elementSymbolLabel78, elementSymbolLabel79, elementSymbolLabel80;
    public static TextView elementSymbolLabel81, elementSymbolLabel82, elementSymbolLabel83, elementSymbolLabel84, elementSymbolLabel85, elementSymbolLabel86, elementSymbolLabel87, elementSymbolLabel88, elementSymbolLabel89, elementSymbolLabel90;
    public static TextView elementSymbolLabel91, elementSymbolLabel92, elementSymbolLabel93, elementSymbolLabel94, elementSymbolLabel95, elementSymbolLabel96, elementSymbolLabel97, elementSymbolLabel98, elementSymbolLabel99, elementSymbolLabel100;
    public static TextView elementSymbolLabel101, elementSymbolLabel102, elementSymbolLabel103, elementSymbolLabel104, elementSymbolLabel105, elementSymbolLabel106, elementSymbolLabel107, elementSymbolLabel108, elementSymbolLabel109, elementSymbolLabel110;
    public static TextView elementSymbolLabel111, elementSymbolLabel112, elementSymbolLabel113, elementSymbolLabel114, elementSymbolLabel115, elementSymbolLabel116, elementSymbolLabel117, elementSymbolLabel118, elementSymbolLabel119, elementSymbolLabel120;
    public static TextView elementSymbolLabel121, elementSymbolLabel122, elementSymbolLabel123, elementSymbolLabel124, elementSymbolLabel125, elementSymbolLabel126;
    /**
     * Number labels tv_number N. The text shown is the element_number entry with every n character
     * removed.
     */
    public static TextView elementNumberLabel1, elementNumberLabel2, elementNumberLabel3, elementNumberLabel4, elementNumberLabel5, elementNumberLabel6, elementNumberLabel7, elementNumberLabel8, elementNumberLabel9, elementNumberLabel10;
    public static TextView elementNumberLabel11, elementNumberLabel12, elementNumberLabel13, elementNumberLabel14, elementNumberLabel15, elementNumberLabel16, elementNumberLabel17, elementNumberLabel18, elementNumberLabel19, elementNumberLabel20;
    public static TextView elementNumberLabel21, elementNumberLabel22, elementNumberLabel23, elementNumberLabel24, elementNumberLabel25, elementNumberLabel26, elementNumberLabel27, elementNumberLabel28, elementNumberLabel29, elementNumberLabel30;
    public static TextView elementNumberLabel31, elementNumberLabel32, elementNumberLabel33, elementNumberLabel34, elementNumberLabel35, elementNumberLabel36, elementNumberLabel37, elementNumberLabel38, elementNumberLabel39, elementNumberLabel40;
    public static TextView elementNumberLabel41, elementNumberLabel42, elementNumberLabel43, elementNumberLabel44, elementNumberLabel45, elementNumberLabel46, elementNumberLabel47, elementNumberLabel48, elementNumberLabel49, elementNumberLabel50;
    public static TextView elementNumberLabel51, elementNumberLabel52, elementNumberLabel53, elementNumberLabel54, elementNumberLabel55, elementNumberLabel56, elementNumberLabel57, elementNumberLabel58, elementNumberLabel59, elementNumberLabel60;
    public static TextView elementNumberLabel61, elementNumberLabel62, elementNumberLabel63, elementNumberLabel64, elementNumberLabel65, elementNumberLabel66, elementNumberLabel67, elementNumberLabel68, elementNumberLabel69, elementNumberLabel70;
    public static TextView elementNumberLabel71, elementNumberLabel72, elementNumberLabel73, elementNumberLabel74, elementNumberLabel75, elementNumberLabel76, elementNumberLabel77, elementNumberLabel78, elementNumberLabel79, elementNumberLabel80;
    public static TextView elementNumberLabel81, elementNumberLabel82, elementNumberLabel83, elementNumberLabel84, elementNumberLabel85, elementNumberLabel86, elementNumberLabel87, elementNumberLabel88, elementNumberLabel89, elementNumberLabel90;
    public static TextView elementNumberLabel91, elementNumberLabel92, elementNumberLabel93, elementNumberLabel94, elementNumberLabel95, elementNumberLabel96, elementNumberLabel97, elementNumberLabel98, elementNumberLabel99, elementNumberLabel100;
    public static TextView elementNumberLabel101, elementNumberLabel102, elementNumberLabel103, elementNumberLabel104, elementNumberLabel105, elementNumberLabel106, elementNumberLabel107, elementNumberLabel108, elementNumberLabel109, elementNumberLabel110;
    public static TextView elementNumberLabel111, elementNumberLabel112, elementNumberLabel113, elementNumberLabel114, elementNumberLabel115, elementNumberLabel116, elementNumberLabel117, elementNumberLabel118, elementNumberLabel119, elementNumberLabel120;
    public static TextView elementNumberLabel121, elementNumberLabel122, elementNumberLabel123, elementNumberLabel124, elementNumberLabel125, elementNumberLabel126;

    // Binds every element cell of the table: click listener, name, symbol, number and category background.
    private void setupElementViews() {
        // Both arrays are read at index N - 1 for cell N, so each needs at least 126 entries or
        // cell 126 throws ArrayIndexOutOfBoundsException. Each array is loaded once here and
        // reused for every cell below.
        String[] elementName = getResources().getStringArray(R.array.element_name);
        // element_number values pass through replace("n", ""), which deletes every n anywhere in
        // the string. A value n5 would show as 5. String.valueOf on a String returns that same
        // string.
        String[] elementNumber = getResources().getStringArray(R.array.element_number);
        // Each lookup searches the content view built in onCreate, which holds the inflated grid.
        // The long, short and full layouts must each contain el, tv_name, tv_symbol, tv_number and
        // item_back for every number from 1 to 126, because no lookup result is checked for null.
        LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.el1);
        // Registers the activity itself as the listener, so taps arrive in onClick. onClick maps
        // the view id back to this cell's number.
        linearLayout1.setOnClickListener(this);
        elementNameLabel1 = (TextView) findViewById(R.id.tv_name1);
        // Name, symbol and number labels all get read_default_color in every cell, which clears
        // any other colour set on them since the last binding.
        elementNameLabel1.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel1.setText(elementName[0]);
        // The symbol label only gets a colour. Its text is never set in this method, so it keeps
        // whatever the layout supplies.
        elementSymbolLabel1 = (TextView) findViewById(R.id.tv_symbol1);
        elementSymbolLabel1.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel1 = (TextView) findViewById(R.id.tv_number1);
        elementNumberLabel1.setTextColor(getResources().getColor(R.color.read_default_color));
        // Cell 1 reads index 0 of both arrays. Every cell N follows the same rule and reads index
        // N - 1.
        elementNumberLabel1.setText(String.valueOf(elementNumber[0]).replace("n", ""));
        elementBackground1 = (ImageView) findViewById(R.id.item_back1);
        // Each cell has a fixed background drawable. Cell 1 uses filter_back_cat2, as do cells 6
        // to 8, 15, 16 and 34.
        elementBackground1.setBackgroundResource(R.drawable.filter_back_cat2);

        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.el2);
        linearLayout2.setOnClickListener(this);
        elementNameLabel2 = (TextView) findViewById(R.id.tv_name2);
        elementNameLabel2.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel2.setText(elementName[1]);
        elementSymbolLabel2 = (TextView) findViewById(R.id.tv_symbol2);
        elementSymbolLabel2.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel2 = (TextView) findViewById(R.id.tv_number2);
        elementNumberLabel2.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel2.setText(String.valueOf(elementNumber[1]).replace("n", ""));
        elementBackground2 = (ImageView) findViewById(R.id.item_back2);
        // filter_back_cat6 is used by cells 2, 10, 18, 36, 54, 86 and 118.
        elementBackground2.setBackgroundResource(R.drawable.filter_back_cat6);

        LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.el3);
        linearLayout3.setOnClickListener(this);
        elementNameLabel3 = (TextView) findViewById(R.id.tv_name3);
        elementNameLabel3.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel3.setText(elementName[2]);
        elementSymbolLabel3 = (TextView) findViewById(R.id.tv_symbol3);
        elementSymbolLabel3.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel3 = (TextView) findViewById(R.id.tv_number3);
        elementNumberLabel3.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel3.setText(String.valueOf(elementNumber[2]).replace("n", ""));
        elementBackground3 = (ImageView) findViewById(R.id.item_back3);
        // filter_back_cat3 is used by cells 3, 11, 19, 37, 55, 87 and 119.
        elementBackground3.setBackgroundResource(R.drawable.filter_back_cat3);

        LinearLayout linearLayout4 = (LinearLayout) findViewById(R.id.el4);
        linearLayout4.setOnClickListener(this);
        elementNameLabel4 = (TextView) findViewById(R.id.tv_name4);
        elementNameLabel4.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel4.setText(elementName[3]);
        elementSymbolLabel4 = (TextView) findViewById(R.id.tv_symbol4);
        elementSymbolLabel4.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel4 = (TextView) findViewById(R.id.tv_number4);
        elementNumberLabel4.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel4.setText(String.valueOf(elementNumber[3]).replace("n", ""));
        elementBackground4 = (ImageView) findViewById(R.id.item_back4);
        // filter_back_cat1 is used by cells 4, 12, 20, 38, 56, 88 and 120.
        elementBackground4.setBackgroundResource(R.drawable.filter_back_cat1);

        LinearLayout linearLayout5 = (LinearLayout) findViewById(R.id.el5);
        linearLayout5.setOnClickListener(this);
        elementNameLabel5 = (TextView) findViewById(R.id.tv_name5);
        elementNameLabel5.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel5.setText(elementName[4]);
        elementSymbolLabel5 = (TextView) findViewById(R.id.tv_symbol5);
        elementSymbolLabel5.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel5 = (TextView) findViewById(R.id.tv_number5);
        elementNumberLabel5.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel5.setText(String.valueOf(elementNumber[4]).replace("n", ""));
        elementBackground5 = (ImageView) findViewById(R.id.item_back5);
        // filter_back_cat9 is used by cells 5, 14, 32, 33, 51, 52 and 84.
        elementBackground5.setBackgroundResource(R.drawable.filter_back_cat9);

        // Cell 6 reads name and number at index 5.
        LinearLayout linearLayout6 = (LinearLayout) findViewById(R.id.el6);
        linearLayout6.setOnClickListener(this);
        elementNameLabel6 = (TextView) findViewById(R.id.tv_name6);
        elementNameLabel6.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel6.setText(elementName[5]);
        elementSymbolLabel6 = (TextView) findViewById(R.id.tv_symbol6);
        elementSymbolLabel6.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel6 = (TextView) findViewById(R.id.tv_number6);
        elementNumberLabel6.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel6.setText(String.valueOf(elementNumber[5]).replace("n", ""));
        elementBackground6 = (ImageView) findViewById(R.id.item_back6);
        elementBackground6.setBackgroundResource(R.drawable.filter_back_cat2);

        LinearLayout linearLayout7 = (LinearLayout) findViewById(R.id.el7);
        linearLayout7.setOnClickListener(this);
        elementNameLabel7 = (TextView) findViewById(R.id.tv_name7);
        elementNameLabel7.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel7.setText(elementName[6]);
        elementSymbolLabel7 = (TextView) findViewById(R.id.tv_symbol7);
        elementSymbolLabel7.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel7 = (TextView) findViewById(R.id.tv_number7);
        elementNumberLabel7.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel7.setText(String.valueOf(elementNumber[6]).replace("n", ""));
        elementBackground7 = (ImageView) findViewById(R.id.item_back7);
        // Cells 6, 7 and 8 form a run of three filter_back_cat2 backgrounds.
        elementBackground7.setBackgroundResource(R.drawable.filter_back_cat2);

        LinearLayout linearLayout8 = (LinearLayout) findViewById(R.id.el8);
        linearLayout8.setOnClickListener(this);
        elementNameLabel8 = (TextView) findViewById(R.id.tv_name8);
        elementNameLabel8.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel8.setText(elementName[7]);
        elementSymbolLabel8 = (TextView) findViewById(R.id.tv_symbol8);
        elementSymbolLabel8.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel8 = (TextView) findViewById(R.id.tv_number8);
        elementNumberLabel8.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel8.setText(String.valueOf(elementNumber[7]).replace("n", ""));
        elementBackground8 = (ImageView) findViewById(R.id.item_back8);
        elementBackground8.setBackgroundResource(R.drawable.filter_back_cat2);

        LinearLayout linearLayout9 = (LinearLayout) findViewById(R.id.el9);
        linearLayout9.setOnClickListener(this);
        elementNameLabel9 = (TextView) findViewById(R.id.tv_name9);
        elementNameLabel9.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel9.setText(elementName[8]);
        elementSymbolLabel9 = (TextView) findViewById(R.id.tv_symbol9);
        elementSymbolLabel9.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel9 = (TextView) findViewById(R.id.tv_number9);
        elementNumberLabel9.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel9.setText(String.valueOf(elementNumber[8]).replace("n", ""));
        elementBackground9 = (ImageView) findViewById(R.id.item_back9);
        // filter_back_cat4 is used by cells 9, 17, 35, 53, 85 and 117.
        elementBackground9.setBackgroundResource(R.drawable.filter_back_cat4);

        // Cell 10 reads index 9 of both arrays.
        LinearLayout linearLayout10 = (LinearLayout) findViewById(R.id.el10);
        linearLayout10.setOnClickListener(this);
        elementNameLabel10 = (TextView) findViewById(R.id.tv_name10);
        elementNameLabel10.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel10.setText(elementName[9]);
        elementSymbolLabel10 = (TextView) findViewById(R.id.tv_symbol10);
        elementSymbolLabel10.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel10 = (TextView) findViewById(R.id.tv_number10);
        elementNumberLabel10.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel10.setText(String.valueOf(elementNumber[9]).replace("n", ""));
        elementBackground10 = (ImageView) findViewById(R.id.item_back10);
        elementBackground10.setBackgroundResource(R.drawable.filter_back_cat6);

        LinearLayout linearLayout11 = (LinearLayout) findViewById(R.id.el11);
        linearLayout11.setOnClickListener(this);
        elementNameLabel11 = (TextView) findViewById(R.id.tv_name11);
        elementNameLabel11.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel11.setText(elementName[10]);
        elementSymbolLabel11 = (TextView) findViewById(R.id.tv_symbol11);
        elementSymbolLabel11.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel11 = (TextView) findViewById(R.id.tv_number11);
        elementNumberLabel11.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel11.setText(String.valueOf(elementNumber[10]).replace("n", ""));
        elementBackground11 = (ImageView) findViewById(R.id.item_back11);
        // Cell 11 begins a run with the same drawable sequence as cells 3 and 4: cat3 here, then
        // cat1 for cell 12.
        elementBackground11.setBackgroundResource(R.drawable.filter_back_cat3);

        LinearLayout linearLayout12 = (LinearLayout) findViewById(R.id.el12);
        linearLayout12.setOnClickListener(this);
        elementNameLabel12 = (TextView) findViewById(R.id.tv_name12);
        elementNameLabel12.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel12.setText(elementName[11]);
        elementSymbolLabel12 = (TextView) findViewById(R.id.tv_symbol12);
        elementSymbolLabel12.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel12 = (TextView) findViewById(R.id.tv_number12);
        elementNumberLabel12.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel12.setText(String.valueOf(elementNumber[11]).replace("n", ""));
        elementBackground12 = (ImageView) findViewById(R.id.item_back12);
        elementBackground12.setBackgroundResource(R.drawable.filter_back_cat1);

        LinearLayout linearLayout13 = (LinearLayout) findViewById(R.id.el13);
        linearLayout13.setOnClickListener(this);
        elementNameLabel13 = (TextView) findViewById(R.id.tv_name13);
        elementNameLabel13.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel13.setText(elementName[12]);
        elementSymbolLabel13 = (TextView) findViewById(R.id.tv_symbol13);
        elementSymbolLabel13.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel13 = (TextView) findViewById(R.id.tv_number13);
        elementNumberLabel13.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel13.setText(String.valueOf(elementNumber[12]).replace("n", ""));
        elementBackground13 = (ImageView) findViewById(R.id.item_back13);
        // filter_back_cat7 is used by cells 13, 31, 49, 50, 81 to 83 and 113 to 116.
        elementBackground13.setBackgroundResource(R.drawable.filter_back_cat7);

        LinearLayout linearLayout14 = (LinearLayout) findViewById(R.id.el14);
        linearLayout14.setOnClickListener(this);
        elementNameLabel14 = (TextView) findViewById(R.id.tv_name14);
        elementNameLabel14.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel14.setText(elementName[13]);
        elementSymbolLabel14 = (TextView) findViewById(R.id.tv_symbol14);
        elementSymbolLabel14.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel14 = (TextView) findViewById(R.id.tv_number14);
        elementNumberLabel14.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel14.setText(String.valueOf(elementNumber[13]).replace("n", ""));
        elementBackground14 = (ImageView) findViewById(R.id.item_back14);
        // Cell 14 repeats the cat9 background of cell 5.
        elementBackground14.setBackgroundResource(R.drawable.filter_back_cat9);

        LinearLayout linearLayout15 = (LinearLayout) findViewById(R.id.el15);
        linearLayout15.setOnClickListener(this);
        elementNameLabel15 = (TextView) findViewById(R.id.tv_name15);
        elementNameLabel15.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel15.setText(elementName[14]);
        elementSymbolLabel15 = (TextView) findViewById(R.id.tv_symbol15);
        elementSymbolLabel15.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel15 = (TextView) findViewById(R.id.tv_number15);
        elementNumberLabel15.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel15.setText(String.valueOf(elementNumber[14]).replace("n", ""));
        elementBackground15 = (ImageView) findViewById(R.id.item_back15);
        // Cells 15 and 16 use filter_back_cat2, matching cells 6 to 8.
        elementBackground15.setBackgroundResource(R.drawable.filter_back_cat2);

        LinearLayout linearLayout16 = (LinearLayout) findViewById(R.id.el16);
        linearLayout16.setOnClickListener(this);
        elementNameLabel16 = (TextView) findViewById(R.id.tv_name16);
        elementNameLabel16.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel16.setText(elementName[15]);
        elementSymbolLabel16 = (TextView) findViewById(R.id.tv_symbol16);
        elementSymbolLabel16.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel16 = (TextView) findViewById(R.id.tv_number16);
        elementNumberLabel16.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel16.setText(String.valueOf(elementNumber[15]).replace("n", ""));
        elementBackground16 = (ImageView) findViewById(R.id.item_back16);
        elementBackground16.setBackgroundResource(R.drawable.filter_back_cat2);

        LinearLayout linearLayout17 = (LinearLayout) findViewById(R.id.el17);
        linearLayout17.setOnClickListener(this);
        elementNameLabel17 = (TextView) findViewById(R.id.tv_name17);
        elementNameLabel17.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel17.setText(elementName[16]);
        elementSymbolLabel17 = (TextView) findViewById(R.id.tv_symbol17);
        elementSymbolLabel17.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel17 = (TextView) findViewById(R.id.tv_number17);
        elementNumberLabel17.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel17.setText(String.valueOf(elementNumber[16]).replace("n", ""));
        elementBackground17 = (ImageView) findViewById(R.id.item_back17);
        // Cell 17 uses filter_back_cat4, the same drawable as cell 9.
        elementBackground17.setBackgroundResource(R.drawable.filter_back_cat4);

        LinearLayout linearLayout18 = (LinearLayout) findViewById(R.id.el18);
        linearLayout18.setOnClickListener(this);
        elementNameLabel18 = (TextView) findViewById(R.id.tv_name18);
        elementNameLabel18.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel18.setText(elementName[17]);
        elementSymbolLabel18 = (TextView) findViewById(R.id.tv_symbol18);
        elementSymbolLabel18.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel18 = (TextView) findViewById(R.id.tv_number18);
        elementNumberLabel18.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel18.setText(String.valueOf(elementNumber[17]).replace("n", ""));
        elementBackground18 = (ImageView) findViewById(R.id.item_back18);
        // Cell 18 uses filter_back_cat6, the same drawable as cells 2 and 10.
        elementBackground18.setBackgroundResource(R.drawable.filter_back_cat6);

        LinearLayout linearLayout19 = (LinearLayout) findViewById(R.id.el19);
        linearLayout19.setOnClickListener(this);
        elementNameLabel19 = (TextView) findViewById(R.id.tv_name19);
        elementNameLabel19.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel19.setText(elementName[18]);
        elementSymbolLabel19 = (TextView) findViewById(R.id.tv_symbol19);
        elementSymbolLabel19.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel19 = (TextView) findViewById(R.id.tv_number19);
        elementNumberLabel19.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel19.setText(String.valueOf(elementNumber[18]).replace("n", ""));
        elementBackground19 = (ImageView) findViewById(R.id.item_back19);
        elementBackground19.setBackgroundResource(R.drawable.filter_back_cat3);

        // Cell 20 reads index 19 and uses filter_back_cat1.
        LinearLayout linearLayout20 = (LinearLayout) findViewById(R.id.el20);
        linearLayout20.setOnClickListener(this);
        elementNameLabel20 = (TextView) findViewById(R.id.tv_name20);
        elementNameLabel20.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel20.setText(elementName[19]);
        elementSymbolLabel20 = (TextView) findViewById(R.id.tv_symbol20);
        elementSymbolLabel20.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel20 = (TextView) findViewById(R.id.tv_number20);
        elementNumberLabel20.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel20.setText(String.valueOf(elementNumber[19]).replace("n", ""));
        elementBackground20 = (ImageView) findViewById(R.id.item_back20);
        elementBackground20.setBackgroundResource(R.drawable.filter_back_cat1);

        LinearLayout linearLayout21 = (LinearLayout) findViewById(R.id.el21);
        linearLayout21.setOnClickListener(this);
        elementNameLabel21 = (TextView) findViewById(R.id.tv_name21);
        elementNameLabel21.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel21.setText(elementName[20]);
        elementSymbolLabel21 = (TextView) findViewById(R.id.tv_symbol21);
        elementSymbolLabel21.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel21 = (TextView) findViewById(R.id.tv_number21);
        elementNumberLabel21.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel21.setText(String.valueOf(elementNumber[20]).replace("n", ""));
        elementBackground21 = (ImageView) findViewById(R.id.item_back21);
        // Cell 21 starts the first filter_back_cat5 run, which lasts through cell 30. The same
        // drawable also covers cells 39 to 48, 72 to 80 and 104 to 112.
        elementBackground21.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout22 = (LinearLayout) findViewById(R.id.el22);
        linearLayout22.setOnClickListener(this);
        elementNameLabel22 = (TextView) findViewById(R.id.tv_name22);
        elementNameLabel22.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel22.setText(elementName[21]);
        elementSymbolLabel22 = (TextView) findViewById(R.id.tv_symbol22);
        elementSymbolLabel22.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel22 = (TextView) findViewById(R.id.tv_number22);
        elementNumberLabel22.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel22.setText(String.valueOf(elementNumber[21]).replace("n", ""));
        elementBackground22 = (ImageView) findViewById(R.id.item_back22);
        elementBackground22.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout23 = (LinearLayout) findViewById(R.id.el23);
        linearLayout23.setOnClickListener(this);
        elementNameLabel23 = (TextView) findViewById(R.id.tv_name23);
        elementNameLabel23.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel23.setText(elementName[22]);
        elementSymbolLabel23 = (TextView) findViewById(R.id.tv_symbol23);
        elementSymbolLabel23.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel23 = (TextView) findViewById(R.id.tv_number23);
        elementNumberLabel23.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel23.setText(String.valueOf(elementNumber[22]).replace("n", ""));
        elementBackground23 = (ImageView) findViewById(R.id.item_back23);
        elementBackground23.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout24 = (LinearLayout) findViewById(R.id.el24);
        linearLayout24.setOnClickListener(this);
        elementNameLabel24 = (TextView) findViewById(R.id.tv_name24);
        elementNameLabel24.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel24.setText(elementName[23]);
        elementSymbolLabel24 = (TextView) findViewById(R.id.tv_symbol24);
        elementSymbolLabel24.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel24 = (TextView) findViewById(R.id.tv_number24);
        elementNumberLabel24.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel24.setText(String.valueOf(elementNumber[23]).replace("n", ""));
        elementBackground24 = (ImageView) findViewById(R.id.item_back24);
        elementBackground24.setBackgroundResource(R.drawable.filter_back_cat5);

        // Cell 25 reads name and number at index 24.
        LinearLayout linearLayout25 = (LinearLayout) findViewById(R.id.el25);
        linearLayout25.setOnClickListener(this);
        elementNameLabel25 = (TextView) findViewById(R.id.tv_name25);
        elementNameLabel25.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel25.setText(elementName[24]);
        elementSymbolLabel25 = (TextView) findViewById(R.id.tv_symbol25);
        elementSymbolLabel25.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel25 = (TextView) findViewById(R.id.tv_number25);
        elementNumberLabel25.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel25.setText(String.valueOf(elementNumber[24]).replace("n", ""));
        elementBackground25 = (ImageView) findViewById(R.id.item_back25);
        elementBackground25.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout26 = (LinearLayout) findViewById(R.id.el26);
        linearLayout26.setOnClickListener(this);
        elementNameLabel26 = (TextView) findViewById(R.id.tv_name26);
        elementNameLabel26.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel26.setText(elementName[25]);
        elementSymbolLabel26 = (TextView) findViewById(R.id.tv_symbol26);
        elementSymbolLabel26.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel26 = (TextView) findViewById(R.id.tv_number26);
        elementNumberLabel26.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel26.setText(String.valueOf(elementNumber[25]).replace("n", ""));
        elementBackground26 = (ImageView) findViewById(R.id.item_back26);
        elementBackground26.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout27 = (LinearLayout) findViewById(R.id.el27);
        linearLayout27.setOnClickListener(this);
        elementNameLabel27 = (TextView) findViewById(R.id.tv_name27);
        elementNameLabel27.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel27.setText(elementName[26]);
        elementSymbolLabel27 = (TextView) findViewById(R.id.tv_symbol27);
        elementSymbolLabel27.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel27 = (TextView) findViewById(R.id.tv_number27);
        elementNumberLabel27.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel27.setText(String.valueOf(elementNumber[26]).replace("n", ""));
        elementBackground27 = (ImageView) findViewById(R.id.item_back27);
        elementBackground27.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout28 = (LinearLayout) findViewById(R.id.el28);
        linearLayout28.setOnClickListener(this);
        elementNameLabel28 = (TextView) findViewById(R.id.tv_name28);
        elementNameLabel28.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel28.setText(elementName[27]);
        elementSymbolLabel28 = (TextView) findViewById(R.id.tv_symbol28);
        elementSymbolLabel28.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel28 = (TextView) findViewById(R.id.tv_number28);
        elementNumberLabel28.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel28.setText(String.valueOf(elementNumber[27]).replace("n", ""));
        elementBackground28 = (ImageView) findViewById(R.id.item_back28);
        elementBackground28.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout29 = (LinearLayout) findViewById(R.id.el29);
        linearLayout29.setOnClickListener(this);
        elementNameLabel29 = (TextView) findViewById(R.id.tv_name29);
        elementNameLabel29.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel29.setText(elementName[28]);
        elementSymbolLabel29 = (TextView) findViewById(R.id.tv_symbol29);
        elementSymbolLabel29.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel29 = (TextView) findViewById(R.id.tv_number29);
        elementNumberLabel29.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel29.setText(String.valueOf(elementNumber[28]).replace("n", ""));
        elementBackground29 = (ImageView) findViewById(R.id.item_back29);
        elementBackground29.setBackgroundResource(R.drawable.filter_back_cat5);

        // Cell 30 reads index 29.
        LinearLayout linearLayout30 = (LinearLayout) findViewById(R.id.el30);
        linearLayout30.setOnClickListener(this);
        elementNameLabel30 = (TextView) findViewById(R.id.tv_name30);
        elementNameLabel30.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel30.setText(elementName[29]);
        elementSymbolLabel30 = (TextView) findViewById(R.id.tv_symbol30);
        elementSymbolLabel30.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel30 = (TextView) findViewById(R.id.tv_number30);
        elementNumberLabel30.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel30.setText(String.valueOf(elementNumber[29]).replace("n", ""));
        elementBackground30 = (ImageView) findViewById(R.id.item_back30);
        // Cell 30 ends the first cat5 run, and cell 31 switches to filter_back_cat7.
        elementBackground30.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout31 = (LinearLayout) findViewById(R.id.el31);
        linearLayout31.setOnClickListener(this);
        elementNameLabel31 = (TextView) findViewById(R.id.tv_name31);
        elementNameLabel31.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel31.setText(elementName[30]);
        elementSymbolLabel31 = (TextView) findViewById(R.id.tv_symbol31);
        elementSymbolLabel31.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel31 = (TextView) findViewById(R.id.tv_number31);
        elementNumberLabel31.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel31.setText(String.valueOf(elementNumber[30]).replace("n", ""));
        elementBackground31 = (ImageView) findViewById(R.id.item_back31);
        elementBackground31.setBackgroundResource(R.drawable.filter_back_cat7);

        // Cell 32 reads index 31.
        LinearLayout linearLayout32 = (LinearLayout) findViewById(R.id.el32);
        linearLayout32.setOnClickListener(this);
        elementNameLabel32 = (TextView) findViewById(R.id.tv_name32);
        elementNameLabel32.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel32.setText(elementName[31]);
        elementSymbolLabel32 = (TextView) findViewById(R.id.tv_symbol32);
        elementSymbolLabel32.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel32 = (TextView) findViewById(R.id.tv_number32);
        elementNumberLabel32.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel32.setText(String.valueOf(elementNumber[31]).replace("n", ""));
        elementBackground32 = (ImageView) findViewById(R.id.item_back32);
        // Cells 32 and 33 both use filter_back_cat9.
        elementBackground32.setBackgroundResource(R.drawable.filter_back_cat9);

        LinearLayout linearLayout33 = (LinearLayout) findViewById(R.id.el33);
        linearLayout33.setOnClickListener(this);
        elementNameLabel33 = (TextView) findViewById(R.id.tv_name33);
        elementNameLabel33.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel33.setText(elementName[32]);
        elementSymbolLabel33 = (TextView) findViewById(R.id.tv_symbol33);
        elementSymbolLabel33.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel33 = (TextView) findViewById(R.id.tv_number33);
        elementNumberLabel33.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel33.setText(String.valueOf(elementNumber[32]).replace("n", ""));
        elementBackground33 = (ImageView) findViewById(R.id.item_back33);
        elementBackground33.setBackgroundResource(R.drawable.filter_back_cat9);

        LinearLayout linearLayout34 = (LinearLayout) findViewById(R.id.el34);
        linearLayout34.setOnClickListener(this);
        elementNameLabel34 = (TextView) findViewById(R.id.tv_name34);
        elementNameLabel34.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel34.setText(elementName[33]);
        elementSymbolLabel34 = (TextView) findViewById(R.id.tv_symbol34);
        elementSymbolLabel34.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel34 = (TextView) findViewById(R.id.tv_number34);
        elementNumberLabel34.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel34.setText(String.valueOf(elementNumber[33]).replace("n", ""));
        elementBackground34 = (ImageView) findViewById(R.id.item_back34);
        // Cell 34 is the last cell with filter_back_cat2.
        elementBackground34.setBackgroundResource(R.drawable.filter_back_cat2);

        LinearLayout linearLayout35 = (LinearLayout) findViewById(R.id.el35);
        linearLayout35.setOnClickListener(this);
        elementNameLabel35 = (TextView) findViewById(R.id.tv_name35);
        elementNameLabel35.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel35.setText(elementName[34]);
        elementSymbolLabel35 = (TextView) findViewById(R.id.tv_symbol35);
        elementSymbolLabel35.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel35 = (TextView) findViewById(R.id.tv_number35);
        elementNumberLabel35.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel35.setText(String.valueOf(elementNumber[34]).replace("n", ""));
        elementBackground35 = (ImageView) findViewById(R.id.item_back35);
        // From cell 35 to 38 the drawables run cat4, cat6, cat3, cat1, the same sequence as cells
        // 17 to 20.
        elementBackground35.setBackgroundResource(R.drawable.filter_back_cat4);

        LinearLayout linearLayout36 = (LinearLayout) findViewById(R.id.el36);
        linearLayout36.setOnClickListener(this);
        elementNameLabel36 = (TextView) findViewById(R.id.tv_name36);
        elementNameLabel36.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel36.setText(elementName[35]);
        elementSymbolLabel36 = (TextView) findViewById(R.id.tv_symbol36);
        elementSymbolLabel36.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel36 = (TextView) findViewById(R.id.tv_number36);
        elementNumberLabel36.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel36.setText(String.valueOf(elementNumber[35]).replace("n", ""));
        elementBackground36 = (ImageView) findViewById(R.id.item_back36);
        elementBackground36.setBackgroundResource(R.drawable.filter_back_cat6);

        LinearLayout linearLayout37 = (LinearLayout) findViewById(R.id.el37);
        linearLayout37.setOnClickListener(this);
        elementNameLabel37 = (TextView) findViewById(R.id.tv_name37);
        elementNameLabel37.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel37.setText(elementName[36]);
        elementSymbolLabel37 = (TextView) findViewById(R.id.tv_symbol37);
        elementSymbolLabel37.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel37 = (TextView) findViewById(R.id.tv_number37);
        elementNumberLabel37.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel37.setText(String.valueOf(elementNumber[36]).replace("n", ""));
        elementBackground37 = (ImageView) findViewById(R.id.item_back37);
        elementBackground37.setBackgroundResource(R.drawable.filter_back_cat3);

        // Cell 38 reads index 37.
        LinearLayout linearLayout38 = (LinearLayout) findViewById(R.id.el38);
        linearLayout38.setOnClickListener(this);
        elementNameLabel38 = (TextView) findViewById(R.id.tv_name38);
        elementNameLabel38.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel38.setText(elementName[37]);
        elementSymbolLabel38 = (TextView) findViewById(R.id.tv_symbol38);
        elementSymbolLabel38.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel38 = (TextView) findViewById(R.id.tv_number38);
        elementNumberLabel38.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel38.setText(String.valueOf(elementNumber[37]).replace("n", ""));
        elementBackground38 = (ImageView) findViewById(R.id.item_back38);
        elementBackground38.setBackgroundResource(R.drawable.filter_back_cat1);

        LinearLayout linearLayout39 = (LinearLayout) findViewById(R.id.el39);
        linearLayout39.setOnClickListener(this);
        elementNameLabel39 = (TextView) findViewById(R.id.tv_name39);
        elementNameLabel39.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel39.setText(elementName[38]);
        elementSymbolLabel39 = (TextView) findViewById(R.id.tv_symbol39);
        elementSymbolLabel39.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel39 = (TextView) findViewById(R.id.tv_number39);
        elementNumberLabel39.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel39.setText(String.valueOf(elementNumber[38]).replace("n", ""));
        elementBackground39 = (ImageView) findViewById(R.id.item_back39);
        // Cell 39 starts the second filter_back_cat5 run, which lasts through cell 48.
        elementBackground39.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout40 = (LinearLayout) findViewById(R.id.el40);
        linearLayout40.setOnClickListener(this);
        elementNameLabel40 = (TextView) findViewById(R.id.tv_name40);
        elementNameLabel40.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel40.setText(elementName[39]);
        elementSymbolLabel40 = (TextView) findViewById(R.id.tv_symbol40);
        elementSymbolLabel40.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel40 = (TextView) findViewById(R.id.tv_number40);
        elementNumberLabel40.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel40.setText(String.valueOf(elementNumber[39]).replace("n", ""));
        elementBackground40 = (ImageView) findViewById(R.id.item_back40);
        elementBackground40.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout41 = (LinearLayout) findViewById(R.id.el41);
        linearLayout41.setOnClickListener(this);
        elementNameLabel41 = (TextView) findViewById(R.id.tv_name41);
        elementNameLabel41.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel41.setText(elementName[40]);
        elementSymbolLabel41 = (TextView) findViewById(R.id.tv_symbol41);
        elementSymbolLabel41.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel41 = (TextView) findViewById(R.id.tv_number41);
        elementNumberLabel41.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel41.setText(String.valueOf(elementNumber[40]).replace("n", ""));
        elementBackground41 = (ImageView) findViewById(R.id.item_back41);
        elementBackground41.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout42 = (LinearLayout) findViewById(R.id.el42);
        linearLayout42.setOnClickListener(this);
        elementNameLabel42 = (TextView) findViewById(R.id.tv_name42);
        elementNameLabel42.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel42.setText(elementName[41]);
        elementSymbolLabel42 = (TextView) findViewById(R.id.tv_symbol42);
        elementSymbolLabel42.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel42 = (TextView) findViewById(R.id.tv_number42);
        elementNumberLabel42.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel42.setText(String.valueOf(elementNumber[41]).replace("n", ""));
        elementBackground42 = (ImageView) findViewById(R.id.item_back42);
        elementBackground42.setBackgroundResource(R.drawable.filter_back_cat5);

        // Cell 43 reads name and number at index 42.
        LinearLayout linearLayout43 = (LinearLayout) findViewById(R.id.el43);
        linearLayout43.setOnClickListener(this);
        elementNameLabel43 = (TextView) findViewById(R.id.tv_name43);
        elementNameLabel43.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel43.setText(elementName[42]);
        elementSymbolLabel43 = (TextView) findViewById(R.id.tv_symbol43);
        elementSymbolLabel43.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel43 = (TextView) findViewById(R.id.tv_number43);
        elementNumberLabel43.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel43.setText(String.valueOf(elementNumber[42]).replace("n", ""));
        elementBackground43 = (ImageView) findViewById(R.id.item_back43);
        elementBackground43.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout44 = (LinearLayout) findViewById(R.id.el44);
        linearLayout44.setOnClickListener(this);
        elementNameLabel44 = (TextView) findViewById(R.id.tv_name44);
        elementNameLabel44.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel44.setText(elementName[43]);
        elementSymbolLabel44 = (TextView) findViewById(R.id.tv_symbol44);
        elementSymbolLabel44.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel44 = (TextView) findViewById(R.id.tv_number44);
        elementNumberLabel44.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel44.setText(String.valueOf(elementNumber[43]).replace("n", ""));
        elementBackground44 = (ImageView) findViewById(R.id.item_back44);
        elementBackground44.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout45 = (LinearLayout) findViewById(R.id.el45);
        linearLayout45.setOnClickListener(this);
        elementNameLabel45 = (TextView) findViewById(R.id.tv_name45);
        elementNameLabel45.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel45.setText(elementName[44]);
        elementSymbolLabel45 = (TextView) findViewById(R.id.tv_symbol45);
        elementSymbolLabel45.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel45 = (TextView) findViewById(R.id.tv_number45);
        elementNumberLabel45.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel45.setText(String.valueOf(elementNumber[44]).replace("n", ""));
        elementBackground45 = (ImageView) findViewById(R.id.item_back45);
        elementBackground45.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout46 = (LinearLayout) findViewById(R.id.el46);
        linearLayout46.setOnClickListener(this);
        elementNameLabel46 = (TextView) findViewById(R.id.tv_name46);
        elementNameLabel46.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel46.setText(elementName[45]);
        elementSymbolLabel46 = (TextView) findViewById(R.id.tv_symbol46);
        elementSymbolLabel46.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel46 = (TextView) findViewById(R.id.tv_number46);
        elementNumberLabel46.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel46.setText(String.valueOf(elementNumber[45]).replace("n", ""));
        elementBackground46 = (ImageView) findViewById(R.id.item_back46);
        elementBackground46.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout47 = (LinearLayout) findViewById(R.id.el47);
        linearLayout47.setOnClickListener(this);
        elementNameLabel47 = (TextView) findViewById(R.id.tv_name47);
        elementNameLabel47.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel47.setText(elementName[46]);
        elementSymbolLabel47 = (TextView) findViewById(R.id.tv_symbol47);
        elementSymbolLabel47.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel47 = (TextView) findViewById(R.id.tv_number47);
        elementNumberLabel47.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel47.setText(String.valueOf(elementNumber[46]).replace("n", ""));
        elementBackground47 = (ImageView) findViewById(R.id.item_back47);
        elementBackground47.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout48 = (LinearLayout) findViewById(R.id.el48);
        linearLayout48.setOnClickListener(this);
        elementNameLabel48 = (TextView) findViewById(R.id.tv_name48);
        elementNameLabel48.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel48.setText(elementName[47]);
        elementSymbolLabel48 = (TextView) findViewById(R.id.tv_symbol48);
        elementSymbolLabel48.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel48 = (TextView) findViewById(R.id.tv_number48);
        elementNumberLabel48.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel48.setText(String.valueOf(elementNumber[47]).replace("n", ""));
        elementBackground48 = (ImageView) findViewById(R.id.item_back48);
        // Cell 48 ends the second cat5 run.
        elementBackground48.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout49 = (LinearLayout) findViewById(R.id.el49);
        linearLayout49.setOnClickListener(this);
        elementNameLabel49 = (TextView) findViewById(R.id.tv_name49);
        elementNameLabel49.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel49.setText(elementName[48]);
        elementSymbolLabel49 = (TextView) findViewById(R.id.tv_symbol49);
        elementSymbolLabel49.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel49 = (TextView) findViewById(R.id.tv_number49);
        elementNumberLabel49.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel49.setText(String.valueOf(elementNumber[48]).replace("n", ""));
        elementBackground49 = (ImageView) findViewById(R.id.item_back49);
        // Cells 49 and 50 use filter_back_cat7.
        elementBackground49.setBackgroundResource(R.drawable.filter_back_cat7);

        LinearLayout linearLayout50 = (LinearLayout) findViewById(R.id.el50);
        linearLayout50.setOnClickListener(this);
        elementNameLabel50 = (TextView) findViewById(R.id.tv_name50);
        elementNameLabel50.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel50.setText(elementName[49]);
        elementSymbolLabel50 = (TextView) findViewById(R.id.tv_symbol50);
        elementSymbolLabel50.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel50 = (TextView) findViewById(R.id.tv_number50);
        elementNumberLabel50.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel50.setText(String.valueOf(elementNumber[49]).replace("n", ""));
        elementBackground50 = (ImageView) findViewById(R.id.item_back50);
        elementBackground50.setBackgroundResource(R.drawable.filter_back_cat7);

        LinearLayout linearLayout51 = (LinearLayout) findViewById(R.id.el51);
        linearLayout51.setOnClickListener(this);
        elementNameLabel51 = (TextView) findViewById(R.id.tv_name51);
        elementNameLabel51.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel51.setText(elementName[50]);
        elementSymbolLabel51 = (TextView) findViewById(R.id.tv_symbol51);
        elementSymbolLabel51.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel51 = (TextView) findViewById(R.id.tv_number51);
        elementNumberLabel51.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel51.setText(String.valueOf(elementNumber[50]).replace("n", ""));
        elementBackground51 = (ImageView) findViewById(R.id.item_back51);
        // Cells 51 and 52 use filter_back_cat9.
        elementBackground51.setBackgroundResource(R.drawable.filter_back_cat9);

        LinearLayout linearLayout52 = (LinearLayout) findViewById(R.id.el52);
        linearLayout52.setOnClickListener(this);
        elementNameLabel52 = (TextView) findViewById(R.id.tv_name52);
        elementNameLabel52.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel52.setText(elementName[51]);
        elementSymbolLabel52 = (TextView) findViewById(R.id.tv_symbol52);
        elementSymbolLabel52.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel52 = (TextView) findViewById(R.id.tv_number52);
        elementNumberLabel52.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel52.setText(String.valueOf(elementNumber[51]).replace("n", ""));
        elementBackground52 = (ImageView) findViewById(R.id.item_back52);
        elementBackground52.setBackgroundResource(R.drawable.filter_back_cat9);

        LinearLayout linearLayout53 = (LinearLayout) findViewById(R.id.el53);
        linearLayout53.setOnClickListener(this);
        elementNameLabel53 = (TextView) findViewById(R.id.tv_name53);
        elementNameLabel53.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel53.setText(elementName[52]);
        elementSymbolLabel53 = (TextView) findViewById(R.id.tv_symbol53);
        elementSymbolLabel53.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel53 = (TextView) findViewById(R.id.tv_number53);
        elementNumberLabel53.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel53.setText(String.valueOf(elementNumber[52]).replace("n", ""));
        elementBackground53 = (ImageView) findViewById(R.id.item_back53);
        // Cells 53 to 56 repeat the cat4, cat6, cat3, cat1 sequence seen at cells 35 to 38.
        elementBackground53.setBackgroundResource(R.drawable.filter_back_cat4);

        LinearLayout linearLayout54 = (LinearLayout) findViewById(R.id.el54);
        linearLayout54.setOnClickListener(this);
        elementNameLabel54 = (TextView) findViewById(R.id.tv_name54);
        elementNameLabel54.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel54.setText(elementName[53]);
        elementSymbolLabel54 = (TextView) findViewById(R.id.tv_symbol54);
        elementSymbolLabel54.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel54 = (TextView) findViewById(R.id.tv_number54);
        elementNumberLabel54.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel54.setText(String.valueOf(elementNumber[53]).replace("n", ""));
        elementBackground54 = (ImageView) findViewById(R.id.item_back54);
        elementBackground54.setBackgroundResource(R.drawable.filter_back_cat6);

        LinearLayout linearLayout55 = (LinearLayout) findViewById(R.id.el55);
        linearLayout55.setOnClickListener(this);
        elementNameLabel55 = (TextView) findViewById(R.id.tv_name55);
        elementNameLabel55.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel55.setText(elementName[54]);
        elementSymbolLabel55 = (TextView) findViewById(R.id.tv_symbol55);
        elementSymbolLabel55.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel55 = (TextView) findViewById(R.id.tv_number55);
        elementNumberLabel55.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel55.setText(String.valueOf(elementNumber[54]).replace("n", ""));
        elementBackground55 = (ImageView) findViewById(R.id.item_back55);
        elementBackground55.setBackgroundResource(R.drawable.filter_back_cat3);

        // Cell 56 reads index 55.
        LinearLayout linearLayout56 = (LinearLayout) findViewById(R.id.el56);
        linearLayout56.setOnClickListener(this);
        elementNameLabel56 = (TextView) findViewById(R.id.tv_name56);
        elementNameLabel56.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel56.setText(elementName[55]);
        elementSymbolLabel56 = (TextView) findViewById(R.id.tv_symbol56);
        elementSymbolLabel56.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel56 = (TextView) findViewById(R.id.tv_number56);
        elementNumberLabel56.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel56.setText(String.valueOf(elementNumber[55]).replace("n", ""));
        elementBackground56 = (ImageView) findViewById(R.id.item_back56);
        elementBackground56.setBackgroundResource(R.drawable.filter_back_cat1);

        LinearLayout linearLayout57 = (LinearLayout) findViewById(R.id.el57);
        linearLayout57.setOnClickListener(this);
        elementNameLabel57 = (TextView) findViewById(R.id.tv_name57);
        elementNameLabel57.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel57.setText(elementName[56]);
        elementSymbolLabel57 = (TextView) findViewById(R.id.tv_symbol57);
        elementSymbolLabel57.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel57 = (TextView) findViewById(R.id.tv_number57);
        elementNumberLabel57.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel57.setText(String.valueOf(elementNumber[56]).replace("n", ""));
        elementBackground57 = (ImageView) findViewById(R.id.item_back57);
        // Cells 57 to 71 all use filter_back_cat8. No other cell uses that drawable.
        elementBackground57.setBackgroundResource(R.drawable.filter_back_cat8);

        LinearLayout linearLayout58 = (LinearLayout) findViewById(R.id.el58);
        linearLayout58.setOnClickListener(this);
        elementNameLabel58 = (TextView) findViewById(R.id.tv_name58);
        elementNameLabel58.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel58.setText(elementName[57]);
        elementSymbolLabel58 = (TextView) findViewById(R.id.tv_symbol58);
        elementSymbolLabel58.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel58 = (TextView) findViewById(R.id.tv_number58);
        elementNumberLabel58.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel58.setText(String.valueOf(elementNumber[57]).replace("n", ""));
        elementBackground58 = (ImageView) findViewById(R.id.item_back58);
        elementBackground58.setBackgroundResource(R.drawable.filter_back_cat8);

        LinearLayout linearLayout59 = (LinearLayout) findViewById(R.id.el59);
        linearLayout59.setOnClickListener(this);
        elementNameLabel59 = (TextView) findViewById(R.id.tv_name59);
        elementNameLabel59.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel59.setText(elementName[58]);
        elementSymbolLabel59 = (TextView) findViewById(R.id.tv_symbol59);
        elementSymbolLabel59.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel59 = (TextView) findViewById(R.id.tv_number59);
        elementNumberLabel59.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel59.setText(String.valueOf(elementNumber[58]).replace("n", ""));
        elementBackground59 = (ImageView) findViewById(R.id.item_back59);
        elementBackground59.setBackgroundResource(R.drawable.filter_back_cat8);

        LinearLayout linearLayout60 = (LinearLayout) findViewById(R.id.el60);
        linearLayout60.setOnClickListener(this);
        elementNameLabel60 = (TextView) findViewById(R.id.tv_name60);
        elementNameLabel60.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel60.setText(elementName[59]);
        elementSymbolLabel60 = (TextView) findViewById(R.id.tv_symbol60);
        elementSymbolLabel60.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel60 = (TextView) findViewById(R.id.tv_number60);
        elementNumberLabel60.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel60.setText(String.valueOf(elementNumber[59]).replace("n", ""));
        elementBackground60 = (ImageView) findViewById(R.id.item_back60);
        elementBackground60.setBackgroundResource(R.drawable.filter_back_cat8);

        LinearLayout linearLayout61 = (LinearLayout) findViewById(R.id.el61);
        linearLayout61.setOnClickListener(this);
        elementNameLabel61 = (TextView) findViewById(R.id.tv_name61);
        elementNameLabel61.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel61.setText(elementName[60]);
        elementSymbolLabel61 = (TextView) findViewById(R.id.tv_symbol61);
        elementSymbolLabel61.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel61 = (TextView) findViewById(R.id.tv_number61);
        elementNumberLabel61.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel61.setText(String.valueOf(elementNumber[60]).replace("n", ""));
        elementBackground61 = (ImageView) findViewById(R.id.item_back61);
        elementBackground61.setBackgroundResource(R.drawable.filter_back_cat8);

        // Cell 62 reads name and number at index 61.
        LinearLayout linearLayout62 = (LinearLayout) findViewById(R.id.el62);
        linearLayout62.setOnClickListener(this);
        elementNameLabel62 = (TextView) findViewById(R.id.tv_name62);
        elementNameLabel62.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel62.setText(elementName[61]);
        elementSymbolLabel62 = (TextView) findViewById(R.id.tv_symbol62);
        elementSymbolLabel62.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel62 = (TextView) findViewById(R.id.tv_number62);
        elementNumberLabel62.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel62.setText(String.valueOf(elementNumber[61]).replace("n", ""));
        elementBackground62 = (ImageView) findViewById(R.id.item_back62);
        elementBackground62.setBackgroundResource(R.drawable.filter_back_cat8);

        LinearLayout linearLayout63 = (LinearLayout) findViewById(R.id.el63);
        linearLayout63.setOnClickListener(this);
        elementNameLabel63 = (TextView) findViewById(R.id.tv_name63);
        elementNameLabel63.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel63.setText(elementName[62]);
        elementSymbolLabel63 = (TextView) findViewById(R.id.tv_symbol63);
        elementSymbolLabel63.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel63 = (TextView) findViewById(R.id.tv_number63);
        elementNumberLabel63.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel63.setText(String.valueOf(elementNumber[62]).replace("n", ""));
        elementBackground63 = (ImageView) findViewById(R.id.item_back63);
        elementBackground63.setBackgroundResource(R.drawable.filter_back_cat8);

        LinearLayout linearLayout64 = (LinearLayout) findViewById(R.id.el64);
        linearLayout64.setOnClickListener(this);
        elementNameLabel64 = (TextView) findViewById(R.id.tv_name64);
        elementNameLabel64.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel64.setText(elementName[63]);
        elementSymbolLabel64 = (TextView) findViewById(R.id.tv_symbol64);
        elementSymbolLabel64.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel64 = (TextView) findViewById(R.id.tv_number64);
        elementNumberLabel64.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel64.setText(String.valueOf(elementNumber[63]).replace("n", ""));
        elementBackground64 = (ImageView) findViewById(R.id.item_back64);
        elementBackground64.setBackgroundResource(R.drawable.filter_back_cat8);

        LinearLayout linearLayout65 = (LinearLayout) findViewById(R.id.el65);
        linearLayout65.setOnClickListener(this);
        elementNameLabel65 = (TextView) findViewById(R.id.tv_name65);
        elementNameLabel65.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel65.setText(elementName[64]);
        elementSymbolLabel65 = (TextView) findViewById(R.id.tv_symbol65);
        elementSymbolLabel65.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel65 = (TextView) findViewById(R.id.tv_number65);
        elementNumberLabel65.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel65.setText(String.valueOf(elementNumber[64]).replace("n", ""));
        elementBackground65 = (ImageView) findViewById(R.id.item_back65);
        elementBackground65.setBackgroundResource(R.drawable.filter_back_cat8);

        LinearLayout linearLayout66 = (LinearLayout) findViewById(R.id.el66);
        linearLayout66.setOnClickListener(this);
        elementNameLabel66 = (TextView) findViewById(R.id.tv_name66);
        elementNameLabel66.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel66.setText(elementName[65]);
        elementSymbolLabel66 = (TextView) findViewById(R.id.tv_symbol66);
        elementSymbolLabel66.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel66 = (TextView) findViewById(R.id.tv_number66);
        elementNumberLabel66.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel66.setText(String.valueOf(elementNumber[65]).replace("n", ""));
        elementBackground66 = (ImageView) findViewById(R.id.item_back66);
        elementBackground66.setBackgroundResource(R.drawable.filter_back_cat8);

        LinearLayout linearLayout67 = (LinearLayout) findViewById(R.id.el67);
        linearLayout67.setOnClickListener(this);
        elementNameLabel67 = (TextView) findViewById(R.id.tv_name67);
        elementNameLabel67.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel67.setText(elementName[66]);
        elementSymbolLabel67 = (TextView) findViewById(R.id.tv_symbol67);
        elementSymbolLabel67.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel67 = (TextView) findViewById(R.id.tv_number67);
        elementNumberLabel67.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel67.setText(String.valueOf(elementNumber[66]).replace("n", ""));
        elementBackground67 = (ImageView) findViewById(R.id.item_back67);
        elementBackground67.setBackgroundResource(R.drawable.filter_back_cat8);

        LinearLayout linearLayout68 = (LinearLayout) findViewById(R.id.el68);
        linearLayout68.setOnClickListener(this);
        elementNameLabel68 = (TextView) findViewById(R.id.tv_name68);
        elementNameLabel68.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel68.setText(elementName[67]);
        elementSymbolLabel68 = (TextView) findViewById(R.id.tv_symbol68);
        elementSymbolLabel68.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel68 = (TextView) findViewById(R.id.tv_number68);
        elementNumberLabel68.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel68.setText(String.valueOf(elementNumber[67]).replace("n", ""));
        elementBackground68 = (ImageView) findViewById(R.id.item_back68);
        elementBackground68.setBackgroundResource(R.drawable.filter_back_cat8);

        LinearLayout linearLayout69 = (LinearLayout) findViewById(R.id.el69);
        linearLayout69.setOnClickListener(this);
        elementNameLabel69 = (TextView) findViewById(R.id.tv_name69);
        elementNameLabel69.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel69.setText(elementName[68]);
        elementSymbolLabel69 = (TextView) findViewById(R.id.tv_symbol69);
        elementSymbolLabel69.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel69 = (TextView) findViewById(R.id.tv_number69);
        elementNumberLabel69.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel69.setText(String.valueOf(elementNumber[68]).replace("n", ""));
        elementBackground69 = (ImageView) findViewById(R.id.item_back69);
        elementBackground69.setBackgroundResource(R.drawable.filter_back_cat8);

        // elementNameLabel70 is declared in a later block than label 69, but it is assigned here
        // in numeric order like every other cell.
        LinearLayout linearLayout70 = (LinearLayout) findViewById(R.id.el70);
        linearLayout70.setOnClickListener(this);
        elementNameLabel70 = (TextView) findViewById(R.id.tv_name70);
        elementNameLabel70.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel70.setText(elementName[69]);
        elementSymbolLabel70 = (TextView) findViewById(R.id.tv_symbol70);
        elementSymbolLabel70.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel70 = (TextView) findViewById(R.id.tv_number70);
        elementNumberLabel70.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel70.setText(String.valueOf(elementNumber[69]).replace("n", ""));
        elementBackground70 = (ImageView) findViewById(R.id.item_back70);
        elementBackground70.setBackgroundResource(R.drawable.filter_back_cat8);

        LinearLayout linearLayout71 = (LinearLayout) findViewById(R.id.el71);
        linearLayout71.setOnClickListener(this);
        elementNameLabel71 = (TextView) findViewById(R.id.tv_name71);
        elementNameLabel71.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel71.setText(elementName[70]);
        elementSymbolLabel71 = (TextView) findViewById(R.id.tv_symbol71);
        elementSymbolLabel71.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel71 = (TextView) findViewById(R.id.tv_number71);
        elementNumberLabel71.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel71.setText(String.valueOf(elementNumber[70]).replace("n", ""));
        elementBackground71 = (ImageView) findViewById(R.id.item_back71);
        // Cell 71 ends the filter_back_cat8 run.
        elementBackground71.setBackgroundResource(R.drawable.filter_back_cat8);

        LinearLayout linearLayout72 = (LinearLayout) findViewById(R.id.el72);
        linearLayout72.setOnClickListener(this);
        elementNameLabel72 = (TextView) findViewById(R.id.tv_name72);
        elementNameLabel72.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel72.setText(elementName[71]);
        elementSymbolLabel72 = (TextView) findViewById(R.id.tv_symbol72);
        elementSymbolLabel72.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel72 = (TextView) findViewById(R.id.tv_number72);
        elementNumberLabel72.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel72.setText(String.valueOf(elementNumber[71]).replace("n", ""));
        elementBackground72 = (ImageView) findViewById(R.id.item_back72);
        // Cell 72 starts the third filter_back_cat5 run, which lasts through cell 80.
        elementBackground72.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout73 = (LinearLayout) findViewById(R.id.el73);
        linearLayout73.setOnClickListener(this);
        elementNameLabel73 = (TextView) findViewById(R.id.tv_name73);
        elementNameLabel73.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel73.setText(elementName[72]);
        elementSymbolLabel73 = (TextView) findViewById(R.id.tv_symbol73);
        elementSymbolLabel73.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel73 = (TextView) findViewById(R.id.tv_number73);
        elementNumberLabel73.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel73.setText(String.valueOf(elementNumber[72]).replace("n", ""));
        elementBackground73 = (ImageView) findViewById(R.id.item_back73);
        elementBackground73.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout74 = (LinearLayout) findViewById(R.id.el74);
        linearLayout74.setOnClickListener(this);
        elementNameLabel74 = (TextView) findViewById(R.id.tv_name74);
        elementNameLabel74.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel74.setText(elementName[73]);
        elementSymbolLabel74 = (TextView) findViewById(R.id.tv_symbol74);
        elementSymbolLabel74.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel74 = (TextView) findViewById(R.id.tv_number74);
        elementNumberLabel74.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel74.setText(String.valueOf(elementNumber[73]).replace("n", ""));
        elementBackground74 = (ImageView) findViewById(R.id.item_back74);
        elementBackground74.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout75 = (LinearLayout) findViewById(R.id.el75);
        linearLayout75.setOnClickListener(this);
        elementNameLabel75 = (TextView) findViewById(R.id.tv_name75);
        elementNameLabel75.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel75.setText(elementName[74]);
        elementSymbolLabel75 = (TextView) findViewById(R.id.tv_symbol75);
        elementSymbolLabel75.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel75 = (TextView) findViewById(R.id.tv_number75);
        elementNumberLabel75.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel75.setText(String.valueOf(elementNumber[74]).replace("n", ""));
        elementBackground75 = (ImageView) findViewById(R.id.item_back75);
        elementBackground75.setBackgroundResource(R.drawable.filter_back_cat5);

        // Cell 76 reads index 75.
        LinearLayout linearLayout76 = (LinearLayout) findViewById(R.id.el76);
        linearLayout76.setOnClickListener(this);
        elementNameLabel76 = (TextView) findViewById(R.id.tv_name76);
        elementNameLabel76.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel76.setText(elementName[75]);
        elementSymbolLabel76 = (TextView) findViewById(R.id.tv_symbol76);
        elementSymbolLabel76.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel76 = (TextView) findViewById(R.id.tv_number76);
        elementNumberLabel76.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel76.setText(String.valueOf(elementNumber[75]).replace("n", ""));
        elementBackground76 = (ImageView) findViewById(R.id.item_back76);
        elementBackground76.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout77 = (LinearLayout) findViewById(R.id.el77);
        linearLayout77.setOnClickListener(this);
        elementNameLabel77 = (TextView) findViewById(R.id.tv_name77);
        elementNameLabel77.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel77.setText(elementName[76]);
        elementSymbolLabel77 = (TextView) findViewById(R.id.tv_symbol77);
        elementSymbolLabel77.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel77 = (TextView) findViewById(R.id.tv_number77);
        elementNumberLabel77.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel77.setText(String.valueOf(elementNumber[76]).replace("n", ""));
        elementBackground77 = (ImageView) findViewById(R.id.item_back77);
        elementBackground77.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout78 = (LinearLayout) findViewById(R.id.el78);
        linearLayout78.setOnClickListener(this);
        elementNameLabel78 = (TextView) findViewById(R.id.tv_name78);
        elementNameLabel78.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel78.setText(elementName[77]);
        elementSymbolLabel78 = (TextView) findViewById(R.id.tv_symbol78);
        elementSymbolLabel78.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel78 = (TextView) findViewById(R.id.tv_number78);
        elementNumberLabel78.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel78.setText(String.valueOf(elementNumber[77]).replace("n", ""));
        elementBackground78 = (ImageView) findViewById(R.id.item_back78);
        elementBackground78.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout79 = (LinearLayout) findViewById(R.id.el79);
        linearLayout79.setOnClickListener(this);
        elementNameLabel79 = (TextView) findViewById(R.id.tv_name79);
        elementNameLabel79.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel79.setText(elementName[78]);
        elementSymbolLabel79 = (TextView) findViewById(R.id.tv_symbol79);
        elementSymbolLabel79.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel79 = (TextView) findViewById(R.id.tv_number79);
        elementNumberLabel79.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel79.setText(String.valueOf(elementNumber[78]).replace("n", ""));
        elementBackground79 = (ImageView) findViewById(R.id.item_back79);
        elementBackground79.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout80 = (LinearLayout) findViewById(R.id.el80);
        linearLayout80.setOnClickListener(this);
        elementNameLabel80 = (TextView) findViewById(R.id.tv_name80);
        elementNameLabel80.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel80.setText(elementName[79]);
        elementSymbolLabel80 = (TextView) findViewById(R.id.tv_symbol80);
        elementSymbolLabel80.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel80 = (TextView) findViewById(R.id.tv_number80);
        elementNumberLabel80.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel80.setText(String.valueOf(elementNumber[79]).replace("n", ""));
        elementBackground80 = (ImageView) findViewById(R.id.item_back80);
        // Cell 80 ends the third cat5 run.
        elementBackground80.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout81 = (LinearLayout) findViewById(R.id.el81);
        linearLayout81.setOnClickListener(this);
        elementNameLabel81 = (TextView) findViewById(R.id.tv_name81);
        elementNameLabel81.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel81.setText(elementName[80]);
        elementSymbolLabel81 = (TextView) findViewById(R.id.tv_symbol81);
        elementSymbolLabel81.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel81 = (TextView) findViewById(R.id.tv_number81);
        elementNumberLabel81.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel81.setText(String.valueOf(elementNumber[80]).replace("n", ""));
        elementBackground81 = (ImageView) findViewById(R.id.item_back81);
        // Cells 81 to 83 use filter_back_cat7.
        elementBackground81.setBackgroundResource(R.drawable.filter_back_cat7);

        LinearLayout linearLayout82 = (LinearLayout) findViewById(R.id.el82);
        linearLayout82.setOnClickListener(this);
        elementNameLabel82 = (TextView) findViewById(R.id.tv_name82);
        elementNameLabel82.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel82.setText(elementName[81]);
        elementSymbolLabel82 = (TextView) findViewById(R.id.tv_symbol82);
        elementSymbolLabel82.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel82 = (TextView) findViewById(R.id.tv_number82);
        elementNumberLabel82.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel82.setText(String.valueOf(elementNumber[81]).replace("n", ""));
        elementBackground82 = (ImageView) findViewById(R.id.item_back82);
        elementBackground82.setBackgroundResource(R.drawable.filter_back_cat7);

        LinearLayout linearLayout83 = (LinearLayout) findViewById(R.id.el83);
        linearLayout83.setOnClickListener(this);
        elementNameLabel83 = (TextView) findViewById(R.id.tv_name83);
        elementNameLabel83.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel83.setText(elementName[82]);
        elementSymbolLabel83 = (TextView) findViewById(R.id.tv_symbol83);
        elementSymbolLabel83.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel83 = (TextView) findViewById(R.id.tv_number83);
        elementNumberLabel83.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel83.setText(String.valueOf(elementNumber[82]).replace("n", ""));
        elementBackground83 = (ImageView) findViewById(R.id.item_back83);
        elementBackground83.setBackgroundResource(R.drawable.filter_back_cat7);

        LinearLayout linearLayout84 = (LinearLayout) findViewById(R.id.el84);
        linearLayout84.setOnClickListener(this);
        elementNameLabel84 = (TextView) findViewById(R.id.tv_name84);
        elementNameLabel84.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel84.setText(elementName[83]);
        elementSymbolLabel84 = (TextView) findViewById(R.id.tv_symbol84);
        elementSymbolLabel84.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel84 = (TextView) findViewById(R.id.tv_number84);
        elementNumberLabel84.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel84.setText(String.valueOf(elementNumber[83]).replace("n", ""));
        elementBackground84 = (ImageView) findViewById(R.id.item_back84);
        // Cell 84 is the last filter_back_cat9 cell.
        elementBackground84.setBackgroundResource(R.drawable.filter_back_cat9);

        LinearLayout linearLayout85 = (LinearLayout) findViewById(R.id.el85);
        linearLayout85.setOnClickListener(this);
        elementNameLabel85 = (TextView) findViewById(R.id.tv_name85);
        elementNameLabel85.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel85.setText(elementName[84]);
        elementSymbolLabel85 = (TextView) findViewById(R.id.tv_symbol85);
        elementSymbolLabel85.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel85 = (TextView) findViewById(R.id.tv_number85);
        elementNumberLabel85.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel85.setText(String.valueOf(elementNumber[84]).replace("n", ""));
        elementBackground85 = (ImageView) findViewById(R.id.item_back85);
        // Cells 85 to 88 repeat the cat4, cat6, cat3, cat1 sequence a fourth time.
        elementBackground85.setBackgroundResource(R.drawable.filter_back_cat4);

        LinearLayout linearLayout86 = (LinearLayout) findViewById(R.id.el86);
        linearLayout86.setOnClickListener(this);
        elementNameLabel86 = (TextView) findViewById(R.id.tv_name86);
        elementNameLabel86.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel86.setText(elementName[85]);
        elementSymbolLabel86 = (TextView) findViewById(R.id.tv_symbol86);
        elementSymbolLabel86.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel86 = (TextView) findViewById(R.id.tv_number86);
        elementNumberLabel86.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel86.setText(String.valueOf(elementNumber[85]).replace("n", ""));
        elementBackground86 = (ImageView) findViewById(R.id.item_back86);
        elementBackground86.setBackgroundResource(R.drawable.filter_back_cat6);

        LinearLayout linearLayout87 = (LinearLayout) findViewById(R.id.el87);
        linearLayout87.setOnClickListener(this);
        elementNameLabel87 = (TextView) findViewById(R.id.tv_name87);
        elementNameLabel87.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel87.setText(elementName[86]);
        elementSymbolLabel87 = (TextView) findViewById(R.id.tv_symbol87);
        elementSymbolLabel87.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel87 = (TextView) findViewById(R.id.tv_number87);
        elementNumberLabel87.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel87.setText(String.valueOf(elementNumber[86]).replace("n", ""));
        elementBackground87 = (ImageView) findViewById(R.id.item_back87);
        elementBackground87.setBackgroundResource(R.drawable.filter_back_cat3);

        // Cell 88 reads index 87.
        LinearLayout linearLayout88 = (LinearLayout) findViewById(R.id.el88);
        linearLayout88.setOnClickListener(this);
        elementNameLabel88 = (TextView) findViewById(R.id.tv_name88);
        elementNameLabel88.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel88.setText(elementName[87]);
        elementSymbolLabel88 = (TextView) findViewById(R.id.tv_symbol88);
        elementSymbolLabel88.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel88 = (TextView) findViewById(R.id.tv_number88);
        elementNumberLabel88.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel88.setText(String.valueOf(elementNumber[87]).replace("n", ""));
        elementBackground88 = (ImageView) findViewById(R.id.item_back88);
        elementBackground88.setBackgroundResource(R.drawable.filter_back_cat1);

        LinearLayout linearLayout89 = (LinearLayout) findViewById(R.id.el89);
        linearLayout89.setOnClickListener(this);
        elementNameLabel89 = (TextView) findViewById(R.id.tv_name89);
        elementNameLabel89.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel89.setText(elementName[88]);
        elementSymbolLabel89 = (TextView) findViewById(R.id.tv_symbol89);
        elementSymbolLabel89.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel89 = (TextView) findViewById(R.id.tv_number89);
        elementNumberLabel89.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel89.setText(String.valueOf(elementNumber[88]).replace("n", ""));
        elementBackground89 = (ImageView) findViewById(R.id.item_back89);
        // Cell 89 is the first cell to use filter_back_cat10. No cell before it uses that
        // drawable.
        elementBackground89.setBackgroundResource(R.drawable.filter_back_cat10);

        LinearLayout linearLayout90 = (LinearLayout) findViewById(R.id.el90);
        linearLayout90.setOnClickListener(this);
        elementNameLabel90 = (TextView) findViewById(R.id.tv_name90);
        elementNameLabel90.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel90.setText(elementName[89]);
        elementSymbolLabel90 = (TextView) findViewById(R.id.tv_symbol90);
        elementSymbolLabel90.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel90 = (TextView) findViewById(R.id.tv_number90);
        elementNumberLabel90.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel90.setText(String.valueOf(elementNumber[89]).replace("n", ""));
        elementBackground90 = (ImageView) findViewById(R.id.item_back90);
        elementBackground90.setBackgroundResource(R.drawable.filter_back_cat10);

        LinearLayout linearLayout91 = (LinearLayout) findViewById(R.id.el91);
        linearLayout91.setOnClickListener(this);
        elementNameLabel91 = (TextView) findViewById(R.id.tv_name91);
        elementNameLabel91.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel91.setText(elementName[90]);
        elementSymbolLabel91 = (TextView) findViewById(R.id.tv_symbol91);
        elementSymbolLabel91.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel91 = (TextView) findViewById(R.id.tv_number91);
        elementNumberLabel91.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel91.setText(String.valueOf(elementNumber[90]).replace("n", ""));
        elementBackground91 = (ImageView) findViewById(R.id.item_back91);
        elementBackground91.setBackgroundResource(R.drawable.filter_back_cat10);

        LinearLayout linearLayout92 = (LinearLayout) findViewById(R.id.el92);
        linearLayout92.setOnClickListener(this);
        elementNameLabel92 = (TextView) findViewById(R.id.tv_name92);
        elementNameLabel92.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel92.setText(elementName[91]);
        elementSymbolLabel92 = (TextView) findViewById(R.id.tv_symbol92);
        elementSymbolLabel92.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel92 = (TextView) findViewById(R.id.tv_number92);
        elementNumberLabel92.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel92.setText(String.valueOf(elementNumber[91]).replace("n", ""));
        elementBackground92 = (ImageView) findViewById(R.id.item_back92);
        elementBackground92.setBackgroundResource(R.drawable.filter_back_cat10);

        // Cell 93 reads name and number at index 92.
        LinearLayout linearLayout93 = (LinearLayout) findViewById(R.id.el93);
        linearLayout93.setOnClickListener(this);
        elementNameLabel93 = (TextView) findViewById(R.id.tv_name93);
        elementNameLabel93.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel93.setText(elementName[92]);
        elementSymbolLabel93 = (TextView) findViewById(R.id.tv_symbol93);
        elementSymbolLabel93.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel93 = (TextView) findViewById(R.id.tv_number93);
        elementNumberLabel93.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel93.setText(String.valueOf(elementNumber[92]).replace("n", ""));
        elementBackground93 = (ImageView) findViewById(R.id.item_back93);
        elementBackground93.setBackgroundResource(R.drawable.filter_back_cat10);

        LinearLayout linearLayout94 = (LinearLayout) findViewById(R.id.el94);
        linearLayout94.setOnClickListener(this);
        elementNameLabel94 = (TextView) findViewById(R.id.tv_name94);
        elementNameLabel94.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel94.setText(elementName[93]);
        elementSymbolLabel94 = (TextView) findViewById(R.id.tv_symbol94);
        elementSymbolLabel94.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel94 = (TextView) findViewById(R.id.tv_number94);
        elementNumberLabel94.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel94.setText(String.valueOf(elementNumber[93]).replace("n", ""));
        elementBackground94 = (ImageView) findViewById(R.id.item_back94);
        elementBackground94.setBackgroundResource(R.drawable.filter_back_cat10);

        LinearLayout linearLayout95 = (LinearLayout) findViewById(R.id.el95);
        linearLayout95.setOnClickListener(this);
        elementNameLabel95 = (TextView) findViewById(R.id.tv_name95);
        elementNameLabel95.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel95.setText(elementName[94]);
        elementSymbolLabel95 = (TextView) findViewById(R.id.tv_symbol95);
        elementSymbolLabel95.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel95 = (TextView) findViewById(R.id.tv_number95);
        elementNumberLabel95.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel95.setText(String.valueOf(elementNumber[94]).replace("n", ""));
        elementBackground95 = (ImageView) findViewById(R.id.item_back95);
        elementBackground95.setBackgroundResource(R.drawable.filter_back_cat10);

        // elementNameLabel96 is declared ahead of label 70 in the field list. The declaration
        // order has no effect, because each label is assigned here by its own id.
        LinearLayout linearLayout96 = (LinearLayout) findViewById(R.id.el96);
        linearLayout96.setOnClickListener(this);
        elementNameLabel96 = (TextView) findViewById(R.id.tv_name96);
        elementNameLabel96.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel96.setText(elementName[95]);
        elementSymbolLabel96 = (TextView) findViewById(R.id.tv_symbol96);
        elementSymbolLabel96.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel96 = (TextView) findViewById(R.id.tv_number96);
        elementNumberLabel96.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel96.setText(String.valueOf(elementNumber[95]).replace("n", ""));
        elementBackground96 = (ImageView) findViewById(R.id.item_back96);
        elementBackground96.setBackgroundResource(R.drawable.filter_back_cat10);

        LinearLayout linearLayout97 = (LinearLayout) findViewById(R.id.el97);
        linearLayout97.setOnClickListener(this);
        elementNameLabel97 = (TextView) findViewById(R.id.tv_name97);
        elementNameLabel97.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel97.setText(elementName[96]);
        elementSymbolLabel97 = (TextView) findViewById(R.id.tv_symbol97);
        elementSymbolLabel97.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel97 = (TextView) findViewById(R.id.tv_number97);
        elementNumberLabel97.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel97.setText(String.valueOf(elementNumber[96]).replace("n", ""));
        elementBackground97 = (ImageView) findViewById(R.id.item_back97);
        elementBackground97.setBackgroundResource(R.drawable.filter_back_cat10);

        LinearLayout linearLayout98 = (LinearLayout) findViewById(R.id.el98);
        linearLayout98.setOnClickListener(this);
        elementNameLabel98 = (TextView) findViewById(R.id.tv_name98);
        elementNameLabel98.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel98.setText(elementName[97]);
        elementSymbolLabel98 = (TextView) findViewById(R.id.tv_symbol98);
        elementSymbolLabel98.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel98 = (TextView) findViewById(R.id.tv_number98);
        elementNumberLabel98.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel98.setText(String.valueOf(elementNumber[97]).replace("n", ""));
        elementBackground98 = (ImageView) findViewById(R.id.item_back98);
        elementBackground98.setBackgroundResource(R.drawable.filter_back_cat10);

        LinearLayout linearLayout99 = (LinearLayout) findViewById(R.id.el99);
        linearLayout99.setOnClickListener(this);
        elementNameLabel99 = (TextView) findViewById(R.id.tv_name99);
        elementNameLabel99.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel99.setText(elementName[98]);
        elementSymbolLabel99 = (TextView) findViewById(R.id.tv_symbol99);
        elementSymbolLabel99.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel99 = (TextView) findViewById(R.id.tv_number99);
        elementNumberLabel99.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel99.setText(String.valueOf(elementNumber[98]).replace("n", ""));
        elementBackground99 = (ImageView) findViewById(R.id.item_back99);
        elementBackground99.setBackgroundResource(R.drawable.filter_back_cat10);

        // Cell 100 reads index 99.
        LinearLayout linearLayout100 = (LinearLayout) findViewById(R.id.el100);
        linearLayout100.setOnClickListener(this);
        elementNameLabel100 = (TextView) findViewById(R.id.tv_name100);
        elementNameLabel100.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel100.setText(elementName[99]);
        elementSymbolLabel100 = (TextView) findViewById(R.id.tv_symbol100);
        elementSymbolLabel100.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel100 = (TextView) findViewById(R.id.tv_number100);
        elementNumberLabel100.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel100.setText(String.valueOf(elementNumber[99]).replace("n", ""));
        elementBackground100 = (ImageView) findViewById(R.id.item_back100);
        elementBackground100.setBackgroundResource(R.drawable.filter_back_cat10);

        LinearLayout linearLayout101 = (LinearLayout) findViewById(R.id.el101);
        linearLayout101.setOnClickListener(this);
        elementNameLabel101 = (TextView) findViewById(R.id.tv_name101);
        elementNameLabel101.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel101.setText(elementName[100]);
        elementSymbolLabel101 = (TextView) findViewById(R.id.tv_symbol101);
        elementSymbolLabel101.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel101 = (TextView) findViewById(R.id.tv_number101);
        elementNumberLabel101.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel101.setText(String.valueOf(elementNumber[100]).replace("n", ""));
        elementBackground101 = (ImageView) findViewById(R.id.item_back101);
        elementBackground101.setBackgroundResource(R.drawable.filter_back_cat10);

        LinearLayout linearLayout102 = (LinearLayout) findViewById(R.id.el102);
        linearLayout102.setOnClickListener(this);
        elementNameLabel102 = (TextView) findViewById(R.id.tv_name102);
        elementNameLabel102.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel102.setText(elementName[101]);
        elementSymbolLabel102 = (TextView) findViewById(R.id.tv_symbol102);
        elementSymbolLabel102.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel102 = (TextView) findViewById(R.id.tv_number102);
        elementNumberLabel102.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel102.setText(String.valueOf(elementNumber[101]).replace("n", ""));
        elementBackground102 = (ImageView) findViewById(R.id.item_back102);
        elementBackground102.setBackgroundResource(R.drawable.filter_back_cat10);

        // Cell 103 closes the cells 89–103 filter_back_cat10 run and reads index 102.
        // elementNameLabel103 is the last name label of the second declared block of name fields.
        LinearLayout linearLayout103 = (LinearLayout) findViewById(R.id.el103);
        linearLayout103.setOnClickListener(this);
        elementNameLabel103 = (TextView) findViewById(R.id.tv_name103);
        elementNameLabel103.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel103.setText(elementName[102]);
        elementSymbolLabel103 = (TextView) findViewById(R.id.tv_symbol103);
        elementSymbolLabel103.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel103 = (TextView) findViewById(R.id.tv_number103);
        elementNumberLabel103.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel103.setText(String.valueOf(elementNumber[102]).replace("n", ""));
        elementBackground103 = (ImageView) findViewById(R.id.item_back103);
        elementBackground103.setBackgroundResource(R.drawable.filter_back_cat10);

        // elementNameLabel104 opens the last block of declared name fields. Cell 104 reads index
        // 103.
        LinearLayout linearLayout104 = (LinearLayout) findViewById(R.id.el104);
        linearLayout104.setOnClickListener(this);
        elementNameLabel104 = (TextView) findViewById(R.id.tv_name104);
        elementNameLabel104.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel104.setText(elementName[103]);
        elementSymbolLabel104 = (TextView) findViewById(R.id.tv_symbol104);
        elementSymbolLabel104.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel104 = (TextView) findViewById(R.id.tv_number104);
        elementNumberLabel104.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel104.setText(String.valueOf(elementNumber[103]).replace("n", ""));
        elementBackground104 = (ImageView) findViewById(R.id.item_back104);
        // Cell 104 starts the last filter_back_cat5 run, which lasts through cell 112.
        elementBackground104.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout105 = (LinearLayout) findViewById(R.id.el105);
        linearLayout105.setOnClickListener(this);
        elementNameLabel105 = (TextView) findViewById(R.id.tv_name105);
        elementNameLabel105.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel105.setText(elementName[104]);
        elementSymbolLabel105 = (TextView) findViewById(R.id.tv_symbol105);
        elementSymbolLabel105.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel105 = (TextView) findViewById(R.id.tv_number105);
        elementNumberLabel105.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel105.setText(String.valueOf(elementNumber[104]).replace("n", ""));
        elementBackground105 = (ImageView) findViewById(R.id.item_back105);
        elementBackground105.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout106 = (LinearLayout) findViewById(R.id.el106);
        linearLayout106.setOnClickListener(this);
        elementNameLabel106 = (TextView) findViewById(R.id.tv_name106);
        elementNameLabel106.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel106.setText(elementName[105]);
        elementSymbolLabel106 = (TextView) findViewById(R.id.tv_symbol106);
        elementSymbolLabel106.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel106 = (TextView) findViewById(R.id.tv_number106);
        elementNumberLabel106.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel106.setText(String.valueOf(elementNumber[105]).replace("n", ""));
        elementBackground106 = (ImageView) findViewById(R.id.item_back106);
        elementBackground106.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout107 = (LinearLayout) findViewById(R.id.el107);
        linearLayout107.setOnClickListener(this);
        elementNameLabel107 = (TextView) findViewById(R.id.tv_name107);
        elementNameLabel107.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel107.setText(elementName[106]);
        elementSymbolLabel107 = (TextView) findViewById(R.id.tv_symbol107);
        elementSymbolLabel107.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel107 = (TextView) findViewById(R.id.tv_number107);
        elementNumberLabel107.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel107.setText(String.valueOf(elementNumber[106]).replace("n", ""));
        elementBackground107 = (ImageView) findViewById(R.id.item_back107);
        elementBackground107.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout108 = (LinearLayout) findViewById(R.id.el108);
        linearLayout108.setOnClickListener(this);
        elementNameLabel108 = (TextView) findViewById(R.id.tv_name108);
        elementNameLabel108.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel108.setText(elementName[107]);
        elementSymbolLabel108 = (TextView) findViewById(R.id.tv_symbol108);
        elementSymbolLabel108.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel108 = (TextView) findViewById(R.id.tv_number108);
        elementNumberLabel108.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel108.setText(String.valueOf(elementNumber[107]).replace("n", ""));
        elementBackground108 = (ImageView) findViewById(R.id.item_back108);
        elementBackground108.setBackgroundResource(R.drawable.filter_back_cat5);

        // Cell 109 reads name and number at index 108.
        LinearLayout linearLayout109 = (LinearLayout) findViewById(R.id.el109);
        linearLayout109.setOnClickListener(this);
        elementNameLabel109 = (TextView) findViewById(R.id.tv_name109);
        elementNameLabel109.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel109.setText(elementName[108]);
        elementSymbolLabel109 = (TextView) findViewById(R.id.tv_symbol109);
        elementSymbolLabel109.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel109 = (TextView) findViewById(R.id.tv_number109);
        elementNumberLabel109.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel109.setText(String.valueOf(elementNumber[108]).replace("n", ""));
        elementBackground109 = (ImageView) findViewById(R.id.item_back109);
        elementBackground109.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout110 = (LinearLayout) findViewById(R.id.el110);
        linearLayout110.setOnClickListener(this);
        elementNameLabel110 = (TextView) findViewById(R.id.tv_name110);
        elementNameLabel110.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel110.setText(elementName[109]);
        elementSymbolLabel110 = (TextView) findViewById(R.id.tv_symbol110);
        elementSymbolLabel110.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel110 = (TextView) findViewById(R.id.tv_number110);
        elementNumberLabel110.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel110.setText(String.valueOf(elementNumber[109]).replace("n", ""));
        elementBackground110 = (ImageView) findViewById(R.id.item_back110);
        elementBackground110.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout111 = (LinearLayout) findViewById(R.id.el111);
        linearLayout111.setOnClickListener(this);
        elementNameLabel111 = (TextView) findViewById(R.id.tv_name111);
        elementNameLabel111.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel111.setText(elementName[110]);
        elementSymbolLabel111 = (TextView) findViewById(R.id.tv_symbol111);
        elementSymbolLabel111.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel111 = (TextView) findViewById(R.id.tv_number111);
        elementNumberLabel111.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel111.setText(String.valueOf(elementNumber[110]).replace("n", ""));
        elementBackground111 = (ImageView) findViewById(R.id.item_back111);
        elementBackground111.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout112 = (LinearLayout) findViewById(R.id.el112);
        linearLayout112.setOnClickListener(this);
        elementNameLabel112 = (TextView) findViewById(R.id.tv_name112);
        elementNameLabel112.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel112.setText(elementName[111]);
        elementSymbolLabel112 = (TextView) findViewById(R.id.tv_symbol112);
        elementSymbolLabel112.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel112 = (TextView) findViewById(R.id.tv_number112);
        elementNumberLabel112.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel112.setText(String.valueOf(elementNumber[111]).replace("n", ""));
        elementBackground112 = (ImageView) findViewById(R.id.item_back112);
        // Cell 112 ends the last cat5 run.
        elementBackground112.setBackgroundResource(R.drawable.filter_back_cat5);

        LinearLayout linearLayout113 = (LinearLayout) findViewById(R.id.el113);
        linearLayout113.setOnClickListener(this);
        elementNameLabel113 = (TextView) findViewById(R.id.tv_name113);
        elementNameLabel113.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel113.setText(elementName[112]);
        elementSymbolLabel113 = (TextView) findViewById(R.id.tv_symbol113);
        elementSymbolLabel113.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel113 = (TextView) findViewById(R.id.tv_number113);
        elementNumberLabel113.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel113.setText(String.valueOf(elementNumber[112]).replace("n", ""));
        elementBackground113 = (ImageView) findViewById(R.id.item_back113);
        // Cells 113 to 116 use filter_back_cat7, the longest run of that drawable.
        elementBackground113.setBackgroundResource(R.drawable.filter_back_cat7);

        LinearLayout linearLayout114 = (LinearLayout) findViewById(R.id.el114);
        linearLayout114.setOnClickListener(this);
        elementNameLabel114 = (TextView) findViewById(R.id.tv_name114);
        elementNameLabel114.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel114.setText(elementName[113]);
        elementSymbolLabel114 = (TextView) findViewById(R.id.tv_symbol114);
        elementSymbolLabel114.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel114 = (TextView) findViewById(R.id.tv_number114);
        elementNumberLabel114.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel114.setText(String.valueOf(elementNumber[113]).replace("n", ""));
        elementBackground114 = (ImageView) findViewById(R.id.item_back114);
        elementBackground114.setBackgroundResource(R.drawable.filter_back_cat7);

        LinearLayout linearLayout115 = (LinearLayout) findViewById(R.id.el115);
        linearLayout115.setOnClickListener(this);
        elementNameLabel115 = (TextView) findViewById(R.id.tv_name115);
        elementNameLabel115.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel115.setText(elementName[114]);
        elementSymbolLabel115 = (TextView) findViewById(R.id.tv_symbol115);
        elementSymbolLabel115.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel115 = (TextView) findViewById(R.id.tv_number115);
        elementNumberLabel115.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel115.setText(String.valueOf(elementNumber[114]).replace("n", ""));
        elementBackground115 = (ImageView) findViewById(R.id.item_back115);
        elementBackground115.setBackgroundResource(R.drawable.filter_back_cat7);

        LinearLayout linearLayout116 = (LinearLayout) findViewById(R.id.el116);
        linearLayout116.setOnClickListener(this);
        elementNameLabel116 = (TextView) findViewById(R.id.tv_name116);
        elementNameLabel116.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel116.setText(elementName[115]);
        elementSymbolLabel116 = (TextView) findViewById(R.id.tv_symbol116);
        elementSymbolLabel116.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel116 = (TextView) findViewById(R.id.tv_number116);
        elementNumberLabel116.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel116.setText(String.valueOf(elementNumber[115]).replace("n", ""));
        elementBackground116 = (ImageView) findViewById(R.id.item_back116);
        elementBackground116.setBackgroundResource(R.drawable.filter_back_cat7);

        LinearLayout linearLayout117 = (LinearLayout) findViewById(R.id.el117);
        linearLayout117.setOnClickListener(this);
        elementNameLabel117 = (TextView) findViewById(R.id.tv_name117);
        elementNameLabel117.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel117.setText(elementName[116]);
        elementSymbolLabel117 = (TextView) findViewById(R.id.tv_symbol117);
        elementSymbolLabel117.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel117 = (TextView) findViewById(R.id.tv_number117);
        elementNumberLabel117.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel117.setText(String.valueOf(elementNumber[116]).replace("n", ""));
        elementBackground117 = (ImageView) findViewById(R.id.item_back117);
        // Cells 117 to 120 repeat the cat4, cat6, cat3, cat1 sequence for the last time.
        elementBackground117.setBackgroundResource(R.drawable.filter_back_cat4);

        LinearLayout linearLayout118 = (LinearLayout) findViewById(R.id.el118);
        linearLayout118.setOnClickListener(this);
        elementNameLabel118 = (TextView) findViewById(R.id.tv_name118);
        elementNameLabel118.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel118.setText(elementName[117]);
        elementSymbolLabel118 = (TextView) findViewById(R.id.tv_symbol118);
        elementSymbolLabel118.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel118 = (TextView) findViewById(R.id.tv_number118);
        elementNumberLabel118.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel118.setText(String.valueOf(elementNumber[117]).replace("n", ""));
        elementBackground118 = (ImageView) findViewById(R.id.item_back118);
        elementBackground118.setBackgroundResource(R.drawable.filter_back_cat6);

        LinearLayout linearLayout119 = (LinearLayout) findViewById(R.id.el119);
        linearLayout119.setOnClickListener(this);
        elementNameLabel119 = (TextView) findViewById(R.id.tv_name119);
        elementNameLabel119.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel119.setText(elementName[118]);
        elementSymbolLabel119 = (TextView) findViewById(R.id.tv_symbol119);
        elementSymbolLabel119.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel119 = (TextView) findViewById(R.id.tv_number119);
        elementNumberLabel119.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel119.setText(String.valueOf(elementNumber[118]).replace("n", ""));
        elementBackground119 = (ImageView) findViewById(R.id.item_back119);
        elementBackground119.setBackgroundResource(R.drawable.filter_back_cat3);

        // Cell 120 reads index 119.
        LinearLayout linearLayout120 = (LinearLayout) findViewById(R.id.el120);
        linearLayout120.setOnClickListener(this);
        elementNameLabel120 = (TextView) findViewById(R.id.tv_name120);
        elementNameLabel120.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel120.setText(elementName[119]);
        elementSymbolLabel120 = (TextView) findViewById(R.id.tv_symbol120);
        elementSymbolLabel120.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel120 = (TextView) findViewById(R.id.tv_number120);
        elementNumberLabel120.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel120.setText(String.valueOf(elementNumber[119]).replace("n", ""));
        elementBackground120 = (ImageView) findViewById(R.id.item_back120);
        elementBackground120.setBackgroundResource(R.drawable.filter_back_cat1);

        LinearLayout linearLayout121 = (LinearLayout) findViewById(R.id.el121);
        linearLayout121.setOnClickListener(this);
        elementNameLabel121 = (TextView) findViewById(R.id.tv_name121);
        elementNameLabel121.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel121.setText(elementName[120]);
        elementSymbolLabel121 = (TextView) findViewById(R.id.tv_symbol121);
        elementSymbolLabel121.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel121 = (TextView) findViewById(R.id.tv_number121);
        elementNumberLabel121.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel121.setText(String.valueOf(elementNumber[120]).replace("n", ""));
        elementBackground121 = (ImageView) findViewById(R.id.item_back121);
        // Cells 121 to 126 use filter_back_cat11. No other cell uses that drawable.
        elementBackground121.setBackgroundResource(R.drawable.filter_back_cat11);

        LinearLayout linearLayout122 = (LinearLayout) findViewById(R.id.el122);
        linearLayout122.setOnClickListener(this);
        elementNameLabel122 = (TextView) findViewById(R.id.tv_name122);
        elementNameLabel122.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel122.setText(elementName[121]);
        elementSymbolLabel122 = (TextView) findViewById(R.id.tv_symbol122);
        elementSymbolLabel122.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel122 = (TextView) findViewById(R.id.tv_number122);
        elementNumberLabel122.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel122.setText(String.valueOf(elementNumber[121]).replace("n", ""));
        elementBackground122 = (ImageView) findViewById(R.id.item_back122);
        elementBackground122.setBackgroundResource(R.drawable.filter_back_cat11);

        LinearLayout linearLayout123 = (LinearLayout) findViewById(R.id.el123);
        linearLayout123.setOnClickListener(this);
        elementNameLabel123 = (TextView) findViewById(R.id.tv_name123);
        elementNameLabel123.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel123.setText(elementName[122]);
        elementSymbolLabel123 = (TextView) findViewById(R.id.tv_symbol123);
        elementSymbolLabel123.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel123 = (TextView) findViewById(R.id.tv_number123);
        elementNumberLabel123.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel123.setText(String.valueOf(elementNumber[122]).replace("n", ""));
        elementBackground123 = (ImageView) findViewById(R.id.item_back123);
        elementBackground123.setBackgroundResource(R.drawable.filter_back_cat11);

        // Cell 124 reads name and number at index 123.
        LinearLayout linearLayout124 = (LinearLayout) findViewById(R.id.el124);
        linearLayout124.setOnClickListener(this);
        elementNameLabel124 = (TextView) findViewById(R.id.tv_name124);
        elementNameLabel124.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel124.setText(elementName[123]);
        elementSymbolLabel124 = (TextView) findViewById(R.id.tv_symbol124);
        elementSymbolLabel124.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel124 = (TextView) findViewById(R.id.tv_number124);
        elementNumberLabel124.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel124.setText(String.valueOf(elementNumber[123]).replace("n", ""));
        elementBackground124 = (ImageView) findViewById(R.id.item_back124);
        elementBackground124.setBackgroundResource(R.drawable.filter_back_cat11);

        LinearLayout linearLayout125 = (LinearLayout) findViewById(R.id.el125);
        linearLayout125.setOnClickListener(this);
        elementNameLabel125 = (TextView) findViewById(R.id.tv_name125);
        elementNameLabel125.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel125.setText(elementName[124]);
        elementSymbolLabel125 = (TextView) findViewById(R.id.tv_symbol125);
        elementSymbolLabel125.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel125 = (TextView) findViewById(R.id.tv_number125);
        elementNumberLabel125.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel125.setText(String.valueOf(elementNumber[124]).replace("n", ""));
        elementBackground125 = (ImageView) findViewById(R.id.item_back125);
        elementBackground125.setBackgroundResource(R.drawable.filter_back_cat11);

        LinearLayout linearLayout126 = (LinearLayout) findViewById(R.id.el126);
        linearLayout126.setOnClickListener(this);
        elementNameLabel126 = (TextView) findViewById(R.id.tv_name126);
        elementNameLabel126.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNameLabel126.setText(elementName[125]);
        elementSymbolLabel126 = (TextView) findViewById(R.id.tv_symbol126);
        elementSymbolLabel126.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel126 = (TextView) findViewById(R.id.tv_number126);
        elementNumberLabel126.setTextColor(getResources().getColor(R.color.read_default_color));
        elementNumberLabel126.setText(String.valueOf(elementNumber[125]).replace("n", ""));
        elementBackground126 = (ImageView) findViewById(R.id.item_back126);
        // Cell 126 is the last cell bound. Index 125 is the highest index this method reads from
        // either array.
        elementBackground126.setBackgroundResource(R.drawable.filter_back_cat11);
    }

    /**
     * Inflates the drawer header, formats its title and wires its btn_pro area. onCreate adds the
     * returned view as the drawer list's header, so it sits at position 0 of that list.
     */
    private View createHeaderView() {
        // No parent is given, so the layout_ attributes on the header root are not read during
        // inflation. The ListView gives the header its own parameters when it is added.
        View headerView = getLayoutInflater().inflate(R.layout.menu_header, null);

        TextView tv_app_name_header = (TextView) headerView.findViewById(R.id.tv_app_name_header);
        // app_name_menu must hold a format placeholder. String.format inserts an HTML font tag
        // around PRO, so TextFormatter.format receives markup rather than plain text.
        String app_name_text_format = String.format(getResources().getString(R.string.app_name_menu), "<font color=#ffb600>PRO</font>");
        tv_app_name_header.setText(lorrovel.pereodic.utils.TextFormatter.format(app_name_text_format));

        RelativeLayout btn_pro = (RelativeLayout) headerView.findViewById(R.id.btn_pro);
        // A tap on btn_pro opens go_pro directly. A tap elsewhere on the header reaches the drawer
        // list's item handler as position 0, which also opens go_pro.
        btn_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, go_pro.class));
            }
        });

        return headerView;
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked view's id to its cell number with one case per cell: el N gives N.
        // Tapping el26 yields 26, and openElement then reads index 25 of every data array.
        int id = view.getId();
        // 0 lies outside the range 1 to 126 that the cases assign.
        int id_number = 0;
        switch (id) {
            // The cases follow the cell numbers. A new cell needs a case here as well as a block
            // in setupElementViews, or its taps do nothing.
            case R.id.el1:
                id_number = 1;
                break;
            case R.id.el2:
                id_number = 2;
                break;
            case R.id.el3:
                id_number = 3;
                break;
            case R.id.el4:
                id_number = 4;
                break;
            case R.id.el5:
                id_number = 5;
                break;
            case R.id.el6:
                id_number = 6;
                break;
            case R.id.el7:
                id_number = 7;
                break;
            case R.id.el8:
                id_number = 8;
                break;
            case R.id.el9:
                id_number = 9;
                break;
            case R.id.el10:
                id_number = 10;
                break;
            case R.id.el11:
                id_number = 11;
                break;
            case R.id.el12:
                id_number = 12;
                break;
            case R.id.el13:
                id_number = 13;
                break;
            case R.id.el14:
                id_number = 14;
                break;
            case R.id.el15:
                id_number = 15;
                break;
            case R.id.el16:
                id_number = 16;
                break;
            case R.id.el17:
                id_number = 17;
                break;
            case R.id.el18:
                id_number = 18;
                break;
            case R.id.el19:
                id_number = 19;
                break;
            case R.id.el20:
                id_number = 20;
                break;
            case R.id.el21:
                id_number = 21;
                break;
            case R.id.el22:
                id_number = 22;
                break;
            case R.id.el23:
                id_number = 23;
                break;
            case R.id.el24:
                id_number = 24;
                break;
            case R.id.el25:
                id_number = 25;
                break;
            // el26 gives 26, which openElement turns into index 25.
            case R.id.el26:
                id_number = 26;
                break;
            case R.id.el27:
                id_number = 27;
                break;
            case R.id.el28:
                id_number = 28;
                break;
            case R.id.el29:
                id_number = 29;
                break;
            case R.id.el30:
                id_number = 30;
                break;
            case R.id.el31:
                id_number = 31;
                break;
            case R.id.el32:
                id_number = 32;
                break;
            case R.id.el33:
                id_number = 33;
                break;
            case R.id.el34:
                id_number = 34;
                break;
            case R.id.el35:
                id_number = 35;
                break;
            case R.id.el36:
                id_number = 36;
                break;
            case R.id.el37:
                id_number = 37;
                break;
            case R.id.el38:
                id_number = 38;
                break;
            case R.id.el39:
                id_number = 39;
                break;
            case R.id.el40:
                id_number = 40;
                break;
            case R.id.el41:
                id_number = 41;
                break;
            case R.id.el42:
                id_number = 42;
                break;
            case R.id.el43:
                id_number = 43;
                break;
            case R.id.el44:
                id_number = 44;
                break;
            case R.id.el45:
                id_number = 45;
                break;
            case R.id.el46:
                id_number = 46;
                break;
            case R.id.el47:
                id_number = 47;
                break;
            case R.id.el48:
                id_number = 48;
                break;
            case R.id.el49:
                id_number = 49;
                break;
            case R.id.el50:
                id_number = 50;
                break;
            case R.id.el51:
                id_number = 51;
                break;
            // el52 gives 52.
            case R.id.el52:
                id_number = 52;
                break;
            case R.id.el53:
                id_number = 53;
                break;
            case R.id.el54:
                id_number = 54;
                break;
            case R.id.el55:
                id_number = 55;
                break;
            case R.id.el56:
                id_number = 56;
                break;
            case R.id.el57:
                id_number = 57;
                break;
            case R.id.el58:
                id_number = 58;
                break;
            case R.id.el59:
                id_number = 59;
                break;
            case R.id.el60:
                id_number = 60;
                break;
            case R.id.el61:
                id_number = 61;
                break;
            case R.id.el62:
                id_number = 62;
                break;
            case R.id.el63:
                id_number = 63;
                break;
            case R.id.el64:
                id_number = 64;
                break;
            case R.id.el65:
                id_number = 65;
                break;
            case R.id.el66:
                id_number = 66;
                break;
            case R.id.el67:
                id_number = 67;
                break;
            case R.id.el68:
                id_number = 68;
                break;
            case R.id.el69:
                id_number = 69;
                break;
            case R.id.el70:
                id_number = 70;
                break;
            case R.id.el71:
                id_number = 71;
                break;
            case R.id.el72:
                id_number = 72;
                break;
            case R.id.el73:
                id_number = 73;
                break;
            case R.id.el74:
                id_number = 74;
                break;
            case R.id.el75:
                id_number = 75;
                break;
            case R.id.el76:
                id_number = 76;
                break;
            case R.id.el77:
                id_number = 77;
                break;
            case R.id.el78:
                id_number = 78;
                break;
            case R.id.el79:
                id_number = 79;
                break;
            case R.id.el80:
                id_number = 80;
                break;
            case R.id.el81:
                id_number = 81;
                break;
            case R.id.el82:
                id_number = 82;
                break;
            case R.id.el83:
                id_number = 83;
                break;
            case R.id.el84:
                id_number = 84;
                break;
            case R.id.el85:
                id_number = 85;
                break;
            case R.id.el86:
                id_number = 86;
                break;
            case R.id.el87:
                id_number = 87;
                break;
            case R.id.el88:
                id_number = 88;
                break;
            case R.id.el89:
                id_number = 89;
                break;
            case R.id.el90:
                id_number = 90;
                break;
            case R.id.el91:
                id_number = 91;
                break;
            case R.id.el92:
                id_number = 92;
                break;
            case R.id.el93:
                id_number = 93;
                break;
            case R.id.el94:
                id_number = 94;
                break;
            case R.id.el95:
                id_number = 95;
                break;
            case R.id.el96:
                id_number = 96;
                break;
            case R.id.el97:
                id_number = 97;
                break;
            case R.id.el98:
                id_number = 98;
                break;
            case R.id.el99:
                id_number = 99;
                break;
            case R.id.el100:
                id_number = 100;
                break;
            case R.id.el101:
                id_number = 101;
                break;
            case R.id.el102:
                id_number = 102;
                break;
            // el103 gives 103, the cell bound after the commented cell-103 block in
            // setupElementViews.
            case R.id.el103:
                id_number = 103;
                break;
            case R.id.el104:
                id_number = 104;
                break;
            case R.id.el105:
                id_number = 105;
                break;
            case R.id.el106:
                id_number = 106;
                break;
            case R.id.el107:
                id_number = 107;
                break;
            case R.id.el108:
                id_number = 108;
                break;
            case R.id.el109:
                id_number = 109;
                break;
            case R.id.el110:
                id_number = 110;
                break;
            case R.id.el111:
                id_number = 111;
                break;
            case R.id.el112:
                id_number = 112;
                break;
            case R.id.el113:
                id_number = 113;
                break;
            case R.id.el114:
                id_number = 114;
                break;
            case R.id.el115:
                id_number = 115;
                break;
            case R.id.el116:
                id_number = 116;
                break;
            case R.id.el117:
                id_number = 117;
                break;
            case R.id.el118:
                id_number = 118;
                break;
            case R.id.el119:
                id_number = 119;
                break;
            case R.id.el120:
                id_number = 120;
                break;
            case R.id.el121:
                id_number = 121;
                break;
            case R.id.el122:
                id_number = 122;
                break;
            case R.id.el123:
                id_number = 123;
                break;
            case R.id.el124:
                id_number = 124;
                break;
            case R.id.el125:
                id_number = 125;
                break;
            // el126 is the last case, and 126 is the highest number the grid can pass to
            // openElement.
            case R.id.el126:
                id_number = 126;
                break;
        }
        // Views that are not element cells leave id_number at 0 and are ignored
        if (id_number != 0) {
            openElement(this, id_number);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the new configuration to drawerToggle after the superclass has handled it.
        drawerToggle.a(newConfig);
    }

    private FloatingActionButton fabClear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the screen in a fixed order. The steps are: preferences, content view, database,
        // launch counters, toolbar, grid, drawer, search box, category grid, list and drawer
        // toggle. Later steps use fields and views set by earlier ones, so moving a step can leave
        // a field null when it is first used.
        super.onCreate(savedInstanceState);

        a.a.a.a.c.a(this, new com.crashlytics.android.a_2());
        // PrefsHelper is set up with this activity before setContentView and before any view or
        // database work below.
        PrefsHelper.init(this);
        setContentView(R.layout.activity_main);

        dbHelper = new DatabaseHelper(this);
        // open must come before every query. searchElements reads DatabaseHelper.database directly
        // rather than through dbHelper, so it relies on this call having run.
        dbHelper.open();
        // The first all-elements cursor, managed by the activity. Later in onCreate another
        // getAllElements cursor replaces it before the adapter is created.
        cursor = dbHelper.getAllElements();
        startManagingCursor(cursor);

        // Mode 0 is Context.MODE_PRIVATE. MARKET_SETT keeps a counter that grows by one on each
        // onCreate and is not reset in this class; a stored 41 becomes 42.
        SharedPreferences marketSharedPreferences = getSharedPreferences("MARKET_SETT", 0);
        marketSharedPreferences.edit().putLong("launch_count040718", marketSharedPreferences.getLong("launch_count040718", 0) + 1).apply();

        // PRO_SETT holds a separate counter that drives the PRO prompt below. The two counters are
        // independent.
        SharedPreferences prefs = getSharedPreferences("PRO_SETT", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // A missing key reads as 0, so the first onCreate stores 1.
        long launchCount = prefs.getLong("launch_pro3107", 0) + 1;
        editor.putLong("launch_pro3107", launchCount);
        editor.apply();

        // Open the PRO offer every sixth launch
        int RateLastM = 6;
        // Counter values 1 to 5 pass silently. At 6, go_pro opens and the counter returns to 0, so
        // the next prompt comes six onCreate calls later. Every onCreate counts, not only cold
        // starts.
        if (launchCount >= RateLastM) {
            startActivity(new Intent(MainActivity.this, go_pro.class));
            // The same editor is reused, and this second apply writes 0 over the 6 applied just
            // above.
            editor.putLong("launch_pro3107", 0);
            editor.apply();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);

        titleLabel = (TextView) findViewById(R.id.tv_ab);
        // Starting title. A category tap and clearFilter each replace it later.
        titleLabel.setText(getString(R.string.app_name));
        // Holds the animated backgrounds. Each handler that changes it sets a fresh resource and
        // then starts a 1000 ms transition.
        backgroundImage = (ImageView) findViewById(R.id.iv_line_color_category);

        if (f() != null) {
            f().b(false);
            f().a(true);
            f().c(false);
        }



        // Tapping the title clears any filter. clearFilter sets backgroundImage's drawable again
        // and sets the title to name_ab, so those are the values left when this handler ends.
        titleLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundImage.setBackgroundResource(R.drawable.anim_cat0);
                TransitionDrawable animCat = (TransitionDrawable) backgroundImage.getBackground();
                animCat.startTransition(1000);
                titleLabel.setText(getResources().getString(R.string.app_name));
                clearFilter();
            }
        });


        LinearLayout gridParent = (LinearLayout) findViewById(R.id.ll_grid_parent);
        SharedPreferences defaultPrefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        // The form preference chooses the grid layout, and a missing value reads as table1.
        String mainPagerForm = defaultPrefs.getString("form", "table1");

        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // main_include_long is the default. It is kept for table1 and for any value not matched
        // below.
        int layout = R.layout.main_include_long;

        switch (mainPagerForm) {
            case "table1":
                break;
            case "table2":
                layout = R.layout.main_include_short;
                break;
            case "table3":
                // table3 also forces landscape orientation before its full layout is inflated.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                layout = R.layout.main_include_full;
                break;
        }
        ScrollView scrollParent = (ScrollView) findViewById(R.id.scroll_parent);
        // scrollParent only supplies layout parameters here, since attachToRoot is false. The view
        // is attached to gridParent on the next line.
        View mainGridView = mLayoutInflater.inflate(layout, scrollParent, false);

        gridParent.addView(mainGridView);

        // Must run after addView, because setupElementViews finds each cell with findViewById on
        // the activity's view tree, where the grid only exists once it is attached.
        setupElementViews();


        // Sliding MENU
        ListView drawerList = (ListView) findViewById(R.id.leftDrawer);
        // The header becomes position 0 of drawerList, which shifts every menu row down one
        // position in the click handler below.
        View header = createHeaderView();
        drawerList.addHeaderView(header);

        // Seven row icons, listed in the same order as names. SimpleAdapter receives each id as a
        // decimal string and loads it as an image resource for iv_back.
        int[] colors = new int[]{
                R.drawable.ccat1,
                R.drawable.ccat7,
                R.drawable.ccat2,
                R.drawable.ccat3,
                R.drawable.ccat6,
                R.drawable.ccat11,
                R.drawable.ccat4
        };
        // Tag text per row. Entries 2 and 3 mark the dm_left7 and dm_left8 rows with PRO, and null
        // entries display as empty text because SimpleAdapter binds null as an empty string. The
        // loop below reads indices 0 to 6.
        String[] pro_type = new String[]{
                null,
                null,
                "PRO",
                "PRO",
                null,
                null,
                null,
                null
        };

        // Row labels. names.length sets the row count, so colors and pro_type need at least that
        // many entries.
        String[] names = new String[]{
                getResources().getString(R.string.dm_left0),
                getResources().getString(R.string.dm_left9),
                getResources().getString(R.string.dm_left7),
                getResources().getString(R.string.dm_left8),
                getResources().getString(R.string.dm_left4_1),
                getResources().getString(R.string.dm_left5),
                getResources().getString(R.string.dm_left4)
        };
        List<Map<String, String>> data = new ArrayList<>();
        // Each row is a map keyed by the names in from. For i = 2 the map holds dm_left7, PRO and
        // the ccat2 resource id as text.
        for (int i = 0; i < names.length; i++) {
            Map<String, String> m = new HashMap<>();
            m.put("name", names[i]);
            m.put("pro", pro_type[i]);
            m.put("color", Integer.toString(colors[i]));
            data.add(m);
        }

        // from and to pair up by index: color goes to iv_back, name to tv_name and pro to tv_pro.
        String[] from = new String[]{"color", "name", "pro"};
        int[] to = new int[]{R.id.iv_back, R.id.tv_name, R.id.tv_pro};

        SimpleAdapter adapterd = new SimpleAdapter(getBaseContext(), data, R.layout.item_dm_menu, from, to);
        drawerList.setAdapter(adapterd);


        // Positions include the header: 0 is the header, and position i shows names[i - 1]. The
        // two rows tagged PRO sit at positions 3 and 4, and both open go_pro, as the header does.
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Position 1 is dm_left0 and opens vse_tablitcy. Position 2 is dm_left9 and opens
                // element_list.
                switch (i) {
                    case 0:
                        startActivity(new Intent(MainActivity.this, go_pro.class));
                        break;
                    case 1:
                        startActivity(new Intent(MainActivity.this, vse_tablitcy.class));
                        break;
                    case 2:
                        startActivity(new Intent(MainActivity.this, element_list.class));
                        break;

                    // if PRO
                    case 3:
                        startActivity(new Intent(MainActivity.this, go_pro.class));
                        break;
                    case 4:
                        startActivity(new Intent(MainActivity.this, go_pro.class));
                        break;
                    // Position 5 is dm_left4_1 and opens AppPreferences. Position 6 is dm_left5
                    // and opens about_app.
                    case 5:
                        startActivity(new Intent(MainActivity.this, AppPreferences.class));
                        break;
                    case 6:
                        startActivity(new Intent(MainActivity.this, about_app.class));
                        break;

                    // Position 7 is the last row, dm_left4, and it shares the app as plain text
                    // through a chooser.
                    case 7:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // The shared text is the localized share_friend string followed by a fixed
                        // link. The subject joins app_name and app_version with a single space.
                        String text = getResources().getString(R.string.share_friend) + " https://play.google.com/store/apps/details?id=garsafen.lorrovel";
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name)+" "+getResources().getString(R.string.app_version));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                        // A null chooser title leaves the system's default heading in place.
                        startActivity(Intent.createChooser(sendIntent, null));
                        break;
                }
            }
        });

        RelativeLayout rightLayout = (RelativeLayout) findViewById(R.id.rl_dm_right);
        // An empty listener still makes the right drawer's layout clickable, so taps on it are
        // consumed there and do not reach views behind it.
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        categoryLayout = (LinearLayout) findViewById(R.id.ll_category);
        searchEditText = (EditText) findViewById(R.id.et_search);

        // The box is cleared and styled before the TextWatcher is attached below, so this setText
        // starts no search.
        searchEditText.setText("");
        searchEditText.setHint(getResources().getString(R.string.search_hint));
        // The hint colour is an ARGB string: white with partial alpha, so the hint appears dimmer
        // than typed text.
        searchEditText.setHintTextColor(Color.parseColor("#7cffffff"));
        // Set the cursor drawable through the hidden TextView field
        try {
            // mCursorDrawableRes is a private TextView field reached by reflection. If the lookup
            // or the assignment fails on a platform, the exception is dropped and the default
            // cursor drawable stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(searchEditText, R.drawable.color_cursor_dark);
        } catch (Exception ignored) {
        }

        // btn_clear runs the same clearFilter call as fabClear and the title tap.
        RelativeLayout clearButton = (RelativeLayout) findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFilter();

            }
        });

        fabClear = (FloatingActionButton) findViewById(R.id.fab_clear);
        // Hidden until a category tile is tapped. clearFilter hides it again.
        fabClear.setVisibility(View.GONE);
        fabClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFilter();
            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab_pro);
        // fab_pro is always shown and always opens go_pro.
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this, go_pro.class);
                startActivity(intent);
            }
        });


        // Every edit reruns the search from scratch on the full box text. No delay or minimum
        // length applies, so typing three letters runs searchElements three times.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                // Empty text restores all elements and shows the category area. clearFilter
                // reaches this branch through its setText call.
                if (searchEditText.getText().toString().length() == 0) {
                    Cursor cur = dbHelper.getAllElements();
                    startManagingCursor(cur);
                    // The new cursor goes to the adapter and into the cursor field together, which
                    // keeps the list click handler's row lookups in step.
                    adapter.b(cur);
                    cursor = cur;
                    ListUtils.fitHeight(listView);
                    categoryLayout.setVisibility(View.VISIBLE);

                } else {
                    // Non-empty text hides the category area while results are shown.
                    // searchElements sets the cursor field itself.
                    searchElements(searchEditText.getText().toString());
                    ListUtils.fitHeight(listView);
                    categoryLayout.setVisibility(View.GONE);

                }

            }

            // Required by the TextWatcher interface. Only afterTextChanged does any work.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });


        GridView gridView = (GridView) findViewById(R.id.gv_category);
        // Tile names, read by the same index as the colours below, so the array needs at least
        // twelve entries.
        final String[] nameCategory = getResources().getStringArray(R.array.categ_name_new);

        // Tile colours. Tile k uses circle_cat(k+1) for k from 0 to 10, and the twelfth tile uses
        // the rainbow circle. ElementAdapter picks the same circle_cat drawable for a row whose
        // category letter maps to tile k, so a row's dot matches its tile.
        int[] colorsCategory = new int[]{
                R.drawable.circle_cat1,
                R.drawable.circle_cat2,
                R.drawable.circle_cat3,
                R.drawable.circle_cat4,
                R.drawable.circle_cat5,
                R.drawable.circle_cat6,
                R.drawable.circle_cat7,
                R.drawable.circle_cat8,
                R.drawable.circle_cat9,
                R.drawable.circle_cat10,
                R.drawable.circle_cat11,
                R.drawable.circle_cat_rainbow
        };
        List<Map<String, String>> data2 = new ArrayList<>();
        // colorsCategory.length, which is twelve, sets the tile count.
        for (int i = 0; i < colorsCategory.length; i++) {
            Map<String, String> m = new HashMap<>();
            m.put("name", nameCategory[i]);
            m.put("color", Integer.toString(colorsCategory[i]));
            data2.add(m);
        }

        String[] names2 = new String[]{"color", "name"};
        int[] to2 = new int[]{R.id.iv_back, R.id.tv_name};

        // The same SimpleAdapter scheme as the drawer: each resource id string becomes the tile's
        // iv_back image.
        SimpleAdapter adapterCategory = new SimpleAdapter(getBaseContext(), data2, R.layout.item_search_category, names2, to2);
        gridView.setAdapter(adapterCategory);

        listView = (ListView) findViewById(R.id.gv_search_list);
        // The empty view appears whenever the adapter's cursor has no rows, for example after a
        // search that matches nothing.
        listView.setEmptyView(findViewById(R.id.empty_elemets));

        // This cursor replaces the one opened at the top of onCreate and becomes the adapter's
        // first data.
        cursor = dbHelper.getAllElements();
        startManagingCursor(cursor);

        // The from and to arguments are passed, but ElementAdapter's bindView fills every view
        // itself.
        adapter = new ElementAdapter(MainActivity.this, cursor, new String[]{"_id"}, new int[]{R.id.tv_name});
        listView.setAdapter(adapter);
        ListUtils.fitHeight(listView);


        // A tile tap filters the list to one category, retitles the toolbar, shows fabClear and
        // plays that category's transition. Position 11 ends in clearFilter instead.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long idn) {

                // The category letter for each tile position: 0 filters by B, 2 by A, 10 by L and
                // 11 by the empty string. ElementAdapter maps B to 0, G to 1, A to 2 and so on, so
                // each letter maps back to its own tile position.
                String[] categoreName = new String[]{
                        "B", "G", "A", "H",
                        "C", "I", "D", "J",
                        "E", "K", "L", ""};

                // The tile name is cleaned for the title: newlines become spaces, hyphens are
                // removed, then each double space becomes one. A name written as Alkali-\nmetals
                // becomes Alkali metals. Three spaces in a row would still leave two, because
                // replace makes a single pass.
                titleLabel.setText(nameCategory[position].replace("\n"," ").replace("-","").replace("  "," "));
                // The letter from categoreName goes to getElementsByCategory. Position 11 also
                // queries with an empty string here before its case calls clearFilter.
                cursor = dbHelper.getElementsByCategory(categoreName[position]);
                startManagingCursor(cursor);
                adapter.b(cursor);

                // The slide-in animation plays on every tap, even when fabClear is already
                // visible.
                fabClear.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_down));
                fabClear.setVisibility(View.VISIBLE);


                ListUtils.fitHeight(listView);

                // Position k sets anim_cat(k+1) and calls CategoryNavigator.highlightCategory(k+1)
                // with this activity. Each anim_cat resource must be a TransitionDrawable for its
                // cast to succeed.
                switch (position) {
                    case 0:
                        backgroundImage.setBackgroundResource(R.drawable.anim_cat1);
                        TransitionDrawable catAnim1 = (TransitionDrawable) backgroundImage.getBackground();
                        catAnim1.startTransition(1000);
                        CategoryNavigator.highlightCategory1(MainActivity.this);
                        break;

                    case 1:
                        // Tile 1 filters by G, shows anim_cat2 and calls highlightCategory2.
                        backgroundImage.setBackgroundResource(R.drawable.anim_cat2);
                        TransitionDrawable catAnim2 = (TransitionDrawable) backgroundImage.getBackground();

                        catAnim2.startTransition(1000);
                        CategoryNavigator.highlightCategory2(MainActivity.this);
                        break;

                    case 2:
                        backgroundImage.setBackgroundResource(R.drawable.anim_cat3);
                        TransitionDrawable catAnim3 = (TransitionDrawable) backgroundImage.getBackground();
                        catAnim3.startTransition(1000);
                        CategoryNavigator.highlightCategory3(MainActivity.this);
                        break;
                    case 3:
                        backgroundImage.setBackgroundResource(R.drawable.anim_cat4);
                        TransitionDrawable catAnim4 = (TransitionDrawable) backgroundImage.getBackground();
                        catAnim4.startTransition(1000);
                        CategoryNavigator.highlightCategory4(MainActivity.this);
                        break;
                    case 4:
                        backgroundImage.setBackgroundResource(R.drawable.anim_cat5);
                        TransitionDrawable catAnim5 = (TransitionDrawable) backgroundImage.getBackground();
                        catAnim5.startTransition(1000);
                        CategoryNavigator.highlightCategory5(MainActivity.this);
                        break;
                    case 5:
                        backgroundImage.setBackgroundResource(R.drawable.anim_cat6);
                        TransitionDrawable catAnim6 = (TransitionDrawable) backgroundImage.getBackground();
                        catAnim6.startTransition(1000);
                        CategoryNavigator.highlightCategory6(MainActivity.this);
                        break;
                    case 6:
                        backgroundImage.setBackgroundResource(R.drawable.anim_cat7);
                        TransitionDrawable catAnim7 = (TransitionDrawable) backgroundImage.getBackground();
                        catAnim7.startTransition(1000);
                        CategoryNavigator.highlightCategory7(MainActivity.this);
                        break;
                    case 7:
                        backgroundImage.setBackgroundResource(R.drawable.anim_cat8);
                        TransitionDrawable catAnim8 = (TransitionDrawable) backgroundImage.getBackground();
                        catAnim8.startTransition(1000);
                        CategoryNavigator.highlightCategory8(MainActivity.this);
                        break;
                    case 8:
                        // Tile 8 filters by E, shows anim_cat9 and calls highlightCategory9.
                        backgroundImage.setBackgroundResource(R.drawable.anim_cat9);
                        TransitionDrawable catAnim9 = (TransitionDrawable) backgroundImage.getBackground();
                        catAnim9.startTransition(1000);
                        CategoryNavigator.highlightCategory9(MainActivity.this);
                        break;
                    case 9:
                        backgroundImage.setBackgroundResource(R.drawable.anim_cat10);
                        TransitionDrawable catAnim10 = (TransitionDrawable) backgroundImage.getBackground();
                        catAnim10.startTransition(1000);
                        CategoryNavigator.highlightCategory10(MainActivity.this);
                        break;
                    case 10:
                        // Tile 10 filters by L, the last lettered category, and uses anim_cat11.
                        backgroundImage.setBackgroundResource(R.drawable.anim_cat11);
                        TransitionDrawable catAnim11 = (TransitionDrawable) backgroundImage.getBackground();
                        catAnim11.startTransition(1000);
                        CategoryNavigator.highlightCategory11(MainActivity.this);
                        break;
                    case 11:
                        // Position 11 is the rainbow tile and resets everything. clearFilter hides
                        // fabClear again and replaces the empty-letter cursor with all elements.
                        clearFilter();
                        break;
                }
            }
        });

        // The position here is a row of the adapter's current cursor, because listView has no
        // header rows and every cursor swap also updates the cursor field.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
                // moveToPosition returns false for a position outside the cursor, and in that case
                // nothing opens.
                if (cursor.moveToPosition(position)) {
                    String idElement = cursor.getString(
                            cursor.getColumnIndex("_id"));

                    // _id is read as text and parsed, so it must hold an integer from 1 to 126,
                    // since openElement indexes its arrays with it minus one. For _id 8 the arrays
                    // are read at index 7.
                    openElement(MainActivity.this, Integer.parseInt(idElement));
                }
            }
        });

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        drawerToggle = new android.support.v7.app.b(this, drawerLayout, R.string.app_name, R.string.app_name) {

            @Override
            public void a(View drawerView) {
                // invalidateOptionsMenu makes the framework call onCreateOptionsMenu again, which
                // re-inflates menu_main. Keyboard hiding below uses drawerView's window token with
                // flags 0.
                invalidateOptionsMenu();
                if (drawerLayout.g(Gravity.START)) {
                    drawerLayout.f(Gravity.END);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                }
            }

            @Override
            public void b(View drawerView) {
                // This body hides the soft keyboard every time it runs. The other override hides
                // it only after its Gravity.START check passes.
                invalidateOptionsMenu();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
            }
        };
        drawerLayout.a(drawerToggle);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu_main items, including menu_search, appear.
        return true;
    }

    @Override
    public void onDestroy() {
        // закрываем подключение при выходе
        dbHelper.close();
        // Pairs with dbHelper.open in onCreate, closing the helper before the superclass tears the
        // activity down.
        super.onDestroy();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // MENU toggles the left drawer. BACK closes the right drawer first, then the left one, and
        // finishes only when both are closed. With both drawers open, two presses close them and a
        // third finishes.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawer(Gravity.END);
            } else if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                finish();
            }
            return true;
        } else {
            // Other keys return false without calling super.onKeyDown, so the activity reports
            // them as unhandled.
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // menu_search toggles the right drawer. Opening it also closes the left drawer, so both
        // are never open from this path.
        if(item.getItemId() == R.id.menu_search){
            if(drawerLayout.isDrawerOpen(Gravity.END)){
                drawerLayout.closeDrawer(Gravity.END);
            } else {
                drawerLayout.openDrawer(Gravity.END);
                drawerLayout.closeDrawer(Gravity.START);
            }
            return true;
        } else {
        // Other items go to drawerToggle first, and to the superclass only if drawerToggle does
        // not consume them.
        if (drawerToggle.onOptionsItemSelected(item))
            return true;
        else
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and after any state restore, so drawerToggle is synced against the
        // drawer state as restored.
        drawerToggle.syncState();
    }

    public static ImageView elementImage;

    /**
     * Cursor adapter for the search list. Rows use item_search, and bindView fills the name, mass,
     * symbol and category dot from each row. The cursor must contain _id, which CursorAdapter
     * requires, plus massa, symbol and category.
     */
    class ElementAdapter extends SimpleCursorAdapter implements Filterable {

        ElementAdapter(Context context, Cursor cursor, String[] from, int[] to) {
            // Uses the SimpleCursorAdapter constructor without flags. The from and to arrays are
            // stored, but the overriding bindView does not call super, so that mapping is never
            // applied.
            super(context, R.layout.item_search, cursor, from, to);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // считываем значения таблицы
            String num = cursor.getString(cursor.getColumnIndex("_id")); // номер элемента
            // element_name is fetched for every bound row. A row with _id N shows entry N - 1, so
            // _id 1 shows index 0, matching the grid's naming.
            String[] element_name = getResources().getStringArray(R.array.element_name);
            // Название элемента
            TextView text_Name = (TextView) view.findViewById(R.id.tv_name);
            if (text_Name != null) {
                // parseInt throws NumberFormatException if _id is not a whole number.
                text_Name.setText(element_name[Integer.parseInt(num)-1]);
            }
            // вес элемента
            TextView text_Massa = (TextView) view.findViewById(R.id.tv_massa);
            // massa is read before the null check, so a cursor without that column throws even
            // when the row layout has no tv_massa.
            String massa = cursor.getString(cursor.getColumnIndex("massa"));
            if (text_Massa != null) {
                // The mass text is followed directly by the read_gramm_moll string; no space is
                // added here.
                text_Massa.setText(massa + getResources().getString(R.string.read_gramm_moll));
            }
            // Символ элемента
            TextView text_Symbol = (TextView) view.findViewById(R.id.tv_symbol);
            String symbol = cursor.getString(cursor.getColumnIndex("symbol"));
            if (text_Symbol != null) {
                text_Symbol.setText(symbol);
            }
            // Категория
            String category = cursor.getString(cursor.getColumnIndex("category"));
            // category is read before this lookup. It must not be null when the circle exists,
            // because switching on a null String throws NullPointerException.
            ImageView circle = (ImageView) view.findViewById(R.id.iv_circle);
            if (circle != null) {
                // 99 marks an unknown letter. It matches no case below, so the default
                // circle_cat11 stays.
                int cat = 99;
                // Letters map to tile positions of the category grid: B 0, G 1, A 2, H 3, C 4, I
                // 5, D 6, J 7, E 8, K 9, L 10. There is no case for F.
                switch (category) {
                    case "A":
                        cat = 2;
                        break;
                    case "B":
                        cat = 0;
                        break;
                    case "C":
                        cat = 4;
                        break;
                    case "D":
                        cat = 6;
                        break;
                    case "E":
                        cat = 8;
                        break;
                    case "G":
                        cat = 1;
                        break;
                    case "H":
                        cat = 3;
                        break;
                    case "I":
                        cat = 5;
                        break;
                    case "J":
                        cat = 7;
                        break;
                    case "K":
                        cat = 9;
                        break;
                    case "L":
                        cat = 10;
                        break;
                }

                // circle_cat11 is the default for index 10 and for unknown letters. Any index k
                // below 10 gives circle_cat(k+1), so a row with category H, index 3, gets
                // circle_cat4, the colour of tile 3.
                int cat_drawable = R.drawable.circle_cat11;
                switch (cat) {
                    case 0:
                        cat_drawable = R.drawable.circle_cat1;
                        break;
                    case 1:
                        cat_drawable = R.drawable.circle_cat2;
                        break;
                    case 2:
                        cat_drawable = R.drawable.circle_cat3;
                        break;
                    case 3:
                        cat_drawable = R.drawable.circle_cat4;
                        break;
                    case 4:
                        cat_drawable = R.drawable.circle_cat5;
                        break;
                    case 5:
                        cat_drawable = R.drawable.circle_cat6;
                        break;
                    case 6:
                        cat_drawable = R.drawable.circle_cat7;
                        break;
                    case 7:
                        cat_drawable = R.drawable.circle_cat8;
                        break;
                    case 8:
                        cat_drawable = R.drawable.circle_cat9;
                        break;
                    case 9:
                        cat_drawable = R.drawable.circle_cat10;
                        break;
                }
                // Set as the row view's background, while the category grid shows the same
                // drawables through SimpleAdapter's image binding.
                circle.setBackgroundResource(cat_drawable);
            }
        }
    }
}
