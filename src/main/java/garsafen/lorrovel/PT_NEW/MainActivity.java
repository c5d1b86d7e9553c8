/*
 * Hosts a bottom-navigation screen that swaps five fragments into fl_content and adjusts the
 * toolbar title, a category menu icon and two floating buttons to match. The navigation listener
 * builds each fragment and routes it through showFragment, whose layout depends on the stored
 * table mode. Fragments report back through the CategoryDialog and TableFragment listener
 * callbacks, which retitle the toolbar or pass a filter index to the fragment on screen. onCreate
 * must set prefs and menuItemCategory before it simulates a tab click, because that click runs
 * showFragment. A launch counter in shared preferences opens the upgrade screen on every fifth
 * start, and views are looked up through a lazily built cache.
 */
package garsafen.lorrovel.PT_NEW;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.table.ui.fragment.TableFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import g.a.a.h;

import java.util.HashMap;

import garsafen.lorrovel.CategoryDialog;
import garsafen.lorrovel.GoToProActivity;
import garsafen.lorrovel.R;
import garsafen.lorrovel.helpers.PrefsManager;
import garsafen.lorrovel.tables.TablesFragment;

public final class MainActivity extends AppCompatActivity implements CategoryDialog.Listener,
        TableFragment.CategoryListener {

    /**
     * Lazily created cache from view id to the view found for it, filled only by findViewCached
     * and never cleared.
     */
    private HashMap viewById;

    private PrefsManager prefs;

    private FirebaseAnalytics analytics;

    /**
     * Time in milliseconds of the last back press that showed the exit toast, or 0 before the
     * first one.
     */
    private long lastBackPressTime;

    /**
     * Toolbar menu item that opens the category dialog; onCreate assigns it before any tab is
     * shown, and showFragment changes its visibility and icon.
     */
    private MenuItem menuItemCategory;

    /**
     * Passed to CategoryFragment.newInstance each time tab2 is selected, so a bundle set through
     * the setter takes effect on the next selection.
     */
    private Bundle argsBundle = new Bundle();

    public final Bundle getArgsBundle() {
        return this.argsBundle;
    }

    public final void setArgsBundle(Bundle bundle) {
        this.argsBundle = bundle;
    }

    /**
     * Passed to ElementsFragment.newInstance each time tab3 is selected, so a replacement only
     * affects fragments built afterwards.
     */
    private Bundle extrasBundle = new Bundle();

    public final Bundle getExtrasBundle() {
        return this.extrasBundle;
    }

    public final void setExtrasBundle(Bundle bundle) {
        this.extrasBundle = bundle;
    }

    /**
     * Builds a new fragment on every selection, so nothing is kept between tab switches. It
     * returns true for the five known tabs and false for any other id, so the view does not mark
     * unknown items as selected.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = (BottomNavigationView.OnNavigationItemSelectedListener) (new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public final boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.tab1:
                    // Меняем фрагмент
                    TableFragment tableFragment = new TableFragment();
                    String tableTitle = getResources().getString(R.string.name_ab);
                    // Only tab1 asks for a hidden toolbar, which in table3 mode forces landscape.
                    // The FAB calls that follow run after showFragment, so they override the
                    // buttons it set: fab hidden, fab_pro shown.
                    openFragment(MainActivity.this, tableFragment, tableTitle, true, false, true, Integer.valueOf(R.drawable.ic_filter));
                    ((FloatingActionButton) findViewCached(R.id.fab)).hide();
                    ((FloatingActionButton) findViewCached(R.id.fab_pro)).show();
                    return true;
                case R.id.tab2:
                    CategoryFragment fragment = CategoryFragment.Companion.newInstance(getArgsBundle());
                    String title = getResources().getString(R.string.menu_tab2);
                    // accent true makes showFragment show fab_pro outside table3 mode, but the two
                    // hide calls below then leave both buttons hidden.
                    showFragment(fragment, title, false, true, true, Integer.valueOf(R.drawable.ic_filter_toolbar));
                    ((FloatingActionButton) findViewCached(R.id.fab)).hide();
                    ((FloatingActionButton) findViewCached(R.id.fab_pro)).hide();
                    return true;
                case R.id.tab3:
                    ElementsFragment fragment3 = ElementsFragment.Companion.newInstance(getExtrasBundle());
                    String title3 = getResources().getString(R.string.menu_tab3);
                    showFragment(fragment3, title3, false, true, false, null);
                    // Выключаем FAB
                    ((FloatingActionButton) findViewCached(R.id.fab)).hide();
                    ((FloatingActionButton) findViewCached(R.id.fab_pro)).hide();
                    return true;
                case R.id.tab4:
                    TablesFragment fragment4 = TablesFragment.Companion.newInstance();
                    String title4 = getResources().getString(R.string.menu_tab4);
                    openFragment(MainActivity.this, fragment4, title4, false, true, false, null);
                    // Выключаем FAB
                    ((FloatingActionButton) findViewCached(R.id.fab)).hide();
                    ((FloatingActionButton) findViewCached(R.id.fab_pro)).hide();
                    return true;
                case R.id.tab5:
                    AboutFragment fragment5 = new AboutFragment();
                    String title5 = getResources().getString(R.string.menu_tab5);
                    openFragment(MainActivity.this, fragment5, title5, false, true, false, null);
                    // Выключаем FAB
                    ((FloatingActionButton) findViewCached(R.id.fab)).hide();
                    ((FloatingActionButton) findViewCached(R.id.fab_pro)).hide();
                    return true;
                default:
                    return false;
            }
        }
    });

    /**
     * Replaces whatever fragment fl_content holds with the given one. It then sets the
     * toolbar, menu icon and FABs. menuItemCategory must already be set, because onCreate assigns
     * it before the first simulated tab click.
     */
    private final void showFragment(Fragment fragment, String title, boolean hideToolbar, boolean accent,
                                    boolean showMenuItem, Integer iconRes) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, fragment);
        transaction.a();

        // In table3 mode the toolbar is either hidden in landscape or shown with its title; the
        // accent flag and the FABs are left alone on this path.
        if ("table3".equals(this.prefs.getTableMode())) {
            //скрываем тул-бар
            //если пока не открыт ландшафт
            if (hideToolbar) {
                // Orientation is requested only when it differs, so repeated selections do not ask
                // for the same rotation again.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                Toolbar toolbar = (Toolbar) this.findViewCached(R.id.toolbar);
                toolbar.setVisibility(View.GONE);
            } else {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_USER) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                }
                Toolbar toolbar = (Toolbar) this.findViewCached(R.id.toolbar);
                toolbar.setVisibility(View.VISIBLE);
                Toolbar toolbar1 = (Toolbar) this.findViewCached(R.id.toolbar);
                toolbar1.setTitle((CharSequence) title);
                menuItemCategory.setVisible(showMenuItem);
            }
        } else {
            // Outside table3 mode accent picks which FAB shows: true hides fab, shows fab_pro and
            // resets the toolbar line to ab_color; false does the reverse with the FABs.
            Toolbar toolbar = (Toolbar) this.findViewCached(R.id.toolbar);
            toolbar.setTitle((CharSequence) title);
            menuItemCategory.setVisible(showMenuItem);
            if (accent) {
                Toolbar toolbar1 = (Toolbar) this.findViewCached(R.id.toolbar);
                toolbar1.setTitle((CharSequence) title);
                ((FloatingActionButton) this.findViewCached(R.id.fab)).hide();
                ((FloatingActionButton) this.findViewCached(R.id.fab_pro)).show();
                this.findViewCached(R.id.toolbarLine).setBackgroundResource(R.color.ab_color);
            } else {
                ((FloatingActionButton) this.findViewCached(R.id.fab)).show();
                ((FloatingActionButton) this.findViewCached(R.id.fab_pro)).hide();
            }
        }

        // A null iconRes keeps whatever icon the menu item had from the previous tab.
        if (iconRes != null) {
            menuItemCategory.setIcon(iconRes);
        }
    }

    /**
     * Static entry point that forwards every argument unchanged to the private showFragment.
     */
    public static void openFragment(MainActivity activity, Fragment fragment, String title
            , boolean hideToolbar, boolean accent, boolean showMenuItem,
                                    Integer iconRes) {
        activity.showFragment(fragment, title, hideToolbar, accent, showMenuItem, iconRes);
    }

    // For buttons on toolbar
    public static boolean dispatchOptionsItem(MainActivity activity, MenuItem it) {
        // Static helper that lets the toolbar click listener reach onOptionsItemSelected.
        return activity.onOptionsItemSelected(it);
    }

    @Override
    public void onCategoryChanged(int category) {
        // Category 11 restores the default title, line color and fab_pro. Any other value indexes
        // categ_name_new directly, so it must lie within that array.
        if (category == 11) {
            ((Toolbar) this.findViewCached(R.id.toolbar)).setTitle(R.string.name_ab);
            this.findViewCached(R.id.toolbarLine).setBackgroundResource(R.color.ab_color);
            ((FloatingActionButton) this.findViewCached(R.id.fab)).hide();
            ((FloatingActionButton) this.findViewCached(R.id.fab_pro)).show();
        } else {
            Toolbar toolbar = (Toolbar) this.findViewCached(R.id.toolbar);
            String title1 = getResources().getStringArray(R.array.categ_name_new)[category];
            // Multi-line array entries become one toolbar line, e.g. "a\nb" becomes "a b".
            String title = title1.replace("\n", " ");
            toolbar.setTitle((CharSequence) title);
            View toolbar_line = this.findViewCached(R.id.toolbarLine);
            // The color name is built from the category plus one, e.g. category 2 looks up "cat3"
            // in this package's colors; getIdentifier returns 0 when no such color exists.
            h.a(toolbar_line, getResources().getIdentifier(("cat" + (category + 1)), "color", this.getPackageName()));
            ((FloatingActionButton) this.findViewCached(R.id.fab)).show();
            ((FloatingActionButton) this.findViewCached(R.id.fab_pro)).hide();
        }
    }

    @Override
    public void onSubItemChanged(int index) {
        // Expects fl_content to hold a TableFragment; when nothing is attached the null check
        // skips the filter.
        TableFragment transactionTest = (TableFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (transactionTest != null) {
            transactionTest.applyFilter(index);
        }
    }

    @Override
    public void onPageSelected(int index) {
        // Same forwarding as onSubItemChanged, but it expects a CategoryFragment in fl_content.
        CategoryFragment transactionTest = (CategoryFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (transactionTest != null) {
            transactionTest.applyFilter(index);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        garsafen.lorrovel.prefs.AppSettings.INSTANCE.apply(this);

        this.setContentView(R.layout.activity_main_bottom_navigation);
        this.analytics = FirebaseAnalytics.getInstance((Context) this);
        this.prefs = new PrefsManager(this);
        // prefs must be ready here because the tab click at the end of onCreate reads the table
        // mode in showFragment.
        this.prefs.init();
        //СЧЕТЧИК ЗАПУСКОВ
        SharedPreferences setting = this.getSharedPreferences("PRO_SETT", Context.MODE_PRIVATE);
        final SharedPreferences.Editor edi = setting.edit();
        // Count goes 1, 2, 3, 4, 5 over the first launches; at 5 the upgrade screen opens and the
        // stored value returns to 0, so it reopens every fifth launch.
        long launchCountLong = setting.getLong("launch_pro3107", 0);
        launchCountLong++;
        edi.putLong("launch_pro3107", launchCountLong);
        edi.apply();
        if (launchCountLong >= 5) {
            Bundle eventBundle = new Bundle();
            eventBundle.putString("MainActivity", "mainActivity_auto_gopro_class");
            FirebaseAnalytics firebaseAnalytics = this.analytics;
            // The event is logged and the upgrade activity started only when analytics is
            // non-null.
            if (analytics != null) {
                firebaseAnalytics.logEvent("mainActivity_auto_gopro_class", eventBundle);
                this.startActivity(new Intent(this, GoToProActivity.class));
                edi.putLong("launch_pro3107", 0L);
                edi.apply();
            } else {
                throw new NullPointerException();
            }
        }

        ((Toolbar) findViewCached(R.id.toolbar)).inflateMenu(R.menu.menu_main);
        Toolbar toolbar = (Toolbar) this.findViewCached(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(R.id.menu_category);
        // Assigned before the simulated tab click below, because showFragment calls setVisible and
        // setIcon on it.
        menuItemCategory = item;
        ((Toolbar) this.findViewCached(R.id.toolbar)).setOnMenuItemClickListener((Toolbar.OnMenuItemClickListener) (new Toolbar.OnMenuItemClickListener() {
            public final boolean onMenuItemClick(MenuItem it) {
                boolean handled = false;
                // Items other than menu_category go to onOptionsItemSelected and return its
                // result. The category item opens the dialog for the currently selected tab and
                // reports false.
                if (it.getItemId() != R.id.menu_category) {
                    handled = MainActivity.dispatchOptionsItem(MainActivity.this, it);
                } else {
                    BottomNavigationView nav_view = (BottomNavigationView) MainActivity.this.findViewCached(R.id.nav_view);
                    CategoryDialog.show(MainActivity.this, nav_view.getSelectedItemId());
                }

                return handled;
            }
        }));

        ((FloatingActionButton) this.findViewCached(R.id.fab)).hide();
        // Определяемся с FAB (кнопка очистки фильтра)
        ((FloatingActionButton) this.findViewCached(R.id.fab)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                // Sends the same 11 that onCategoryChanged treats as its default case, through
                // onSubItemChanged to the TableFragment on screen.
                onSubItemChanged(11);

                Context ctx = (Context) MainActivity.this;


                String tostSms = getResources().getString(R.string.filter_clean);
                Toast toast = Toast.makeText(ctx, (CharSequence) tostSms, 0);
                toast.show();
            }
        }));

        ((FloatingActionButton) this.findViewCached(R.id.fab_pro)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                Bundle eventBundle = new Bundle();
                eventBundle.putString("MainActivity", "mainActivity_fab_gopro_class");
                FirebaseAnalytics firebaseAnalytics = MainActivity.this.analytics;
                if (analytics != null) {
                    firebaseAnalytics.logEvent("mainActivity_fab_gopro_class", eventBundle);
                    MainActivity.this.startActivity(new Intent((Context) MainActivity.this, GoToProActivity.class));
                } else {
                    throw new NullPointerException();
                }
            }
        }));


        ((BottomNavigationView) findViewCached(R.id.nav_view))
                .setOnNavigationItemSelectedListener(navigationListener);
        // tab1 is shown on a fresh start. After recreation the id saved by onSaveInstanceState is
        // used instead, so the same tab reappears.
        int id = R.id.tab1;
        if (savedInstanceState != null) {
            // Поворот экрана или рестарт в фоновом режиме
            id = savedInstanceState.getInt("currentFragmentId");
        }
        // Включение фрагмента через искуственное нажатие на вкладку tab1
        View view = this.findViewById(id);
        // The click goes through the bottom navigation, which calls navigationListener and shows
        // the fragment. This relies on the menu item id also being a view id in the laid-out
        // navigation.
        view.performClick();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BottomNavigationView navView = (BottomNavigationView) this.findViewCached(R.id.nav_view);
        // Stores the selected tab under the key that onCreate reads back.
        outState.putInt("currentFragmentId", navView.getSelectedItemId());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. Back is always consumed by returning true; other keys return
        // false without calling super.
        if (keyCode == 4) {
            // Two presses within 2000 ms exit. For example, a press at 10,000 ms stores that time,
            // and one at 11,500 finishes since 12,000 > 11,500. One at 12,500 shows the toast
            // again and restarts the window.
            if ((long) this.lastBackPressTime + 2000L > System.currentTimeMillis()) {
                this.finish();
            } else {
                Toast.makeText((Context) this, (CharSequence) this.getResources().getString(R.string.press_exit), Toast.LENGTH_SHORT).show();
                this.lastBackPressTime = System.currentTimeMillis();
            }

            return true;
        } else {
            return false;
        }
    }

    public View findViewCached(int id) {
        // The map is created on first use, so lookups work even before any other field is set.
        if (this.viewById == null) {
            this.viewById = new HashMap();
        }

        View view = (View) this.viewById.get(id);
        // A missing id stores null, so the next call misses the cache and searches the hierarchy
        // again.
        if (view == null) {
            view = this.findViewById(id);
            this.viewById.put(id, view);
        }

        return view;
    }
}
