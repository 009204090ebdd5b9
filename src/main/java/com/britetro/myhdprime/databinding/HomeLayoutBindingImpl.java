/*
 * Connects the home screen layout to a HomeViewModel: it maps the layout's views once, then on
 * each rebind shows either the menu container or the notice layout from the view model's isValid
 * flag, and routes taps on the eight menu items to the view model's click methods. State lives in
 * mDirtyFlags, whose bits record what changed (1 the isValid observable, 2 a new view model, 4 a
 * full invalidate). setViewModel, invalidateAll and observable changes set bits and request a
 * rebind, and executeBindings takes and clears them under the object's lock before touching views.
 * Click listeners are built once and read mViewModel only when tapped.
 */
package com.britetro.myhdprime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.myhdprime.R;
import com.britetro.myhdprime.generated.callback.ClickActionListener;
import com.britetro.myhdprime.ui.home.HomeViewModel;

public class HomeLayoutBindingImpl extends HomeLayoutBinding implements ClickActionListener.ClickActionHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array filled by mapBindings; slots 11
     * to 35 come from here, while slots 0 to 10 are the root, the menu items and the two
     * containers this class sets tags, visibility or listeners on.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 11);
        sViewsWithIds.put(R.id.background_image, 12);
        sViewsWithIds.put(R.id.rv_latest_movies_textview, 13);
        sViewsWithIds.put(R.id.rv_latest_movies, 14);
        sViewsWithIds.put(R.id.rv_latest_series_textview, 15);
        sViewsWithIds.put(R.id.rv_latest_series, 16);
        sViewsWithIds.put(R.id.menu_layout, 17);
        sViewsWithIds.put(R.id.logo_imageView, 18);
        sViewsWithIds.put(R.id.icon_live, 19);
        sViewsWithIds.put(R.id.text_live, 20);
        sViewsWithIds.put(R.id.icon_movies, 21);
        sViewsWithIds.put(R.id.text_movies, 22);
        sViewsWithIds.put(R.id.icon_series, 23);
        sViewsWithIds.put(R.id.text_series, 24);
        sViewsWithIds.put(R.id.icon_kids, 25);
        sViewsWithIds.put(R.id.text_kids, 26);
        sViewsWithIds.put(R.id.icon_music, 27);
        sViewsWithIds.put(R.id.text_music, 28);
        sViewsWithIds.put(R.id.icon_quran, 29);
        sViewsWithIds.put(R.id.text_quran, 30);
        sViewsWithIds.put(R.id.icon_settings, 31);
        sViewsWithIds.put(R.id.text_settings, 32);
        sViewsWithIds.put(R.id.icon_exit, 33);
        sViewsWithIds.put(R.id.text_exit, 34);
        sViewsWithIds.put(R.id.account_valid, 35);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 4; any
     * nonzero value means the views still lag behind the current state.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each callback carries a fixed number that onClickAction switches on: 1 movies, 2 series, 3
     * Quran, 4 live, 5 kids, 6 music, 7 settings, 8 exit, matching the menu items they are
     * attached to in executeBindings.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback3;
    // views
    private final ConstraintLayout mboundView0;
    /**
     * Container whose visibility follows isValid: visible when the flag is true, gone otherwise.
     */
    private final ConstraintLayout mboundView10;

    public HomeLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 36 slots, one for each index 0 to 35 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private HomeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable field slot in the base binding, used for isValid as local
        // field 0; the casts fix which view type sits at each index.
        super(bindingComponent, root, 1
                , (TextView) bindings[35]
                , (ImageView) bindings[12]
                , (ConstraintLayout) bindings[1]
                , (FrameLayout) bindings[11]
                , (ImageView) bindings[33]
                , (ImageView) bindings[25]
                , (ImageView) bindings[19]
                , (ImageView) bindings[21]
                , (ImageView) bindings[27]
                , (ImageView) bindings[29]
                , (ImageView) bindings[23]
                , (ImageView) bindings[31]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[18]
                , (ConstraintLayout) bindings[17]
                , (RecyclerView) bindings[14]
                , (TextView) bindings[13]
                , (RecyclerView) bindings[16]
                , (TextView) bindings[15]
                , (TextView) bindings[34]
                , (TextView) bindings[26]
                , (TextView) bindings[20]
                , (TextView) bindings[22]
                , (TextView) bindings[28]
                , (TextView) bindings[30]
                , (TextView) bindings[24]
                , (TextView) bindings[32]
        );
        this.rootLayout.setTag(null);
        this.menuItemExit.setTag(null);
        this.menuItemLive.setTag(null);
        this.menuItemMovies.setTag(null);
        this.menuItemSeries.setTag(null);
        this.menuItemKids.setTag(null);
        this.menuItemMusic.setTag(null);
        this.menuItemQuran.setTag(null);
        this.menuItemSettings.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView10 = (ConstraintLayout) bindings[10];
        mboundView10.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new ClickActionListener(this, 6);
        mCallback2 = new ClickActionListener(this, 2);
        mCallback5 = new ClickActionListener(this, 5);
        mCallback1 = new ClickActionListener(this, 1);
        mCallback8 = new ClickActionListener(this, 8);
        mCallback4 = new ClickActionListener(this, 4);
        mCallback7 = new ClickActionListener(this, 7);
        mCallback3 = new ClickActionListener(this, 3);
        // Runs last so the first rebind, with bit 4 set, attaches the click listeners created just
        // above; earlier they would still be null.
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
            // Assigns rather than ORs: bit 4 alone triggers every branch of executeBindings, since
            // the visibility step tests mask 7 and the listener step tests 4.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the isValid observable registered in executeBindings, is watched;
        // any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsValid((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsValid(ObservableBoolean viewModelIsValid, int fieldId) {
        // fieldId 0 means the observable as a whole changed, which is how an ObservableBoolean
        // reports a new value; setting bit 1 and returning true makes the base binding schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(HomeViewModel ViewModel) {
        // Bit 2 reruns the visibility step so it reads isValid from the new view model; listeners
        // are not reattached because they read mViewModel at click time, and
        // notifyPropertyChanged(1) reports the same variable id that setVariable accepts.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the view model variable; any other id returns false, and the value is cast
        // unchecked, so a wrong type throws ClassCastException.
        if (1 == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during the rest of this
            // method sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean viewModelIsValidJavaLangObjectNull = false;
        HomeViewModel viewModel = mViewModel;
        ObservableBoolean viewModelIsValid = null;
        boolean viewModelIsValidGet = false;
        int menuVisibility = 0;
        int noticeVisibility = 0;


        // Any of bits 1, 2 or 4 recomputes both visibilities.
        if ((dirtyFlags & 7L) != 0) {

                // With no view model, viewModelIsValid stays null and the flag stays false.
                if (viewModel != null) {
                    viewModelIsValid = viewModel.getIsValid();
                }
                // Registering on every pass keeps local field 0 pointed at the observable of
                // whichever view model is current, so its later changes reach onFieldChange.
                updateRegistration(0, viewModelIsValid);


                viewModelIsValidJavaLangObjectNull = (viewModelIsValid) != null;
                if (viewModelIsValidJavaLangObjectNull) {

                    viewModelIsValidGet = viewModelIsValid.get();
                }
            if ((dirtyFlags & 7L) != 0) {
                if (viewModelIsValidGet) {
                        dirtyFlags |= 16L;
                        dirtyFlags |= 64L;
                } else {
                        dirtyFlags |= 8L;
                        dirtyFlags |= 32L;
                }
            }


                // The two values are always opposite: isValid true gives menu VISIBLE and notice
                // GONE, while a missing view model or observable counts as false and shows the
                // notice instead.
                menuVisibility = ((viewModelIsValidGet) ? (View.VISIBLE) : (View.GONE));
                noticeVisibility = ((viewModelIsValidGet) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 7L) != 0) {
            // rootLayout takes the notice value and mboundView10 the menu value.
            this.rootLayout.setVisibility(noticeVisibility);
            this.mboundView10.setVisibility(menuVisibility);
        }
        // Only a full invalidate attaches listeners; they never need replacing, since each
        // callback looks up the view model when clicked.
        if ((dirtyFlags & 4L) != 0) {
            this.menuItemExit.setOnClickListener(mCallback8);
            this.menuItemLive.setOnClickListener(mCallback4);
            this.menuItemMovies.setOnClickListener(mCallback1);
            this.menuItemSeries.setOnClickListener(mCallback2);
            this.menuItemKids.setOnClickListener(mCallback5);
            this.menuItemMusic.setOnClickListener(mCallback6);
            this.menuItemQuran.setOnClickListener(mCallback3);
            this.menuItemSettings.setOnClickListener(mCallback7);
        }
    }

    @Override
    public final void onClickAction(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMoviesClick();
                }
                break;
            }
            case 2: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSeriesClick();
                }
                break;
            }
            case 3: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onQuranClick();
                }
                break;
            }
            case 4: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onLiveClick();
                }
                break;
            }
            case 5: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onKidsClick();
                }
                break;
            }
            case 6: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMusicClick();
                }
                break;
            }
            case 7: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSettingsClick();
                }
                break;
            }
            case 8: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onExitClick();
                }
                break;
            }
            // Ids outside 1 to 8 are ignored.
            default:
                break;
        }
    }
}
