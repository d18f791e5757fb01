/*
 * Binds an inflated LinearLayoutCompat-rooted layout to typed references for five text views and
 * four buttons. bind looks up ten child views in a fixed order, a NestedScrollView among them. The
 * first absent ID breaks out of the labeled block and ends in a NullPointerException naming it.
 * With all ten found, the private constructor maps several of them onto the numbered public
 * fields.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ViewstubFansClubTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatButton button1;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatButton button3;

  @NonNull
  public final AppCompatButton button4;

  @NonNull
  public final AppCompatTextView textView5;

  /**
   * Renaming happens here, by parameter: summaryText becomes textView3, ruleText becomes
   * textView4, selectedButton1 and selectedButton2 become button3 and button4, and footerText
   * becomes textView5.
   */
  private ViewstubFansClubTaskBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2,
      @NonNull NestedScrollView layout, @NonNull AppCompatTextView summaryText,
      @NonNull AppCompatButton button1, @NonNull AppCompatButton button2,
      @NonNull AppCompatTextView ruleText, @NonNull AppCompatButton selectedButton1,
      @NonNull AppCompatButton selectedButton2, @NonNull AppCompatTextView footerText) {
    this.rootLayout = rootLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = summaryText;
    this.button1 = button1;
    this.button2 = button2;
    this.textView4 = ruleText;
    this.button3 = selectedButton1;
    this.button4 = selectedButton2;
    this.textView5 = footerText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewstubFansClubTaskBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // R.id.textView7 and R.id.textView8 fill the fields textView1 and textView2.
      id = R.id.textView7;
      AppCompatTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView8;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // The scroll view must exist for bind to succeed. A view with this ID that is not a
      // NestedScrollView fails the assignment with ClassCastException instead of taking the break.
      id = R.id.scrollView;
      NestedScrollView layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.summaryText;
      AppCompatTextView summaryText = rootView.findViewById(id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.button1;
      AppCompatButton button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      AppCompatButton button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.ruleText;
      AppCompatTextView ruleText = rootView.findViewById(id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.selectedButton1;
      AppCompatButton selectedButton1 = rootView.findViewById(id);
      if (selectedButton1 == null) {
        break missingId;
      }

      id = R.id.selectedButton2;
      AppCompatButton selectedButton2 = rootView.findViewById(id);
      if (selectedButton2 == null) {
        break missingId;
      }

      id = R.id.footerText;
      AppCompatTextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException after all ten
      // lookups have passed.
      return new ViewstubFansClubTaskBinding((LinearLayoutCompat) rootView, textView1, textView2,
          layout, summaryText, button1, button2, ruleText, selectedButton1, selectedButton2,
          footerText);
    }
    // id holds the first lookup that failed. For example, if selectedButton1 and footerText were
    // both missing, only R.id.selectedButton1 would be reported, because the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
