package com.britetro.myhdprime.generated.callback;

import android.view.View;

public final class ClickActionListener implements View.OnClickListener {
    private final ClickActionHandler handler;
    private final int flag;

    public ClickActionListener(ClickActionHandler handler, int flag) {
        this.handler = handler;
        this.flag = flag;
    }

    @Override
    public void onClick(View view) {
        handler.onClickAction(flag, view);
    }

    public interface ClickActionHandler {
        void onClickAction(int flag, View view);
    }
}
