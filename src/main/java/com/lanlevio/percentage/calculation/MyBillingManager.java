/*
 * Handles one in-app product through the Play Billing client and records whether it was bought in
 * the SharedPreferences file "ALL_PRECENTAGE_CALS". Two keys are used: IS_PURCHASED holds the
 * string "true" or "false", and PURCHASE_KEY holds a purchase token. Callers construct the manager
 * with an Activity and then call openConnection. Once setup succeeds, checkStatus acknowledges any
 * stored token and showList asynchronously loads product details into skuListData and subTypeList.
 * showBuyDialogue relies on that load having finished; the index chosen there launches the
 * purchase flow, whose result comes back to the listener set in openConnection.
 */
package com.lanlevio.percentage.calculation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class MyBillingManager {
    private static String CLASS = MyBillingManager.class.getSimpleName();
    private Activity context;
    private BillingClient mBillingClient;
    /**
     * Product details from the last successful query; index i matches subTypeList[i].
     */
    private List<SkuDetails> skuListData;
    /**
     * Index picked in the dialogue; it starts at 0 and keeps its last value, so pressing Continue
     * without choosing uses the first product or the previous pick.
     */
    private int pos = 0;
    /**
     * Display labels built from each product's title and price, offered as the dialogue's choices.
     */
    private String[] subTypeList;
    /**
     * Kept as a field so the dialogue's button handlers can dismiss the dialogue created in
     * showBuyDialogue.
     */
    private Dialog purchaseDialogue;

    public MyBillingManager(Activity context) {
        this.context = null;
        this.context = context;
        // No client exists yet, so openConnection must run before any method that uses
        // mBillingClient.
        mBillingClient = null;
    }

    public static void setPurchaseFlag(Context context, String flag){
        SharedPreferences sharedPreferences = context.getSharedPreferences("ALL_PRECENTAGE_CALS", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putString("IS_PURCHASED",flag);
        // commit writes synchronously, so a getPurchaseFlag call made right afterwards sees the
        // new value.
        mEditor.commit();
    }

    public static void setPurchaseKey(Context context, String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences("ALL_PRECENTAGE_CALS", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putString("PURCHASE_KEY",key);
        mEditor.commit();
    }

    public static boolean getPurchaseFlag(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("ALL_PRECENTAGE_CALS", Context.MODE_PRIVATE);
        // Defaults to "false" when nothing was written; the check ignores case, so "TRUE" also
        // counts as bought.
        String id = sharedPreferences.getString("IS_PURCHASED","false");
        Log.d(CLASS, "getPurchaseFlag: "+id);
        return (id!=null && "true".equalsIgnoreCase(id));
    }

    public static String getKey(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("ALL_PRECENTAGE_CALS", Context.MODE_PRIVATE);
        // Empty when no token was stored, which checkStatus treats as nothing to acknowledge.
        String id = sharedPreferences.getString("PURCHASE_KEY","");
        return id;
    }

    public void openConnection(Activity context) {
        Log.d(MyBillingManager.CLASS, "openConnection() start");
        try {
            // Replaces the activity given to the constructor; the dialogue builder and the billing
            // flow both use this one.
            this.context = context;
            mBillingClient = BillingClient.newBuilder(context)
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(BillingResult billingResult,
                                                       List<Purchase> purchases) {
                            Log.v(CLASS,
                                    "Billing ResponseCode:  " + billingResult.getResponseCode());

                            // Only purchases in the PURCHASED state are recorded, and pending ones
                            // are logged and skipped. When several purchases arrive, each token
                            // overwrites the previous one in PURCHASE_KEY, so the last one is
                            // kept.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    && purchases != null) {
                                for (Purchase purchase : purchases) {
                                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                                        Log.d(CLASS, "Purchase not completed, state: " + purchase.getPurchaseState());
                                        continue;
                                    }
                                    setPurchaseKey(context, purchase.getPurchaseToken());
                                    setPurchaseFlag(context,"true");
                                }

                            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                                Toast.makeText(context, "Purchase cancelled", Toast.LENGTH_SHORT).show();
                                setPurchaseFlag(context,"false");
                            } else {
                                // All remaining response codes log the debug message and code,
                                // then store "false" exactly as a cancel does.
                                String message = billingResult.getDebugMessage();
                                Log.d(CLASS, "message: " + message);
                                Log.d(CLASS, "getResponseCode: " + billingResult.getResponseCode());
                                Toast.makeText(context, "Failed to Purchase. Try again.", Toast.LENGTH_SHORT).show();
                                setPurchaseFlag(context,"false");
                            }
                        }
                    })
                    .enablePendingPurchases()
                    .build();

            // startConnection returns at once; the setup result arrives later in
            // onBillingSetupFinished.
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    Log.v(CLASS, "ResposneCode " + billingResult.getResponseCode());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Uses the activity passed to openConnection, whose layout must contain
                        // btRemoveAds; the button is shown first and checkStatus may hide it
                        // again.
                        context.findViewById(R.id.btRemoveAds).setVisibility(View.VISIBLE);
                        // Both calls only start asynchronous requests, so their callbacks may
                        // arrive in either order.
                        checkStatus();
                        showList();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        } catch (Exception exp) {
            Log.d(MyBillingManager.CLASS, "Error in openConnection(). Reason: " + exp.getMessage());
        }

        Log.d(MyBillingManager.CLASS, "openConnection() end");
    }

    private void showList() {
        List<String> skuList = new ArrayList<>();
        // The only product id queried, sent as a one-item list of type INAPP.
        skuList.add("com_lanlevio_percentage");
        SkuDetailsParams.Builder params =
        SkuDetailsParams.newBuilder()
                .setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult,
                                             List<SkuDetails> skuDetailsList) {
                Log.v(CLASS, "#### ResposneCode: " + billingResult.getResponseCode());
                Log.v(CLASS, "#### ResposneCode.getDebugMessage : " +
                        billingResult.getDebugMessage());
                Log.v(CLASS, "#### skuDetailsList: " + skuDetailsList);
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && skuDetailsList != null) {
                    Log.v(CLASS, "skuDetailsList.size: " + skuDetailsList.size());
                    skuListData = skuDetailsList;
                    // Sized to match skuListData so dialogue indices map straight to products.
                    subTypeList = new String[skuListData.size()];
                    for (int i = 0; i < skuDetailsList.size(); i++) {
                        // replaceAll takes a regular expression; the parentheses only form a
                        // group, so the literal text InAppSubscription becomes " Sub ". A product
                        // titled T with price P becomes "T\n Price P\n".
                        subTypeList[i] = (skuDetailsList.get(i).getTitle() +
                                "\n Price " + skuDetailsList.get(i).getPrice() + "\n").replaceAll("(InAppSubscription)", " Sub ");
                    }
                }
            }
        });
    }

    /**
     * Acknowledges the stored purchase token and sets the button and stored flag from the result.
     * An OK result hides btRemoveAds and stores "true"; any other code shows the button and stores
     * "false". With no stored token it returns before any request, leaving both unchanged.
     */
    private void checkStatus() {
        Log.d(CLASS, ">>>>>>> checkStatus() start");
        AcknowledgePurchaseResponseListener ackPurchase = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                Log.d(CLASS, ">>>>>>> billingResult.getResponseCode() " + billingResult.getResponseCode());
                Log.d(CLASS, ">>>>>>> billingResult.getDebugMessage " + billingResult.getDebugMessage());

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d(CLASS, ">>>>>>> billingResult.getDebugMessage Hiding button");
                    context.findViewById(R.id.btRemoveAds).setVisibility(View.GONE);
                    setPurchaseFlag(context,"true");
                } else {
                    Log.d(CLASS, ">>>>>>> billingResult.getDebugMessage showing button");
                    context.findViewById(R.id.btRemoveAds).setVisibility(View.VISIBLE);
                    setPurchaseFlag(context,"false");
                }
            }
        };

        String key = getKey(context);
        Log.d(CLASS, ">>>>>>> key present: " + !key.isEmpty());
        if (key.isEmpty()) {
            return;
        }

        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(key)
                .build();
        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, ackPurchase);
        Log.d(CLASS, ">>>>>>> checkStatus() end");
    }

    public void showBuyDialogue(Context context) {

        // The list is filled only after showList's query succeeds, so an earlier call shows the
        // "Try Again" toast instead.
        if (subTypeList != null && subTypeList.length > 0) {
            // Built on this.context, the activity from openConnection; the context argument is
            // used only for the toast.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);

            builder.setTitle("Select Your Choice");
            // -1 means no item starts checked.
            builder.setSingleChoiceItems(subTypeList, -1, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int index) {
                    pos = index;
                }
            });

            builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    purchaseDialogue.dismiss();
                    // When pos lies beyond the loaded products, nothing is launched.
                    if (skuListData == null || skuListData.size() <= pos) {
                        return;
                    }

                    BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuListData.get(pos));
                    // The outcome is delivered to the PurchasesUpdatedListener set in
                    // openConnection.
                    mBillingClient.launchBillingFlow(MyBillingManager.this.context, flowParams.build());
                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    purchaseDialogue.dismiss();
                }
            });

            // Assigned before show so both button handlers can reach it.
            purchaseDialogue = builder.create();
            purchaseDialogue.show();

        } else {
            Toast.makeText(context, "Try Again", Toast.LENGTH_LONG).show();
        }
    }
}
