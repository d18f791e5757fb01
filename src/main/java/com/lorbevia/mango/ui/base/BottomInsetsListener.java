/*
 * Single shared listener that sets a view's bottom padding to the navigation bar height. The other
 * padding is kept, and the insets are returned unconsumed. Existing bottom padding is replaced,
 * not added to: 16 with a 48 inset becomes 48.
 */
package com.lorbevia.mango.ui.base;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

final class BottomInsetsListener implements OnApplyWindowInsetsListener {

	static final BottomInsetsListener INSTANCE = new BottomInsetsListener();

	/**
	 * The private constructor leaves INSTANCE as the only instance.
	 */
	private BottomInsetsListener() {

	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
		Insets navigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

		// Pad the view's bottom by the navigation bar height
		v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), navigation.bottom);

		return insets;
	}

}
