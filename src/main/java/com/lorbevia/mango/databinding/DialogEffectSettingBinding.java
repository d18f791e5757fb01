/*
 * Binds the dialog_effect_setting layout, whose LinearLayoutCompat root must contain a
 * RecyclerView. Both inflate overloads build the tree and pass it to bind. bind finds the list by
 * id and wraps it with the root.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogEffectSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private DialogEffectSettingBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEffectSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload for a standalone root: with a null parent the inflated root gets no layout
        // params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEffectSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root. It is added to
        // parent afterwards only when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_effect_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEffectSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
            return new DialogEffectSettingBinding((LinearLayoutCompat) rootView, recyclerView);
        }
        // Reached only when the RecyclerView lookup broke out of the block, so id is always
        // R.id.recyclerView here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
