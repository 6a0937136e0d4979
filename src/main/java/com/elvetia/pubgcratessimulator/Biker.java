package com.elvetia.pubgcratessimulator;

/**
 * The Biker crate: BikerItems' 26 items, no key needed. Counts are stored in files "B1".."B26"
 * under keys "b1".."b26".
 */
public class Biker extends CrateActivity {

    /** One price per item, no header, in table order: dearer as rarer. */
    static final double prices[] = {
            449.87, 389.50, 342.16, 287.44, 231.09, 198.75,
            164.20, 139.62, 96.48, 81.35, 58.27, 47.90,
            33.14, 28.66, 19.03, 12.41, 9.77, 7.25,
            5.08, 4.15, 2.36, 1.72, 1.18, 0.85,
            0.61, 0.45
    };

    public Biker() {
        super("BIKER", R.drawable.menu_biker_crate, BikerItems.images, BikerItems.arrayName,
                BikerItems.dropRate, prices, "B", false);
    }
}
