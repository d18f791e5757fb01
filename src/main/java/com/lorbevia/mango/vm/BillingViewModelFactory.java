/*
 * Supplies the Context that BillingViewModel needs, since the default NewInstanceFactory can only
 * call a no-argument constructor.
 */
package com.lorbevia.mango.vm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class BillingViewModelFactory  extends ViewModelProvider.NewInstanceFactory{
    private final Context context;

    public BillingViewModelFactory(Context context) {
        this.context = context;
    }

    /**
     * Always builds a BillingViewModel whatever modelClass is asked for, through an unchecked
     * cast, so it must only be used to request BillingViewModel; the factory itself holds the
     * Context strongly.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new BillingViewModel(context);
    }
}
