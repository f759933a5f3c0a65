/*
 * Shows a dialog with no title bar that displays credit text read from the bundled asset
 * "license/credit" and closes when its OK button is tapped. The asset is read in full on the
 * calling thread inside onCreate, so the text is set before the dialog is first drawn. A read
 * failure is only printed, and the text view keeps whatever its layout gave it.
 */
package com.milavia.beautifullove.photoframes.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.milavia.beautifullove.photoframes.AppConfigs;
import com.milavia.beautifullove.photoframes.R;
import com.milavia.beautifullove.photoframes.utils.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CCAuthoursDialog extends Dialog {

    //Views
    private TextView okButton;
    private TextView creditText;

    private Context context;

    public CCAuthoursDialog(Context context) {
        super(context);
        // Kept so onCreate can open the asset stream.
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cc_authours);

        creditText = (TextView) findViewById(R.id.txtCredit);

        View buttonsPanel = findViewById(R.id.container);
        ViewUtils.setTypeface(buttonsPanel, AppConfigs.getInstance().APP_TYPE_FACE);

        okButton = (TextView) findViewById(R.id.btnOK);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        BufferedReader br = null;
        try {
            String sCurrentLine;

            InputStream is = context.getAssets().open("license/credit");
            br = new BufferedReader(new InputStreamReader(is));
            String credit = "";
            while ((sCurrentLine = br.readLine()) != null) {
                // readLine strips line endings, so each one is added back: a file with lines "a"
                // and "b" becomes "a\nb\n".
                credit += sCurrentLine + "\n";
            }

            creditText.setText(credit);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the underlying asset stream. If open() threw, br is
            // still null and nothing needs closing.
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
