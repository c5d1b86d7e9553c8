/*
 * Runs the main screen: a grid of 126 element cells built from resource arrays, a search list over
 * table "db_el" reached through ElementDatabase, a category grid, a filter spinner and two side
 * panels in a DrawerLayout. Typing in the search field picks a query method from the spinner
 * position. Each query method replaces the shared `cursor` field and hands it to the adapter, and
 * the list click handler reads `_id` from that same field, so the field has to stay in step with
 * what the list shows. Picking a category filters the list and recolours the grid through
 * loadCategory, and resetSearch brings back all elements. onCreate opens the database and builds
 * every view, adapter and listener that the other methods use, and onDestroy closes the database.
 */
package garsafen.lorrovel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.drawerlayout.widget.DrawerLayout;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.fabric.sdk.android.Fabric;
import garsafen.lorrovel.prefs.AppPreferences;
import garsafen.lorrovel.prefs.AppPreferencesLoader;
import garsafen.lorrovel.tables.vse_tablicy2;
import garsafen.lorrovel.utils.HtmlUtils;
import garsafen.lorrovel.utils.ListViewUtils;

// класс главной активити
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Opened in onCreate and closed in onDestroy. Every query in this class goes through its
     * `database` member against table "db_el", so no search may run before onCreate has opened it.
     */
    private ElementDatabase database;
    /**
     * The cursor behind the search list. It is replaced by each search, by each category pick and
     * by resetSearch. The search list click handler reads it to turn a row position into an
     * element `_id`, so it must always be the cursor the adapter currently holds.
     */
    private Cursor cursor;
    // список поиска
    private ListView searchList;
    // адаптер листа поиска
    private SearchAdapter adapter;
    // поле поиска
    private EditText searchField;
    // заголовок
    private TextView titleView;
    // картинка для иконки при отсутствии результатов
    private ImageView emptyImage;

    /**
     * Strip under the toolbar that shows the selected category colour. A category click sets it
     * from labels_color and resetSearch sets it back to R.color.ab_color.
     */
    private ImageView lineColorView;
    // кнопка очистки фильтра
    private FloatingActionButton clearButton;
    // спиннер фильтра
    Spinner filterSpinner;
    // время последнего нажатия кнопки назад
    long lastBackPressTime;
    // выдвижные панели
    private DrawerLayout drawer;
    /**
     * Built at the end of onCreate. onConfigurationChanged, onPostCreate and onOptionsItemSelected
     * all forward to it, so they rely on onCreate having finished first.
     */
    private ActionBarDrawerToggle drawerToggle;
    // линейный лэйаут с категориями
    private LinearLayout categoryLayout;

    // открытие экрана элемента
    public static void startElementActivity(Context context, int el_num) {

        // The element screen gets a zero-based index as a string under "id_element". For example,
        // element number 26 is sent as "25", so callers pass the 1-based element number.
        Intent intent = new Intent(context, read_elements_new.class);
        intent.putExtra("id_element", String.valueOf(el_num - 1));
        context.startActivity(intent);
    }

    // процедура поиска со всеми полями
    private void searchAllFields(String newText) {
        // Runs three LIKE queries up front: localized name, English name, then mass. It keeps the
        // first one that has rows, in that order. If none match, the mass cursor is used anyway,
        // and because it is empty the list shows its empty view.
        String nameColumn = localizedNameColumn();
        // текст поиска передаётся параметром запроса
        String[] likeArgs = {"%" + newText + "%"};
        // поиск среди локализованных имен
        String whereLoc = nameColumn + " LIKE ?;";
        // Localized matches are sorted by the localized name column descending, and English
        // matches by name_en ascending. The order set here is the order the list shows.
        Cursor cursorLoc = database.database.query("db_el", null, whereLoc, likeArgs,
                null, null, nameColumn + " DESC");

        // поиск по всем имена на английском
        String where = "name_en" + " LIKE ?;";
        Cursor cursor1 = database.database.query("db_el", null, where, likeArgs,
                null, null, "name_en" + " ASC");

        // поиск по массе
        String whereMassa = "massa" + " LIKE ?;";
        Cursor cursorMassa = database.database.query("db_el", null, whereMassa, likeArgs,
                null, null, "massa" + " DESC");

        // если есть совпадения по локализации имени
        if (cursorLoc.getCount() != 0) {
            startManagingCursor(cursorLoc);
            cursor = cursorLoc;
        }
        // если есть совпадения по английскому имени
        else if (cursor1.getCount() != 0) {
            startManagingCursor(cursor1);
            cursor = cursor1;
        }
        // иначе результаты по массе
        else {
            startManagingCursor(cursorMassa);
            cursor = cursorMassa;
        }

        // The chosen cursor is stored in the field before it reaches the adapter, so a later row
        // click reads the same rows that are displayed.
        adapter.c(cursor);
    }

   // процедура загрузки данных в активити с группами цветных квадратов
    private void loadCategory(int cat) {
        // массив номеров элементов
        String [] number = getResources().getStringArray(R.array.element_number);
        // массив имен элементов
        String [] name = getResources().getStringArray(R.array.element_name);
        // массив цветов групп
        TypedArray cat_all_line = getResources().obtainTypedArray(R.array.cat_all_line);
        // All eleven category text/line pairs are obtained on every call and all are recycled
        // after the loop, but only the pair matching `cat` is read.
        TypedArray cat1_line = getResources().obtainTypedArray(R.array.cat1_line);
        TypedArray cat1_text = getResources().obtainTypedArray(R.array.cat1_text);

        TypedArray cat2_line = getResources().obtainTypedArray(R.array.cat2_line);
        TypedArray cat2_text = getResources().obtainTypedArray(R.array.cat2_text);

        TypedArray cat3_line = getResources().obtainTypedArray(R.array.cat3_line);
        TypedArray cat3_text = getResources().obtainTypedArray(R.array.cat3_text);

        TypedArray cat4_line = getResources().obtainTypedArray(R.array.cat4_line);
        TypedArray cat4_text = getResources().obtainTypedArray(R.array.cat4_text);

        TypedArray cat5_line = getResources().obtainTypedArray(R.array.cat5_line);
        TypedArray cat5_text = getResources().obtainTypedArray(R.array.cat5_text);

        TypedArray cat6_line = getResources().obtainTypedArray(R.array.cat6_line);
        TypedArray cat6_text = getResources().obtainTypedArray(R.array.cat6_text);

        TypedArray cat7_line = getResources().obtainTypedArray(R.array.cat7_line);
        TypedArray cat7_text = getResources().obtainTypedArray(R.array.cat7_text);

        TypedArray cat8_line = getResources().obtainTypedArray(R.array.cat8_line);
        TypedArray cat8_text = getResources().obtainTypedArray(R.array.cat8_text);

        TypedArray cat9_line = getResources().obtainTypedArray(R.array.cat9_line);
        TypedArray cat9_text = getResources().obtainTypedArray(R.array.cat9_text);

        TypedArray cat10_line = getResources().obtainTypedArray(R.array.cat10_line);
        TypedArray cat10_text = getResources().obtainTypedArray(R.array.cat10_text);

        TypedArray cat11_line = getResources().obtainTypedArray(R.array.cat11_line);
        TypedArray cat11_text = getResources().obtainTypedArray(R.array.cat11_text);
        // перебор всех элементов
        for (int i = 1; i< 127; i++) {
            // Made final so the click listener can capture it. Cells run from 1 to 126 and arrays
            // are read at i - 1, so element_number, element_name and every colour array need at
            // least 126 entries.
            final int index = i;
             // клики по ячейкам периодической системы (открытие элементов периодической таблицы)
            LinearLayout linearLayout = findViewById(getResources().getIdentifier("el" + i, "id", getPackageName()));
            // Each call to loadCategory sets a new listener on every cell, replacing the old one.
            // Clicking cell i opens element i.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startElementActivity(MainActivity.this, index);
                }
            });
            // название и номер элемента
            TextView tv_name = findViewById(getResources().getIdentifier("tv_name" + i, "id", getPackageName()));
            tv_name.setText(name[i - 1]);

            TextView tv_symbol = findViewById(getResources().getIdentifier("tv_symbol" + i, "id", getPackageName()));

            TextView tv_number = findViewById(getResources().getIdentifier("tv_number" + i, "id", getPackageName()));
            // Any letter n is stripped from the number string before display; for example, a
            // stored "n26" shows as "26".
            tv_number.setText(String.valueOf(number[i - 1]).replace("n", ""));

            ImageView color = findViewById(getResources().getIdentifier("item_back" + i, "id", getPackageName()));
            // выбор текста и цвета линии в зависимости от номера группы
            switch (cat) {
                case 1:
                    setCategoryColors(i, cat1_text, cat1_line, tv_name, tv_symbol, tv_number, color);
                    break;
                case 2:
                    setCategoryColors(i, cat2_text, cat2_line, tv_name, tv_symbol, tv_number, color);
                    break;
                case 3:
                    setCategoryColors(i, cat3_text, cat3_line, tv_name, tv_symbol, tv_number, color);
                    break;
                case 4:
                    setCategoryColors(i, cat4_text, cat4_line, tv_name, tv_symbol, tv_number, color);
                    break;
                case 5:
                    setCategoryColors(i, cat5_text, cat5_line, tv_name, tv_symbol, tv_number, color);
                    break;
                case 6:
                    setCategoryColors(i, cat6_text, cat6_line, tv_name, tv_symbol, tv_number, color);
                    break;
                case 7:
                    setCategoryColors(i, cat7_text, cat7_line, tv_name, tv_symbol, tv_number, color);
                    break;
                case 8:
                    setCategoryColors(i, cat8_text, cat8_line, tv_name, tv_symbol, tv_number, color);
                    break;
                case 9:
                    setCategoryColors(i, cat9_text, cat9_line, tv_name, tv_symbol, tv_number, color);
                    break;
                case 10:
                    setCategoryColors(i, cat10_text, cat10_line, tv_name, tv_symbol, tv_number, color);
                    break;
                case 11:
                    setCategoryColors(i, cat11_text, cat11_line, tv_name, tv_symbol, tv_number, color);
                    break;
                default:
                    // полная периодическая таблица
                    tv_name.setTextColor(getResources().getColor(R.color.read_default_color));
                    tv_symbol.setTextColor(getResources().getColor(R.color.read_default_color));
                    tv_number.setTextColor(getResources().getColor(R.color.read_default_color));
                    // In the full table the text uses one shared colour, while each cell's
                    // background comes from its own entry in cat_all_line.
                    color.setBackgroundResource(cat_all_line.getResourceId(i - 1, 0));
                    break;
            }

        }
        // очистка ресурсов
        cat_all_line.recycle();
        cat1_line.recycle();
        cat2_line.recycle();
        cat3_line.recycle();
        cat1_text.recycle();
        cat2_text.recycle();
        cat3_text.recycle();

        cat4_line.recycle();
        cat5_line.recycle();
        cat6_line.recycle();
        cat4_text.recycle();
        cat5_text.recycle();
        cat6_text.recycle();

        cat7_line.recycle();
        cat8_line.recycle();
        cat9_line.recycle();
        cat7_text.recycle();
        cat8_text.recycle();
        cat9_text.recycle();

        cat10_line.recycle();
        cat11_line.recycle();
        cat10_text.recycle();
        cat11_text.recycle();
    }

    // поиск по имени
    private void searchByNameOrSymbol(String newText) {
        // текст поиска передаётся параметром запроса
        String[] likeArgs = {"%" + newText + "%"};
        // выполнение запроса к базе
        String whereLoc = localizedNameColumn() + " LIKE ?;";
        // Both queries match name columns only. Localized matches are ordered by symbol descending
        // and English matches by name_en ascending.
        Cursor cursorLoc = database.database.query("db_el", null,
                whereLoc, likeArgs, null, null, "symbol" + " DESC");

        String where1 = "name_en" + " LIKE ?;";
        Cursor cursor1 = database.database.query("db_el", null,
                where1, likeArgs, null, null, "name_en" + " ASC");

        // When neither query has rows, the method returns before touching the adapter or the
        // field. The list then keeps showing the previous results instead of the empty view,
        // unlike searchAllFields.
        if (cursorLoc.getCount() != 0) {
            startManagingCursor(cursorLoc);
            cursor = cursorLoc;
        } else if (cursor1.getCount() != 0) {
            startManagingCursor(cursor1);
            cursor = cursor1;
        } else {
            return;
        }

        adapter.c(cursor);
    }

    // поиск по символу
    private void searchBySymbol(String newText) {
        // выполнение запросов к базе
        String where = "symbol" + " LIKE ?;";
        // A single query whose cursor is used even when it is empty, so no match shows the empty
        // view. The text is matched anywhere in the symbol, so "e" finds every symbol containing a
        // lowercase e.
        Cursor cursor1 = database.database.query("db_el", null,
                where, new String[]{"%" + newText + "%"}, null, null, "symbol" + " ASC");

        startManagingCursor(cursor1);
        cursor = cursor1;
        adapter.c(cursor);
    }

    // поиск по номеру элемента
    private void searchById(String newText) {
        // выполнение запросов к базе
        String where = "_id" + " LIKE ?;";
        // The `_id` is matched as text, so "2" finds 2, 12, 20 to 29, 32 and so on, not just
        // element 2. The results are sorted by symbol, not by number.
        Cursor cursor1 = database.database.query("db_el", null,
                where, new String[]{"%" + newText + "%"}, null, null, "symbol" + " ASC");

        startManagingCursor(cursor1);
        cursor = cursor1;
        adapter.c(cursor);
    }

    // поиск по массе
    private void searchByMass(String newText) {
        // выполнение запросов к базе
        String where = "massa" + " LIKE ?;";
        // The mass is matched as text with LIKE, so "12" finds any mass whose stored text contains
        // "12". The results are ordered by massa descending.
        Cursor cursor1 = database.database.query("db_el", null,
                where, new String[]{"%" + newText + "%"}, null, null, "massa" + " DESC");

        startManagingCursor(cursor1);
        cursor = cursor1;
        adapter.c(cursor);
    }

    // возврат имени колонки локализации
    private String localizedNameColumn () {
        // Picks the name column from the default locale's language. The country is consulted only
        // for zh and pt. Languages without a branch fall back to name_en. For example, ru-RU gives
        // name_ru, zh-TW gives name_zh_tw, pt-BR gives name_pt_br, and zh-HK gives name_en because
        // its country matches neither zh branch.
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        String name_locale;
        // Every English locale, whatever its country, goes straight to name_en through the outer
        // else.
        if (!language.equals("en")) {
                if (language.equals("en") && country.equals("GB")) {
                    name_locale = "name" + "_en_GB";
                } else if (language.equals("ar")) {
                    name_locale = "name" + "_ar";
                } else if (language.equals("be")) {
                    name_locale = "name" + "_be";
                } else if (language.equals("in")) {
                    // Java's Locale reports Indonesian with the legacy code "in", so this is the
                    // Indonesian branch. "iw" further down works the same way for Hebrew.
                    name_locale = "name" + "_in";
                } else if (language.equals("es")) {
                    name_locale = "name" + "_es";
                } else if (language.equals("it")) {
                    name_locale = "name" + "_it";
                } else if (language.equals("kk")) {
                    // Kazakh is the one language here whose column suffix, _kz, differs from its
                    // language code, kk.
                    name_locale = "name" + "_kz";
                } else if (language.equals("de")) {
                    name_locale = "name" + "_de";
                } else if (language.equals("ru")) {
                    name_locale = "name" + "_ru";
                } else if (language.equals("uk")) {
                    name_locale = "name" + "_uk";
                } else if (language.equals("fr")) {
                    name_locale = "name" + "_fr";
                } else if (language.equals("hi")) {
                    name_locale = "name" + "_hi";
                } else if (language.equals("ko")) {
                    name_locale = "name" + "_ko";
                } else if (language.equals("bn")) {
                    name_locale = "name" + "_bn";
                } else if (language.equals("cs")) {
                    name_locale = "name" + "_cs";
                } else if (language.equals("tr")) {
                    name_locale = "name" + "_tr";
                } else if (language.equals("pl")) {
                    name_locale = "name" + "_pl";
                } else if (language.equals("nb")) {
                    name_locale = "name" + "_nb";
                } else if (language.equals("nl")) {
                    name_locale = "name" + "_nl";
                } else if (language.equals("da")) {
                    name_locale = "name" + "_da";
                } else if (language.equals("sv")) {
                    name_locale = "name" + "_sv";
                } else if (language.equals("ka")) {
                    name_locale = "name" + "_ka";
                } else if (language.equals("el")) {
                    name_locale = "name" + "_el";
                } else if (language.equals("ms")) {
                    name_locale = "name" + "_ms";
                } else if (language.equals("ta")) {
                    name_locale = "name" + "_ta";
                } else if (language.equals("ga")) {
                    name_locale = "name" + "_ga";
                } else if (language.equals("fi")) {
                    name_locale = "name" + "_fi";
                } else if (language.equals("hu")) {
                    name_locale = "name" + "_hu";
                } else if (language.equals("ja")) {
                    name_locale = "name" + "_ja";
                } else if (language.equals("th")) {
                    name_locale = "name" + "_th";
                } else if (language.equals("ne")) {
                    name_locale = "name" + "_ne";
                } else if (language.equals("gl")) {
                    name_locale = "name" + "_gl";
                } else if (language.equals("ca")) {
                    name_locale = "name" + "_ca";
                } else if (language.equals("lv")) {
                    name_locale = "name" + "_lv";
                } else if (language.equals("sq")) {
                    name_locale = "name" + "_sq";
                } else if (language.equals("lt")) {
                    name_locale = "name" + "_lt";
                } else if (language.equals("sr")) {
                    name_locale = "name" + "_sr";
                } else if (language.equals("sr") && country.equals("BA")) {
                    name_locale = "name" + "_sr_ba";
                } else if (language.equals("vi")) {
                    name_locale = "name" + "_vi";
                } else if (language.equals("is")) {
                    name_locale = "name" + "_is";
                } else if (language.equals("mk")) {
                    name_locale = "name" + "_mk";
                } else if (language.equals("nn")) {
                    name_locale = "name" + "_nn";
                } else if (language.equals("sk")) {
                    name_locale = "name" + "_sk";
                } else if (language.equals("sl")) {
                    name_locale = "name" + "_sl";
                } else if (language.equals("hr")) {
                    name_locale = "name" + "_hr";
                } else if (language.equals("ro")) {
                    name_locale = "name" + "_ro";
                } else if (language.equals("zh") && country.equals("TW")) {
                    name_locale = "name_zh_tw";
                } else if (language.equals("zh") && country.equals("CN")) {
                    name_locale = "name_zh_cn";
                }  else if (language.equals("pt") && country.equals("PT")) {
                    name_locale = "name_pt_pt";
                } else if (language.equals("pt") && country.equals("BR")) {
                    name_locale = "name_pt_br";
                } else if (language.equals("fil")) {
                    name_locale = "name" + "_fil";
                } else if (language.equals("fa")) {
                    name_locale = "name" + "_fa";
                } else if (language.equals("iw")) {
                    name_locale = "name" + "_iw";
                } else if (language.equals("et")) {
                    name_locale = "name" + "_et";
                } else if (language.equals("gu")) {
                    name_locale = "name" + "_gu";
                } else if (language.equals("bs")) {
                    name_locale = "name" + "_bs";
                } else if (language.equals("cy")) {
                    name_locale = "name" + "_cy";
                } else if (language.equals("ml")) {
                    name_locale = "name" + "_ml";
                } else if (language.equals("kw")) {
                    name_locale = "name" + "_kw";
                } else if (language.equals("sw")) {
                    name_locale = "name" + "_sw";
                } else if (language.equals("hy")) {
                    name_locale = "name" + "_hy";
                } else if (language.equals("az")) {
                    name_locale = "name" + "_az";
                } else if (language.equals("eo")) {
                    name_locale = "name" + "_eo";
                } else if (language.equals("bg")) {
                    name_locale = "name" + "_bg";
                } else if (language.equals("uz")) {
                    name_locale = "name" + "_uz";
                } else if (language.equals("te")) {
                    name_locale = "name" + "_te";
                } else if (language.equals("si")) {
                    name_locale = "name" + "_si";
                } else if (language.equals("af")) {
                    name_locale = "name" + "_af";
                } else if (language.equals("kn")) {
                    name_locale = "name" + "_kn";
                } else if (language.equals("ky")) {
                    name_locale = "name" + "_ky";
                } else {
                    name_locale = "name" + "_en";
                }
        } else {
            name_locale = "name" + "_en";
        }

        return name_locale;
    }

    // очистка результатов поиска и фильтра
    private void resetSearch() {
        // setText("") fires the search field's TextWatcher at once. Its empty branch reloads all
        // elements and shows the category layout before the lines below run.
        searchField.setText("");
        // Puts the toolbar title back to the default name, replacing the category name that a
        // category click writes there.
        titleView.setText(getResources().getString(R.string.name_ab));
        lineColorView.setBackgroundResource(R.color.ab_color);
        Toast.makeText(this, getResources().getString(R.string.filter_clean), Toast.LENGTH_LONG).show();
        // замена курсора (cursor) на дефолтный
        Cursor currentCursor = database.getAllElements();
        startManagingCursor(currentCursor);
        cursor = currentCursor;
        adapter.c(currentCursor);
        clearButton.c();
        ListViewUtils.refreshListView(searchList);
        // Passing 0 selects loadCategory's default branch, which restores the full-table colours
        // after a category view.
        loadCategory(0);
    }

    // шапка левого меню
    private View createDrawerHeader() {

        // The header is inflated with a null parent because it is handed to addHeaderView. In the
        // drawer list it takes position 0, which shifts every menu row down by one.
        LayoutInflater inflater = getLayoutInflater();
        View header = inflater.inflate(R.layout.menu_header, null);

        TextView tv_app_name_header =  header.findViewById(R.id.tv_app_name_header);
        // The app-name string is a format with one placeholder, filled here with an HTML-coloured
        // "PRO" label that HtmlUtils.fromHtml renders as styled text.
        String app_name_header = String.format(getResources().getString(R.string.app_name_menu), "<font color=#ffb600>PRO</font>");

        tv_app_name_header.setText(HtmlUtils.fromHtml(app_name_header));

        RelativeLayout layoutGoPro = header.findViewById(R.id.btn_pro);
        layoutGoPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, go_pro.class));
            }
        });

        return header;
    }

    // изменение цветов
    public void setCategoryColors(int i, TypedArray cat_text, TypedArray cat_line, TextView tv_name, TextView tv_symbol, TextView tv_number, ImageView color) {
        // `i` is 1-based like the grid cells, so entry i - 1 is read. The text array holds colour
        // resource ids resolved through getColor, and the line array holds background resource
        // ids. A missing entry yields 0, and the resource lookup then fails.
        tv_name.setTextColor(getResources().getColor(cat_text.getResourceId(i - 1, 0)));
        tv_symbol.setTextColor(getResources().getColor(cat_text.getResourceId(i - 1, 0)));
        tv_number.setTextColor(getResources().getColor(cat_text.getResourceId(i - 1, 0)));
        color.setBackgroundResource(cat_line.getResourceId(i - 1, 0));
    }

    // обработка кликов по элементам
    @Override
    public void onClick(View v) {
        // Uses the same mapping as the listeners set in loadCategory: the cell with id elN opens
        // element N, for N from 1 to 126. Any other view id is ignored.
        switch (v.getId()) {
            case R.id.el1: startElementActivity(MainActivity.this, 1); break;
            case R.id.el2: startElementActivity(MainActivity.this, 2); break;
            case R.id.el3: startElementActivity(MainActivity.this, 3); break;
            case R.id.el4: startElementActivity(MainActivity.this, 4); break;
            case R.id.el5: startElementActivity(MainActivity.this, 5); break;
            case R.id.el6: startElementActivity(MainActivity.this, 6); break;
            case R.id.el7: startElementActivity(MainActivity.this, 7); break;
            case R.id.el8: startElementActivity(MainActivity.this, 8); break;
            case R.id.el9: startElementActivity(MainActivity.this, 9); break;
            case R.id.el10: startElementActivity(MainActivity.this, 10); break;
            case R.id.el11: startElementActivity(MainActivity.this, 11); break;
            case R.id.el12: startElementActivity(MainActivity.this, 12); break;
            case R.id.el13: startElementActivity(MainActivity.this, 13); break;
            case R.id.el14: startElementActivity(MainActivity.this, 14); break;
            case R.id.el15: startElementActivity(MainActivity.this, 15); break;
            case R.id.el16: startElementActivity(MainActivity.this, 16); break;
            case R.id.el17: startElementActivity(MainActivity.this, 17); break;
            case R.id.el18: startElementActivity(MainActivity.this, 18); break;
            case R.id.el19: startElementActivity(MainActivity.this, 19); break;
            case R.id.el20: startElementActivity(MainActivity.this, 20); break;
            case R.id.el21: startElementActivity(MainActivity.this, 21); break;
            case R.id.el22: startElementActivity(MainActivity.this, 22); break;
            case R.id.el23: startElementActivity(MainActivity.this, 23); break;
            case R.id.el24: startElementActivity(MainActivity.this, 24); break;
            case R.id.el25: startElementActivity(MainActivity.this, 25); break;
            case R.id.el26: startElementActivity(MainActivity.this, 26); break;
            case R.id.el27: startElementActivity(MainActivity.this, 27); break;
            case R.id.el28: startElementActivity(MainActivity.this, 28); break;
            case R.id.el29: startElementActivity(MainActivity.this, 29); break;
            case R.id.el30: startElementActivity(MainActivity.this, 30); break;
            case R.id.el31: startElementActivity(MainActivity.this, 31); break;
            case R.id.el32: startElementActivity(MainActivity.this, 32); break;
            case R.id.el33: startElementActivity(MainActivity.this, 33); break;
            case R.id.el34: startElementActivity(MainActivity.this, 34); break;
            case R.id.el35: startElementActivity(MainActivity.this, 35); break;
            case R.id.el36: startElementActivity(MainActivity.this, 36); break;
            case R.id.el37: startElementActivity(MainActivity.this, 37); break;
            case R.id.el38: startElementActivity(MainActivity.this, 38); break;
            case R.id.el39: startElementActivity(MainActivity.this, 39); break;
            case R.id.el40: startElementActivity(MainActivity.this, 40); break;
            case R.id.el41: startElementActivity(MainActivity.this, 41); break;
            case R.id.el42: startElementActivity(MainActivity.this, 42); break;
            case R.id.el43: startElementActivity(MainActivity.this, 43); break;
            case R.id.el44: startElementActivity(MainActivity.this, 44); break;
            case R.id.el45: startElementActivity(MainActivity.this, 45); break;
            case R.id.el46: startElementActivity(MainActivity.this, 46); break;
            case R.id.el47: startElementActivity(MainActivity.this, 47); break;
            case R.id.el48: startElementActivity(MainActivity.this, 48); break;
            case R.id.el49: startElementActivity(MainActivity.this, 49); break;
            case R.id.el50: startElementActivity(MainActivity.this, 50); break;
            case R.id.el51: startElementActivity(MainActivity.this, 51); break;
            case R.id.el52: startElementActivity(MainActivity.this, 52); break;
            case R.id.el53: startElementActivity(MainActivity.this, 53); break;
            case R.id.el54: startElementActivity(MainActivity.this, 54); break;
            case R.id.el55: startElementActivity(MainActivity.this, 55); break;
            case R.id.el56: startElementActivity(MainActivity.this, 56); break;
            case R.id.el57: startElementActivity(MainActivity.this, 57); break;
            case R.id.el58: startElementActivity(MainActivity.this, 58); break;
            case R.id.el59: startElementActivity(MainActivity.this, 59); break;
            case R.id.el60: startElementActivity(MainActivity.this, 60); break;
            case R.id.el61: startElementActivity(MainActivity.this, 61); break;
            case R.id.el62: startElementActivity(MainActivity.this, 62); break;
            case R.id.el63: startElementActivity(MainActivity.this, 63); break;
            case R.id.el64: startElementActivity(MainActivity.this, 64); break;
            case R.id.el65: startElementActivity(MainActivity.this, 65); break;
            case R.id.el66: startElementActivity(MainActivity.this, 66); break;
            case R.id.el67: startElementActivity(MainActivity.this, 67); break;
            case R.id.el68: startElementActivity(MainActivity.this, 68); break;
            case R.id.el69: startElementActivity(MainActivity.this, 69); break;
            case R.id.el70: startElementActivity(MainActivity.this, 70); break;
            case R.id.el71: startElementActivity(MainActivity.this, 71); break;
            case R.id.el72: startElementActivity(MainActivity.this, 72); break;
            case R.id.el73: startElementActivity(MainActivity.this, 73); break;
            case R.id.el74: startElementActivity(MainActivity.this, 74); break;
            case R.id.el75: startElementActivity(MainActivity.this, 75); break;
            case R.id.el76: startElementActivity(MainActivity.this, 76); break;
            case R.id.el77: startElementActivity(MainActivity.this, 77); break;
            case R.id.el78: startElementActivity(MainActivity.this, 78); break;
            case R.id.el79: startElementActivity(MainActivity.this, 79); break;
            case R.id.el80: startElementActivity(MainActivity.this, 80); break;
            case R.id.el81: startElementActivity(MainActivity.this, 81); break;
            case R.id.el82: startElementActivity(MainActivity.this, 82); break;
            case R.id.el83: startElementActivity(MainActivity.this, 83); break;
            case R.id.el84: startElementActivity(MainActivity.this, 84); break;
            case R.id.el85: startElementActivity(MainActivity.this, 85); break;
            case R.id.el86: startElementActivity(MainActivity.this, 86); break;
            case R.id.el87: startElementActivity(MainActivity.this, 87); break;
            case R.id.el88: startElementActivity(MainActivity.this, 88); break;
            case R.id.el89: startElementActivity(MainActivity.this, 89); break;
            case R.id.el90: startElementActivity(MainActivity.this, 90); break;
            case R.id.el91: startElementActivity(MainActivity.this, 91); break;
            case R.id.el92: startElementActivity(MainActivity.this, 92); break;
            case R.id.el93: startElementActivity(MainActivity.this, 93); break;
            case R.id.el94: startElementActivity(MainActivity.this, 94); break;
            case R.id.el95: startElementActivity(MainActivity.this, 95); break;
            case R.id.el96: startElementActivity(MainActivity.this, 96); break;
            case R.id.el97: startElementActivity(MainActivity.this, 97); break;
            case R.id.el98: startElementActivity(MainActivity.this, 98); break;
            case R.id.el99: startElementActivity(MainActivity.this, 99); break;
            case R.id.el100: startElementActivity(MainActivity.this, 100); break;
            case R.id.el101: startElementActivity(MainActivity.this, 101); break;
            case R.id.el102: startElementActivity(MainActivity.this, 102); break;
            case R.id.el103: startElementActivity(MainActivity.this, 103); break;
            case R.id.el104: startElementActivity(MainActivity.this, 104); break;
            case R.id.el105: startElementActivity(MainActivity.this, 105); break;
            case R.id.el106: startElementActivity(MainActivity.this, 106); break;
            case R.id.el107: startElementActivity(MainActivity.this, 107); break;
            case R.id.el108: startElementActivity(MainActivity.this, 108); break;
            case R.id.el109: startElementActivity(MainActivity.this, 109); break;
            case R.id.el110: startElementActivity(MainActivity.this, 110); break;
            case R.id.el111: startElementActivity(MainActivity.this, 111); break;
            case R.id.el112: startElementActivity(MainActivity.this, 112); break;
            case R.id.el113: startElementActivity(MainActivity.this, 113); break;
            case R.id.el114: startElementActivity(MainActivity.this, 114); break;
            case R.id.el115: startElementActivity(MainActivity.this, 115); break;
            case R.id.el116: startElementActivity(MainActivity.this, 116); break;
            case R.id.el117: startElementActivity(MainActivity.this, 117); break;
            case R.id.el118: startElementActivity(MainActivity.this, 118); break;
            case R.id.el119: startElementActivity(MainActivity.this, 119); break;
            case R.id.el120: startElementActivity(MainActivity.this, 120); break;
            case R.id.el121: startElementActivity(MainActivity.this, 121); break;
            case R.id.el122: startElementActivity(MainActivity.this, 122); break;
            case R.id.el123: startElementActivity(MainActivity.this, 123); break;
            case R.id.el124: startElementActivity(MainActivity.this, 124); break;
            case R.id.el125: startElementActivity(MainActivity.this, 125); break;
            case R.id.el126: startElementActivity(MainActivity.this, 126); break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The drawer toggle must hear about configuration changes too, and it has to exist
        // already, since onCreate builds it.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is set up before anything else in onCreate.
        Fabric.with(this, new Crashlytics());

        AppPreferencesLoader.load(this);

        setContentView(R.layout.activity_main);

        // Opened here and closed in onDestroy. Every cursor in this class comes from this
        // instance.
        database = new ElementDatabase(this);
        database.open();
        // замена курсора
        cursor = database.getAllElements();
        startManagingCursor(cursor);
        // счётчик запусков
        SharedPreferences msp = getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE);
        long launch_count = msp.getLong("launch_count040718", 0);
        msp.edit().putLong("launch_count040718", ++launch_count);

        // This is the default grid layout, kept when the "form" preference matches no case below.
        int layout = R.layout.main_include_long;

        SharedPreferences sp_pro = getSharedPreferences("PRO_SETT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp_pro.edit();
        // A separate counter in PRO_SETT, incremented and saved on each launch before the check
        // below.
        launch_count = sp_pro.getLong("launch_pro3107", 0);
        launch_count = launch_count + 1;
        editor.putLong("launch_pro3107", launch_count);
        editor.apply();

        // On the sixth launch the counter reaches 6, the PRO screen opens and the counter goes
        // back to 0. Counting 1 to 6 again then shows it on every sixth launch.
        if (launch_count >= 6) {
            // показ предложения о приобретении pro
            startActivity(new Intent(MainActivity.this,go_pro.class));
            editor.putLong("launch_pro3107", 0);
            editor.apply();
        }

        // The toolbar has to be the support action bar before b() is queried below.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        titleView =  findViewById(R.id.tv_ab);
        titleView.setText(getString(R.string.app_name));
        // линия цвета выбранной категории
        lineColorView = findViewById(R.id.iv_line_color_category);

        if (b() != null) {
            b().b(false);
            b().a(true);
            b().c(false);
        }

        // Tapping the title clears the search and any category filter, the same as the two clear
        // buttons further down.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSearch();
            }
        });

        LinearLayout ll_grid_parent = findViewById(R.id.ll_grid_parent);
        // The "form" preference picks the grid. "table1", also the value when the preference is
        // unset, gives the long layout. "table2" gives the short layout. "table3" gives the full
        // layout and locks the screen to landscape.
        String table = PreferenceManager.getDefaultSharedPreferences(this).getString("form", "table1");
        LayoutInflater ltInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        switch (table) {
            case "table1": layout = R.layout.main_include_long; break;
            case "table2": layout = R.layout.main_include_short; break;
            case "table3": this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                layout = R.layout.main_include_full; break;
        }
        // scroll_parent only lends its layout params: the grid is inflated unattached and then
        // added to ll_grid_parent.
        View grid = ltInflater.inflate(layout, (ScrollView) findViewById(R.id.scroll_parent), false);
        ll_grid_parent.addView(grid);

        // Has to run after the grid is added, because loadCategory finds every cell by id inside
        // the inflated layout.
        loadCategory(0);

        //------------- ЛЕВЫЙ ЭКРАН ----------------------//

        ListView mainNavList = (ListView) findViewById(R.id.leftDrawer);
        // The header is added before setAdapter below. From then on it occupies list position 0 in
        // the click listener.
        View header = createDrawerHeader();
        //добавим наш хедер
        mainNavList.addHeaderView(header);

        // создание картинок для списка
        int [] colors = new int[] {
                R.drawable.ccat1,
                R.drawable.ccat7,
                R.drawable.ccat2,
                R.drawable.ccat3,
                R.drawable.ccat6,
                R.drawable.ccat11,
                R.drawable.ccat4};

        // This array is indexed by the data loop, which runs to new_sources.length, so only its
        // first seven entries are read.
        String [] pro = new String[] {
                null,
                null,
                "PRO",
                "PRO",
                null,
                null,
                null,
                null};

        String[] new_sources = new String[] {
                getResources().getString(R.string.dm_left0),
                getResources().getString(R.string.dm_left9),
                getResources().getString(R.string.dm_left7),
                getResources().getString(R.string.dm_left8),
                getResources().getString(R.string.dm_left4_1),
                getResources().getString(R.string.dm_left5),
                getResources().getString(R.string.dm_left4)};

        // упаковываем данные в понятную для адаптера структуру
        ArrayList<Map<String, Object>> data = new ArrayList<>(
                new_sources.length);
        // This variable is reused later in onCreate to build the spinner rows.
        Map<String, Object> m;
        // Each row map has the keys name, pro and color. The colour is stored as the string form
        // of a drawable id, which SimpleAdapter parses and sets as the image resource of the
        // ImageView it binds to.
        for (int i = 0; i < new_sources.length; i++) {
            m = new HashMap<>();
            m.put("name", new_sources[i]);
            m.put("pro", pro[i]);
            m.put("color", Integer.toString(colors[i]));
            data.add(m);
        }

        // массивы, из которых будут братся данные
        String[] from = {"color", "name", "pro"};
        // массив ID вьюшек, в которые будут вставлять данные
        int[] to = {R.id.iv_back, R.id.tv_name, R.id.tv_pro};

        // создание адаптера
        SimpleAdapter sAdapter = new SimpleAdapter(getBaseContext(), data,
                R.layout.item_dm_menu, from, to);

        // определяем список и присваиваем ему адптер
        mainNavList.setAdapter(sAdapter);

        // обработка нажатий на ListView
        mainNavList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Positions include the header. Position 0 is the header and opens PRO, position 1 is
            // the first menu row (dm_left0), and position 7 is the seventh row (dm_left4), which
            // builds the share intent.
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent;

                switch (position) {
                    case 0:
                        startActivity(new Intent(MainActivity.this, go_pro.class));
                        break;
                    case 1:
                        intent = new Intent(MainActivity.this, vse_tablicy2.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(MainActivity.this, element_list.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(MainActivity.this, go_pro.class);
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(MainActivity.this, go_pro.class);
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(MainActivity.this, AppPreferences.class);
                        startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(MainActivity.this, about_app.class);
                    startActivity(intent);
                    break;
                    // Shares plain text: the subject is the app name plus its version, and the
                    // body is the share_friend string followed by the store page address. The
                    // chooser is shown with no title.
                    case 7: Intent sharingIntent = new Intent(Intent.ACTION_SEND); // share
                        sharingIntent.setType("text/plain");
                        String shareBody = MainActivity.this.getResources().getString(R.string.share_friend) + " https://play.google.com/store/apps/details?id=garsafen.lorrovel";
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, MainActivity.this.getResources().getString(R.string.app_name) + " " + MainActivity.this.getResources().getString(R.string.app_version));
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, null));
                        break;
                    default:
                        break;
                }
            }
        });

        // блокировка clickable у правой части
        RelativeLayout rl_dm_right = findViewById(R.id.rl_dm_right);
        // The empty listener consumes taps on the panel background, so they are not passed through
        // to views behind it.
        rl_dm_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // линейный лэйаут с категориями
        categoryLayout = findViewById(R.id.ll_category);
        // эдит текст для поиска
        searchField = findViewById(R.id.et_search);

        //Программно установим текст в поле поиска и его хинт
        searchField.setText("");
        // Eight-digit hex is ARGB, so the hint is white with partial alpha.
        searchField.setHint(getResources().getString(R.string.search_hint));
        searchField.setHintTextColor(Color.parseColor("#7cffffff"));
        // установка своего курсора для searchField
        try {
            // Sets TextView's private cursor-drawable field through reflection. Any exception is
            // swallowed, so where the field is absent or inaccessible the platform's default
            // cursor stays.
            @SuppressLint("SoonBlockedPrivateApi") Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(searchField, R.drawable.color_cursor_dark);
        } catch (Exception ignored) { }
        // кнопка очистки
        RelativeLayout btn_clear = findViewById(R.id.btn_clear);
        // The title, this button and the floating clear button all run the same resetSearch.
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSearch();
            }
        });
        // floatingActionButton с очисткой
        clearButton =  findViewById(R.id.fab_clear);
        clearButton.c();
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSearch();
            }
        });

        // floatingActionButton переход на экран PRO
        FloatingActionButton proButton =  findViewById(R.id.fab_pro);
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,go_pro.class));
            }
        });
        // спиннер фильтрации
        filterSpinner =  findViewById(R.id.spinner_filter);

        // переводы имени для спиннера

        final String[] titles = getResources().getStringArray(R.array.spinner_filter);
        // создание картинок для спиннера
        final int [] filter_colors = new int[] {
                R.drawable.ic_filter_all,
                R.drawable.ic_filter_name,
                R.drawable.ic_filter_symbol,
                R.drawable.ic_filter_number,
                R.drawable.ic_filter_year,
                R.drawable.ic_filter_massa,
                R.drawable.ic_filter_plot,
                R.drawable.ic_filter_electro,
                R.drawable.ic_filter_cas,
                R.drawable.ic_filter_electrootric,
                R.drawable.ic_filter_radius};

        // пометки PRO для пунктов спиннера
        String [] spinner_pro = new String[] {null,
                null,
                null,
                null,
                "PRO",
                null,
                "PRO",
                "PRO",
                "PRO",
                "PRO",
                "PRO"};

        // упаковываем данные в понятную для адаптера структуру
        final ArrayList<Map<String, Object>> data_d = new ArrayList<>(
                titles.length);

        // Indexes spinner_pro and filter_colors, which have 11 entries each, by the title count.
        // The spinner_filter array must therefore hold no more than 11 titles.
        for (int i = 0; i < titles.length; i++) {
            m = new HashMap<>();
            m.put("spinner_from", titles[i]);
            m.put("spinner_pro", spinner_pro[i]);
            m.put("spinner_color", Integer.toString(filter_colors[i]));
            data_d.add(m);
        }

        // массивы, из которых будут братся данные
        String[] from_d = {"spinner_from", "spinner_color", "spinner_pro"};
        // массив ID вьюшек, в которые будут вставлять данные
        int[] to_d = {R.id.tv_name, R.id.iv_back, R.id.tv_pro};

        // item_spinner1 draws the closed spinner and item_spinner2 draws each row of the open
        // drop-down.
        SimpleAdapter sAdapter_d = new SimpleAdapter(getBaseContext(), data_d,
                R.layout.item_spinner1, from_d, to_d);
        sAdapter_d
                .setDropDownViewResource(R.layout.item_spinner2);

        filterSpinner.setAdapter(sAdapter_d);

        // выбор фильтра
        filterSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView,
                                       View selectedItemView, int position, long id) {

                // Positions mean: 0 all fields, 1 name, 2 symbol, 3 number, 5 mass. Positions 4
                // and 6 to 10 open the PRO screen and switch back to 0. emptyImage is used here
                // but is assigned further down in onCreate.
                final String[] titles = getResources().getStringArray(R.array.spinner_filter);

                // Every selection first sets the hint to its title plus ":". Position 0 then
                // replaces it with the general search hint.
                searchField.setHint(titles[position] + ":");
                emptyImage.setBackgroundResource(filter_colors[position]);
                switch (position) {
                    case 0:searchField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                        searchField.setHint(getResources().getString(R.string.search_hint));
                        break; //all
                    case 1:
                    case 2:searchField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                        break; //name, symbol
                    case 5:
                    // Number and mass switch the keyboard to digits, while the text filters keep
                    // sentence capitalisation.
                    case 3:searchField.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break; //number, massa
                    case 4:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10: // фильтры только для PRO
                        // Resetting to 0 fires this listener again for position 0, which restores
                        // the text input type and the general hint.
                        startActivity(new Intent(MainActivity.this,go_pro.class));
                        filterSpinner.setSelection(0);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // заполнение списков вариантов поиска при печатании в строке searchField

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns a query. Empty text restores all elements and shows the
                // category grid, and any other text hides the grid and searches.
                if (searchField.getText().toString().length() == 0) {
                    // замена курсора (cursor) на дефолтный
                    Cursor currentCursor = database.getAllElements();
                    startManagingCursor(currentCursor);
                    cursor = currentCursor;
                    adapter.c(currentCursor);
                    ListViewUtils.refreshListView(searchList);
                    categoryLayout.setVisibility(View.VISIBLE);
                } else {
                    categoryLayout.setVisibility(View.GONE);
                    ListViewUtils.refreshListView(searchList);
                    //спиннер фильтров
                    switch (filterSpinner.getSelectedItemPosition()) {
                        case 0:
                            searchAllFields(searchField.getText().toString());
                            break; //all
                        case 1:
                            searchByNameOrSymbol(searchField.getText().toString());
                            break; //name
                        case 2:
                            searchBySymbol(searchField.getText().toString());
                            break; //symbol
                        case 3:
                            searchById(searchField.getText().toString());
                            break; //number
                        case 5:
                            searchByMass(searchField.getText().toString());
                            break; //massa
                        default:
                            searchAllFields(searchField.getText().toString());
                            break;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        // категории
        GridView gv_category =  findViewById(R.id.gv_category);
        // названия категорий
        final String[] categ_name = getResources().getStringArray(R.array.categ_name_new);
        // картинки категорий
        final int [] categ_colors = new int[] {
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
                R.drawable.circle_cat_rainbow};

        // упаковываем данные в понятную для адаптера структуру
        final ArrayList<Map<String, Object>> data_category = new ArrayList<>(
                categ_name.length);

        // Loops over the 12 category pictures, so categ_name_new must hold at least 12 names or
        // indexing throws.
        Map<String, Object> m_category;
        for (int i = 0; i < categ_colors.length; i++) {
            m_category = new HashMap<>();
            m_category.put("name", categ_name[i]);
            m_category.put("color", Integer.toString(categ_colors[i]));
            data_category.add(m_category);
        }

        // массивы, из которых будут братся данные
        String[] from_category = {"color", "name"};
        // массив ID вьюшек, в которые будут вставлять данные
        int[] to_category = {R.id.iv_back, R.id.tv_name};

        // создание адаптера
        SimpleAdapter sAdapter_category = new SimpleAdapter(getBaseContext(), data_category,
                R.layout.item_search_category, from_category, to_category);

        gv_category.setAdapter(sAdapter_category);

        // список для вывода поиска
        searchList =  findViewById(R.id.gv_search_list);
        // установка текста на случай пустого списка
        searchList.setEmptyView(findViewById(R.id.empty_elemets));

        // Needed by the spinner listener, which sets its background to the filter picture.
        emptyImage =  findViewById(R.id.iv_list_null);
        // список из элементов
        cursor = database.getAllElements();
        startManagingCursor(cursor);

        // `_id` is mapped to tv_name only to satisfy the constructor. bindView in SearchAdapter
        // fills every view itself.
        String[] attrs = {"_id"};
        int[] names = { R.id.tv_name };
        adapter = new SearchAdapter(this, cursor, attrs, names);
        searchList.setAdapter(adapter);
        ListViewUtils.refreshListView(searchList);

        // Indexed by category grid position. For position 11 the query with the empty label still
        // runs, and resetSearch then replaces its cursor with all elements. labels_color has
        // entries only for positions 0 to 10.
        final String[] labels = {"B","G","A","H","C","I","D","J","E","K","L","",};
        final int[] labels_color = {R.color.cat1,R.color.cat2,R.color.cat3,R.color.cat4,
                R.color.cat5,R.color.cat6,R.color.cat7,R.color.cat8,R.color.cat9,R.color.cat10,R.color.cat11};

        gv_category.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Turns the category name into a one-line title: newlines become spaces, hyphens
                // are dropped, and double spaces become single. For example, "A-\nB" becomes "A
                // B".
                titleView.setText(categ_name[position].replace("\n"," ").replace("-",
                        "").replace("  ", " "));
                // курсор по выбранной категории
                cursor = database.getByCategory(labels[position]);
                adapter.c(cursor);
                clearButton.b();
                ListViewUtils.refreshListView(searchList);
                switch (position) {
                    // Position p sets the strip to labels_color[p] and calls loadCategory(p + 1),
                    // because loadCategory reserves 0 for the full table.
                    case 0: lineColorView.setBackgroundResource(labels_color[0]); loadCategory(1);
                        break;
                    case 1: lineColorView.setBackgroundResource(labels_color[1]); loadCategory(2);
                        break;
                    case 2: lineColorView.setBackgroundResource(labels_color[2]); loadCategory(3);
                        break;
                    case 3: lineColorView.setBackgroundResource(labels_color[3]); loadCategory(4);
                        break;
                    case 4: lineColorView.setBackgroundResource(labels_color[4]); loadCategory(5);
                        break;
                    case 5: lineColorView.setBackgroundResource(labels_color[5]); loadCategory(6);
                        break;
                    case 6: lineColorView.setBackgroundResource(labels_color[6]); loadCategory(7);
                        break;
                    case 7: lineColorView.setBackgroundResource(labels_color[7]); loadCategory(8);
                        break;
                    case 8: lineColorView.setBackgroundResource(labels_color[8]); loadCategory(9);
                        break;
                    case 9: lineColorView.setBackgroundResource(labels_color[9]); loadCategory(10);
                        break;
                    case 10: lineColorView.setBackgroundResource(labels_color[10]); loadCategory(11);
                        break;
                    case 11: resetSearch();
                        break;
                }
            }
        });

        searchList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                // List positions map one to one onto cursor rows, since this list has no header.
                // The `_id` read here is the 1-based element number that startElementActivity
                // expects.
                if (cursor.moveToPosition(position)) {
                    String _id = cursor.getString(cursor
                            .getColumnIndex("_id"));
                    startElementActivity(MainActivity.this,
                            Integer.parseInt(_id));
                }
            }
        });

        // ---------------------- ВЫДВИЖНЫЕ ПАНЕЛИ ----------------------//
        this.drawer =  this.findViewById(R.id.drawerLayout);
        // Both overrides below invalidate the options menu and hide the soft keyboard using the
        // drawer view's window token, so the keyboard raised by the search field closes when a
        // panel moves.
        this.drawerToggle = new ActionBarDrawerToggle(this, this.drawer, R.string.app_name, R.string.app_name) {
            public void a(View drawerView) {
                MainActivity.this.invalidateOptionsMenu();
                if (MainActivity.this.drawer.g(8388611)) {
                    MainActivity.this.drawer.f(8388613);
                    // The keyboard is hidden only when g reports the panel passed as 8388611,
                    // right after f is called for 8388613.
                    InputMethodManager inputManager = (InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    // скрыть клаву
                    inputManager.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                }
            }

            public void b(View drawerView) {
                MainActivity.this.invalidateOptionsMenu();
                InputMethodManager inputManager = (InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                // скрыть клаву
                inputManager.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
            }
        };
        this.drawer.a(this.drawerToggle);
    }

    // создание меню
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Returning true keeps the inflated menu_main items in the toolbar.
        return true;
    }

    /**
     * Fills each row itself from the cursor columns _id, massa, symbol and category. The row name
     * comes from the element_name resource, not from the database, so it follows the app's
     * resource language whatever column the search matched.
     */
    class SearchAdapter extends SimpleCursorAdapter implements Filterable {

        SearchAdapter(Context context, Cursor cursor, String[] attrs, int[] names) {
            super(context, R.layout.item_search, cursor, attrs, names);
        }

        @SuppressLint("InlinedApi")
        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // `_id` is parsed as a 1-based element number. It must lie between 1 and the length of
            // element_name, or the array index fails.
            String id_name = cursor.getString(cursor.getColumnIndex("_id"));
            final String[] names = getResources().getStringArray(R.array.element_name);
            // имя
            TextView tv_name = view.findViewById(R.id.tv_name);
            if (tv_name != null) {
                tv_name.setText(names[Integer.parseInt(id_name) - 1]);
            }
            // масса
            TextView tv_massa = view.findViewById(R.id.tv_massa);
            String name_massa = cursor.getString(cursor.getColumnIndex("massa"));
            if (tv_massa != null) {
                // The mass text from the database is followed directly by the unit string
                // read_gramm_moll.
                tv_massa.setText(name_massa + getResources().getString(R.string.read_gramm_moll));
            }
            // символ
            TextView tv_symbol = view.findViewById(R.id.tv_symbol);
            String symbol = cursor.getString(cursor.getColumnIndex("symbol"));
            if (tv_symbol != null) {
                tv_symbol.setText(symbol);
            }

            String cat =  cursor.getString(cursor.getColumnIndex("category"));
            int circle_cat = -1;
            // круг
            ImageView iv_circle = view.findViewById(R.id.iv_circle);
            if (iv_circle != null){
                // номер категории по её букве
                switch (cat) {
                    case "B": circle_cat = 0; break;
                    case "G": circle_cat = 1; break;
                    case "A": circle_cat = 2; break;
                    case "H": circle_cat = 3; break;
                    case "C": circle_cat = 4; break;
                    case "I": circle_cat = 5; break;
                    case "D": circle_cat = 6; break;
                    case "J": circle_cat = 7; break;
                    case "E": circle_cat = 8; break;
                    case "K": circle_cat = 9; break;
                    case "L": circle_cat = 10; break;
                }

                int color = R.drawable.circle_cat11;

                switch (circle_cat) {
                    case 0: color = R.drawable.circle_cat1;break;
                    case 1: color = R.drawable.circle_cat2;break;
                    case 2: color = R.drawable.circle_cat3;break;
                    case 3: color = R.drawable.circle_cat4;break;
                    case 4: color = R.drawable.circle_cat5;break;
                    case 5: color = R.drawable.circle_cat6;break;
                    case 6: color = R.drawable.circle_cat7;break;
                    case 7: color = R.drawable.circle_cat8;break;
                    case 8: color = R.drawable.circle_cat9;break;
                    case 9: color = R.drawable.circle_cat10;break;
                    case 10: color = R.drawable.circle_cat11;break;
                }
                iv_circle.setBackgroundResource(color);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // при нажатии на меню соответствующего поиска открывам правое меню
        if (item.getItemId() == R.id.menu_search) {
            // открыт ли правый экран
            if (!this.drawer.g(8388613)) {
                this.drawer.e(8388613);
                this.drawer.f(8388611);
            } else {
                this.drawer.f(8388613);
            }
            return true;
        }
        // Items other than search go first to the drawer toggle. If it does not consume them, they
        // go to the default handling.
        return this.drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.drawerToggle.a();
    }

    // закрытие базы при уничтожении активити
    public void onDestroy() {
        // Closes the database opened in onCreate, before the superclass teardown runs.
        this.database.close();
        super.onDestroy();
    }

    // переключение боковых панелей кнопками меню и назад, двойное нажатие назад для выхода
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key flips the panel passed as 8388611: f when g reports it, otherwise e. The
        // key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (this.drawer.g(8388611)) {
                this.drawer.f(8388611);
            } else {
                this.drawer.e(8388611);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first goes to f for panel 8388613 if g reports it, then to panel 8388611. Only
            // after that does it apply the two-press exit.
            if (this.drawer.g(8388613)) {
                this.drawer.f(8388613);
            } else if (this.drawer.g(8388611)) {
                    this.drawer.f(8388611);
            } else if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                    finish();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.press_exit), Toast.LENGTH_SHORT)
                            .show();
                    lastBackPressTime = System.currentTimeMillis();
                }

            return true;
        } else {
            // Keys other than menu and back are not consumed and go on to the default handling.
            return false;
        }
    }
}
