/*
 * Keeps a reference to the Browser and, on every text change, passes the whole current text to its
 * adapter's filter. The filter works on another thread, so the list updates a little after each
 * keystroke.
 */
package com.zenratec.sesamestreetsongs;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands the search text, as it changes, to the adapter's title filter.
 */
class BrowserSearchWatcher implements TextWatcher
{
    final Browser browser;

    BrowserSearchWatcher(Browser browserInstance)
    {
        this.browser = browserInstance;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        browser.adapter.getFilter().filter(s);
    }

    public void afterTextChanged(Editable s)
    {
    }
}
