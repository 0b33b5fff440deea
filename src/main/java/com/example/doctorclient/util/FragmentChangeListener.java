package com.example.doctorclient.util;

/**
 * Implemented by the host of the top-level pages: switches to the page with that index.
 */
public interface FragmentChangeListener {
    void onFragmentChange(int index);
}
