/*
 * Robolectric tests for the item-list screens and for the bitmap sampling their rows use. Each
 * list check starts a screen, forces its RecyclerView through layout so the requested row is
 * bound, then reads the row's name, drop-rate text and image. The sampling test decodes one
 * drawable at several requested sizes and checks the resulting widths.
 */
package com.elvetia.pubgcratessimulator;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import static org.junit.Assert.*;

public class ItemScreensTest extends Screens {

    /** The row at position as the list shows it, laid out on a phone-sized screen. */
    static View row(RecyclerView list, int position) {
        // Without an exact measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView list(Class<? extends Activity> screen) {
        return (RecyclerView) start(screen).findViewById(R.id.recyclerView);
    }

    private void assertLists(Class<? extends Activity> screen, int rows, int position, String name, String rate) {
        RecyclerView list = list(screen);
        assertEquals(rows, list.getAdapter().getItemCount());
        View row = row(list, position);
        assertEquals(name, text(row, R.id.itemName));
        assertEquals(rate, text(row, R.id.textDrop));
        assertNotNull(((ImageView) row.findViewById(R.id.imageItem)).getDrawable());
    }

    @Test
    public void itemScreensListNamesDropRatesAndImages() {
        // Position 0 is a header row whose texts differ from item rows; the last item row is 26 of
        // 27.
        assertLists(BikerItems.class, 27, 0, "BIKER  ITEMS :\n__________", "ITEMS DROP RATE");
        assertLists(BikerItems.class, 27, 26, "School Shoes (Brown)", "15.00%");
        assertLists(DesperadoItems.class, 23, 1, "Cloth Mask (Leopard)", "0.16%");
        assertLists(GamescomItems.class, 19, 18, "Slacks (Black)", "13.00%");
        assertLists(WandererItems.class, 27, 14, "Gas Mask (Full)", "1.20%");
    }

    /** Rows decode the 96x96 art halved while both sides stay at least the size asked. */
    @Test
    public void rowImagesUseTheLargestPowerOfTwoSampleCoveringTheRequest() {
        // Pairs of requested size and expected width: 125 exceeds 96, so there is no halving; at
        // 48 and at 40 one halving to 48 still covers the request; at 20 two halvings give 24, and
        // a third (12) would fall below it.
        int[][] askedAndWidth = {{125, 96}, {48, 48}, {40, 48}, {20, 24}};
        for (int[] c : askedAndWidth) {
            assertEquals("asked " + c[0], c[1], ImageNicer.decodeSampledBitmapFromResource(
                    app.getResources(), R.drawable.ibiker1, c[0], c[0]).getWidth());
        }
    }
}

