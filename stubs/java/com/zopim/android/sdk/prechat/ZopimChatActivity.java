// Stand-in for Zopim's chat screen: a plain screen that greets the visitor.
package com.zopim.android.sdk.prechat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zopim.android.sdk.api.ZopimChat;

public class ZopimChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Support chat" + (ZopimChat.getVisitorInfo() == null ? "" : ": " + ZopimChat.getVisitorInfo().getName()));
        setContentView(text);
    }
}
