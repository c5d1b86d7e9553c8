package lorrovel.pereodic;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import garsafen.lorrovel.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private DatabaseHelper dbHelper;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // закрываем подключение при выходе
        dbHelper.close();
        super.onDestroy();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Menu key toggles the left drawer, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the right (search) drawer before the left one, and only finishes the
            // activity when neither drawer is open.
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawer(Gravity.END);
            } else if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                finish();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == R.id.menu_search){
            if(drawerLayout.isDrawerOpen(Gravity.END)){
                drawerLayout.closeDrawer(Gravity.END);
            } else {
                // Opening search also closes the left drawer, so both drawers are never left open
                // together.
                drawerLayout.openDrawer(Gravity.END);
                drawerLayout.closeDrawer(Gravity.START);
            }
            return true;
        } else {
        // The toggle gets the home button press first and opens or closes the drawer.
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
        // Runs after state restore, so the toggle indicator matches whether the drawer was left
        // open.
        drawerToggle.syncState();
    }

    public static ImageView elementImage;
    public static TextView labelD, labelS;

    /**
     * An inner, non-static class, so bindView can call the activity's getResources.
     */
    class ElementAdapter extends SimpleCursorAdapter implements Filterable {

        ElementAdapter(Context context, Cursor cursor, String[] from, int[] to) {
            super(context, R.layout.item_search, cursor, from, to);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // считываем значения таблицы
            String num = cursor.getString(cursor.getColumnIndex("_id")); // номер элемента
            // This array is looked up again for every bound row, and its order must follow _id
            // order.
            String[] element_name = getResources().getStringArray(R.array.element_name);
            // Название элемента
            TextView text_Name = (TextView) view.findViewById(R.id.tv_name);
            if (text_Name != null) {
                // _id is 1-based, so element 1 reads element_name[0]. It must parse as an integer
                // from 1 to the array length, or parsing or indexing throws.
                text_Name.setText(element_name[Integer.parseInt(num)-1]);
            }
            // вес элемента
            TextView text_Massa = (TextView) view.findViewById(R.id.tv_massa);
            String massa = cursor.getString(cursor.getColumnIndex("massa"));
            if (text_Massa != null) {
                // The unit string is appended directly, so any space before the unit must be
                // inside the resource.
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
            ImageView circle = (ImageView) view.findViewById(R.id.iv_circle);
            if (circle != null) {
                int cat = 99;
                // category must not be null, since a switch on a null String throws
                // NullPointerException. Each listed letter becomes an index; letters not listed
                // keep 99.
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

                // circle_cat11 is the default for index 10 ("L") and for 99, since neither has a
                // case below. Other indexes n map to circle_cat(n+1), so "A" gives 2, which gives
                // circle_cat3.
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
                circle.setBackgroundResource(cat_drawable);
            }
        }
    }
}
