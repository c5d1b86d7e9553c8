package lorrovel.pereodic;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garsafen.lorrovel.R;
import lorrovel.pereodic.prefs.AppPreferences;
import lorrovel.pereodic.prefs.PrefsHelper;
import lorrovel.pereodic.tables.vse_tablitcy;
import lorrovel.pereodic.utils.ListUtils;

/**
 * Main screen: a periodic-table layout chosen in settings, a drawer menu, a search box and a
 * category grid that filters the element list below it.
 */
public class MainActivity extends android.support.v7.app.e implements View.OnClickListener {

    private ImageView backgroundImage;
    private EditText searchEditText;
    private ListView listView;
    private LinearLayout categoryLayout;

    private DrawerLayout drawerLayout;
    private android.support.v7.app.b drawerToggle;

    private DatabaseHelper dbHelper;
    private Cursor cursor;
    private ElementAdapter adapter;
    private TextView titleLabel;

    public static ImageView imageR;
    public static TextView labelD;

    public static TextView labelS;
    public static ImageView imageS;
    private FloatingActionButton fabClear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        a.a.a.a.c.a(this, new com.crashlytics.android.a_2());
        PrefsHelper.init(this);
        setContentView(R.layout.activity_main);

        dbHelper = new DatabaseHelper(this);
        dbHelper.open();
        cursor = dbHelper.getAllElements();
        startManagingCursor(cursor);

        SharedPreferences marketSharedPreferences = getSharedPreferences("MARKET_SETT", 0);
        // This counter only grows; it is written here on every start and nothing in this class
        // resets it.
        marketSharedPreferences.edit().putLong("launch_count040718", marketSharedPreferences.getLong("launch_count040718", 0) + 1).apply();

