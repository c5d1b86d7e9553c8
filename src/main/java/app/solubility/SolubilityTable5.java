package app.solubility;

import java.util.Arrays;
import java.util.List;

import garsafen.lorrovel.models.SolubleItem;

// Solubility in water of slightly soluble, insoluble and decomposing compounds, g per 100 g

public abstract class SolubilityTable5 {
    /**
     * Value i is at GameActions.temperatures[i], so AgCl reads 8.9e-05 g at 10 °C and 0.00019 g at
     * 25 °C. Values this small need the float's exponent, not a fixed number of decimals.
     */
    public static final List<SolubleItem> solubleItems = Arrays.asList(
            new SolubleItem("AgCl", Arrays.asList(-1f, 8.9e-05f, -1f, -1f, 0.00019f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f)),
            new SolubleItem("BaSO4", Arrays.asList(-1f, -1f, -1f, 0.000245f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f)),
            new SolubleItem("CaSO4", Arrays.asList(0.223f, 0.244f, -1f, 0.255f, -1f, 0.264f, 0.265f, -1f, 0.244f, -1f, 0.234f, -1f, 0.205f)),
            new SolubleItem("Ca(OH)2", Arrays.asList(0.185f, 0.176f, -1f, 0.165f, -1f, 0.153f, 0.141f, 0.128f, 0.116f, 0.106f, 0.094f, 0.085f, 0.077f)),
            new SolubleItem("Li2CO3", Arrays.asList(1.54f, 1.43f, -1f, 1.33f, -1f, 1.26f, 1.17f, 1.08f, 1.01f, -1f, 0.85f, -1f, 0.72f)),
            new SolubleItem("PbCl2", Arrays.asList(0.67f, 0.82f, -1f, 1f, -1f, 1.2f, 1.42f, 1.7f, 1.98f, -1f, 2.54f, -1f, 3.2f)),
            new SolubleItem("Ag2SO4", Arrays.asList(0.57f, 0.7f, -1f, 0.8f, -1f, 0.89f, 0.98f, 1.08f, 1.15f, 1.22f, 1.3f, 1.36f, 1.41f)),
            new SolubleItem("Al2S3", Arrays.asList(-1f, -1f, -1f, -2f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f))
    );
}
