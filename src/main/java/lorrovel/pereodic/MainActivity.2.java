package lorrovel.pereodic;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.Locale;

import lorrovel.pereodic.data.AtomicProperties;
import lorrovel.pereodic.data.CasNumbers;
import lorrovel.pereodic.data.ElementPager;
import lorrovel.pereodic.data.ElementGroup;
import lorrovel.pereodic.data.Electrochemistry;
import lorrovel.pereodic.utils.ListUtils;

public class MainActivity extends android.support.v7.app.e implements View.OnClickListener {

    private DrawerLayout drawerLayout;
    private android.support.v7.app.b drawerToggle;
    private ElementAdapter adapter;
    private DatabaseHelper dbHelper;
    private ListView listView;

    private EditText searchEditText;
    private FloatingActionButton clearButton;

    private TextView titleLabel;

    private LinearLayout categoryLayout;

    public static TextView labelA, labelB, labelC, labelD, labelE, labelF, labelG, labelH, labelI,
            labelJ, labelK, labelL, labelM, labelN, labelO, labelP, labelQ, labelR, labelS,
            labelT, labelU, labelV, labelW, labelX, labelY, labelZ, labelMain;

    private Cursor cursor;

    public static ImageView imageN, imageO, imageP, imageQ, imageR, imageS, imageT, imageU,
            imageV, imageW, imageX, imageY, imageZ;

    private ImageView backgroundImage;

    /**
     * Opens the detail screen for one element. idElement is 1-based and every table below is
     * indexed from 0, so idElement must run from 1 to the table length or the lookup throws
     * ArrayIndexOutOfBoundsException. The extra key strings must match the keys read_elements
     * looks up.
     */
    public static void openElement(Context context, int idElement) {

        // The element number is sent as a String, not an int, so the reader has to fetch it as a
        // string extra.
        Intent intent = new Intent(context, read_elements.class);

        // Main
        intent.putExtra("id_element", String.valueOf(idElement));

        // Physical property
        intent.putExtra("p2_massa", lorrovel.pereodic.data.ElementBasics.masses[idElement - 1]);
        intent.putExtra("p2_density", lorrovel.pereodic.data.ElementBasics.densities[idElement - 1]);
        intent.putExtra("p2_group", lorrovel.pereodic.data.ElementBasics.groups[idElement - 1]);
        intent.putExtra("p2_block", lorrovel.pereodic.data.ElementBasics.blocks[idElement - 1]);
        intent.putExtra("p2_temp1", lorrovel.pereodic.data.ElementBasics.meltingPoints[idElement - 1]);
        intent.putExtra("p2_temp2", lorrovel.pereodic.data.ElementBasics.boilingPoints[idElement - 1]);

        // Cas number
        intent.putExtra("p4_cas_number", CasNumbers.casNumbers[idElement - 1]);

        // Electron distribution
        intent.putExtra("p3_raspr1", lorrovel.pereodic.data.ElectronDistribution.distribution1[idElement - 1]);
        intent.putExtra("p3_raspr2", lorrovel.pereodic.data.ElectronDistribution.distribution2[idElement - 1]);
        intent.putExtra("p3_raspr3", lorrovel.pereodic.data.ElectronDistribution.distribution3[idElement - 1]);
        intent.putExtra("p3_raspr4", lorrovel.pereodic.data.ElectronDistribution.distribution4[idElement - 1]);
        intent.putExtra("p3_raspr5", lorrovel.pereodic.data.ElectronDistribution.distribution5[idElement - 1]);
        intent.putExtra("p3_raspr6", lorrovel.pereodic.data.ElectronDistribution.distribution6[idElement - 1]);

        // Electrochemistry
        intent.putExtra("p5_es_electro", Electrochemistry.electricalValues[idElement - 1]);
        intent.putExtra("p5_es_etype", Electrochemistry.electricalTypes[idElement - 1]);
        intent.putExtra("p5_es_mtype", Electrochemistry.magneticTypes[idElement - 1]);
        intent.putExtra("p5_es_omvospr", Electrochemistry.volumeSusceptibilities[idElement - 1]);
        intent.putExtra("p5_es_umvospr", Electrochemistry.massSusceptibilities[idElement - 1]);
        intent.putExtra("p5_es_mmvospr", Electrochemistry.molarSusceptibilities[idElement - 1]);
        intent.putExtra("p5_es_udel", Electrochemistry.resistivities[idElement - 1]);
        intent.putExtra("p5_es_temp", Electrochemistry.temperatures[idElement - 1]);

        intent.putExtra("p6_rs_elect", ElementGroup.electronegativities[idElement - 1]);
        intent.putExtra("p6_rs_val", ElementGroup.valences[idElement - 1]);
        intent.putExtra("p6_rs_eng", ElementGroup.energies[idElement - 1]);

        // Electron config
        intent.putExtra("p8_el_conf", lorrovel.pereodic.data.ElectronConfig.configurations[idElement - 1]);

        // Atomic properties
        intent.putExtra("p8_at_step", AtomicProperties.oxidationStates[idElement - 1]);
        intent.putExtra("p8_at_elect", AtomicProperties.electronegativities[idElement - 1]);
        intent.putExtra("p8_at_rad", AtomicProperties.radii[idElement - 1]);
        intent.putExtra("p8_at_kov", AtomicProperties.covalentRadii[idElement - 1]);
        intent.putExtra("p8_at_rad2", AtomicProperties.secondRadii[idElement - 1]);
        intent.putExtra("p8_at_ion", AtomicProperties.ionValues[idElement - 1]);
        intent.putExtra("p8_at_ion2", AtomicProperties.secondIonValues[idElement - 1]);

        intent.putExtra("p9_ts_sos", lorrovel.pereodic.data.ElementPager.states[idElement - 1]);

        // Crystal structure
        intent.putExtra("p11_kr_struct", lorrovel.pereodic.data.CrystalStructure.structures[idElement - 1]);
        intent.putExtra("p11_kr_param", lorrovel.pereodic.data.CrystalStructure.parameters[idElement - 1]);
        intent.putExtra("p11_kr_otnosh", lorrovel.pereodic.data.CrystalStructure.ratios[idElement - 1]);
        intent.putExtra("p11_kr_temp", lorrovel.pereodic.data.CrystalStructure.temperatures[idElement - 1]);

        context.startActivity(intent);

    }

