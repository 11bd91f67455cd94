/*
 * Shows the scenario tab as a grid whose adapter is owned by MainActivity, with top-bar buttons
 * for exiting the app and adding a scenario. The host activity is captured in onAttach and every
 * later step goes through it, so the fragment works only inside MainActivity. When the activity is
 * created, the shared adapter is emptied, the tab page is set to 3 and the gateway is asked for
 * its version, scenario list and scenario names, plus the remote list when the version check
 * fails. In debug mode, fixed items are also added to the grid.
 */
package com.bririvel.ui.Scenario.GridView;

import Util.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelraVan.technique.protocol.GS_13e.GS_Codec;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.bririvel.MainActivity;
import com.bririvel.R;

public class ScenarioGridFragmentTab extends Fragment {
    /**
     * Static, so a value set here is visible to other screens without being passed along; the add
     * button sets it to SCENARIO_NORMAL_PAGE (1) before opening the create screen.
     */
    public static int SCENARIO_WORK_PAGE = 1;
    public static int SCENARIO_NORMAL_PAGE = 1;
    public static int SCENARIO_EDIT_PAGE = 2;

    //Declare variable
    MainActivity mainActivity;
    private String TAG = ScenarioGridFragmentTab.class.getName();

    //Component
    View view = null;
    GridView scenarioGridView = null;
    boolean autoTurnPlay =false;

    /*==============================*/
    /*           Life cycle         */
    /*==============================*/
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.i(TAG,"--------onAttach");
        // The cast throws ClassCastException if the fragment is attached to any other activity;
        // onCreateView and onActivityCreated both depend on this field being set here first.
        mainActivity = (MainActivity) activity;
	}
    
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG,"--------onCreate");
		super.onCreate(savedInstanceState);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "--------onCreateView");
        view =  inflater.inflate(R.layout.tab_scenario_grid_fragment,
                container, false);
        //Init component
        scenarioGridView = (GridView) view.findViewById(R.id.scenarioGridView);
        // If the layout has no grid with this id, no adapter is set and the failure is only
        // logged.
        if(scenarioGridView != null){
            Log.e(TAG, "scenarioGridView setAdapter");
            scenarioGridView.setAdapter(mainActivity.getScenarioGridItemAdapter());
        }else {
            Log.e(TAG, "scenarioGridView is NULL");
        }
        //Listener
        ImageView topExitImageView = (ImageView) view.findViewById(R.id.topExitImageView);
        topExitImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exitDialog();
            }
        });

        ImageView topAddImageView = (ImageView) view.findViewById(R.id.addLightTextView);
        topAddImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows creation while the shared adapter holds fewer than 50 items: with 49 the
                // create screen opens, with 50 the over-limit dialog is shown instead.
                if(mainActivity.getScenarioGridItemAdapter().getCount()<50){
                    SCENARIO_WORK_PAGE = SCENARIO_NORMAL_PAGE;
                    Intent intent =new Intent(mainActivity,mainActivity.uiRegister.getScenarioCreateFragmentActivity().getClass());
                    mainActivity.startActivity(intent);
                }else {
                    mainActivity.uiRegister.getDialogUtility().overLimitItemSelectDialog(mainActivity);
                }

            }
        });

        return view;
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.i(TAG,"--------onActivityCreated");
		// clearItem saves the current order to the database before emptying the list, so items
		// added back later can be placed at their saved slots.
		mainActivity.getScenarioGridItemAdapter().clearItem();
        mainActivity.tabPage = 3;

        mainActivity.functionRegister.VersionManagementFunction.GatewayVersionInquire();
        mainActivity.functionRegister.ScenarioListFunction.inquireScenarioList();
        // The remote scenario list is requested only when checkGatewayVersion(0,10) returns false.
        if(!MainActivity.checkGatewayVersion(0,10)){
            mainActivity.functionRegister.ScenarioRemoteListFunction.inquireScenarioList();

        }
        mainActivity.functionRegister.ScenarioNameForGatewayFunction.inquireInfo();

        // In debug mode, eight fixed IDs are added directly: four with a third argument of 2 and
        // four with 1.
        if(MainActivity.debugMode == true){
            scenariolistDebug();
            scenariogrowlightDebug();
        }


	}

    /**
     * Yes calls mainActivity.exit(); Cancel just closes the dialog, leaving the app as it was.
     */
    void exitDialog(){
        new AlertDialog.Builder(mainActivity)
            .setTitle(R.string.exit)
            .setMessage(R.string.confirmExit)
            .setPositiveButton(R.string.Yes,new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    mainActivity.exit();

                }

            })
            .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            })
            .show();
    }

    void scenariogrowlightDebug(){
        mainActivity.scenarioGridItemAdapterAddItem("0006",1, 1);
        mainActivity.scenarioGridItemAdapterAddItem("0007",1, 1);
        mainActivity.scenarioGridItemAdapterAddItem("0008",1, 1);
        mainActivity.scenarioGridItemAdapterAddItem("0009",1, 1);


    }


    void scenariolistDebug(){
        mainActivity.scenarioGridItemAdapterAddItem("0001",1, 2);
        mainActivity.scenarioGridItemAdapterAddItem("0002",1, 2);
        mainActivity.scenarioGridItemAdapterAddItem("0003",1, 2);
        mainActivity.scenarioGridItemAdapterAddItem("0004",1, 2);
    }

    /**
     * Converts the hex constant into bytes, decodes the whole array as one GS_Object and passes a
     * non-null result to ubecOperation; any decode exception is caught and only logged.
     */
    void packageTest(){

        byte[] data =new byte[0];

        String test ="aabb0024000008ffff00000123456789affffffffffffffffffa02d2c401003c01aaccaf";

        data= Utility.toByteArray(test);
        try {


            GS_Object gsObject = GS_Codec.decode(data,data.length);
            if(gsObject!=null){
                mainActivity.ubecOperation(gsObject);
            }

        } catch (Exception e) {

            Log.e("UBEC","WiFiCommunication receiveHandler GS_Codec Exception");
        }
    }
}
