package app.solubility;

import java.util.Arrays;
import java.util.List;

import garsafen.lorrovel.models.SolubleItem;

// Solubility of salts in water, g per 100 g

public abstract class SolubilityTable4 {
    /**
     * Value i is at GameActions.temperatures[i], so NaCl at 20 °C (index 3) is 36 g. The 15 and 25
     * °C columns hold -1 for every salt. Some rows have further -1 cells, such as NaNO3 at 70 and
     * 90 °C. Values can fall as well as rise with temperature: MgSO4 peaks at 55.8 at 80 °C, and
     * Na2SO4 peaks at 48.8 at 40 °C. Arrays.asList gives a fixed-size list: set works, but add and
     * remove throw.
     */
    public static final List<SolubleItem> solubleItems = Arrays.asList(
            new SolubleItem("NaCl", Arrays.asList(35.7f, 35.8f, -1f, 36f, -1f, 36.3f, 36.6f, 37f, 37.3f, 37.8f, 38.4f, 39f, 39.8f)),
            new SolubleItem("KCl", Arrays.asList(28f, 31.2f, -1f, 34.2f, -1f, 37.2f, 40.1f, 42.6f, 45.8f, 48.3f, 51.3f, 53.9f, 56.3f)),
            new SolubleItem("NH4Cl", Arrays.asList(29.4f, 33.3f, -1f, 37.2f, -1f, 41.4f, 45.8f, 50.4f, 55.2f, 60.2f, 65.6f, 71.3f, 77.3f)),
            new SolubleItem("KBr", Arrays.asList(53.6f, 59.5f, -1f, 65.3f, -1f, 70.7f, 75.4f, 80.2f, 85.5f, 90f, 95f, 99.2f, 104f)),
            new SolubleItem("KI", Arrays.asList(128f, 136f, -1f, 144f, -1f, 153f, 162f, 168f, 176f, 184f, 192f, 198f, 206f)),
            new SolubleItem("KNO3", Arrays.asList(13.3f, 20.9f, -1f, 31.6f, -1f, 45.8f, 63.9f, 85.5f, 110f, 138f, 169f, 202f, 246f)),
            new SolubleItem("NaNO3", Arrays.asList(73f, 80f, -1f, 88f, -1f, 96f, 104f, 114f, 124f, -1f, 148f, -1f, 180f)),
            new SolubleItem("NH4NO3", Arrays.asList(118f, 150f, -1f, 192f, -1f, 242f, 297f, 344f, 421f, 499f, 580f, 740f, 871f)),
            new SolubleItem("AgNO3", Arrays.asList(122f, 167f, -1f, 216f, -1f, 265f, 311f, -1f, 440f, -1f, 585f, -1f, 733f)),
            new SolubleItem("Ba(NO3)2", Arrays.asList(4.95f, 6.67f, -1f, 9.02f, -1f, 11.48f, 14.1f, 17.1f, 20.4f, -1f, 27.2f, -1f, 34.4f)),
            new SolubleItem("Pb(NO3)2", Arrays.asList(37.5f, 46.2f, -1f, 54.3f, -1f, 63.4f, 72.1f, -1f, 91.6f, -1f, 111f, -1f, 133f)),
            new SolubleItem("BaCl2", Arrays.asList(31.2f, 33.5f, -1f, 35.8f, -1f, 38.1f, 40.8f, 43.6f, 46.2f, 49.4f, 52.5f, 55.8f, 59.4f)),
            new SolubleItem("CaCl2", Arrays.asList(59.5f, 64.7f, -1f, 74.5f, -1f, 100f, 128f, -1f, 137f, -1f, 147f, -1f, 159f)),
            new SolubleItem("CuSO4", Arrays.asList(14.3f, 17.4f, -1f, 20.7f, -1f, 25f, 28.5f, 33.3f, 40f, -1f, 55f, -1f, 75.4f)),
            new SolubleItem("MgSO4", Arrays.asList(22f, 28.2f, -1f, 33.7f, -1f, 38.9f, 44.5f, -1f, 54.6f, -1f, 55.8f, 52.9f, 50.4f)),
            new SolubleItem("Na2SO4", Arrays.asList(4.9f, 9.1f, -1f, 19.5f, -1f, 40.8f, 48.8f, 46.7f, 45.3f, 44.1f, 43.7f, 42.7f, 42.5f)),
            new SolubleItem("K2SO4", Arrays.asList(7.4f, 9.3f, -1f, 11.1f, -1f, 13f, 14.8f, 16.5f, 18.2f, 19.8f, 21.4f, 22.9f, 24.1f)),
            new SolubleItem("Na2CO3", Arrays.asList(7f, 12.5f, -1f, 21.5f, -1f, 39.7f, 49f, -1f, 46f, -1f, 43.9f, -1f, 45.5f)),
            new SolubleItem("NaHCO3", Arrays.asList(6.9f, 8.2f, -1f, 9.6f, -1f, 11.1f, 12.7f, 14.5f, 16.4f, -1f, -1f, -1f, -1f)),
            new SolubleItem("KClO3", Arrays.asList(3.3f, 5.2f, -1f, 7.3f, -1f, 10.1f, 13.9f, 19.3f, 23.8f, -1f, 37.5f, 46f, 56.3f))
    );
}
