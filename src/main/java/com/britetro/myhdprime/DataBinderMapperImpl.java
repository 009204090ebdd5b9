/*
 * Maps a layout id and the tag on its root view to the generated binding class for the three
 * layouts the app binds. getDataBinder requires both to match and returns null otherwise. The
 * multi-view overload, getLayoutId and convertBrIdToString give fixed answers.
 */
package com.britetro.myhdprime;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.myhdprime.databinding.HomeLayoutBindingImpl;
import com.britetro.myhdprime.databinding.IntroBindingImpl;
import com.britetro.myhdprime.databinding.PasswordDialogBindingImpl;

/**
 * Written by hand in place of the data-binding compiler's output: layout id and root tag to binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A root inflated from another variant of the layout carries a different tag, so the id
        // alone is not enough. For example, activity_intro with the tag layout/activity_intro_0
        // yields IntroBindingImpl.
        Object tag = view.getTag();
        if (layoutId == R.layout.activity_intro && "layout/activity_intro_0".equals(tag)) {
            return new IntroBindingImpl(component, view);
        }
        if (layoutId == R.layout.home_layout && "layout/home_layout_0".equals(tag)) {
            return new HomeLayoutBindingImpl(component, view);
        }
        if (layoutId == R.layout.password_dialog && "layout/password_dialog_0".equals(tag)) {
            return new PasswordDialogBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only the viewModel variable has a name here; every other id maps to null.
        return id == BR.viewModel ? "viewModel" : null;
    }
}
