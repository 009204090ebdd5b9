/*
 * Binds the intro layout to an IntroViewModel. It shows the progress bar only while the model's
 * isLoading flag is true, and it sends login clicks to onLoginClicked. Setters and field-change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the same lock, then pushes the values to the views. The isLoading
 * observable is watched as local field 0, so its changes come back through onFieldChange.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.britetro.myhdprime.R;
import com.britetro.myhdprime.generated.callback.ClickActionListener;
import com.britetro.myhdprime.ui.intro.IntroViewModel;

public class IntroBindingImpl extends IntroBinding implements ClickActionListener.ClickActionHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of the views that carry no binding tag, mapped to slots 3 to 8 of the bindings array;
     * slots 0 to 2 hold the tagged root, button and progress bar.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.username_field, 4);
        sViewsWithIds.put(R.id.remember_check_box, 5);
        sViewsWithIds.put(R.id.status_text, 6);
        sViewsWithIds.put(R.id.password_field, 7);
        sViewsWithIds.put(R.id.show_password_check_box, 8);
    }

    /**
     * Bit 1 means isLoading changed, bit 2 means the view model was replaced, bit 4 means a full
     * rebind; the constructor's invalidateAll replaces the -1 start with 4.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback1;

    public IntroBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private IntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which here is isLoading only.
        super(bindingComponent, root, 1
                , (Button) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , null
                , (EditText) bindings[4]
                , null
                , (CheckBox) bindings[5]
                , (ProgressBar) bindings[2]
                , (TextView) bindings[6]
                , (EditText) bindings[7]
                , (CheckBox) bindings[8]
        );
        // mapBindings has already found these views by their layout tags, so the tags are cleared.
        rootLayout.setTag(null);
        loginButton.setTag(null);
        progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickActionListener(this, 1);
        // Marks a full rebind so that the first pass attaches the click listener.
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (isLoading) with field id 0 (_all) sets bit 1; any other notification
        // is ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(IntroViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            setViewModel((IntroViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntroViewModel viewModel = mViewModel;
        ObservableBoolean viewModelIsLoading = null;

        // Mask 7 reruns this block on any of the three bits. For example, a new view model (bit 2)
        // fetches isLoading again and re-registers it, so the old observable stops being watched.
        if ((dirtyFlags & 7L) != 0) {
            if (viewModel != null) {
                viewModelIsLoading = viewModel.getIsLoading();
            }
            updateRegistration(0, viewModelIsLoading);
            // A null model or a null flag counts as not loading, so the bar is set to GONE.
            boolean loading = viewModelIsLoading != null && viewModelIsLoading.get();
            this.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        // The listener never changes, so it is set only on a full rebind.
        if ((dirtyFlags & 4L) != 0) {
            this.loginButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClickAction(int sourceId, View view) {
        // The model is read at click time, so a click before setViewModel, or with a null model,
        // does nothing.
        IntroViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onLoginClicked();
        }
    }
}
