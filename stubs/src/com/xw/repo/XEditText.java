// Stand-in for XEditText (com.xw.repo, an EditText with clear and password-toggle icons), which no
// registry reachable here serves. The app only inflates it in activity_login_daohang19 and reads it as an
// EditText, so it is a plain EditText.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class XEditText extends AppCompatEditText {

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
