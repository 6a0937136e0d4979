package com.elvetia.pubgcratessimulator;

/**
 * The Desperado crate: DesperadoItems' 22 items. Entering spends a key; counts are stored in
 * files "D1".."D22" under keys "d1".."d22".
 */
public class Desperado extends CrateActivity {

    /** One price per item, no header, in table order: dearer as rarer. */
    static final double prices[] = {
            448.50, 312.75, 296.40, 187.25, 121.60, 109.35,
            54.80, 27.45, 24.90, 12.65, 10.80, 9.15,
            7.70, 6.35, 4.20, 3.85, 2.10, 1.75,
            1.40, 1.05, 0.62, 0.45
    };

    public Desperado() {
        super("DESPERADO", R.drawable.menu_desperado_crate, DesperadoItems.images,
                DesperadoItems.arrayName, DesperadoItems.dropRate, prices, "D", true);
    }
}
