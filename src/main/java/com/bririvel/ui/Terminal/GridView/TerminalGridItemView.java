/*
 * Shows one terminal as a grid cell, with its SSID and name beside a fixed gateway image and two
 * click targets. Tapping the image opens the activity's login dialog with this cell's UID, Name,
 * SSID, Password and IsSelected. Tapping the rename area opens a menu to rename, delete or cancel.
 * The constructor must add the inflated layout before UIMapping, since findViewById only searches
 * child views. UIMapping must also run before UIInit and UIControl use the views it finds.
 */
package com.bririvel.ui.Terminal.GridView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvel.MainActivity;
import com.bririvel.R;
import com.bririvel.function.Normal.UIDObject;
import com.bririvel.ui.RemoteControl.GridView.RemoteParentGridItemView;

public class TerminalGridItemView extends LinearLayout {
    private String TAG = RemoteParentGridItemView.class.getName();

    /**
     * Activity that supplies the dialogs, the current dialog context and the shared fields read by
     * the delete confirmation.
     */
    MainActivity context_;
    UIDObject mainUIDItem;
    String UID;
    String Name;
    String SSID;
    String Password;
    int IsSelected;

    private LayoutInflater mTerminalInflater;

    private ImageView terminalItemImageView;
    private TextView terminalSSIDTextView;
    private TextView terminalNameTextView;
    private LinearLayout terminalRenameTextView;

    AlertDialog.Builder terminalConfigDialog;

    public TerminalGridItemView(MainActivity context, UIDObject UIDItem) {
        super(context);
        this.context_ = context;
        mainUIDItem = UIDItem;
        // These fields are copied here and copied again by updateUIDItem, so clicks use the
        // current values.
        UID = mainUIDItem.getUID();
        Name = mainUIDItem.getName();
        SSID = mainUIDItem.getSSID();
        Password = mainUIDItem.getPassWord();
        IsSelected = mainUIDItem.getIsSelected();
        mTerminalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(mTerminalInflater.inflate(R.layout.grid_terminal_item, null));
        UIMapping();
        UIInit();
        UIControl();
    }

    void UIMapping() {
        terminalItemImageView = (ImageView) findViewById(R.id.terminalItemImageView);
        terminalSSIDTextView = (TextView) findViewById(R.id.terminalSSIDTextView);
        terminalNameTextView = (TextView) findViewById(R.id.terminalNameTextView);
        terminalRenameTextView = (LinearLayout) findViewById(R.id.terminalRenameTextView);
    }

    void UIInit() {
        // Text comes from the model object rather than the copied fields; the image is the same
        // for every terminal.
        terminalSSIDTextView.setText(mainUIDItem.getSSID());
        terminalNameTextView.setText(mainUIDItem.getName());
        terminalItemImageView.setImageResource(R.drawable.terminal_grid_gateway2);
    }

    void UIControl() {
        terminalItemImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context_.loginGatewayDialog(context_.getCurrentContext(), UID, Name, SSID, Password, IsSelected);
            }
        });

        terminalRenameTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                terminalConfig();
            }
        });
    }

    void terminalConfig() {
        // A new builder is made on each tap, using the activity's current context rather than this
        // view's.
        terminalConfigDialog = new AlertDialog.Builder(context_.getCurrentContext());
        terminalConfigDialog.setTitle(getResources().getText(R.string.implement_title) + SSID)
                .setItems(R.array.select_action_for_rename_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // which is the index of the tapped row in select_action_for_rename_delete:
                        // 0 renames, 1 deletes, 2 cancels, and any other index does nothing.
                        switch (which) {
                            case 0:
                                context_.editUIDNameDialog(context_.getCurrentContext(), UID, Name);
                                break;
                            case 1:
                                // confirm_Delete_Dialog takes no arguments, so the target UID and
                                // SSID are left on the activity first; a later delete from another
                                // cell overwrites them.
                                context_.delete_UID = UID;
                                context_.delete_SSID = SSID;
                                context_.confirm_Delete_Dialog();
                                break;
                            case 2:
                                dialogInterface.cancel();
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Changes the model, copies UID, Name, SSID and Password from it, and redraws the name and
     * SSID.
     */
    public void updateUIDItem(UIDObject UIDItem) {
        mainUIDItem = UIDItem;
        UID = mainUIDItem.getUID();
        Name = mainUIDItem.getName();
        SSID = mainUIDItem.getSSID();
        Password = mainUIDItem.getPassWord();
        // IsSelected is refreshed as well, because the login click passes it on.
        IsSelected = mainUIDItem.getIsSelected();
        UIInit();
    }
}
