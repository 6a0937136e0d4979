package com.elvetia.pubgcratessimulator;

/**
 * The Survivor crate: 26 numbered items on BikerItems' drop-rate tiers, no key needed. Counts
 * are stored in files "S1".."S26" under keys "s1".."s26". SelectInventoryActivity reads images
 * and arrayName.
 */
public class Survivor extends CrateActivity {

    /**
     * images, arrayName and BikerItems.dropRate are parallel, 27 entries each, header row at
     * index 0 (the crate picture and the list title), then the 26 items, rarest first.
     */
    static final int images[] = {
            R.drawable.menu_survivor_crate,
            R.drawable.isurvivor1, R.drawable.isurvivor2, R.drawable.isurvivor3,
            R.drawable.isurvivor4, R.drawable.isurvivor5, R.drawable.isurvivor6,
            R.drawable.isurvivor7, R.drawable.isurvivor8, R.drawable.isurvivor9,
            R.drawable.isurvivor10, R.drawable.isurvivor11, R.drawable.isurvivor12,
            R.drawable.isurvivor13, R.drawable.isurvivor14, R.drawable.isurvivor15,
            R.drawable.isurvivor16, R.drawable.isurvivor17, R.drawable.isurvivor18,
            R.drawable.isurvivor19, R.drawable.isurvivor20, R.drawable.isurvivor21,
            R.drawable.isurvivor22, R.drawable.isurvivor23, R.drawable.isurvivor24,
            R.drawable.isurvivor25, R.drawable.isurvivor26
    };

    static final String arrayName[] =
            numberedNames("SURVIVOR  ITEMS :\n__________", "Survivor Item ", 26);

    /** One price per item, no header, in table order: dearer as rarer. */
    static final double prices[] = {
            446.90, 371.25, 329.60, 262.80, 219.45, 187.30,
            158.95, 127.40, 92.15, 76.60, 55.35, 44.20,
            31.75, 26.30, 17.85, 11.60, 9.40, 6.90,
            4.85, 3.95, 2.25, 1.60, 1.10, 0.80,
            0.58, 0.44
    };

    public Survivor() {
        super("SURVIVOR", R.drawable.menu_survivor_crate, images, arrayName, BikerItems.dropRate,
                prices, "S", false);
    }
}
