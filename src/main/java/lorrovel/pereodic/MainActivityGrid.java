/*
 * Shows the periodic table as a grid of element cells read from one SQLite database, with a left
 * navigation drawer and a right search drawer backed by a second database. Tapping a cell or a
 * search result copies every column of that row into an Intent for read_elements. Picking a
 * category in the right drawer filters the search list with a LIKE on the category column, and
 * swaps the main grid to an adapter that dims the cells of other categories. The search grid's
 * column count is shared state: two columns mean the full list and one means a filter is active.
 * onCreate opens both databases and builds every cursor and adapter that the listeners and helper
 * methods later use.
 */
package lorrovel.pereodic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AlphabetIndexer;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.rey.material.widget.Button;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lorrovel.pereodic.Prefs.AppPreferences;
import lorrovel.pereodic.premium.vse_tablitcy;

/**
 * Activity that owns both databases, the main grid, both drawers and the search box. Eleven inner
 * cursor adapters draw the main grid: main_adapter is the default view, and main_adapter_cat1 to
 * main_adapter_cat10 each highlight one category. Custom_Adapter_Search draws the search results.
 * Every inner adapter reads the outer constants and calls getResources() on the activity.
 */
public class MainActivityGrid extends AppCompatActivity {

    /**
     * Database file and column names for the main grid. The grid queries select all columns, and
     * the click handler reads many more columns by literal name, so every one of them must exist
     * in this table.
     */
    private static final String DB_NAME = "pereodic_grid.sqlite3";
    private static final String TABLE_NAME = "elements";
    private static final String EL_ID = "_id";
    private static final String EL_COLOR = "color";
    private static final String EL_SYMBOL = "symbol";
    /**
     * The adapters show this column as the element name when the default locale language is "zh".
     */
    private static final String EL_RS1 = "rs1";
    /**
     * The main adapters show this column as the name when the language is "de", and the click
     * handlers send it under the "name_nem" extra.
     */
    private static final String EL_RS2 = "rs2";
    private static final String EL_NAME_ENG = "name_eng";
    private static final String EL_NAME_RUS = "name_rus";
    private static final String EL_NUMBER = "number";
    private static final String EL_MASSA = "massa";

    /**
     * Names for the alphabetical search database. SEARCH_TABLE_NAME holds the same table name as
     * TABLE_NAME, so the search queries that pass TABLE_NAME reach the same table of
     * SEARCH_database.
     */
    private static final String SEARCH_DB_NAME = "pereodic_abc.sqlite3";
    private static final String SEARCH_TABLE_NAME = "elements";
    private static final String SEARCH_EL_COLOR = "color";
    private static final String SEARCH_EL_SYMBOL = "symbol";
    private static final String SEARCH_EL_NUMBER = "number";
    private static final String SEARCH_EL_NAME_RUS = "name_rus";
    private static final String SEARCH_EL_NAME_LATIN = "name_latin";
    private static final String SEARCH_EL_NAME_ENG = "name_eng";
    private static final String SEARCH_EL_MASSA = "massa";
    /**
     * The category filters match this column against a single letter anywhere in its text, such as
     * '%B%', so one row can fall into several categories.
     */
    private static final String SEARCH_EL_CATEGORY = "category";


    /**
     * Cursor over the whole main table in _id order, shared by all eleven main grid adapters.
     * Because they share it, a position read through any one of them gives the same row.
     */
    Cursor mCursor;
    /**
     * SEARCH_mCursor is always the cursor the search adapter currently shows, and the search list
     * click handler reads from it. The other four hold the per-column results of the last text
     * search, and one of them becomes SEARCH_mCursor.
     */
    Cursor SEARCH_mCursor, SEARCH_mCursor_NAME, SEARCH_mCursor_ENG,
            SEARCH_mCursor_LATIN, SEARCH_mCursor_MASSA;

    /**
     * Handle to the main database. It is kept open for the activity's lifetime, and every main
     * grid query runs through it.
     */
    SQLiteDatabase database;
    ExternalDbOpenHelper dbOpenHelper;

    Toolbar toolbar;
    /**
     * Handle to the search database. Every category filter, text search and reset query runs
     * through it.
     */
    SQLiteDatabase SEARCH_database;
    ExternalDbOpenHelperSearch SEARCH_dbOpenHelper;

    /**
     * Adapter of the search grid. Every filter and reset swaps a new cursor into it, and no path
     * replaces the adapter itself.
     */
    Custom_Adapter_Search adapter_dm;
    EditText et_search;
    /**
     * The column count of this grid is set to 2 whenever the full list is loaded and to 1 whenever
     * a category or text filter is applied. onKeyDown reads it back to decide whether BACK clears
     * a filter or closes the activity.
     */
    GridView gv_search_list;
    /**
     * Colored strip under the toolbar. Its background is replaced by a transition drawable for the
     * chosen category, or for the reset state, and then animated.
     */
    ImageView iv_line_color_category;
    /**
     * Toolbar title. It shows the app name in the unfiltered state and the category name while a
     * category filter is active. Tapping it resets the search list.
     */
    TextView tv_ab;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    ImageView toolbar_back;

    /**
     * Helper that shows a colored message. The main grid uses it to confirm that a tap on an empty
     * cell cleared the filter.
     */
    Toaster ts;
    SharedPreferences prefs;

