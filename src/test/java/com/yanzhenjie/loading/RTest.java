package com.yanzhenjie.loading;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RTest {

    /** The library's hand-kept R is the one built; no generated R takes its package. */
    @Test
    public void keepsItsOwnIds() {
        // These values are compared literally, so renumbering the hand-kept R means updating them
        // here too.
        assertEquals(2131297736, R.id.loading_tv_message);
        assertEquals(2131493376, R.layout.loading_wait_dialog);
        assertEquals(2131690234, R.string.loading_default_messsage);
        assertEquals(2131755545, R.style.loadingDialog_Loading);
    }
}
