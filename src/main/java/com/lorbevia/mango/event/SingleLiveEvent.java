/*
 * LiveData that hands each set value to observers at most once: setValue raises a pending flag,
 * and every wrapped observer forwards only if it clears that flag itself. With several observers,
 * only the first to run receives the value, and a new observer does not get the last value
 * replayed.
 */
package com.lorbevia.mango.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull final LifecycleOwner lifecycleOwner, @NonNull final Observer<? super T> observer) {
        super.observe(lifecycleOwner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T value) {
                // compareAndSet clears the flag atomically, so exactly one wrapped observer wins
                // per setValue.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        // The flag must be raised before super.setValue, because that call dispatches to observers
        // synchronously.
        pending.set(true);
        super.setValue(value);
    }
}
