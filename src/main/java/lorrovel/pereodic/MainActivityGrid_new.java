/*
 * Runs the main periodic-table screen: a grid of element cells read from one SQLite database and a
 * searchable list read from a second one, each queried through a table named "elements". onCreate
 * wires everything in a fixed order: saved language, layout, databases, launch counters, toolbar,
 * both adapters, drawer menus, search box, category grid and drawer toggle. Every listener it
 * installs shares state through the fields currentCursor, searchAdapter and cursor and the final
 * local grid adapter. Typing, picking a category or clearing rebinds the search list to a new
 * query; a category also swaps the grid to an adapter that greys out cells of other categories.
 * Clicking a row or cell copies that row's columns into string extras and opens read_elements.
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
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import garsafen.lorrovel.R;

import lorrovel.pereodic.Prefs.AppPreferences;
import lorrovel.pereodic.database.DatabaseHelper;
import lorrovel.pereodic.database.ElementsDatabaseHelper;
import lorrovel.pereodic.premium.vse_tablitcy;
import lorrovel.pereodic.utils.ListUtils;

/**
 * The activity owns two database handles, mainDb for the grid and db for search. Both are opened
 * in onCreate and closed in onDestroy. Every listener created in onCreate reads these handles and
 * the view fields after onCreate has returned, so the fields must be assigned before any of those
 * listeners can fire.
 */
public class MainActivityGrid_new extends android.support.v7.app.f {
    // Элементы
    ListView gv_search_list;
    /**
     * Assigned near the end of onCreate. onOptionsItemSelected and onKeyDown use it to open and
     * close the START (left) and END (right) edges.
     */
    DrawerLayout drawerLayout;
    /**
     * Built at the end of onCreate with app_name for both accessibility strings. onPostCreate,
     * onConfigurationChanged and onOptionsItemSelected forward to it, and onCreate always finishes
     * before any of them runs.
     */
    ActionBarDrawerToggle drawerToggle;
    // Search
    LinearLayout ll_category;
    /**
     * Drives the whole search flow: its TextWatcher calls applySearchFilter on every change.
     * Clearing it with setText("") also fires that watcher, so reset paths that clear it get a
     * full-list requery from the watcher as well.
     */
    EditText et_search;
    /**
     * Filled only by applySearchFilter, with one query per searchable column. Only the first of
     * them with rows (or massaCursor as the last resort) becomes currentCursor; the others stay
     * open and unused until the next keystroke replaces them.
     */
    Cursor nameRusCursor, nameEngCursor, nameLatinCursor, nameItCursor, nameFrCursor, nameHiCursor, nameKoCursor, cursor_rs2, cursor_rs3, cursor_rs1, massaCursor;
    /**
     * The cursor the search list is currently bound to. The search-list click handler reads rows
     * from this field by position rather than from the adapter, so every place that sets it also
     * passes the same cursor to searchAdapter in the same step. Keep that pairing when adding a
     * new filter, or clicks will open the wrong element.
     */
    Cursor currentCursor;
    // Database elements
    SQLiteDatabase mainDb, db;
    // ToolBar
    Toolbar toolbar;
    /**
     * Title text in the toolbar: app_name by default, or the chosen category name after a category
     * click. Clicking it resets the search list.
     */
    TextView tv_ab;
    /**
     * iv_line_color_category shows a category stripe: each category click sets
     * anim_cat1..anim_cat10 as its background, and resets set anim_cat0. The background is then
     * cast to TransitionDrawable, so those resources must be transition drawables.
     */
    ImageView img_toolbar, iv_line_color_category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // applySavedLanguage runs before setContentView. The locale it sets on the base context's
        // resources is therefore already in effect when the layout is inflated and when every
        // getString below is called.
        super.onCreate(savedInstanceState);

        // Применяем язык, выбранный пользователем
        applySavedLanguage();

        // Меняем layout
        setContentView(R.layout.main_grid_final_new);

        // База данных для сетки элементов
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        // Only the handle from the second call stays in mainDb. The grid's cursor is queried from
        // it, ordered by _id, so table position follows _id order.
        mainDb = myDbHelper.getReadableDatabase();
        mainDb = myDbHelper.getWritableDatabase();

        // База данных для поиска
        ElementsDatabaseHelper dbHelper = new ElementsDatabaseHelper(this);
        // db serves every search, category and reset query in this class, each against its
        // "elements" table and mostly ordered by name_rus.
        db = dbHelper.getReadableDatabase();
        db = dbHelper.getWritableDatabase();