        SharedPreferences prefs = getSharedPreferences("PRO_SETT", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Worked example: launches 1 to 5 store 1 to 5. The sixth reaches 6, opens the offer and
        // stores 0, so the next launch stores 1 again. Because the test is >=, a stored value
        // already above 6 also triggers the offer.
        long launchCount = prefs.getLong("launch_pro3107", 0) + 1;
        editor.putLong("launch_pro3107", launchCount);
        editor.apply();

        // Open the PRO offer every sixth launch
        int RateLastM = 6;
        if (launchCount >= RateLastM) {
            startActivity(new Intent(MainActivity.this, go_pro.class));
            // Reuses the same editor after the first apply(), so this second apply() overwrites
            // the incremented count with 0.
            editor.putLong("launch_pro3107", 0);
            editor.apply();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);

        titleLabel = (TextView) findViewById(R.id.tv_ab);
        titleLabel.setText(getString(R.string.app_name));
        backgroundImage = (ImageView) findViewById(R.id.iv_line_color_category);

        if (f() != null) {
            f().b(false);
            f().a(true);
            f().c(false);
        }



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
        // Settings value "form" picks the table layout. A missing or unrecognised value keeps the
        // long layout, the same as "table1".
        String mainPagerForm = defaultPrefs.getString("form", "table1");

        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int layout = R.layout.main_include_long;

        switch (mainPagerForm) {
            case "table1":
                break;
            case "table2":
                layout = R.layout.main_include_short;
                break;
            case "table3":
                // Only "table3" locks the screen to landscape; the other forms keep the default
                // orientation.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                layout = R.layout.main_include_full;
                break;
        }
        ScrollView scrollParent = (ScrollView) findViewById(R.id.scroll_parent);
        View mainGridView = mLayoutInflater.inflate(layout, scrollParent);

        gridParent.addView(mainGridView);

        setupElementViews();


        // Sliding MENU
        ListView drawerList = (ListView) findViewById(R.id.leftDrawer);
        View header = createHeaderView();
        drawerList.addHeaderView(header);

        // colors, pro_type and names are parallel arrays, and names.length drives the loop. colors
        // must have at least as many entries as names. The eighth pro_type entry is never read.
        int[] colors = new int[]{
                R.drawable.ccat1,
                R.drawable.ccat7,
                R.drawable.ccat2,
                R.drawable.ccat3,
                R.drawable.ccat6,
                R.drawable.ccat11,
                R.drawable.ccat4
        };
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
        for (int i = 0; i < names.length; i++) {
            Map<String, String> m = new HashMap<>();
            m.put("name", names[i]);
            // SimpleAdapter shows an empty string for a null value, so only "PRO" entries get a
            // badge.
            m.put("pro", pro_type[i]);
            // Stored as a string because SimpleAdapter binds an ImageView by parsing the string as
            // a resource id.
            m.put("color", Integer.toString(colors[i]));
            data.add(m);
        }

        String[] from = new String[]{"color", "name", "pro"};
        int[] to = new int[]{R.id.iv_back, R.id.tv_name, R.id.tv_pro};

        SimpleAdapter adapterd = new SimpleAdapter(getBaseContext(), data, R.layout.item_dm_menu, from, to);
        drawerList.setAdapter(adapterd);


        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The header added above takes position 0, so names[k] is at position k + 1. For
                // example, pro_type[2] and pro_type[3] are the rows at positions 3 and 4, the two
                // cases that open the PRO screen. Reordering the arrays means renumbering these
                // cases.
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
                    case 5:
                        startActivity(new Intent(MainActivity.this, AppPreferences.class));
                        break;
                    case 6:
                        startActivity(new Intent(MainActivity.this, about_app.class));
                        break;

                    case 7:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        String text = getResources().getString(R.string.share_friend) + " https://play.google.com/store/apps/details?id=garsafen.lorrovel";
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name)+" "+getResources().getString(R.string.app_version));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                        // A null chooser title leaves the system's default chooser title.
                        startActivity(Intent.createChooser(sendIntent, null));
                        break;
                }
            }
        });

        RelativeLayout rightLayout = (RelativeLayout) findViewById(R.id.rl_dm_right);
        // The empty listener still makes the layout clickable, so taps on it are consumed instead
        // of falling through to views beneath it.
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        categoryLayout = (LinearLayout) findViewById(R.id.ll_category);
        searchEditText = (EditText) findViewById(R.id.et_search);

        searchEditText.setText("");
        searchEditText.setHint(getResources().getString(R.string.search_hint));
        // In #AARRGGBB form, alpha 0x7c is 124 of 255, about half-transparent white.
        searchEditText.setHintTextColor(Color.parseColor("#7cffffff"));
        // Set the cursor drawable through the hidden TextView field
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            // Any failure here, such as the field not existing on a given platform version, is
            // swallowed, and the default cursor drawable stays in place.
            f.set(searchEditText, R.drawable.color_cursor_dark);
        } catch (Exception ignored) {
        }

        RelativeLayout clearButton = (RelativeLayout) findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFilter();

            }
        });

        fabClear = (FloatingActionButton) findViewById(R.id.fab_clear);
        fabClear.setVisibility(View.GONE);
        fabClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFilter();
            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab_pro);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this, go_pro.class);
                startActivity(intent);
            }
        });


        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                // Clearing the box restores the full element list and shows the category grid
                // again. Any other text runs a search and hides the grid.
                if (searchEditText.getText().toString().length() == 0) {
                    Cursor cur = dbHelper.getAllElements();
                    startManagingCursor(cur);
                    adapter.b(cur);
                    // The list height is refit after every cursor swap because the number of rows
                    // changes.
                    ListUtils.fitHeight(listView);
                    categoryLayout.setVisibility(View.VISIBLE);

                } else {
                    searchElements(searchEditText.getText().toString());
                    ListUtils.fitHeight(listView);
                    categoryLayout.setVisibility(View.GONE);

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });


        GridView gridView = (GridView) findViewById(R.id.gv_category);
        final String[] nameCategory = getResources().getStringArray(R.array.categ_name_new);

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
        // colorsCategory.length (12) drives the loop, so the categ_name_new array needs at least
        // 12 entries or this throws.
        for (int i = 0; i < colorsCategory.length; i++) {
            Map<String, String> m = new HashMap<>();
            m.put("name", nameCategory[i]);
            m.put("color", Integer.toString(colorsCategory[i]));
            data2.add(m);
        }

        String[] names2 = new String[]{"color", "name"};
        int[] to2 = new int[]{R.id.iv_back, R.id.tv_name};

        SimpleAdapter adapterCategory = new SimpleAdapter(getBaseContext(), data2, R.layout.item_search_category, names2, to2);
        gridView.setAdapter(adapterCategory);

        listView = (ListView) findViewById(R.id.gv_search_list);
        listView.setEmptyView(findViewById(R.id.empty_elemets));

        cursor = dbHelper.getAllElements();
        startManagingCursor(cursor);

        adapter = new ElementAdapter(MainActivity.this, cursor, new String[]{"_id"}, new int[]{R.id.tv_name});
        listView.setAdapter(adapter);
        ListUtils.fitHeight(listView);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long idn) {

                // Indexed by grid position, so this order must match colorsCategory and
                // categ_name_new, not alphabetical order. The last tile maps to "" and then goes
                // through clearFilter() in case 11.
                String[] categoreName = new String[]{
                        "B", "G", "A", "H",
                        "C", "I", "D", "J",
                        "E", "K", "L", ""};

                // Flattens a multi-line label into one line. For example, "Light-\nmetals" becomes
                // "Light- metals", then "Light metals"; the final replace turns one double space
                // into a single space.
                titleLabel.setText(nameCategory[position].replace("\n"," ").replace("-","").replace("  "," "));
                // The field is reassigned here because the list click handler reads rows from it.
                // It must stay the cursor the adapter is showing, or a tap opens a different
                // element.
                cursor = dbHelper.getElementsByCategory(categoreName[position]);
                // Each new cursor is registered so the activity deactivates, requeries and closes
                // it along with its own lifecycle.
                startManagingCursor(cursor);
                adapter.b(cursor);

                fabClear.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_down));
                // The clear button starts hidden and appears only once a category filter is
                // applied.
                fabClear.setVisibility(View.VISIBLE);


                ListUtils.fitHeight(listView);

                switch (position) {
                    case 0:
                        backgroundImage.setBackgroundResource(R.drawable.anim_cat1);
                        TransitionDrawable catAnim1 = (TransitionDrawable) backgroundImage.getBackground();
                        // Cross-fades to the category's background over 1000 ms; the title tap
                        // does the same with anim_cat0.
                        catAnim1.startTransition(1000);
                        CategoryNavigator.highlightCategory1(MainActivity.this);
                        break;

                    case 1:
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
                        backgroundImage.setBackgroundResource(R.drawable.anim_cat11);
                        TransitionDrawable catAnim11 = (TransitionDrawable) backgroundImage.getBackground();
                        catAnim11.startTransition(1000);
                        CategoryNavigator.highlightCategory11(MainActivity.this);
                        break;
                    case 11:
                        clearFilter();
                        break;
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
                // Reads the row through the cursor field rather than the adapter. A position the
                // cursor cannot reach opens nothing. A non-numeric "_id" would throw
                // NumberFormatException.
                if (cursor.moveToPosition(position)) {
                    String idElement = cursor.getString(
                            cursor.getColumnIndex("_id"));

                    openElement(MainActivity.this, Integer.parseInt(idElement));
                }
            }
        });

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        drawerToggle = new android.support.v7.app.b(this, drawerLayout, R.string.app_name, R.string.app_name) {

            @Override
            public void a(View drawerView) {
                // Both drawer callbacks refresh the options menu and hide the soft keyboard using
                // the drawer view's window token.
                invalidateOptionsMenu();
                if (drawerLayout.g(Gravity.START)) {
                    drawerLayout.f(Gravity.END);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                }
            }

            @Override
            public void b(View drawerView) {
                invalidateOptionsMenu();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
            }
        };
        drawerLayout.a(drawerToggle);


    }
}
