/*
 * Serves as the home screen: it opens each calculator screen and drives a one-product in-app
 * purchase for removing ads. onCreate reads the stored purchase flag from MyBillingManager. When
 * that flag is not set, openConnection builds a BillingClient and starts a connection, and a
 * successful setup runs checkStatus and showList. checkStatus acknowledges any stored purchase
 * token. showList fills skuListData and subTypeList in the same order, and the remove-ads dialog
 * relies on that order because its chosen index pos selects the product passed to
 * launchBillingFlow. The purchase listener stores the token and flag, which a later onCreate
 * reads.
 */
package com.lanlevio.percentage.calculation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String CLASS = MainActivity.class.getSimpleName();
    /**
     * Stays null when the purchase flag is already set, because openConnection is then never
     * called. The purchase dialog reaches it only after skuListData is filled, which happens only
     * after the client connects.
     */
    private BillingClient mBillingClient = null;

    /**
     * Index of the last item chosen in the purchase dialog. It is never reset, so pressing
     * Continue without choosing uses the previous choice, or 0 on first use.
     */
    private int pos = 0;
    private Dialog alertDialog1;
    private String[] subTypeList;
    private List<SkuDetails> skuListData;
    /**
     * Holds the activity for launchBillingFlow inside the dialog listener, where "this" would be
     * the listener itself.
     */
    private Activity _this;

    private String TAG = MainActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        _this = this;

        AppUtil.displayAdd(this);

        // A stored purchase hides the remove-ads button and skips billing setup altogether.
        if(MyBillingManager.getPurchaseFlag(this)) {
            findViewById(R.id.btRemoveAds).setVisibility(View.GONE);
        } else {
            openConnection();
        }

        Button btRemoveAds = findViewById(R.id.btRemoveAds);
        btRemoveAds.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d(CLASS, "purchase() START");

                // subTypeList is filled only by showList's asynchronous response, so a tap before
                // that response arrives, or after a failed query, does nothing.
                if (subTypeList!=null && subTypeList.length > 0) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("Select Your Choice");
                    // The -1 leaves no item preselected; each tap stores the tapped index in pos.
                    builder.setSingleChoiceItems(subTypeList, -1, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            pos = item;
                        }
                    });

                    builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            alertDialog1.dismiss();
                            // Guards pos against the product list size before launching the
                            // purchase for the chosen product.
                            if (skuListData!=null && skuListData.size()>pos) {
                                final BillingFlowParams.Builder flowParamsBuilder;
                                flowParamsBuilder = BillingFlowParams.newBuilder().setSkuDetails(skuListData.get(pos));
                                mBillingClient.launchBillingFlow(_this, flowParamsBuilder.build());
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            alertDialog1.dismiss();

                        }
                    });
                    // alertDialog1 is assigned before it is shown, because both button handlers
                    // dismiss it through this field.
                    alertDialog1 = builder.create();
                    alertDialog1.show();

                    Log.d(CLASS, "purchase() END");
                }
            }
        });

        // Every view registered below is routed to this activity's onClick, which switches on the
        // view id.
        findViewById(R.id.llGstCalculator).setOnClickListener(this);
        findViewById(R.id.llAgeCalculator).setOnClickListener(this);
        findViewById(R.id.llMoneyCalculator).setOnClickListener(this);
        findViewById(R.id.llPercentage).setOnClickListener(this);
        findViewById(R.id.llIncreasevaluePerc).setOnClickListener(this);
        findViewById(R.id.llDecrValuePerc).setOnClickListener(this);
        findViewById(R.id.llValuePercentage).setOnClickListener(this);
        findViewById(R.id.llChangePercentage).setOnClickListener(this);
        findViewById(R.id.llFractionPercentage).setOnClickListener(this);
        findViewById(R.id.llSellingPercentage).setOnClickListener(this);
        findViewById(R.id.llCompoundPercentage).setOnClickListener(this);
        findViewById(R.id.llPriceComparPercentage).setOnClickListener(this);
        findViewById(R.id.llSplitBill).setOnClickListener(this);
        findViewById(R.id.llEmiCalculate).setOnClickListener(this);

        findViewById(R.id.btShareApp).setOnClickListener(this);
        findViewById(R.id.btRateApp).setOnClickListener(this);
        findViewById(R.id.btThanksEmail).setOnClickListener(this);


        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button shows a short toast before handing the share action to
                // AppUtil.shareApp.
                Toast.makeText(MainActivity.this, "Share App", Toast.LENGTH_SHORT).show();
                AppUtil.shareApp(MainActivity.this);
            }
        });
        fab.setImageResource(R.drawable.ic_grade_white);

    }

    private void openConnection() {

        Log.d(CLASS, "openConnection() start");

        try {
            // Purchase updates arrive in this listener, and each branch also writes the stored
            // purchase flag as the text "true" or "false".
            mBillingClient =
                    BillingClient.newBuilder(this)
                            .setListener((billingResult, list) -> {

                                Log.v(CLASS, "Billing ResponseCode:  "+ billingResult.getResponseCode());

                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null)
                                {
                                    // Only purchases in the PURCHASED state are stored; pending
                                    // ones are skipped. If several arrive, the last one's token is
                                    // kept.
                                    for (Purchase purchase : list)
                                    {
                                        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED)
                                        {
                                            continue;
                                        }
                                        MyBillingManager.setPurchaseKey(MainActivity.this, purchase.getPurchaseToken());
                                        MyBillingManager.setPurchaseFlag(MainActivity.this, "true");
                                    }
                                }
                                else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
                                {
                                    Toast.makeText(MainActivity.this, "Purchase cancelled", Toast.LENGTH_SHORT).show();
                                    // A cancelled purchase records the flag as "false" and shows a
                                    // short message.
                                    MyBillingManager.setPurchaseFlag(MainActivity.this, "false");
                                }
                                else
                                {
                                    String message = billingResult.getDebugMessage();
                                    Log.d(CLASS, "message: " + message);
                                    Log.d(CLASS, "getResponseCode: " + billingResult.getResponseCode());

                                    // Any other response code is logged with its debug message,
                                    // reported to the user, and recorded as not purchased.
                                    Toast.makeText(MainActivity.this, "Failed to Purchase. Try again.", Toast.LENGTH_SHORT).show();
                                    MyBillingManager.setPurchaseFlag(MainActivity.this, "false");
                                }
                            }).enablePendingPurchases().build();
            // Connection setup is asynchronous. Only an OK result shows the button, acknowledges
            // any stored purchase, and loads the product list; any other result leaves the product
            // list unfilled, so the dialog never opens.
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {

                    Log.v(CLASS, "ResposneCode "+billingResult.getResponseCode());

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    {
                        // Setup makes the button visible; checkStatus may hide it again once an
                        // acknowledgement succeeds.
                        findViewById(R.id.btRemoveAds).setVisibility(View.VISIBLE);
                        checkStatus();
                        showList();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        } catch (Exception ex) {
            Log.d(CLASS, "Error in openConnection(). Reason: " + ex.getMessage());
        }

        Log.d(CLASS, "openConnection() end");

    }

    /**
     * Queries details for the single in-app product id and fills the dialog data on an OK response
     * with a non-null list.
     */
    private void showList() {

        List<String> skuList = new ArrayList<>();
        skuList.add("com_lanlevio_percentage");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {

                        Log.v(CLASS, "#### ResposneCode: "+billingResult.getResponseCode());
                        Log.v(CLASS, "#### ResposneCode.getDebugMessage : "+billingResult.getDebugMessage());
                        Log.v(CLASS, "#### skuDetailsList: "+skuDetailsList);

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && skuDetailsList != null) {

                            Log.v(CLASS, "skuDetailsList.size: "+skuDetailsList.size());

                            // Both arrays are built in the same order, so index i of subTypeList
                            // labels skuListData element i.
                            skuListData = skuDetailsList;
                            subTypeList = new String[skuListData.size()];
                            for (int i=0; i<skuDetailsList.size(); i++) {
                                // Each label is the title and price on separate lines. The pattern
                                // "(InAppSubscription)" is a regex group, so it replaces the
                                // literal text InAppSubscription with " Sub ". Example: title
                                // "Remove Ads" and price "1.99" become "Remove Ads\n Price
                                // 1.99\n".
                                subTypeList[i] = (skuDetailsList.get(i).getTitle() + "\n Price "
                                        + skuDetailsList.get(i).getPrice() + "\n").replaceAll("(InAppSubscription)", " Sub ");
                            }
                        }
                    }
                });
    }

    /**
     * Acknowledges the purchase token stored by the purchase listener and syncs the button and
     * flag with the result.
     */
    private void checkStatus() {
        Log.d(CLASS, ">>>>>>> checkStatus() start");

        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener
                = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                Log.d(CLASS, ">>>>>>> billingResult.getResponseCode() "+ billingResult.getResponseCode());
                Log.d(CLASS, ">>>>>>> billingResult.getDebugMessage "+ billingResult.getDebugMessage());

                // A successful acknowledgement hides the button and records the purchase. Any
                // failure shows the button again and records the flag as "false".
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    Log.d(CLASS, ">>>>>>> billingResult.getDebugMessage Hiding button");

                    findViewById(R.id.btRemoveAds).setVisibility(View.GONE);
                    MyBillingManager.setPurchaseFlag(MainActivity.this, "true");
                }
                else
                {
                    Log.d(CLASS, ">>>>>>> billingResult.getDebugMessage showing button");
                    findViewById(R.id.btRemoveAds).setVisibility(View.VISIBLE);
                    MyBillingManager.setPurchaseFlag(MainActivity.this, "false");
                }
            }
        };

        String key = MyBillingManager.getKey(this);
        // Logs only whether a key exists, not the key itself.
        Log.d(CLASS, ">>>>>>> key present: " + (key != null && !key.isEmpty()));

        // An empty key means no token was stored, so there is nothing to acknowledge and the
        // button stays visible from setup.
        if (key.isEmpty()) {
            return;
        }

        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(key)
                        .build();

        // The result arrives asynchronously in the listener above, so the end log below can print
        // before the button state changes.
        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams,
                acknowledgePurchaseResponseListener);

        Log.d(CLASS, ">>>>>>> checkStatus() end");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Handles the Menu selection from various options
     * @param item Menu item selected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The selected item id goes to AppUtil.openMenuItem with this activity, and the superclass
        // result is still returned.
        AppUtil.openMenuItem(item.getItemId(), this);

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // Each id registered in onCreate maps to one action. The three app buttons call AppUtil
        // helpers, and each calculator tile starts its own activity. Ids without a case do
        // nothing.
        switch (v.getId()) {

            case R.id.btRateApp:
                AppUtil.rateApp(this);
                break;

            case R.id.btShareApp:
                AppUtil.shareApp(this);
                break;

            case R.id.btThanksEmail:
                AppUtil.sendEmail(this);
                break;

            case R.id.llGstCalculator:
                startActivity(new Intent(this, GstActivity.class));
                break;

            case R.id.llMoneyCalculator:
                startActivity(new Intent(this, MoneyCalculateActivity.class));
                break;

            case R.id.llAgeCalculator:
                startActivity(new Intent(this, AgeCalculateActivity.class));
                break;

            case R.id.llPercentage:
                startActivity(new Intent(this, CalculatePercentageActivity.class));
                break;

            case R.id.llIncreasevaluePerc:
                startActivity(new Intent(this, IncreasePercentageActivity.class));
                break;

            case R.id.llDecrValuePerc:
                startActivity(new Intent(this, DecreasePercentageActivity.class));
                break;

            case R.id.llValuePercentage:
                startActivity(new Intent(this, OnlyPercentageActivity.class));
                break;

            case R.id.llChangePercentage:
                startActivity(new Intent(this, ChangePercentageActivity.class));
                break;

            case R.id.llFractionPercentage:
                startActivity(new Intent(this, FractionPercentageActivity.class));
                break;

            case R.id.llSellingPercentage:
                startActivity(new Intent(this, SellingMargingPercentageActivity.class));
                break;

            case R.id.llCompoundPercentage:
                startActivity(new Intent(this, CompoundInterestActivity.class));
                break;

            case R.id.llPriceComparPercentage:
                startActivity(new Intent(this, PricePerIntemActivity.class));
                break;

            case R.id.llSplitBill:
                startActivity(new Intent(this, SplitBillActivity.class));
                break;

            case R.id.llEmiCalculate:
                startActivity(new Intent(this, EMIInterestActivity.class));
                break;
        }
    }
}
