package com.elvetia.pubgcratessimulator;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartActivityTest extends Screens {

    @Test
    public void menuShowsStoredWalletBpAndKeys() {
        prefs("MyWallet").edit().putFloat("wallet", 12.5f).commit();
        putInt("MybP", "bP", 37200);
        putInt("MyKeys", "keys", 4);
        StartActivity menu = start(StartActivity.class);
        assertEquals(" : 12.50 $", ((TextView) menu.findViewById(R.id.walletLabel)).getText().toString());
        assertEquals("BP : 37,200", ((TextView) menu.findViewById(R.id.bPLabel)).getText().toString());
        assertEquals("4", ((TextView) menu.findViewById(R.id.keyNumber)).getText().toString());
    }

    @Test
    public void openCratesStartsSelectionAfterEntranceDelay() {
        StartActivity menu = start(StartActivity.class);
        waitMs(950);
        menu.openCrates(null);
        Intent next = nextStarted();
        assertEquals(SelectCrateActivity.class.getName(), next.getComponent().getClassName());
    }
}
