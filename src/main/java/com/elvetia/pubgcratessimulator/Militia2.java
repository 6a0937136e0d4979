package com.elvetia.pubgcratessimulator;

/**
 * The Militia crate: 26 numbered items on BikerItems' drop-rate tiers, no key needed. It has no
 * inventory file, so nothing is counted across visits.
 */
public class Militia2 extends CrateActivity {

    /**
     * images, arrayName and BikerItems.dropRate are parallel, 27 entries each, header row at
     * index 0 (the crate picture and the list title), then the 26 items, rarest first.
     */
    static final int images[] = {
            R.drawable.menu_militia_crate,
            R.drawable.imilitia1, R.drawable.imilitia2, R.drawable.imilitia3,
            R.drawable.imilitia4, R.drawable.imilitia5, R.drawable.imilitia6,
            R.drawable.imilitia7, R.drawable.imilitia8, R.drawable.imilitia9,
            R.drawable.imilitia10, R.drawable.imilitia11, R.drawable.imilitia12,
            R.drawable.imilitia13, R.drawable.imilitia14, R.drawable.imilitia15,
            R.drawable.imilitia16, R.drawable.imilitia17, R.drawable.imilitia18,
            R.drawable.imilitia19, R.drawable.imilitia20, R.drawable.imilitia21,
            R.drawable.imilitia22, R.drawable.imilitia23, R.drawable.imilitia24,
            R.drawable.imilitia25, R.drawable.imilitia26
    };

    static final String arrayName[] =
            numberedNames("MILITIA  ITEMS :\n__________", "Militia Item ", 26);

    /** One price per item, no header, in table order: dearer as rarer. */
    static final double prices[] = {
            448.75, 365.40, 318.90, 251.35, 210.70, 176.55,
            149.30, 121.85, 88.60, 72.15, 52.40, 41.75,
            29.90, 24.55, 16.20, 10.95, 8.70, 6.45,
            4.60, 3.70, 2.15, 1.55, 1.05, 0.76,
            0.55, 0.43
    };

    public Militia2() {
        super("MILITIA", R.drawable.menu_militia_crate, images, arrayName, BikerItems.dropRate,
                prices, null, false);
    }
}