    // Поиск элементов
    private void searchElements(String query) {
        // The column name is pasted into the selection and the sort clause rather than bound, so
        // it must only ever be one of the fixed names localizedNameColumn returns.
        String idX = localizedNameColumn();
        // Текст запроса передаётся как аргумент, а не вставляется в SQL
        String[] likeArgs = new String[]{"%" + query + "%"};
        String English = "name_en LIKE ?;";
        String Русский = "name_latin LIKE ?;";
        // Every selection uses the same single placeholder, so all four queries share likeArgs. A
        // query containing % or _ acts as a wildcard, and an empty query becomes "%%", which
        // matches every row.
        String Локализация = idX + " LIKE ?;";
        String Номер = "massa LIKE ?;";

        // Название на текущем языке
        DatabaseHelper dbx2 = dbHelper;
        // The localized name is sorted descending, while the English and Latin names are sorted
        // ascending.
        Cursor readerY = DatabaseHelper.database.query("db_el", null, Локализация, likeArgs, null, null, idX
                + " DESC");

        // Название на английском
        DatabaseHelper dbx = dbHelper;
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

        // Precedence is localized name, then Latin name, then English name, then mass, which is
        // not the order the queries are built in. All four queries run before any is chosen.
        if (readerY.getCount() != 0) {
            startManagingCursor(readerY);
            cursor = readerY;
        } else if (InreaderY.getCount() != 0) {
            startManagingCursor(InreaderY);
            cursor = InreaderY;
        } else if (Reader2.getCount() != 0) {
            startManagingCursor(Reader2);
            cursor = Reader2;
        } else {
            // This is the fallback when nothing else matched, so the adapter may receive an empty
            // mass cursor rather than keeping the previous list.
            startManagingCursor(InreaderR);
            cursor = InreaderR;
        }

        adapter.changeCursor(cursor);
    }

    /**
     * Maps the device locale to a name column. Some suffixes differ from the language code, e.g.
     * "kk" gives name_kz. Chinese and Portuguese also need a matching country, so zh or pt with
     * any other country falls through to name_en.
     */
    private String localizedNameColumn() {
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();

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

        // Any language not listed above gets the English column.
        return "name_en";
    }

    /**
     * Resets the screen to the unfiltered list: empties the search text, plays the background
     * animation, restores the title, reloads all elements and hides the clear button.
     */
    private void clearFilter() {
        searchEditText.setText("");

        Toast.makeText(MainActivity.this, getResources()
                .getString(garsafen.lorrovel.R.string.filter_clean), Toast.LENGTH_LONG).show();

        // The background has to be set before the cast below. anim_cat0 must inflate to a
        // TransitionDrawable, otherwise the cast throws ClassCastException. The transition runs
        // for 1000 ms.
        backgroundImage.setBackgroundResource(garsafen.lorrovel.R.drawable.anim_cat0);
        ((TransitionDrawable) backgroundImage.getBackground()).startTransition(1000);

        // Переключение название листов
        titleLabel.setText(getResources().getString(garsafen.lorrovel.R.string.name_ab));

        // The full list replaces whatever cursor the last search left in the adapter.
        // startManagingCursor ties its lifecycle to this activity.
        Cursor idY = dbHelper.queryAllElements();
        startManagingCursor(idY);
        adapter.changeCursor(idY);

        clearButton.setVisibility(View.GONE);

        // Scroll back to the top so the reloaded list is not left at an old search position.
        ListUtils.scrollToTop(listView);

        setupElementViews();

    }

}