    /**
     * Runs the whole setup in order: open the databases, update the launch counters, run the
     * one-time database step, then wire the toolbar, the main grid, both drawers, the search box,
     * the category grid, the search grid and the drawer toggle. The click listeners read fields
     * such as adapter_dm and gv_search_list only when they fire, so those fields may be assigned
     * later in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_grid_final);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        //Открываем/создаем базу МАИН
        dbOpenHelper = new ExternalDbOpenHelper(this, DB_NAME);
        // Each call replaces the field, so database keeps the handle returned by the last
        // getWritableDatabase call.
        database = dbOpenHelper.openDataBase();
        database = dbOpenHelper.getWritableDatabase();
        database = dbOpenHelper.getWritableDatabase();

        //Открываем/создаем базу СЕРЧ
        SEARCH_dbOpenHelper = new ExternalDbOpenHelperSearch(this, SEARCH_DB_NAME);
        // Same pattern as the main database: the handle from the final getWritableDatabase call is
        // the one that stays in SEARCH_database.
        SEARCH_database = SEARCH_dbOpenHelper.openDataBase();
        SEARCH_database = SEARCH_dbOpenHelper.getReadableDatabase();
        SEARCH_database = SEARCH_dbOpenHelper.getWritableDatabase();


        //ПРОВЕРЯЕМ - сколько раз запустили приложение
        SharedPreferences sp_market = getSharedPreferences("MARKET_SETT", MODE_PRIVATE);
        // Counts every launch in the "MARKET_SETT" file. The value is only incremented and stored
        // here, and this activity never reads it back.
        SharedPreferences.Editor editor = sp_market.edit();
        long launch_count = sp_market.getLong("launch_count_market", 0);
        launch_count++;
        editor.putLong("launch_count_market", launch_count);
        editor.apply();


        //паказываем окно ПРО при каждом 7-ом запуске
        SharedPreferences sp_pro = getSharedPreferences("PRO_SETT", MODE_PRIVATE);
        // Second launch counter, used to show the upgrade screen periodically. Starting from 0,
        // launches one to six store 1 to 6 and show nothing.
        SharedPreferences.Editor editor_pro = sp_pro.edit();
        long launch_pro = sp_pro.getLong("launch_pro3107", 0);
        launch_pro++;
        editor_pro.putLong("launch_pro3107", launch_pro);
        editor_pro.apply();

        // On the seventh launch the stored value reaches 7, so the upgrade activity opens. The
        // counter is then written back as 0 and the cycle starts again. If a value of 7 or more
        // were already stored, the next launch would show it at once.
        if (launch_pro >= 7) {
            Intent pro1 = new Intent(this, activity_go_pro.class);
            startActivity(pro1);
            // Both writes go through the same editor, so the second apply leaves 0 as the stored
            // value even though 7 was applied a moment earlier.
            editor_pro.putLong("launch_pro3107", 0);
            editor_pro.apply();
        }

        // A boolean in the "update_db8" preference file marks whether the one-time database step
        // has run. A new file name starts with no flag, which makes the step run again.
        SharedPreferences sp = getSharedPreferences("update_db8", MODE_PRIVATE);
        boolean hasVisited = sp.getBoolean("hasVisited", false);
        if (!hasVisited) {
            Log.e("DB", "***** FIRST START *****");

            // Calls each helper's onCreate directly on the open handle, so this step runs on the
            // first launch after install or after the preference file changes, not only when
            // SQLite creates a new database.
            dbOpenHelper.onCreate(database);
            SEARCH_dbOpenHelper.onCreate(SEARCH_database);

            SharedPreferences.Editor e1 = sp.edit();
            e1.putBoolean("hasVisited", true);
            e1.apply();
            Toast.makeText(getApplicationContext(), "VERSION UPADATE DB: 8", Toast.LENGTH_LONG).show();
            // recreate() does not return from onCreate, so the rest of this method still runs on
            // the current instance before the activity is rebuilt. The flag is stored before this
            // call, so the rebuilt instance skips the block.
            recreate();
        }


        // Инициализируем Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must become the support action bar before getSupportActionBar() is used
        // below. Otherwise that call returns null.
        setSupportActionBar(toolbar);
        iv_line_color_category = (ImageView) findViewById(R.id.iv_line_color_category);

        //Инициализация тулбара - стандартня
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The built-in title is hidden, and tv_ab inside the toolbar shows the title instead. The
        // up indicator is enabled so the drawer toggle can draw its icon there.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(false);
        tv_ab = (TextView) toolbar.findViewById(R.id.tv_ab);
        tv_ab.setText(getString(R.string.app_name));
        toolbar_back = (ImageView) findViewById(R.id.img_toolbar);



        // Tapping the title resets the search drawer to the full list in two columns. It does not
        // clear the search text and does not switch the main grid back to the default adapter.
        tv_ab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The anim_cat drawables must be TransitionDrawable resources, or the cast on the
                // next line throws ClassCastException. startTransition(1000) animates from the
                // first layer to the second over one second.
                iv_line_color_category.setBackgroundDrawable(getResources().getDrawable(R.drawable.anim_cat0));
                TransitionDrawable transition1 = (TransitionDrawable) iv_line_color_category.getBackground();
                transition1.startTransition(1000);
                tv_ab.setText(getResources().getString(R.string.app_name));

                // TABLE_NAME is used on the search database here, which works because it holds the
                // same name as SEARCH_TABLE_NAME. The result is ordered by the Russian name, like
                // every unfiltered search list.
                SEARCH_mCursor = SEARCH_database.query(TABLE_NAME, null, null, null, null, null,
                        SEARCH_EL_NAME_RUS + " ASC");
                // The new cursor replaces the shown one through swapCursor. Setting two columns
                // marks the list as unfiltered for the BACK key logic.
                adapter_dm.swapCursor(SEARCH_mCursor);
                SEARCH_mCursor.requery();
                gv_search_list.setNumColumns(2);

                // Sends an analytics event through the application object. It has no effect on
                // what the screen shows.
                MyApplication.getInstance().trackEvent("MainActivityGrid", "Toolbar_Click", "Toolbar");
            }
        });

        ts = new Toaster();

        //Настроийка ГРИДа
        GridView gv_main_list = (GridView) findViewById(R.id.gv_main_list);
        // Rows are ordered by _id, and each row fills the next grid cell, so the row order decides
        // where each element appears. Rows whose name_rus is null act as empty cells, and the
        // click handler treats a tap on one of them as a reset.
        mCursor = database.query(TABLE_NAME, null, null, null, null, null,
                EL_ID + " ASC");

        // Every main adapter overrides bindView without calling super, so these from/to arrays
        // bind nothing. bindView fills the views itself.
        String[] from = new String[]{EL_NAME_ENG, EL_NUMBER, EL_MASSA};
        int[] to = new int[]{R.id.tv_name, R.id.tv_number, R.id.tv_massa};

        // Default adapter, showing every cell in the color stored in its row. All eleven adapters
        // wrap the same mCursor and the same item layout.
        final main_adapter main_adapter11 = new main_adapter(this,
                R.layout.item_grid_elements, mCursor, from, to);

        // One adapter per category, main_adapter1 to main_adapter10. Each keeps the cells of its
        // own color, dims all others, and is attached when the matching category is picked in the
        // right drawer.
        final main_adapter_cat1 main_adapter1 = new main_adapter_cat1(this,
                R.layout.item_grid_elements, mCursor, from, to);
        final main_adapter_cat2 main_adapter2 = new main_adapter_cat2(this,
                R.layout.item_grid_elements, mCursor, from, to);
        final main_adapter_cat3 main_adapter3 = new main_adapter_cat3(this,
                R.layout.item_grid_elements, mCursor, from, to);
        final main_adapter_cat4 main_adapter4 = new main_adapter_cat4(this,
                R.layout.item_grid_elements, mCursor, from, to);
        final main_adapter_cat5 main_adapter5 = new main_adapter_cat5(this,
                R.layout.item_grid_elements, mCursor, from, to);
        final main_adapter_cat6 main_adapter6 = new main_adapter_cat6(this,
                R.layout.item_grid_elements, mCursor, from, to);
        final main_adapter_cat7 main_adapter7 = new main_adapter_cat7(this,
                R.layout.item_grid_elements, mCursor, from, to);
        final main_adapter_cat8 main_adapter8 = new main_adapter_cat8(this,
                R.layout.item_grid_elements, mCursor, from, to);
        final main_adapter_cat9 main_adapter9 = new main_adapter_cat9(this,
                R.layout.item_grid_elements, mCursor, from, to);
        final main_adapter_cat10 main_adapter10 = new main_adapter_cat10(this,
                R.layout.item_grid_elements, mCursor, from, to);


        // The default adapter is attached first. The category picker, the clear button and the
        // empty cell click swap it out and back.
        gv_main_list.setAdapter(main_adapter11);
        mCursor.requery();

        // Opens the detail screen for a tapped cell, or resets every filter when the cell has no
        // Russian name.
        gv_main_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read through main_adapter11 even when a category adapter is attached.
                // That works because every main adapter wraps the same cursor, so the same
                // position gives the same row.
                Cursor cursor = (Cursor) main_adapter11.getItem(position);
                cursor.moveToPosition(position);

                String number = cursor.getString(cursor.getColumnIndexOrThrow(EL_NUMBER));
                String id_rec_int = cursor.getString(cursor.getColumnIndexOrThrow(EL_ID));
                String name_rus = cursor.getString(cursor.getColumnIndexOrThrow(EL_NAME_RUS));
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so
                // the main table must have every column read here, including name_latin and the
                // literal names below.
                String name_latin = cursor.getString(cursor.getColumnIndexOrThrow(SEARCH_EL_NAME_LATIN));
                String name_eng = cursor.getString(cursor.getColumnIndexOrThrow(EL_NAME_ENG));
                String name_nem = cursor.getString(cursor.getColumnIndexOrThrow(EL_RS2));
                String color = cursor.getString(cursor.getColumnIndexOrThrow(EL_COLOR));
                String massa = cursor.getString(cursor.getColumnIndexOrThrow(EL_MASSA));
                String symbol = cursor.getString(cursor.getColumnIndexOrThrow(EL_SYMBOL));
                // These columns have no constants and are read by literal name. The same names are
                // used in the search list handler and must match in both tables.
                String year = cursor.getString(cursor.getColumnIndexOrThrow("year"));
                String temp1 = cursor.getString(cursor.getColumnIndexOrThrow("temp1"));
                String temp2 = cursor.getString(cursor.getColumnIndexOrThrow("temp2"));
                String density = cursor.getString(cursor.getColumnIndexOrThrow("density"));
                String group = cursor.getString(cursor.getColumnIndexOrThrow("group"));
                String wiki = cursor.getString(cursor.getColumnIndexOrThrow("wiki"));
                String raspr1 = cursor.getString(cursor.getColumnIndexOrThrow("raspr1"));
                String raspr2 = cursor.getString(cursor.getColumnIndexOrThrow("raspr2"));
                String raspr3 = cursor.getString(cursor.getColumnIndexOrThrow("raspr3"));
                String raspr4 = cursor.getString(cursor.getColumnIndexOrThrow("raspr4"));

                String es_electro = cursor.getString(cursor.getColumnIndexOrThrow("es_electro"));
                String es_etype = cursor.getString(cursor.getColumnIndexOrThrow("es_etype"));
                String es_mtype = cursor.getString(cursor.getColumnIndexOrThrow("es_mtype"));
                String es_omvospr = cursor.getString(cursor.getColumnIndexOrThrow("es_omvospr"));
                String es_umvospr = cursor.getString(cursor.getColumnIndexOrThrow("es_umvospr"));
                String es_mmvospr = cursor.getString(cursor.getColumnIndexOrThrow("es_mmvospr"));
                String es_udel = cursor.getString(cursor.getColumnIndexOrThrow("es_udel"));
                String es_temp = cursor.getString(cursor.getColumnIndexOrThrow("es_temp"));


                // A null Russian name marks an empty grid cell. Tapping one clears the search
                // text, restores the full search list in two columns and reattaches the default
                // adapter, so the main grid loses its category dimming.
                if (name_rus == null) {
                    // Emptying the text fires afterTextChanged, so show_category also runs and
                    // reloads the full list before the explicit reset below.
                    et_search.setText("");
                    ts.Red(MainActivityGrid.this, "Сбросил фильтр поиска", view);
                    iv_line_color_category.setBackgroundDrawable(getResources().getDrawable(R.drawable.anim_cat0));
                    TransitionDrawable transition1 = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition1.startTransition(1000);
                    tv_ab.setText(getResources().getString(R.string.app_name));
                    SEARCH_mCursor = SEARCH_database.query(TABLE_NAME, null, null, null, null, null,
                            SEARCH_EL_NAME_RUS + " ASC");
                    adapter_dm.swapCursor(SEARCH_mCursor);
                    SEARCH_mCursor.requery();
                    gv_search_list.setNumColumns(2);
                    // Puts back the default adapter, so cells are drawn again in their stored
                    // colors.
                    gv_main_list.setAdapter(main_adapter11);
                } else {
                    // Every value goes into the extras as a String under a fixed key, and any of
                    // them may be null if the database cell is null. The search list handler
                    // builds the same set of extras.
                    Intent readMenu = new Intent(MainActivityGrid.this, read_elements.class);
                    readMenu.putExtra("number", number);
                    readMenu.putExtra("id_record", id_rec_int);
                    readMenu.putExtra("name_rus", name_rus);
                    readMenu.putExtra("name_latin", name_latin);
                    readMenu.putExtra("name_eng", name_eng);
                    readMenu.putExtra("name_nem", name_nem);
                    readMenu.putExtra("color", color);
                    readMenu.putExtra("massa", massa);
                    readMenu.putExtra("symbol", symbol);
                    readMenu.putExtra("year", year);
                    readMenu.putExtra("temp1", temp1);
                    readMenu.putExtra("temp2", temp2);
                    readMenu.putExtra("density", density);
                    readMenu.putExtra("group", group);
                    readMenu.putExtra("wiki", wiki);
                    readMenu.putExtra("raspr1", raspr1);
                    readMenu.putExtra("raspr2", raspr2);
                    readMenu.putExtra("raspr3", raspr3);
                    readMenu.putExtra("raspr4", raspr4);

                    readMenu.putExtra("es_electro", es_electro);
                    readMenu.putExtra("es_etype", es_etype);
                    readMenu.putExtra("es_mtype", es_mtype);
                    readMenu.putExtra("es_omvospr", es_omvospr);
                    readMenu.putExtra("es_umvospr", es_umvospr);
                    readMenu.putExtra("es_mmvospr", es_mmvospr);
                    readMenu.putExtra("es_udel", es_udel);
                    readMenu.putExtra("es_temp", es_temp);

                    startActivity(readMenu);

                    // The event label includes the English name, so each element is counted
                    // separately.
                    MyApplication.getInstance().trackEvent("MainActivityGrid", "MainGrid_Open",
                            "Elements_" + name_eng);
                }
            }
        });

        // A long press shows a large image for the element, chosen by the element's number.
        gv_main_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View v, int position,
                                           long id) {

                Cursor cursor = (Cursor) main_adapter11.getItem(position);
                cursor.moveToPosition(position);

                String number = cursor.getString(cursor.getColumnIndexOrThrow(EL_NUMBER));

                if (number != null) {
                    // The resource name is built from the number column. For number "26" this
                    // gives "drawable/element_26", and getIdentifier turns that into a drawable
                    // id.
                    String uri_img = "drawable/element_" + number;
                    int element_big = getResources().getIdentifier(uri_img,
                            "drawable", getPackageName());
                    // getIdentifier returns 0 when no drawable has that name, and the 0 is passed
                    // on as it is. Empty cells have a null number and are skipped by the check
                    // above.
                    full_screen_alert.showPremium(
                            MainActivityGrid.this, element_big,
                            getResources().getString(R.string.app_name)
                    );
                }
                // Returning true consumes the long press, so the normal click handler does not
                // also open the detail screen.
                return true;
            }
        });

        //Настроийка ЛЕВОГО МЕНЮ
        RelativeLayout rl_dm_left = (RelativeLayout) findViewById(R.id.rl_dm_left);
        // A click listener makes the drawer panel clickable, so taps on its empty areas are
        // consumed here and do not reach the grid behind it. The only other effect is an analytics
        // event.
        rl_dm_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyApplication.getInstance().trackEvent("MainActivityGrid", "LeftMenu_FailClick",
                        "LeftMenu");
            }
        });

        // Opens a store page through a generic ACTION_VIEW intent, so whatever app handles that
        // URI will show it.
        Button btn_go_pro = (Button) findViewById(R.id.btn_buy);
        btn_go_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=august.garsafen.pro");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });



        // The floating button opens the same upgrade screen that the seventh launch opens.
        FloatingActionButton fab_pro = (FloatingActionButton) findViewById(R.id.fab_pro);
        fab_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pro1 = new Intent(MainActivityGrid.this, activity_go_pro.class);
                startActivity(pro1);
            }

        });



        // MENU LEFT
        ListView lv_menu = (ListView) findViewById(R.id.leftDrawer);
        // Three parallel arrays, one entry per drawer row, in the same order. All three must have
        // the same length, because the loop indexes menu_color and menu_pro by the index of
        // menu_from.
        int[] menu_color = new int[]{R.drawable.ccat1, R.drawable.ccat2,
                R.drawable.ccat3, R.drawable.ccat4, R.drawable.ccat6, R.drawable.ccat11};
        String[] menu_from = new String[]
                {
                        getResources().getString(R.string.dm_left0),
                        getResources().getString(R.string.dm_left7),

                        getResources().getString(R.string.dm_left4),
                        getResources().getString(R.string.dm_left4_1),
                        getResources().getString(R.string.dm_left5),
                        getResources().getString(R.string.dm_left6)
                };


        // Only the first two rows get a "PRO" label. A null value leaves that row's label empty.
        String[] menu_pro = new String[]
                {
                        "PRO",
                        "PRO",

                        null,
                        null,
                        null,
                        null
                };


        // Builds one map per row with keys matching from_menu below. Each drawable id is stored as
        // a decimal string, for example Integer.toString of R.drawable.ccat1.
        List<HashMap<String, String>> aList_menu = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < menu_from.length; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("name", menu_from[i]);
            hm.put("pro", menu_pro[i]);
            hm.put("color", Integer.toString(menu_color[i]));
            aList_menu.add(hm);
        }


        String[] from_menu = {"color", "name", "pro"};
        int[] to_menu = {R.id.iv_back, R.id.tv_name, R.id.tv_pro};
        // When SimpleAdapter binds a String to an ImageView, it first tries to parse it as an int
        // resource id, so the stored drawable ids show as images.
        SimpleAdapter menu_adapter = new SimpleAdapter(getBaseContext(), aList_menu, R.layout.item_dm_left, from_menu, to_menu);
        lv_menu.setAdapter(menu_adapter);
        // Positions follow the order of menu_from: 0 opens the tables screen, 1 the upgrade
        // screen, 2 a share chooser, 3 the settings, 4 the about screen, and 5 closes this
        // activity.
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    Intent tabl = new Intent(MainActivityGrid.this, vse_tablitcy.class);
                    startActivity(tabl);

                    MyApplication.getInstance().trackEvent("MainActivityGrid", "Menu_Click_Rastvor",
                            "Rsatvor_Menu");
                } else if (position == 1) {
                    Intent tabl = new Intent(MainActivityGrid.this, activity_go_pro.class);
                    startActivity(tabl);
                    MyApplication.getInstance().trackEvent("MainActivityGrid", "Menu_Click_Termins",
                            "Termins_Menu");

                } else if (position == 2) {

                    // Shares a fixed plain-text recommendation with a store link. The subject
                    // joins the app name and version strings with a space.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    String shareBody = "Я хочу рассказать тебе о хорошем приложении Таблица Менделеева: https://play.google.com/store/apps/details?id=garsafen.lorrovel";

                    share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.app_version));
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(share, "Выберите программу"));

                    MyApplication.getInstance().trackEvent("MainActivityGrid", "Menu_Click_Share",
                            "Share_Menu");
                } else if (position == 3) {
                    Intent settings = new Intent(MainActivityGrid.this, AppPreferences.class);
                    startActivity(settings);

                    MyApplication.getInstance().trackEvent("MainActivityGrid", "Menu_Click_About",
                            "About_Menu");
                } else if (position == 4) {

                    Intent about_app = new Intent(MainActivityGrid.this, about_app.class);
                    startActivity(about_app);

                    MyApplication.getInstance().trackEvent("MainActivityGrid", "Menu_Click_About",
                            "About_Menu");
                } else if (position == 5) {

                    // finish() closes only this activity. The analytics call after it still runs,
                    // because finish does not stop the current method.
                    finish();
                    MyApplication.getInstance().trackEvent("MainActivityGrid", "Menu_Click_Exit",
                            "Exit_Menu");
                }
            }
        });

        //Настроийка ПРАВОГО МЕНЮ
        RelativeLayout rl_dm_right = (RelativeLayout) findViewById(R.id.rl_dm_right);
        // Like the left panel, this listener makes the right panel consume taps on its empty areas
        // and only records an event.
        rl_dm_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MyApplication.getInstance().trackEvent("MainActivityGrid", "RightMenu_FailClick",
                        "RightMenu");
            }
        });

        //Категории поиска в правом меню
        final LinearLayout ll_include1 = (LinearLayout) findViewById(R.id.ll_include1);

        // The search field drives the right drawer: empty text shows the category panel with the
        // full list, and any text hides the panel and shows the matches.
        et_search = (EditText) findViewById(R.id.et_search);
        // This runs before the TextWatcher is added below, so it does not trigger a search.
        et_search.setText("");
        et_search.setHint(getResources().getString(R.string.search_hint));
        // The hint color is an ARGB literal whose leading 7c byte makes it semi-transparent.
        et_search.setHintTextColor(Color.parseColor("#7cffffff"));

        // Цвет курсора задаётся через скрытое поле TextView
        try {
            // Sets the private TextView field mCursorDrawableRes by reflection to change the caret
            // drawable. If the field is missing or cannot be set, the empty catch keeps the
            // default caret and setup continues.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(et_search, R.drawable.color_cursor_dark);
        } catch (Exception e) {
        }

        // The clear button resets everything at once: text, strip, title, search list and main
        // grid adapter.
        RelativeLayout btn_clear = (RelativeLayout) findViewById(R.id.btn_clear);
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires the watcher, which shows the category panel and reloads
                // the list before the steps below reload it again.
                et_search.setText("");
                iv_line_color_category.setBackgroundDrawable(getResources().getDrawable(R.drawable.anim_cat0));
                TransitionDrawable transition1 = (TransitionDrawable) iv_line_color_category.getBackground();
                transition1.startTransition(1000);
                tv_ab.setText(getResources().getString(R.string.app_name));
                SEARCH_mCursor = SEARCH_database.query(TABLE_NAME, null, null, null, null, null,
                        SEARCH_EL_NAME_RUS + " ASC");
                adapter_dm.swapCursor(SEARCH_mCursor);
                SEARCH_mCursor.requery();
                gv_search_list.setNumColumns(2);
                gv_main_list.setAdapter(main_adapter11);


                MyApplication.getInstance().trackEvent("MainActivityGrid", "Search_Click_Clear",
                        "Clear_Filter");
            }
        });

        // Only afterTextChanged does work, so every edit, including setText from code, runs the
        // search or the reset once per change.
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                // Each typed character runs a new set of queries through hide_category. Deleting
                // the last character goes back to the category panel and the full list.
                if (et_search.getText().toString().length() == 0) {
                    show_category(ll_include1);
                } else {
                    // Concatenating with "" produces the String that hide_category expects.
                    hide_category(ll_include1, "" + et_search.getText().toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start,
                                      int before, int count) {
            }
        });


        // Right drawer grid of ten category buttons. A button's position selects the filter
        // letter, the strip animation and the main grid adapter in the click handler below.
        GridView gv_category = (GridView) findViewById(R.id.gv_category);
        int[] categ_color = new int[]{
                R.drawable.circle_cat1,
                R.drawable.circle_cat2,
                R.drawable.circle_cat3,
                R.drawable.circle_cat4,
                R.drawable.circle_cat5,
                R.drawable.circle_cat6,
                R.drawable.circle_cat7,
                R.drawable.circle_cat8,
                R.drawable.circle_cat9,
                R.drawable.circle_cat10};

        // Category names come from a string array. It must hold at least ten entries, because the
        // loop below and the title update both index it by position.
        final String[] categ_from_categ_element = getResources().getStringArray(R.array.categ_name_new);

        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
        // The count is fixed at 10 to match categ_color. A longer names array is cut off, and a
        // shorter one throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 10; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("name", categ_from_categ_element[i]);
            hm.put("color", Integer.toString(categ_color[i]));
            aList.add(hm);
        }

        String[] from_list = {"color", "name"};
        int[] to_list = {R.id.iv_back, R.id.tv_name};
        SimpleAdapter drawer_adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.item_category, from_list, to_list);
        gv_category.setAdapter(drawer_adapter);


        //Настроийка ГРИД поиска REALS
        gv_search_list = (GridView) findViewById(R.id.gv_search_list);
        // Initial search list: the whole table ordered by Russian name, which is the unfiltered
        // state.
        SEARCH_mCursor = SEARCH_database.query(SEARCH_TABLE_NAME, null, null, null, null, null,
                SEARCH_EL_NAME_RUS + " ASC");

        // Custom_Adapter_Search also overrides bindView without calling super, so this mapping
        // fills nothing. Its bindView sets the name, the mass and the circle color itself.
        String[] from_search = new String[]{SEARCH_EL_NAME_ENG, SEARCH_EL_NUMBER, SEARCH_EL_MASSA};
        int[] to_search = new int[]{R.id.tv_name, R.id.tv_number, R.id.tv_massa};

        // The alphabet indexer is built inside this constructor from the cursor passed here. The
        // tv_ab and clear listeners use adapter_dm and only work after this assignment.
        adapter_dm = new Custom_Adapter_Search(this, R.layout.dm_item,
                SEARCH_mCursor, from_search, to_search);

        gv_search_list.setAdapter(adapter_dm);
        // requery re-runs the cursor's query after the adapter is attached.
        SEARCH_mCursor.requery();

        //Обрботка нажатий на категории поиска
        gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Applies one category filter. The strip animation, the filter letter and the main
            // grid adapter all come from the tapped position.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The title shows the category name, taken from the same array index as the button
                // label.
                tv_ab.setText(categ_from_categ_element[position]);

                MyApplication.getInstance().trackEvent("MainActivityGrid", "RightMenu_Search",
                        "Category" + position);

                // Position-to-letter mapping used by the branches: 0→B, 1→G, 2→A, 3→H, 4→C, 5→I,
                // 6→D, 7→J, 8→E, 9→K. Position n attaches main_adapter(n+1) and animates
                // anim_cat(n+1).
                if (position == 0) {
                    iv_line_color_category.setBackgroundDrawable(getResources().getDrawable(R.drawable.anim_cat1));
                    TransitionDrawable transition1 = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition1.startTransition(1000);
                    // The letter is written directly into the SQL text, giving category LIKE'%B%';
                    // so any category value that contains B matches. SQLite's LIKE ignores case
                    // for ASCII letters, so a lowercase b also matches.
                    String WHERE = SEARCH_EL_CATEGORY + " " + "LIKE" + "'%B%'" + ";";
                    SEARCH_mCursor = SEARCH_database.query(TABLE_NAME, null, WHERE, null, null, null,
                            SEARCH_EL_NAME_RUS + " ASC");

                    // swapCursor puts the filtered rows in place of the shown ones.
                    adapter_dm.swapCursor(SEARCH_mCursor);
                    SEARCH_mCursor.requery();
                    // One column marks the list as filtered, so the next BACK press resets it
                    // instead of closing the activity.
                    gv_search_list.setNumColumns(1);
                    // The main grid keeps every cell and only switches to the adapter that
                    // highlights this category's color.
                    gv_main_list.setAdapter(main_adapter1);


                } else if (position == 1) {
                    iv_line_color_category.setBackgroundDrawable(getResources().getDrawable(R.drawable.anim_cat2));
                    TransitionDrawable transition1 = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition1.startTransition(1000);
                    // Position 1 filters on G and attaches main_adapter2, whose highlighted color
                    // matches circle_cat2 in the search list.
                    String WHERE = SEARCH_EL_CATEGORY + " " + "LIKE" + "'%G%'" + ";";
                    SEARCH_mCursor = SEARCH_database.query(TABLE_NAME, null, WHERE, null, null, null,
                            SEARCH_EL_NAME_RUS + " ASC");
                    adapter_dm.swapCursor(SEARCH_mCursor);
                    SEARCH_mCursor.requery();
                    gv_search_list.setNumColumns(1);
                    gv_main_list.setAdapter(main_adapter2);

                } else if (position == 2) {
                    iv_line_color_category.setBackgroundDrawable(getResources().getDrawable(R.drawable.anim_cat3));
                    TransitionDrawable transition1 = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition1.startTransition(1000);
                    // Position 2 filters on A and attaches main_adapter3.
                    String WHERE = SEARCH_EL_CATEGORY + " " + "LIKE" + "'%A%'" + ";";
                    SEARCH_mCursor = SEARCH_database.query(TABLE_NAME, null, WHERE, null, null, null,
                            SEARCH_EL_NAME_RUS + " ASC");
                    adapter_dm.swapCursor(SEARCH_mCursor);
                    SEARCH_mCursor.requery();
                    gv_search_list.setNumColumns(1);
                    gv_main_list.setAdapter(main_adapter3);
                } else if (position == 3) {
                    iv_line_color_category.setBackgroundDrawable(getResources().getDrawable(R.drawable.anim_cat4));
                    TransitionDrawable transition1 = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition1.startTransition(1000);
                    // Position 3 filters on H and attaches main_adapter4.
                    String WHERE = SEARCH_EL_CATEGORY + " " + "LIKE" + "'%H%'" + ";";
                    SEARCH_mCursor = SEARCH_database.query(TABLE_NAME, null, WHERE, null, null, null,
                            SEARCH_EL_NAME_RUS + " ASC");
                    adapter_dm.swapCursor(SEARCH_mCursor);
                    SEARCH_mCursor.requery();
                    gv_search_list.setNumColumns(1);
                    gv_main_list.setAdapter(main_adapter4);
                } else if (position == 4) {
                    iv_line_color_category.setBackgroundDrawable(getResources().getDrawable(R.drawable.anim_cat5));
                    TransitionDrawable transition1 = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition1.startTransition(1000);
                    // Position 4 filters on C and attaches main_adapter5.
                    String WHERE = SEARCH_EL_CATEGORY + " " + "LIKE" + "'%C%'" + ";";
                    SEARCH_mCursor = SEARCH_database.query(TABLE_NAME, null, WHERE, null, null, null,
                            SEARCH_EL_NAME_RUS + " ASC");
                    adapter_dm.swapCursor(SEARCH_mCursor);
                    SEARCH_mCursor.requery();
                    gv_search_list.setNumColumns(1);
                    gv_main_list.setAdapter(main_adapter5);
                } else if (position == 5) {
                    iv_line_color_category.setBackgroundDrawable(getResources().getDrawable(R.drawable.anim_cat6));
                    TransitionDrawable transition1 = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition1.startTransition(1000);
                    String WHERE = SEARCH_EL_CATEGORY + " " + "LIKE" + "'%I%'" + ";";
                    SEARCH_mCursor = SEARCH_database.query(TABLE_NAME, null, WHERE, null, null, null,
                            SEARCH_EL_NAME_RUS + " ASC");
                    adapter_dm.swapCursor(SEARCH_mCursor);
                    SEARCH_mCursor.requery();
                    gv_search_list.setNumColumns(1);
                    gv_main_list.setAdapter(main_adapter6);
                } else if (position == 6) {
                    iv_line_color_category.setBackgroundDrawable(getResources().getDrawable(R.drawable.anim_cat7));
                    TransitionDrawable transition1 = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition1.startTransition(1000);
                    // Position 6 filters on D and attaches main_adapter7.
                    String WHERE = SEARCH_EL_CATEGORY + " " + "LIKE" + "'%D%'" + ";";
                    SEARCH_mCursor = SEARCH_database.query(TABLE_NAME, null, WHERE, null, null, null,
                            SEARCH_EL_NAME_RUS + " ASC");
                    adapter_dm.swapCursor(SEARCH_mCursor);
                    SEARCH_mCursor.requery();
                    gv_search_list.setNumColumns(1);
                    gv_main_list.setAdapter(main_adapter7);
                } else if (position == 7) {
                    iv_line_color_category.setBackgroundDrawable(getResources().getDrawable(R.drawable.anim_cat8));
                    TransitionDrawable transition1 = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition1.startTransition(1000);
                    // Position 7 filters on J and attaches main_adapter8.
                    String WHERE = SEARCH_EL_CATEGORY + " " + "LIKE" + "'%J%'" + ";";
                    SEARCH_mCursor = SEARCH_database.query(TABLE_NAME, null, WHERE, null, null, null,
                            SEARCH_EL_NAME_RUS + " ASC");
                    adapter_dm.swapCursor(SEARCH_mCursor);
                    SEARCH_mCursor.requery();
                    gv_search_list.setNumColumns(1);
                    gv_main_list.setAdapter(main_adapter8);
                } else if (position == 8) {
                    iv_line_color_category.setBackgroundDrawable(getResources().getDrawable(R.drawable.anim_cat9));
                    TransitionDrawable transition1 = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition1.startTransition(1000);
                    // Position 8 filters on E and attaches main_adapter9.
                    String WHERE = SEARCH_EL_CATEGORY + " " + "LIKE" + "'%E%'" + ";";
                    SEARCH_mCursor = SEARCH_database.query(TABLE_NAME, null, WHERE, null, null, null,
                            SEARCH_EL_NAME_RUS + " ASC");
                    adapter_dm.swapCursor(SEARCH_mCursor);
                    SEARCH_mCursor.requery();
                    gv_search_list.setNumColumns(1);
                    gv_main_list.setAdapter(main_adapter9);
                } else if (position == 9) {
                    iv_line_color_category.setBackgroundDrawable(getResources().getDrawable(R.drawable.anim_cat10));
                    TransitionDrawable transition1 = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition1.startTransition(1000);
                    // Position 9, the last button, filters on K and attaches main_adapter10.
                    String WHERE = SEARCH_EL_CATEGORY + " " + "LIKE" + "'%K%'" + ";";
                    SEARCH_mCursor = SEARCH_database.query(TABLE_NAME, null, WHERE, null, null, null,
                            SEARCH_EL_NAME_RUS + " ASC");
                    adapter_dm.swapCursor(SEARCH_mCursor);
                    SEARCH_mCursor.requery();
                    gv_search_list.setNumColumns(1);
                    gv_main_list.setAdapter(main_adapter10);
                }
            }
        });


        //Нажатие на выпавшие строки по поиску
        gv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Opens the detail screen for a search result, using the same extras as the main grid
            // handler.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from SEARCH_mCursor directly. That works because every filter and search
                // path assigns the field to the cursor it swaps into adapter_dm, so positions
                // match the rows on screen.
                SEARCH_mCursor.moveToPosition(position);
                String number = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow(SEARCH_EL_NUMBER));
                String id_rec_int = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow(EL_ID));
                String name_rus = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow(SEARCH_EL_NAME_RUS));
                String name_latin = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow(SEARCH_EL_NAME_LATIN));
                String name_eng = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow(SEARCH_EL_NAME_ENG));
                // The German name column is read by literal name here, while the main grid handler
                // uses the EL_RS2 constant. Both resolve to "rs2".
                String name_nem = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("rs2"));
                String color = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow(SEARCH_EL_COLOR));
                String massa = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow(SEARCH_EL_MASSA));
                String symbol = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow(SEARCH_EL_SYMBOL));
                String year = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("year"));
                String temp1 = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("temp1"));
                String temp2 = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("temp2"));
                String density = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("density"));
                String group = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("group"));
                String wiki = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("wiki"));
                String raspr1 = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("raspr1"));
                String raspr2 = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("raspr2"));
                String raspr3 = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("raspr3"));
                String raspr4 = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("raspr4"));

                String es_electro = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("es_electro"));
                String es_etype = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("es_etype"));
                String es_mtype = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("es_mtype"));
                String es_omvospr = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("es_omvospr"));
                String es_umvospr = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("es_umvospr"));
                String es_mmvospr = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("es_mmvospr"));
                String es_udel = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("es_udel"));
                String es_temp = SEARCH_mCursor.getString(SEARCH_mCursor.getColumnIndexOrThrow("es_temp"));

                // Each value goes in as a String and may be null. The keys match the main grid
                // handler, so the detail screen gets the same data from either list.
                Intent readMenu = new Intent(MainActivityGrid.this, read_elements.class);
                readMenu.putExtra("number", number);
                readMenu.putExtra("id_record", id_rec_int);
                readMenu.putExtra("name_rus", name_rus);
                readMenu.putExtra("name_latin", name_latin);
                readMenu.putExtra("name_eng", name_eng);
                readMenu.putExtra("name_nem", name_nem);
                readMenu.putExtra("color", color);
                readMenu.putExtra("massa", massa);
                readMenu.putExtra("symbol", symbol);
                readMenu.putExtra("year", year);
                readMenu.putExtra("temp1", temp1);
                readMenu.putExtra("temp2", temp2);
                readMenu.putExtra("density", density);
                readMenu.putExtra("group", group);

                readMenu.putExtra("wiki", wiki);
                readMenu.putExtra("raspr1", raspr1);
                readMenu.putExtra("raspr2", raspr2);
                readMenu.putExtra("raspr3", raspr3);
                readMenu.putExtra("raspr4", raspr4);


                readMenu.putExtra("es_electro", es_electro);
                readMenu.putExtra("es_etype", es_etype);
                readMenu.putExtra("es_mtype", es_mtype);
                readMenu.putExtra("es_omvospr", es_omvospr);
                readMenu.putExtra("es_umvospr", es_umvospr);
                readMenu.putExtra("es_mmvospr", es_mmvospr);
                readMenu.putExtra("es_udel", es_udel);
                readMenu.putExtra("es_temp", es_temp);

                // The activity is named explicitly here because this code runs inside an anonymous
                // listener class.
                MainActivityGrid.this.startActivity(readMenu);

                MyApplication.getInstance().trackEvent("MainActivityGrid", "Search_Open",
                        "Elements_" + name_eng);
            }
        });

        //Открытие\закрытие меню
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // Ties the left drawer to the toolbar's home icon. The app name string serves as both
        // accessibility description for the open and close actions.
        drawerToggle = new ActionBarDrawerToggle(
                this, // Activity
                drawerLayout, // Поддержка DrawerLayout
                R.string.app_name, // Описание кнопки для слепых пользователей
                R.string.app_name) {

            @Override
            public void onDrawerClosed(View view) {
                // Asks the system to rebuild the options menu after the drawer state changes.
                invalidateOptionsMenu();
                // Hides the soft keyboard when any drawer closes, so the search drawer does not
                // leave the keyboard over the grid.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
                // When the left drawer has just opened, the right drawer is closed, so only one is
                // open at a time. The keyboard is hidden too.
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.END);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                }
            }
        };
        // The toggle both animates the home icon and receives the open and close callbacks above.
        drawerLayout.setDrawerListener(drawerToggle);

    }


    /**
     * Inflates the toolbar menu, including the menu_search item that onOptionsItemSelected
     * handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The search item toggles the right drawer. Other items go to the drawer toggle first, which
     * handles the home icon, and then to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // Opening the right drawer also closes the left one, so both are never open together.
        if (item.getItemId() == R.id.menu_search) {
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawer(Gravity.END);
            } else {
                drawerLayout.openDrawer(Gravity.END);
                drawerLayout.closeDrawer(Gravity.START);
            }
            result = true;
        } else if (drawerToggle.onOptionsItemSelected(item)) {
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Syncs the toggle icon with the drawer state restored during creation. This must run after
     * onCreate has finished restoring views.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Синхронизируем состояние кнопки-тумблера с состоянием Drawer'а
        drawerToggle.syncState();
    }

    /**
     * Forwards the configuration change so the toggle can redraw its icon for the new
     * configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Передаём изменения кофигурации Activity в кнопку-тумблер
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Handles only the MENU and BACK keys. Every other key returns false, which reports it as not
     * handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result;

        // The hardware MENU key toggles the left drawer.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
            result = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {

            // BACK unwinds one step at a time: close the right drawer, then the left drawer, then
            // clear an active filter, and only then close the activity.
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawer(Gravity.END);

            } else if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else if (gv_search_list.getNumColumns() == 1) {
                // A single-column search list means a filter is active, so BACK restores the full
                // list in two columns. It does not clear the search text or reattach the default
                // main grid adapter.
                iv_line_color_category.setBackgroundDrawable(getResources().getDrawable(R.drawable.anim_cat0));
                TransitionDrawable transition1 = (TransitionDrawable) iv_line_color_category.getBackground();
                transition1.startTransition(1000);
                tv_ab.setText(getResources().getString(R.string.app_name));
                SEARCH_mCursor = SEARCH_database.query(TABLE_NAME, null, null, null, null, null,
                        SEARCH_EL_NAME_RUS + " ASC");
                adapter_dm.swapCursor(SEARCH_mCursor);
                SEARCH_mCursor.requery();
                gv_search_list.setNumColumns(2);


            } else {
                // Reached only when both drawers are closed and the search list is unfiltered.
                finish();
            }
            result = true;
        } else {
            // Returning false lets the key go on to other handling.
            result = false;
        }
        return result;
    }


    /**
     * Called when the search text becomes empty. It slides the category panel back in and reloads
     * the full search list in two columns.
     */
    public void show_category(LinearLayout ll_include1) {
        Animation slide = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_from_down_custom_long);
        // The animation starts before the panel becomes visible. Both happen in the same frame, so
        // the panel appears with the slide.
        ll_include1.startAnimation(slide);
        ll_include1.setVisibility(View.VISIBLE);