        // Счетчик запусков для ММ
        SharedPreferences launch_market = getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE);
        // A plain counter in the MARKET_SETT preferences, raised by one on every onCreate. This
        // class only writes it and never reads it back for any decision.
        SharedPreferences.Editor editor_market = launch_market.edit();
        long count_market = launch_market.getLong("launch_count_market", 0);
        count_market = count_market + 1;
        editor_market.putLong("launch_count_market", count_market);
        editor_market.apply();

        // Счетчик запусков для ПРО
        SharedPreferences launch_settings = getSharedPreferences("PRO_SETT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = launch_settings.edit();
        // The PRO counter keeps a running count of onCreate calls. Worked example: a stored 5
        // becomes 6 and nothing happens; on the next launch it becomes 7, which meets the >= 7
        // check.
        long count = launch_settings.getLong("launch_pro3107", 0);
        count = count + 1;
        editor.putLong("launch_pro3107", count);
        editor.apply();

        // Показываем экран PRO раз в 7 запусков
        if (count >= 7) {
            Intent intent = new Intent(this, activity_go_pro.class);
            startActivity(intent);
            editor.putLong("launch_pro3107", 0);
            editor.apply();
        }

        // ToolBar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);

        //включаем картинку
        iv_line_color_category = (ImageView) findViewById(R.id.iv_line_color_category);

        // Настраиваем ActionBar
        if (f() != null) {
            f().b(false);
        }
        if (f() != null) {
            f().a(true);
        }
        if (f() != null) {
            f().c(false);
        }

        // The title starts as app_name. Category clicks later replace it, and the title click, the
        // clear button and the grid's empty-cell click set it back.
        tv_ab = (TextView) findViewById(R.id.tv_ab);
        tv_ab.setText(getString(R.string.app_name));
        img_toolbar = (ImageView) findViewById(R.id.img_toolbar);

        // Клик по заголовку
        tv_ab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Таблица
                iv_line_color_category.setBackgroundResource(R.drawable.anim_cat0);
                TransitionDrawable transition = (TransitionDrawable) iv_line_color_category.getBackground();
                // Plays the stripe's TransitionDrawable over 1000 ms. setBackgroundResource just
                // installed a fresh drawable, so the transition always starts from its first
                // layer.
                transition.startTransition(1000);
                tv_ab.setText(getResources().getString(R.string.app_name));
                // Сбрасываем курсор поиска
                currentCursor = db.query("elements", null, null, null, null, null, "name_rus ASC");
                searchAdapter.b(currentCursor);
                currentCursor.requery();
                String eventName = "Toolbar_Click";
                String category = "MainActivityGrid";
                String label = "Toolbar";
                // Analytics events take category, action, label in that order, which differs from
                // the order of the local variables above; every tracking call in this class
                // follows the same pattern.
                MyApplication.getInstance().trackEvent(category, eventName, label);
            }
        });

        // Тосты
        toaster = new Toaster();

        // Список поиска
        gv_search_list = (ListView) findViewById(R.id.gv_search_list);
        // The initial search list covers every row of the search database, ordered by name_rus.
        // SearchCursorAdapter.bindView replaces the text of tv_name with a localized name and
        // appends a unit to tv_massa, so the from/to mapping mostly decides which views get bound.
        currentCursor = db.query("elements", null, null, null, null, null, "name_rus ASC");
        String[] from = {"name_eng", "number", "massa"};
        int[] to = new int[]{R.id.tv_name, R.id.tv_number, R.id.tv_massa};
        searchAdapter = new SearchCursorAdapter(this, R.layout.item_search, currentCursor, from, to);
        gv_search_list.setAdapter(searchAdapter);
        currentCursor.requery();
        // ListUtils.adjustHeight is called again after every change of the search cursor below, so
        // the list's measured size follows the new row set.
        ListUtils.adjustHeight(gv_search_list);

        // Подключаемся к таблицам
        final GridView gv_main_list = (GridView) findViewById(R.id.gv_main_list);
        // The grid cursor lives in the field `cursor` and never changes after this point. Every
        // FilterCursorAdapter created later, including those created on category clicks, wraps
        // this same cursor, so a grid position always refers to the same row whatever filter is
        // shown.
        cursor = mainDb.query("elements", null, null, null, null, null, "_id ASC");
        final String[] from1 = {"name_eng", "number", "massa"};
        final int[] to1 = new int[]{R.id.tv_name, R.id.tv_number, R.id.tv_massa};
        // The empty category string selects the unfiltered colouring branch in
        // FilterCursorAdapter.bindView. This instance is final, so listeners can reinstall it to
        // undo a category filter and can read rows through it.
        final FilterCursorAdapter adapter = new FilterCursorAdapter(this, R.layout.item_grid_elements, cursor, from1, to1, "");
        gv_main_list.setAdapter(adapter);
        cursor.requery();

        // Клик для перехода на страницу
        gv_main_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // CursorAdapter.getItem already moves the cursor to the position and returns it,
                // so the moveToPosition that follows repeats the same move.
                Cursor listCursor = (Cursor) adapter.getItem(i);
                listCursor.moveToPosition(i);
                String number = listCursor.getString(listCursor.getColumnIndexOrThrow("number"));
                String id_record = listCursor.getString(listCursor.getColumnIndexOrThrow("_id"));
                String name_rus = listCursor.getString(listCursor.getColumnIndexOrThrow("name_rus"));
                String name_latin = listCursor.getString(listCursor.getColumnIndexOrThrow("name_latin"));
                String name_eng = listCursor.getString(listCursor.getColumnIndexOrThrow("name_eng"));
                // Columns rs1, rs2 and rs3 travel under the extra keys name_china, name_nem and
                // name_esp. read_elements must look them up by those keys, not by the column
                // names.
                String name_cz = listCursor.getString(listCursor.getColumnIndexOrThrow("rs1"));
                String name_nem = listCursor.getString(listCursor.getColumnIndexOrThrow("rs2"));
                String name_sp = listCursor.getString(listCursor.getColumnIndexOrThrow("rs3"));
                String name_it = listCursor.getString(listCursor.getColumnIndexOrThrow("name_it"));
                String name_fr = listCursor.getString(listCursor.getColumnIndexOrThrow("name_fr"));
                String name_ar = listCursor.getString(listCursor.getColumnIndexOrThrow("name_ar"));
                String name_in = listCursor.getString(listCursor.getColumnIndexOrThrow("name_in"));
                String name_kz = listCursor.getString(listCursor.getColumnIndexOrThrow("name_kz"));
                String name_ko = listCursor.getString(listCursor.getColumnIndexOrThrow("name_ko"));
                String name_hi = listCursor.getString(listCursor.getColumnIndexOrThrow("name_hi"));
                String color = listCursor.getString(listCursor.getColumnIndexOrThrow("color"));
                String massa = listCursor.getString(listCursor.getColumnIndexOrThrow("massa"));
                String symbol = listCursor.getString(listCursor.getColumnIndexOrThrow("symbol"));
                String year = listCursor.getString(listCursor.getColumnIndexOrThrow("year"));
                String temp1 = listCursor.getString(listCursor.getColumnIndexOrThrow("temp1"));
                String temp2 = listCursor.getString(listCursor.getColumnIndexOrThrow("temp2"));
                String density = listCursor.getString(listCursor.getColumnIndexOrThrow("density"));
                String group = listCursor.getString(listCursor.getColumnIndexOrThrow("group"));
                String wiki = listCursor.getString(listCursor.getColumnIndexOrThrow("wiki"));
                String raspr1 = listCursor.getString(listCursor.getColumnIndexOrThrow("raspr1"));
                String raspr2 = listCursor.getString(listCursor.getColumnIndexOrThrow("raspr2"));
                String raspr3 = listCursor.getString(listCursor.getColumnIndexOrThrow("raspr3"));
                String raspr4 = listCursor.getString(listCursor.getColumnIndexOrThrow("raspr4"));
                String es_electro = listCursor.getString(listCursor.getColumnIndexOrThrow("es_electro"));
                String es_etype = listCursor.getString(listCursor.getColumnIndexOrThrow("es_etype"));
                String es_mtype = listCursor.getString(listCursor.getColumnIndexOrThrow("es_mtype"));
                String es_omvospr = listCursor.getString(listCursor.getColumnIndexOrThrow("es_omvospr"));
                String es_umvospr = listCursor.getString(listCursor.getColumnIndexOrThrow("es_umvospr"));
                String es_mmvospr = listCursor.getString(listCursor.getColumnIndexOrThrow("es_mmvospr"));
                String es_udel = listCursor.getString(listCursor.getColumnIndexOrThrow("es_udel"));
                String es_temp = listCursor.getString(listCursor.getColumnIndexOrThrow("es_temp"));
                String el_conf = listCursor.getString(listCursor.getColumnIndexOrThrow("el_conf"));
                String at_step = listCursor.getString(listCursor.getColumnIndexOrThrow("at_step"));
                String at_elect = listCursor.getString(listCursor.getColumnIndexOrThrow("at_elect"));
                String at_rad = listCursor.getString(listCursor.getColumnIndexOrThrow("at_rad"));
                String at_kov = listCursor.getString(listCursor.getColumnIndexOrThrow("at_kov"));
                String at_rad2 = listCursor.getString(listCursor.getColumnIndexOrThrow("at_rad2"));
                String el_obolochka = listCursor.getString(listCursor.getColumnIndexOrThrow("el_obolochka"));
                String ys_rad = listCursor.getString(listCursor.getColumnIndexOrThrow("ys_rad"));
                // Открываем страницу
                if (name_rus != null) {
                    Intent intent = new Intent(MainActivityGrid_new.this, read_elements.class);
                    intent.putExtra("number", number);
                    intent.putExtra("id_record", id_record);
                    intent.putExtra("name_rus", name_rus);
                    intent.putExtra("name_latin", name_latin);
                    intent.putExtra("name_eng", name_eng);
                    intent.putExtra("name_nem", name_nem);
                    intent.putExtra("name_china", name_cz);
                    intent.putExtra("name_esp", name_sp);
                    intent.putExtra("name_it", name_it);
                    intent.putExtra("name_fr", name_fr);
                    intent.putExtra("name_ar", name_ar);
                    intent.putExtra("name_in", name_in);
                    intent.putExtra("name_kz", name_kz);
                    intent.putExtra("name_ko", name_ko);
                    intent.putExtra("name_hi", name_hi);
                    intent.putExtra("color", color);
                    intent.putExtra("massa", massa);
                    intent.putExtra("symbol", symbol);
                    intent.putExtra("year", year);
                    intent.putExtra("temp1", temp1);
                    intent.putExtra("temp2", temp2);
                    intent.putExtra("density", density);
                    intent.putExtra("group", group);
                    intent.putExtra("wiki", wiki);
                    intent.putExtra("raspr1", raspr1);
                    intent.putExtra("raspr2", raspr2);
                    intent.putExtra("raspr3", raspr3);
                    intent.putExtra("raspr4", raspr4);
                    intent.putExtra("es_electro", es_electro);
                    intent.putExtra("es_etype", es_etype);
                    intent.putExtra("es_mtype", es_mtype);
                    intent.putExtra("es_omvospr", es_omvospr);
                    intent.putExtra("es_umvospr", es_umvospr);
                    intent.putExtra("es_mmvospr", es_mmvospr);
                    intent.putExtra("es_udel", es_udel);
                    intent.putExtra("es_temp", es_temp);
                    intent.putExtra("el_conf", el_conf);
                    intent.putExtra("at_step", at_step);
                    intent.putExtra("at_elect", at_elect);
                    intent.putExtra("at_rad", at_rad);
                    intent.putExtra("at_kov", at_kov);
                    intent.putExtra("at_rad2", at_rad2);
                    intent.putExtra("el_obolochka", el_obolochka);
                    intent.putExtra("ys_rad", ys_rad);
                    startActivity(intent);

                    String eventName = "MainGrid_Open";
                    String category = "MainActivityGrid";
                    // The label embeds the English name, so each element gets its own event label,
                    // for example "Elements_" followed by the name_eng column.
                    String label = "Elements_" + name_eng;
                    MyApplication.getInstance().trackEvent(category, eventName, label);
                } else {
                    // Clearing the text first triggers afterTextChanged, which already rebinds the
                    // full list and shows the category strip. The explicit requery that follows
                    // rebinds it once more, and putting `adapter` back on the grid removes any
                    // category grey-out.
                    et_search.setText("");
                    toaster.show(MainActivityGrid_new.this, "Сбросил фильтр поиска", view);
                    // Таблица
                    iv_line_color_category.setBackgroundResource(R.drawable.anim_cat0);
                    TransitionDrawable transition = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition.startTransition(1000);
                    tv_ab.setText(getResources().getString(R.string.app_name));
                    // Сбрасываем курсор поиска
                    currentCursor = db.query("elements", null, null, null, null, null, "name_rus ASC");
                    searchAdapter.b(currentCursor);
                    currentCursor.requery();
                    // Переключиться назад на элементы
                    gv_main_list.setAdapter(adapter);
                    ListUtils.adjustHeight(gv_search_list);
                }
            }
        });

        // Удержание элемента
        gv_main_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The long-click handler reads the row the same way as the short click, through
                // the shared grid cursor.
                Cursor listCursor = (Cursor) adapter.getItem(position);
                listCursor.moveToPosition(position);
                String number = listCursor.getString(listCursor.getColumnIndexOrThrow("number"));
                if (number != null) {
                    // Builds the drawable name from the element number. For example, number "8"
                    // gives "drawable/element_8", which getIdentifier resolves at runtime against
                    // this package. getIdentifier yields 0 when no such drawable exists, and that
                    // 0 is passed on unchanged to ImageDialogs.show.
                    String name = "drawable/element_" + number;
                    int imageResource2 = getResources().getIdentifier(name, "drawable", getPackageName());
                    ImageDialogs.show(MainActivityGrid_new.this, imageResource2, getResources().getString(R.string.app_name));
                }
                // Returning true consumes the long press, so the short-click listener does not
                // also open the element page.
                return true;
            }
        });

        // !!!!!!!!! Диалоговое окно меню
        // Левое меню (главное меню)
        // Левый diaolog menu
        RelativeLayout rl_dm_left = (RelativeLayout) findViewById(R.id.rl_dm_left);
        // The listener only logs an event. Giving the drawer's root a click listener also makes it
        // clickable, so taps on its empty area stop at the drawer instead of reaching views behind
        // it.
        rl_dm_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eventName = "LeftMenu_FailClick";
                String category = "MainActivityGrid";
                String label = "LeftMenu";
                MyApplication.getInstance().trackEvent(category, eventName, label);
            }
        });

        // Рисуем меню (PRO версия)
        TextView tv_app_name_header = (TextView) findViewById(R.id.tv_app_name_header);
        // The drawer header always shows the app name with " PRO" appended, whatever the PRO
        // counter holds.
        tv_app_name_header.setText(getResources().getString(R.string.app_name) + " PRO");

        // Кнпока про версия
        RelativeLayout btn_pro = (RelativeLayout) findViewById(R.id.btn_pro);
        // The drawer button opens the go-PRO screen directly, independently of the launch counter.
        btn_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityGrid_new.this, activity_go_pro.class);
                startActivity(intent);
            }
        });

        // Кнпока про версия + FAB версия
        FloatingActionButton fab_pro = (FloatingActionButton) findViewById(R.id.fab_pro);
        // The floating button does the same thing as the drawer PRO button.
        fab_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityGrid_new.this, activity_go_pro.class);
                startActivity(intent);
            }
        });

        // Левое меню
        ListView drawerList = (ListView) findViewById(R.id.leftDrawer);

        // Data for listView
        int[] color = {
                R.drawable.ccat1,
                R.drawable.ccat2, R.drawable.ccat3, R.drawable.ccat4, R.drawable.ccat6, R.drawable.ccat11, R.drawable.ccat10, R.drawable.ccat9};

        String pp_ = getResources().getString(R.string.dm_left0);
        String org_ = getResources().getString(R.string.dm_left7);
        String fav_ = getResources().getString(R.string.dm_left8);
        String calc_ = getResources().getString(R.string.calc_name);
        String ownel_ = getResources().getString(R.string.dm_left4);
        String calcel_ = getResources().getString(R.string.dm_left4_1);
        String setts_ = getResources().getString(R.string.dm_left5);
        String about_ = getResources().getString(R.string.dm_left6);

        String[] name = {pp_, org_, fav_, calc_, ownel_, calcel_, setts_, about_};
        // Null marks rows without a PRO badge; SimpleAdapter binds a null value as empty text.
        // Rows 1 to 3 carry the badge, and those are the same positions the click handler sends to
        // the go-PRO screen.
        String[] pro = {null, "PRO", "PRO", "PRO", null, null, null, null};

        // Тут все и склеиваем
        List<HashMap<String, String>> groupData = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < name.length; i++) {
            HashMap<String, String> group = new HashMap<String, String>();
            group.put("name", name[i]);
            group.put("pro", pro[i]);
            // The drawable id is stored as a decimal string. SimpleAdapter, binding a string to an
            // ImageView, parses it as an integer resource id and shows that drawable.
            group.put("color", Integer.toString(color[i]));
            groupData.add(group);
        }
        String[] from_gr = {"color", "name", "pro"};
        int[] to_gr = {R.id.iv_back, R.id.tv_name, R.id.tv_pro};

        // Адаптер
        SimpleAdapter simple_gr = new SimpleAdapter(this.getBaseContext(), groupData, R.layout.item_dm_menu, from_gr, to_gr);
        drawerList.setAdapter(simple_gr);

        // Клик по пунктам меню
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens vse_tablitcy from the premium package.
                if (position == 0) {
                    Intent intent = new Intent(MainActivityGrid_new.this, vse_tablitcy.class);
                    startActivity(intent);
                    String eventName = "Menu_Click_Rastvor";
                    String category = "MainActivityGrid";
                    String label = "Rsatvor_Menu";
                    MyApplication.getInstance().trackEvent(category, eventName, label);
                } else if ((position == 1) || (position == 2) || (position == 3)) {
                    Intent intent = new Intent(MainActivityGrid_new.this, activity_go_pro.class);
                    startActivity(intent);
                    String eventName = "Menu_Click_Termins";
                    String category = "MainActivityGrid";
                    String label = "Termins_Menu";
                    MyApplication.getInstance().trackEvent(category, eventName, label);
                } else if (position == 4) {
                    // Position 4 sends a plain-text share whose subject is app_name followed by
                    // app_version. The body text is a hard-coded string.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.app_version));
                    intent.putExtra(Intent.EXTRA_TEXT, "Я хочу рассказать тебе о хорошем приложении Таблица Менделеева: https://play.google.com/store/apps/details?id=garsafen.lorrovel");
                    startActivity(Intent.createChooser(intent, "Выберите программу"));// будет всегда показываться системный диалог выбора приложения
                    String eventName = "Menu_Click_Share";
                    String category = "MainActivityGrid";
                    String label = "Share_Menu";
                    MyApplication.getInstance().trackEvent(category, eventName, label);
                } else if (position == 5) {
                    // Position 5 opens the AppPreferences screen. That is where the "lang" value
                    // read by applySavedLanguage is expected to be set.
                    Intent intent = new Intent(MainActivityGrid_new.this, AppPreferences.class);
                    startActivity(intent);
                    String eventName = "Menu_Click_About";
                    String category = "MainActivityGrid";
                    String label = "About_Menu";
                    MyApplication.getInstance().trackEvent(category, eventName, label);

                } else if (position == 6) {
                    // Position 6 opens about_app with the same event name and label as position 5.
                    Intent intent = new Intent(MainActivityGrid_new.this, about_app.class);
                    startActivity(intent);
                    String eventName = "Menu_Click_About";
                    String category = "MainActivityGrid";
                    String label = "About_Menu";
                    MyApplication.getInstance().trackEvent(category, eventName, label);
                } else if (position == 7) {
                    // finish() only schedules the activity's teardown, so the tracking call after
                    // it still runs. onDestroy later closes both databases.
                    finish();
                    String eventName = "Menu_Click_Exit";
                    String category = "MainActivityGrid";
                    String label = "Exit_Menu";
                    MyApplication.getInstance().trackEvent(category, eventName, label);
                }
            }
        });

        // Правое меню (фильтр)
        // Правый dialog menu
        RelativeLayout rl_dm_right = (RelativeLayout) findViewById(R.id.rl_dm_right);
        // Same logging-only listener as the left drawer root, with it also absorbing taps on the
        // right drawer's background.
        rl_dm_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eventName = "RightMenu_FailClick";
                String category = "MainActivityGrid";
                String label = "RightMenu";
                MyApplication.getInstance().trackEvent(category, eventName, label);
            }
        });

        // Полоска категорий
        ll_category = (LinearLayout) findViewById(R.id.ll_category);

        // Установка фильтра - СЕРЧ
        et_search = (EditText) findViewById(R.id.et_search);
        // Setting empty text here fires no TextWatcher, because the watcher is attached only
        // later.
        et_search.setText("");
        et_search.setHint(getResources().getString(R.string.search_hint));
        et_search.setHintTextColor(Color.parseColor("#7cffffff"));

        // Установка курсора для поиска
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(et_search, R.drawable.color_cursor_dark);
        } catch (Exception ignored) {
        }

        // Кнопка сброса поиска
        RelativeLayout btn_clear = (RelativeLayout) findViewById(R.id.btn_clear);
        // Full reset: clears the text, which fires the watcher, restores the stripe and title,
        // rebinds the search list to the whole table, and reinstalls the unfiltered grid adapter.
        // It is the same sequence as the grid's empty-cell branch, plus its own event.
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_search.setText("");
                // Таблица
                iv_line_color_category.setBackgroundResource(R.drawable.anim_cat0);
                TransitionDrawable transition = (TransitionDrawable) iv_line_color_category.getBackground();
                transition.startTransition(1000);
                tv_ab.setText(getResources().getString(R.string.app_name));
                // Сбрасываем курсор поиска
                currentCursor = db.query("elements", null, null, null, null, null, "name_rus ASC");
                searchAdapter.b(currentCursor);
                currentCursor.requery();
                // Переключиться назад на элементы
                gv_main_list.setAdapter(adapter);
                ListUtils.adjustHeight(gv_search_list);
                String eventName = "Search_Click_Clear";
                String category = "MainActivityGrid";
                String label = "Clear_Filter";
                MyApplication.getInstance().trackEvent(category, eventName, label);
            }
        });

        // Текстчейнджер
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Если строка поиска пустая
                if (et_search.getText().toString().length() == 0) {
                    // Таблица
                    currentCursor = db.query("elements", null, null, null, null, null, "name_rus ASC");
                    searchAdapter.b(currentCursor);
                    currentCursor.requery();
                    ListUtils.adjustHeight(gv_search_list);
                    // Показываем полоску категорий
                    ll_category.setVisibility(View.VISIBLE);
                } else { // фильтруем результаты по введенному значению
                    // Поиск запроса
                    applySearchFilter();
                    ListUtils.adjustHeight(gv_search_list);
                    // Убираем полоску категорий
                    ll_category.setVisibility(View.GONE);
                }
            }
        });


        // Работаем с GridView для category_list
        GridView gv_category = (GridView) findViewById(R.id.gv_category);

        // String Array
        final String[] categ_name = getResources().getStringArray(R.array.categ_name_new);
        // Holds exactly ten drawables, and the build loop below is fixed at 10. The categ_name_new
        // array must have at least ten entries, or the loop throws.
        int[] categ_color = {R.drawable.circle_cat1, R.drawable.circle_cat2, R.drawable.circle_cat3, R.drawable.circle_cat4, R.drawable.circle_cat5, R.drawable.circle_cat6, R.drawable.circle_cat7, R.drawable.circle_cat8, R.drawable.circle_cat9, R.drawable.circle_cat10};

        // Тут все и склеиваем
        List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
        // Each map pairs a category name with a circle drawable id, stored as a string for
        // SimpleAdapter, in the same order the click handler's positions assume.
        for (int i = 0; i < 10; i++) {
            HashMap<String, String> group = new HashMap<String, String>();
            group.put("name", categ_name[i]);
            group.put("color", Integer.toString(categ_color[i]));
            data.add(group);
        }

        String[] from_cat = {"color", "name"};
        int[] to_cat = {R.id.iv_back, R.id.tv_name};

        // Адаптер
        SimpleAdapter simple = new SimpleAdapter(this.getBaseContext(), data, R.layout.item_search_category, from_cat, to_cat);
        gv_category.setAdapter(simple);

        // Position maps to a letter in the category column: 0 B, 1 G, 2 A, 3 H, 4 C, 5 I, 6 D, 7
        // J, 8 E, 9 K. Position p also uses anim_cat(p+1), and in the grid filter_back_cat(p+1).
        // Example: position 2 queries category LIKE '%A%' for the search list and installs a grid
        // adapter with "A", which keeps only cells coloured like filter_back_cat3.
        gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Category names may contain line breaks for the two-line grid cell, so they are
                // flattened to spaces for the single-line title.
                tv_ab.setText(categ_name[position].replace("\n", " "));

                String eventName = "RightMenu_Search";
                String category = "MainActivityGrid";
                String label = "Category" + position;
                MyApplication.getInstance().trackEvent(category, eventName, label);

                if (position == 0) {
                    iv_line_color_category.setBackgroundResource(R.drawable.anim_cat1);
                    TransitionDrawable transition = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition.startTransition(1000);
                    // The search list is filtered by the category column of the search database.
                    // The grid below is filtered by each row's color column instead, so the two
                    // views agree only while each letter's rows carry the matching colour.
                    currentCursor = db.query("elements", null, "category LIKE'%B%';", null, null, null, "name_rus ASC");
                    searchAdapter.b(currentCursor);
                    currentCursor.requery();

                    // This local adapter shadows the outer one and wraps the same `cursor`. The
                    // grid therefore still shows every element; bindView greys out those of other
                    // categories instead of removing them.
                    FilterCursorAdapter adapter = new FilterCursorAdapter(MainActivityGrid_new.this, R.layout.item_grid_elements, cursor, from1, to1, "B");
                    adapter.b(cursor);
                    gv_main_list.setAdapter(adapter);
                    ListUtils.adjustHeight(gv_search_list);

                } else if (position == 1) {
                    iv_line_color_category.setBackgroundResource(R.drawable.anim_cat2);
                    TransitionDrawable transition = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition.startTransition(1000);
                    currentCursor = db.query("elements", null, "category LIKE'%G%';", null, null, null, "name_rus ASC");
                    searchAdapter.b(currentCursor);
                    currentCursor.requery();

                    FilterCursorAdapter adapter = new FilterCursorAdapter(MainActivityGrid_new.this, R.layout.item_grid_elements, cursor, from1, to1, "G");
                    adapter.b(cursor);
                    gv_main_list.setAdapter(adapter);
                    ListUtils.adjustHeight(gv_search_list);
                } else if (position == 2) {
                    iv_line_color_category.setBackgroundResource(R.drawable.anim_cat3);
                    TransitionDrawable transition = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition.startTransition(1000);
                    currentCursor = db.query("elements", null, "category LIKE'%A%';", null, null, null, "name_rus ASC");
                    searchAdapter.b(currentCursor);
                    currentCursor.requery();

                    FilterCursorAdapter adapter = new FilterCursorAdapter(MainActivityGrid_new.this, R.layout.item_grid_elements, cursor, from1, to1, "A");
                    adapter.b(cursor);
                    gv_main_list.setAdapter(adapter);
                    ListUtils.adjustHeight(gv_search_list);
                } else if (position == 3) {
                    iv_line_color_category.setBackgroundResource(R.drawable.anim_cat4);
                    TransitionDrawable transition = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition.startTransition(1000);
                    currentCursor = db.query("elements", null, "category LIKE'%H%';", null, null, null, "name_rus ASC");
                    searchAdapter.b(currentCursor);
                    currentCursor.requery();

                    FilterCursorAdapter adapter = new FilterCursorAdapter(MainActivityGrid_new.this, R.layout.item_grid_elements, cursor, from1, to1, "H");
                    adapter.b(cursor);
                    gv_main_list.setAdapter(adapter);
                    ListUtils.adjustHeight(gv_search_list);
                } else if (position == 4) {
                    iv_line_color_category.setBackgroundResource(R.drawable.anim_cat5);
                    TransitionDrawable transition = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition.startTransition(1000);
                    currentCursor = db.query("elements", null, "category LIKE'%C%';", null, null, null, "name_rus ASC");
                    searchAdapter.b(currentCursor);
                    currentCursor.requery();

                    FilterCursorAdapter adapter = new FilterCursorAdapter(MainActivityGrid_new.this, R.layout.item_grid_elements, cursor, from1, to1, "C");
                    adapter.b(cursor);
                    gv_main_list.setAdapter(adapter);
                    ListUtils.adjustHeight(gv_search_list);
                } else if (position == 5) {
                    iv_line_color_category.setBackgroundResource(R.drawable.anim_cat6);
                    TransitionDrawable transition = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition.startTransition(1000);
                    currentCursor = db.query("elements", null, "category LIKE'%I%';", null, null, null, "name_rus ASC");
                    searchAdapter.b(currentCursor);
                    currentCursor.requery();

                    FilterCursorAdapter adapter = new FilterCursorAdapter(MainActivityGrid_new.this, R.layout.item_grid_elements, cursor, from1, to1, "I");
                    adapter.b(cursor);
                    gv_main_list.setAdapter(adapter);
                    ListUtils.adjustHeight(gv_search_list);
                } else if (position == 6) {
                    iv_line_color_category.setBackgroundResource(R.drawable.anim_cat7);
                    TransitionDrawable transition = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition.startTransition(1000);
                    currentCursor = db.query("elements", null, "category LIKE'%D%';", null, null, null, "name_rus ASC");
                    searchAdapter.b(currentCursor);
                    currentCursor.requery();

                    FilterCursorAdapter adapter = new FilterCursorAdapter(MainActivityGrid_new.this, R.layout.item_grid_elements, cursor, from1, to1, "D");
                    adapter.b(cursor);
                    gv_main_list.setAdapter(adapter);
                    ListUtils.adjustHeight(gv_search_list);
                } else if (position == 7) {
                    iv_line_color_category.setBackgroundResource(R.drawable.anim_cat8);
                    TransitionDrawable transition = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition.startTransition(1000);
                    currentCursor = db.query("elements", null, "category LIKE'%J%';", null, null, null, "name_rus ASC");
                    searchAdapter.b(currentCursor);
                    currentCursor.requery();

                    FilterCursorAdapter adapter = new FilterCursorAdapter(MainActivityGrid_new.this, R.layout.item_grid_elements, cursor, from1, to1, "J");
                    adapter.b(cursor);
                    gv_main_list.setAdapter(adapter);
                    ListUtils.adjustHeight(gv_search_list);
                } else if (position == 8) {
                    iv_line_color_category.setBackgroundResource(R.drawable.anim_cat9);
                    TransitionDrawable transition = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition.startTransition(1000);
                    currentCursor = db.query("elements", null, "category LIKE'%E%';", null, null, null, "name_rus ASC");
                    searchAdapter.b(currentCursor);
                    currentCursor.requery();

                    FilterCursorAdapter adapter = new FilterCursorAdapter(MainActivityGrid_new.this, R.layout.item_grid_elements, cursor, from1, to1, "E");
                    adapter.b(cursor);
                    gv_main_list.setAdapter(adapter);
                    ListUtils.adjustHeight(gv_search_list);
                } else if (position == 9) {
                    iv_line_color_category.setBackgroundResource(R.drawable.anim_cat10);
                    TransitionDrawable transition = (TransitionDrawable) iv_line_color_category.getBackground();
                    transition.startTransition(1000);
                    currentCursor = db.query("elements", null, "category LIKE'%K%';", null, null, null, "name_rus ASC");
                    searchAdapter.b(currentCursor);
                    currentCursor.requery();

                    FilterCursorAdapter adapter = new FilterCursorAdapter(MainActivityGrid_new.this, R.layout.item_grid_elements, cursor, from1, to1, "K");
                    adapter.b(cursor);
                    gv_main_list.setAdapter(adapter);
                    ListUtils.adjustHeight(gv_search_list);
                }
            }
        });

        // Клик для перехода на страницу
        gv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position in the list is the row index in whichever result set is current:
                // the full table, a category match or one of the search cursors.
                currentCursor.moveToPosition(position);
                String number = currentCursor.getString(currentCursor.getColumnIndexOrThrow("number"));
                String id_record = currentCursor.getString(currentCursor.getColumnIndexOrThrow("_id"));
                String name_rus = currentCursor.getString(currentCursor.getColumnIndexOrThrow("name_rus"));
                String name_latin = currentCursor.getString(currentCursor.getColumnIndexOrThrow("name_latin"));
                String name_eng = currentCursor.getString(currentCursor.getColumnIndexOrThrow("name_eng"));
                String name_cz = currentCursor.getString(currentCursor.getColumnIndexOrThrow("rs1"));
                String name_nem = currentCursor.getString(currentCursor.getColumnIndexOrThrow("rs2"));
                String name_sp = currentCursor.getString(currentCursor.getColumnIndexOrThrow("rs3"));
                String name_it = currentCursor.getString(currentCursor.getColumnIndexOrThrow("name_it"));
                String name_fr = currentCursor.getString(currentCursor.getColumnIndexOrThrow("name_fr"));
                String name_ar = currentCursor.getString(currentCursor.getColumnIndexOrThrow("name_ar"));
                String name_in = currentCursor.getString(currentCursor.getColumnIndexOrThrow("name_in"));
                String name_kz = currentCursor.getString(currentCursor.getColumnIndexOrThrow("name_kz"));
                String name_ko = currentCursor.getString(currentCursor.getColumnIndexOrThrow("name_ko"));
                String name_hi = currentCursor.getString(currentCursor.getColumnIndexOrThrow("name_hi"));
                String color = currentCursor.getString(currentCursor.getColumnIndexOrThrow("color"));
                String massa = currentCursor.getString(currentCursor.getColumnIndexOrThrow("massa"));
                String symbol = currentCursor.getString(currentCursor.getColumnIndexOrThrow("symbol"));
                String year = currentCursor.getString(currentCursor.getColumnIndexOrThrow("year"));
                String temp1 = currentCursor.getString(currentCursor.getColumnIndexOrThrow("temp1"));
                String temp2 = currentCursor.getString(currentCursor.getColumnIndexOrThrow("temp2"));
                String density = currentCursor.getString(currentCursor.getColumnIndexOrThrow("density"));
                String group = currentCursor.getString(currentCursor.getColumnIndexOrThrow("group"));
                String wiki = currentCursor.getString(currentCursor.getColumnIndexOrThrow("wiki"));
                String raspr1 = currentCursor.getString(currentCursor.getColumnIndexOrThrow("raspr1"));
                String raspr2 = currentCursor.getString(currentCursor.getColumnIndexOrThrow("raspr2"));
                String raspr3 = currentCursor.getString(currentCursor.getColumnIndexOrThrow("raspr3"));
                String raspr4 = currentCursor.getString(currentCursor.getColumnIndexOrThrow("raspr4"));
                String es_electro = currentCursor.getString(currentCursor.getColumnIndexOrThrow("es_electro"));
                String es_etype = currentCursor.getString(currentCursor.getColumnIndexOrThrow("es_etype"));
                String es_mtype = currentCursor.getString(currentCursor.getColumnIndexOrThrow("es_mtype"));
                String es_omvospr = currentCursor.getString(currentCursor.getColumnIndexOrThrow("es_omvospr"));
                String es_umvospr = currentCursor.getString(currentCursor.getColumnIndexOrThrow("es_umvospr"));
                String es_mmvospr = currentCursor.getString(currentCursor.getColumnIndexOrThrow("es_mmvospr"));
                String es_udel = currentCursor.getString(currentCursor.getColumnIndexOrThrow("es_udel"));
                String es_temp = currentCursor.getString(currentCursor.getColumnIndexOrThrow("es_temp"));
                String el_conf = currentCursor.getString(currentCursor.getColumnIndexOrThrow("el_conf"));
                String at_step = currentCursor.getString(currentCursor.getColumnIndexOrThrow("at_step"));
                String at_elect = currentCursor.getString(currentCursor.getColumnIndexOrThrow("at_elect"));
                String at_rad = currentCursor.getString(currentCursor.getColumnIndexOrThrow("at_rad"));
                String at_kov = currentCursor.getString(currentCursor.getColumnIndexOrThrow("at_kov"));
                String at_rad2 = currentCursor.getString(currentCursor.getColumnIndexOrThrow("at_rad2"));
                String el_obolochka = currentCursor.getString(currentCursor.getColumnIndexOrThrow("el_obolochka"));
                String ys_rad = currentCursor.getString(currentCursor.getColumnIndexOrThrow("ys_rad"));
                // Открываем страницу
                Intent intent = new Intent(MainActivityGrid_new.this, read_elements.class);
                intent.putExtra("number", number);
                intent.putExtra("id_record", id_record);
                intent.putExtra("name_rus", name_rus);
                intent.putExtra("name_latin", name_latin);
                intent.putExtra("name_eng", name_eng);
                // The same key mapping as in the grid handler: rs2 goes out as name_nem, rs1 as
                // name_china and rs3 as name_esp.
                intent.putExtra("name_nem", name_nem);
                intent.putExtra("name_china", name_cz);
                intent.putExtra("name_esp", name_sp);
                intent.putExtra("name_it", name_it);
                intent.putExtra("name_fr", name_fr);
                intent.putExtra("name_ar", name_ar);
                intent.putExtra("name_in", name_in);
                intent.putExtra("name_kz", name_kz);
                intent.putExtra("name_ko", name_ko);
                intent.putExtra("name_hi", name_hi);
                intent.putExtra("color", color);
                intent.putExtra("massa", massa);
                intent.putExtra("symbol", symbol);
                intent.putExtra("year", year);
                intent.putExtra("temp1", temp1);
                intent.putExtra("temp2", temp2);
                intent.putExtra("density", density);
                intent.putExtra("group", group);
                intent.putExtra("wiki", wiki);
                intent.putExtra("raspr1", raspr1);
                intent.putExtra("raspr2", raspr2);
                intent.putExtra("raspr3", raspr3);
                intent.putExtra("raspr4", raspr4);
                intent.putExtra("es_electro", es_electro);
                intent.putExtra("es_etype", es_etype);
                intent.putExtra("es_mtype", es_mtype);
                intent.putExtra("es_omvospr", es_omvospr);
                intent.putExtra("es_umvospr", es_umvospr);
                intent.putExtra("es_mmvospr", es_mmvospr);
                intent.putExtra("es_udel", es_udel);
                intent.putExtra("es_temp", es_temp);
                intent.putExtra("el_conf", el_conf);
                intent.putExtra("at_step", at_step);
                intent.putExtra("at_elect", at_elect);
                intent.putExtra("at_rad", at_rad);
                intent.putExtra("at_kov", at_kov);
                intent.putExtra("at_rad2", at_rad2);
                intent.putExtra("el_obolochka", el_obolochka);
                intent.putExtra("ys_rad", ys_rad);
                startActivity(intent);

                String eventName = "Search_Open";
                String category = "MainActivityGrid";
                String label = "Elements_" + name_eng;
                MyApplication.getInstance().trackEvent(category, eventName, label);
            }
        });

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        // Both string ids are app_name. The two overrides below hide the soft keyboard, which
        // otherwise can stay open over a drawer after typing in the search box.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name) {

            @Override
            public void b(View drawerView) {
                // invalidateOptionsMenu makes onCreateOptionsMenu run again for the new drawer
                // state, and the keyboard is hidden using the drawer view's window token.
                invalidateOptionsMenu();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
            }

            @Override
            public void a(View drawerView) {
                // Only when drawerLayout.g(Gravity.START) is true does it call f for the END edge
                // and hide the keyboard. Otherwise only the menu is invalidated.
                invalidateOptionsMenu();
                // Если открыто левое меню, закрываем правое
                if (drawerLayout.g(Gravity.START)) {
                    drawerLayout.f(Gravity.END);
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                }
            }
        };

        drawerLayout.a(drawerToggle);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the
        // action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu_main items show in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;

        int id = item.getItemId();
        // menu_search branches on drawerLayout.g for the END edge: when that is true, f is called
        // on END. Otherwise e is called on END and then f on START.
        if (id == R.id.menu_search) {
            if (drawerLayout.g(Gravity.END)) {
                drawerLayout.f(Gravity.END);
            } else {
                drawerLayout.e(Gravity.END);
                drawerLayout.f(Gravity.START);
            }
            returnValue = true;
        } else {
            // Any other item goes to the drawer toggle first, and only if the toggle does not
            // handle it does it fall through to the default activity handling.
            if (drawerToggle.onOptionsItemSelected(item)) {
                returnValue = true;
            } else {
                returnValue = super.onOptionsItemSelected(item);
            }
        }

        return returnValue;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // onPostCreate runs after onCreate, so drawerToggle is already assigned when it is used
        // here.
        super.onPostCreate(savedInstanceState);
        drawerToggle.a();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reaches here only for configuration changes the activity is declared to handle itself;
        // other changes recreate the activity and run onCreate again, which also advances both
        // launch counters.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue;
        // Handle the menu and back buttons
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (drawerLayout.g(Gravity.START)) {
                drawerLayout.f(Gravity.START);
            } else {
                drawerLayout.e(Gravity.START);
            }
            returnValue = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.g(Gravity.END)) {
                drawerLayout.f(Gravity.END);
            } else if (drawerLayout.g(Gravity.START)) {
                drawerLayout.f(Gravity.START);
            } else {
                finish();
            }
            returnValue = true;
        } else {
            // Other keys return false directly, without passing through super.onKeyDown.
            returnValue = false;
        }
        return returnValue;
    }

    // Адаптер поиска
    SearchCursorAdapter searchAdapter;
    /**
     * Binds search-list rows. The shown name is picked by the current default locale's language,
     * which setLocale changes, so the saved language choice decides which column appears.
     */
    public class SearchCursorAdapter extends SimpleCursorAdapter {
        Context context;
        int layout;

        SearchCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.context = context;
            this.layout = layout;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // All columns are read up front by name, then one is chosen below.
            String name_rus_ru = cursor.getString(cursor.getColumnIndex("name_rus"));
            String name_dansk_dk = cursor.getString(cursor.getColumnIndex("rs1"));
            String name_nem = cursor.getString(cursor.getColumnIndex("rs2"));
            String name_sp = cursor.getString(cursor.getColumnIndex("rs3"));
            String name_it = cursor.getString(cursor.getColumnIndex("name_it"));
            String name_fr = cursor.getString(cursor.getColumnIndex("name_fr"));
            String name_ar = cursor.getString(cursor.getColumnIndex("name_ar"));
            String name_in = cursor.getString(cursor.getColumnIndex("name_in"));
            String name_kz = cursor.getString(cursor.getColumnIndex("name_kz"));
            String name_ko = cursor.getString(cursor.getColumnIndex("name_ko"));
            String name_hi = cursor.getString(cursor.getColumnIndex("name_hi"));
            String name_eng = cursor.getString(cursor.getColumnIndex("name_eng"));

            // ru, uk and be share the name_rus column. zh uses rs1, de rs2 and es rs3. Any
            // language not listed keeps name_eng.
            if ((Locale.getDefault().getLanguage().equals("ru")) || (Locale.getDefault().getLanguage().equals("uk")) || (Locale.getDefault().getLanguage().equals("be"))) {
                name_eng = name_rus_ru;
            } else if ((Locale.getDefault().getLanguage().equals("zh"))) {
                name_eng = name_dansk_dk;
            } else if ((Locale.getDefault().getLanguage().equals("de"))) {
                name_eng = name_nem;
            } else if ((Locale.getDefault().getLanguage().equals("es"))) {
                name_eng = name_sp;
            } else if ((Locale.getDefault().getLanguage().equals("it"))) {
                name_eng = name_it;
            } else if ((Locale.getDefault().getLanguage().equals("fr"))) {
                name_eng = name_fr;
            } else if ((Locale.getDefault().getLanguage().equals("ar"))) {
                name_eng = name_ar;
            } else if ((Locale.getDefault().getLanguage().equals("in"))) {
                name_eng = name_in;
            } else if ((Locale.getDefault().getLanguage().equals("kz"))) {
                name_eng = name_kz;
            } else if ((Locale.getDefault().getLanguage().equals("ko"))) {
                name_eng = name_ko;
            } else if ((Locale.getDefault().getLanguage().equals("hi"))) {
                name_eng = name_hi;
            }


            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            if (tv_name != null) {
                tv_name.setText(name_eng);
            }

            String massa = cursor.getString(cursor.getColumnIndex("massa"));
            TextView tv_massa = (TextView) view.findViewById(R.id.tv_massa);
            if (tv_massa != null) {
                // The unit string is appended directly to the massa text, for example "12.011"
                // followed by the read_gramm_moll resource, so any separator must be part of that
                // resource.
                tv_massa.setText(massa + getResources().getString(R.string.read_gramm_moll));
            }

            String symbol = cursor.getString(cursor.getColumnIndex("symbol"));
            TextView tv_symbol = (TextView) view.findViewById(R.id.tv_symbol);
            if (tv_symbol != null) {
                tv_symbol.setText(symbol);
            }

            // Кружок цвета категории
            String color = cursor.getString(cursor.getColumnIndex("color"));
            ImageView item_back = (ImageView) view.findViewById(R.id.iv_circle);
            if (item_back != null) {
                // Exact, case-sensitive string matches against ten colour strings, each choosing
                // circle_cat1..circle_cat10 in the same order used by the category grid. A colour
                // matching none leaves whatever background the recycled row view already had.
                if (color.equals("#07e3ff")) {
                    item_back.setBackgroundResource(R.drawable.circle_cat1);
                } else if (color.equals("#e2cc0f")) {
                    item_back.setBackgroundResource(R.drawable.circle_cat2);
                } else if (color.equals("#fe1a4a")) {
                    item_back.setBackgroundResource(R.drawable.circle_cat3);
                } else if (color.equals("#1ef903")) {
                    item_back.setBackgroundResource(R.drawable.circle_cat4);
                } else if (color.equals("#f63d05")) {
                    item_back.setBackgroundResource(R.drawable.circle_cat5);
                } else if (color.equals("#ac13ff")) {
                    item_back.setBackgroundResource(R.drawable.circle_cat6);
                } else if (color.equals("#0432ff")) {
                    item_back.setBackgroundResource(R.drawable.circle_cat7);
                } else if (color.equals("#630522")) {
                    item_back.setBackgroundResource(R.drawable.circle_cat8);
                } else if (color.equals("#f71915")) {
                    item_back.setBackgroundResource(R.drawable.circle_cat9);
                } else if (color.equals("#dd0d80")) {
                    item_back.setBackgroundResource(R.drawable.circle_cat10);
                }
            }
        }
    }

    // Адаптер сетки элементов
    Cursor cursor;

    /**
     * Binds grid cells. The category string chosen at construction selects the colouring: "" shows
     * every cell in its own category background. A letter keeps only cells with that letter's
     * colour and paints every other non-empty cell and its text with the single colour #6f7887.
     * The letter-to-colour pairs here must match the order used by the category click handler.
     */
    public class FilterCursorAdapter extends SimpleCursorAdapter {
        Context context;
        int layout;
        String category;

        FilterCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, String category) {
            super(context, layout, c, from, to);
            this.context = context;
            this.layout = layout;
            this.category = category;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            String name_rus_ru = cursor.getString(cursor.getColumnIndex("name_rus"));
            String name_chine = cursor.getString(cursor.getColumnIndex("rs1"));
            String name_nem = cursor.getString(cursor.getColumnIndex("rs2"));
            String name_sp = cursor.getString(cursor.getColumnIndex("rs3"));
            String name_it = cursor.getString(cursor.getColumnIndex("name_it"));
            String name_fr = cursor.getString(cursor.getColumnIndex("name_fr"));
            String name_ar = cursor.getString(cursor.getColumnIndex("name_ar"));
            String name_in = cursor.getString(cursor.getColumnIndex("name_in"));
            String name_kz = cursor.getString(cursor.getColumnIndex("name_kz"));
            String name_ko = cursor.getString(cursor.getColumnIndex("name_ko"));
            String name_hi = cursor.getString(cursor.getColumnIndex("name_hi"));
            String name_eng = cursor.getString(cursor.getColumnIndex("name_eng"));

            // Same language choice as the search adapter, except that zh keeps rs1 through the
            // empty branch and every unlisted language is set explicitly to name_eng.
            if ((Locale.getDefault().getLanguage().equals("ru")) || (Locale.getDefault().getLanguage().equals("uk")) || (Locale.getDefault().getLanguage().equals("be"))) {
                name_chine = name_rus_ru;
            } else if ((Locale.getDefault().getLanguage().equals("de"))) {
                name_chine = name_nem;
            } else if ((Locale.getDefault().getLanguage().equals("zh"))) {
                // остается название из rs1
            } else if ((Locale.getDefault().getLanguage().equals("es"))) {
                name_chine = name_sp;
            } else if ((Locale.getDefault().getLanguage().equals("it"))) {
                name_chine = name_it;
            } else if ((Locale.getDefault().getLanguage().equals("fr"))) {
                name_chine = name_fr;
            } else if ((Locale.getDefault().getLanguage().equals("ar"))) {
                name_chine = name_ar;
            } else if ((Locale.getDefault().getLanguage().equals("in"))) {
                name_chine = name_in;
            } else if ((Locale.getDefault().getLanguage().equals("kz"))) {
                name_chine = name_kz;
            } else if ((Locale.getDefault().getLanguage().equals("ko"))) {
                name_chine = name_ko;
            } else if ((Locale.getDefault().getLanguage().equals("hi"))) {
                name_chine = name_hi;
            } else {
                name_chine = name_eng;
            }

            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            if (tv_name != null) {
                tv_name.setText(name_chine);
            }

            // Если радиоактивность есть
            String ys_rad = cursor.getString(cursor.getColumnIndex("ys_rad"));
            ImageView iv_rad = (ImageView) view.findViewById(R.id.iv_rad);
            iv_rad.setVisibility(View.GONE);
            if (iv_rad != null) {
                if (ys_rad.equals("+")) {
                    iv_rad.setVisibility(View.VISIBLE);
                } else if (ys_rad.equals("-")) {
                    iv_rad.setVisibility(View.GONE);
                }
            }

            String number = cursor.getString(cursor.getColumnIndex("number"));
            TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
            if (tv_number != null) {
                tv_number.setText(number);
            }

            String symbol = cursor.getString(cursor.getColumnIndex("symbol"));
            TextView tv_symbol = (TextView) view.findViewById(R.id.tv_symbol);
            if (tv_symbol != null) {
                tv_symbol.setText(symbol);
            }

            // Фон ячейки по цвету категории
            String color = cursor.getString(cursor.getColumnIndex("color"));
            ImageView item_back = (ImageView) view.findViewById(R.id.item_back);


            // Unfiltered branch: each of ten colour strings picks filter_back_cat1..10, and
            // "#00000000" gives the transparent colour resource, used for cells with no element.
            if (category.equals("")) {
                if (item_back != null) {
                    if (color.equals("#07e3ff")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat1));
                    } else if (color.equals("#e2cc0f")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat2));
                    } else if (color.equals("#fe1a4a")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat3));
                    } else if (color.equals("#1ef903")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat4));
                    } else if (color.equals("#f63d05")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat5));
                    } else if (color.equals("#ac13ff")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat6));
                    } else if (color.equals("#0432ff")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat7));
                    } else if (color.equals("#630522")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat8));
                    } else if (color.equals("#f71915")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat9));
                    } else if (color.equals("#dd0d80")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat10));
                    } else if (color.equals("#00000000")) {
                        int color_transparent = getResources().getColor(R.color.transparent);
                        item_back.setBackgroundColor(color_transparent);
                    }
                }
            } else if (category.equals("B")) { // FILTER B
                // Filter branches all follow one rule: a transparent-colour cell stays
                // transparent, a cell with the letter's colour keeps its category background, and
                // any other cell gets the flat #6f7887 background with matching text, so its
                // content blends into the cell.
                if (item_back != null) {

                    if (color.equals("#00000000")) { // если прозрачный цвет убираем
                        int color_transparent = getResources().getColor(R.color.transparent);
                        item_back.setBackgroundColor(color_transparent);
                    } else if (color.equals("#07e3ff")) { // если цвет категории - то красим
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat1));
                    } else {

                        // Text colours are changed through the tv_symbol, tv_number and tv_name
                        // references looked up earlier in this call.
                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_number.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }
                }
            } else if (category.equals("G")) { // FILTER G
                if (item_back != null) {

                    if (color.equals("#00000000")) { // если прозрачный цвет убираем
                        int color_transparent = getResources().getColor(R.color.transparent);
                        item_back.setBackgroundColor(color_transparent);
                    } else if (color.equals("#e2cc0f")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat2));
                    } else {

                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_number.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }
                }
            } else if (category.equals("A")) {
                if (item_back != null) {

                    if (color.equals("#00000000")) { // если прозрачный цвет убираем
                        int color_transparent = getResources().getColor(R.color.transparent);
                        item_back.setBackgroundColor(color_transparent);
                    } else if (color.equals("#fe1a4a")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat3));
                    } else {

                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_number.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }
                }
            } else if (category.equals("H")) {
                if (item_back != null) {

                    if (color.equals("#00000000")) { // если прозрачный цвет убираем
                        int color_transparent = getResources().getColor(R.color.transparent);
                        item_back.setBackgroundColor(color_transparent);
                    } else if (color.equals("#1ef903")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat4));
                    } else {

                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_number.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }
                }
            } else if (category.equals("C")) {
                if (item_back != null) {

                    if (color.equals("#00000000")) { // если прозрачный цвет убираем
                        int color_transparent = getResources().getColor(R.color.transparent);
                        item_back.setBackgroundColor(color_transparent);
                    } else if (color.equals("#f63d05")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat5));
                    } else {

                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_number.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }
                }
            } else if (category.equals("I")) {
                if (item_back != null) {

                    if (color.equals("#00000000")) { // если прозрачный цвет убираем
                        int color_transparent = getResources().getColor(R.color.transparent);
                        item_back.setBackgroundColor(color_transparent);
                    } else if (color.equals("#ac13ff")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat6));
                    } else {

                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_number.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }
                }
            } else if (category.equals("D")) {
                if (item_back != null) {

                    if (color.equals("#00000000")) { // если прозрачный цвет убираем
                        int color_transparent = getResources().getColor(R.color.transparent);
                        item_back.setBackgroundColor(color_transparent);
                    } else if (color.equals("#0432ff")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat7));
                    } else {

                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_number.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }
                }
            } else if (category.equals("J")) {
                if (item_back != null) {

                    if (color.equals("#00000000")) { // если прозрачный цвет убираем
                        int color_transparent = getResources().getColor(R.color.transparent);
                        item_back.setBackgroundColor(color_transparent);
                    } else if (color.equals("#630522")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat8));
                    } else {

                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_number.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }
                }
            } else if (category.equals("E")) {
                if (item_back != null) {

                    if (color.equals("#00000000")) { // если прозрачный цвет убираем
                        int color_transparent = getResources().getColor(R.color.transparent);
                        item_back.setBackgroundColor(color_transparent);
                    } else if (color.equals("#f71915")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat9));
                    } else {

                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_number.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }
                }
            } else if (category.equals("K")) {
                if (item_back != null) {

                    if (color.equals("#00000000")) { // если прозрачный цвет убираем
                        int color_transparent = getResources().getColor(R.color.transparent);
                        item_back.setBackgroundColor(color_transparent);
                    } else if (color.equals("#dd0d80")) {
                        item_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_back_cat10));
                    } else {

                        item_back.setBackgroundColor(Color.parseColor("#6f7887"));
                        tv_symbol.setTextColor(Color.parseColor("#6f7887"));
                        tv_number.setTextColor(Color.parseColor("#6f7887"));
                        tv_name.setTextColor(Color.parseColor("#6f7887"));
                    }
                }
            }
        }
    }

    // Фильтруем результаты
    public void applySearchFilter() {
        String[] whereArgs = {"%" + et_search.getText().toString() + "%"};
        String where = "name_rus LIKE ?;";
        nameRusCursor = db.query("elements", null, where, whereArgs, null, null, "name_rus ASC");
        String where1 = "name_eng LIKE ?;";
        nameEngCursor = db.query("elements", null, where1, whereArgs, null, null, "name_eng ASC");
        String where2 = "name_latin LIKE ?;";
        nameLatinCursor = db.query("elements", null, where2, whereArgs, null, null, "name_latin ASC");
        String where3 = "name_it LIKE ?;";
        nameItCursor = db.query("elements", null, where3, whereArgs, null, null, "name_it ASC");
        String where4 = "name_fr LIKE ?;";
        nameFrCursor = db.query("elements", null, where4, whereArgs, null, null, "name_fr ASC");
        String where_2 = "rs2 LIKE ?;";
        cursor_rs2 = db.query("elements", null, where_2, whereArgs, null, null, "rs2 ASC");
        String where_3 = "rs3 LIKE ?;";
        cursor_rs3 = db.query("elements", null, where_3, whereArgs, null, null, "rs3 ASC");
        String where10 = "name_ko LIKE ?;";
        nameKoCursor = db.query("elements", null, where10, whereArgs, null, null, "name_ko ASC");
        String where_1 = "rs1 LIKE ?;";
        cursor_rs1 = db.query("elements", null, where_1, whereArgs, null, null, "rs1 ASC");
        String where11 = "name_hi LIKE ?;";
        nameHiCursor = db.query("elements", null, where11, whereArgs, null, null, "name_hi ASC");
        String where12 = "massa LIKE ?;";
        massaCursor = db.query("elements", null, where12, whereArgs, null, null, "name_rusASC");
        // Если запрос есть
        if (nameRusCursor.getCount() != 0) {
            currentCursor = nameRusCursor;
            searchAdapter.b(currentCursor);
            nameRusCursor.requery();
        } else if (nameEngCursor.getCount() != 0) {
            currentCursor = nameEngCursor;
            searchAdapter.b(currentCursor);
            nameEngCursor.requery();
        } else if (nameLatinCursor.getCount() != 0) {
            currentCursor = nameLatinCursor;
            searchAdapter.b(currentCursor);
            nameLatinCursor.requery();
        } else if (nameItCursor.getCount() != 0) {
            currentCursor = nameItCursor;
            searchAdapter.b(currentCursor);
            nameItCursor.requery();
        } else if (nameFrCursor.getCount() != 0) {
            currentCursor = nameFrCursor;
            searchAdapter.b(currentCursor);
            nameFrCursor.requery();
        } else if (cursor_rs2.getCount() != 0) {
            currentCursor = cursor_rs2;
            searchAdapter.b(currentCursor);
            cursor_rs2.requery();
        } else if (cursor_rs3.getCount() != 0) {
            currentCursor = cursor_rs3;
            searchAdapter.b(currentCursor);
            cursor_rs3.requery();
        } else if (cursor_rs1.getCount() != 0) {
            currentCursor = cursor_rs1;
            searchAdapter.b(currentCursor);
            cursor_rs1.requery();
        } else if (nameKoCursor.getCount() != 0) {
            currentCursor = nameKoCursor;
            searchAdapter.b(currentCursor);
            nameKoCursor.requery();
        } else if (nameHiCursor.getCount() != 0) {
            currentCursor = nameHiCursor;
            searchAdapter.b(currentCursor);
            nameHiCursor.requery();
        } else {
            // massaCursor is the fallback even when it has no rows. In that case the list is bound
            // to an empty result and shows nothing.
            currentCursor = massaCursor;
            searchAdapter.b(currentCursor);
            massaCursor.requery();
        }
    }

    // Для Тостов
    Toaster toaster;

    // Смена языка приложения
    public void setLocale(String lang) {
        // Changes the JVM-wide default locale, which both adapters read on every bind, and pushes
        // a fresh Configuration holding only that locale into the base context's resources. Other
        // fields of the current configuration are not copied into it.
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }


    /**
     * The stored "lang" value is matched by substring in a fixed order, and the first match wins.
     * val0 re-applies the current default language. With no stored value the default "" matches
     * nothing, so the locale is left as it is.
     */
    public void applySavedLanguage() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String selectedLanguage = prefs.getString("lang", "");
        if (selectedLanguage.contains("val0")) {
            setLocale(Locale.getDefault().getLanguage());
        } else if (selectedLanguage.contains("val_en")) {
            setLocale("");
        } else if (selectedLanguage.contains("val_ar")) {
            setLocale("ar");
        } else if (selectedLanguage.contains("val_be")) {
            setLocale("be");
        } else if (selectedLanguage.contains("val_in")) {
            setLocale("in");
        } else if (selectedLanguage.contains("val_es")) {
            setLocale("es");
        } else if (selectedLanguage.contains("val_it")) {
            setLocale("it");
        } else if (selectedLanguage.contains("val_kz")) {
            setLocale("kz");
        } else if (selectedLanguage.contains("val_zh")) {
            setLocale("zh");
        } else if (selectedLanguage.contains("val_de")) {
            setLocale("de");
        } else if (selectedLanguage.contains("val_ru")) {
            setLocale("ru");
        } else if (selectedLanguage.contains("val_uk")) {
            setLocale("uk");
        } else if (selectedLanguage.contains("val_fr")) {
            setLocale("fr");
        } else if (selectedLanguage.contains("val_hi")) {
            setLocale("hi");
        } else if (selectedLanguage.contains("val_ko")) {
            setLocale("ko");
        }
    }

    // Закрываем базу данных
    @Override
    public void onDestroy() {
        // Both database handles opened in onCreate are closed here, after super.onDestroy.
        super.onDestroy();
        mainDb.close();
        db.close();
    }
}
