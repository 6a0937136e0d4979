/*
 * Robolectric tests for the inventory screen, built on the Screens helpers. One test plays a Biker
 * crate through open, receive and back, then checks that the won name appears as a single row.
 * Another writes six item counts straight into preferences and checks the rows, their counts and
 * their order. The rest open each of the four item screens and press back on them, or press back
 * on the inventory itself, and check that each back starts its target once and not within 250 ms.
 */
package com.elvetia.pubgcratessimulator;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.elvetia.pubgcratessimulator.ItemScreensTest.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SelectInventoryActivityTest extends Screens {

    /**
     * Starts a fresh inventory screen on each call, so its list reflects only the preferences
     * written before that call.
     */
    private RecyclerView inventory() {
        return (RecyclerView) start(SelectInventoryActivity.class).findViewById(R.id.inventoryRecyclerView);
    }

    private static void assertRow(RecyclerView list, int position, String count, String name) {
        View row = row(list, position);
        assertEquals(count, text(row, R.id.itemNumber));
        assertEquals(name, text(row, R.id.itemName));
    }

    /** Waits 250 ms: nothing yet; then one start of screen, and no more. */
    private void assertStartsAfter700ms(Class<?> screen, int times) {
        // No start may be recorded yet at 250 ms. Then exactly `times` starts must name the
        // screen, and a further 700 ms must bring none, which shows that repeated back presses
        // start nothing extra.
        waitMs(250);
        assertNull(shadowOf(app).getNextStartedActivity());
        for (int i = 0; i < times; i++) {
            assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
        }
        waitMs(700);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void itemWonInBikerCrateShowsInInventory() {
        ActivityController<Biker> crate = Robolectric.buildActivity(Biker.class).setup();
        waitMs(925);
        crate.get().findViewById(R.id.openButton).performClick();
        // The name is read right after the open click, and the inventory row must later show this
        // same name with a count of 1.
        String won = text(crate.get(), R.id.textName);
        waitMs(1390);
        crate.get().findViewById(R.id.receiveButton).performClick();
        waitMs(1350);
        crate.get().onBackPressed();
        assertEquals(SelectCrateActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(crate.get().isFinishing());
        crate.pause().stop(); // covered by the next screen
        RecyclerView list = inventory();
        assertEquals(1, list.getAdapter().getItemCount());
        assertRow(list, 0, "1", won);
    }

    @Test
    public void inventoryListsExactlyTheOwnedItemsOfEveryCrate() {
        assertEquals(0, inventory().getAdapter().getItemCount());
        // Each entry is a preference file name, the stored count and the expected row name. The
        // key is the lowercase file name, so A11 stores 2 under a11. Rows are checked in array
        // order.
        String[][] stored = {{"A11", "2", "School Skirt"}, {"F16", "1", "Zest Silk Scarf"},
                {"B3", "2", "Biker Jacket (Black)"}, {"C26", "5", "Working Boots"},
                {"D8", "1", "Horn-rimmed Glasses (Black)"}, {"S1", "3", "Survivor Item 1"}};
        for (String[] item : stored) {
            putInt(item[0], item[0].toLowerCase(), Integer.parseInt(item[1]));
        }
        RecyclerView list = inventory();
        assertEquals(stored.length, list.getAdapter().getItemCount());
        for (int i = 0; i < stored.length; i++) {
            assertRow(list, i, stored[i][1], stored[i][2]);
        }
    }

    @Test
    public void eachItemScreenOpensFromInventoryAndItsBackReturnsThere() {
        SelectInventoryActivity inventory = start(SelectInventoryActivity.class);
        int[] buttons = {R.id.bikerButton, R.id.desperadoButton, R.id.gamescomButton, R.id.wandererButton};
        Class<?>[] screens = {BikerItems.class, DesperadoItems.class, GamescomItems.class, WandererItems.class};
        List<ActivityController<? extends Activity>> opened = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            inventory.findViewById(buttons[i]).performClick();
            android.content.Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            opened.add(Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup());
        }
        // Five bound connections: the inventory's own and one per item screen. After the four item
        // screens are destroyed, only the inventory's remains.
        assertEquals(5, shadowOf(app).getBoundServiceConnections().size());
        for (ActivityController<? extends Activity> screen : opened) {
            screen.get().onBackPressed();
            screen.get().onBackPressed(); // only the first press counts
        }
        // Four starts, one per item screen, even though back was pressed twice on each.
        assertStartsAfter700ms(SelectInventoryActivity.class, 4);
        // Each item screen is gone once the inventory is back, and lets go of the music service.
        for (ActivityController<? extends Activity> screen : opened) {
            assertTrue(screen.get().isFinishing());
            screen.pause().stop().destroy();
        }
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void backReturnsToMenuOnceAfter700ms() {
        SelectInventoryActivity inventory = start(SelectInventoryActivity.class);
        inventory.onBackPressed();
        inventory.onBackPressed();
        assertStartsAfter700ms(StartActivity.class, 1);
        assertTrue(inventory.isFinishing());
    }
}