        // The full table ordered by Russian name: the same query that every reset path runs.
        SEARCH_mCursor = SEARCH_database.query(TABLE_NAME, null, null, null, null, null,
                SEARCH_EL_NAME_RUS + " ASC");

        adapter_dm.swapCursor(SEARCH_mCursor);
        SEARCH_mCursor.requery();

        gv_search_list.setNumColumns(2);
    }

    /**
     * Called for any non-empty search text. It slides the category panel out, runs the text search
     * and switches the list to one column, which marks it as filtered.
     */
    public void hide_category(LinearLayout ll_include1, String inputText) {
        Animation slide = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_to_down_from_up_custom_long);
        ll_include1.startAnimation(slide);
        // GONE removes the panel from the layout, so the result grid can use the freed space.
        ll_include1.setVisibility(View.GONE);

        search_text(inputText);
        gv_search_list.setNumColumns(1);
    }


    /**
     * Searches four columns for the text currently in et_search and shows the first result set
     * that is not empty. The four columns are checked in a fixed order, described at the choice
     * below.
     */
    public void search_text(String text_search) {
        // The text is wrapped in % on both sides for a substring match, so "ium" becomes "%ium%".
        // The value is bound as a parameter, so quotes in it are not read as SQL.
        String[] search_args = new String[]{"%" + et_search.getText().toString() + "%"};

        // The ? is filled from search_args. The same array is reused for all four queries.
        String WHERE = SEARCH_EL_NAME_RUS + " " + "LIKE" + "?" + ";";
        SEARCH_mCursor_NAME = SEARCH_database.query(TABLE_NAME, null, WHERE, search_args,
                null, null, SEARCH_EL_NAME_RUS + " ASC");

        String WHERE_eng = SEARCH_EL_NAME_ENG + " " + "LIKE" + "?" + ";";
        SEARCH_mCursor_ENG = SEARCH_database.query(TABLE_NAME, null, WHERE_eng, search_args,
                null, null, SEARCH_EL_NAME_ENG + " ASC");

        String WHERE_latin = SEARCH_EL_NAME_LATIN + " " + "LIKE" + "?" + ";";
        SEARCH_mCursor_LATIN = SEARCH_database.query(TABLE_NAME, null, WHERE_latin, search_args,
                null, null, SEARCH_EL_NAME_LATIN + " ASC");

        String WHERE_massa = SEARCH_EL_MASSA + " " + "LIKE" + "?" + ";";
        // The mass column is matched as text, so typing digits finds rows whose mass contains
        // those digits anywhere.
        SEARCH_mCursor_MASSA = SEARCH_database.query(TABLE_NAME, null, WHERE_massa, search_args,
                null, null, SEARCH_EL_NAME_RUS + "ASC");

        // The results are tried in order: Russian name, English name, Latin name, mass. For
        // example, text that matches no Russian name but three English names shows those three,
        // ordered by English name.
        if (SEARCH_mCursor_NAME.getCount() != 0) {
            SEARCH_mCursor = SEARCH_mCursor_NAME;
            adapter_dm.swapCursor(SEARCH_mCursor);
            SEARCH_mCursor_NAME.requery();
        } else {
            if (SEARCH_mCursor_ENG.getCount() != 0) {
                SEARCH_mCursor = SEARCH_mCursor_ENG;
                adapter_dm.swapCursor(SEARCH_mCursor);
                SEARCH_mCursor_ENG.requery();
            } else {
                if (SEARCH_mCursor_LATIN.getCount() != 0) {
                    SEARCH_mCursor = SEARCH_mCursor_LATIN;
                    adapter_dm.swapCursor(SEARCH_mCursor);
                    SEARCH_mCursor_LATIN.requery();
                } else {
                    // The mass cursor is shown even when it is empty, so text with no match in any
                    // column leaves the list empty.
                    SEARCH_mCursor = SEARCH_mCursor_MASSA;
                    adapter_dm.swapCursor(SEARCH_mCursor);
                    SEARCH_mCursor_MASSA.requery();
                }
            }
        }
    }

    /**
     * Search list adapter that also provides alphabet sections, based on the Russian name, for
     * fast scrolling.
     */
    public class Custom_Adapter_Search extends SimpleCursorAdapter implements Filterable, SectionIndexer {
        Context context;
        int layout;
        AlphabetIndexer alphaIndexer;


        public Custom_Adapter_Search(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.context = context;
            this.layout = layout;

            // The indexer reads the Russian name column of the cursor passed at construction, and
            // splits the list into sections using the letters of the alphabet_russia string.
            alphaIndexer = new AlphabetIndexer(c, c.getColumnIndex(SEARCH_EL_NAME_RUS), context.getResources().getString(R.string.alphabet_russia));

        }
        /**
         * This and the next two methods pass straight through to the alphabet indexer.
         */
        @Override
        public int getPositionForSection(int section) {
            return alphaIndexer.getPositionForSection(section);
        }

        @Override
        public int getSectionForPosition(int position) {
            return alphaIndexer.getSectionForPosition(position);
        }

        @Override
        public Object[] getSections() {
            return alphaIndexer.getSections();
        }

        /**
         * Fills one search row: the name in the device language, the mass, and a circle drawable
         * chosen by the row's color string.
         */
        @Override
        public void bindView(View v, Context context, Cursor c) {

            int name_text_int_RUS = c.getColumnIndex(SEARCH_EL_NAME_RUS);
            String name_text_RUS = c.getString(name_text_int_RUS);
            int name_text_int_CHN = c.getColumnIndex(EL_RS1);
            String name_text_CHN = c.getString(name_text_int_CHN);
            int name_text_int_ENG = c.getColumnIndex(SEARCH_EL_NAME_ENG);
            String name_text_ENG = c.getString(name_text_int_ENG);

            String name_text;

            // The language is checked on every bind. ru, uk and be show the Russian name, zh shows
            // rs1, and every other language shows the English name.
            if (Locale.getDefault().getLanguage().equals("ru") ||
                    Locale.getDefault().getLanguage().equals("uk") ||
                    Locale.getDefault().getLanguage().equals("be")) {
                name_text = name_text_RUS;
            } else {
                if (Locale.getDefault().getLanguage().equals("zh")) {
                    name_text = name_text_CHN;
                } else {
                    name_text = name_text_ENG;
                }
            }

            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            if (tv_name != null) {
                tv_name.setText(name_text);
            }

            // The mass is shown as stored, as text, with no number formatting.
            int massa_int = c.getColumnIndex(SEARCH_EL_MASSA);
            String massa_text = c.getString(massa_int);
            TextView tv_massa = (TextView) v.findViewById(R.id.tv_massa);
            if (tv_massa != null) {
                tv_massa.setText(massa_text);
            }


            // The row's color string is matched exactly against ten literals, which are the same
            // ones the category adapters check. Each one selects the circle_cat drawable with the
            // same index.
            int color_int = c.getColumnIndex(SEARCH_EL_COLOR);
            String color_str = c.getString(color_int);
            ImageView iv_back = (ImageView) v.findViewById(R.id.iv_back);
            if (iv_back != null) {
                // A color that matches none of the ten literals leaves iv_back's background
                // unchanged. A null color throws NullPointerException here.
                if (color_str.equals("#07e3ff")) {
                    iv_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_cat1));
                } else {
                    if (color_str.equals("#e2cc0f")) {
                        iv_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_cat2));
                    } else {
                        if (color_str.equals("#fe1a4a")) {
                            iv_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_cat3));
                        } else {
                            if (color_str.equals("#1ef903")) {
                                iv_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_cat4));
                            } else {
                                if (color_str.equals("#f63d05")) {
                                    iv_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_cat5));
                                } else {
                                    if (color_str.equals("#ac13ff")) {
                                        iv_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_cat6));
                                    } else {
                                        if (color_str.equals("#0432ff")) {
                                            iv_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_cat7));
                                        } else {
                                            if (color_str.equals("#630522")) {
                                                iv_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_cat8));
                                            } else {
                                                if (color_str.equals("#f71915")) {
                                                    iv_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_cat9));
                                                } else {
                                                    if (color_str.equals("#dd0d80")) {
                                                        iv_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_cat10));
                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }
            }
        }
    }

    //МЕЙН АДАПТЕР
    public class main_adapter extends SimpleCursorAdapter {
        /**
         * Copies of the constructor arguments. The binding code below does not use them.
         */
        Context context;
        int layout;
        public main_adapter(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.context = context;
            this.layout = layout;
        }

        /**
         * Fills one main grid cell: the localized name, the atomic number, the symbol, and a
         * background in the row's own color.
         */
        @Override
        public void bindView(View v, Context context, Cursor c) {

            int name_text_int_RUS = c.getColumnIndex(EL_NAME_RUS);
            String name_text_RUS = c.getString(name_text_int_RUS);
            int name_text_int_CHN = c.getColumnIndex(EL_RS1);
            String name_text_CHN = c.getString(name_text_int_CHN);
            int name_text_int_DE = c.getColumnIndex(EL_RS2);
            String name_text_DE = c.getString(name_text_int_DE);
            int name_text_int_ENG = c.getColumnIndex(EL_NAME_ENG);
            String name_text_ENG = c.getString(name_text_int_ENG);

            String name_text;

            // Same language choice as the search adapter, with one more branch: de shows the rs2
            // column.
            if (Locale.getDefault().getLanguage().equals("ru") ||
                    Locale.getDefault().getLanguage().equals("uk") ||
                    Locale.getDefault().getLanguage().equals("be")) {
                name_text = name_text_RUS;
            } else {
                if (Locale.getDefault().getLanguage().equals("de")) {
                    name_text = name_text_DE;
                } else {
                    if (Locale.getDefault().getLanguage().equals("zh")) {
                        name_text = name_text_CHN;
                    } else {
                        name_text = name_text_ENG;
                    }

                }
            }

            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            if (tv_name != null) {
                tv_name.setText(name_text);
            }

            // Despite the variable names, this binds the number column to tv_number.
            int massa_int = c.getColumnIndex(EL_NUMBER);
            String massa_str = c.getString(massa_int);
            TextView tv_massa = (TextView) v.findViewById(R.id.tv_number);
            if (tv_massa != null) {
                tv_massa.setText(massa_str);
            }

            // The symbol is set only when the layout has a tv_symbol view. A null symbol leaves
            // the view empty.
            int symbol_int = c.getColumnIndex(EL_SYMBOL);
            String symbol_str = c.getString(symbol_int);
            TextView tv_symbol = (TextView) v.findViewById(R.id.tv_symbol);
            if (tv_symbol != null) {
                tv_symbol.setText(symbol_str);
            }

            int color_int = c.getColumnIndex(EL_COLOR);
            String color_str = c.getString(color_int);
            ImageView item_back = (ImageView) v.findViewById(R.id.item_back);
            if (item_back != null) {
                // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException on anything else, so every cell, including an empty
                // one, needs a parseable color.
                item_back.setBackgroundColor(Color.parseColor(color_str));
            }
        }
    }

    //МЕЙН АДАПТЕР ПРЕОБРАЗОВАННЫЙ
    public class main_adapter_cat1 extends SimpleCursorAdapter {
        Context context;
        int layout;
        /**
         * Same constructor as main_adapter. Only bindView differs, by highlighting one color.
         */
        public main_adapter_cat1(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.context = context;
            this.layout = layout;
        }

        /**
         * Binds text like main_adapter, then colors the cell by one rule: empty cells stay
         * transparent, matching cells keep their color, and all others are dimmed.
         */
        @Override
        public void bindView(View v, Context context, Cursor c) {

            int name_text_int_RUS = c.getColumnIndex(EL_NAME_RUS);
            String name_text_RUS = c.getString(name_text_int_RUS);
            int name_text_int_CHN = c.getColumnIndex(EL_RS1);
            String name_text_CHN = c.getString(name_text_int_CHN);
            int name_text_int_DE = c.getColumnIndex(EL_RS2);
            String name_text_DE = c.getString(name_text_int_DE);
            int name_text_int_ENG = c.getColumnIndex(EL_NAME_ENG);
            String name_text_ENG = c.getString(name_text_int_ENG);

            String name_text;

            if (Locale.getDefault().getLanguage().equals("ru") ||
                    Locale.getDefault().getLanguage().equals("uk") ||
                    Locale.getDefault().getLanguage().equals("be")) {
                name_text = name_text_RUS;
            } else {
                if (Locale.getDefault().getLanguage().equals("de")) {
                    name_text = name_text_DE;
                } else {
                    if (Locale.getDefault().getLanguage().equals("zh")) {
                        name_text = name_text_CHN;
                    } else {
                        name_text = name_text_ENG;
                    }
                }

            }

            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            if (tv_name != null) {
                tv_name.setText(name_text);
            }

            int massa_int = c.getColumnIndex(EL_NUMBER);
            String massa_str = c.getString(massa_int);
            TextView tv_massa = (TextView) v.findViewById(R.id.tv_number);
            if (tv_massa != null) {
                tv_massa.setText(massa_str);
            }

            int symbol_int = c.getColumnIndex(EL_SYMBOL);
            String symbol_str = c.getString(symbol_int);
            TextView tv_symbol = (TextView) v.findViewById(R.id.tv_symbol);
            if (tv_symbol != null) {
                tv_symbol.setText(symbol_str);
            }

            int color_int = c.getColumnIndex(EL_COLOR);
            String color_str = c.getString(color_int);
            ImageView item_back = (ImageView) v.findViewById(R.id.item_back);
            if (item_back != null) {

                // "#00000000" parses to a fully transparent color, which marks an empty cell. It
                // gets the transparent color resource and keeps its text colors.
                if (color_str.equals("#00000000")){
                    item_back.setBackgroundColor(getResources().getColor(R.color.transparent));

                } else {
                    // Only cells whose color matches this adapter's literal keep their own
                    // background. This literal is the same one that selects circle_cat1 in the
                    // search list.
                    if (color_str.equals("#07e3ff")){
                        item_back.setBackgroundColor(Color.parseColor(color_str));
                    } else {
                        // Every other cell gets the same literal color on its background and on
                        // all three texts. That makes the text match the background, which dims
                        // the cell.
                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_massa.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }
                }
            }
        }
    }

    //МЕЙН АДАПТЕР ПРЕОБРАЗОВАННЫЙ
    public class main_adapter_cat2 extends SimpleCursorAdapter {
        Context context;
        int layout;
        public main_adapter_cat2(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.context = context;
            this.layout = layout;
        }

        /**
         * Same rules as main_adapter_cat1, with the category 2 color literal.
         */
        @Override
        public void bindView(View v, Context context, Cursor c) {

            int name_text_int_RUS = c.getColumnIndex(EL_NAME_RUS);
            String name_text_RUS = c.getString(name_text_int_RUS);
            int name_text_int_CHN = c.getColumnIndex(EL_RS1);
            String name_text_CHN = c.getString(name_text_int_CHN);
            int name_text_int_DE = c.getColumnIndex(EL_RS2);
            String name_text_DE = c.getString(name_text_int_DE);
            int name_text_int_ENG = c.getColumnIndex(EL_NAME_ENG);
            String name_text_ENG = c.getString(name_text_int_ENG);

            String name_text;

            if (Locale.getDefault().getLanguage().equals("ru") ||
                    Locale.getDefault().getLanguage().equals("uk") ||
                    Locale.getDefault().getLanguage().equals("be")) {
                name_text = name_text_RUS;
            } else {
                if (Locale.getDefault().getLanguage().equals("de")) {
                    name_text = name_text_DE;
                } else {
                    if (Locale.getDefault().getLanguage().equals("zh")) {
                        name_text = name_text_CHN;
                    } else {
                        name_text = name_text_ENG;
                    }
                }

            }

            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            if (tv_name != null) {
                tv_name.setText(name_text);
            }

            int massa_int = c.getColumnIndex(EL_NUMBER);
            String massa_str = c.getString(massa_int);
            TextView tv_massa = (TextView) v.findViewById(R.id.tv_number);
            if (tv_massa != null) {
                tv_massa.setText(massa_str);
            }

            int symbol_int = c.getColumnIndex(EL_SYMBOL);
            String symbol_str = c.getString(symbol_int);
            TextView tv_symbol = (TextView) v.findViewById(R.id.tv_symbol);
            if (tv_symbol != null) {
                tv_symbol.setText(symbol_str);
            }

            int color_int = c.getColumnIndex(EL_COLOR);
            String color_str = c.getString(color_int);
            ImageView item_back = (ImageView) v.findViewById(R.id.item_back);
            if (item_back != null) {

                if (color_str.equals("#00000000")){
                    item_back.setBackgroundColor(getResources().getColor(R.color.transparent));

                } else {
                    // Cells with the category 2 color stay highlighted, and all other non-empty
                    // cells are dimmed.
                    if (color_str.equals("#e2cc0f")){
                        item_back.setBackgroundColor(Color.parseColor(color_str));
                    } else {
                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_massa.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }


                }

            }
        }
    }

    //МЕЙН АДАПТЕР ПРЕОБРАЗОВАННЫЙ
    public class main_adapter_cat3 extends SimpleCursorAdapter {
        Context context;
        int layout;
        public main_adapter_cat3(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.context = context;
            this.layout = layout;
        }

        /**
         * Same rules as main_adapter_cat1, with the category 3 color literal.
         */
        @Override
        public void bindView(View v, Context context, Cursor c) {

            int name_text_int_RUS = c.getColumnIndex(EL_NAME_RUS);
            String name_text_RUS = c.getString(name_text_int_RUS);
            int name_text_int_CHN = c.getColumnIndex(EL_RS1);
            String name_text_CHN = c.getString(name_text_int_CHN);
            int name_text_int_DE = c.getColumnIndex(EL_RS2);
            String name_text_DE = c.getString(name_text_int_DE);
            int name_text_int_ENG = c.getColumnIndex(EL_NAME_ENG);
            String name_text_ENG = c.getString(name_text_int_ENG);

            String name_text;

            if (Locale.getDefault().getLanguage().equals("ru") ||
                    Locale.getDefault().getLanguage().equals("uk") ||
                    Locale.getDefault().getLanguage().equals("be")) {
                name_text = name_text_RUS;
            } else {
                if (Locale.getDefault().getLanguage().equals("de")) {
                    name_text = name_text_DE;
                } else {
                    if (Locale.getDefault().getLanguage().equals("zh")) {
                        name_text = name_text_CHN;
                    } else {
                        name_text = name_text_ENG;
                    }
                }

            }

            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            if (tv_name != null) {
                tv_name.setText(name_text);
            }

            int massa_int = c.getColumnIndex(EL_NUMBER);
            String massa_str = c.getString(massa_int);
            TextView tv_massa = (TextView) v.findViewById(R.id.tv_number);
            if (tv_massa != null) {
                tv_massa.setText(massa_str);
            }

            int symbol_int = c.getColumnIndex(EL_SYMBOL);
            String symbol_str = c.getString(symbol_int);
            TextView tv_symbol = (TextView) v.findViewById(R.id.tv_symbol);
            if (tv_symbol != null) {
                tv_symbol.setText(symbol_str);
            }

            int color_int = c.getColumnIndex(EL_COLOR);
            String color_str = c.getString(color_int);
            ImageView item_back = (ImageView) v.findViewById(R.id.item_back);
            if (item_back != null) {

                if (color_str.equals("#00000000")){
                    item_back.setBackgroundColor(getResources().getColor(R.color.transparent));

                } else {
                    // Cells with the category 3 color stay highlighted, and all others are dimmed.
                    if (color_str.equals("#fe1a4a")){
                        item_back.setBackgroundColor(Color.parseColor(color_str));
                    } else {
                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_massa.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }

                }
            }
        }
    }

    //МЕЙН АДАПТЕР ПРЕОБРАЗОВАННЫЙ
    public class main_adapter_cat4 extends SimpleCursorAdapter {
        Context context;
        int layout;
        public main_adapter_cat4(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.context = context;
            this.layout = layout;
        }

        /**
         * Same rules as main_adapter_cat1, with the category 4 color literal.
         */
        @Override
        public void bindView(View v, Context context, Cursor c) {

            int name_text_int_RUS = c.getColumnIndex(EL_NAME_RUS);
            String name_text_RUS = c.getString(name_text_int_RUS);
            int name_text_int_CHN = c.getColumnIndex(EL_RS1);
            String name_text_CHN = c.getString(name_text_int_CHN);
            int name_text_int_DE = c.getColumnIndex(EL_RS2);
            String name_text_DE = c.getString(name_text_int_DE);
            int name_text_int_ENG = c.getColumnIndex(EL_NAME_ENG);
            String name_text_ENG = c.getString(name_text_int_ENG);

            String name_text;

            if (Locale.getDefault().getLanguage().equals("ru") ||
                    Locale.getDefault().getLanguage().equals("uk") ||
                    Locale.getDefault().getLanguage().equals("be")) {
                name_text = name_text_RUS;
            } else {
                if (Locale.getDefault().getLanguage().equals("de")) {
                    name_text = name_text_DE;
                } else {
                    if (Locale.getDefault().getLanguage().equals("zh")) {
                        name_text = name_text_CHN;
                    } else {
                        name_text = name_text_ENG;
                    }
                }

            }

            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            if (tv_name != null) {
                tv_name.setText(name_text);
            }

            int massa_int = c.getColumnIndex(EL_NUMBER);
            String massa_str = c.getString(massa_int);
            TextView tv_massa = (TextView) v.findViewById(R.id.tv_number);
            if (tv_massa != null) {
                tv_massa.setText(massa_str);
            }

            int symbol_int = c.getColumnIndex(EL_SYMBOL);
            String symbol_str = c.getString(symbol_int);
            TextView tv_symbol = (TextView) v.findViewById(R.id.tv_symbol);
            if (tv_symbol != null) {
                tv_symbol.setText(symbol_str);
            }

            int color_int = c.getColumnIndex(EL_COLOR);
            String color_str = c.getString(color_int);
            ImageView item_back = (ImageView) v.findViewById(R.id.item_back);
            if (item_back != null) {

                if (color_str.equals("#00000000")){
                    item_back.setBackgroundColor(getResources().getColor(R.color.transparent));

                } else {
                    // Cells with the category 4 color stay highlighted, and all others are dimmed.
                    if (color_str.equals("#1ef903")){
                        item_back.setBackgroundColor(Color.parseColor(color_str));
                    } else {
                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_massa.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }
                }
            }
        }
    }


    //МЕЙН АДАПТЕР ПРЕОБРАЗОВАННЫЙ
    public class main_adapter_cat5 extends SimpleCursorAdapter {
        Context context;
        int layout;
        public main_adapter_cat5(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.context = context;
            this.layout = layout;
        }

        /**
         * Same rules as main_adapter_cat1, with the category 5 color literal.
         */
        @Override
        public void bindView(View v, Context context, Cursor c) {

            int name_text_int_RUS = c.getColumnIndex(EL_NAME_RUS);
            String name_text_RUS = c.getString(name_text_int_RUS);
            int name_text_int_CHN = c.getColumnIndex(EL_RS1);
            String name_text_CHN = c.getString(name_text_int_CHN);
            int name_text_int_DE = c.getColumnIndex(EL_RS2);
            String name_text_DE = c.getString(name_text_int_DE);
            int name_text_int_ENG = c.getColumnIndex(EL_NAME_ENG);
            String name_text_ENG = c.getString(name_text_int_ENG);

            String name_text;

            if (Locale.getDefault().getLanguage().equals("ru") ||
                    Locale.getDefault().getLanguage().equals("uk") ||
                    Locale.getDefault().getLanguage().equals("be")) {
                name_text = name_text_RUS;
            } else {
                if (Locale.getDefault().getLanguage().equals("de")) {
                    name_text = name_text_DE;
                } else {
                    if (Locale.getDefault().getLanguage().equals("zh")) {
                        name_text = name_text_CHN;
                    } else {
                        name_text = name_text_ENG;
                    }
                }

            }

            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            if (tv_name != null) {
                tv_name.setText(name_text);
            }

            int massa_int = c.getColumnIndex(EL_NUMBER);
            String massa_str = c.getString(massa_int);
            TextView tv_massa = (TextView) v.findViewById(R.id.tv_number);
            if (tv_massa != null) {
                tv_massa.setText(massa_str);
            }

            int symbol_int = c.getColumnIndex(EL_SYMBOL);
            String symbol_str = c.getString(symbol_int);
            TextView tv_symbol = (TextView) v.findViewById(R.id.tv_symbol);
            if (tv_symbol != null) {
                tv_symbol.setText(symbol_str);
            }

            int color_int = c.getColumnIndex(EL_COLOR);
            String color_str = c.getString(color_int);
            ImageView item_back = (ImageView) v.findViewById(R.id.item_back);
            if (item_back != null) {

                if (color_str.equals("#00000000")){
                    item_back.setBackgroundColor(getResources().getColor(R.color.transparent));

                } else {
                    // Cells with the category 5 color stay highlighted, and all others are dimmed.
                    if (color_str.equals("#f63d05")){
                        item_back.setBackgroundColor(Color.parseColor(color_str));
                    } else {
                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_massa.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }

                }
            }
        }
    }

    //МЕЙН АДАПТЕР ПРЕОБРАЗОВАННЫЙ
    public class main_adapter_cat6 extends SimpleCursorAdapter {
        Context context;
        int layout;
        public main_adapter_cat6(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.context = context;
            this.layout = layout;
        }

        /**
         * Same rules as main_adapter_cat1, with the category 6 color literal.
         */
        @Override
        public void bindView(View v, Context context, Cursor c) {

            int name_text_int_RUS = c.getColumnIndex(EL_NAME_RUS);
            String name_text_RUS = c.getString(name_text_int_RUS);
            int name_text_int_CHN = c.getColumnIndex(EL_RS1);
            String name_text_CHN = c.getString(name_text_int_CHN);
            int name_text_int_DE = c.getColumnIndex(EL_RS2);
            String name_text_DE = c.getString(name_text_int_DE);
            int name_text_int_ENG = c.getColumnIndex(EL_NAME_ENG);
            String name_text_ENG = c.getString(name_text_int_ENG);

            String name_text;

            if (Locale.getDefault().getLanguage().equals("ru") ||
                    Locale.getDefault().getLanguage().equals("uk") ||
                    Locale.getDefault().getLanguage().equals("be")) {
                name_text = name_text_RUS;
            } else {
                if (Locale.getDefault().getLanguage().equals("de")) {
                    name_text = name_text_DE;
                } else {
                    if (Locale.getDefault().getLanguage().equals("zh")) {
                        name_text = name_text_CHN;
                    } else {
                        name_text = name_text_ENG;
                    }
                }

            }

            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            if (tv_name != null) {
                tv_name.setText(name_text);
            }

            int massa_int = c.getColumnIndex(EL_NUMBER);
            String massa_str = c.getString(massa_int);
            TextView tv_massa = (TextView) v.findViewById(R.id.tv_number);
            if (tv_massa != null) {
                tv_massa.setText(massa_str);
            }

            int symbol_int = c.getColumnIndex(EL_SYMBOL);
            String symbol_str = c.getString(symbol_int);
            TextView tv_symbol = (TextView) v.findViewById(R.id.tv_symbol);
            if (tv_symbol != null) {
                tv_symbol.setText(symbol_str);
            }

            int color_int = c.getColumnIndex(EL_COLOR);
            String color_str = c.getString(color_int);
            ImageView item_back = (ImageView) v.findViewById(R.id.item_back);
            if (item_back != null) {

                if (color_str.equals("#00000000")){
                    item_back.setBackgroundColor(getResources().getColor(R.color.transparent));

                } else {
                    // Cells with the category 6 color stay highlighted, and all others are dimmed.
                    if (color_str.equals("#ac13ff")){
                        item_back.setBackgroundColor(Color.parseColor(color_str));
                    } else {
                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_massa.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }

                }
            }
        }
    }

    //МЕЙН АДАПТЕР ПРЕОБРАЗОВАННЫЙ
    public class main_adapter_cat7 extends SimpleCursorAdapter {
        Context context;
        int layout;
        public main_adapter_cat7(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.context = context;
            this.layout = layout;
        }

        /**
         * Same rules as main_adapter_cat1, with the category 7 color literal.
         */
        @Override
        public void bindView(View v, Context context, Cursor c) {

            int name_text_int_RUS = c.getColumnIndex(EL_NAME_RUS);
            String name_text_RUS = c.getString(name_text_int_RUS);
            int name_text_int_CHN = c.getColumnIndex(EL_RS1);
            String name_text_CHN = c.getString(name_text_int_CHN);
            int name_text_int_DE = c.getColumnIndex(EL_RS2);
            String name_text_DE = c.getString(name_text_int_DE);
            int name_text_int_ENG = c.getColumnIndex(EL_NAME_ENG);
            String name_text_ENG = c.getString(name_text_int_ENG);

            String name_text;

            if (Locale.getDefault().getLanguage().equals("ru") ||
                    Locale.getDefault().getLanguage().equals("uk") ||
                    Locale.getDefault().getLanguage().equals("be")) {
                name_text = name_text_RUS;
            } else {
                if (Locale.getDefault().getLanguage().equals("de")) {
                    name_text = name_text_DE;
                } else {
                    if (Locale.getDefault().getLanguage().equals("zh")) {
                        name_text = name_text_CHN;
                    } else {
                        name_text = name_text_ENG;
                    }
                }

            }

            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            if (tv_name != null) {
                tv_name.setText(name_text);
            }

            int massa_int = c.getColumnIndex(EL_NUMBER);
            String massa_str = c.getString(massa_int);
            TextView tv_massa = (TextView) v.findViewById(R.id.tv_number);
            if (tv_massa != null) {
                tv_massa.setText(massa_str);
            }

            int symbol_int = c.getColumnIndex(EL_SYMBOL);
            String symbol_str = c.getString(symbol_int);
            TextView tv_symbol = (TextView) v.findViewById(R.id.tv_symbol);
            if (tv_symbol != null) {
                tv_symbol.setText(symbol_str);
            }

            int color_int = c.getColumnIndex(EL_COLOR);
            String color_str = c.getString(color_int);
            ImageView item_back = (ImageView) v.findViewById(R.id.item_back);
            if (item_back != null) {

                if (color_str.equals("#00000000")){
                    item_back.setBackgroundColor(getResources().getColor(R.color.transparent));

                } else {
                    // Cells with the category 7 color stay highlighted, and all others are dimmed.
                    if (color_str.equals("#0432ff")){
                        item_back.setBackgroundColor(Color.parseColor(color_str));
                    } else {
                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_massa.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }



                }
            }
        }
    }

    //МЕЙН АДАПТЕР ПРЕОБРАЗОВАННЫЙ
    public class main_adapter_cat8 extends SimpleCursorAdapter {
        Context context;
        int layout;
        public main_adapter_cat8(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.context = context;
            this.layout = layout;
        }

        /**
         * Same rules as main_adapter_cat1, with the category 8 color literal.
         */
        @Override
        public void bindView(View v, Context context, Cursor c) {

            int name_text_int_RUS = c.getColumnIndex(EL_NAME_RUS);
            String name_text_RUS = c.getString(name_text_int_RUS);
            int name_text_int_CHN = c.getColumnIndex(EL_RS1);
            String name_text_CHN = c.getString(name_text_int_CHN);
            int name_text_int_DE = c.getColumnIndex(EL_RS2);
            String name_text_DE = c.getString(name_text_int_DE);
            int name_text_int_ENG = c.getColumnIndex(EL_NAME_ENG);
            String name_text_ENG = c.getString(name_text_int_ENG);

            String name_text;

            if (Locale.getDefault().getLanguage().equals("ru") ||
                    Locale.getDefault().getLanguage().equals("uk") ||
                    Locale.getDefault().getLanguage().equals("be")) {
                name_text = name_text_RUS;
            } else {
                if (Locale.getDefault().getLanguage().equals("de")) {
                    name_text = name_text_DE;
                } else {
                    if (Locale.getDefault().getLanguage().equals("zh")) {
                        name_text = name_text_CHN;
                    } else {
                        name_text = name_text_ENG;
                    }
                }

            }

            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            if (tv_name != null) {
                tv_name.setText(name_text);
            }

            int massa_int = c.getColumnIndex(EL_NUMBER);
            String massa_str = c.getString(massa_int);
            TextView tv_massa = (TextView) v.findViewById(R.id.tv_number);
            if (tv_massa != null) {
                tv_massa.setText(massa_str);
            }

            int symbol_int = c.getColumnIndex(EL_SYMBOL);
            String symbol_str = c.getString(symbol_int);
            TextView tv_symbol = (TextView) v.findViewById(R.id.tv_symbol);
            if (tv_symbol != null) {
                tv_symbol.setText(symbol_str);
            }

            int color_int = c.getColumnIndex(EL_COLOR);
            String color_str = c.getString(color_int);
            ImageView item_back = (ImageView) v.findViewById(R.id.item_back);
            if (item_back != null) {

                if (color_str.equals("#00000000")){
                    item_back.setBackgroundColor(getResources().getColor(R.color.transparent));

                } else {
                    // Cells with the category 8 color stay highlighted, and all others are dimmed.
                    if (color_str.equals("#630522")){
                        item_back.setBackgroundColor(Color.parseColor(color_str));
                    } else {
                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_massa.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }


                }
            }
        }
    }

    //МЕЙН АДАПТЕР ПРЕОБРАЗОВАННЫЙ
    public class main_adapter_cat9 extends SimpleCursorAdapter {
        Context context;
        int layout;
        public main_adapter_cat9(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.context = context;
            this.layout = layout;
        }

        /**
         * Same rules as main_adapter_cat1, with the category 9 color literal.
         */
        @Override
        public void bindView(View v, Context context, Cursor c) {

            int name_text_int_RUS = c.getColumnIndex(EL_NAME_RUS);
            String name_text_RUS = c.getString(name_text_int_RUS);
            int name_text_int_CHN = c.getColumnIndex(EL_RS1);
            String name_text_CHN = c.getString(name_text_int_CHN);
            int name_text_int_DE = c.getColumnIndex(EL_RS2);
            String name_text_DE = c.getString(name_text_int_DE);
            int name_text_int_ENG = c.getColumnIndex(EL_NAME_ENG);
            String name_text_ENG = c.getString(name_text_int_ENG);

            String name_text;

            if (Locale.getDefault().getLanguage().equals("ru") ||
                    Locale.getDefault().getLanguage().equals("uk") ||
                    Locale.getDefault().getLanguage().equals("be")) {
                name_text = name_text_RUS;
            } else {
                if (Locale.getDefault().getLanguage().equals("de")) {
                    name_text = name_text_DE;
                } else {
                    if (Locale.getDefault().getLanguage().equals("zh")) {
                        name_text = name_text_CHN;
                    } else {
                        name_text = name_text_ENG;
                    }
                }

            }

            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            if (tv_name != null) {
                tv_name.setText(name_text);
            }

            int massa_int = c.getColumnIndex(EL_NUMBER);
            String massa_str = c.getString(massa_int);
            TextView tv_massa = (TextView) v.findViewById(R.id.tv_number);
            if (tv_massa != null) {
                tv_massa.setText(massa_str);
            }

            int symbol_int = c.getColumnIndex(EL_SYMBOL);
            String symbol_str = c.getString(symbol_int);
            TextView tv_symbol = (TextView) v.findViewById(R.id.tv_symbol);
            if (tv_symbol != null) {
                tv_symbol.setText(symbol_str);
            }

            int color_int = c.getColumnIndex(EL_COLOR);
            String color_str = c.getString(color_int);
            ImageView item_back = (ImageView) v.findViewById(R.id.item_back);
            if (item_back != null) {

                if (color_str.equals("#00000000")){
                    item_back.setBackgroundColor(getResources().getColor(R.color.transparent));

                } else {
                    // Cells with the category 9 color stay highlighted, and all others are dimmed.
                    if (color_str.equals("#f71915")){
                        item_back.setBackgroundColor(Color.parseColor(color_str));
                    } else {
                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_massa.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }


                }
            }
        }
    }

    //МЕЙН АДАПТЕР ПРЕОБРАЗОВАННЫЙ
    public class main_adapter_cat10 extends SimpleCursorAdapter {
        Context context;
        int layout;
        public main_adapter_cat10(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.context = context;
            this.layout = layout;
        }

        /**
         * Same rules as main_adapter_cat1, with the category 10 color literal.
         */
        @Override
        public void bindView(View v, Context context, Cursor c) {

            int name_text_int_RUS = c.getColumnIndex(EL_NAME_RUS);
            String name_text_RUS = c.getString(name_text_int_RUS);
            int name_text_int_CHN = c.getColumnIndex(EL_RS1);
            String name_text_CHN = c.getString(name_text_int_CHN);
            int name_text_int_DE = c.getColumnIndex(EL_RS2);
            String name_text_DE = c.getString(name_text_int_DE);
            int name_text_int_ENG = c.getColumnIndex(EL_NAME_ENG);
            String name_text_ENG = c.getString(name_text_int_ENG);

            String name_text;

            if (Locale.getDefault().getLanguage().equals("ru") ||
                    Locale.getDefault().getLanguage().equals("uk") ||
                    Locale.getDefault().getLanguage().equals("be")) {
                name_text = name_text_RUS;
            } else {
                if (Locale.getDefault().getLanguage().equals("de")) {
                    name_text = name_text_DE;
                } else {
                    if (Locale.getDefault().getLanguage().equals("zh")) {
                        name_text = name_text_CHN;
                    } else {
                        name_text = name_text_ENG;
                    }
                }

            }

            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            if (tv_name != null) {
                tv_name.setText(name_text);
            }

            int massa_int = c.getColumnIndex(EL_NUMBER);
            String massa_str = c.getString(massa_int);
            TextView tv_massa = (TextView) v.findViewById(R.id.tv_number);
            if (tv_massa != null) {
                tv_massa.setText(massa_str);
            }

            int symbol_int = c.getColumnIndex(EL_SYMBOL);
            String symbol_str = c.getString(symbol_int);
            TextView tv_symbol = (TextView) v.findViewById(R.id.tv_symbol);
            if (tv_symbol != null) {
                tv_symbol.setText(symbol_str);
            }

            int color_int = c.getColumnIndex(EL_COLOR);
            String color_str = c.getString(color_int);
            ImageView item_back = (ImageView) v.findViewById(R.id.item_back);
            if (item_back != null) {

                if (color_str.equals("#00000000")){
                    item_back.setBackgroundColor(getResources().getColor(R.color.transparent));

                } else {
                    // Cells with the category 10 color stay highlighted, and all others are
                    // dimmed.
                    if (color_str.equals("#dd0d80")){
                        item_back.setBackgroundColor(Color.parseColor(color_str));
                    } else {
                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_massa.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }


                }
            }
        }
    }

    /**
     * Only calls the superclass. Cursors and filters are not refreshed when the activity comes
     * back to the foreground.
     */
    public void onResume() {
        super.onResume();
    }
}
