package lorrovel.pereodic;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import garsafen.lorrovel.R;

/**
 * The activity is its own click listener. Every element cell el1 to el126 routes into onClick
 * below, and other views may share it as well.
 */
public class MainActivity extends android.support.v7.app.e implements View.OnClickListener {

    private android.support.v7.app.b drawerToggle;
    public static TextView labelD;
    public static ImageView imageS;


    /**
     * Builds a fresh header view on every call. The PRO button in it opens go_pro.
     */
    private View createHeaderView() {
        // With a null root, the layout_* attributes on the root of menu_header are not applied at
        // inflation. They only take effect once the view is added to a parent.
        View headerView = getLayoutInflater().inflate(R.layout.menu_header, null);

        TextView tv_app_name_header = (TextView) headerView.findViewById(R.id.tv_app_name_header);
        // app_name_menu must hold a single string placeholder. If it has none, the PRO fragment is
        // silently dropped, and a non-string conversion there throws at runtime.
        String app_name_text_format = String.format(getResources().getString(R.string.app_name_menu), "<font color=#ffb600>PRO</font>");
        // The formatted string carries a font tag, so it goes through TextFormatter instead of
        // straight to setText.
        tv_app_name_header.setText(lorrovel.pereodic.utils.TextFormatter.format(app_name_text_format));

        RelativeLayout btn_pro = (RelativeLayout) headerView.findViewById(R.id.btn_pro);
        btn_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.this is needed for the Intent context because a plain "this" here
                // refers to the anonymous listener.
                startActivity(new Intent(MainActivity.this, go_pro.class));
            }
        });

        return headerView;
    }

    /**
     * Turns a tapped element cell into its element number and opens it. A new cell needs a
     * matching case here, or its taps are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // 0 is the "no element" marker because cell numbering starts at 1. Valid values run from 1
        // to 126.
        int id_number = 0;
        // R.id values are generated integers with no guaranteed order or spacing, so the element
        // number cannot be computed from the id and each cell needs its own case. A switch on them
        // compiles only while the R.id fields are final constants, as they are in an app module.
        switch (id) {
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
            case R.id.el126:
                id_number = 126;
                break;
        }
        // Views that are not element cells leave id_number at 0 and are ignored
        if (id_number != 0) {
            // openElement only ever receives a number from 1 to 126 here. For example, tapping the
            // view with id el26 passes 26.
            openElement(this, id_number);
        }
    }

    /**
     * Android calls this only for configuration changes the manifest says the activity handles
     * itself. Other changes recreate the activity instead.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The framework requires the super call here and throws SuperNotCalledException if it is
        // skipped.
        super.onConfigurationChanged(newConfig);
        // drawerToggle must already be assigned by the time the first configuration change
        // arrives, or this line throws NullPointerException. The new configuration is passed on
        // after super has applied it.
        drawerToggle.a(newConfig);
    }
}
