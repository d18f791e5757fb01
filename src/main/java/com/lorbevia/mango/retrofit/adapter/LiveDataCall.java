/*
 * Wraps one Retrofit call in a LiveData that starts the request lazily. The first time the
 * LiveData gains an active observer, the call is enqueued with a LiveDataCallback, which posts the
 * outcome back into this object; the atomic flag stops later activations from enqueuing it again.
 */
package com.lorbevia.mango.retrofit.adapter;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;

class LiveDataCall<T> extends MutableLiveData {

    final Call call;
    AtomicBoolean started = new AtomicBoolean(false);

    LiveDataCall(LiveDataCallAdapter<T> callAdapter, Call call) {
        this.call = call;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActive() {
        super.onActive();
        if (started.compareAndSet(false, true)) {
            enqueueCall();
        }
    }

    private void enqueueCall() {
        call.enqueue(new LiveDataCallback(this));
    }

}
