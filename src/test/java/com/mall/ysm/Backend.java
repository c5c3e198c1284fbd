/*
 * Starts one ShopServer lazily on a free port and points the app's base URLs at it through system
 * properties.
 */
package com.mall.ysm;

import backend.ShopServer;

/** The backend replacement for the tests and the start: one per class loader, the app pointed at it by its settings. */
public final class Backend {
    private static ShopServer shop;

    public static synchronized ShopServer get() {
        if (shop == null) {
            try {
                // Port 0 lets the system pick a free port.
                shop = ShopServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            // Set only on the first start, so every later test sees the same base URL.
            System.setProperty("ysm.web_base", shop.baseUrl());
            System.setProperty("ysm.update_base", shop.baseUrl());
        }
        return shop;
    }
}
