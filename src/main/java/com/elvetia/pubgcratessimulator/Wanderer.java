package com.elvetia.pubgcratessimulator;

/**
 * The Wanderer crate: WandererItems' 26 items, no key needed. Counts are stored in files
 * "C1".."C26" under keys "c1".."c26".
 */
public class Wanderer extends CrateActivity {

    /** One price per item, no header, in table order: dearer as rarer. */
    static final double prices[] = {
            450.25, 402.10, 355.80, 276.30, 224.15, 205.60,
            171.90, 150.05, 101.75, 88.20, 62.45, 51.30,
            36.80, 30.15, 21.40, 13.90, 11.25, 8.60,
            5.95, 4.70, 2.85, 2.05, 1.45, 0.98,
            0.70, 0.47
    };

    public Wanderer() {
        super("WANDERER", R.drawable.menu_wanderer_crate, WandererItems.imgs,
                WandererItems.arrayName, WandererItems.dropRate, prices, "C", false);
    }
}
