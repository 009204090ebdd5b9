/*
 * Turns a View click into a call on its handler and passes the fixed sourceId given at
 * construction, so one handler can tell several listeners apart.
 */
package com.britetro.myhdprime.generated.callback;

import android.view.View;

public final class ClickActionListener implements View.OnClickListener {
    private final ClickActionHandler handler;
    private final int sourceId;

    public ClickActionListener(ClickActionHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClickAction(sourceId, view);
    }

    public interface ClickActionHandler {
        void onClickAction(int sourceId, View view);
    }
}
