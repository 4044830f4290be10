/*
 * Checks the code typed into the access dialog against the number shown and opens Preferences when
 * they match. The dialog is dismissed either way, and a mismatch also shows a toast.
 */
package com.zenratec.sesamestreetsongs;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class MainAccessConfirmListener implements DialogInterface.OnClickListener
{
    final Main main;
    private final View accessView;
    private final int code;

    MainAccessConfirmListener(Main mainInstance, View accessView, int code)
    {
        this.main = mainInstance;
        this.accessView = accessView;
        this.code = code;
    }

    public void onClick(DialogInterface dialog, int id)
    {
        EditText codeEditText = accessView.findViewById(R.id.preferences_code);
        String enteredCode = codeEditText.getText().toString();
        // Empty input goes to the mismatch branch without parsing; otherwise the text is parsed
        // and compared as a number, so "1234" matches the code 1234.
        if (enteredCode != null && enteredCode.length() > 0 && Integer.parseInt(enteredCode) == code)
        {
            dialog.dismiss();
            main.startActivity(new Intent(main.getApplicationContext(), Preferences.class));
        }
        else
        {
            dialog.dismiss();
            Toast.makeText(main.getApplicationContext(), main.getString(R.string.preferences_invalid_code),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
