/*
 * Builds the app's shared dialogs, toasts and small view helpers. The multi-select dialog keeps
 * its selection in lists local to each call and hands them to a SpinnerMultiCheckResponse when
 * DONE is pressed. The single-list dialog reports the tapped position, or null on cancel, through
 * a SpinnerListResponse. The only instance state used is a flag that links a check of the first
 * item to the next check of any other item. The getDialog overloads and the one-input helpers
 * produce title-less, full-width dialogs around an inflated layout.
 */
package com.talriren.tyasuite.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.talriren.tyasuite.R;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;

public class UiUtils {
    private static UiUtils mUiInstance;
    private static AlertDialog.Builder builder;
    private static Dialog dialog;

    private ArrayList<String> mSelectedValuesFromList;
    /**
     * To check whether unselect is clicked or not -- for multi select spinner
     */
    private int isUnSelectClicked = 1;

    /**
     * Shows a non-cancelable multi-select dialog in which item 0 acts as a clear-all entry and
     * never enters the result. Values and positions are added and removed together, so both lists
     * describe the same selection.
     */
    public void dialogWithMultiChoiceItems(Context contxt, String[] items, String title, SpinnerMultiCheckResponse spinnerResponse) {
        ArrayList<String> mSelectedValuesFromList = new ArrayList<>();
        ArrayList<Integer> mSelectedPositionsFromList = new ArrayList<>();
        AlertDialog.Builder builder = new AlertDialog.Builder(contxt);

        builder.setTitle(title);
        builder.setCancelable(false);

        builder.setMultiChoiceItems(items, null, (dialog, which, isChecked) -> {
            if (isChecked) {
                // The first item clears every other selection; other items are added to the selection
                if (which == 0) {
                    // While this is 0, item 0 is shown as checked, and the next check of another
                    // item unticks it.
                    isUnSelectClicked = 0;
                    // Example: checking items 2 and 5 gives positions [2, 5]. Checking item 0 then
                    // unticks both and empties both lists.
                    if (mSelectedPositionsFromList.size() > 0) {
                        for (int i = 0; i < mSelectedPositionsFromList.size(); i++) {
                            ((AlertDialog) dialog).getListView().setItemChecked(mSelectedPositionsFromList.get(i), false);
                        }
                        mSelectedValuesFromList.clear();
                        mSelectedPositionsFromList.clear();
                    }
                }
                if (which > 0) {
                    if (isUnSelectClicked == 0) {
                        ((AlertDialog) dialog).getListView().setItemChecked(0, false);
                        isUnSelectClicked = 1;
                    }
                    if (mSelectedValuesFromList.size() > 0) {
                        // Duplicates are found by value, so two items with equal text share one
                        // entry and the second is not recorded.
                        if (!mSelectedValuesFromList.contains(items[which])) {
                            mSelectedValuesFromList.add(items[which]);
                            mSelectedPositionsFromList.add(which);
                        }
                    } else {
                        mSelectedValuesFromList.add(items[which]);
                        mSelectedPositionsFromList.add(which);
                    }
                }
            } else {
                // Else, if the item is already in the array, remove it
                isUnSelectClicked = 1;
                // Removal finds the entry by item text, so unticking one of two equal-text items
                // drops the shared entry.
                if (mSelectedValuesFromList.size() > 0 && mSelectedValuesFromList.contains(items[which])) {
                    mSelectedValuesFromList.remove(items[which]);
                    // Boxing makes remove() match the element. Passing the int would remove by
                    // index, so unticking item 5 from [2, 5] would fail or remove the wrong entry.
                    mSelectedPositionsFromList.remove(Integer.valueOf(which));
                }
            }
        });
        // The flag is reset so the next dialog opened from this instance does not start by
        // unticking item 0. The callbacks receive the live lists built above.
        builder.setPositiveButton("DONE", (dialog, which) -> {
            isUnSelectClicked = 1;
            spinnerResponse.spinnerResponded(mSelectedValuesFromList);
            spinnerResponse.spinnerRespondedPositions(mSelectedPositionsFromList);

            dialog.cancel();
        });
        builder.show();
    }

    public void dialogwithList(Context context, String[] listData, String title, SpinnerListResponse mSpinnerResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);


        builder.setTitle(title).setItems(listData, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // An AlertDialog dismisses itself after an item from setItems is tapped, so no
                // cancel call is needed here.
                mSpinnerResponse.spinnerResponsedPosition(which);
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Null marks a cancel, which is why the callback takes an Integer rather than an
                // int.
                mSpinnerResponse.spinnerResponsedPosition(null);
                dialog.cancel();

            }
        }).setCancelable(false);
        builder.create().show();
    }

    public static void showInfoToast(Context context, String msg) {
        MDToast.makeText(context, msg, MDToast.LENGTH_SHORT, MDToast.TYPE_INFO).show();
    }

    public static void showWarningToast(Context context, String msg) {
        MDToast.makeText(context, msg, MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();
    }


    public static void showErrorToast(Context context, String msg) {
        MDToast.makeText(context, msg, MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
    }


    public static void showSuccessToast(Context context, String msg) {
        MDToast.makeText(context, msg, MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS).show();
    }

    public interface SpinnerMultiCheckResponse {
        void spinnerResponded(ArrayList<String> mSelectedValuesFromList);

        void spinnerRespondedPositions(ArrayList<Integer> mSelectedPositionsFromList);
    }

    public interface SpinnerListResponse {
        void spinnerResponsedPosition(Integer position);
    }


    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for the window that holds the given view. Flag 0 requests no
        // special hide behaviour.
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    public static void setAnimation(View viewToAnimate, int position, int lastPosition, Context context) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
        }
    }

    public static View getDialog(Context c, Dialog dialog, int viewLayoutId) {
        View dialogViewLayout = LayoutInflater.from(c).inflate(viewLayoutId, null);
        // Window features must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogViewLayout);
        // The size is applied after the content is set: full screen width, with height fitted to
        // the layout.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialogViewLayout;
    }

    public static Dialog getDialog(Context c, View dialogViewLayout, boolean cancelable) {
        Dialog dialog = new Dialog(c);
        dialog.setCancelable(cancelable);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogViewLayout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public static View getOneInputDialogView(Context context) {
        // Inflated without a parent and not attached. The caller places it, for example through
        // getOneInputDialogBuilder.
        return LayoutInflater.from(context).inflate(R.layout.dialog_single_input, null);
    }

    public static AlertDialog.Builder getOneInputDialogBuilder(Context context, View view) {
        return new AlertDialog.Builder(context).setView(view);
    }
}
