package com.lorbevia.mango.vm;

import androidx.lifecycle.ViewModel;

/**
 * Has no fields or methods, so it holds no state and makes no requests.
 */
public class FilterViewModel extends ViewModel {
}
