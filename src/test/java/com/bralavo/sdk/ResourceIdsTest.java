package com.bralavo.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ResourceIdsTest {

    @Test
    public void sdkAliasesHoldTheIdsThatAaptGave() {
        assertNotEquals(0, com.bralavo.lib.R$style.Theme_AppCompat);
        assertEquals(com.bralavo.lib.R$style.Theme_AppCompat, R$style.Theme_AppCompat);
        assertArrayEquals(com.bralavo.lib.R$styleable.ActionBar, R$styleable.ActionBar);
        assertEquals(com.bralavo.lib.R.attr.title, R$styleable.ActionBar[R$styleable.ActionBar_title]);
        assertEquals(com.bralavo.lib.R.drawable.notification_bg, R.drawable.notification_bg);
    }
}
