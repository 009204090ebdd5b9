/*
 * Connects the password settings dialog layout to a SettingsPasswordViewModel, mapping its views
 * once and forwarding taps on the confirm and cancel buttons to the view model. No view content is
 * bound from the view model, so the only dirty bits are 1 for a new view model and 2 for a full
 * invalidate, and executeBindings does nothing but attach the two click listeners. The listeners
 * read mViewModel at click time, so the view model may be set or replaced after they are in place.
 */
package com.britetro.myhdprime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.myhdprime.R;
import com.britetro.myhdprime.generated.callback.ClickActionListener;
import com.britetro.myhdprime.ui.settings.dialogs.password.SettingsPasswordViewModel;

public class PasswordDialogBindingImpl extends PasswordDialogBinding implements ClickActionListener.ClickActionHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 10 of the bindings array come from these ids; slots 0 to 2 are the root and the
     * two buttons this class clears tags on and wires.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 3);
        sViewsWithIds.put(R.id.old_password, 4);
        sViewsWithIds.put(R.id.password, 5);
        sViewsWithIds.put(R.id.confirm_password, 6);
        sViewsWithIds.put(R.id.advanced_title, 7);
        sViewsWithIds.put(R.id.runOnStart, 8);
        sViewsWithIds.put(R.id.restore_btn, 9);
        sViewsWithIds.put(R.id.loading, 10);
    }

    /**
     * Starts with all bits set and is narrowed to 2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * Callback 1 serves the cancel button and callback 2 the confirm button, as wired in
     * executeBindings.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    // views
    private final ConstraintLayout mboundView0;

    public PasswordDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PasswordDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always answers
        // false.
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (EditText) bindings[6]
                , (TextView) bindings[3]
                , (ProgressBar) bindings[10]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (Button) bindings[2]
                , (Button) bindings[9]
                , (CheckBox) bindings[8]
                , (Button) bindings[1]
        );
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        confirmButton.setTag(null);
        cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickActionListener(this, 1);
        mCallback2 = new ClickActionListener(this, 2);
        // Must follow the listener creation, since the rebind it requests attaches mCallback1 and
        // mCallback2.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings acts on.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(SettingsPasswordViewModel ViewModel) {
        // Sets bit 1, which executeBindings does not test, so setting a view model changes no
        // views; it only requests a rebind and reports variable id 1.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false, and a value of the wrong type
        // fails the cast.
        if (1 == variableId) {
            setViewModel((SettingsPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock lets a change made during the rest of this
            // method set fresh bits for its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            this.confirmButton.setOnClickListener(mCallback2);
            this.cancelButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClickAction(int sourceId, View view) {
        // Id 1 cancels and id 2 confirms; with no view model set the tap is dropped, and any other
        // id falls through the switch.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                SettingsPasswordViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCancelClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                SettingsPasswordViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onConfirmClick();
                }
                break;
            }
        }
    }
}
