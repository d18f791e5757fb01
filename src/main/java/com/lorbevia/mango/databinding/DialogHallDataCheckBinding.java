/*
 * Binds the dialog_hall_data_check layout and exposes a search field, a refresh button, two list
 * buttons, empty, error and list views, two view stubs and three texts, all as fields on a
 * LinearLayoutCompat root. inflate builds the tree and passes the root to bind. bind finds the
 * first eight views through a labeled chain that records the failing ID. It then checks the last
 * four one by one, and each of these throws at once with its own ID. Only when all twelve are
 * found does it build the binding.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;

public final class DialogHallDataCheckBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final AppCompatEditText searchEdit;
    @NonNull
    public final AppCompatTextView refreshButton;
    @NonNull
    public final AppCompatTextView firstListButton;
    @NonNull
    public final AppCompatTextView secondListButton;
    @NonNull
    public final EmptyView emptyView;
    /**
     * Holds the ViewStub itself; once inflated, a stub removes itself from the hierarchy, so this
     * field keeps pointing at the stub rather than at the view it produced.
     */
    @NonNull
    public final ViewStub stubView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final NetErrorView netErrorView;

    @NonNull
    public final AppCompatTextView firstText;

    /**
     * A second stub, with the same rule: after it has been inflated it has no parent left, and
     * inflating it again throws.
     */
    @NonNull
    public final ViewStub guideVs;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * Argument order matches the lookup order in bind; the constructor is private, so every field
     * is known to be non-null.
     */
    private DialogHallDataCheckBinding(@NonNull LinearLayoutCompat rootView,
                                       @NonNull AppCompatEditText searchEdit,
                                       @NonNull AppCompatTextView refreshButton,
                                       @NonNull AppCompatTextView firstListButton,
                                       @NonNull AppCompatTextView secondListButton,
                                       @NonNull EmptyView emptyView,
                                       @NonNull ViewStub stubView,
                                       @NonNull RecyclerView listView,
                                       @NonNull NetErrorView netErrorView, @NonNull AppCompatTextView firstText, @NonNull ViewStub guideVs, @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText) {
        this.rootView = rootView;
        this.searchEdit = searchEdit;
        this.refreshButton = refreshButton;
        this.firstListButton = firstListButton;
        this.secondListButton = secondListButton;
        this.emptyView = emptyView;
        this.stubView = stubView;
        this.listView = listView;
        this.netErrorView = netErrorView;
        this.firstText = firstText;
        this.guideVs = guideVs;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHallDataCheckBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout's own root comes back and is later cast to
        // LinearLayoutCompat in bind.
        View root = inflater.inflate(R.layout.dialog_hall_data_check, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHallDataCheckBinding bind(@NonNull View rootView) {
        // id covers only the first eight lookups; the four after net_error_view do not write it.
        int id;
        missingId:
        {
            id = R.id.search_edit_text;
            AppCompatEditText searchEdit = rootView.findViewById(id);
            if (searchEdit != null) {
                id = R.id.refresh_button;
                AppCompatTextView refreshButton = rootView.findViewById(id);
                if (refreshButton != null) {
                    id = R.id.first_list_button;
                    AppCompatTextView firstListButton = rootView.findViewById(id);
                    if (firstListButton != null) {
                        id = R.id.second_list_button;
                        AppCompatTextView secondListButton = rootView.findViewById(id);
                        if (secondListButton != null) {
                            id = R.id.empty_view;
                            EmptyView emptyView = rootView.findViewById(id);
                            if (emptyView != null) {
                                id = R.id.stub_view;
                                // After a stub is inflated it leaves the tree, so binding the same
                                // root again afterwards can fail at this lookup.
                                ViewStub stubView = rootView.findViewById(id);
                                if (stubView != null) {
                                    id = R.id.list_view;
                                    RecyclerView listView = rootView.findViewById(id);
                                    if (listView != null) {
                                        id = R.id.net_error_view;
                                        NetErrorView netErrorView = rootView.findViewById(id);
                                        if (netErrorView != null) {
                                            // From here on, each lookup throws its own
                                            // NullPointerException directly instead of breaking
                                            // out of the block, so the shared error code below
                                            // serves only the first eight IDs.
                                            AppCompatTextView firstText = rootView.findViewById(R.id.first_text);
                                            if (firstText == null) {
                                                // The message has the same form as the shared one,
                                                // for example "Missing required view with ID:
                                                // com.lorbevia.mango:id/first_text".
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(rootView.getResources().getResourceName(R.id.first_text)));
                                            }
                                            // Like stub_view, this stub can be found only while it
                                            // has not yet been inflated.
                                            ViewStub guideVs = rootView.findViewById(R.id.guide_vs);
                                            if (guideVs == null) {
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(rootView.getResources().getResourceName(R.id.guide_vs)));
                                            }
                                            AppCompatTextView secondText = rootView.findViewById(R.id.second_text);
                                            if (secondText == null) {
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(rootView.getResources().getResourceName(R.id.second_text)));
                                            }
                                            AppCompatTextView thirdText = rootView.findViewById(R.id.third_text);
                                            if (thirdText == null) {
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(rootView.getResources().getResourceName(R.id.third_text)));
                                            }
                                            // Reached only after all twelve views are found; the
                                            // cast throws ClassCastException if the root is not a
                                            // LinearLayoutCompat.
                                            return new DialogHallDataCheckBinding((LinearLayoutCompat) rootView, searchEdit, refreshButton, firstListButton, secondListButton, emptyView, stubView, listView, netErrorView, firstText, guideVs, secondText, thirdText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when one of the first eight lookups returned null; id then names that view.
            break missingId;
        }
        // getResourceName yields e.g. "com.lorbevia.mango:id/stub_view", which is appended to the
        // message.
        String missingResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResource));
    }
}
