/*
 * String constants that name a preferences store, its purchase-state keys and a product
 * identifier.
 */
package com.lanlevio.percentage.calculation;

public class Constants {
    public static final String PREFS_NAME = "ALL_PRECENTAGE_CALS";
    public static final String IS_PURCHASED = "IS_PURCHASED";
    public static final String PURCHASE_KEY = "PURCHASE_KEY";
    public static final String PRODUCT_ID = "com_lanlevio_percentage";
}
